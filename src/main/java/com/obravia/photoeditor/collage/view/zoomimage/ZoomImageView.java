/*
 * Shows one bitmap through a single matrix that pinch scaling, one-finger panning and fit all
 * edit. shownBitmap tracks what is on screen, so mirror and fit act on the current pixels, while
 * bitmapOrigin is kept apart as the photo to return to. fit resets the matrix whenever the view is
 * sized or setFilImageNew runs, and a flip swaps the bitmap but keeps the matrix.
 */
package com.obravia.photoeditor.collage.view.zoomimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A photo the user moves with one finger and zooms with two. It fits the photo in the view at
 * first and again after setFilImageNew, and mirrors it on flipHorizontal and flipVertical.
 */
public class ZoomImageView extends AppCompatImageView {
    public Bitmap bitmapOrigin;
    public Bitmap shownBitmap;
    public final Matrix photoMatrix = new Matrix();
    public float lastX;
    public float lastY;
    public final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers still; steps
                // compound, so factors 1.1 then 1.2 give 1.32.
                photoMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(photoMatrix);
                return true;
            }
        });
    }

    /** The photo setFilImageNew goes back to. */
    public void setBitmapOrigin(Bitmap bitmap) {
        bitmapOrigin = bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Recorded so mirror and fit act on the bitmap on screen, whoever set it.
        shownBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /** Shows the origin photo afresh, fitted in the view. */
    public void setFilImageNew() {
        if (bitmapOrigin != null) {
            setImageBitmap(bitmapOrigin);
        }
        // Runs even without an origin photo, so the current bitmap is still re-fitted and any zoom
        // or pan is dropped.
        fit();
    }

    public void flipHorizontal() {
        mirror(true);
    }

    public void flipVertical() {
        mirror(false);
    }

    public void mirror(boolean horizontal) {
        if (shownBitmap == null) {
            return;
        }
        int w = shownBitmap.getWidth();
        int h = shownBitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        shownBitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Horizontal takes each pixel from the same row's other end (width 4: x 0 reads x
                // 3); vertical takes it from the same column's other end.
                out[y * w + x] = horizontal ? in[y * w + (w - 1 - x)] : in[(h - 1 - y) * w + x];
            }
        }
        // The matrix is untouched, so the flipped photo keeps the current zoom and pan.
        super.setImageBitmap(shownBitmap = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888));
    }

    public void fit() {
        photoMatrix.reset();
        // Before layout the size is 0, so the identity matrix is used and onSizeChanged fits
        // again.
        if (shownBitmap != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales evenly to fit inside the view and centres the photo: a 2000x1000 photo
            // in a 1000x1000 view is halved to 1000x500 and moved down 250.
            photoMatrix.setRectToRect(new RectF(0, 0, shownBitmap.getWidth(), shownBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(photoMatrix);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Only single-finger moves pan, by the distance since the last event; during a pinch only
        // the detector changes the matrix.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            photoMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(photoMatrix);
        }
        // When the first finger lifts, the remaining finger is at index 1, and taking its position
        // keeps the next drag from jumping.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
