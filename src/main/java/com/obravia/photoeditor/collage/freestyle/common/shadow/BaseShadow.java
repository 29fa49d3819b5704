package com.obravia.photoeditor.collage.freestyle.common.shadow;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The shadow of one shape: the shape drawn twice in black, blurred, below where it stands, once
 * close and sharp (alpha 60), once further and softer (alpha 40).
 */
public abstract class BaseShadow {
    public ShadowConfig config;
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The shadow of a shape with these bounds, cast as the config says.
     */
    public void setParameter(ShadowConfig config, int left, int top, int right, int bottom) {
        this.config = config;
        bounds.set(left, top, right, bottom);
    }

    public void drawShadow(Canvas canvas) {
        drawLayer(canvas, config.bottomOffset, config.bottomBlur, 40);
        drawLayer(canvas, config.topOffset, config.topBlur, 60);
    }

    public final void drawLayer(Canvas canvas, float offset, float blur, int alpha) {
        paint.setColor(Color.argb(alpha, 0, 0, 0));
        paint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
        canvas.save();
        canvas.translate(0, offset);
        drawShape(canvas, paint);
        canvas.restore();
    }

    /**
     * Draws the shape within bounds with the paint.
     */
    public abstract void drawShape(Canvas canvas, Paint paint);
}
