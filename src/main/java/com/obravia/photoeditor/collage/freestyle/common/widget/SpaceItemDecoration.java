/*
 * Adds spacing around the items of a RecyclerView laid out by a LinearLayoutManager: mH sideways
 * and mV vertically, with one extra gap after the last item, so both ends of the list get a
 * margin.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    public int mH;
    public int mV;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.mH = horizontal;
        this.mV = vertical;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes a LinearLayoutManager; any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {// 在竖直方向上
            // Example with mV = 8: each item gets 8 above, so the gaps between items are 8, and
            // the last one also gets 8 below.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {// 这是底部条目
                outRect.bottom = mV;
            }

            outRect.top = mV;
            outRect.left = outRect.right = mH;
        } else { // 在水平方向上
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {// 这是最右边边的条目
                outRect.right = mH;
            }

            outRect.bottom = outRect.top = mV;
            outRect.left = mH;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
