/*
 * Runs the link flow the way a host app does: Link.open from a plain activity, then LinkActivity
 * built from the intent it starts. Redirect addresses are then read from the served link page and
 * passed to the web view client as if tapped. Results are read from the activity's result code and
 * its serializable "link_result" extra: 100 with a connection, 101 with a cancellation and 102
 * with an API error. RxJava IO and computation work runs on the calling thread, so a main-looper
 * idle completes each step. The SMS test also grants permissions and broadcasts a received
 * message.
 */
package com.pelleza.linkbase;

import static android.Manifest.permission.READ_SMS;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.pelleza.linkbase.models.LinkCancellation;
import com.pelleza.linkbase.models.LinkConfiguration;
import com.pelleza.linkbase.models.LinkConnection;
import com.pelleza.linkbase.models.LinkEvent;
import com.pelleza.linkbase.models.LinkRedirectConfiguration;
import com.pelleza.linkbase.models.PlaidApiError;
import com.pelleza.plog.LogLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import linkserver.LinkServer;

/**
 * The link flow as a host app runs it: Link.open, the link screen on the stand-in's page, the
 * page's redirects, and the result the host gets back (printed, as the example of the README).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkFlowTest {
    /**
     * Serves the link page and the analytics endpoints on a free port; it is stopped in tearDown.
     */
    private LinkServer server;

    @Before
    public void setUp() throws IOException {
        server = new LinkServer(0);
        // The test expects the page the web view loads to start with this address, followed by the
        // token query.
        System.setProperty("pelleza.link_url", server.url() + "link/v2/stable/link.html");
        System.setProperty("pelleza.analytics_url", server.url());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // With IO and computation work both synchronous, a single idle of the main looper
        // completes each step of the flow.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void connectingEndsWithTheConnectionAndCode100() throws IOException {
        LinkActivity activity = open(new LinkConfiguration("link-sandbox-1", LogLevel.WARN, List.of()));
        String page = shadowOf(webview(activity)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.url() + "link/v2/stable/link.html?token=link-sandbox-1"));

        // Following the page's "connected" redirect must finish the activity with code 100 and the
        // connection's public token.
        navigate(activity, redirects(page).get("connected"));

        ShadowActivity result = shadowOf(activity);
        Object linkResult = result.getResultIntent().getSerializableExtra("link_result");
        System.out.println("Link result " + result.getResultCode() + ": " + linkResult);
        assertEquals(100, result.getResultCode());
        assertEquals("public-link-sandbox-1", ((LinkConnection) linkResult).getPublicToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNoHistoryCancelsWith101AndAnApiErrorEndsWith102() throws IOException {
        LinkActivity cancelled = open(new LinkConfiguration("link-sandbox-1", LogLevel.WARN, List.of()));
        // The key the focused web view gets for back (Robolectric's WebView does not route dispatched keys)
        webview(cancelled).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // With no web history, back must cancel, giving code 101 and a LinkCancellation extra.
        assertEquals(101, shadowOf(cancelled).getResultCode());
        assertTrue(shadowOf(cancelled).getResultIntent().getSerializableExtra("link_result") instanceof LinkCancellation);

        LinkActivity failed = open(new LinkConfiguration("link-sandbox-1", LogLevel.WARN, List.of()));
        // A second, separate activity; "exit_error" picks the exit redirect whose address carries
        // error_code.
        navigate(failed, redirects(shadowOf(webview(failed)).getLastLoadedUrl()).get("exit_error"));
        assertEquals(102, shadowOf(failed).getResultCode());
        PlaidApiError error = (PlaidApiError) shadowOf(failed).getResultIntent().getSerializableExtra("link_result");
        assertEquals("INVALID_CREDENTIALS", error.getErrorCode());
    }

    @Test
    public void anEventOfThePageReachesTheHostsCallback() throws IOException {
        List<LinkEvent> events = new ArrayList<>();
        // The callback is set on Link for the whole process, so it is cleared right after the flow
        // to keep it from collecting events in later tests.
        Link.setCallback(events::add);
        LinkActivity activity = open(new LinkConfiguration("link-sandbox-1", LogLevel.WARN, List.of()));
        navigate(activity, redirects(shadowOf(webview(activity)).getLastLoadedUrl()).get("event"));
        Link.setCallback(null);

        assertEquals(1, events.size());
        assertEquals("SELECT_INSTITUTION", events.get(0).getEventName());
        // An event redirect reaches the callback without finishing the activity.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPageOutsideTheFlowOpensInTheBrowserWithTheAppsPackage() throws IOException {
        // A redirect configuration with an app return address; its open_url redirect must start a
        // browser view intent.
        LinkActivity activity = open(new LinkRedirectConfiguration("link-sandbox-2", "app://link", LogLevel.WARN, List.of()));
        navigate(activity, redirects(shadowOf(webview(activity)).getLastLoadedUrl()).get("open_url"));

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser address must be the page's address with android_package set to the host's
        // package name.
        assertEquals(server.url() + "bank/login?institution=ins_1&android_package=" + activity.getPackageName(),
                browser.getDataString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void withTheFlagAndThePermissionAnSmsCodeReachesTheReceiverAndTheForm() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Declares the two SMS permissions in the app's package info and grants them, so the
        // package both requests and holds them.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[]{READ_SMS, RECEIVE_SMS};
        shadowOf(app).grantPermissions(READ_SMS, RECEIVE_SMS);
        // The "read_sms" entry is the flag this test turns on.
        LinkActivity activity = open(new LinkConfiguration("link-sandbox-3", LogLevel.WARN, List.of("read_sms")));
        navigate(activity, redirects(shadowOf(webview(activity)).getLastLoadedUrl()).get("open"));
        // The open redirect must first request READ_SMS; the test then answers itself with both
        // permissions granted under request code 1.
        assertEquals(READ_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{READ_SMS, RECEIVE_SMS}, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // An SMS-DELIVER from +15551234567: "Your code is 123456"
        String hex = "00040B915155214365F700006221612143000013D9775D0E1ABFC965507A0E8AC966B49A0D";
        // Parses the hex two characters at a time, so pdu is half as long as the string.
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // Sent as the platform's SMS_RECEIVED broadcast, with a one-element "pdus" array and the
        // "3gpp" format.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu})
                .putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();

        // The code was filled in: the form's button was clicked last.
        assertTrue(shadowOf(webview(activity)).getLastEvaluatedJavascript().contains(".click()"));
    }

    /** Opens link from a host activity through the SDK's entry, and shows the link screen it starts. */
    private static LinkActivity open(LinkConfiguration configuration) {
        // A plain activity acts as host; Link.open must start an activity for result, and its
        // intent is used to build the LinkActivity under test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Link.open(host, configuration, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Expects the web view to be the first child of the content view's first child; a layout
     * change there breaks every test in this class.
     */
    private static WebView webview(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** The redirect addresses of the page, by action (an exit with an error as "exit_error"). */
    private static Map<String, String> redirects(String pageUrl) throws IOException {
        String html = new String(new URL(pageUrl).openStream().readAllBytes(), UTF_8);
        Map<String, String> byAction = new HashMap<>();
        Matcher m = Pattern.compile("(?:href=\"|location.href=')(linkredirect://(\\w+)[^\"']*)").matcher(html);
        while (m.find()) {
            String url = m.group(1).replace("&amp;", "&");
            byAction.put(m.group(2) + (url.contains("error_code") ? "_error" : ""), url);
        }
        return byAction;
    }

    /** The link page goes to the address, as a tap on its link does. */
    private static void navigate(Activity activity, String url) {
        WebView web = webview(activity);
        // Calls the client's shouldOverrideUrlLoading directly with a main-frame GET request that
        // has a user gesture and no headers, then idles so the redirect is handled.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
