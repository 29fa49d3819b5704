/*
 * Checks whether the whole string matches Android's built-in email address pattern.
 */
package com.pelleza.androidutils.wrappers

import android.util.Patterns

/**
 * Collection of string validators.
 */
class Validators {
    companion object {
        fun isValidEmail(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}
