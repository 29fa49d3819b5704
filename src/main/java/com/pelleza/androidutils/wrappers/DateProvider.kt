/*
 * Gives a new Date, holding the current time, on each call.
 */
package com.pelleza.androidutils.wrappers

import java.util.Date

class DateProvider {
    fun date() = Date()
}
