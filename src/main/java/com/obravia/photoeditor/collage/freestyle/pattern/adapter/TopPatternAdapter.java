/*
 * Draws the top menu tabs and marks the chosen one with an indicator. Rows 0 and 1 always show the
 * fixed labels "Edit" and "Emoji", and later rows show the title at the same index, so titles sets
 * the count but its first two entries are never shown. A tap, only while a listener is set, moves
 * selectedIndex, tells the listener and then rebinds every row.
 */
package com.obravia.photoeditor.collage.freestyle.pattern.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.pattern.ItemClickListener;

import java.util.ArrayList;

public class TopPatternAdapter extends RecyclerView.Adapter<TopPatternAdapter.TopPatternViewHolder> {
    public ArrayList<String> titles = null;//top menu title
    public Context context;
    public ItemClickListener itemListener;
    /**
     * Starts at 0, so the Edit tab has the indicator until another tab is chosen. It is boxed, so
     * comparisons with a position unbox it.
     */
    public Integer selectedIndex = 0;

    public TopPatternAdapter(Context context, ArrayList<String> titles) {
        this.context = context;
        this.titles = titles;

    }

    @Override
    public void onBindViewHolder(final TopPatternViewHolder holder, final int position) {
        holder.background.setVisibility(View.GONE);
        // Only the Edit tab uses the theme's selected color, and the color does not follow the
        // selection.
        if (position == 0) {
            holder.titleView.setText("Edit");
            holder.titleView.setTextColor(context.getResources().getColor(R.color.main_color_selected_theme));
        } else if (position == 1) {
            holder.titleView.setText("Emoji");
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.titleView.setText(titles.get(position));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            String string = "onBindViewHolder: " + titles.get(position);
        }

        if (position == selectedIndex) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }

        // Without a listener a tap changes nothing, not even the indicator. With one, the
        // indicator moves before the listener runs, and the full refresh afterwards rebinds all
        // rows again.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                setSelectedIndex(position);
                itemListener.onItemClick(v, position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // titles must be non-null. Its size is the tab count, which includes the two fixed tabs.
        return titles.size();
    }


    @Override
    @SuppressLint("WrongConstant")
    public TopPatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater infalter = (LayoutInflater) context.getSystemService("layout_inflater");
        // Inflated without a parent, so the layout attributes on the row's root element are not
        // applied.
        View layout = infalter.inflate(R.layout.list_top_pattern_item, null);
        return new TopPatternViewHolder(layout);
    }

    public void setSelectedIndex(Integer selectedIndex) {
        // Rebinds the old tab and then the new one; choosing the tab that is already selected
        // notifies the same row twice.
        int last = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        notifyItemChanged(last);//cancel select
        notifyItemChanged(this.selectedIndex);//select item
    }

    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * instantiate item view
     */
    public class TopPatternViewHolder extends RecyclerView.ViewHolder {
        public ImageView indicator;
        public ImageView background;
        public TextView titleView;

        public TopPatternViewHolder(View view) {
            super(view);
            this.background = (ImageView) view.findViewById(R.id.top_bg_img);
            this.indicator = (ImageView) view.findViewById(R.id.bottomshow);
            this.titleView = (TextView) view.findViewById(R.id.top_title);
        }
    }

}
