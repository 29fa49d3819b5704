/*
 * Checks the portrait tool on a cut-out photo opened from the editor. The third colour swatch is
 * chosen, the dialog's result at that moment is kept, blur is set to zero and save is pressed. The
 * saved bitmap must keep the person's colour in the middle and show the plain chosen tint beside
 * the person and in the corner. The result kept before blur went to zero must still differ from
 * the tint beside the person.
 */
package com.obravia.photoeditor.collage.portrait.activity;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.PERSON;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortraitDialogTest {
    Bitmap saved;

    @Test
    public void theSharpPersonStandsOnTheChosenTintWithAGlowBehind() {
        AppCompatActivity activity = EditorHost.open();
        PortraitDialog dialog = PortraitDialog.show(activity, cutOut(photo(BACKGROUND)), bitmap -> saved = bitmap);
        idle();
        ViewGroup colours = dialog.getView().findViewById(R.id.ll_portrait_colors);
        colours.getChildAt(2).performClick();
        // Read straight after the swatch click, while the blur slider still has its starting
        // value, so this is the version with the glow.
        Bitmap glowing = dialog.result;
        ((SeekBar) dialog.getView().findViewById(R.id.sb_portrait_blur)).setProgress(0);
        dialog.getView().findViewById(R.id.tv_save_portrait).performClick();
        idle();

        assertEquals(PERSON, saved.getPixel(50, 50));
        assertEquals(PortraitDialog.COLOURS[2], saved.getPixel(27, 50));
        assertEquals(PortraitDialog.COLOURS[2], saved.getPixel(2, 2));
        assertEquals(PERSON, glowing.getPixel(50, 50));
        // At column 27 the zero-blur save shows plain tint, so a different pixel here in the
        // earlier result is the glow.
        assertNotEquals(PortraitDialog.COLOURS[2], glowing.getPixel(27, 50));
    }
}
