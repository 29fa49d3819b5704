package com.obravia.piclayer.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal row of tabs (a TabAdapter) kept in step with the adapter's pager: the tab of the
 * page shown is marked and scrolled into view. While the pager is dragged, the next tab is marked
 * once the drag passes the position threshold (a share of the page's width).
 */
public class RecyclerPicLayerTabLayout extends RecyclerView {
    private float positionThreshold = 0.6f;

    public RecyclerPicLayerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(TabAdapter adapter) {
        setAdapter(adapter);
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset > 0) {
                    adapter.setCurrentIndicatorPosition(positionOffset > positionThreshold ? position + 1 : position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                scrollToPosition(position);
                adapter.onPageSelected(position);
            }
        });
    }
}
