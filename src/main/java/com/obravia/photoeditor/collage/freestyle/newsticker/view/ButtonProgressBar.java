package com.obravia.photoeditor.collage.freestyle.newsticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar under a download button: the part of its width from the left that the progress has
 * covered between the lowest and the highest value.
 */
public class ButtonProgressBar extends View {
    public float max = 100;
    public int min = 0;
    public int progress = 0;
    public final Paint paint = new Paint();

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setMAX(float max) {
        this.max = max;
        invalidate();
    }

    public void setMIX(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * From 0 to 1; 0 while the highest value is not above the lowest.
     */
    public float getFraction() {
        if (max <= min) {
            return 0;
        }
        return Math.max(0, Math.min(1, (progress - min) / (max - min)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * getFraction(), getHeight(), paint);
    }
}
