/*
 * Covers the remove-ads offer dialog together with RewardAdManager. The setup records each choice
 * the dialog makes (isHigh), then shows a rewarded ad or a rewarded interstitial the way the
 * editor tools do, counting rewards and the close callback given to init. With no ad loaded the
 * button offers the video, and tapping it chooses the interstitial path, which gives no reward and
 * reaches the close callback. With a fake ad loaded the button counts down and picks the rewarded
 * ad once time runs out, unless back or cancel closes the dialog first.
 */
package com.obravia.libappglobal.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.obravia.appglobal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MakeDialogCheckRemoveAdsTest {
    private AppCompatActivity activity;
    private MakeDialogCheckRemoveAds dialog;
    /**
     * Each entry is the isHigh value the dialog passed, so an empty list means no choice was made.
     */
    private final List<Boolean> choices = new ArrayList<>();
    private int rewards;
    /**
     * Counts runs of the callback passed to init, which the no-ad case expects once.
     */
    private int closed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Idling after init lets any work posted during init run before the dialog is built.
        RewardAdManager.getInstance().init(activity, () -> closed++);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = new MakeDialogCheckRemoveAds(activity);
        // As the editor tools answer the offer: the chosen kind of reward ad is shown.
        OnUserEarnedRewardListener rewardListener = item -> rewards++;
        dialog.setRewardListener(isHigh -> {
            choices.add(isHigh);
            if (isHigh) {
                RewardAdManager.getInstance().showRewardedAd(activity, rewardListener);
            } else {
                RewardAdManager.getInstance().showRewardedInterstitialAd(activity, rewardListener);
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the fake ad that readyAd stores on the manager getInstance returns, so the next
        // test starts with no ad loaded.
        RewardAdManager.getInstance().rewardedAd = null;
    }

    private void show() {
        dialog.show(activity.getSupportFragmentManager(), "remove_ads");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A loaded rewarded ad that rewards as soon as it is shown. */
    private void readyAd() {
        // A RewardedAd subclass that ignores the content callback and calls the reward listener
        // with a null item straight away. This lets a test reach the reward without a real ad.
        RewardAdManager.getInstance().rewardedAd = new RewardedAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                listener.onUserEarnedReward(null);
            }
        };
    }

    private TextView text(int id) {
        return dialog.getView().findViewById(id);
    }

    @Test
    public void watchingWithNoAdReadyGivesNoRewardAndTheCallerGoesOn() {
        show();
        assertEquals(activity.getString(R.string.dialog_check_premium_title_global), text(R.id.dialog_confirm_title).getText().toString());
        assertEquals(activity.getString(R.string.content_check_remove_ads), text(R.id.dialog_confirm_content).getText().toString());
        assertEquals(activity.getString(R.string.dalrezo_photo_save), text(R.id.btnGetRewards).getText().toString());

        dialog.getView().findViewById(R.id.layoutWatchAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // false means the interstitial path was taken; with nothing loaded it gives no reward and
        // ends in the close callback.
        assertEquals(List.of(false), choices);
        assertEquals(0, rewards);
        assertEquals(1, closed);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelClosesWithoutAChoice() {
        show();
        text(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
        assertTrue(choices.isEmpty());
    }

    @Test
    public void withAnAdReadyTheCountdownChoosesTheRewardWhenNobodyTaps() {
        readyAd();
        show();
        // The button counts down instead of offering the video.
        assertNotEquals(activity.getString(R.string.dalrezo_photo_save), text(R.id.btnGetRewards).getText().toString());

        // Six seconds on the looper lets the countdown run out, and the dialog then chooses the
        // high reward by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(List.of(true), choices);
        assertEquals(1, rewards);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void backDuringTheCountdownMakesNoChoice() {
        readyAd();
        show();
        // Back during the countdown must stop it: even after the same six seconds, no choice is
        // made and no reward is given.
        dialog.getDialog().onBackPressed();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(choices.isEmpty());
        assertEquals(0, rewards);
        assertFalse(dialog.isAdded());
    }
}
