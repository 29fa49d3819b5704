/*
 * Lists trendy entries as cards with a background image, an icon and a title, built from
 * TrendyItem objects. Both drawable ids are loaded through Glide. The owner swaps the whole list
 * through setItems, which rebinds every row. Unlike the position-based adapters, a tap hands the
 * listener the TrendyItem itself.
 */
package com.obravia.libstoryviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.libstoryviewer.R;
import com.obravia.libstoryviewer.data.TrendyItem;

import java.util.ArrayList;

public class TrendyAdapter extends RecyclerView.Adapter<TrendyAdapter.TrendyHolder> {

    public ArrayList<TrendyItem> items = new ArrayList<>();
    public Context context;
    public OnTrendyClickListener listener;

    public TrendyAdapter(Context context, OnTrendyClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list from setItems counts as empty.
        if (items == null) return 0;
        return items.size();
    }

    public void setItems(ArrayList<TrendyItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrendyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_try, parent, false);
        return new TrendyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TrendyHolder holder, final int position) {
        final TrendyItem item = items.get(position);
        // A null entry returns early, leaving whatever the recycled row last showed.
        if (item == null) return;
        // Any exception while loading images, setting the title or wiring the click is printed and
        // swallowed. Steps after the failing one are skipped for that row, and the list keeps
        // binding the others.
        try {
            Glide.with(context).load(Integer.valueOf(item.getResBg())).into(holder.background);
            Glide.with(context).load(Integer.valueOf(item.getResIcon())).into(holder.icon);
            holder.title.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item captured at bind time is passed whole, so the listener does not
                    // need the adapter's list.
                    listener.onItemClick(item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnTrendyClickListener {
        /**
         * Receives the tapped entry itself, not its position.
         */
        void onItemClick(TrendyItem item);
    }

    public class TrendyHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public ImageView background;
        public TextView title;

        public TrendyHolder(@NonNull View itemView) {
            super(itemView);
            // The three views are found once per holder and reused on every rebind.
            icon = itemView.findViewById(R.id.stories_trendy_icon);
            background = itemView.findViewById(R.id.stories_trendy_bg);
            title = itemView.findViewById(R.id.stories_trendy_title);
        }
    }
}
