/*
 * Each string of the list is parsed with Color.parseColor and set as the row's background. A tap
 * passes the row's current position to the listener; the adapter keeps no selection state.
 */
package com.obravia.photoeditor.collage.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.R;

import java.util.ArrayList;

/**
 * The preset colours of the background changer: a swatch for each hex colour; a tap reports the
 * position.
 */
public class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnColorItemClickListener {
        void onColorItemClick(int position);
    }

    public Activity activity;
    /**
     * Each entry must be a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
     * anything else throws IllegalArgumentException during bind.
     */
    public ArrayList<String> colors;
    public OnColorItemClickListener listener;

    public ColorListAdapter(Activity activity, ArrayList<String> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    public void setListener(OnColorItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_change_bg_color, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The colour is parsed again on every bind, so a recycled row always takes the colour of
        // its new position.
        holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it is still right after the list shifts.
                listener.onColorItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
