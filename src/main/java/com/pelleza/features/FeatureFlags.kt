package com.pelleza.features

import io.reactivex.Completable

/**
 * The features switched on for this link session, as the host handed them in its configuration.
 */
class FeatureFlags(private val enabled: Collection<String>) {
    fun isReady(): Completable = Completable.complete()

    fun isEnabled(feature: String) = feature in enabled
}
