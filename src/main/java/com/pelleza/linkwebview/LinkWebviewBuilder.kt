/*
 * Builds the Link web view unit. buildView creates the interactor, inflates the view without
 * attaching it, builds a component from the module and the dependency, and returns a router over
 * all three. The module's factory methods supply the linked objects: the autofill stream goes to
 * both the binder and the Link interactor, the binder goes into the URL parser, and the web view
 * interactor serves as callbacks, parser listener and lifecycle scope.
 */
package com.pelleza.linkwebview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelleza.analytics.PlaidAnalyticsClient
import com.pelleza.features.FeatureFlags
import com.pelleza.linkbase.internal.LinkUrlParser
import com.pelleza.linkbase.models.PlaidMetadata
import com.pelleza.linkbase.models.PlaidOptions
import com.pelleza.linkbase.state.FlowState
import com.pelleza.ribs.InteractorView
import com.pelleza.ribs.RouterBuilder
import com.pelleza.ribs.ViewComponentBuilder
import com.pelleza.ribs.android.RibActivity

internal class LinkWebviewBuilder(
    private val dependency: Dependency
) : ViewComponentBuilder<LinkWebviewRouter, LinkWebviewBuilder.Dependency>(dependency) {

    override fun buildView(parentViewGroup: ViewGroup): LinkWebviewRouter {
        val interactor = LinkWebviewInteractor()
        // With attachToRoot false, the parent provides only layout params, and the returned view
        // is not yet in the hierarchy.
        val view = LayoutInflater.from(dependency.activity).inflate(R.layout.link_webview, parentViewGroup, false) as LinkWebview

        val component = LinkWebviewComponent.builder()
            .module(LinkWebviewModule(interactor, view))
            .dependency(dependency)
            .build()

        return LinkWebviewRouter(component, interactor, view)
    }

    interface Dependency {
        val state: FlowState
        val analytics: PlaidAnalyticsClient<*>
        val plaidMetadata: PlaidMetadata
        val activity: RibActivity<*, *>
        val features: FeatureFlags
        val plaidOptions: PlaidOptions
    }

    inner class LinkWebviewModule(
        interactor: LinkWebviewInteractor,
        view: LinkWebview
    ) : InteractorView<LinkWebviewInteractor, LinkWebview>(interactor, view) {

        fun createLinkInteractor(
            plaidMetadata: PlaidMetadata,
            plaidOptions: PlaidOptions,
            linkUrlParser: LinkUrlParser,
            autofillStream: AutofillStream
        ): LinkInteractor {

            return LinkInteractor(
                view,
                interactor as LinkInteractor.LinkCallbacks,
                linkUrlParser,
                plaidMetadata,
                plaidOptions,
                autofillStream
            )
        }

        fun createAutofillStream(): AutofillStream {
            // Each call returns a new stream, so the binder and the Link interactor share a stream
            // only if they receive the same instance.
            return AutofillStream()
        }

        fun createAutofillBinder(autofillStream: AutofillStream): AutofillBinder {
            return AutofillBinder(
                view, autofillStream, interactor
            )
        }

        fun createLinkUrlParser(autofiller: AutofillBinder): LinkUrlParser {
            // The same cast rule applies here: the interactor must implement the parser listener.
            return LinkUrlParser(
                view.context.resources,
                interactor as LinkUrlParser.Listener,
                autofiller
            )
        }
    }

    abstract class Builder : RouterBuilder<LinkWebviewRouter, Builder, LinkWebviewInteractor, LinkInteractor, LinkWebview> {
        abstract val activity: RibActivity<*, *>
    }

}
