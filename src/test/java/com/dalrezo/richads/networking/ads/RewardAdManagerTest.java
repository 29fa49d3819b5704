/*
 * These tests check that the RewardAdManager singleton always reports a close to the listener
 * given to init, once per show attempt, whether no ad was ready, the ad was watched, or it failed
 * to show. The reward listener counts only rewards the ad itself grants. setUp idles the main
 * looper after init so any work init posted has run before a test begins. tearDown clears both ad
 * fields, which live on the singleton and would otherwise carry into the next test.
 */
package com.dalrezo.richads.networking.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {
    /**
     * A filled rewarded video: the user watches it to the end and closes it.
     */
    static class WatchedRewardedAd extends RewardedAd {
        /**
         * Kept so show can report dismissal or failure through the callback the manager
         * registered.
         */
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // The reward is granted before dismissal, the order of a full watch, so the test can
            // check both the reward and the close.
            listener.onUserEarnedReward(new RewardItem() {
            });
            callback.onAdDismissedFullScreenContent();
        }
    }

    private Activity activity;
    private int closed;
    private int rewards;
    /**
     * Counts each reward the manager passes on from the ad.
     */
    private final OnUserEarnedRewardListener rewardListener = item -> rewards++;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda is the close listener; its count is what every test checks for the close.
        RewardAdManager.getInstance().init(activity, () -> closed++);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The singleton keeps whatever ad a test placed, so both fields are cleared for the next
        // test.
        RewardAdManager.getInstance().rewardedAd = null;
        RewardAdManager.getInstance().rewardedInterstitialAd = null;
    }

    @Test
    public void withNoAdReadyAShowGrantsNothingAndReportsTheClose() {
        assertFalse(RewardAdManager.getInstance().isRewardReady());

        RewardAdManager.getInstance().showRewardedAd(activity, rewardListener);
        RewardAdManager.getInstance().showRewardedInterstitialAd(activity, rewardListener);

        assertEquals(0, rewards);
        // Two show calls with nothing loaded give no reward and one close for each call.
        assertEquals(2, closed);
    }

    @Test
    public void aReadyAdGrantsTheRewardThenReportsTheClose() {
        RewardAdManager.getInstance().rewardedAd = new WatchedRewardedAd();
        assertTrue(RewardAdManager.getInstance().isRewardReady());

        RewardAdManager.getInstance().showRewardedAd(activity, rewardListener);

        assertEquals(1, rewards);
        assertEquals(1, closed);
        // A shown ad is expected to be used up, so isRewardReady turns false until another ad
        // arrives.
        assertFalse(RewardAdManager.getInstance().isRewardReady());
    }

    @Test
    public void anAdThatFailsToShowStillReportsTheClose() {
        RewardAdManager.getInstance().rewardedAd = new WatchedRewardedAd() {
            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                // A failed show gives neither a reward nor a dismissal; the close count must still
                // reach 1.
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };

        RewardAdManager.getInstance().showRewardedAd(activity, rewardListener);

        assertEquals(0, rewards);
        assertEquals(1, closed);
    }
}
