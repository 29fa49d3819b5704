/*
 * Checks that an AdjustBarView listener hears only changes the user makes. Progress and padding
 * set from code stay silent, slides on either seek bar report their new value, and each click on
 * the padding button flips the switch and reports its new state.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdjustBarViewTest {

    @Test
    public void onlyTheUsersMovesAreReportedAndTheSwitchFlips() {
        AdjustBarView bar = new AdjustBarView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        bar.setAdjustBarProgressListener(new AdjustBarView.AdjustListener() {
            @Override
            public void onRoundProgress(int progress) {
                calls.add("round " + progress);
            }

            @Override
            public void onPaddingModelToggled(boolean isOn) {
                calls.add("padding " + isOn);
            }

            @Override
            public void onInnerProgress(int progress) {
                calls.add("inner " + progress);
            }
        });

        // These two setters and setSelectPaddingModel below must not reach the listener, since the
        // expected call list has no entry for 30, 60 or the first switch change.
        bar.setSeekBarInProgress(30);
        bar.setSeekRoundBarProgress(60);
        FreeStyleCollageActivityTest.slide(bar.innerSeekBar, 40);
        FreeStyleCollageActivityTest.slide(bar.roundSeekBar, 70);
        // Ending a touch on the round bar must not report a second time: the list holds "round 70"
        // only once.
        shadowOf(bar.roundSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(bar.roundSeekBar);
        // The switch starts on, set silently, so the first click reports false and the second one
        // reports true.
        bar.setSelectPaddingModel(true);
        bar.paddingModelButton.performClick();
        bar.paddingModelButton.performClick();

        assertEquals(List.of("inner 40", "round 70", "padding false", "padding true"), calls);
        // innerProgress is static, so it holds the last user value, 40 rather than the 30 set from
        // code, for every bar and across tests.
        assertEquals(40, AdjustBarView.innerProgress);
    }
}
