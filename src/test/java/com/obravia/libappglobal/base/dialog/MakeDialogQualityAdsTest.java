/*
 * Checks the save-quality dialog's three buttons against RewardAdManager and the listener the
 * editors give it. Normal saves at once. HD asks for a rewarded ad, and with none loaded it ends
 * in init's close callback, which saves in normal quality. Go-premium starts the premium screen.
 * Each button also closes the dialog.
 */
package com.obravia.libappglobal.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.obravia.appglobal.R;
import com.obravia.libappglobal.utils.ComponentNames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MakeDialogQualityAdsTest {
    private AppCompatActivity activity;
    private MakeDialogQualityAds dialog;
    /**
     * Records which save path ran, in order, so a test can tell a direct normal save from one
     * reached after the ad closes.
     */
    private final List<String> saves = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the editors answer: HD goes through a reward ad, and when the ad closes without a
        // reward the photo is saved in normal quality.
        RewardAdManager.getInstance().init(activity, () -> saves.add("normal after the ad"));
        shadowOf(Looper.getMainLooper()).idle();
        dialog = new MakeDialogQualityAds(activity);
        dialog.setListener(new MakeDialogQualityAds.QualityListener() {
            @Override
            public void clickShowReward(boolean isHigh) {
                // The isHigh flag is ignored; HD would be recorded only if the ad's reward fired.
                RewardAdManager.getInstance().showRewardedAd(activity, item -> saves.add("HD"));
            }

            @Override
            public void clickSaveNormal() {
                saves.add("normal");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), MakeDialogQualityAds.TAG);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void normalSavesNormally() {
        click(R.id.tvNormal);

        assertEquals(List.of("normal"), saves);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void hdWithNoRewardAdGoesOnInNormalQuality() {
        click(R.id.btnGetRewards);

        // No ad was loaded in this test, so no reward fires and only the close callback from init
        // saves.
        assertEquals(List.of("normal after the ad"), saves);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void goPremiumOpensThePremiumScreen() {
        click(R.id.btnGoPremium);

        // The premium screen is started by class name from ComponentNames in this app's own
        // package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComponentNames.premiumActivity, intent.getComponent().getClassName());
        assertEquals(activity.getPackageName(), intent.getComponent().getPackageName());
        assertFalse(dialog.isAdded());
    }
}
