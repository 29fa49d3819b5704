package com.obravia.photoeditor.collage.editor.filterscolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterUtilsTest {
    /** 80 by 40: the left half red, the right half blue. */
    static Bitmap halves() {
        int[] pixels = new int[80 * 40];
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 80 < 40 ? Color.RED : Color.BLUE;
        return Bitmap.createBitmap(pixels, 80, 40, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void blurMixesTheColoursAcrossAnEdgeOnly() {
        Bitmap blurred = FilterUtils.blur(halves(), 3f);

        int edge = blurred.getPixel(40, 20);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
        assertEquals(Color.RED, blurred.getPixel(5, 20));
        assertEquals(Color.BLUE, blurred.getPixel(75, 20));
    }

    @Test
    public void mosaicFillsEachBlockWithOneColour() {
        int[] pixels = new int[80 * 40];
        for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(i % 80 * 3, i / 80 * 6, 0);

        Bitmap mosaic = FilterUtils.createMosaicBitmap(Bitmap.createBitmap(pixels, 80, 40, Bitmap.Config.ARGB_8888));

        // Blocks of 80 / 40 = 2 pixels.
        assertEquals(mosaic.getPixel(0, 0), mosaic.getPixel(1, 1));
        assertNotEquals(mosaic.getPixel(0, 0), mosaic.getPixel(2, 0));
    }

    @Test
    public void greyKeepsLightnessAndAlpha() {
        Bitmap grey = FilterUtils.toGrayscale(Bitmap.createBitmap(new int[]{0x80FF0000}, 1, 1, Bitmap.Config.ARGB_8888));

        int pixel = grey.getPixel(0, 0);
        assertEquals(0x80, Color.alpha(pixel));
        assertEquals(76, Color.red(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }
}
