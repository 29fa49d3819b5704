/*
 * Runs the job BatchEventQueue.flush enqueues: it builds secure storage, the file-name preferences
 * and an API provider, then hands the job's input data to BatchUploader.
 */
package com.pelleza.analytics.batch

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.pelleza.networking.PlaidClient
import com.pelleza.storage.PlaidSecureStorage
import io.reactivex.Single

/**
 * Worker to send batched events to the server
 */
internal class BatchUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {
    private val secureStorage: PlaidSecureStorage = PlaidSecureStorage.getStorage(appContext)
    /**
     * BatchUploader reads the "fileNames" set of stored batch keys from this file and clears the
     * whole file after a successful send.
     */
    private val fileSharedPreferences: SharedPreferences =
        appContext.getSharedPreferences("analyticsFileNames", Context.MODE_PRIVATE)
    private val analyticsApiProvider = AnalyticsApiProvider(
        PlaidClient.ClientFactory.create(applicationContext, logNetworkCalls = false),
        appContext
    )

    override fun createWork(): Single<ListenableWorker.Result> {
        return BatchUploader(secureStorage, fileSharedPreferences, analyticsApiProvider).upload(inputData)
    }
}
