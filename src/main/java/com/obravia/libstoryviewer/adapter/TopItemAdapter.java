/*
 * Lists topics as an icon plus a title, each built from a TopItem. The item's resource id is
 * loaded into the icon with Glide and its name fills the text. The owner passes a click listener
 * at construction and swaps the whole list through setItems. A tap reports only the row's
 * position, so the owner looks the item up in its own list.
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
import com.obravia.libstoryviewer.data.TopItem;

import java.util.ArrayList;

public class TopItemAdapter extends RecyclerView.Adapter<TopItemAdapter.TopItemHolder> {

    public ArrayList<TopItem> items = new ArrayList<>();
    public Context context;
    public OnItemClickListener listener;

    public TopItemAdapter(Context context, OnItemClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list from setItems shows as an empty list rather than failing.
        if (items == null) return 0;
        return items.size();
    }

    public void setItems(ArrayList<TopItem> items) {
        this.items = items;
        // The new list is used as given and every row is rebound.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take RecyclerView layout
        // params, while RecyclerView does the attaching itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_top, parent, false);
        return new TopItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TopItemHolder holder, final int position) {
        final TopItem item = items.get(position);
        Glide.with(context)
                .load(Integer.valueOf(item.getIdRes()))
                .into(holder.icon);
        holder.title.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time.
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Called with the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class TopItemHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public TopItemHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so each bind only sets content.
            icon = itemView.findViewById(R.id.stories_topic_icon);
            title = itemView.findViewById(R.id.stories_topic_title);
        }
    }
}
