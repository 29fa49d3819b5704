/*
 * Runs autofill scripts inside the Link web view. bind subscribes to the autofill stream on the
 * main thread for the lifetime of the given scope. Each present value runs three scripts in a
 * fixed order: define the setNativeValue helper, run the published script, then click the page's
 * button. After each value, present or empty, the stream is reset to empty.
 */
package com.pelleza.linkwebview

import com.pelleza.linkbase.internal.Binder
import com.pelleza.plog.Logger
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class AutofillBinder(
    private val view: LinkWebview,
    private val autofillStream: AutofillStream,
    private val lifecycleScopeProvider: LifecycleScopeProvider<*>
) : Binder {

  override fun bind() {
    // distinctUntilChanged drops a value equal to the previous one, and observeOn moves the
    // handler to the main thread, which WebView calls need.
    autofillStream.observe()
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(lifecycleScopeProvider))
        .subscribe({ valueOptional ->
          if (valueOptional.isPresent()) {
            // The helper has to be defined first because the published script calls
            // setNativeValue.
            view.evaluateJavascript(
                SET_NATIVE_VALUE_SCRIPT,
                { }
            )

            view.evaluateJavascript(
                valueOptional.get(),
                { }
            )

            // The click runs after the value has been set, so the form is submitted with the new
            // value.
            view.evaluateJavascript(
                CLICK_BUTTON_SCRIPT,
                { }
            )
          }
          // Resetting to empty after each fill means that publishing the same script again differs
          // from the last value seen, so distinctUntilChanged does not drop it.
          autofillStream.publish(null)
        }, AutofillErrorLogger)
  }

  /**
   * An error ends the Rx subscription, so autofill stops until bind is called again; the error is
   * only logged.
   */
  private object AutofillErrorLogger: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      Logger.d(throwable)
    }
  }

  private companion object {
    /**
     * The helper calls the prototype's value setter when the element has its own, different
     * setter; otherwise it calls the element's own setter.
     */
    val SET_NATIVE_VALUE_SCRIPT = """
            setNativeValue = function setNativeValue(element, value) {
              const valueSetter = Object.getOwnPropertyDescriptor(element, 'value').set;
              const prototype = Object.getPrototypeOf(element);
              const prototypeValueSetter = Object.getOwnPropertyDescriptor(prototype, 'value').set;
              
              if (valueSetter && valueSetter !== prototypeValueSetter) {
                  prototypeValueSetter.call(element, value);
              } else {
                valueSetter.call(element, value);
              }
            }
        """.trimIndent()

    /**
     * A click happens only when exactly one element has the class "Button"; with none or several,
     * nothing is clicked.
     */
    val CLICK_BUTTON_SCRIPT = """
            if (document.getElementsByClassName("Button").length == 1) {
              document.getElementsByClassName("Button")[0].click()
            }
        """.trimIndent()
  }
}
