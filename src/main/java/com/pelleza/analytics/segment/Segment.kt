/*
 * Carries out AnalyticsApi calls by posting JSON through plaidClient. post merges the call's
 * fields with writeKey, sentAt (the current time in epoch milliseconds) and a context map of app
 * and OS info. The added keys come second in the map sum, so they win over any call field with the
 * same name. identify and track hand back the raw NetworkResponse; batch turns any response other
 * than Success into an IOException error.
 */
package com.pelleza.analytics.segment

import android.content.Context
import com.google.gson.Gson
import com.pelleza.analytics.AnalyticsApi
import com.pelleza.analytics.models.BatchData
import com.pelleza.androidutils.getAppInfo
import com.pelleza.androidutils.getOsInfo
import com.pelleza.androidutils.wrappers.DateProvider
import com.pelleza.networking.PlaidClient
import com.pelleza.networking.models.NetworkResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/**
 * The analytics back end: posts identify, track and batch calls as JSON to
 * `<pelleza.analytics_url>v1/identify|track|batch`, each with the write key, the send time and the
 * app and OS info.
 */
class Segment(
    private val plaidClient: PlaidClient,
    private val context: Context,
    private val dateProvider: DateProvider,
    private val key: String
) : AnalyticsApi {
    /**
     * Read from a system property when the object is built; each path is appended directly, so the
     * base needs a trailing slash.
     */
    private val baseUrl = System.getProperty("pelleza.analytics_url", "https://analytics.vendor.example/")
    private val gson = Gson()

    override fun identify(userId: String, traits: Map<String, String>) =
        post("v1/identify", mapOf("userId" to userId, "traits" to traits))

    override fun track(event: String, properties: Map<String, String>, userId: String?) =
        post("v1/track", mapOf("event" to event, "properties" to properties, "userId" to userId))

    override fun batch(events: List<BatchData>): Completable =
        post("v1/batch", mapOf("batch" to events)).flatMapCompletable {
            // The error message is the failed response's toString.
            if (it is NetworkResponse.Success) Completable.complete() else Completable.error(IOException(it.toString()))
        }

    private fun post(path: String, body: Map<String, Any?>): Single<NetworkResponse<String, String>> {
        val context = mapOf("app" to getAppInfo(context), "os" to getOsInfo())
        // Date.time gives milliseconds since the epoch, so sentAt is a number, not a formatted
        // date.
        val json = gson.toJson(body + mapOf("writeKey" to key, "sentAt" to dateProvider.date().time, "context" to context))
        return plaidClient.postJson(baseUrl + path, json)
    }
}
