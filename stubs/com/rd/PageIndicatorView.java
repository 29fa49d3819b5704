/*
 * Stand-in for PageIndicatorView (com.rd, not served): a row of dots, the selected one filled and
 * larger, the one being scrolled to growing with the progress.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int progressPosition;
    private float progress;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setProgress(int position, float progress) {
        progressPosition = position;
        this.progress = progress;
        invalidate();
    }

    /**
     * Size and colours are fixed by the view height and two greys here; the library takes radius
     * and colours from attributes and setters.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            float grow = i == progressPosition ? 1 - progress : i == progressPosition + 1 ? progress : 0;
            paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius * (1 + 0.5f * grow), paint);
        }
    }
}
