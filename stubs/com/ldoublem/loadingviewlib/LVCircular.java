/*
 * Stand-in for the LoadingView library's LVCircular (its artifact is not served here): a plain
 * ring of dots that turns while it is started. Only the members the app calls.
 */
package com.ldoublem.loadingviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LVCircular extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int step;

    public LVCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * The name the app calls after setting the colour: shows the ring at rest.
     */
    public void b() {
        step = 0;
        invalidate();
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dot = radius / 6f;
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * 2 * (i + step) / 8;
            paint.setAlpha(255 * (i + 1) / 8);
            canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * (radius - dot),
                    getHeight() / 2f + (float) Math.sin(angle) * (radius - dot), dot, paint);
        }
        if (running) {
            step = (step + 1) % 8;
            postInvalidateDelayed(80);
        }
    }
}
