/*
 * Runs a 0-to-1 ValueAnimator and forwards its events to an AnimationListener. The class registers
 * itself as both lifecycle and update listener: start calls onStart, each frame calls onUpdate,
 * and end or cancel calls onEnd. A no-op default listener means events before setListener need no
 * null check.
 */
package com.obravia.photoeditor.collage.freestyle.isseiaoki.simplecropview.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

/**
 * An animation using ValueAnimator
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FloatAnimation implements CropAnimation, Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    /**
     * Because the range is 0 to 1, the animated value and the interpolated fraction coincide.
     */
    public ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public AnimationListener listener = new AnimationListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onUpdate(float value) {
        }

        @Override
        public void onEnd() {
        }
    };

    /**
     * constructor
     *
     * @param interpolator interpolator
     */
    public FloatAnimation(Interpolator interpolator) {
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    /**
     * starts an animation
     *
     * @param duration duration in millisecond
     */
    @Override
    public void start(long duration) {
        // A negative duration falls back to 150 ms; zero is accepted as given.
        if (duration >= 0) animator.setDuration(duration);
        else animator.setDuration(150L);
        animator.start();
    }

    /**
     * cancels an animation
     */
    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancelling is reported to the listener as an end, the same as normal completion.
        listener.onEnd();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedFraction returns the fraction after the interpolator set in the constructor
        // has been applied.
        listener.onUpdate(animation.getAnimatedFraction());
    }

    /**
     * sets a listener
     *
     * @param listener listener
     */
    @Override
    public void setListener(AnimationListener listener) {
        // A null listener is ignored, keeping the previous one.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
