/*
 * Drives the double exposure dialog the way the editor does: it opens on a photo and its cut-out
 * person, and a listener records what the dialog reports. One test asks for a second picture,
 * hands one back, saves, and checks that the picture fills the person while the background stays.
 * The other cancels the dialog as the back key would and checks the cancel report.
 */
package com.obravia.doubleexposuremodule.activity;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleExposureDialogTest {
    /**
     * Set by the listener; JUnit makes a new test instance for each test, so these start null or
     * false every time.
     */
    Bitmap saved;
    boolean pickAsked;
    boolean cancelled;

    /** Opens the dialog on a photo and its cut-out, as the editor does, recording what it reports. */
    DoubleExposureDialog show() {
        AppCompatActivity activity = EditorHost.open();
        Bitmap photo = photo(BACKGROUND);
        DoubleExposureDialog dialog = new DoubleExposureDialog(activity, activity, photo, cutOut(photo));
        dialog.setListener(new DoubleExposureDialog.DoubleExposureListener() {
            @Override
            public void onDoubleSaved(Bitmap bitmap) {
                saved = bitmap;
            }

            @Override
            public void onCancelDoubleExposure() {
                cancelled = true;
            }

            @Override
            public void startPicker(int position) {
                pickAsked = true;
            }
        });
        InterstitialAdManager.showDialogFragment(activity, activity.getSupportFragmentManager(), dialog, DoubleExposureDialog.TAG);
        idle();
        return dialog;
    }

    @Test
    public void thePickedPictureShowsInsideThePersonOnly() {
        DoubleExposureDialog dialog = show();
        // The pick button only asks the editor for a picture through startPicker; the dialog
        // receives nothing until setOverlayImage is called.
        dialog.getView().findViewById(R.id.tv_pick_double).performClick();
        assertTrue(pickAsked);
        // The editor hands the picked picture back.
        Bitmap second = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        second.eraseColor(Color.GREEN);
        // Stands in for the editor's answer to startPicker.
        dialog.setOverlayImage(second);
        ((SeekBar) dialog.getView().findViewById(R.id.sb_double_opacity)).setProgress(100);
        dialog.getView().findViewById(R.id.tv_save_double).performClick();
        idle();

        // (50, 50) lies inside the person, so it takes the green picture; (5, 5) lies outside, so
        // it keeps the photo's background colour.
        assertEquals(Color.GREEN, saved.getPixel(50, 50));
        assertEquals(BACKGROUND, saved.getPixel(5, 5));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theBackKeyCancelsLikeClose() {
        DoubleExposureDialog dialog = show();
        // cancel() is what the back key triggers on a dialog, so this follows the same path as the
        // back key and reports through onCancelDoubleExposure.
        dialog.requireDialog().cancel();
        idle();

        assertTrue(cancelled);
        assertFalse(dialog.isAdded());
    }
}
