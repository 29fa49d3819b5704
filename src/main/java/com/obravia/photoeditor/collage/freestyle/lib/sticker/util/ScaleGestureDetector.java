package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger pinch: the scale factor is the distance between the first two fingers over that
 * distance when the listener last accepted a step.
 */
public class ScaleGestureDetector {
    public final ScaleListener listener;
    public float previousSpan;
    public float currentSpan;
    public boolean inProgress;

    public ScaleGestureDetector(Context context, ScaleListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && e.getPointerCount() == 2) {
            previousSpan = currentSpan = span(e);
            inProgress = listener.onScaleBegin(this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress && e.getPointerCount() >= 2) {
            currentSpan = span(e);
            if (previousSpan > 0 && listener.onScale(this)) {
                previousSpan = currentSpan;
            }
        } else if (inProgress && (action == MotionEvent.ACTION_POINTER_UP && e.getPointerCount() == 2
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            inProgress = false;
            listener.onScaleEnd(this);
        }
        return true;
    }

    public float getScaleFactor() {
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    public static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    public abstract static class ScaleListener {
        public abstract boolean onScale(ScaleGestureDetector detector);

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
