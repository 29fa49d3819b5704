/*
 * Handles WebView callbacks through the older string-URL signatures. It logs load errors, answers
 * favicon requests with a bundled one-pixel PNG, and routes every navigation through the listener,
 * opening unconsumed URLs outside the app.
 */
package com.pelleza.linkwebview

import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.pelleza.plog.Logger
import java.io.BufferedInputStream

internal class PlaidBelowNClient(listener: LinkWebview.Listener) : BasePlaidWebViewClient(listener) {

  override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
    super.onReceivedError(view, errorCode, description, failingUrl)

    Logger.d(
        description
    )
  }

  override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
    val lowerUrl = url.toLowerCase()

    // The match is case-insensitive and may occur anywhere in the URL, so a URL ending in
    // /FAVICON.ICO?v=2 also matches.
    if (lowerUrl.contains("/favicon.ico")) {
      try {
        val inputStream = BufferedInputStream(
            view.context.assets.open("single_pixel.png")
        )

        return WebResourceResponse(
            "image/png", null,
            inputStream
        )
      } catch (e: Exception) {
        // If the asset cannot be opened, this falls through to null, and the WebView loads the
        // request itself.
        e.printStackTrace()
      }
    }

    return null
  }

  @Suppress("Deprecation")
  override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
    if (url != null && url.isNotEmpty() && !listener.handleUrl(url)) {
      openWebsite(view, url)
    }
    // Returning true every time stops the WebView from navigating on its own; null or empty URLs
    // are dropped.
    return true
  }

  companion object {
    private val TAG = PlaidBelowNClient::class.java.simpleName
  }
}
