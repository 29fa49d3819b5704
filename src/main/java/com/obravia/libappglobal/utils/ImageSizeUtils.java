package com.obravia.libappglobal.utils;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

public class ImageSizeUtils {
    /**
     * The picture's size brought within maxSize on its longer side, or null if the file is no
     * picture.
     */
    public static Point getImageSize(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(options.outWidth, options.outHeight));
        return new Point(Math.round(options.outWidth * scale), Math.round(options.outHeight * scale));
    }
}
