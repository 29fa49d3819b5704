/*
 * Drives AnimationListener callbacks from a timer instead of the Android animator. start records
 * the uptime and schedules updateTask on a new single-thread executor every FRAME_INTERVAL_MS.
 * Each run turns elapsed time into an interpolated value capped at 1 and reports it. Once the
 * duration has passed, it calls onEnd and shuts the executor down. Updates and the final onEnd run
 * on the executor thread, and cancel needs a prior start because start creates the executor.
 */
package com.obravia.photoeditor.collage.freestyle.isseiaoki.simplecropview.animation;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * An animation using ScheduledExecutorService
 */
public class ScheduledAnimation implements CropAnimation {
    private static final int FPS = 30;
    /**
     * 1000 / 30 = 33.33, which rounds to a 33 ms frame interval.
     */
    public static final int FRAME_INTERVAL_MS = Math.round(1000 / (float) FPS);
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
    public Interpolator interpolator;
    public boolean running;
    public long duration;
    public long startTime;
    public ScheduledExecutorService executor;

    /**
     * constructor
     *
     * @param interpolator interpolator
     */
    public ScheduledAnimation(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * starts an animation
     *
     * @param duration duration in millisecond
     */
    @Override
    public void start(long duration) {
        // A negative duration falls back to 150 ms; zero is kept.
        if (duration >= 0) this.duration = duration;
        else this.duration = 150L;
        listener.onStart();
        this.startTime = SystemClock.uptimeMillis();
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(updateTask, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * cancels an animation
     */
    @Override
    public void cancel() {
        // Shutting down stops further periodic runs of updateTask.
        executor.shutdown();
        listener.onEnd();
    }

    /**
     * sets a listener
     *
     * @param listener listener
     */
    @Override
    public void setListener(AnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public final Runnable updateTask = () -> {
        // Example: duration 300 ms, 150 ms elapsed, linear interpolator gives 0.5.
        long progress = SystemClock.uptimeMillis() - startTime;
        // The comparison is strict, so a run landing exactly at the duration still reports an
        // update.
        if (progress > duration) {
            running = false;
            listener.onEnd();
            executor.shutdown();
        } else {
            // Guards against dividing by zero: a zero duration passes 1 straight to the
            // interpolator.
            float value = Math.min(interpolator.getInterpolation(duration > 0 ? (float) progress / duration : 1f), 1f);
            listener.onUpdate(value);
        }
    };
}
