package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;

/**
 * Draws a shape cell that keeps its size under padding: the photo is cut to the shape, and the
 * padding is cut away along the shape's edges, inside and out.
 */
public class PaddingLayoutDrawer implements ClipDrawer {
    public ShapePathImageLayout layout;
    public float padding;

    public PaddingLayoutDrawer(ShapePathImageLayout layout) {
        this.layout = layout;
    }

    public void setPadding(float padding) {
        this.padding = padding;
        layout.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The cell's onDraw, the one caller, has just brought its outline up to date.
        Path path = layout.drawPath;
        drawCut(canvas, layout.getImageMatrix(), path, padding, new RectF(0, 0, layout.getWidth(), layout.getHeight()));
        if (layout.isAvoid()) {
            Paint avoidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            avoidPaint.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(path, avoidPaint);
        }
        if (layout.isMaskColor()) {
            canvas.drawColor(layout.getMaskColor());
        }
    }

    /**
     * The shape, the photo and the padding are taken from view size (scaledWidth) to output size
     * (width), at the cell's place in the collage.
     */
    @Override
    public void drawScaled(Canvas canvas, int width, int height, int scaledWidth, int scaledHeight) {
        RectF inner = new RectF();
        layout.getInnerRect(inner);
        float ratio = (float) width / scaledWidth;
        Matrix toOutput = new Matrix();
        toOutput.setTranslate(inner.left, inner.top);
        toOutput.postScale(ratio, ratio);
        Matrix matrix = new Matrix(layout.getImageViewMatrix());
        matrix.postConcat(toOutput);
        Path path = new Path(layout.getDrawPath());
        path.transform(toOutput);
        RectF bounds = new RectF(inner.left * ratio, inner.top * ratio, inner.right * ratio, inner.bottom * ratio);
        drawCut(canvas, matrix, path, padding * ratio, bounds);
    }

    public final void drawCut(Canvas canvas, Matrix matrix, Path path, float padding, RectF bounds) {
        Bitmap bitmap = layout.getmBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int saved = canvas.saveLayer(bounds, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, matrix, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPath(path, paint);
        if (padding > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(padding * 2);
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(saved);
    }
}
