/*
 * Stand-in for the ViewPagerLayoutManager library (com.leochuan, not served): a horizontal list
 * that settles one item at a time; d() (a scrambled name) is the position of the item in the
 * middle.
 */
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(view);
        }
    }

    public int d() {
        int center = getWidth() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
