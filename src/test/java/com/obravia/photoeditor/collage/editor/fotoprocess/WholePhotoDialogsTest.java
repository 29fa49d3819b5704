/*
 * Robolectric tests for the whole-photo tools: each test opens a dialog on the host activity from
 * ToolDialogs, clicks its controls by view id and checks the bitmap that the dialog's listener
 * stores in saved. The helpers build seeded grey noise, measure the red-channel spread and measure
 * the run of equal pixels in row 0, so the assertions compare numbers instead of images. JUnit
 * makes a new instance for each test, so activity and saved never carry over between tests.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess;

import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.gradient;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.host;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.idle;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libenhancer.EnhancePhotoDialog;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.main.activity.EditorHost;
import com.obravia.photoeditor.collage.main.activity.PixelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** The tools that change the whole photo at once. */
@RunWith(RobolectricTestRunner.class)
public class WholePhotoDialogsTest {
    /**
     * One host activity per test, built when the instance is created, so each dialog opens on a
     * fresh fragment manager.
     */
    final AppCompatActivity activity = host();
    /**
     * Stays null until a listener fires; the enhancer test relies on that to show that Close hands
     * nothing on.
     */
    Bitmap saved;

    /**
     * The fixed seed 3 gives the same pixels on every run. Grey levels run from low to low + range
     * - 1, so noisy(100, 50) gives values 100..149 and a red spread of at most 49.
     */
    static Bitmap noisy(int low, int range) {
        Random random = new Random(3);
        int[] pixels = new int[60 * 60];
        for (int i = 0; i < pixels.length; i++) {
            int v = low + random.nextInt(range);
            pixels[i] = Color.rgb(v, v, v);
        }
        return Bitmap.createBitmap(pixels, 60, 60, Bitmap.Config.ARGB_8888);
    }

