/*
 * Turns a sideways drag into a whole-degree value and draws it as a ruler of ticks sliding under a
 * fixed centre mark, with the value written above the mark. A drag is measured from where the
 * finger went down, against the degree held at that moment. It is converted at degreeSpacing
 * pixels per degree and clamped into minDegrees..maxDegrees. A listener hears the start, each
 * change of value, and the end. setDegreeRange and setCurrentDegrees clamp in the same way and
 * redraw, so the held degree stays in range.
 */
package com.obravia.photoeditor.collage.editor.filterscolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler of degrees that is dragged sideways under a fixed centre mark: the degree under the mark
 * is the value, held within the range.
 */
public class DegreeSeekBar extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixels between two degrees on the ruler. */
    private final float degreeSpacing;
    private int minDegrees = -45;
    private int maxDegrees = 45;
    /**
     * Kept within minDegrees..maxDegrees; it starts at 0, which is inside the default range.
     */
    private int currentDegrees;
    /**
     * The finger's x and the held degree at ACTION_DOWN; each move is measured from these rather
     * than from the previous move, so rounding does not pile up over a long drag.
     */
    private float dragStartX;
    private int dragStartDegrees;
    private ScrollingListener scrollingListener;

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        degreeSpacing = 6f * density;
        tickPaint.setColor(Color.LTGRAY);
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2f * density);
        markPaint.setTextSize(12f * density);
        markPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDegreeRange(int minDegrees, int maxDegrees) {
        this.minDegrees = minDegrees;
        this.maxDegrees = maxDegrees;
        // Re-clamps the held degree without telling the listener, so narrowing the range to 0..30
        // moves a held -10 up to 0.
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = event.getX();
                dragStartDegrees = currentDegrees;
                if (scrollingListener != null) scrollingListener.onScrollStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the ruler to the left brings higher degrees under the mark.
                int degrees = dragStartDegrees + Math.round((dragStartX - event.getX()) / degreeSpacing);
                // With density 2 the spacing is 12px, so from 0 a drag 40px to the left gives
                // round(40/12) = 3 degrees before clamping; the listener is told only when the
                // rounded value actually changes.
                degrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
                if (degrees != currentDegrees) {
                    setCurrentDegrees(degrees);
                    if (scrollingListener != null) scrollingListener.onScroll(currentDegrees);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) scrollingListener.onScrollEnd();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreX = getWidth() / 2f;
        float bottom = getHeight() - getPaddingBottom();
        for (int degree = minDegrees; degree <= maxDegrees; degree++) {
            float x = centreX + (degree - currentDegrees) * degreeSpacing;
            // Ticks that would fall outside the view's width are skipped.
            if (x < 0 || x > getWidth()) continue;
            // Every tenth degree gets a half-height tick and the others a quarter-height tick;
            // negatives count too, since -10 % 10 is 0.
            float length = degree % 10 == 0 ? getHeight() / 2f : getHeight() / 4f;
            canvas.drawLine(x, bottom - length, x, bottom, tickPaint);
        }
        // The mark runs from the label's baseline down to the bottom padding, and the label sits
        // centred above it.
        canvas.drawLine(centreX, getPaddingTop() + markPaint.getTextSize(), centreX, bottom, markPaint);
        canvas.drawText(currentDegrees + "°", centreX, getPaddingTop() + markPaint.getTextSize(), markPaint);
    }
}
