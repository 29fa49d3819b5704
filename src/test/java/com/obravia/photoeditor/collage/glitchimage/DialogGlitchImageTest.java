/*
 * Tests the glitch dialog, which shifts a photo's red and blue apart by an angle and a distance,
 * blends them by a fade, and hands the result back through OnBackClickListener. The photo is a
 * white column on black, so each layer's shift shows up as a coloured column at a place that can
 * be worked out, and tests set the sliders directly, then read pixels of the layer bitmaps and of
 * the saved bitmap. Further tests cover leaving without saving, surviving an activity rebuild, and
 * a dialog restored without its photo.
 */
package com.obravia.photoeditor.collage.glitchimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditImageActivity;
import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogGlitchImageTest {
    DialogGlitchImage dialog;
    Bitmap glitched;
    boolean back;

    /**
     * As the editor's glitch task opens it, on a white column on black, 320 by 320 (as wide as the
     * test screen, so it keeps its size): columns 150 to 169.
     */
    @Before
    public void open() {
        AppCompatActivity activity = EditorHost.open();
        Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        for (int y = 0; y < 320; y++) {
            for (int x = 150; x < 170; x++) photo.setPixel(x, y, Color.WHITE);
        }
        dialog = new DialogGlitchImage(activity, activity, photo);
        dialog.setListener(new DialogGlitchImage.OnBackClickListener() {
            @Override
            public void onBack() {
                back = true;
            }

            @Override
            public void onEffectApplied(Bitmap bitmap) {
                glitched = bitmap;
            }
        });
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "glitchImage");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Setting a SeekBar's progress from code fires its change listener, so the dialog redraws as
     * it would when dragged.
     */
    void slide(int id, int progress) {
        ((SeekBar) dialog.rootView.findViewById(id)).setProgress(progress);
    }

    int layer(int id, int x, int y) {
        // Reads one pixel of the bitmap shown in the ImageView with the given id.
        return ((BitmapDrawable) ((ImageView) dialog.rootView.findViewById(id)).getDrawable()).getBitmap().getPixel(x, y);
    }

    void click(int id) {
        dialog.rootView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slidersSplitRedAndBlueAndSaveHandsBackTheGlitch() {
        // Angle 0 with distance 40 shifts sideways: red moves the column from 150 to 169 over to
        // 190 to 209, and blue moves it to 110 to 129.
        slide(R.id.sb_angle, 0);
        slide(R.id.sb_distance, 40);
        slide(R.id.sb_fade, 100);

        // The red layer shows the column 40 pixels to the right, the blue one 40 to the left.
        assertEquals(Color.RED, layer(R.id.img_red, 195, 100));
        assertEquals(Color.BLACK, layer(R.id.img_red, 160, 100));
        assertEquals(Color.BLUE, layer(R.id.img_blue, 115, 100));
        // The unshifted layer shows the column green at its own place.
        assertEquals(Color.GREEN, layer(R.id.img_origin, 160, 100));

        click(R.id.img_save_glitch);

        assertEquals(Color.RED, glitched.getPixel(195, 100));
        assertEquals(Color.GREEN, glitched.getPixel(160, 100));
        assertEquals(Color.BLUE, glitched.getPixel(115, 100));
        // Column 60 lies outside all three columns, so it stays black.
        assertEquals(Color.BLACK, glitched.getPixel(60, 100));
        // Saving also dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void angleTurnsTheSplitAndFadeKeepsSomeOfThePhoto() {
        slide(R.id.sb_angle, 90);
        slide(R.id.sb_distance, 30);
        slide(R.id.sb_fade, 50);

        click(R.id.img_save_glitch);

        // At 90 degrees the red moves up and the blue down, so the column keeps its place; half
        // of its red and blue stay in it, and the moved halves fill them up again, but where
        // nothing moved in: at the top no blue came, at the bottom no red.
        assertRgb(255, 255, 255, glitched.getPixel(160, 100));
        // 127 is half of 255, the share a fade of 50 keeps, within assertRgb's tolerance of one.
        assertRgb(255, 255, 127, glitched.getPixel(160, 10));
        assertRgb(127, 255, 255, glitched.getPixel(160, 310));
    }

    static void assertRgb(int red, int green, int blue, int colour) {
        // Each channel may be off by one, which allows for rounding in the blend.
        assertEquals(red, Color.red(colour), 1);
        assertEquals(green, Color.green(colour), 1);
        assertEquals(blue, Color.blue(colour), 1);
    }

    @Test
    public void backHandsBackNothing() {
        // Back calls only onBack, so no bitmap reaches the listener.
        click(R.id.img_back_glitch);

        assertTrue(back);
        assertNull(glitched);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void afterARotationTheToolShowsAgain() {
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class).setup();
        AppCompatActivity activity = controller.get();
        dialog = new DialogGlitchImage(activity, activity, Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "glitchImage");
        shadowOf(Looper.getMainLooper()).idle();

        // After the activity is rebuilt, the dialog must still be showing, with rootView still
        // being its view.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertSame(dialog.rootView, dialog.getView());
    }

    @Test
    public void aToolBroughtBackWithoutItsPhotoCloses() {
        // The fragment manager brings the tool back under the tag glitchImage without the photo it
        // was built with, and the tool is expected to remove itself.
        AppCompatActivity restored = EditorHost.restoreWith(a -> new DialogGlitchImage(a, a, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), "glitchImage");

        assertNull(restored.getSupportFragmentManager().findFragmentByTag("glitchImage"));
    }
}
