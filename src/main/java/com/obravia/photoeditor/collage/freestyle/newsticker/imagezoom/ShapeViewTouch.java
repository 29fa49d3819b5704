package com.obravia.photoeditor.collage.freestyle.newsticker.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.obravia.drip.view.ImageViewTouch;

/**
 * The pan-zoom view of a collage cell: the app's one pan-zoom view (drip's ImageViewTouch, which is
 * ImageViewZoom's), plus a mirror flip kept in the image matrix and a pan that subclasses can
 * steer.
 */
public class ShapeViewTouch extends ImageViewTouch {
    protected RectF tempRect = new RectF();
    public float flipX = 1;
    public float flipY = 1;

    public ShapeViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mirrors the image about its centre: -1 turns an axis over, 1 leaves it, so a second flip on
     * the same axis undoes the first. The zoom and pan stay as they were.
     */
    public void flip(int x, int y) {
        flipX *= x;
        flipY *= y;
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The flip is applied to the bitmap before the zoom and pan, so it maps the bitmap's bounds
     * onto themselves and the scale and the bitmap rect are those of the unflipped image.
     */
    @Override
    public Matrix getImageViewMatrix(Matrix supportMatrix) {
        Matrix matrix = super.getImageViewMatrix(supportMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            matrix.preScale(flipX, flipY, drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f);
        }
        return matrix;
    }

    /**
     * The view port is the view's own area: the image is laid out in view coordinates wherever
     * the cell sits in the collage.
     */
    @Override
    protected void onViewPortChanged(float left, float top, float right, float bottom) {
        super.onViewPortChanged(0, 0, right - left, bottom - top);
    }

    /**
     * Pans the image by dx, dy, kept over the view as a drag does.
     */
    public void moveTo(double dx, double dy) {
        panBy(dx, dy);
    }
}
