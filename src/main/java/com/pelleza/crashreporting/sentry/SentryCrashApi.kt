/*
 * Builds one JSON body holding the key, the app info and the events, and posts it through
 * PlaidClient. The reply becomes a Completable: it completes on Success and fails otherwise.
 */
package com.pelleza.crashreporting.sentry

import android.content.Context
import com.google.gson.Gson
import com.pelleza.androidutils.getAppInfo
import com.pelleza.crashreporting.models.CrashApi
import com.pelleza.crashreporting.models.CrashApiOptions
import com.pelleza.crashreporting.models.CrashEvent
import com.pelleza.networking.PlaidClient
import com.pelleza.networking.models.NetworkResponse
import io.reactivex.Completable
import java.io.IOException

/**
 * The crash back end: posts a batch as JSON to `<pelleza.crash_url>api/<project>/events`, with the
 * key and the app info.
 */
class SentryCrashApi(private val context: Context, private val plaidClient: PlaidClient) : CrashApi {
    /**
     * The pelleza.crash_url system property overrides the default. Paths are joined straight onto
     * it, so it needs a trailing slash.
     */
    private val baseUrl = System.getProperty("pelleza.crash_url", "https://crash.vendor.example/")

    override fun upload(options: CrashApiOptions, events: List<CrashEvent>): Completable {
        val json = Gson().toJson(mapOf("key" to options.key, "app" to getAppInfo(context), "events" to events))
        return plaidClient.postJson(baseUrl + "api/" + options.project + "/events", json).flatMapCompletable {
            // ApiError and NetworkError both become an IOException carrying the response's
            // toString.
            if (it is NetworkResponse.Success) Completable.complete() else Completable.error(IOException(it.toString()))
        }
    }
}
