/*
 * Draws the picture into an offscreen layer, then draws the shape into a second layer merged with
 * DST_IN, so the picture shows only where the shape is opaque; with no shape set it draws as a
 * plain image view.
 */
package com.obravia.lib.shape.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/** An image view that shows its picture only inside a shape drawable. */
public class ShapesImage extends AppCompatImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable shape;

    public ShapesImage(Context context) {
        super(context);
        // DST_IN keeps the layer below only where this layer has alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setShapeDrawable(int shapeId) {
        shape = ContextCompat.getDrawable(getContext(), shapeId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == null) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        int mask = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        shape.setBounds(0, 0, getWidth(), getHeight());
        shape.draw(canvas);
        // The mask layer is restored first, so it merges into the picture layer and not into the
        // screen.
        canvas.restoreToCount(mask);
        canvas.restoreToCount(layer);
    }
}
