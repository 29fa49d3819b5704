/*
 * Draws a cell's photo cut to a rounded rectangle, either on screen at the cell's own size (draw)
 * or into a larger output canvas (drawScaled). Both paths end in drawRounded, which paints the
 * rounded shape into an offscreen layer and then keeps only the photo pixels that fall inside it.
 * The radius always comes from getRadius, so setScale and setRound must be called before drawing
 * for the corners to match the template. On screen only, draw adds the dimming overlay and the
 * mask colour.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;

/**
 * Draws a rectangular cell with rounded corners. The radius is the rounding times the template's
 * smallest cell side (its scale), in design units, as the cell shadows take it.
 */
public class LayoutRoundDraw implements ClipDrawer {
    public ImageLayout layout;
    public float scale = 1;
    public float round;

    public LayoutRoundDraw(ImageLayout layout) {
        this.layout = layout;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRound(float round) {
        this.round = round;
    }

    /**
     * The product scale × round is passed through ScreenAdapter's scaleX: with round 0.1 and scale
     * 300, scaleX receives 30.
     */
    public float getRadius() {
        return ScreenAdapter.getInstance().scaleX(scale * round);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(0, 0, layout.getWidth(), layout.getHeight());
        float radius = getRadius();
        drawRounded(canvas, layout.getImageMatrix(), rect, radius);
        // The overlay uses the same rect and radius as the photo, so it does not cover the
        // cut-away corners.
        if (layout.isAvoid()) {
            Paint avoidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            avoidPaint.setColor(Color.parseColor("#99000000"));
            canvas.drawRoundRect(rect, radius, radius, avoidPaint);
        }
        // drawColor fills the whole canvas, not only the rounded area.
        if (layout.isMaskColor()) {
            canvas.drawColor(layout.getMaskColor());
        }
    }

    /**
     * The cell's inner rect and radius are taken from view size (scaledWidth) to output size
     * (width), and the photo with them.
     */
    @Override
    public void drawScaled(Canvas canvas, int width, int height, int scaledWidth, int scaledHeight) {
        RectF inner = new RectF();
        layout.getInnerRect(inner);
        // With output width 2000 and view width 500, the ratio is 4.
        float ratio = (float) width / scaledWidth;
        Matrix matrix = new Matrix(layout.getImageViewMatrix());
        // Translating before scaling means the cell's offset in the collage is scaled by the ratio
        // along with the photo.
        matrix.postTranslate(inner.left, inner.top);
        matrix.postScale(ratio, ratio);
        RectF rect = new RectF(inner.left * ratio, inner.top * ratio, inner.right * ratio, inner.bottom * ratio);
        drawRounded(canvas, matrix, rect, getRadius() * ratio);
    }

    public final void drawRounded(Canvas canvas, Matrix matrix, RectF rect, float radius) {
        Bitmap bitmap = layout.getmBitmap();
        // Without a usable bitmap nothing is drawn, not even the rounded shape.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The layer bounded by rect gives SRC_IN only the rounded shape as its destination; drawn
        // straight onto the canvas, the photo would be kept wherever earlier drawing exists.
        int saved = canvas.saveLayer(rect, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(saved);
    }
}
