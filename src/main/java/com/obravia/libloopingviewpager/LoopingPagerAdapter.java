package com.obravia.libloopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A pager adapter that can loop: when infinite, the pager holds a copy of the last item before the
 * first and a copy of the first after the last, and LoopingViewPager jumps from a copy to the
 * item it copies. Subclasses inflate and bind the page of a list position.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected ArrayList<T> itemList;
    private final boolean infinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.infinite = isInfinite;
    }

    public abstract View inflateView(int viewType, @NonNull ViewGroup container, int listPosition);

    public abstract void bindView(@NonNull View convertView, int listPosition, int viewType);

    public int getItemViewType(int listPosition) {
        return 0;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * The list position shown at a pager position.
     */
    public int getListPosition(int position) {
        int count = getListCount();
        if (!infinite || count == 0) {
            return position;
        }
        return (position - 1 + count) % count;
    }

    @Override
    public int getCount() {
        int count = getListCount();
        return infinite && count > 0 ? count + 2 : count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
