package com.pelleza.linkwebview

import com.pelleza.ribs.android.RibActivity

/**
 * The link web view's component: gives its interactor the activity, configuration, analytics and
 * features of the dependency, and a presenter whose parser starts the autofill binder on the same
 * autofill stream the presenter publishes to.
 */
internal class LinkWebviewComponent private constructor(
    private val module: LinkWebviewBuilder.LinkWebviewModule,
    private val dependency: LinkWebviewBuilder.Dependency
) : LinkWebviewBuilder.Builder() {

    override val activity: RibActivity<*, *>
        get() = dependency.activity

    override fun setInteractor(interactor: LinkWebviewInteractor) {
        interactor.activity = dependency.activity
        interactor.configurationStream = dependency.state
        interactor.plaidAnalytics = dependency.analytics
        interactor.featureManager = dependency.features
        val autofillStream = module.createAutofillStream()
        val linkUrlParser = module.createLinkUrlParser(module.createAutofillBinder(autofillStream))
        interactor.presenter = module.createLinkInteractor(
            dependency.plaidMetadata, dependency.plaidOptions, linkUrlParser, autofillStream
        )
    }

    class Factory {
        private var module: LinkWebviewBuilder.LinkWebviewModule? = null
        private var dependency: LinkWebviewBuilder.Dependency? = null

        fun module(module: LinkWebviewBuilder.LinkWebviewModule) = apply { this.module = module }

        fun dependency(dependency: LinkWebviewBuilder.Dependency) = apply { this.dependency = dependency }

        fun build() = LinkWebviewComponent(module!!, dependency!!)
    }

    companion object {
        fun builder() = Factory()
    }
}
