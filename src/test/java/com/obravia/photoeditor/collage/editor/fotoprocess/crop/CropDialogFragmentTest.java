/*
 * Tests the crop dialog on a 200x100 photo with four coloured quarters. Each test opens the dialog
 * in a crop mode, clicks controls, then saves. The listener records the bitmap and the mode, and
 * save polls the main looper because the crop runs on another thread. The colour read at known
 * pixels shows which part of the photo ended up where.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropDialogFragmentTest {
    AppCompatActivity activity;
    /** 200 by 100 in quarters: red, green above; blue, yellow below. */
    Bitmap photo;
    CropDialogFragment dialog;
    Bitmap cropped;
    CropDialogFragment.CropMode croppedMode;

    @Before
    public void makeThePhoto() {
        activity = EditorHost.open();
        int[] pixels = new int[200 * 100];
        for (int i = 0; i < pixels.length; i++) {
            // i % 200 is the column and i / 200 the row, so left means x < 100 and top means y <
            // 50.
            boolean left = i % 200 < 100, top = i / 200 < 50;
            pixels[i] = top ? (left ? Color.RED : Color.GREEN) : (left ? Color.BLUE : Color.YELLOW);
        }
        photo = Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888);
    }

    void open(CropDialogFragment.CropMode mode) {
        dialog = CropDialogFragment.newInstance(activity, (bitmap, cropMode) -> {
            cropped = bitmap;
            croppedMode = cropMode;
        }, photo, mode);
        // Runs the dialog's pending show so its views exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves and waits for the crop, which runs off the main thread. */
    void save() throws InterruptedException {
        click(R.id.imgSave);
        // Up to 100 polls of 20 ms, about two seconds. If nothing arrives, cropped stays null.
        for (int wait = 0; wait < 100 && cropped == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void freeCropHandsBackTheWholePhoto() throws InterruptedException {
        open(CropDialogFragment.CropMode.NORMAL);

        save();

        // Free crop with no change keeps the full 200x100.
        assertEquals(200, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(CropDialogFragment.CropMode.NORMAL, croppedMode);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void fixedRatioCropsTheMiddleToThatRatio() throws InterruptedException {
        open(CropDialogFragment.CropMode.NORMAL);
        // The list is measured and laid out by hand so that row 1 has a bound view holder; an
        // unbound position has none to click.
        RecyclerView ratios = dialog.getView().findViewById(R.id.fixed_ratio_list);
        ratios.measure(2000, 200);
        ratios.layout(0, 0, 2000, 200);
        // Row 1 is 1:1.
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();

        save();

        // A 1:1 crop from the middle of 200x100 keeps columns 50..149. Result (10, 10) is photo
        // (60, 10), which is red; result (90, 10) is photo (140, 10), which is green.
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(10, 10));
        assertEquals(Color.GREEN, cropped.getPixel(90, 10));
    }

    @Test
    public void rotateTurnsThePhotoAQuarterClockwise() throws InterruptedException {
        open(CropDialogFragment.CropMode.NORMAL);
        click(R.id.rotate);

        save();

        // A clockwise quarter turn maps result (x, y) back to photo (y, 99 - x). So (10, 10) comes
        // from (10, 89), which is blue, and (90, 10) comes from (10, 9), which is red.
        assertEquals(100, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(10, 10));
        assertEquals(Color.RED, cropped.getPixel(90, 10));
    }

    @Test
    public void flipsMirrorThePhoto() throws InterruptedException {
        open(CropDialogFragment.CropMode.NORMAL);
        click(R.id.h_flip);
        click(R.id.v_flip);

        save();

        // Both flips together act as a half turn: (10, 10) comes from (189, 89), which is yellow,
        // and (190, 90) comes from (9, 9), which is red.
        assertEquals(Color.YELLOW, cropped.getPixel(10, 10));
        assertEquals(Color.RED, cropped.getPixel(190, 90));
    }

    @Test
    public void cartoonModeAsksForTheFaceAndReportsItsMode() throws InterruptedException {
        open(CropDialogFragment.CropMode.CARTOON);

        // The face hint shows as soon as the dialog opens in cartoon mode, before any click.
        assertEquals(activity.getString(R.string.need_crop_face), ShadowToast.getTextOfLatestToast());
        save();
        assertEquals(CropDialogFragment.CropMode.CARTOON, croppedMode);
    }

    @Test
    public void closeHandsBackNothing() {
        open(CropDialogFragment.CropMode.NORMAL);

        click(R.id.imgClose);

        assertFalse(dialog.isAdded());
        // Close removes the dialog without calling the listener.
        assertNull(cropped);
    }
}
