/*
 * Shows a fixed palette of eight colours as round dots. A tap records the tapped position, redraws
 * every dot so that only the new one has the thick ring, and reports the colour string to the
 * DrawViewListener. selectedIndex starts at 0, so the first colour is ringed until
 * setSelectedIndex or a tap changes it.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The colours of the colour brush; the picked one is ringed. */
public class BrushColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] COLORS = {"#FF0000", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0", "#FFFFFF", "#000000"};
    private final Context context;
    private final DrawViewListener listener;
    private int selectedIndex;

    public BrushColorAdapter(Context context, DrawViewListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(context);
        // 36 dp is converted to pixels with the screen density, while the margins of 8 below are
        // raw pixels.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(8, 8, 8, 8);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor(COLORS[position]));
        // The picked dot gets a 6-pixel grey stroke and every other dot a 1-pixel one.
        dot.setStroke(position == selectedIndex ? 6 : 1, Color.GRAY);
        holder.itemView.setBackground(dot);
        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder at tap time rather than captured at bind time,
            // because a recycled holder may now stand for another colour.
            selectedIndex = holder.getAdapterPosition();
            // A full refresh is needed because the previously picked dot must lose its ring as
            // well.
            notifyDataSetChanged();
            listener.onColorChanged(COLORS[selectedIndex]);
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
