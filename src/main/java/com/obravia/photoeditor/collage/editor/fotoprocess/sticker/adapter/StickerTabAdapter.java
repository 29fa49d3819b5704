/*
 * Builds one text tab per page of a ViewPager and keeps the marked tab in step with the pager:
 * attach listens to page scrolls and selections, and a tapped tab sets the pager's current item,
 * which then comes back through that listener.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** The tabs of the sticker panel: one per page of its pager, named by the page's title. */
public class StickerTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ViewPager viewPager;
    private final Context context;
    /**
     * Index of the marked tab; starts at 0 and is changed only by the pager listener.
     */
    private int selectedPosition;

    public StickerTabAdapter(ViewPager viewPager, Context context) {
        this.viewPager = viewPager;
        this.context = context;
    }

    void attach(RecyclerTabLayout layout) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // With a threshold of 0.6, dragging from page 2 with offset 0.7 marks tab 3, while
                // offset 0.5 keeps tab 2.
                int shown = offset > layout.getPositionThreshold() ? position + 1 : position;
                // Only a change rebinds and scrolls, since onPageScrolled fires on every frame of
                // a drag.
                if (shown != selectedPosition) {
                    selectedPosition = shown;
                    notifyDataSetChanged();
                    layout.scrollToPosition(shown);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(32, 16, 32, 16);
        return new RecyclerView.ViewHolder(tab) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setText(viewPager.getAdapter().getPageTitle(position));
        tab.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        // The position is read at tap time rather than captured, so a holder reused at another
        // index still opens its current page.
        tab.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A pager without an adapter gives no tabs, so no tab is bound while getAdapter() is null.
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }
}
