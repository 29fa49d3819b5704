/*
 * Declares analytics calls (identify, and track with or without properties), each a Completable,
 * plus the current user id.
 */
package com.pelleza.analytics

import io.reactivex.Completable

interface PlaidAnalytics {
    val userId: String?

    fun identify(): Completable

    fun track(eventName: String): Completable

    fun track(eventName: String, properties: Map<String, String>): Completable
}
