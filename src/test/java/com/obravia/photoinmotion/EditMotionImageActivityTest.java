/*
 * Checks the animation tool's hand-off through MainApp's static fields. A photo put in
 * sharedBitmap must be the exact bitmap shown when the screen starts, and pendingBitmap stays null
 * until save. Save puts the screen's result there and finishes the screen. With an 8 by 2 photo,
 * black on the left and white on the right, strength 2 must grey only the first white column.
 */
package com.obravia.photoinmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.photoeditor.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: the animation tool opens on the editor's shared photo and hands its result back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMotionImageActivityTest {
    @Test
    public void opensOnTheSharedPhotoAndItsResultReachesThePendingBitmap() {
        // Left half black, right half white: a streak to the right greys the white side's edge.
        Bitmap photo = Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 2; y++) {
                photo.setPixel(x, y, x < 4 ? Color.BLACK : Color.WHITE);
            }
        }
        MainApp.sharedBitmap = photo;
        // Cleared so that a value left by another test cannot satisfy the null check below.
        MainApp.pendingBitmap = null;
        EditMotionImageActivity screen = Robolectric.buildActivity(EditMotionImageActivity.class).setup().get();
        assertSame(photo, ((BitmapDrawable) screen.motionImage.getDrawable()).getBitmap());
        assertNull(MainApp.pendingBitmap);

        screen.strengthBar.setProgress(2);
        screen.findViewById(R.id.motion_save).performClick();
        Bitmap result = MainApp.pendingBitmap;
        assertSame(screen.result, result);
        assertEquals(8, result.getWidth());
        assertEquals(Color.BLACK, result.getPixel(3, 0));
        // 127 is 255 halved and rounded down, so column 4 gets an even blend of white and the
        // black column beside it, while column 5 stays white.
        assertEquals(Color.rgb(127, 127, 127), result.getPixel(4, 1));
        assertEquals(Color.WHITE, result.getPixel(5, 1));
        assertTrue(screen.isFinishing());
    }
}
