package com.ironsource.mediationsdk.utils

import com.ironsource.mediationsdk.logger.IronLog

/**
 * A utility class for simple operations and checks on objects
 */
object ObjectUtils {

    /**
     * Returns param1 unless it is null, then param2. The result is null only when both are null.
     */
    @JvmStatic
    fun <T> firstNonNull(param1: T?, param2: T?) = param1 ?: param2

    /**
     * Checks that the given object reference is not null, and logs the given error message if it is null
     *
     * @param obj the object reference to check for nullity
     * @param errorMessage the error message to be logged if the object is null
     *
     * @return true if the object is not null, false otherwise
     */
    @JvmStatic
    fun assertNotNull(obj: Any?, errorMessage: String): Boolean {
        // Never throws on null; callers must check the returned flag.
        return if (obj != null) {
            true
        } else {
            IronLog.API.error(errorMessage)
            false
        }
    }
}
