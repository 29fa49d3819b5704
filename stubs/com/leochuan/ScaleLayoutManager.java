/*
 * Stand-in for the ViewPagerLayoutManager library's ScaleLayoutManager (com.leochuan, not
 * served): items spaced by the given gap, the ones away from the middle drawn smaller.
 */
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private final int itemSpace;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                outRect.set(itemSpace / 2, 0, itemSpace / 2, 0);
            }
        });
    }

    /**
     * Scales only when a layout ends, not during scrolling as the library does; items keep their
     * scale until the next layout.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            float scale = Math.max(0.8f, 1 - 0.2f * distance / Math.max(1, getWidth()));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
