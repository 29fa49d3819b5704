/*
 * Shows the bitmaps of one BrushSticker group in a three- or four-column grid and tracks which
 * items are selected. Item data comes from a ResourceListManager that bindType either reuses from
 * the BrushSticker or creates. A newly created manager is cached on the sticker only when it is
 * non-empty, so later binds for the same type skip reloading. Selection state is kept outside the
 * adapter, in the boolean array that StickerForBrush.getPageSelections() holds at groupIndex:
 * onBindViewHolder reads it and toggleSelection flips it. A tap on an icon is passed to
 * BrushItemClickListener together with the item's check-mark view and its current visibility.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForBrush;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager.ResourceListManager;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.util.ArrayList;

/**
 * Image choose
 */
public class BrushStickerAdapter extends RecyclerView.Adapter<BrushStickerAdapter.BrushViewHolder> {
    public Context context;
    public BrushItemClickListener listener;
    /**
     * groupIndex selects this adapter's boolean array in StickerForBrush.getPageSelections();
     * columnCount chooses the item layout.
     */
    public int columnCount, groupIndex;
    public BrushSticker type;
    public ResourceListManager resourceManager;

    public BrushStickerAdapter(Context context, BrushSticker type2, int groupIndex, int columnCount) {
        new ArrayList<>();
        this.context = context;
        this.type = type2;
        this.columnCount = columnCount;
        this.groupIndex = groupIndex;


        // bindType must run here so that resourceManager is set before getItemCount is called; it
        // assigns the manager only when groupIndex is zero or more.
        bindType(groupIndex, type2);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final BrushViewHolder holder, final int position) {
        try {
            // Any failure loading the bitmap, including a resource that is not a
            // StickerBitmapResource, is caught. The icon is then cleared so that a recycled holder
            // does not keep showing its previous image.
            StickerBitmapResource resource = (StickerBitmapResource) resourceManager
                    .getResource(position);
            holder.icon.setImageBitmap(resource.loadBitmapScaled());
        } catch (Exception e) {
            e.printStackTrace();
            holder.icon.setImageDrawable(null);
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the check-mark view, its visibility at the moment of the click and the
                // position captured when this holder was bound.
                listener.onItemClick(holder.selected,
                        holder.selected.getVisibility(), position);
            }
        });
        ViewUtils.applyClickEffect(holder.icon);

        try {

            // Reads the stored flag for this group and item. A missing group entry or a shorter
            // array throws and is caught, leaving the check mark with whatever visibility the
            // recycled view already had.
            if (((boolean[]) StickerForBrush.getPageSelections().get(groupIndex))[position]) {
                holder.selected.setVisibility(View.VISIBLE);
            } else {
                holder.selected.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return resourceManager.getSize();
    }

    @Override
    public BrushViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        // Only a count of exactly 4 selects the four-column layout; every other count uses the
        // three-column one.
        if (columnCount == 4) {
            return new BrushViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.layout_grid_item_four, parent, false));
        }
        return new BrushViewHolder(LayoutInflater.from(context).inflate(
                R.layout.layout_grid_item_three, parent, false));

    }

    /**
     * Flips the stored flag for position in groupIndex's array. The view is updated from the old
     * value first: a false flag shows the check mark, a true one hides it with GONE. A negative
     * groupIndex changes nothing.
     */
    public void toggleSelection(int groupIndex, int position, View selectedView) {
        // 存储选中的项
        if (groupIndex >= 0) {

            if (!((boolean[]) StickerForBrush.getPageSelections().get(groupIndex))[position]) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
            ((boolean[]) StickerForBrush.getPageSelections().get(groupIndex))[position] = !((boolean[]) StickerForBrush.getPageSelections()
                    .get(groupIndex))[position];
            // Later binds read their flags from the group most recently toggled.
            this.groupIndex = groupIndex;
        }
    }

    /**
     * 第一次加载数据
     */
    public void bindType(int groupIndex, BrushSticker type) {
        // A negative groupIndex leaves type, groupIndex and resourceManager all unchanged.
        if (groupIndex >= 0) {
            this.type = type;
            if (this.groupIndex != groupIndex) {
                this.groupIndex = groupIndex;
            }
            if (type.getResource() == null) {
                // 没有取过数据
                resourceManager = new ResourceListManager(context, type);
                // An empty manager is not cached on the type, so the next bind for that type
                // creates and loads a fresh one.
                if (resourceManager.getSize() != 0)
                    type.setResource(resourceManager);
            } else {
                // Reuses the manager cached on the type by an earlier bind.
                resourceManager = type
                        .getResource();
            }
        }

    }

    public void setOnItemClickListener(BrushItemClickListener listener) {
        this.listener = listener;
    }

    public ResourceListManager getResourceManager() {
        if (resourceManager != null) {
            return resourceManager;
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // Item ids are simply the positions.
        return arg0;
    }

    public class BrushViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, selected, delete;

        public BrushViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            selected = (ImageView) itemView.findViewById(R.id.item_selected);
            delete = (ImageView) itemView.findViewById(R.id.item_delete);
            // Tattoo items get a background drawable behind the icon; the check uses the adapter's
            // type at the time the holder is created.
            if (type == BrushSticker.TATOO) {
                icon.setBackgroundResource(R.drawable.item_bc);
            }
        }

    }

    public interface BrushItemClickListener {
        /**
         * flag is the visibility of selectedView when the icon was tapped; pos is the position
         * bound to that holder.
         */
        void onItemClick(View selectedView, int flag, int pos);
    }

}
