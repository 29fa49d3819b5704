/*
 * Turns touches on a RecyclerView into item click and long-press callbacks. Intercepted touches go
 * to a GestureDetector, and a single tap up makes it return true, so the tapped child is reported
 * as clicked and the event is consumed. A long press is reported from inside the detector, with
 * the adapter position of the child under the finger.
 */
package com.obravia.artnew;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHandler implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener listener;
    public GestureDetector gestureDetector;

    public ItemTouchHandler(Context _c, final RecyclerView _rv, OnItemClickListener _listener) {
        listener = _listener;
        gestureDetector = new GestureDetector(_c, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View _v = _rv.findChildViewUnder(e.getX(), e.getY());

                if (_v != null && listener != null) {
                    listener.onItemLongClick(_v, _rv.getChildAdapterPosition(_v));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View _v = rv.findChildViewUnder(e.getX(), e.getY());

        // The detector is only fed when a listener is set and a child lies under the touch,
        // because the checks short-circuit. Touches on empty space never reach it.
        if (_v != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(_v, rv.getChildAdapterPosition(_v));
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public static interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }


}
