package com.obravia.piclayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obravia.piclayer.R;
import com.obravia.piclayer.data.PicLayerType;

/**
 * The tabs of a pager of topic pages (RecyclerPicLayerTabLayout): each page's topic name, the
 * shown one marked. A tap moves the pager; the listener hears each page chosen, by tab or swipe.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {
    public interface TabSelectedListener {
        void onTabSelected(int position);
    }

    private final ViewPager viewPager;
    private final Context context;
    private TabSelectedListener listener;
    private int indicatorPosition;

    public TabAdapter(ViewPager viewPager, Context context) {
        this.viewPager = viewPager;
        this.context = context;
    }

    public void setListener(TabSelectedListener listener) {
        this.listener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Marks the tab of the page shown (or about to be shown while dragging). */
    public void setCurrentIndicatorPosition(int position) {
        if (position == indicatorPosition) return;
        indicatorPosition = position;
        notifyDataSetChanged();
    }

    /** The page at position was chosen. */
    public void onPageSelected(int position) {
        setCurrentIndicatorPosition(position);
        if (listener != null) listener.onTabSelected(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.top_tab_pic_layer_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(PicLayerType.values()[position].title);
        holder.title.setSelected(position == indicatorPosition);
        holder.itemView.setOnClickListener(v -> {
            int tab = holder.getAdapterPosition();
            // Moving the pager reports the page; the page already shown is reported here.
            if (tab == viewPager.getCurrentItem()) {
                onPageSelected(tab);
            } else {
                viewPager.setCurrentItem(tab);
            }
        });
    }

    @Override
    public int getItemCount() {
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_tab_pic_layer);
        }
    }
}
