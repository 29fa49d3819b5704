/*
 * Keeps five adjustments, each an engine command with a range and a mutable current value, and
 * lists their names as tappable rows with the picked one drawn in yellow. Tapping a row makes it
 * the current item and passes it to the listener. Whoever drives the slider writes currentValue on
 * that item. getFilterConfig then joins every item into one chain of @adjust rules.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.adjust;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adjust panel's list: brightness, contrast, saturation, exposure and hue, each a rule of the
 * filter engine with its range; the picked one is what the slider moves. The panel's filter is
 * all of them together.
 */
public class AdjustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class AdjustItem {
        public final String name;
        public final String command;
        public final float minValue;
        public final float maxValue;
        /**
         * The only mutable field; it starts at 0 for brightness, exposure and hue and at 1 for
         * contrast and saturation.
         */
        public float currentValue;

        AdjustItem(String name, String command, float minValue, float maxValue, float currentValue) {
            this.name = name;
            this.command = command;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.currentValue = currentValue;
        }
    }

    private final Context context;
    private final AdjustListener listener;
    private final List<AdjustItem> items = new ArrayList<>();
    /**
     * Index of the picked row; it starts at 0, which is Brightness.
     */
    private int selected;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;
        items.add(new AdjustItem("Brightness", "brightness", -1f, 1f, 0f));
        items.add(new AdjustItem("Contrast", "contrast", 0.1f, 1.9f, 1f));
        items.add(new AdjustItem("Saturation", "saturation", 0f, 2f, 1f));
        items.add(new AdjustItem("Exposure", "exposure", -2f, 2f, 0f));
        items.add(new AdjustItem("Hue", "hue", -180f, 180f, 0f));
    }

    public AdjustItem getCurrentItem() {
        return items.get(selected);
    }

    /** The rules of every adjustment at its current value. */
    public String getFilterConfig() {
        StringBuilder config = new StringBuilder();
        for (AdjustItem item : items) {
            // Locale.ROOT keeps a point as the decimal separator on every device; at the start
            // values the chain reads "@adjust brightness 0.000 @adjust contrast 1.000 ...", and
            // trim drops the last space.
            config.append(String.format(Locale.ROOT, "@adjust %s %.3f ", item.command, item.currentValue));
        }
        return config.toString().trim();
    }

    /** The filter the panel starts from: every adjustment at its start value. */
    public String getFilterGroup() {
        return getFilterConfig();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 24, 32, 24);
        // ViewHolder is abstract, hence the empty anonymous subclass around the plain TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position).name);
        view.setTextColor(position == selected ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(v -> {
            // Reads the holder's position at click time rather than the bound position, and
            // rebinds every row so the highlight moves.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onAdjustSelected(items.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
