package com.obravia.libloopingviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;

/**
 * A page indicator whose marks are views the caller makes: one unselected view per page in a row,
 * and a highlighter over them that follows the pager's position and progress.
 */
public class CustomShapePagerIndicator extends FrameLayout {
    private final LinearLayout row;
    private Function0<? extends View> highlighterViewDelegate;
    private Function0<? extends View> unselectedViewDelegate;
    private View highlighter;
    private int spacing;

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * getResources().getDisplayMetrics().density);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHighlighterViewDelegate(Function0<? extends View> delegate) {
        highlighterViewDelegate = delegate;
    }

    public void setUnselectedViewDelegate(Function0<? extends View> delegate) {
        unselectedViewDelegate = delegate;
    }

    /**
     * Makes one unselected view per page and the highlighter on the first.
     */
    public void updateIndicatorCounts(int count) {
        row.removeAllViews();
        if (highlighter != null) {
            removeView(highlighter);
            highlighter = null;
        }
        for (int i = 0; i < count && unselectedViewDelegate != null; i++) {
            View view = unselectedViewDelegate.invoke();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
            params.rightMargin = spacing;
            row.addView(view, params);
        }
        if (count > 0 && highlighterViewDelegate != null) {
            highlighter = highlighterViewDelegate.invoke();
            addView(highlighter);
        }
    }

    /**
     * Moves the highlighter to the page plus the part of the way to the next.
     */
    public void onPageScrolled(int position, float progress) {
        if (highlighter != null && row.getChildCount() > 0) {
            View first = row.getChildAt(0);
            int step = first.getLayoutParams().width + spacing;
            highlighter.setTranslationX((position + progress) * step);
        }
    }
}
