/*
 * Supplies the row of aspect-ratio choices for a horizontal list, drawing the highlighted icon for
 * the entry at selectedIndex and the plain icon for every other entry. Each constructor builds its
 * own fixed list of AspectRatioItem entries, and index 0 starts out selected. A tap handled in the
 * view holder stores the chosen item and its position, passes the item to the optional listener,
 * then rebinds all rows. CropDialogFragment uses the no-argument form and turns a 10:10 pick into
 * free cropping.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.crop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.R;

import java.util.Arrays;
import java.util.List;

public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.AspectRatioViewHolder> {
    /**
     * Starts at 0, matching selectedRatio = ratios.get(0) in both constructors.
     */
    public int selectedIndex;

    /**
     * Set once in a constructor. Its size is the item count, and its positions are the indexes
     * used by binding and by taps.
     */
    public List<AspectRatioItem> ratios;
    /**
     * The item last chosen by a tap, or entry 0 after construction. setSelectedIndex does not
     * touch it, so it can disagree with selectedIndex.
     */
    public AspectRatioItem selectedRatio;


    public AspectRatioAdapter() {
        // Fixed-size list, so add and remove throw. Positions are selection indexes, so reordering
        // changes which entry starts selected.
        ratios = Arrays.asList(
                new AspectRatioItem(10, 10, R.drawable.crop_free, R.drawable.crop_free_click),
                new AspectRatioItem(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click),
                new AspectRatioItem(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click),
                new AspectRatioItem(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click),
                new AspectRatioItem(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click),
                new AspectRatioItem(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click),
                new AspectRatioItem(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click),
                new AspectRatioItem(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click),
                new AspectRatioItem(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click),
                new AspectRatioItem(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click)
        );
        selectedRatio = ratios.get(0);
    }

    public AspectRatioAdapter(boolean b) {
        // Leaves out the 10:10 free-form entry, so index 0 here is 1:1.
        ratios = Arrays.asList(
                new AspectRatioItem(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click),
                new AspectRatioItem(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click),
                new AspectRatioItem(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click),
                new AspectRatioItem(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click),
                new AspectRatioItem(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click),
                new AspectRatioItem(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click),
                new AspectRatioItem(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click),
                new AspectRatioItem(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click),
                new AspectRatioItem(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click)
        );
        selectedRatio = ratios.get(0);
    }


    @NonNull
    @Override
    public AspectRatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aspect_ratio, parent, false);
        return new AspectRatioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AspectRatioViewHolder holder, int position) {
        AspectRatioItem ratio = ratios.get(position);
        // Example: after a tap on the third row, selectedIndex is 2, so row 2 shows its selected
        // icon while rows 0, 1 and 3 onward show their plain icons.
        if (position == selectedIndex) {
            holder.preview.setImageResource(ratio.getSelectedIconRes());
        } else {
            holder.preview.setImageResource(ratio.getIconRes());
        }
    }

    public class AspectRatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView preview;

        public AspectRatioViewHolder(View itemView) {
            super(itemView);
            // The click is set on the preview image, not on the whole item view, so only a tap on
            // the image changes the selection.
            preview = itemView.findViewById(R.id.aspect_ratio_preview);
            preview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on the already selected entry does nothing.
            if (selectedIndex != getAdapterPosition()) {
                selectedRatio = ratios.get(getAdapterPosition());
                selectedIndex = getAdapterPosition();
                if (listener != null) {
                    // The listener is optional. It is notified before the redraw.
                    listener.onRatioSelected(selectedRatio);
                }
                // Rebinds every row so that the previously selected entry switches back to its
                // plain icon.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Changes only the highlighted index. selectedRatio is left as is, and nothing redraws until
     * the next bind or notify.
     */
    public void setSelectedIndex(int index) {
        // With no range check here, an index of -1 or one past the end highlights no row, because
        // no bound position equals it.
        selectedIndex = index;
    }

    @Override
    public int getItemCount() {
        // Ten rows from the no-argument constructor, nine from the boolean one.
        return ratios.size();
    }

    public void setListener(AspectRatioAdapter.AspectRatioListener listener) {
        // onClick reads this field when a tap happens, so a listener set after the list is shown
        // still gets every later selection.
        this.listener = listener;
    }

    public AspectRatioListener listener;

    public interface AspectRatioListener {
        /**
         * Receives the same object that was just stored in selectedRatio.
         */
        void onRatioSelected(com.steelkiwi.cropiwa.AspectRatio selectedRatio);
    }
}
