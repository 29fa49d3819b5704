package com.obravia.photoeditor.collage.editor.fotoprocess;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The brush of the splash, blur and mosaic tools: where the finger passes over the picture view,
 * the pixels of a layer replace those of the shown picture. Each stroke can be undone.
 */
public class BrushPainter implements View.OnTouchListener {
    private final ImageView imageView;
    private final Bitmap shown;
    private final int width;
    private final int height;
    private final int[] pixels;
    private int[] layer;
    private int radius;
    private float lastX;
    private float lastY;
    private final Deque<int[]> strokes = new ArrayDeque<>();

    public BrushPainter(ImageView imageView, Bitmap start, Bitmap layer, int radius) {
        this.imageView = imageView;
        width = start.getWidth();
        height = start.getHeight();
        pixels = new int[width * height];
        start.getPixels(pixels, 0, width, 0, 0, width, height);
        shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        shown.setPixels(pixels, 0, width, 0, 0, width, height);
        setLayer(layer);
        this.radius = radius;
        imageView.setImageBitmap(shown);
        imageView.setOnTouchListener(this);
    }

    public void setLayer(Bitmap bitmap) {
        layer = new int[width * height];
        bitmap.getPixels(layer, 0, width, 0, 0, width, height);
    }

    /** The brush radius, in pixels of the picture. */
    public void setRadius(int radius) {
        this.radius = Math.max(1, radius);
    }

    /** The radius a brush-size slider (0 to 100) gives: up to a fifth of the picture's longer side. */
    public static int radiusFor(Bitmap bitmap, int progress) {
        return Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) * progress / 500);
    }

    public Bitmap getResult() {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Puts back the picture as it was before the last stroke; false when there is none. */
    public boolean undo() {
        if (strokes.isEmpty()) return false;
        System.arraycopy(strokes.pop(), 0, pixels, 0, pixels.length);
        refresh();
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float[] point = toBitmap(imageView, width, height, event.getX(), event.getY());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            strokes.push(pixels.clone());
            lastX = point[0];
            lastY = point[1];
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Dabs along the segment from the last point, half a radius apart, so a fast stroke leaves
        // no gaps.
        float dx = point[0] - lastX;
        float dy = point[1] - lastY;
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(dx, dy) / Math.max(1f, radius / 2f)));
        for (int i = 1; i <= steps; i++) {
            dab(Math.round(lastX + dx * i / steps), Math.round(lastY + dy * i / steps));
        }
        lastX = point[0];
        lastY = point[1];
        refresh();
        return true;
    }

    private void dab(int cx, int cy) {
        for (int y = Math.max(0, cy - radius); y <= Math.min(height - 1, cy + radius); y++) {
            for (int x = Math.max(0, cx - radius); x <= Math.min(width - 1, cx + radius); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                    pixels[y * width + x] = layer[y * width + x];
                }
            }
        }
    }

    private void refresh() {
        shown.setPixels(pixels, 0, width, 0, 0, width, height);
        imageView.invalidate();
    }

    /** A point of a view that shows a picture of this size fitted in its centre, in the picture's pixels. */
    public static float[] toBitmap(View view, int width, int height, float x, float y) {
        float scale = Math.min(view.getWidth() / (float) width, view.getHeight() / (float) height);
        if (scale <= 0) return new float[]{x, y};
        float left = (view.getWidth() - width * scale) / 2f;
        float top = (view.getHeight() - height * scale) / 2f;
        return new float[]{(x - left) / scale, (y - top) / scale};
    }
}
