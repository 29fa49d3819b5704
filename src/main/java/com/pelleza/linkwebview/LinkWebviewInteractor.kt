/*
 * Drives a web-based Link screen. On attach it tracks analytics and subscribes to the FlowState
 * configuration, handing each result and the OAuth state id from the launching intent to the
 * presenter's loadLink. Outcomes reported through the LinkCallbacks methods (connection,
 * cancellation, API error, exception) go to the router, which finishes the activity with a result.
 * The optional SMS autofill runs in order: requestSmsPermissionIfEnabled checks a feature flag and
 * the manifest and prompts, registerSmsReceiver waits for the permission result and registers a
 * LinkSmsReceiver, and onSmsCode fills the code into the presenter. The receiver and the static
 * LinkSmsReceiver.listener are shared state, released in onExitUrl and onDetach.
 */
package com.pelleza.linkwebview

import android.Manifest
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Telephony
import com.pelleza.analytics.PlaidAnalyticsClient
import com.pelleza.androidutils.Optional
import com.pelleza.androidutils.wrappers.PermissionHelper
import com.pelleza.androidutils.wrappers.SmsParser
import com.pelleza.features.FeatureFlags
import com.pelleza.linkbase.Link
import com.pelleza.linkbase.LinkSmsReceiver
import com.pelleza.linkbase.models.LinkCancellation
import com.pelleza.linkbase.models.LinkConnection
import com.pelleza.linkbase.models.LinkEvent
import com.pelleza.linkbase.models.LinkEventMetadata
import com.pelleza.linkbase.models.LinkRedirectConfiguration
import com.pelleza.linkbase.models.PlaidApiError
import com.pelleza.linkbase.state.FlowState
import com.pelleza.plog.Logger
import com.pelleza.ribs.PresenterInteractor
import com.pelleza.ribs.android.RibActivity
import com.uber.autodispose.autoDisposable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * This is the interactor for LinkWebview.
 **/
