/*
 * Handles WebView callbacks through the request-object signatures from API 24. It logs load
 * errors, serves a one-pixel PNG for favicon requests from subframes, and sends each navigation to
 * the listener, opening unconsumed URLs outside the app.
 */
package com.pelleza.linkwebview

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.pelleza.plog.Logger
import java.io.BufferedInputStream

@TargetApi(Build.VERSION_CODES.N)
internal class PlaidWebClient(listener: LinkWebview.Listener) : BasePlaidWebViewClient(listener) {

  override fun onReceivedError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceError) {
    super.onReceivedError(view, request, errorResponse)
    Logger.d(
        errorResponse.toString()
    )
  }

  override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
    // if it's the top frame do not intercept
    if (!request.isForMainFrame) {
      // Unlike the older client, this check is case-sensitive and looks only at the end of the URL
      // path, so a query string does not affect it.
      if (request.url.path != null &&
          request.url.path!!.endsWith("/favicon.ico")
      ) {
        try {
          val inputStream = BufferedInputStream(
              view.context.assets.open("single_pixel.png")
          )
          return WebResourceResponse(
              "image/png", null,
              inputStream
          )
        } catch (e: Exception) {
          // If the asset cannot be opened, this falls through to null, and the request loads
          // normally.
          e.printStackTrace()
        }
      }
    }

    return null
  }

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    if (!listener.handleUrl(request.url.toString())) {
      openWebsite(view, request.url.toString())
    }
    // Returning true every time keeps navigation out of the WebView, even for URLs that the
    // listener consumed.
    return true
  }

  companion object {
    private val TAG = PlaidWebClient::class.java.simpleName
  }

}
