/*
 * These Robolectric tests check how InterstitialAdManager decides whether a full-screen
 * interstitial plays before the app's next step. Each test that needs an ad passes a
 * FilledInterstitial through AdMobLoadCallback.onAdLoaded, the path a real load takes, and then
 * calls showSplashWithCallback, showSplashAndClose or one of the startActivity helpers. The tests
 * then count ad shows and listener calls. The cases cover no ad, the remove-ad flag, a second show
 * within the interval, no network, starting screens, dialogs added once per tag, and a show mode
 * with no branch. Static state on InterstitialAdManager and AdConfig is reset after each test so
 * one case's ad or timing cannot leak into the next.
 */
package com.dalrezo.richads.networking.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrezo.richads.networking.utils.AdConfig;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    /**
     * A filled AdMob interstitial, as the ad network would hand one to AdMobLoadCallback: showing
     * it shows and dismisses it at once.
     */
    public static class FilledInterstitial extends InterstitialAd {
        /**
         * Kept so show can fire the callbacks that the manager registered; show needs the manager
         * to have set one before it is called.
         */
        FullScreenContentCallback callback;
        /**
         * Counts show calls, so a test can tell with 0 or 1 whether the manager let the ad
         * through.
         */
        public int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * Paid events are not part of these checks, so the listener the manager sets is dropped.
         */
        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        @Override
        public void show(Activity activity) {
            // Show is reported and then dismissal, in that order, as one full viewing would report
            // them, so the listener sees onAdShowed before onAdClosed.
            shows++;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /**
     * Counts every callback the manager makes, so a test can check that the next step runs exactly
     * once whether or not an ad appeared.
     */
    static class NextStep implements InterstitialAdManager.AdClosedListener {
        int closed;
        int showed;

        @Override
        public void onAdClosed() {
            closed++;
        }

        @Override
        public void onAdShowed() {
            showed++;
        }
    }

    private FragmentActivity activity;
    /**
     * JUnit builds a new test object for each test, so both counts start at zero in every case.
     */
    private final NextStep nextStep = new NextStep();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can show an ad and
        // start other activities.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // These fields are static and outlive a test. Clearing the ad, the last show time and the
        // pending callback, and restoring the show mode, keeps each case independent.
        InterstitialAdManager.admobInterstitial = null;
        InterstitialAdManager.lastShowTime = 0L;
        InterstitialAdManager.closeCallback = null;
        AdConfig.showMode = AdConfig.ShowMode.SHOW_OPEN_ADS.ordinal();
    }

    private FilledInterstitial loadFilledAd() {
        FilledInterstitial ad = new FilledInterstitial();
        // The ad goes through the load callback's success path rather than being written to the
        // static field directly, so the tests also cover how a loaded ad is stored.
        new AdMobLoadCallback(activity, "unit").onAdLoaded(ad);
        return ad;
    }

    @Test
    public void nextStepRunsAtOnceWhenNoAdIsReady() {
        InterstitialAdManager.showSplashWithCallback(activity, nextStep);

        assertEquals(1, nextStep.closed);
        assertEquals(0, nextStep.showed);
        // Once the listener has run, no callback may stay pending; a later dismissal would
        // otherwise call it a second time.
        assertNull(InterstitialAdManager.closeCallback);
    }

    @Test
    public void readyAdIsShownBeforeTheNextStep() {
        FilledInterstitial ad = loadFilledAd();

        InterstitialAdManager.showSplashWithCallback(activity, nextStep);

        assertEquals(1, ad.shows);
        // Both counts come from the ad's own show, which fires showed and then dismissed; the
        // manager is expected to pass each on once.
        assertEquals(1, nextStep.showed);
        assertEquals(1, nextStep.closed);
    }

    @Test
    public void adFreeUserGoesOnWithoutAnAd() {
        // The ad is loaded, but with the remove-ad preference on the manager is expected to skip
        // it and go straight to the next step.
        PrefsManager.setRemoveAd(true);
        FilledInterstitial ad = loadFilledAd();

        InterstitialAdManager.showSplashWithCallback(activity, nextStep);

        assertEquals(0, ad.shows);
        assertEquals(1, nextStep.closed);
    }

    @Test
    public void noSecondAdWithinTheInterval() {
        loadFilledAd();
        // This first show records a show time; its own NextStep keeps its counts out of the checks
        // below.
        InterstitialAdManager.showSplashWithCallback(activity, new NextStep());
        // A fresh ad is ready at once, so only the minimum interval can keep it from showing.
        FilledInterstitial second = loadFilledAd();

        InterstitialAdManager.showSplashWithCallback(activity, nextStep);

        assertEquals(0, second.shows);
        assertEquals(1, nextStep.closed);
    }

    @Test
    public void noAdWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info means getActiveNetworkInfo reports no connection, so the
        // loaded ad must not play.
        shadowOf(cm).setActiveNetworkInfo(null);
        FilledInterstitial ad = loadFilledAd();

        InterstitialAdManager.showSplashWithCallback(activity, nextStep);

        assertEquals(0, ad.shows);
        assertEquals(1, nextStep.closed);
    }

    @Test
    public void startsTheScreenAfterTheAd() {
        FilledInterstitial ad = loadFilledAd();
        Intent intent = new Intent(activity, FragmentActivity.class);

        InterstitialAdManager.startActivityWithAd(activity, intent);

        assertEquals(1, ad.shows);
        // The started intent's component shows the target screen was started once the ad had been
        // shown and dismissed.
        assertEquals(intent.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void startsTheScreenForResultWithoutAnAd() {
        Intent intent = new Intent(activity, FragmentActivity.class);

        // No ad is loaded, so the screen must start directly and still carry request code 888.
        InterstitialAdManager.startActivityForResultWithAd(activity, intent, 888);

        assertEquals(888, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void dialogIsAddedOncePerTag() {
        InterstitialAdManager.showDialogFragment(activity, activity.getSupportFragmentManager(), new DialogFragment(), "once");
        // Fragment transactions commit on the main looper; idling runs the first add so the second
        // call can find the tag.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdManager.showDialogFragment(activity, activity.getSupportFragmentManager(), new DialogFragment(), "once");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("once"));
        // A single fragment means the second call with the same tag added nothing.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void splashGoesOnWhenTheShowModeHasNoBranch() {
        AdConfig.showMode = AdConfig.ShowMode.SHOW_FB_IRON.ordinal();
        loadFilledAd();

        InterstitialAdManager.showSplashAndClose(activity, nextStep);
        // Runs main-looper tasks posted with delays of up to one second, so a delayed close on the
        // splash path still counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, nextStep.closed);
    }
}
