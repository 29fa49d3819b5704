package com.obravia.photoeditor.collage.freestyle.newsticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image or a colour swatch with rounded corners, or a circle, with a white ring when it is the
 * chosen one.
 */
public class XCRoundRectImageView extends ImageView {
    /** The corner radius in pixels; the app sets it at start-up. */
    public static int cornerRadius = 10;

    public boolean circle;
    public boolean chosen;
    /** Set by setColor: the view shows this colour instead of its image. */
    public Integer color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setChoose(boolean chosen) {
        this.chosen = chosen;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = circle ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        if (color != null) {
            canvas.drawColor(color);
        } else {
            super.onDraw(canvas);
        }
        canvas.restore();
        if (chosen) {
            float ring = Math.max(2f, Math.min(getWidth(), getHeight()) / 16f);
            bounds.inset(ring / 2, ring / 2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }
}
