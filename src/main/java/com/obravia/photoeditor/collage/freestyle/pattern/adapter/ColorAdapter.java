/*
 * Shows a list of integer colors as circular swatches and reports the tapped color. The list
 * arrives through setColors, which replaces it and rebinds all rows. A tap sends the color to the
 * listener, then selectPosition moves the single chosen mark and calls onSelectionCleared.
 * clearSelection drops the mark without calling the listener.
 */
package com.obravia.photoeditor.collage.freestyle.pattern.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.XCRoundRectImageView;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorListViewHolder> {
    public Context context;
    public List<Integer> colors;
    public ColorSelectListener listener;
    /**
     * Index of the swatch drawn as chosen, or -1 when none is.
     */
    public int selectedPosition = -1;

    public ColorAdapter(Context context) {
        this.context = context;

    }

    @Override
    public void onBindViewHolder(final ColorListViewHolder holder, final int position) {
        // Rows are recycled, so the chosen state is set both ways on every bind.
        if (position == selectedPosition)
            holder.swatch.setChoose(true);
        else
            holder.swatch.setChoose(false);

        holder.swatch.setColor(colors.get(position));
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The color is reported before selectPosition runs, so the listener sees
                // onColorSelected and then, only when the position changed, onSelectionCleared.
                // The swatch is marked at once instead of waiting for its rebind.
                listener.onColorSelected(colors.get(position));
                holder.swatch.setChoose(true);
                selectPosition(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // colors stays null until setColors is called, so the list is empty before then.
        return colors == null ? 0 : colors.size();
    }

    @Override
    public ColorListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newrandomcolor_item, parent, false);
        return new ColorListViewHolder(view);
    }

    /**
     * Does nothing, not even the onSelectionCleared call, when pos is already chosen. Otherwise
     * both rows are rebound; moving from 2 to 5 rebinds row 5 and then row 2, and from -1 only the
     * new row.
     */
    public void selectPosition(int pos) {
        int last = selectedPosition;
        if (last != pos) {
            selectedPosition = pos;
            notifyItemChanged(selectedPosition);//selected
            if (last != -1) {
                notifyItemChanged(last); //cancel selected
            }
            listener.onSelectionCleared();
        }
    }

    /**
     * Rebinds only the previously chosen row and never calls the listener.
     */
    public void clearSelection() {
        int last = selectedPosition;
        selectedPosition = -1;
        if (last != -1) {
            notifyItemChanged(last); //cancel select
        }
    }

    public void setColors(List<Integer> list) {
        colors = list;
        notifyDataSetChanged();
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;//reference item position
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);

        void onSelectionCleared();
    }

    public class ColorListViewHolder extends RecyclerView.ViewHolder {
        public XCRoundRectImageView swatch;

        public ColorListViewHolder(View itemView) {
            super(itemView);
            swatch = (XCRoundRectImageView) itemView.findViewById(R.id.item_icon);
            swatch.setCircle(true);
        }

    }
}
