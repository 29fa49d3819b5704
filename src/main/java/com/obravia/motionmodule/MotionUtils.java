package com.obravia.motionmodule;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class MotionUtils {
    /** Pixels of the device's screen for a length in dp. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A copy of the picture with its opacity multiplied by alpha, from 0 (gone) to 255 (as it is). */
    public static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] >>> 24) * alpha / 255 << 24 | pixels[i] & 0xffffff;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
