package com.pelleza.analytics.segment.models

/**
 * The identity stored under "identityInfo"; its traits go with identify.
 */
data class UserIdentity(
    val userId: String,
    val traits: Map<String, String> = mapOf()
)
