/*
 * Runs the splash screen on Robolectric and checks where it hands over. With an ad already loaded,
 * the ad is shown once before StoriesActivity opens. With none loaded, the splash opens
 * StoriesActivity and finishes, and the home screen's pager and bottom labels are then checked.
 */
package com.bramerel.editor.picshotpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.ads.AdMobLoadCallback;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.InterstitialAdManagerTest;
import com.obravia.libstoryviewer.activity.StoriesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PicShotSplashTest {

    /**
     * InterstitialAdManager keeps its state in static fields, so each test resets them here.
     * Otherwise a loaded ad or a recent show time would carry into the next test.
     */
    @After
    public void tearDown() {
        InterstitialAdManager.splashLoading = false;
        InterstitialAdManager.listener = null;
        InterstitialAdManager.admobInterstitial = null;
        InterstitialAdManager.closeCallback = null;
        InterstitialAdManager.lastShowTime = 0L;
    }

    /**
     * A splash ad that has loaded shows before the home screen opens.
     */
    @Test
    public void aLoadedSplashAdShowsBeforeTheHomeScreen() {
        // Starts with no splash load in progress and no listener, whatever ran before.
        InterstitialAdManager.splashLoading = false;
        InterstitialAdManager.listener = null;
        InterstitialAdManagerTest.FilledInterstitial ad = new InterstitialAdManagerTest.FilledInterstitial();
        // Reports the ad as loaded through the load callback, which is built with a throwaway
        // activity and an ad unit name.
        new AdMobLoadCallback(Robolectric.buildActivity(Activity.class).setup().get(), "unit").onAdLoaded(ad);

        PicShotSplash splash = Robolectric.buildActivity(PicShotSplash.class).setup().get();
        // Advances the main looper's clock by one second, running tasks posted with delays up to
        // that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The ad's own counter shows it was displayed exactly once.
        assertEquals(1, ad.shows);
        assertEquals(StoriesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The launcher's loading asks the ad stand-ins for the splash ad, gets none, and hands over to
     * the home screen with its two pages, Home shown and highlighted.
     */
    @Test
    public void launcherEndsOnTheHomeScreen() {
        PicShotSplash splash = Robolectric.buildActivity(PicShotSplash.class).setup().get();
        // Runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the home screen.
        assertTrue(splash.isFinishing());

        // Built from the intent the splash sent, so the home screen gets the same extras.
        StoriesActivity home = Robolectric.buildActivity(StoriesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Two pages, starting on the first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        TextView home0 = home.findViewById(R.id.txt_home);
        TextView topic = home.findViewById(R.id.txt_topic);
        assertEquals("Home", home0.getText().toString());
        // The Home label takes colorBottomLineEnabled, while the topic label shows
        // colorBottomNavigationBarItemEnabled.
        assertEquals(home.getColor(R.color.colorBottomLineEnabled), home0.getCurrentTextColor());
        assertEquals(home.getColor(R.color.colorBottomNavigationBarItemEnabled), topic.getCurrentTextColor());
    }
}
