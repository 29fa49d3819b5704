package com.pelleza.analytics

import android.text.TextUtils
import com.google.gson.Gson
import com.pelleza.analytics.batch.BatchEventQueue
import com.pelleza.analytics.models.BatchData
import com.pelleza.analytics.models.BatchJsonKeys
import com.pelleza.analytics.segment.models.UserIdentity
import com.pelleza.androidutils.wrappers.DateProvider
import com.pelleza.networking.models.NetworkResponse
import com.pelleza.storage.PlaidSecureStorage
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

internal class PlaidAnalyticsClient<T : AnalyticsApi>
    internal constructor(
        private val analyticsApi: T,
        private val secureStorage: PlaidSecureStorage,
        private val batchStorage: BatchEventQueue<T>,
        private val analyticsOptions: PlaidAnalyticsOptions = PlaidAnalyticsOptions(),
        private val dateProvider: DateProvider = DateProvider()
    ) : PlaidAnalytics {
    private val gson: Gson = Gson()
    /**
     * Each read goes through identity, so it may create and store a new identity.
     */
    override val userId: String?
        get(): String? = identity?.userId

    /**
     * Sends identity to segment, or adds to batch file if batching
     *
     * You must have called [setUserId] in order for identity to be set
     *
     * @return Completable from the HTTP request
     */
    override fun identify(): Completable =
        identity?.let {
            // A stored identity with an empty userId fails the same way as no identity at all.
            if (it.userId.isEmpty()) {
                throw IllegalStateException("You must set the userId with setUserId before tracking identity")
            }
            // In batch mode the event is only queued in memory. The returned Completable completes
            // at once, and nothing is sent until the queue flushes.
            if (analyticsOptions.batch) {
                batchStorage.addEvent(
                    BatchData(
                        BatchJsonKeys.Type.IDENTIFY,
                        userId = it.userId,
                        properties = it.traits,
                        timestamp = getTimestamp()
                    )
                )
                Completable.complete()
            } else {
                analyticsApi.identify(userId = it.userId, traits = it.traits).flatMapCompletable(::responseToCompletable)
            }
        } ?: throw IllegalStateException("You must set the userId with setUserId before tracking identity")

    /**
     * Gets userId that was set after generating it
     *
     * @return UserIdentity info
     */
    private val identity: UserIdentity?
        get() {
            // An empty stored value yields null, which makes identify throw and userId return
            // null.
            return try {
                if (!TextUtils.isEmpty(secureStorage.get(IDENTITY_INFO))) {
                    gson.fromJson(secureStorage.get(IDENTITY_INFO), UserIdentity::class.java)
                } else null
            } catch (e: FileNotFoundException) {
                // generate and set userId here

                val idString = UUID.randomUUID().toString()
                // Storage is written before identify() because identify reads identity again.
                // Without the stored value, that read would take this branch again.
                val identity = UserIdentity(userId = idString)
                val identityString = gson.toJson(identity)
                secureStorage.put(IDENTITY_INFO, identityString)
                // Blocks the calling thread until identify finishes. An error from it is rethrown
                // out of this getter.
                identify().subscribeOn(Schedulers.io()).blockingAwait()
                identity
            }
        }

    /**
     * Track analytics event
     *
     * @param eventName Name of the event you want to track
     *
     * @return Completable from the HTTP request
     */
    override fun track(eventName: String): Completable {
        return track(eventName, mapOf())
    }

    /**
     * Track analytics event with properties
     *
     * @param eventName Name of the event you want to track
     * @param properties Properties to add to the event
     *
     * @return Completable from the HTTP request
     */
    override fun track(eventName: String, properties: Map<String, String>): Completable {
        // Unlike identify, tracking needs no identity and userId may be null. Reading userId may
        // itself create a new identity.
        return if (analyticsOptions.batch) {
            batchStorage.addEvent(
                BatchData(
                    BatchJsonKeys.Type.TRACK,
                    event = eventName,
                    properties = properties,
                    userId = userId,
                    timestamp = getTimestamp()
                )
            )
            Completable.complete()
        } else {
            analyticsApi.track(event = eventName, properties = properties, userId = userId).flatMapCompletable(::responseToCompletable)
        }
    }

    /**
     * Maps network results into Completable
     */
    private fun responseToCompletable(response: NetworkResponse<*, *>): Completable {
        // An API error body is wrapped in an IOException so subscribers see a failure. A network
        // error passes its own throwable.
        return when (response) {
            is NetworkResponse.Success -> Completable.complete()
            is NetworkResponse.ApiError -> Completable.error(IOException(response.body.toString()))
            is NetworkResponse.NetworkError -> Completable.error(response.error)
        }
    }

    /**
     * Gets current time in ISO 8601 format
     *
     * For example, 2018-10-01T00:00:00+0000
     *
     * @return time
     */
    private fun getTimestamp(): String {
        // Z gives an offset without a colon, e.g. 2018-10-01T00:00:00+0000. A formatter is built
        // per call because SimpleDateFormat is not thread-safe.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        return dateFormat.format(dateProvider.date())
    }

    data class PlaidAnalyticsOptions(
        val batch: Boolean = false
    )

    companion object {
        /**
         * Storage key for the UserIdentity serialized as JSON.
         */
        private const val IDENTITY_INFO = "identityInfo"
    }
}
