package com.pelleza.crashreporting.models

import io.reactivex.Completable

/**
 * A crash back end: sends a batch of events with the options the batcher was made with.
 */
interface CrashApi {
    fun upload(options: CrashApiOptions, events: List<CrashEvent>): Completable
}

/**
 * Where the events go; passed to the upload worker as JSON.
 */
data class CrashApiOptions(val project: String, val key: String)

data class CrashEvent(val message: String)
