/*
 * Background worker that uploads persisted crash batches. It builds storage, the file-name
 * preferences and a network client from its context, then hands them to an EventUploader together
 * with the job's input data.
 */
package com.pelleza.crashreporting.batch

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.pelleza.networking.PlaidClient
import com.pelleza.storage.SecureStorage
import io.reactivex.Single

internal class EventUploadWorker(
    val context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    private val secureStorage = SecureStorage.StorageFactory.create(context)
    /**
     * This is the same preferences file that CrashBatcher writes batch file names to.
     */
    private val sharedPreferences = context.getSharedPreferences("crashFileNames", Context.MODE_PRIVATE)
    private val plaidClient = PlaidClient.ClientFactory.create(context, false)

    override fun createWork(): Single<Result> {
        val crashApiFactory = CrashApiFactory(plaidClient, context)
        val uploader = EventUploader(
            secureStorage,
            sharedPreferences,
            crashApiFactory
        )
        return uploader.upload(inputData)
    }
}
