/*
 * Holds the WebView client behaviour shared by both API-level variants. Finished pages whose URL
 * contains a fragment are passed to the listener, HTTP and SSL errors are logged, and openWebsite
 * hands a URL to an outside app.
 */
package com.pelleza.linkwebview

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelleza.plog.Logger

internal open class BasePlaidWebViewClient(val listener: LinkWebview.Listener) : WebViewClient() {

  override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    // Only URLs containing '#' are offered, and the listener's consumed result is ignored here.
    if (url.contains("#")) {
      listener.handleUrl(url)
    }
  }

  @TargetApi(23)
  override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    super.onReceivedHttpError(view, request, errorResponse)

    Logger.d(
        errorResponse.toString()
    )
  }

  override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
    // The super call keeps the platform default, which cancels the load.
    super.onReceivedSslError(view, handler, error)

    Logger.d(
        error.toString()
    )
  }

  fun openWebsite(view: WebView, uri: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    // NEW_TASK lets startActivity work from the view's context, which may not be an Activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    view.context.startActivity(intent)
  }

  companion object {
    private val TAG = BasePlaidWebViewClient::class.java.simpleName
  }
}
