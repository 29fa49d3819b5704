/*
 * Reports a finished load (100) as 0 progress to the default chrome client; other values pass
 * through unchanged.
 */
package com.pelleza.linkwebview

import android.webkit.WebChromeClient
import android.webkit.WebView

internal class ProgressChromeClient : WebChromeClient() {

  override fun onProgressChanged(view: WebView, progress: Int) {
    // override when it's done
    val newProgress = if (progress == 100) 0 else progress
    super.onProgressChanged(view, newProgress)
  }

}
