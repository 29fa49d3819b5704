/*
 * Shows a RatioList as RecyclerView rows, each row an icon sized from the item's base dimensions
 * times App.scale. The row at selectedPosition loads the selected drawable and the others load the
 * normal one. A click goes to the listener, and only when it returns true does selectPosition move
 * the highlight. It does this by rebinding the old and new rows.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.scale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.R;

public class ScaleAdapter extends RecyclerView.Adapter<ScaleAdapter.ItemHolder> {
    public Context context;
    public RatioList ratios;
    /**
     * Index into ratios; a value outside the list highlights no row, since no bound position
     * equals it.
     */
    public int selectedPosition;
    public ItemClickListener listener;

    public ScaleAdapter(Context context, int selectedPosition, boolean withNoRatio) {
        this.context = context;
        ratios = new RatioList(context, withNoRatio);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The root is null, so the attach flag has no effect and the inflated view is returned
        // unattached. This is why layout params are set on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.view_scale, null, true);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        final RatioItem item = ratios.get(position);
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        // Example: base width 54 with App.scale 2.0 gives 108 px; the int cast truncates any
        // fraction.
        int width = (int) (item.getWidth() * App.scale);
        int height = (int) (item.getHeight() * App.scale);

        layoutParams.width = width;
        layoutParams.height = height;
        // Glide's override loads the drawable at exactly the computed pixel size.
        if (position == selectedPosition) {
            Glide.with(context).load(item.getSelectedIcon()).override(width, height).into(holder.icon);
        } else {
            Glide.with(context).load(item.getIconID()).override(width, height).into(holder.icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing. A listener returning false leaves the
                // selection unchanged, and the position used is the one captured at bind time.
                if (listener != null &&
                        listener.onItemClick(item, position))
                    selectPosition(position);
            }
        });
    }

    /**
     * A repeat click on the selected row is a no-op. Otherwise both rows are notified so
     * onBindViewHolder swaps their icons. For example, moving from 2 to 4 rebinds rows 2 and 4.
     */
    public void selectPosition(int position) {
        if (position != selectedPosition) {
            int old = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(old);
            notifyItemChanged(position);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.list_item_icon);
        }
    }

    public interface ItemClickListener {
        boolean onItemClick(RatioItem item, int position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
