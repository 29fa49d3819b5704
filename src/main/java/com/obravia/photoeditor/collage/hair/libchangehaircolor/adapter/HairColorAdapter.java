/*
 * Binds each HairColorModel of the given list to a swatch row and paints the row's background
 * white when the model is marked selected, transparent otherwise. A tap passes the row's current
 * adapter position to the one registered OnColorSelectListener. The adapter never sets a model's
 * selected flag itself, so the white frame moves only when the models are changed and the adapter
 * is notified.
 */
package com.obravia.photoeditor.collage.hair.libchangehaircolor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.hair.libchangehaircolor.R;
import com.obravia.photoeditor.collage.hair.libchangehaircolor.modle.HairColorModel;

import java.util.ArrayList;

/**
 * The strip of hair colour swatches. The chosen one is framed in white; a tap reports the
 * swatch's position.
 */
public class HairColorAdapter extends RecyclerView.Adapter<HairColorAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list is held by reference, so changes the caller makes to it show up only after a notify
     * call.
     */
    private final ArrayList<HairColorModel> models;
    private OnColorSelectListener listener;

    public interface OnColorSelectListener {
        void onColorSelected(int position);
    }

    public HairColorAdapter(Context context, ArrayList<HairColorModel> models) {
        this.context = context;
        this.models = models;
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hair_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HairColorModel model = models.get(position);
        holder.swatch.setImageResource(model.getImageId());
        // Both branches set a colour on every bind because a recycled row would otherwise keep the
        // frame of the swatch it showed before.
        holder.itemView.setBackgroundColor(model.isSelected() ? Color.WHITE : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, so a row shifted by
            // later inserts or removals still reports where it now is; with no listener set, taps
            // do nothing.
            if (listener != null) listener.onColorSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView swatch;

        ViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, not on every bind.
            swatch = itemView.findViewById(R.id.img_hair_color);
        }
    }
}
