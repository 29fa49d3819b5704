/*
 * RecyclerView adapter that shows a row of filter thumbnails with names and marks the selected one
 * with a coloured border. Rows are counted from the bitmap list but named and resolved from the
 * entry list at the same index, so both lists must line up. A tap stores the new position, passes
 * that entry's filter to the listener and rebinds every row to move the highlight.
 */
package com.obravia.photoeditor.collage.editor.filterscolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.util.DisplayUtils;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public static int initialSelection = 1;
    /**
     * The mode value that selects the row_filter_view layout; any other mode uses row_overlay.
     */
    public static int FILTER_MODE = 0;

    public FilterColorListener listener;
    public List<Bitmap> bitmaps;
    public List<FilterUtils.FilterEntry> items;
    public Context context;
    /**
     * Starts at 1, so the second row is highlighted before any tap.
     */
    public int selectedPosition = 1;
    /**
     * Three dp converted to pixels once for the current screen density.
     */
    public int borderWidth;
    public int mode;

    public FilterAdapter(List<Bitmap> bitmaps, FilterColorListener listener, Context context, List<FilterUtils.FilterEntry> items, int mode) {

        this.listener = listener;
        this.bitmaps = bitmaps;
        this.context = context;
        this.items = items;
        borderWidth = DisplayUtils.dpToPx(context, 3);
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        holder.imageView.setImageBitmap(bitmaps.get(position));
        holder.imageView.setBorderColor(ComponentNames.getColorFromAttr(context, R.attr.colorMain));
        // Both branches use the same border width and only change its colour, so a row's size
        // stays the same when it gains or loses the highlight.
        if (selectedPosition == position) {
            holder.imageView.setBorderColor(ComponentNames.getColorFromAttr(context, R.attr.colorMain));
            holder.imageView.setBorderWidth(borderWidth);
        } else {
            holder.imageView.setBorderColor(Color.TRANSPARENT);
            holder.imageView.setBorderWidth(borderWidth);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the bitmaps; items must have at least this many entries or
        // binding and tapping throw.
        return this.bitmaps.size();
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts must contain imgFilterView and txtFilterName, since the holder looks up
        // those ids either way.
        if (mode == FILTER_MODE)
            return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false));

        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_overlay, parent, false));
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView nameView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgFilterView);
            nameView = (TextView) itemView.findViewById(R.id.txtFilterName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the row's current on-screen position.
                    // notifyDataSetChanged rebinds all rows so that the old row loses its border
                    // and the new row gains it.
                    selectedPosition = getLayoutPosition();
                    listener.applyFilter(items.get(selectedPosition).getFilter());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
