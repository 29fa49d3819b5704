package com.obravia.photoeditor.collage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.obravia.photoeditor.collage.R;

import java.io.IOException;
import java.io.InputStream;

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

    /** A picture of the app's assets; null when it can't be read. */
    public static Bitmap fromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture's pixels in row order. */
    public static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** The picture stretched to the given size, each pixel taken from the nearest one. */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) return bitmap;
        int[] source = pixels(bitmap);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sy = y * bitmap.getHeight() / height;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = source[sy * bitmap.getWidth() + x * bitmap.getWidth() / width];
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The top picture, stretched to the bottom one's size, laid over it by its alpha. */
    public static Bitmap overlay(Bitmap bottom, Bitmap top) {
        int width = bottom.getWidth();
        int height = bottom.getHeight();
        int[] pixels = pixels(bottom);
        int[] over = pixels(resize(top, width, height));
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = over(pixels[i], over[i]);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** One colour laid over another by its alpha. */
    public static int over(int bottom, int top) {
        int a = top >>> 24;
        if (a == 255) return top;
        if (a == 0) return bottom;
        int b = bottom >>> 24;
        int outA = a + b * (255 - a) / 255;
        int colour = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            int c = (((top >> shift) & 0xff) * a + ((bottom >> shift) & 0xff) * b * (255 - a) / 255) / Math.max(1, outA);
            colour |= Math.min(255, c) << shift;
        }
        return outA << 24 | colour;
    }

    /** A picture that can still be drawn: not recycled, not empty. */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static void showSegmentationError(Context context) {
        Toast.makeText(context, R.string.segmentation_error, Toast.LENGTH_SHORT).show();
    }
}
