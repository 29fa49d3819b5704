/*
 * Turns raw touches on a RecyclerView into item click, long press and downward swipe callbacks.
 * Each intercepted event records the child under the finger and feeds a GestureDetector, whose
 * handlers report that child and its adapter position. Events are never claimed, so the list keeps
 * scrolling normally.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewDiystickerActivity;

public class RecyclerItemTouchListener
        implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public ItemTouchCallback callback;
    public RecyclerView recyclerView;

    public int minSwipeDistance = 50; //min distance for swipe gesture to work
    public int minVelocity = 100; //min velocity for swipe gesture to work
    /**
     * Set on every scroll event the detector reports, swipe or not.
     */
    public long lastScrollTime;
    /**
     * Child under the latest event; null when the finger is over empty space.
     */
    public View pressedView;

    public interface ItemTouchCallback {
        void onItemClick(View v, int position);

        void onItemScroll(View v, int position);

        void onItemLongPress(View v, int position);
    }

    public RecyclerItemTouchListener(Context context, final ItemTouchCallback touchCallback) {
        this.callback = touchCallback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (pressedView != null && callback != null) {
                    // The position can be RecyclerView.NO_POSITION when the view is not bound to
                    // an adapter item.
                    callback.onItemClick(pressedView, recyclerView.getChildAdapterPosition(pressedView)); //item clicked
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (pressedView != null && callback != null) {
                    callback.onItemLongPress(pressedView, recyclerView.getChildAdapterPosition(pressedView));
                }
            }

            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, float distanceX, float distanceY) {
                lastScrollTime = System.currentTimeMillis();
                // Fires when the drag is more than 50px below the first touch and this step moved
                // more than 100px; e.g. down at y=200, now y=300, distanceY=-120 qualifies.
                // distanceY is previous minus current, so downward steps are negative, hence the
                // abs.
                if (e2.getY() - e1.getY() > minSwipeDistance && Math.abs(distanceY) > minVelocity) {
                    //swipe down
                    System.currentTimeMillis();
                    float y1 = e1.getY();
                    float y2 = e2.getY();
                    // The activity's static flag can block the swipe callback while the gesture is
                    // still reported as handled.
                    if (!NewDiystickerActivity.scrollEnabled) {
                        return true;
                    }
                    callback.onItemScroll(pressedView, recyclerView.getChildAdapterPosition(pressedView));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Stored here because the gesture handlers need it to look up positions.
        this.recyclerView = rv;
        this.pressedView = rv.findChildViewUnder(e.getX(), e.getY());
        gestureDetector.onTouchEvent(e);
        // Returning false lets the RecyclerView handle every event itself.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
