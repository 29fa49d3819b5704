/*
 * Checks that PrefsManager's flags and save folder start at their defaults in fresh preferences
 * and read back each value written, and that setting the save path also changes
 * ComponentNames.savePath.
 */
package com.dalrezo.richads.networking.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obravia.libappglobal.utils.ComponentNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    @Test
    public void flagsAndSaveFolderReadBackWhatWasWritten() {
        assertFalse(PrefsManager.isPremiumUser());
        assertFalse(PrefsManager.isRemoveAd());
        assertFalse(PrefsManager.isRewarded());
        assertTrue(PrefsManager.isFirstRun());
        // Until a path is set, the default save path comes from ComponentNames.defaultSavePath.
        assertEquals(ComponentNames.defaultSavePath, PrefsManager.getSavePath());

        PrefsManager.setPremium(true);
        PrefsManager.setRemoveAd(true);
        PrefsManager.setRewarded(true);
        PrefsManager.setFirstRun(false);
        PrefsManager.setSavePath("/sdcard/Pictures/Mine");

        assertTrue(PrefsManager.isPremiumUser());
        assertTrue(PrefsManager.isRemoveAd());
        assertTrue(PrefsManager.isRewarded());
        assertFalse(PrefsManager.isFirstRun());
        assertEquals("/sdcard/Pictures/Mine", PrefsManager.getSavePath());
        // The static field on ComponentNames is expected to change along with the stored
        // preference.
        assertEquals("/sdcard/Pictures/Mine", ComponentNames.savePath);
    }
}
