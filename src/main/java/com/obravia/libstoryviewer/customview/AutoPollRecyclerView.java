/*
 * A RecyclerView that scrolls itself 2 px on each axis about every 16 ms, pausing while touched.
 * started records that auto-scroll was requested, and polling records that it is running now. The
 * runnable checks both before each step and reposts itself to keep the chain going.
 */
package com.obravia.libstoryviewer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    public boolean polling;
    public boolean started;

    public AutoScrollRunnable scrollRunnable = new AutoScrollRunnable(this);

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static class AutoScrollRunnable implements Runnable {
        /**
         * The weak reference keeps a queued step from holding the view in memory.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;
        public AutoScrollRunnable(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && view.polling && view.started) {
                // At 2 px per 16 ms frame, this is about 125 px per second on each axis.
                view.scrollBy(2, 2);
                view.postDelayed(view.scrollRunnable, 16);
            }
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    // Cancels the queued step so the list stops under the finger.
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // stopPolling never clears started, so lifting the finger resumes scrolling once
                // startPolling has been called.
                if (started) {
                    startPolling();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void startPolling() {
        // Removing any pending step first stops two chains from running at double speed.
        if (polling) stopPolling();
        started = true;
        polling = true;
        postDelayed(scrollRunnable, 16);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(scrollRunnable);
    }
}
