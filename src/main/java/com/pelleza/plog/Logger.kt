/*
 * Thin forwards to android.util.Log under one tag. The Throwable forms use the throwable's
 * message, which may be null, as the text and also log its stack trace.
 */
package com.pelleza.plog

import android.util.Log

/**
 * The SDK's log, under the tag "Link".
 */
object Logger {
    private const val TAG = "Link"

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun w(throwable: Throwable) {
        Log.w(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun d(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
