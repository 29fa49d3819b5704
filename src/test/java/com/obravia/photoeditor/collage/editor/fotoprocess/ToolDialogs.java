package com.obravia.photoeditor.collage.editor.fotoprocess;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.main.activity.EditorHost;

import java.util.function.BooleanSupplier;

/** What the tests of the editor's whole-photo dialogs share: a host screen, pictures, layout and touches. */
public class ToolDialogs {
    public static AppCompatActivity host() {
        return EditorHost.open();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background tasks report to it), for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** A picture whose every pixel differs from its neighbours. */
    public static Bitmap gradient(int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) pixels[y * width + x] = Color.rgb(x * 2, y * 2, x * y % 256);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Where a pixel of the picture lies in a view that shows it fitted in its middle. */
    public static float[] onView(View view, Bitmap bitmap, float x, float y) {
        float scale = Math.min(view.getWidth() / (float) bitmap.getWidth(), view.getHeight() / (float) bitmap.getHeight());
        return new float[]{(view.getWidth() - bitmap.getWidth() * scale) / 2f + (x + 0.5f) * scale,
                (view.getHeight() - bitmap.getHeight() * scale) / 2f + (y + 0.5f) * scale};
    }

    /** A brush stroke over the picture, from one pixel to another. */
    public static void stroke(ImageView view, Bitmap bitmap, int x1, int y1, int x2, int y2) {
        float[] from = onView(view, bitmap, x1, y1);
        float[] to = onView(view, bitmap, x2, y2);
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(view, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(view, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    public static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    public static boolean isGrey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }
}
