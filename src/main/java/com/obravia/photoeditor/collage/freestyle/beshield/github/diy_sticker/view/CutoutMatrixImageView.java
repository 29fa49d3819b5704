/*
 * Draws sourceBitmap through its own drawMatrix and reuses the base class's gesture handling. On
 * each draw, the step that translate and scale stored in the inherited fields is folded into
 * drawMatrix. setImageBitmap fills sourceBitmap in place of the inherited bitmap field. Touch
 * events arrive through setOnTouchEvent or settext and trigger a redraw.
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

public class CutoutMatrixImageView extends BaseMatrixImageView {

    public Matrix drawMatrix = new Matrix();
    public Bitmap sourceBitmap;


    public CutoutMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PointF();
        new Matrix();
        new PointF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each move's step is taken into drawMatrix once, then cleared, so redraws don't repeat it.
        if (scale != 0) {
            // This scales about the origin (0,0), whereas baseMatrix pivots on the finger
            // midpoint.
            drawMatrix.postScale(scale, scale);
            scale = 0;
        }

        if (translateX != 0 || translateY != 0) {
            drawMatrix.postTranslate(translateX, translateY);
            translateX = 0;
            translateY = 0;
        }

        if (rotation != 0) {
            drawMatrix.postRotate(rotation);
            rotation = 0;
        }
        if (sourceBitmap != null && sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.drawBitmap(sourceBitmap, drawMatrix, new Paint());
        }
    }


    /**
     * Returning false on ACTION_DOWN stops normal dispatch from sending the rest of the gesture
     * here; setOnTouchEvent and settext call this method directly instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        invalidate();
        return false;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {

        sourceBitmap = bm;
    }

    public void setOnTouchEvent(MotionEvent event) {
        onTouchEvent(event);
    }

    public void settext(MotionEvent event) {
        onTouchEvent(event);
    }
}
