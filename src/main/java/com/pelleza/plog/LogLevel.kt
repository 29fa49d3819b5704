/*
 * Five levels from least to most severe, and mapToLog, which matches each level to the
 * android.util.Log priority of the same name.
 */
package com.pelleza.plog

import android.util.Log

enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR;

    companion object {
        /**
         * The android.util.Log priority of [logLevel].
         */
        @JvmStatic
        fun mapToLog(logLevel: LogLevel): Int = when (logLevel) {
            VERBOSE -> Log.VERBOSE
            DEBUG -> Log.DEBUG
            INFO -> Log.INFO
            WARN -> Log.WARN
            ERROR -> Log.ERROR
        }
    }
}
