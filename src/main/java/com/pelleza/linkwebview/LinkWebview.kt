package com.pelleza.linkwebview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import com.pelleza.plog.LogLevel

/**
 * Viewgroup to handle Link on Android
 */
class LinkWebview @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

  /**
   * Must be assigned before `configure()` or any key event, or the lateinit access throws.
   */
  internal lateinit var listener : Listener

  fun configure(logLevel: LogLevel) {
    // API 24+ gets the client with the `WebResourceRequest` callbacks; older levels use the
    // String-URL variants.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      super.setWebViewClient(
          PlaidWebClient(listener)
      )
    } else {
      super.setWebViewClient(
          PlaidBelowNClient(listener)
      )
    }
    super.setWebChromeClient(ProgressChromeClient())

    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.cacheMode = WebSettings.LOAD_NO_CACHE

    // Remote debugging is on only when the mapped log level is below WARN's.
    WebView.setWebContentsDebuggingEnabled(LogLevel.mapToLog(logLevel) < LogLevel.mapToLog(LogLevel.WARN))
  }

  /*
   * Back navigates the web history; with no history left, it reports a cancellation instead.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Back is always consumed here: it walks the web history and, once that runs out, cancels
    // Link.
    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
      if (canGoBack()) {
        goBack()
      } else {
        listener.onCancel()
      }
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  interface Listener {

    fun onCancel()

    /**
     * Inspect the URL before it is loaded
     *
     * @return bool if we consumed this url
     */
    fun handleUrl(url: String): Boolean

  }


}
