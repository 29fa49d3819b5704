// Stand-in for the ImageFlipper library (com.github.flipzeus), which is not served on Maven
// Central: mirrors the picture an ImageView shows, on its pixels.
package com.github.flipzeus;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageFlipper {
    public static void flip(ImageView view, FlipDirection direction) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] mirrored = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int from = direction == FlipDirection.HORIZONTAL ? y * width + width - 1 - x : (height - 1 - y) * width + x;
                mirrored[y * width + x] = pixels[from];
            }
        }
        view.setImageBitmap(Bitmap.createBitmap(mirrored, width, height, Bitmap.Config.ARGB_8888));
    }
}
