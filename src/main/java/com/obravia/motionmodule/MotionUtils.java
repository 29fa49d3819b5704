package com.obravia.motionmodule;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MotionUtils {
    /** Pixels of the device's screen for a length in dp. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A copy of the picture with its opacity multiplied by alpha, from 0 (gone) to 255 (as it is). */
    public static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        Bitmap faded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(faded).drawBitmap(bitmap, 0, 0, paint);
        return faded;
    }
}
