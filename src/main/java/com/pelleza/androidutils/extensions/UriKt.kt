package com.pelleza.androidutils.extensions

import android.net.Uri

/**
 * Add query parameter if value not null or empty
 */
fun Uri.Builder.appendQueryParameterIfNotEmpty(key: String, value: String?) {
    // Skips both null and "" so no empty parameter is appended.
    if (!value.isNullOrEmpty()) {
        appendQueryParameter(key, value)
    }
}
