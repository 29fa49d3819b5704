package com.obravia.photoeditor.collage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.obravia.photoeditor.collage.R;

public class ImageUtils {
    /** Share of the picture that must be opaque for a cut-out to hold a person. */
    public static final float MIN_PERSON_SHARE = 0.01f;

    /**
     * The colour picture kept only where the mask is opaque: each pixel's alpha is multiplied by
     * the mask's alpha there. The mask is stretched to the picture's size.
     */
    public static Bitmap maskBitmap(Bitmap color, Bitmap mask) {
        int width = color.getWidth();
        int height = color.getHeight();
        if (mask.getWidth() != width || mask.getHeight() != height) {
            mask = Bitmap.createScaledBitmap(mask, width, height, true);
        }
        int[] pixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        color.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int alpha = (pixels[i] >>> 24) * (maskPixels[i] >>> 24) / 255;
            pixels[i] = alpha << 24 | (pixels[i] & 0xffffff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The smallest part of the picture that holds all its visible pixels; the picture itself if it has none. */
    public static Bitmap cropToContent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] >>> 24 != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /** Whether a cut-out person (opaque on transparency) covers enough of the picture to be one. */
    public static boolean hasPeople(Bitmap foreground) {
        int width = foreground.getWidth();
        int height = foreground.getHeight();
        int[] pixels = new int[width * height];
        foreground.getPixels(pixels, 0, width, 0, 0, width, height);
        int opaque = 0;
        for (int pixel : pixels) {
            if (pixel >>> 24 >= 128) opaque++;
        }
        return opaque > pixels.length * MIN_PERSON_SHARE;
    }

    /** A picture that can still be drawn: not recycled, not empty. */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static void showSegmentationError(Context context) {
        Toast.makeText(context, R.string.segmentation_error, Toast.LENGTH_SHORT).show();
    }
}
