package com.obravia.moduleSell.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** The longest side a picture keeps after downScale. */
    public static final int MAX_SIZE = 1500;

    /** A copy of the picture shrunk, keeping its shape, so that its longer side is MAX_SIZE. */
    public static Bitmap downScale(Bitmap bitmap) {
        float scale = MAX_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
