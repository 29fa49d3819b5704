package com.pelleza.crashreporting.batch

import android.content.Context
import com.pelleza.crashreporting.models.CrashApi
import com.pelleza.crashreporting.sentry.SentryCrashApi
import com.pelleza.networking.PlaidClient

/**
 * Provides a way for the worker to create the correct crash api from a string
 */
internal class CrashApiFactory(val plaidRetrofit: PlaidClient, val appContext: Context) {
    fun createCrashApi(crashClassString: String?): CrashApi {
        // Matches the simple class name stored by the batcher. Only SentryCrashApi is known, and
        // any other name, including null, throws.
        return when (crashClassString) {
            SentryCrashApi::class.java.simpleName -> SentryCrashApi(appContext, plaidRetrofit)
            else -> throw IllegalArgumentException("Unknown crash api class: $crashClassString")
        }
    }
}
