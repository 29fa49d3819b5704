/*
 * Tests the beauty dialog. Save first shows an interstitial ad, then the dialog hands back skin
 * that is brighter and less grainy, and closes. A dialog restored by the host is expected to be
 * removed. The @After step clears the ad manager's static fields so no loaded ad or show time
 * leaks into another test.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.beauty;

import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.host;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.idle;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.AdMobLoadCallback;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.InterstitialAdManagerTest;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.main.activity.EditorHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class BeautyDialogTest {
    Bitmap saved;

    /**
     * These are static, so a loaded ad or a recent show time would otherwise still be there in
     * later tests.
     */
    @After
    public void noAdLeft() {
        InterstitialAdManager.admobInterstitial = null;
        InterstitialAdManager.lastShowTime = 0L;
    }

    /** Mean brightness and mean difference between neighbours (the grain) of the skin. */
    static double[] brightnessAndGrain(Bitmap bitmap) {
        // Brightness adds red and green, so its mean ranges over 0..510. Grain uses only green,
        // compared with the left neighbour; x starts at 1, so for 80x80 n = 80 * 79 = 6320.
        double brightness = 0;
        double grain = 0;
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 1; x < bitmap.getWidth(); x++, n++) {
                brightness += Color.red(bitmap.getPixel(x, y)) + Color.green(bitmap.getPixel(x, y));
                grain += Math.abs(Color.green(bitmap.getPixel(x, y)) - Color.green(bitmap.getPixel(x - 1, y)));
            }
        }
        return new double[]{brightness / n, grain / n};
    }

    @Test
    public void saveGoesThroughTheAdThenSmoothsAndBrightensTheSkin() throws InterruptedException {
        AppCompatActivity activity = host();
        Random random = new Random(7);
        int[] pixels = new int[80 * 80];
        for (int i = 0; i < pixels.length; i++) {
            // grain is 0..29 from seed 7. For example, grain 10 gives rgb(205, 150, 120), so green
            // varies over 140..169 and gives the photo its grain.
            int grain = random.nextInt(30);
            pixels[i] = Color.rgb(200 + grain / 2, 140 + grain, 110 + grain);
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 80, 80, Bitmap.Config.ARGB_8888);
        BeautyDialog dialog = BeautyDialog.show(activity, photo, bitmap -> saved = bitmap);
        idle();
        InterstitialAdManagerTest.FilledInterstitial ad = new InterstitialAdManagerTest.FilledInterstitial();
        // Reporting a filled interstitial as loaded gives the dialog an ad to show on Save;
        // nothing is saved by loading alone.
        new AdMobLoadCallback(activity, "unit").onAdLoaded(ad);
        assertNull(saved);

        dialog.getView().findViewById(R.id.imgSave).performClick();
        // The result arrives only after the ad and the processing, so the main looper is run until
        // the listener fires.
        waitFor(() -> saved != null);

        assertEquals(1, ad.shows);
        double[] before = brightnessAndGrain(photo);
        double[] after = brightnessAndGrain(saved);
        // Mean brightness must rise by more than 10 and neighbour grain must drop below half its
        // former value.
        assertTrue(after[0] > before[0] + 10);
        assertTrue(after[1] < before[1] / 2);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aDialogBroughtBackWithoutItsPhotoCloses() {
        // The photo is set only on this instance before the host is restored; afterwards, no
        // fragment may remain under TAG.
        BeautyDialog dialog = new BeautyDialog();
        dialog.bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);

        AppCompatActivity restored = EditorHost.restoreWith(activity -> dialog, BeautyDialog.TAG);

        assertNull(restored.getSupportFragmentManager().findFragmentByTag(BeautyDialog.TAG));
    }
}
