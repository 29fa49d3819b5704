/*
 * Checks the drip dialog's result: after a drip style and a background are picked and saved, the
 * person stays as it was. Paint runs down below the figure in runs of different lengths, and the
 * picked background replaces the photo's own. The dialog is opened through its static show with a
 * callback that keeps the saved bitmap.
 */
package com.obravia.drip.activity;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.PERSON;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DripDialogTest {
    Bitmap saved;

    @Test
    public void paintOfTheChosenStyleRunsDownUnderThePersonOnTheChosenBackground() {
        AppCompatActivity activity = EditorHost.open();
        DripDialog dialog = DripDialog.show(activity, cutOut(photo(BACKGROUND)), bitmap -> saved = bitmap);
        idle();
        ViewGroup styles = dialog.getView().findViewById(R.id.ll_drip_styles);
        // Child 1 is the second drip style in the row; the asserted paint colour and run lengths
        // belong to that style.
        styles.getChildAt(1).performClick();
        ViewGroup backgrounds = dialog.getView().findViewById(R.id.ll_drip_backgrounds);
        // Child 1 of the background row; the test expects it to give black, checked at (5, 5)
        // outside the figure.
        backgrounds.getChildAt(1).performClick();
        dialog.getView().findViewById(R.id.tv_save_drip).performClick();
        idle();

        assertEquals(PERSON, saved.getPixel(50, 50));
        // Below the figure's last row (89): the second drip picture's green, a short run in
        // column 33, a long one in column 50.
        assertEquals(Color.rgb(30, 200, 120), saved.getPixel(33, 90));
        // Row 99 in column 33 is already past the short run's end, so the black background shows
        // there, while column 50's longer run still reaches row 99.
        assertEquals(Color.BLACK, saved.getPixel(33, 99));
        assertEquals(Color.rgb(30, 200, 120), saved.getPixel(50, 99));
        assertEquals(Color.BLACK, saved.getPixel(5, 5));
    }
}
