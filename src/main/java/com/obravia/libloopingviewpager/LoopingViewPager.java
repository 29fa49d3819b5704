package com.obravia.libloopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A ViewPager over a LoopingPagerAdapter: in infinite mode it starts on the first item and jumps
 * from the copies at either end to the items they copy. It turns pages on its own every few
 * seconds while auto-scroll runs, reports the indicator's position and progress, and tells the
 * scroll callback each page it settles on (the pager's position).
 */
public class LoopingViewPager extends ViewPager {
    private static final long AUTO_SCROLL_INTERVAL = 5000L;

    /**
     * Told the pager position of each page selected.
     */
    public interface ScrollCallback {
        void onPageChanged(int position);
    }

    private Function2<? super Integer, ? super Float, Unit> onIndicatorProgress;
    private ScrollCallback scrollCallback;
    private boolean autoScrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1 < getAdapter().getCount() ? getCurrentItem() + 1 : 0, true);
            }
            handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onIndicatorProgress == null || getIndicatorCount() == 0) {
                    return;
                }
                int indicatorPosition = getIndicatorPosition(position);
                // Past the last item the indicator moves on towards the first.
                if (indicatorPosition == getIndicatorCount() - 1 && positionOffset > 0 && !isLooping()) {
                    positionOffset = 0;
                }
                onIndicatorProgress.invoke(indicatorPosition, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (scrollCallback != null) {
                    scrollCallback.onPageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && isLooping()) {
                    int count = getAdapter().getCount();
                    if (getCurrentItem() == 0) {
                        setCurrentItem(count - 2, false);
                    } else if (getCurrentItem() == count - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private boolean isLooping() {
        return getAdapter() instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) getAdapter()).isInfinite()
                && getAdapter().getCount() > 2;
    }

    private int getIndicatorPosition(int position) {
        return getAdapter() instanceof LoopingPagerAdapter
                ? ((LoopingPagerAdapter<?>) getAdapter()).getListPosition(position) : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (isLooping()) {
            setCurrentItem(1, false);
        }
    }

    /**
     * The number of items the indicator shows: the list's, without the copies.
     */
    public int getIndicatorCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopingPagerAdapter) {
            return ((LoopingPagerAdapter<?>) adapter).getListCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setOnIndicatorProgress(Function2<? super Integer, ? super Float, Unit> callback) {
        onIndicatorProgress = callback;
    }

    public void setCallBackScroll(ScrollCallback callback) {
        scrollCallback = callback;
    }

    public void pauseAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScroll);
    }

    public void resumeAutoScroll() {
        if (!autoScrolling) {
            autoScrolling = true;
            handler.postDelayed(autoScroll, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAutoScroll();
        super.onDetachedFromWindow();
    }
}
