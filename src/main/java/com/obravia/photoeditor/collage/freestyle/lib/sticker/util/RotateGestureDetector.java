package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger twist: the angle of the line from the first to the second finger, counted
 * counter-clockwise on screen, against that angle when the listener last accepted a step.
 */
public class RotateGestureDetector {
    public final RotateListener listener;
    public float previousAngle;
    public float currentAngle;
    public boolean inProgress;

    public RotateGestureDetector(Context context, RotateListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && e.getPointerCount() == 2) {
            previousAngle = currentAngle = angle(e);
            inProgress = listener.onRotateBegin(this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress && e.getPointerCount() >= 2) {
            currentAngle = angle(e);
            if (listener.onRotate(this)) {
                previousAngle = currentAngle;
            }
        } else if (inProgress && (action == MotionEvent.ACTION_POINTER_UP && e.getPointerCount() == 2
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            inProgress = false;
            listener.onRotateEnd(this);
        }
        return true;
    }

    /**
     * In degrees, between -180 and 180, positive for a counter-clockwise twist.
     */
    public float getRotationDegreesDelta() {
        float delta = currentAngle - previousAngle;
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        return delta;
    }

    public static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(1) - e.getX(0)));
    }

    public abstract static class RotateListener {
        public abstract boolean onRotate(RotateGestureDetector detector);

        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }
}
