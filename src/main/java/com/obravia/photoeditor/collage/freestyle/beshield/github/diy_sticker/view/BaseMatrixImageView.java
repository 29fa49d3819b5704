/*
 * Draws a bitmap through its own Matrix and lets two-finger drags pan and pinch-zoom it. The first
 * onDraw with a bitmap builds baseMatrix to centre and fit the image, and copies that fit into
 * savedMatrix. Two-pointer moves compare the new midpoint and finger distance with lastMidPoint
 * and lastDistance, and pass the differences to translate and scale, which post onto baseMatrix
 * and redraw. resetPointers clears that state when a move has another pointer count, when diy mode
 * is off, or when a finger lifts. In diy mode the bitmap is drawn with baseMatrix and its corners
 * are mapped into newMaxPoints; otherwise it is drawn at the saved fit.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class BaseMatrixImageView extends AppCompatImageView {

    /**
     * Midpoint of the two pointers in the latest two-finger move; updateMidPoint sets it to null
     * for any other pointer count, and scale() pivots on it.
     */
    public PointF midPoint;
    public Bitmap bitmap;
    public CutoutView cutoutView;
    public PointF lastMidPoint;
    public float[] matrixValues = new float[9];
    public Matrix baseMatrix;
    public Matrix savedMatrix = new Matrix();
    public Boolean isDiy = true;
    /**
     * Top-left (0,0) and bottom-right (width,height) of the bitmap, set by setImageBitmap; onDraw
     * maps them through baseMatrix into newMaxPoints, which gives the bitmap's on-screen corners.
     */
    public float[] originalPoints = new float[4];

    public Paint paint = new Paint();


    public BaseMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Besides posting onto baseMatrix, the step is kept in translateX/translateY for subclasses to
     * read on their next draw. baseMatrix is null until the first onDraw with a bitmap, so this
     * must not run before then.
     */
    public void translate(float dx, float dy) {

        if (dx != 0 || dy != 0) {
            this.translateX = dx;
            this.translateY = dy;
            baseMatrix.postTranslate(dx, dy);
            invalidate();
        }

    }


    /**
     * With lastDistance at 0 and lastMidPoint null, the next two-finger move only records fresh
     * reference values and does not jump by a difference left over from an earlier gesture.
     */
    public final void resetPointers() {
        lastMidPoint = null;
        lastDistance = 0;
    }


    /**
     * The scale is a ratio, where 1 means no change, and it pivots on midPoint so the point
     * between the fingers stays fixed on screen.
     */
    public void scale(float scale) {
        this.scale = scale;
        baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        invalidate();
    }

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    public Bitmap getMbitmap() {
        return bitmap;
    }

    public float[] newMaxPoints = new float[4];

    public float[] getNewmaxPoints() {

        return newMaxPoints;
    }

    public void getValues() {
        baseMatrix.getValues(matrixValues);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            // Built once: centre the bitmap, then scale it about the view centre by the smaller
            // fit factor times 0.9. Example: a 1000x800 view and a 500x500 bitmap give a (250,150)
            // shift and factors 2 and 1.6, so the scale is 1.6*0.9 = 1.44.
            if (baseMatrix == null) {
                baseMatrix = new Matrix();
                baseMatrix.postTranslate(getWidth() / 2 - bitmap.getWidth() / 2, getHeight() / 2 - bitmap.getHeight() / 2);
                float scaleW = (float) getWidth() / bitmap.getWidth();
                float scaleH = (float) getHeight() / bitmap.getHeight();
                float scale = scaleW > scaleH ? scaleH * 0.9f : scaleW * 0.9f;
                baseMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
                savedMatrix.set(baseMatrix);
            }

            if (isDiy) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    baseMatrix.mapPoints(newMaxPoints, originalPoints);
                    canvas.drawBitmap(bitmap, baseMatrix, paint);
                }
            } else {
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, savedMatrix, paint);
                }
            }

            canvas.concat(baseMatrix);

            canvas.save();
        }
    }

    public float lastDistance = 0;
    public float rotation = 0;

    public float translateX = 0;
    public float translateY = 0;
    public float scale = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                new PointF(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                resetPointers();
                break;
            case MotionEvent.ACTION_MOVE:
                // Handles the translation and scale
                PointF lastPoint = new PointF(event.getX(), event.getY());
                if (event.getPointerCount() == 1) {
                    resetPointers();
                } else if (event.getPointerCount() == 2) {
                    // Example: fingers 100 px apart and then 120 px apart give scale(1.2); a
                    // midpoint moving from (200,300) to (210,295) gives translate(10,-5).
                    if (isDiy) {
                        updateMidPoint(event);
                        if (lastMidPoint != null) {
                            translate(midPoint.x - lastMidPoint.x, midPoint.y - lastMidPoint.y);
                        }
                        lastMidPoint = midPoint;
                        float distance = pointerDistance(event);
                        if (lastDistance != 0) {
                            scale(distance / lastDistance);
                        }
                        lastDistance = distance;
                    } else {
                        resetPointers();
                    }
                } else {
                    resetPointers();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                resetPointers();
                break;
        }
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {

        // A null bitmap is ignored. ImageView's own drawable is not set here; the bitmap is kept
        // only in the bitmap field and drawn by onDraw.
        if (bm != null) {
            bitmap = bm;
            originalPoints[0] = 0;
            originalPoints[1] = 0;
            originalPoints[2] = bitmap.getWidth();
            originalPoints[3] = bitmap.getHeight();
            invalidate();
        }

    }


    public void setIsDiy(Boolean b) {
        this.isDiy = b;
        // Outside diy mode the photo is shown at its initial fit, so baseMatrix, which the cutout
        // is computed with, goes back to that fit too.
        if (!b && baseMatrix != null) {
            baseMatrix.set(savedMatrix);
        }
        invalidate();
    }

    public void setOnTouchEvent(MotionEvent event, CutoutView mCutoutView) {
        onTouchEvent(event);
        this.cutoutView = mCutoutView;
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers.
     */
    public final float pointerDistance(MotionEvent me) {
        float x = me.getX(0) - me.getX(1);
        float y = me.getY(0) - me.getY(1);
        return (float) Math.sqrt((x * x + y * y));
    }

    public void updateMidPoint(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        } else {
            midPoint = null;
        }
    }
}
