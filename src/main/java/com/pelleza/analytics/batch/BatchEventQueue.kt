package com.pelleza.analytics.batch

import android.app.Application
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.pelleza.analytics.AnalyticsApi
import com.pelleza.analytics.models.BatchData
import com.pelleza.androidutils.ActivityLifecycleTracker
import com.pelleza.storage.PlaidSecureStorage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Event queue that persists on disk
 *
 * @param application Application context
 * @param secureStorage Storage
 * @param analyticsApiClass Analytics api to create
 * @param segmentKey Key to use with api
 * @param sharedPreferences Shared prefs
 */
internal class BatchEventQueue<T : AnalyticsApi>(
    private val application: Application,
    private val secureStorage: PlaidSecureStorage,
    private val analyticsApiClass: Class<T>,
    private val segmentKey: String,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Millisecond time used as the storage key for the current batch. It is renewed after each
     * flush, so each flush writes a new entry.
     */
    private var batchFileName: String = System.currentTimeMillis().toString()
    private val gson = Gson()
    private val events = mutableListOf<BatchData>()

    init {
        // Only moving to the background triggers a flush; the other lifecycle events do nothing.
        val listener = ActivityLifecycleTracker(object : ActivityLifecycleTracker.Listener {
            override fun onSessionStart() {}
            override fun onForeground() {}
            override fun onBackground() {
                flush()
            }

            override fun onSessionEnd() {}
        })
        application.registerActivityLifecycleCallbacks(listener)
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getEvents() = events

    /**
     * Adds an event to the batch queue
     *
     * @param batchEvent Event to be batched
     */
    fun addEvent(
        batchEvent: BatchData
    ) {
        // Held only in memory until the next flush.
        synchronized(events) {
            events += batchEvent
        }
    }

    /**
     * Writes the current batch of events to disk and then schedules the upload worker
     */
    @VisibleForTesting
    fun flush() {
        // An empty queue writes nothing and schedules no worker.
        if (events.isEmpty()) {
            return
        }

        // A new set is built because the set returned by getStringSet must not be modified.
        val fileNames = mutableSetOf<String>()
        fileNames.addAll(sharedPreferences.getStringSet(KEY_FILE_NAMES, mutableSetOf()) ?: mutableSetOf())
        // The name list is built on the calling thread, before the write below runs.
        fileNames.add(batchFileName)
        val fileName = batchFileName
        val batch = synchronized(events) { events.toList() }

        // The data is written before its name is recorded, so a listed name always has stored
        // events. commit() waits for the save, and events are cleared and the name renewed only
        // after both.
        Single
            .fromCallable(Callable {
                // Write current batch events to disk
                secureStorage.put(fileName, gson.toJson(batch))
                // Add batch file name to set of files we write events to in disk so we know which files to send
                sharedPreferences.edit().putStringSet(KEY_FILE_NAMES, fileNames).commit()
                // Remove the stored events from the in memory cache, keeping any added since
                synchronized(events) {
                    events.removeAll { event -> batch.any { it === event } }
                }
                // Set file name for next batch
                batchFileName = System.currentTimeMillis().toString()
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Unit> {
                // BatchUploader rebuilds the api from this simple name and key, and throws if
                // either is missing.
                val input = Data.Builder()
                    .putString("analyticsApiClass", analyticsApiClass.simpleName)
                    .putString("segmentKey", segmentKey)
                    .build()

                val saveRequest = OneTimeWorkRequest.Builder(BatchUploadWorker::class.java)
                    .setInputData(input)
                    .build()

                // Each flush enqueues its own one-time worker. One worker uploads every listed
                // file, so a later worker may find no names left.
                WorkManager.getInstance(application).enqueue(saveRequest)
            }, ErrorLogger)
    }

    companion object {
        private const val KEY_FILE_NAMES = "fileNames"
    }
}
