package com.pelleza.linkbase.internal

import android.content.res.Resources
import android.net.Uri
import com.pelleza.linkbase.models.LinkCancellation
import com.pelleza.linkbase.models.LinkConnection
import com.pelleza.linkbase.models.LinkEvent
import com.pelleza.linkbase.models.LinkEventMetadata
import com.pelleza.linkbase.models.PlaidApiError
import com.pelleza.linkwebview.AutofillBinder

/**
 * Reads the redirects of the link page: addresses `linkredirect://<action>?<params>` that the page
 * navigates to instead of loading. Actions:
 * - open: the page is up; autofill starts, "open_link" is tracked, SMS reading is asked for;
 * - connected (public_token, ...): the account is linked;
 * - exit: the user left; with error_code (error_message, display_message) an API error;
 * - event (event_name, ...): an event for the host;
 * - open_url (url): a page outside the flow, for the browser;
 * - redirect (url): the flow ends at that address;
 * - any other action goes to the host as a custom event.
 */
class LinkUrlParser(
    private val resources: Resources,
    private val listener: Listener,
    private val autofillBinder: AutofillBinder
) {
    private var exitUrl: String? = null

    /**
     * The last redirect read, or null before the first.
     */
    fun exitUrl(): String? = exitUrl

    /**
     * Whether [url] is a redirect of the page; one that is, is handled here.
     */
    fun isExitUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != SCHEME) {
            return false
        }
        exitUrl = url
        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        val metadata = LinkEventMetadata(params)
        when (val action = uri.host ?: "") {
            "open" -> {
                autofillBinder.bind()
                listener.trackOpenLink()
                listener.requestSmsPermissionIfEnabled()
                listener.registerSmsReceiver()
            }
            "connected" -> params["public_token"]?.takeIf { it.isNotEmpty() }
                ?.let { listener.onLinkConnection(LinkConnection(it, params)) }
                ?: listener.onError(IllegalArgumentException("No public_token in $url"))
            "exit" -> params["error_code"]?.takeIf { it.isNotEmpty() }
                ?.let {
                    val displayMessage = params["display_message"]
                        ?: resources.getString(R.string.missing_required_field_display_message)
                    listener.onApiError(PlaidApiError(it, params["error_message"] ?: "", displayMessage))
                }
                ?: listener.onLinkCancelled(LinkCancellation(path = url))
            "event" -> listener.onEvent(LinkEvent(params["event_name"] ?: "", metadata))
            "open_url" -> listener.handleUrl(params["url"] ?: "")
            "redirect" -> listener.onExitUrl(params["url"] ?: "")
            else -> listener.onCustomEvent(action, metadata)
        }
        return true
    }

    interface Listener {
        fun trackOpenLink()
        fun onEvent(linkEvent: LinkEvent)
        fun handleUrl(url: String)
        fun onLinkConnection(linkConnection: LinkConnection)
        fun onLinkCancelled(linkCancellation: LinkCancellation)
        fun onApiError(plaidApiError: PlaidApiError)
        fun onError(exception: Throwable)
        fun onCustomEvent(action: String, linkEventMetadata: LinkEventMetadata)
        fun onExitUrl(url: String)
        fun registerSmsReceiver()
        fun requestSmsPermissionIfEnabled()
    }

    private companion object {
        const val SCHEME = "linkredirect"
    }
}
