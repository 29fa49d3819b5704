/*
 * Shows a bitmap through an image matrix that one finger drags and two fingers pinch while moving
 * is on. Its place is kept in left, top and scale: fit sets them to centre the picture, touch
 * events change them, and applyMatrix turns them into the matrix after each change. If a picture
 * comes before the view has a size, the fit waits for onSizeChanged.
 */
package com.obravia.photoeditor.collage.LightRay.imageTouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture laid over another that the finger moves (one finger) and scales (two fingers) while
 * moving is on. Its place is kept as the picture's left, top and scale in this view.
 */
public class ZoomImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private boolean typeMoveImage = true;
    /**
     * Set when a fit was asked before the view had a size or a bitmap, so that onSizeChanged fits
     * the picture later.
     */
    private boolean fitPending;
    private float left;
    private float top;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** With reset the picture is fitted in the middle again; without, it keeps its place. */
    public void setImageBitmap(Bitmap bitmap, boolean reset) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        if (reset || fitPending) fit();
        applyMatrix();
    }

    public void setTypeMoveImage(boolean typeMoveImage) {
        this.typeMoveImage = typeMoveImage;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getBitmapLeft() {
        return left;
    }

    public float getBitmapTop() {
        return top;
    }

    public float getBitmapScale() {
        return scale;
    }

    private void fit() {
        fitPending = getWidth() == 0 || getHeight() == 0 || bitmap == null;
        if (fitPending) return;
        // The smaller ratio keeps the whole picture in view: a 400x200 bitmap in a 200x200 view
        // gives scale 0.5, left 0 and top 50.
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        left = (getWidth() - bitmap.getWidth() * scale) / 2f;
        top = (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fitPending) {
            fit();
            applyMatrix();
        }
    }

    private void applyMatrix() {
        Matrix matrix = new Matrix();
        // Scaling comes before translating, so left and top are where the picture's top-left
        // corner lands, in view pixels.
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!typeMoveImage || bitmap == null) return false;
        int count = event.getPointerCount();
        // When a finger lifts, it is left out of the average, so the focus stays between the
        // fingers that remain.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int n = skip >= 0 ? count - 1 : count;
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) continue;
            x += event.getX(i) / n;
            y += event.getY(i) / n;
        }
        // The span is zero with one finger or as a finger lifts, and a zero span on either side
        // stops scaling.
        float span = count > 1 && skip < 0 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            left += x - lastX;
            top += y - lastY;
            if (span > 0 && lastSpan > 0) {
                // Scales about the point between the fingers.
                float factor = span / lastSpan;
                left = x - (x - left) * factor;
                top = y - (y - top) * factor;
                scale *= factor;
            }
            applyMatrix();
        }
        // These are stored on every event, not only on moves, so a finger going down or up does
        // not make the picture jump on the next move.
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }
}
