/*
 * A fixed list of eight labels, each a TextView built in code rather than inflated. The chosen row
 * is yellow and the rest are white. A tap moves selected, rebinds every row and reports the new
 * index to the listener.
 */
package com.obravia.photoeditor.collage.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The light-ray panel's list of what its slider changes: alpha, hue, contrast, saturation,
 * exposure, sharpness, shadow, vibrance (handed on as 0 to 7).
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ColorAdapterListener {
        void onModeSelected(int mode);
    }

    /**
     * The listener receives an index into this array, so reordering or inserting entries changes
     * what every index means.
     */
    private static final String[] MODES = {"Alpha", "Hue", "Contrast", "Saturation", "Exposure", "Sharpness", "Shadow", "Vibrance"};
    private final Context context;
    private ColorAdapterListener listener;
    /**
     * It starts at 0, so Alpha is highlighted before any tap.
     */
    private int selected;

    public ColorAdapter(Context context, ColorAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(ColorAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, so it looks different on screens of different density.
        view.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(MODES[position]);
        view.setTextColor(position == selected ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            // A full rebind is needed so that the row that was yellow turns white as well.
            notifyDataSetChanged();
            listener.onModeSelected(selected);
        });
    }

    @Override
    public int getItemCount() {
        return MODES.length;
    }
}
