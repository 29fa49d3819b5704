/*
 * Draws a colour swatch as a circle sized to the view's smaller side; each setter stores its value
 * and redraws, and a chosen swatch gets a smaller fill inside a white ring.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch: a filled circle, with a ring around it when it is the chosen one (ishasside).
 */
public class MyRoundView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color;
    public boolean ishasside;

    public MyRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setIshasside(boolean ishasside) {
        this.ishasside = ishasside;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // For a 64-pixel view: radius 32 and ring 4, so the chosen fill reaches 24 and the ring
        // covers 28 to 32, leaving a 4-pixel gap.
        float ring = radius / 8f;
        // The shared paint still holds the last ring's stroke style, so the fill style must be set
        // again on every draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, ishasside ? radius - 2 * ring : radius, paint);
        if (ishasside) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - ring / 2, paint);
        }
    }
}
