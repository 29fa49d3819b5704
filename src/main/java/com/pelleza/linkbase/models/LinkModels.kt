/*
 * Configurations are Serializable so that Link can put one in an intent and LinkActivity can read
 * it back. LinkConfigurationState turns one into the link page's address. The remaining data
 * classes carry the version, options and flow outcomes.
 */
package com.pelleza.linkbase.models

import android.net.Uri
import com.pelleza.androidutils.Optional
import com.pelleza.androidutils.extensions.appendQueryParameterIfNotEmpty
import com.pelleza.plog.LogLevel
import java.io.Serializable

/**
 * What the host opens link with: the link token, and the log level and features of the session.
 */
open class LinkConfiguration(
    val token: String,
    val logLevel: LogLevel = LogLevel.WARN,
    val features: List<String> = listOf()
) : Serializable

/**
 * A configuration whose flow comes back to the app through [redirectUri].
 */
class LinkRedirectConfiguration(
    token: String,
    val redirectUri: String,
    logLevel: LogLevel = LogLevel.WARN,
    features: List<String> = listOf()
) : LinkConfiguration(token, logLevel, features)

class LinkConfigurationState(val baseLinkConfiguration: LinkConfiguration) {
    /**
     * The link page's address for this configuration.
     */
    fun getUri(url: String, metadata: PlaidMetadata, oauthStateId: Optional<String>): Uri {
        // Any query already in url is kept. For token abc and version 1.0, token=abc&version=1.0
        // is appended, and only a LinkRedirectConfiguration adds redirect_uri after them.
        val builder = Uri.parse(url).buildUpon()
            .appendQueryParameter("token", baseLinkConfiguration.token)
            .appendQueryParameter("version", metadata.version)
        (baseLinkConfiguration as? LinkRedirectConfiguration)?.let { builder.appendQueryParameter("redirect_uri", it.redirectUri) }
        // Appended last, after redirect_uri, through appendQueryParameterIfNotEmpty, with the
        // Optional's value or null when it is absent.
        builder.appendQueryParameterIfNotEmpty("oauth_state_id", oauthStateId.orNull())
        return builder.build()
    }
}

data class PlaidMetadata(val version: String)

data class PlaidOptions(val logLevel: LogLevel)

/**
 * These outcome types are Serializable so they can travel in an intent extra.
 */
data class LinkConnection(val publicToken: String, val metadata: Map<String, String>) : Serializable

data class LinkCancellation(val path: String) : Serializable

data class PlaidApiError(val errorCode: String, val errorMessage: String, val displayMessage: String) : Serializable

data class LinkEventMetadata(val params: Map<String, String>) : Serializable

data class LinkEvent(val eventName: String, val metadata: LinkEventMetadata) : Serializable
