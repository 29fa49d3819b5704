package com.pelleza.analytics

import com.pelleza.analytics.models.BatchData
import com.pelleza.networking.models.NetworkResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * An analytics back end: each call sends at once; [batch] sends events queued earlier.
 */
interface AnalyticsApi {
    fun identify(userId: String, traits: Map<String, String>): Single<NetworkResponse<String, String>>

    fun track(event: String, properties: Map<String, String>, userId: String?): Single<NetworkResponse<String, String>>

    fun batch(events: List<BatchData>): Completable
}