internal class LinkWebviewInteractor :
    PresenterInteractor<
        LinkWebviewRouter,
        LinkWebviewBuilder.Builder,
        LinkWebviewInteractor,
        LinkInteractor
        >(),
    LinkInteractor.LinkCallbacks, LinkSmsReceiver.Listener {

    // These late-initialised fields must be assigned before onAttach; reading any of them earlier
    // throws UninitializedPropertyAccessException.
    lateinit var activity: RibActivity<*, *>
    lateinit var configurationStream: FlowState
    lateinit var plaidAnalytics: PlaidAnalyticsClient<*>
    lateinit var featureManager: FeatureFlags

    // Non-null only while a receiver is registered with the activity; it serves both as the guard
    // against registering twice and as the handle needed to unregister.
    private var smsReceiver: LinkSmsReceiver? = null

    override fun trackOpenLink() {
        plaidAnalytics.track(OPEN_LINK)
    }

    override fun onAttach() {
        super.onAttach()
        plaidAnalytics.track(BEGIN_OPEN)
        // autoDisposable ties this subscription to the interactor's lifecycle, so it ends on
        // detach.
        subscribeToConfiguration()
    }

    override fun onDetach() {
        super.onDetach()

        // The SMS Receiver is likely still registered. If the user has not finished with this,
        // it is okay to detach the interactor and unregister the receiver. If it has finished
        // prior to this, the receiver is already nullified
        smsReceiver?.let {
            // Unregister before clearing the field, because once it is null there is no handle
            // left to unregister with.
            activity.unregisterReceiver(it)
        }
        smsReceiver = null
        // Clear the static listener only if it still points at this instance, so a listener set by
        // another instance is left in place.
        if (LinkSmsReceiver.listener === this) {
            LinkSmsReceiver.listener = null
        }
    }

    /**
     * Whether the app's manifest requests both the READ_SMS and the RECEIVE_SMS permissions.
     */
    private fun hasSmsPermissions(): Single<Boolean> {
        // fromCallable defers the package lookup until subscription, so it runs on the
        // subscriber's scheduler (io in requestSmsPermissionIfEnabled).
        return Single.fromCallable {
            with(activity.packageManager) {
                return@with try {
                    val permissions =
                        getPackageInfo(
                            activity.packageName,
                            PackageManager.GET_PERMISSIONS
                        )?.requestedPermissions

                    // A null requestedPermissions array yields false; the result is true only when
                    // both READ_SMS and RECEIVE_SMS are listed.
                    permissions?.let {
                        it.contains(Manifest.permission.READ_SMS) &&
                            it.contains(Manifest.permission.RECEIVE_SMS)
                    }
                        ?: false
                } catch (e: PackageManager.NameNotFoundException) {
                    // Rethrowing makes the Single fail, so the subscriber in
                    // requestSmsPermissionIfEnabled only logs the error and no prompt is shown.
                    Logger.w(e)
                    // This error is thrown if the package is not found
                    throw IllegalStateException(e.toString())
                }
            }
        }
    }

    private fun subscribeToConfiguration() {
        // Every emitted configuration calls loadLink again, not just the first; an error ends the
        // activity through finishWithException.
        configurationStream.config
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe(
                { linkConfigurationResult ->
                    presenter.loadLink(
                        linkConfigurationResult,
                        Optional.of(
                            activity.intent.getStringExtra(
                                LINK_OAUTH_STATE_ID_KEY
                            )
                        )
                    )
                },
                { e ->
                    router.finishWithException(e)
                }
            )
    }

    // The event is forwarded only if a global callback is set; otherwise it is dropped.
    override fun onEvent(linkEvent: LinkEvent) {
        Link.callback?.onEvent(linkEvent)
    }

    override fun handleUrl(url: String) {
        // take(1) acts on the current configuration once, unlike subscribeToConfiguration, which
        // reacts to every emission.
        configurationStream.config
            .take(1)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe({
                // For example, with a redirect configuration the url "a?x=1" is opened as
                // "a?x=1&android_package=" followed by the app's package name.
                if (it.baseLinkConfiguration is LinkRedirectConfiguration) {
                    // Redirect configurations need the package name appended to the url
                    router.openUrlInBrowser(appendPackageParam(url))
                } else {
                    router.openUrlInBrowser(url)
                }
            }, {
                router.finishWithException(it)
            })
    }

    private fun appendPackageParam(url: String): String {
        // The parameter is always joined with "&", and the package name comes from the application
        // context.
        return StringBuilder(url).append("&android_package=")
            .append(activity.applicationContext.packageName).toString()
    }

    override fun onLinkConnection(linkConnection: LinkConnection) {
        router.finishWithConnection(linkConnection)
    }

    override fun onLinkCancelled(linkCancellation: LinkCancellation) {
        // Cancellation and API errors are tracked as EXIT_LINK before finishing; connections and
        // exceptions finish without tracking.
        plaidAnalytics.track(EXIT_LINK)
        router.finishWithCancellation(linkCancellation)
    }

    override fun onApiError(plaidApiError: PlaidApiError) {
        plaidAnalytics.track(EXIT_LINK)
        router.finishWithApiError(plaidApiError)
    }

    override fun onError(exception: Throwable) {
        router.finishWithException(exception)
    }

    override fun onCustomEvent(action: String, linkEventMetadata: LinkEventMetadata) {
        // An unrecognised action is reported as a LinkEvent named with the prefix, so action "foo"
        // becomes "Unknown Action: foo".
        Link.callback?.onEvent(
            LinkEvent("Unknown Action: $action", linkEventMetadata)
        )
    }

    override fun onExitUrl(url: String) {
        // This is the same teardown as onDetach, so no further SMS codes are delivered once an
        // exit URL arrives.
        smsReceiver?.let {
            activity.unregisterReceiver(it)
        }
        smsReceiver = null
        if (LinkSmsReceiver.listener === this) {
            LinkSmsReceiver.listener = null
        }
        presenter.handleUrl(url)
    }

    override fun onSmsCode(code: String) {
        // LinkSmsReceiver reaches this method through the static listener set in
        // registerSmsReceiver.
        presenter.fillValue(code)
    }

    override fun registerSmsReceiver() {
        // Ensure that we do not register the SMS receiver more than once
        smsReceiver?.let {
            // This is a non-local return: it leaves registerSmsReceiver, so a second call while a
            // receiver exists does nothing.
            return
        }

        // firstOrError reacts only to the next permission result; if the stream completes without
        // one, the error branch just logs.
        activity
            .permissionManager
            .permissionResults()
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe(
                {
                    // topPermissionResult tracks READ_SMS and bottomPermissionResult tracks
                    // RECEIVE_SMS; both start false, so a permission absent from the results
                    // counts as denied.
                    var topPermissionResult = false
                    var bottomPermissionResult = false

                    it.forEach { store ->
                        if (store.permission == Manifest.permission.READ_SMS) {
                            topPermissionResult = store.granted
                        } else if (store.permission == Manifest.permission.RECEIVE_SMS) {
                            bottomPermissionResult = store.granted
                        }
                    }

                    if (topPermissionResult && bottomPermissionResult) {
                        val intentFilter = IntentFilter().apply {
                            addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                        }
                        // The listener is set before the receiver is registered, so an SMS
                        // arriving right after registration can reach onSmsCode.
                        LinkSmsReceiver.listener = this@LinkWebviewInteractor
                        smsReceiver = LinkSmsReceiver(PermissionHelper(), SmsParser())
                        // Setting smsReceiver is what makes later calls to registerSmsReceiver
                        // return early.
                        activity.registerReceiver(smsReceiver, intentFilter)
                    }
                },
                { Logger.w(it) }
            )
    }

    /**
     * Requests the SMS permissions if the read_sms feature is enabled and the app's manifest
     * requests both of them.
     */
    override fun requestSmsPermissionIfEnabled() {
        // The flag is read only after isReady completes; fromCallable keeps the isEnabled call on
        // the io scheduler.
        featureManager.isReady()
            .andThen(Single.fromCallable { featureManager.isEnabled(READ_SMS_FEATURE) })
            // Only check the manifest permissions if the feature is enabled
            .flatMap { if (it) hasSmsPermissions() else Single.just(false) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe(
                {
                    // If either the feature flag or the manifest check gives false, no permission
                    // is requested.
                    if (it) {
                        requestSmsPermissionsFrom()
                    }
                },
                { Logger.w(it) }
            )
    }

    // The first call shows the rationale; when the user allows, onAllow calls again with
    // showRationale false, so the second request skips the rationale.
    private fun requestSmsPermissionsFrom(showRationale: Boolean = true) {
        val permissionRationaleHandler =
            LinkInteractor.PermissionRationaleHandler(
                activity,
                object : LinkInteractor.PermissionRationaleHandler.AllowListener {
                    override fun onAllow() {
                        requestSmsPermissionsFrom(false)
                    }
                }
            )
        activity.requestPermissionsWithRationale(
            arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS),
            permissionRationaleHandler,
            showRationale
        )
    }

    // Analytics event names, the feature-flag key, and the intent extra key read in
    // subscribeToConfiguration.
    companion object {
        private const val OPEN_LINK = "open_link"
        private const val BEGIN_OPEN = "begin_open"
        private const val EXIT_LINK = "exit_link"
        private const val READ_SMS_FEATURE = "read_sms"
        private const val LINK_OAUTH_STATE_ID_KEY = "link_oauth_state_id"
    }
}
