package com.pelleza.analytics.batch

import androidx.work.ListenableWorker
import java.util.concurrent.Callable

/**
 * Supplies the result BatchUploader emits once the batch Completable completes, which is always
 * success.
 */
internal object SuccessCallable : Callable<ListenableWorker.Result> {
    override fun call(): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }
}
