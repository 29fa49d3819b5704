/*
 * Shows a fixed array of color strings as circular swatches, with row 0 drawn from a drawable
 * instead of a color. Every other row parses its string with Color.parseColor on each bind and
 * each tap, so each entry after the first must be in a format that method accepts. A tap sends a
 * value to the listener, marks the swatch, and then selectPosition moves the single chosen mark
 * and calls onSelectionCleared, in that order.
 */
package com.obravia.photoeditor.collage.freestyle.pattern.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.XCRoundRectImageView;

public class ColorArrayAdapter extends RecyclerView.Adapter<ColorArrayAdapter.ColorArrayViewHolder> {
    public Context context;
    /**
     * Entry 0 is never parsed; its slot only counts toward getItemCount.
     */
    public String[] colors;
    public ColorArrayListener listener;
    public int selectedPosition = -1;

    public ColorArrayAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;


    }

    @Override
    public void onBindViewHolder(final ColorArrayViewHolder holder, final int position) {

        if (position == selectedPosition)
            holder.swatch.setChoose(true);
        else
            holder.swatch.setChoose(false);

        // Row 0 shows the btn_color bitmap, decoded again on each bind, and colors[0] is never
        // read.
        if (position == 0) {
            /**
             * Bottom multiple inclination color
             */
            Bitmap dff = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_color);
            holder.swatch.setImageBitmap(dff);
        } else {
            holder.swatch.setColor(Color.parseColor(colors[position]));
        }

        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 reports the fixed value 2 rather than a parsed color, so the listener
                // receives 2 for that row. Both branches mark the swatch at once and then update
                // the selection.
                if (position == 0) {
                    listener.onColorSelected(2);
                    holder.swatch.setChoose(true);
                    selectPosition(position);

                } else {
                    listener.onColorSelected(Color.parseColor(colors[position]));
                    holder.swatch.setChoose(true);
                    selectPosition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return colors == null ? 0 : colors.length;

    }

    @Override
    public ColorArrayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newrandomcolor_item, parent, false);
        return new ColorArrayViewHolder(view);


    }

    /**
     * Does nothing, not even onSelectionCleared, when pos is already chosen. Otherwise the new row
     * and then the previous row are rebound; from -1 only the new row is rebound.
     */
    public void selectPosition(int pos) {
        int last = selectedPosition;
        if (last != pos) {
            selectedPosition = pos;
            notifyItemChanged(selectedPosition);//selected
            if (last != -1) {
                notifyItemChanged(last);//cancel selected
            }
            listener.onSelectionCleared();
        }
    }

    /**
     * Removes the mark without calling the listener.
     */
    public void clearSelection() {
        int last = selectedPosition;
        selectedPosition = -1;
        if (last != -1) {
            notifyItemChanged(last); //cancel selected
        }
    }


    public void setListener(ColorArrayListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;//reference item position
    }

    public interface ColorArrayListener {
        void onColorSelected(int color);

        void onSelectionCleared();
    }

    public class ColorArrayViewHolder extends RecyclerView.ViewHolder {
        public XCRoundRectImageView swatch;

        public ColorArrayViewHolder(View itemView) {
            super(itemView);
            swatch = (XCRoundRectImageView) itemView.findViewById(R.id.item_icon);

            swatch.setCircle(true);
        }

    }
}
