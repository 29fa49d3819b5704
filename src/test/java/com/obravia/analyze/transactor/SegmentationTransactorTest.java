/*
 * These tests run SegmentationTransactor with the ML Kit body segmentation setting on small
 * generated bitmaps. segment wires a listener, fills label 0 with transparency, calls analyze and
 * idles the main looper so the result is delivered. A bitmap with a plain figure must come back
 * with the figure's pixels kept and the background cleared. A blank bitmap must make the
 * transactor call onFailed and hand back no bitmap.
 */
package com.obravia.analyze.transactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SegmentationTransactorTest {
    /**
     * Two clearly different colours let the checks tell figure pixels from background pixels by
     * exact value.
     */
    static final int BACKGROUND = Color.rgb(40, 120, 60);
    static final int FIGURE = Color.rgb(230, 170, 120);

    static class Result implements SegmentationTransactor.SegmentationListener {
        Bitmap bitmap;
        boolean failed;

        @Override
        public void onSuccess(Bitmap newBitmap) {
            bitmap = newBitmap;
        }

        @Override
        public void onFailed() {
            failed = true;
        }
    }

    /** A plain figure (columns 10 to 29, rows 15 to 44) on a plain background, 40 by 60. */
    static Bitmap figurePicture() {
        int[] pixels = new int[40 * 60];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are in row-major order, 40 per row. For example, i = 1210 gives x = 10 and y
            // = 30, which falls inside the figure.
            int x = i % 40, y = i / 40;
            pixels[i] = x >= 10 && x < 30 && y >= 15 && y < 45 ? FIGURE : BACKGROUND;
        }
        return Bitmap.createBitmap(pixels, 40, 60, Bitmap.Config.ARGB_8888);
    }

    static Result segment(Bitmap picture) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG).create();
        // Label 0 is the background: it is filled with transparency, so the person comes out cut.
        SegmentationTransactor transactor = new SegmentationTransactor(RuntimeEnvironment.getApplication(), setting, picture, 0);
        transactor.setFillColor(Color.TRANSPARENT);
        Result result = new Result();
        transactor.setListener(result);
        transactor.analyze(picture);
        // The listener is called on the main looper, so idling runs it before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void cutsTheFigureOutOfItsBackground() {
        Result result = segment(figurePicture());

        assertEquals(FIGURE, result.bitmap.getPixel(20, 30));
        // (10, 15) is the figure's top-left corner, so edge pixels must be kept too.
        assertEquals(FIGURE, result.bitmap.getPixel(10, 15));
        // (9, 30) is just left of the figure and (20, 50) is below its last row, 44; both must be
        // cleared.
        assertEquals(Color.TRANSPARENT, result.bitmap.getPixel(9, 30));
        assertEquals(Color.TRANSPARENT, result.bitmap.getPixel(20, 50));
    }

    @Test
    public void reportsNoPersonOnABlankPicture() {
        Bitmap blank = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        blank.eraseColor(BACKGROUND);

        Result result = segment(blank);

        assertTrue(result.failed);
        // On failure the listener's bitmap must stay unset.
        assertNull(result.bitmap);
    }
}
