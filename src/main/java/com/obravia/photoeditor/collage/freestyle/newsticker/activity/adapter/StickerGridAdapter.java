/*
 * Shows one StickerPack's stickers in a three- or four-column grid and tracks which are selected,
 * using the boolean array that StickerForNew.getSlotFlags() holds at groupIndex: binds read it and
 * toggleSelection flips it. bindType gets a TypeResourceManager by reusing one cached on the pack
 * or by creating one. A new manager is cached only when it is non-empty and the pack is not
 * HISTORY, so HISTORY reloads on each fresh bind. Bitmaps are chosen per pack: FOTO's first two
 * items come from StickerForNew's day icon and week sticker path, HISTORY uses loadBitmapAuto and
 * every other case uses loadBitmapScaled. Taps go to StickerItemClickListener with the check-mark
 * view and its visibility.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager.TypeResourceManager;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.util.ArrayList;

/**
 * Image choose
 */
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder> {
    public Context context;
    public StickerItemClickListener listener;
    /**
     * groupIndex selects this adapter's array in StickerForNew.getSlotFlags(); columnCount chooses
     * the item layout.
     */
    public int columnCount, groupIndex;
    public StickerPack type;
    public TypeResourceManager resourceManager;

    public StickerGridAdapter(Context context, StickerPack type2, int groupIndex, int columnCount) {
        new ArrayList<>();
        this.context = context;
        this.type = type2;
        this.columnCount = columnCount;
        this.groupIndex = groupIndex;

        // Assigns resourceManager only when groupIndex is zero or more; getItemCount and
        // onBindViewHolder rely on it.
        bindType(groupIndex, type2);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {
        // The resource is fetched and cast before the try, so only the bitmap loading below has
        // its exceptions caught.
        StickerBitmapResource resource = (StickerBitmapResource) resourceManager.getResource(position);
        try {
            Bitmap bmp = null;
            // In the FOTO pack, position 0 shows the prebuilt day icon, position 1 loads from the
            // week sticker path, and positions 2 and up load the scaled resource bitmap.
            if(type == StickerPack.FOTO){
                if(position == 0){
                    bmp = StickerForNew.dayIconBitmap;
                }else if(position == 1){
                    bmp = resource.loadBitmapByPath(StickerForNew.weekStickerPath);
                }else{
                    bmp = resource.loadBitmapScaled();
                }
            }else if(type == StickerPack.HISTORY){
                // HISTORY items use loadBitmapAuto instead of the scaled loader.
                bmp = resource.loadBitmapAuto();
            }else{
                bmp = resource.loadBitmapScaled();
            }

            // If loading throws, this line is skipped and the icon keeps whatever it showed
            // before.
            holder.icon.setImageBitmap(bmp);
        } catch (Exception e){
            e.printStackTrace();
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.selected, holder.selected.getVisibility(), position);
            }
        });
        ViewUtils.applyClickEffect(holder.icon);

        try {
            // A missing group entry or a shorter array throws and is caught, leaving the check
            // mark's previous visibility in place.
            if (((boolean[]) StickerForNew.getSlotFlags().get(groupIndex))[position]) {
                holder.selected.setVisibility(View.VISIBLE);
            }else{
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
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        // Only a count of exactly 4 selects the four-column layout; every other count uses the
        // three-column one.
        if (columnCount == 4) {
            return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_grid_item_four, parent, false));
        }
        return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_grid_item_three, parent, false));

    }

    /**
     * Flips the stored flag for position in groupIndex's array. The view is updated from the old
     * value first: a false flag shows the check mark, a true one hides it with GONE. A negative
     * groupIndex changes nothing.
     */
    public void toggleSelection(int groupIndex, int position, View selectedView) {
        // 存储选中的项
        if (groupIndex >= 0) {

            if (!((boolean[]) StickerForNew.getSlotFlags().get(groupIndex))[position]) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
            ((boolean[]) StickerForNew.getSlotFlags().get(groupIndex))[position] = !((boolean[]) StickerForNew.getSlotFlags().get(groupIndex))[position];
            this.groupIndex = groupIndex;
        }
    }
  
    /**
     * 第一次加载数据
     */
    public void bindType(int groupIndex, StickerPack type) {
    	// A negative groupIndex leaves type, groupIndex and resourceManager all unchanged.
    	if (groupIndex >= 0) {
	        this.type = type;
	        if (this.groupIndex != groupIndex) {
	            this.groupIndex = groupIndex;
	        }
	        if (type.getResource() == null) {
	            // 没有取过数据
	            resourceManager = new TypeResourceManager(context, type);
	            // HISTORY managers are never cached on the pack, so every bind of HISTORY creates
	            // a fresh TypeResourceManager; empty managers of other packs are not cached
	            // either.
	            if (resourceManager.getSize() != 0 && !(type.equals(StickerPack.HISTORY)))
	                type.setResource(resourceManager);
	        } else {
	        	// Reuses the manager cached on the pack by an earlier bind.
	        	resourceManager = type
	                    .getResource();
	        }
    	}
    	
    }

    public void setOnItemClickListener(StickerItemClickListener listener) {
        this.listener = listener;
    }

    public TypeResourceManager getResourceManager() {
        if(resourceManager != null) {
            return resourceManager;
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // Item ids are simply the positions.
        return arg0;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, selected, delete;

        public StickerViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            selected = (ImageView) itemView.findViewById(R.id.item_selected);
            delete = (ImageView) itemView.findViewById(R.id.item_delete);
        }

    }

    public interface StickerItemClickListener {
        /**
         * flag is selectedView's visibility at the moment of the tap; pos is the position bound to
         * that holder.
         */
        void onItemClick(View selectedView, int flag, int pos);
    }

}