    /** The spread (max - min) of the red channel. */
    static int range(Bitmap bitmap) {
        // The two start at opposite ends of 0..255, so the first pixel sets both of them.
        int min = 255;
        int max = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                min = Math.min(min, Color.red(bitmap.getPixel(x, y)));
                max = Math.max(max, Color.red(bitmap.getPixel(x, y)));
            }
        }
        // A single-colour bitmap gives 0.
        return max - min;
    }

    /** Length of the run of equal pixels at the start of row 0. */
    static int firstBlock(Bitmap bitmap) {
        // Starts at 1 because pixel 0 always matches itself. A row that is all one colour returns
        // the full width, and a 1-pixel-wide bitmap returns 1.
        int x = 1;
        while (x < bitmap.getWidth() && bitmap.getPixel(x, 0) == bitmap.getPixel(0, 0)) x++;
        return x;
    }

    @Test
    public void instaSavesASquareWithTheWholePhotoOverBlurredBorders() {
        // i % 4 < 2 gives two black columns, then two white, repeating. Because 120 is a multiple
        // of 4, every row starts on black, so the stripes are vertical. Blurring them with radius
        // 5 mixes them toward mid grey.
        int[] stripes = new int[120 * 60];
        for (int i = 0; i < stripes.length; i++) stripes[i] = i % 4 < 2 ? Color.BLACK : Color.WHITE;
        Bitmap photo = Bitmap.createBitmap(stripes, 120, 60, Bitmap.Config.ARGB_8888);
        InstaDialog dialog = InstaDialog.show(activity, b -> saved = b, photo, FilterUtils.blur(photo, 5f));
        idle();
        dialog.getView().findViewById(R.id.imgSave).performClick();

        // The 120x60 photo is centred in a 120x120 square, with (120 - 60) / 2 = 30 rows of border
        // above it. Photo row 0 lands on row 30 and row 59 on row 89.
        assertEquals(120, saved.getWidth());
        assertEquals(120, saved.getHeight());
        for (int x = 0; x < 120; x++) {
            assertEquals(photo.getPixel(x, 0), saved.getPixel(x, 30));
            assertEquals(photo.getPixel(x, 59), saved.getPixel(x, 89));
            // Row 10 lies in the top border, which should be the blurred stripes: neither black
            // nor white, so red must stay strictly between 60 and 195.
            int border = Color.red(saved.getPixel(x, 10));
            assertTrue(border > 60 && border < 195);
        }
    }

    @Test
    public void pixelBlocksGrowWithTheSliderAndSaveHandsThemOn() {
        // Block size follows the slider as progress + 1: progress 4 gives blocks of 5 and progress
        // 19 gives blocks of 20.
        PixelDialog dialog = PixelDialog.show(activity, gradient(100, 100), activity, b -> saved = b);
        idle();
        SeekBar size = dialog.getView().findViewById(R.id.seekbar_pixel);
        size.setProgress(4);
        // shown reads the bitmap the preview ImageView currently displays.
        assertEquals(5, firstBlock(shown(dialog.getView().findViewById(R.id.preview))));
        size.setProgress(19);
        dialog.getView().findViewById(R.id.imgSave).performClick();

        assertEquals(20, firstBlock(saved));
    }

    @Test
    public void eachMirrorLayoutReflectsOneHalfOntoTheOther() {
        // 40x30, so a reflection maps x to 39 - x or y to 29 - y.
        Bitmap photo = gradient(40, 30);
        MirrorImageDialog dialog = MirrorImageDialog.show(activity, photo, activity, b -> saved = b);
        idle();
        ImageView preview = dialog.getView().findViewById(R.id.preview);
        // The loop index is compared with MirrorImageDialog.RIGHT and BOTTOM, so this array's
        // order must match those constants.
        int[] ids = {R.id.tv_mirror_left, R.id.tv_mirror_right, R.id.tv_mirror_top, R.id.tv_mirror_bottom};
        for (int mode = 0; mode < 4; mode++) {
            dialog.getView().findViewById(ids[mode]).performClick();
            Bitmap mirrored = shown(preview);
            // A pixel of the kept half, and its reflection.
            int x = mode == MirrorImageDialog.RIGHT ? 35 : 5;
            // The bottom layout keeps the lower half, so the sample moves to row 25. The other
            // layouts sample row 5.
            int y = mode == MirrorImageDialog.BOTTOM ? 25 : 5;
            // Modes 0 and 1 reflect across the vertical centre line (x = 5 maps to 34) and keep
            // the row. Modes 2 and 3 reflect across the horizontal one (y = 25 maps to 4) and keep
            // the column.
            int rx = mode < 2 ? 39 - x : x;
            int ry = mode < 2 ? y : 29 - y;
            assertEquals(photo.getPixel(x, y), mirrored.getPixel(x, y));
            assertEquals(photo.getPixel(x, y), mirrored.getPixel(rx, ry));
        }
        dialog.getView().findViewById(R.id.imgSave).performClick();
        // The last layout clicked was bottom, so the saved bitmap carries photo row 25 reflected
        // onto row 4.
        assertEquals(photo.getPixel(5, 25), saved.getPixel(5, 4));
    }

    @Test
    public void enhancerStretchesTheContrastAndCloseHandsNothingOn() {
        // The input spread is at most 49 (values 100..149), far below the 200 that the enhanced
        // result must exceed.
        Bitmap photo = noisy(100, 50);
        // Close runs first, on its own dialog, while saved is still null; only the second pass,
        // Save, fills it.
        for (int id : new int[]{R.id.imgClose, R.id.imgSave}) {
            EnhancePhotoDialog dialog = new EnhancePhotoDialog(activity, photo);
            dialog.setListener(b -> saved = b);
            FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "enhancePhotoDialog");
            idle();
            dialog.getView().findViewById(id).performClick();
            idle();
            if (id == R.id.imgClose) assertNull(saved);
        }

        // saved comes from the Save pass.
        assertTrue(range(saved) > 200);
    }

    @Test
    public void anEnhancerBroughtBackWithoutItsPhotoCloses() {
        // The test expects that when the host is restored, no fragment stays under the dialog's
        // tag.
        AppCompatActivity restored = EditorHost.restoreWith(a -> new EnhancePhotoDialog(a, noisy(100, 50)), "enhancePhotoDialog");

        assertNull(restored.getSupportFragmentManager().findFragmentByTag("enhancePhotoDialog"));
    }
}
