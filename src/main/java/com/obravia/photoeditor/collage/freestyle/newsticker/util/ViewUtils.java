package com.obravia.photoeditor.collage.freestyle.newsticker.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The touch and scale effects of the pickers' buttons and cells.
 */
public class ViewUtils {
    /** How far a pressed view shrinks. */
    public static final float PRESSED_SCALE = 0.9f;

    /**
     * The view shrinks while a finger is down on it and comes back when the finger leaves. The
     * touch is not consumed, so the view's own click still fires.
     */
    public static void applyClickEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setScaleX(PRESSED_SCALE);
                    v.setScaleY(PRESSED_SCALE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * Draws the eye to a button: it grows by a tenth and back, over and over, until another
     * animation replaces this one.
     */
    public static void animateView(View view) {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }
}
