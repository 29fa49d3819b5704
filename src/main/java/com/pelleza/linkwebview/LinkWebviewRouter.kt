/*
 * Turns each Link outcome into an activity result. Each finish method wraps its payload in an
 * Intent under the "link_result" extra and calls setResultAndFinish with its own code: 100 for a
 * connection, 101 for a cancellation, 102 for an API error and -100 for an exception.
 * openUrlInBrowser instead starts an ACTION_VIEW intent and leaves this activity running.
 */
package com.pelleza.linkwebview

import android.content.Intent
import android.net.Uri
import com.pelleza.linkbase.models.LinkCancellation
import com.pelleza.linkbase.models.LinkConnection
import com.pelleza.linkbase.models.PlaidApiError
import com.pelleza.ribs.ViewRouter

/**
 * Router for LinkWebview; finishes the activity with the Link result.
 **/
internal class LinkWebviewRouter(
    component: LinkWebviewBuilder.Builder,
    interactor: LinkWebviewInteractor,
    view: LinkWebview
) : ViewRouter<
    LinkWebviewRouter,
    LinkWebviewBuilder.Builder,
    LinkWebviewInteractor,
    LinkWebview>(component, interactor, view) {
    fun finishWithConnection(linkConnection: LinkConnection) {
        setResultAndFinish(
            100,
            Intent().apply {
                putExtra("link_result", linkConnection)
            }
        )
    }

    fun finishWithCancellation(linkCancellation: LinkCancellation) {
        setResultAndFinish(
            101,
            Intent().apply {
                putExtra("link_result", linkCancellation)
            }
        )
    }

    fun finishWithApiError(plaidApiError: PlaidApiError) {
        setResultAndFinish(
            102,
            Intent().apply {
                putExtra("link_result", plaidApiError)
            }
        )
    }

    fun finishWithException(t: Throwable) {
        setResultAndFinish(
            -100,
            Intent().apply {
                // Throwable implements Serializable, so this resolves to the Serializable overload
                // of putExtra.
                putExtra("link_result", t)
            }
        )
    }

    fun openUrlInBrowser(url: String) {
        component.activity.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
        )
    }

    /**
     * setResult must be called before finish so the result code and intent are delivered when the
     * activity closes.
     */
    private fun setResultAndFinish(resultCode: Int, intent: Intent) {
        // Pass the result back up
        component.activity.setResult(resultCode, intent)
        // Finish this activity now
        component.activity.finish()
    }

    /**
     * The router is already constructed, so it returns itself.
     */
    override fun createRouter(): LinkWebviewRouter = this
}
