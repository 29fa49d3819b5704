/*
 * Runs the sketch dialog once for each tab on the same test photo and cut-out, saves through its
 * button, and returns what the listener received. The sketch tab must give a grey image on white,
 * with darker strokes along the figure's edge. The keep-person tab must keep the person's colour
 * on a white background.
 */
package com.obravia.sketchpencil.cartoon.sketch.common.view;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.PERSON;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SketchDialogTest {
    Bitmap saved;

    /**
     * Opens a fresh host activity on every call, so the two runs share no dialog; the listener
     * overwrites saved, so the bitmap returned is the one from this run.
     */
    Bitmap sketchAndSave(int tab) {
        AppCompatActivity activity = EditorHost.open();
        Bitmap photo = photo(BACKGROUND);
        SketchDialog dialog = SketchDialog.show(activity, photo, bitmap -> saved = bitmap, cutOut(photo), tab);
        idle();
        dialog.getView().findViewById(R.id.tv_save_sketch).performClick();
        idle();
        return saved;
    }

    @Test
    public void theSketchIsGreyStrokesOnWhiteAndTheOtherTabKeepsThePersonInColour() {
        Bitmap sketch = sketchAndSave(SketchDialog.TAB_SKETCH);
        int darkest = 255;
        // Scans row 50 across all 100 columns; every pixel must have equal red, green and blue,
        // and darkest keeps the lowest red value found.
        for (int x = 0; x < 100; x++) {
            int p = sketch.getPixel(x, 50);
            assertEquals(Color.red(p), Color.green(p));
            assertEquals(Color.red(p), Color.blue(p));
            darkest = Math.min(darkest, Color.red(p));
        }
        assertEquals(Color.WHITE, sketch.getPixel(5, 5));
        // (50, 50) lies inside the figure, so on the sketch tab the interior must be white and not
        // the person's colour.
        assertEquals(Color.WHITE, sketch.getPixel(50, 50));
        // The stroke along the figure's edge.
        assertTrue(darkest < 240);

        Bitmap kept = sketchAndSave(SketchDialog.TAB_KEEP_PERSON);
        assertEquals(PERSON, kept.getPixel(50, 50));
        assertEquals(Color.WHITE, kept.getPixel(5, 5));
    }
}
