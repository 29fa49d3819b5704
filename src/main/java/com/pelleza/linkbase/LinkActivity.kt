/*
 * Acts as both the screen and the dependency of the web view builder, since createBuilder passes
 * the activity itself. Each dependency value comes from the serialized configuration in the
 * launching intent. Most values are lazy, so the intent is read only once something asks for them.
 * Analytics come from one client cached per Application in the companion object.
 */
package com.pelleza.linkbase

import android.app.Application
import android.content.Context
import com.pelleza.analytics.PlaidAnalyticsClient
import com.pelleza.analytics.batch.BatchEventQueue
import com.pelleza.analytics.segment.Segment
import com.pelleza.androidutils.wrappers.DateProvider
import com.pelleza.features.FeatureFlags
import com.pelleza.linkbase.models.LinkConfiguration
import com.pelleza.linkbase.models.LinkConfigurationState
import com.pelleza.linkbase.models.PlaidMetadata
import com.pelleza.linkbase.models.PlaidOptions
import com.pelleza.linkbase.state.FlowState
import com.pelleza.linkwebview.LinkWebviewBuilder
import com.pelleza.linkwebview.LinkWebviewRouter
import com.pelleza.networking.PlaidClient
import com.pelleza.ribs.android.RibActivity
import com.pelleza.storage.PlaidSecureStorage

/**
 * The link screen: shows the link web view for the configuration in the intent and hands it what
 * it depends on. Analytics go in batches, sent when the app goes to the background.
 */
internal class LinkActivity : RibActivity<LinkWebviewRouter, LinkWebviewBuilder.Dependency>(),
    LinkWebviewBuilder.Dependency {

    /**
     * Lazy because the intent is not yet set while properties initialise. A missing or wrong extra
     * makes the cast throw on first access.
     */
    private val configuration by lazy { intent.getSerializableExtra(Link.EXTRA_CONFIGURATION) as LinkConfiguration }

    override val state by lazy { FlowState(LinkConfigurationState(configuration)) }
    override val analytics by lazy { analyticsOf(application) }
    override val plaidMetadata = PlaidMetadata(Link.VERSION)
    override val activity: RibActivity<*, *> get() = this
    override val features by lazy { FeatureFlags(configuration.features) }
    override val plaidOptions by lazy { PlaidOptions(configuration.logLevel) }

    override fun createBuilder() = LinkWebviewBuilder(this)

    private companion object {
        const val ANALYTICS_KEY = "link-android"

        /** One client per application, so its queue registers for the app's lifecycle once. */
        var analyticsClient: Pair<Application, PlaidAnalyticsClient<Segment>>? = null

        fun analyticsOf(application: Application): PlaidAnalyticsClient<Segment> {
            // Reuses the cached client only when it belongs to this very Application instance; any
            // other instance builds a new client and replaces the cache.
            analyticsClient?.takeIf { it.first === application }?.let { return it.second }
            val storage = PlaidSecureStorage.getStorage(application)
            // Analytics calls go out without network logging.
            val segment = Segment(PlaidClient.ClientFactory.create(application, logNetworkCalls = false),
                application, DateProvider(), ANALYTICS_KEY)
            val queue = BatchEventQueue(application, storage, Segment::class.java, ANALYTICS_KEY,
                application.getSharedPreferences("analyticsFileNames", Context.MODE_PRIVATE))
            val client = PlaidAnalyticsClient(segment, storage, queue,
                PlaidAnalyticsClient.PlaidAnalyticsOptions(batch = true))
            // Stored before returning, so the next activity of the same app gets this client and
            // its queue.
            analyticsClient = application to client
            return client
        }
    }
}
