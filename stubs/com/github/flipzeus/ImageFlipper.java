// Stand-in for the ImageFlipper library (com.github.flipzeus), which is not served on Maven
// Central: mirrors the picture an ImageView shows.
package com.github.flipzeus;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageFlipper {
    public static void flip(ImageView view, FlipDirection direction) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix mirror = new Matrix();
        if (direction == FlipDirection.HORIZONTAL) mirror.setScale(-1f, 1f);
        else mirror.setScale(1f, -1f);
        view.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, true));
    }
}
