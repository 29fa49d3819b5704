package com.pelleza.analytics.batch

import android.content.Context
import com.pelleza.analytics.AnalyticsApi
import com.pelleza.analytics.segment.Segment
import com.pelleza.androidutils.wrappers.DateProvider
import com.pelleza.networking.PlaidClient

/**
 * Class that helps us to provide an analytics api by the simple name of its class
 *
 * @param plaidRetrofit PlaidClient
 * @param appContext Application context
 */
internal class AnalyticsApiProvider(private val plaidRetrofit: PlaidClient, private val appContext: Context) {
    /**
     * Creates analytics api instance of provided type
     *
     * @param analyticsApiClass Analytics api to create
     * @param segmentKey Key to use with api
     *
     * @return Analytics api instance
     * @throws IllegalArgumentException
     */
    fun createAnalyticsApi(analyticsApiClass: String?, segmentKey: String): AnalyticsApi {
        // Matches on the simple class name, since the worker input carries only strings. Segment
        // is the only known name; any other name, or null, throws.
        return when (analyticsApiClass) {
            Segment::class.java.simpleName -> {
                // Each call builds a new instance with its own DateProvider.
                Segment(plaidRetrofit, appContext, DateProvider(), segmentKey)
            }
            else -> throw IllegalArgumentException("Unknown analytics api class: ${analyticsApiClass}")
        }
    }
}
