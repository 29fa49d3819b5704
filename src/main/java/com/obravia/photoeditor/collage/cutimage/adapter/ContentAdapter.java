/*
 * Adapter for a row of overlay thumbnails from a list of BackgroundItem. Each thumb path goes
 * through AssetUrls before Glide loads it into the cell's image. A tap reports only the item's
 * position to the ContentSelectListener; looking up the item is left to the listener.
 */
package com.obravia.photoeditor.collage.cutimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.adapter.callback.ContentSelectListener;
import com.obravia.photoeditor.collage.cutimage.model.BackgroundItem;

import java.util.ArrayList;

/** The strip of a group's overlays, as thumbnails; a tap reports the overlay's position. */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    private final ArrayList<BackgroundItem> items;
    private final Context context;
    private ContentSelectListener listener;

    public ContentAdapter(ArrayList<BackgroundItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(ContentSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spiral_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide is tied to the adapter's context, not the cell, and loads the address built from
        // the item's thumb path.
        Glide.with(context).load(AssetUrls.getAssetUrl(items.get(position).getThumb())).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows the item if the list shifts after
            // binding; with no listener set the tap is ignored.
            if (listener != null) listener.onContentSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;

        ViewHolder(View itemView) {
            super(itemView);
            // The image is looked up once per holder and reused each time the holder is bound.
            thumb = itemView.findViewById(R.id.img_spiral_content);
        }
    }
}
