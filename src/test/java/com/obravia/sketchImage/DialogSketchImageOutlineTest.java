/*
 * Opens the sketch outline dialog on a test photo with its cut-out mask, presses save, and checks
 * the bitmap handed to the save listener. A white line two pixels wide must lie just outside the
 * figure, the background colour must lie beyond it, and the person's own colour must stay inside.
 * The photo, colours and mask come from CutOutPhotos.
 */
package com.obravia.sketchImage;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.PERSON;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogSketchImageOutlineTest {
    /**
     * Set by the save listener; it stays null if saving never calls back, and the pixel checks
     * would then throw.
     */
    Bitmap saved;

    @Test
    public void saveHandsOnThePhotoWithALineRoundThePerson() {
        AppCompatActivity activity = EditorHost.open();
        Bitmap photo = photo(BACKGROUND);
        DialogSketchImageOutline dialog = new DialogSketchImageOutline(photo, cutOut(photo), activity, activity);
        dialog.setOnSaveListener(bitmap -> saved = bitmap);
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "SketchImage");
        idle();
        dialog.getView().findViewById(R.id.tv_save_outline).performClick();
        idle();

        // A line 2 px wide round the figure (columns 30 to 69, rows 20 to 89).
        assertEquals(Color.WHITE, saved.getPixel(28, 50));
        assertEquals(Color.WHITE, saved.getPixel(71, 50));
        assertEquals(Color.WHITE, saved.getPixel(50, 18));
        // Column 27 is three pixels left of the figure's first column, 30, just past the line at
        // columns 28 and 29, so it must keep the background.
        assertEquals(BACKGROUND, saved.getPixel(27, 50));
        assertEquals(BACKGROUND, saved.getPixel(5, 5));
        // Column 30 is the figure's first column, so the line must not cover it.
        assertEquals(PERSON, saved.getPixel(30, 50));
    }
}
