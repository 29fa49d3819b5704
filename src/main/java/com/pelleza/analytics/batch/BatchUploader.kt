package com.pelleza.analytics.batch

import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.ListenableWorker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelleza.analytics.models.BatchData
import com.pelleza.storage.PlaidSecureStorage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 1. Create analytics api class
 * 2. Create list of events
 * 3. For each file in shared prefs
 *  a. Deserialize file to list
 *  b. Add list to events
 * 4. Send the events to the api
 * 5. Once sent, delete the files and clear shared prefs
 */
internal class BatchUploader(
    private val secureStorage: PlaidSecureStorage,
    private val sharedPreferences: SharedPreferences,
    private val analyticsApiProvider: AnalyticsApiProvider
) {
    private val gson: Gson = Gson()

    /**
     * Uploads all files found in shared preferences
     *
     * @param inputData WorkManager input data
     *
     * @throws IllegalArgumentException
     */
    fun upload(inputData: Data): Single<ListenableWorker.Result> {
        // A missing key throws here, before any stored file is read or removed.
        val segmentKey = inputData.getString("segmentKey")?.let { it }
            ?: throw IllegalArgumentException("No segment key provided")
        val analyticsApi = analyticsApiProvider
            .createAnalyticsApi(inputData.getString("analyticsApiClass"), segmentKey)
        val events = mutableListOf<BatchData>()

        // Each name is a storage key holding a JSON list of BatchData. Entries are kept until the
        // batch has been sent.
        val fileNames = sharedPreferences.getStringSet("fileNames", setOf())?.toSet().orEmpty()
        fileNames.forEach {

            val batchEventListType = object : TypeToken<List<BatchData>>() {}.type
            val json: List<BatchData> = gson.fromJson(secureStorage[it], batchEventListType)
            events.addAll(json)
        }
        // The files and the name set are cleared once the batch completes.
        return analyticsApi.batch(events)
            .doOnComplete {
                fileNames.forEach { secureStorage.remove(it) }
                sharedPreferences.edit().clear().apply()
            }
            .toSingle(SuccessCallable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
