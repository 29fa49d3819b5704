package com.pelleza.crashreporting.batch

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.pelleza.androidutils.ActivityLifecycleTracker
import com.pelleza.crashreporting.models.CrashApi
import com.pelleza.crashreporting.models.CrashApiOptions
import com.pelleza.crashreporting.models.CrashEvent
import com.pelleza.storage.SecureStorage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps crash events in memory, writes them to secure storage as one batch when the app goes to
 * the background, then schedules an upload worker.
 */
internal class CrashBatcher<T: CrashApi>(
    val application: Application,
    val secureStorage: SecureStorage,
    val crashApiClass: Class<T>,
    val crashApiOptions: CrashApiOptions
) {
    private val gson = Gson()
    private val batchList = mutableListOf<CrashEvent>()

    private val preferences: SharedPreferences = application.getSharedPreferences("crashFileNames", Context.MODE_PRIVATE)

    /**
     * The batch key is the current time in milliseconds. A new key is taken after every persist.
     */
    private var currentFileName = System.currentTimeMillis().toString()

    private val lifecycleListener = object : ActivityLifecycleTracker.Listener {
        override fun onSessionStart() {
        }

        override fun onSessionEnd() {
        }

        override fun onForeground() {
        }

        // Persists and schedules upload of pending events on the io pool. Errors go to
        // ErrorLogger.
        override fun onBackground() {
            flush().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, ErrorLogger)
        }
    }

    init {
        // Each instance registers its own tracker with the application.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(lifecycleListener))
    }

    companion object

    /**
     * Add a single event to the internal batch.
     */
    fun addEvent(event: CrashEvent) {
        synchronized(batchList) {
            batchList.add(event)
        }
    }

    /**
     * Persist the current batch to local storage. This will hold the event data to be uploaded later.
     */
    fun persistBatch() {
        // Earlier names are merged in so batches not yet uploaded stay listed.
        val fileNames = mutableSetOf<String>()
        val unionValues = preferences.getStringSet("fileNames", mutableSetOf())
            ?: mutableSetOf()
        fileNames.addAll(unionValues)
        fileNames.add(currentFileName)

        val batch = synchronized(batchList) { batchList.toList() }
        val json = gson.toJson(batch)
        // The data is stored before the name is committed, so the worker is never handed a name
        // before its data has been written.
        secureStorage.store(currentFileName, json)

        // Commit the file into the set so the worker knows about it.
        preferences.edit().putStringSet("fileNames", fileNames).commit()

        // Remove the persisted events from the batch
        synchronized(batchList) {
            batchList.subList(0, batch.size).clear()
        }

        // Create a different file name for the next batch
        currentFileName = System.currentTimeMillis().toString()
    }

    /**
     * Enqueue work to the WorkManager to begin an upload.
     */
    fun enqueueUploadWork() {
        // The worker rebuilds the API from this simple name through CrashApiFactory, so it must be
        // a name that factory accepts.
        val data = Data.Builder()
            .putString("crashesApiClass", crashApiClass.simpleName)
            .putString("crashOptions", gson.toJson(crashApiOptions))
            .build()

        val work =
            OneTimeWorkRequest.Builder(EventUploadWorker::class.java)
                .setInputData(data)
                .build()
        WorkManager.getInstance(application).enqueue(work)
    }

    /**
     * Helper function to flush the entire batch of events if they exist
     */
    @SuppressLint("CheckResult")
    fun flush(): Completable {
        // Emptiness is checked when flush is called. persistBatch and the enqueue run only on
        // subscription. An empty batch completes without writing or scheduling anything.
        return if (batchList.isNotEmpty()) {
            Observable
                .fromCallable { persistBatch() }
                .doOnNext { enqueueUploadWork() }
                .ignoreElements()
        } else {
            Completable.complete()
        }
    }
}
