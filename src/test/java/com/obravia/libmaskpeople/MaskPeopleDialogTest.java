/*
 * Tests the mask editor dialog on a 100 by 100 photo whose cut-out keeps only the left half
 * (columns 0 to 49). The editor is laid out at 200 by 200, so touches are given in photo pixels
 * and doubled to view pixels. A brush stroke adds the photo back into the mask, and an eraser
 * stroke removes it. Done returns the masked bitmap through onMaskResult, while close or back
 * reports onMaskCancel without a result; each path dismisses the dialog.
 */
package com.obravia.libmaskpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaskPeopleDialogTest {
    static final int PHOTO = Color.rgb(200, 150, 100);

    AppCompatActivity activity;
    MaskPeopleDialog dialog;
    Bitmap result;
    boolean cancelled;

    @Before
    public void showDialogOnAPersonCutFromItsLeftHalf() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        int[] cut = new int[100 * 100];
        // i % 100 is the column, so columns 0 to 49 take the photo colour and 50 to 99 stay clear;
        // i = 150, for example, is column 50 and stays transparent.
        for (int i = 0; i < cut.length; i++) cut[i] = i % 100 < 50 ? PHOTO : Color.TRANSPARENT;
        dialog = new MaskPeopleDialog(activity, Bitmap.createBitmap(cut, 100, 100, Bitmap.Config.ARGB_8888), photo, 2);
        dialog.setListener(new MaskPeopleDialog.OnMaskListener() {
            @Override
            public void onMaskResult(Bitmap bitmap) {
                result = bitmap;
            }

            @Override
            public void onMaskCancel() {
                cancelled = true;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "MASK_PEOPLE_CUT");
        shadowOf(Looper.getMainLooper()).idle();
        MaskView view = dialog.maskView;
        // Lays the editor out at a known size: 200 by 200 shows the photo at twice its size.
        view.measure(200, 200);
        view.layout(0, 0, 200, 200);
    }

    /** A stroke of the finger across the photo, from one photo pixel to another. */
    void stroke(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        MaskView view = dialog.maskView;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX * 2, fromY * 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX * 2, toY * 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX * 2, toY * 2, 0));
    }

    void done() {
        dialog.getView().findViewById(R.id.tv_done_mask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void brushAddsToTheMask() {
        // A brush down column 70, in the cleared right half, from row 20 to row 80.
        stroke(70, 20, 70, 80);
        done();

        assertEquals(PHOTO, result.getPixel(70, 50));
        // Column 20 was already in the mask, and column 95 was never painted, so those two pixels
        // show the brush adds to the mask without spreading.
        assertEquals(PHOTO, result.getPixel(20, 50));
        assertEquals(0, Color.alpha(result.getPixel(95, 50)));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void eraserTakesFromTheMask() {
        dialog.getView().findViewById(R.id.tv_eraser_mask).performClick();
        // Column 20 is inside the original left half; column 40 lies 20 photo pixels away, outside
        // the stroke, and must stay.
        stroke(20, 10, 20, 90);
        done();

        assertEquals(0, Color.alpha(result.getPixel(20, 50)));
        assertEquals(PHOTO, result.getPixel(40, 50));
    }

    @Test
    public void closeHandsBackNothing() {
        dialog.getView().findViewById(R.id.tv_close_mask).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cancelled);
        assertNull(result);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void backHandsBackNothing() {
        // Back goes through the same cancel report as the close button, and hands back no result.
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cancelled);
        assertFalse(dialog.isAdded());
    }
}
