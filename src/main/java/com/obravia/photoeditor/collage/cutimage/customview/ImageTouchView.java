package com.obravia.photoeditor.collage.cutimage.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture the user moves with one finger and scales with two. It starts fitted, centred, into
 * the width and height it is made with. A touch listener hears every touch after the view has
 * handled it, so another view can follow the same gesture.
 */
@SuppressLint("AppCompatCustomView")
public class ImageTouchView extends ImageView {
    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    private final int fitWidth;
    private final int fitHeight;
    private final TouchListener touchListener;
    /** Where the gesture's focus and span were at the last event, unless fingers came or went since. */
    private float lastX, lastY, lastSpan;
    private boolean anchored;

    public ImageTouchView(Context context, int width, int height) {
        this(context, width, height, null);
    }

    public ImageTouchView(Context context, int width, int height, TouchListener touchListener) {
        super(context);
        this.fitWidth = width;
        this.fitHeight = height;
        this.touchListener = touchListener;
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        float scale = Math.min(fitWidth / (float) bitmap.getWidth(), fitHeight / (float) bitmap.getHeight());
        Matrix fit = new Matrix();
        fit.setScale(scale, scale);
        fit.postTranslate((fitWidth - bitmap.getWidth() * scale) / 2f, (fitHeight - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(fit);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(this, event);
        if (touchListener != null) touchListener.onTouch(event);
        return true;
    }

    /** Moves and scales the view's picture by the gesture the event belongs to. */
    public boolean handleTouch(ImageTouchView view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // The fingers on the picture change, so the gesture goes on from where they are now.
            view.anchored = false;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        float span = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0f;
        if (view.anchored) {
            Matrix moved = new Matrix(view.getImageMatrix());
            moved.postTranslate(x - view.lastX, y - view.lastY);
            if (span > 0 && view.lastSpan > 0) moved.postScale(span / view.lastSpan, span / view.lastSpan, x, y);
            view.setImageMatrix(moved);
        }
        view.lastX = x;
        view.lastY = y;
        view.lastSpan = span;
        view.anchored = true;
        return true;
    }
}
