/*
 * Binds a list of topic items to thumbnail cells. Each cell loads its item's thumbnail with Glide,
 * hides its title, and on a tap passes the item's current adapter position to an optional
 * listener. The list is held by reference, not copied, so the owner must notify the adapter after
 * changing it.
 */
package com.obravia.piclayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;
import com.obravia.piclayer.adapter.callback.ItemClickListener;
import com.obravia.piclayer.model.TopicItem;

import java.util.ArrayList;

/** A strip of a topic's items, as thumbnails; a tap reports the item's position. */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    private final ArrayList<TopicItem> items;
    private final Context context;
    /**
     * Stays null with the first constructor; taps are then ignored.
     */
    private ItemClickListener listener;

    public ContentAdapter(ArrayList<TopicItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public ContentAdapter(ArrayList<TopicItem> items, Context context, ItemClickListener listener) {
        this(items, context);
        this.listener = listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_layer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stored thumb goes through AssetUrls.getAssetUrl before Glide loads it.
        Glide.with(context).load(AssetUrls.getAssetUrl(items.get(position).getThumb())).into(holder.image);
        holder.title.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind, so the position stays right after
            // items move; it can be NO_POSITION while the item is being removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Package-visible, so TopicAdapter2 reuses it with the same layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_pic_layer);
            title = itemView.findViewById(R.id.tv_pic_layer);
        }
    }
}
