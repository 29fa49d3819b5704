/*
 * Every touch on the list passes through onInterceptTouchEvent. It records the list and the child
 * under the finger, then feeds the event to a GestureDetector. Because it always returns false, it
 * never takes over the touch stream, and this class's onTouchEvent is never called. The detector's
 * callbacks report on the recorded child together with its adapter position.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps, double taps and long presses on a list's items. It only watches: the touches go
 * on to the list and its items as before.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public interface OnItemTouchCallback {
        void onItemLongClick(View view, int position);

        void onItemDoubleClick(View view, int position);

        void onItemClick(View view, int position);
    }

    public final GestureDetector gestureDetector;
    public RecyclerView recyclerView;
    /** The item under the latest touch, null over empty space. */
    public View touchedView;

    /**
     * The callbacks run inside gestureDetector.onTouchEvent, so touchedView is the child under the
     * event being handled. On a double tap, onSingleTapUp fires on the first tap, so onItemClick
     * is reported before onItemDoubleClick.
     */
    public RecyclerItemTouchListener(Context context, final OnItemTouchCallback callback) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (touchedView != null) {
                    // getChildAdapterPosition returns NO_POSITION (-1) for a child that no longer
                    // maps to an adapter item.
                    callback.onItemClick(touchedView, recyclerView.getChildAdapterPosition(touchedView));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchedView != null) {
                    callback.onItemDoubleClick(touchedView, recyclerView.getChildAdapterPosition(touchedView));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (touchedView != null) {
                    callback.onItemLongClick(touchedView, recyclerView.getChildAdapterPosition(touchedView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The list is stored before the detector runs, so the callbacks read positions from the
        // list being touched.
        recyclerView = rv;
        touchedView = rv.findChildViewUnder(e.getX(), e.getY());
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
