/*
 * Each BackgroundItem's path is turned into a loadable URL by AssetUrls.getAssetUrl, and Glide
 * draws it straight into the row view. A tap passes the row's current position to the one
 * listener. The adapter keeps no selection state of its own.
 */
package com.obravia.photoeditor.collage.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.model.BackgroundItem;

import java.util.ArrayList;

/**
 * The background pictures of the background changer, shown from the app's assets; a tap reports
 * the position.
 */
public class BackgroundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface BackgroundItemListener {
        void onBackgroundItemClick(int position);
    }

    public Activity activity;
    public ArrayList<BackgroundItem> items;
    public BackgroundItemListener listener;

    public BackgroundListAdapter(Activity activity, ArrayList<BackgroundItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(BackgroundItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it needs
        // no fields, since the row view is itself the image.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_change_bg_background, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root of item_change_bg_background to be an ImageView, or bind
        // throws ClassCastException. Glide.with(activity) ties each load to the activity's
        // lifecycle.
        Glide.with(activity).load(AssetUrls.getAssetUrl(items.get(position).getPath())).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it stays right after inserts or removals;
                // it can be RecyclerView.NO_POSITION (−1) while the row is being removed.
                listener.onBackgroundItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
