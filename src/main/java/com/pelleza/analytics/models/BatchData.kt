package com.pelleza.analytics.models

/**
 * One queued analytics event, as stored between flush and upload (JSON through Gson).
 */
data class BatchData(
    val type: BatchJsonKeys.Type,
    val event: String? = null,
    val userId: String? = null,
    val properties: Map<String, String>? = null,
    val timestamp: String? = null
)

object BatchJsonKeys {
    enum class Type { IDENTIFY, TRACK }
}
