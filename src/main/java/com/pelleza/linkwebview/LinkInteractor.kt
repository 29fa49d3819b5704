/*
 * Presents the Link web view. onLoad registers this object as the view's listener and then
 * configures the view. loadLink builds the page URI and loads it on the main thread. fillValue
 * publishes a fill script to the autofill stream, which a binder runs in the page. URL checks and
 * back-press cancellations are answered through the URL parser and forwarded to the callbacks. A
 * nested handler shows a permission rationale dialog whose allow button calls back into its
 * listener and whose deny button only dismisses the dialog.
 */
package com.pelleza.linkwebview

import android.app.AlertDialog
import android.content.DialogInterface
import com.pelleza.androidutils.Optional
import com.pelleza.linkbase.internal.LinkUrlParser
import com.pelleza.linkbase.models.LinkCancellation
import com.pelleza.linkbase.models.LinkConfigurationState
import com.pelleza.linkbase.models.PlaidMetadata
import com.pelleza.linkbase.models.PlaidOptions
import com.pelleza.plog.Logger
import com.pelleza.ribs.Presenter
import com.pelleza.ribs.android.RibActivity
import com.pelleza.ribs.android.permission.PermissionCallback
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * An interactor responsible for handling Link webview logic and broadcasting events
 */
class LinkInteractor(
  view: LinkWebview,
  private val listener: LinkCallbacks,
  private val linkUrlParser: LinkUrlParser,
  private val plaidMetadata: PlaidMetadata,
  private val plaidOptions: PlaidOptions,
  private val autofillStream: AutofillStream
) : Presenter<LinkWebview>(view), LinkWebview.Listener {

  // Sometimes needs to display a rationale for permissions
  class PermissionRationaleHandler(
    private val activity: RibActivity<*, *>,
    private val listener: AllowListener
  ) : PermissionCallback {

    interface AllowListener {
      fun onAllow()
    }

    override fun onRationaleRequired(permissionNames: List<String>) {
      AlertDialog.Builder(activity)
          .setTitle(activity.getString(R.string.sms_permission_rationale_title))
          .setMessage(activity.getString(R.string.sms_permission_rationale_message))
          .setPositiveButton(activity.getString(R.string.sms_permission_rationale_allow)) { _, _ -> listener.onAllow() }
          .setNegativeButton(activity.getString(R.string.sms_permission_rationale_deny), DismissListener)
          .show()
    }

    private object DismissListener: DialogInterface.OnClickListener {
      override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
      }
    }
  }

  /**
   * @return bool if we consumed this url
   */
  override fun handleUrl(url: String): Boolean {
    // Consumed means that the parser recognises an exit URL; clients open any other URL outside
    // the app.
    return linkUrlParser.isExitUrl(url)
  }

  override fun onLoad() {
    super.onLoad()

    // The listener must be set before configure, because configure passes it into the WebView
    // clients and reading an unset lateinit property throws.
    view.listener = this
    view.configure(plaidOptions.logLevel)
  }

  override fun onCancel() {
    val cancellation = LinkCancellation(
        path = linkUrlParser.exitUrl() ?: ""
    )
    listener.onLinkCancelled(cancellation)
  }

  fun loadLink(config: LinkConfigurationState, oauthIdOptional: Optional<String>) {

    // Single.just takes a value that has already been built, so getUri runs on the calling thread;
    // subscribeOn only moves the emission. A system property can replace the default page address.
    Single.just(
        config.getUri(
            System.getProperty("pelleza.link_url", "https://cdn.vendor.example/link/v2/stable/link.html"),
            plaidMetadata,
            oauthIdOptional
        )
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(Consumer {
          uri -> view.loadUrl(uri.toString())
        }, LinkErrorLogger)
  }

  fun fillValue(value: String) {
    // JSONObject.quote turns the value into a JS string literal; for example, 12"3 becomes
    // "12\"3". The script expects the page to define code, and the bubbling input event lets the
    // page's listeners see the change.
    autofillStream.publish(
        "setNativeValue(code, ${JSONObject.quote(value)})\n" +
        "code.dispatchEvent(new Event('input', {bubbles:true}));"
    )
  }

  private object LinkErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
      Logger.d(e)
    }
  }

  interface LinkCallbacks: LinkUrlParser.Listener

}
