package com.obravia.photoeditor.collage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    /** A square picture of the given side, transparent but for a red block from (left, top). */
    static Bitmap block(int side, int left, int top, int width, int height) {
        int[] pixels = new int[side * side];
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) pixels[y * side + x] = Color.RED;
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void hasPeopleOnlyWhenTheCutOutCoversEnough() {
        assertTrue(ImageUtils.hasPeople(block(100, 10, 10, 20, 20)));
        assertFalse(ImageUtils.hasPeople(block(100, 10, 10, 5, 2)));
    }

    @Test
    public void cropToContentKeepsTheVisiblePart() {
        Bitmap cropped = ImageUtils.cropToContent(block(100, 30, 40, 12, 7));
        assertEquals(12, cropped.getWidth());
        assertEquals(7, cropped.getHeight());

        Bitmap empty = block(100, 0, 0, 0, 0);
        assertSame(empty, ImageUtils.cropToContent(empty));
    }

    @Test
    public void maskBitmapKeepsTheColourWhereTheMaskIs() {
        Bitmap colour = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        colour.eraseColor(Color.BLUE);
        // A mask of half the size is stretched: its block at (5, 5) covers (10, 10) to (29, 29).
        Bitmap mask = block(50, 5, 5, 10, 10);

        Bitmap masked = ImageUtils.maskBitmap(colour, mask);

        assertEquals(Color.BLUE, masked.getPixel(20, 20));
        assertEquals(0, Color.alpha(masked.getPixel(60, 60)));
    }
}
