/*
 * Lists the shared cut shapes from StickerResources as a strip of icons and tracks one selected
 * entry. Binding shows the selected icon variant at selectedPosition and the plain one elsewhere.
 * A tap reports the position to the host listener before moving the selection, which then redraws
 * only the old and new items.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.StickerResources;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

public class ShapeAdapter
        extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

    public Context context;
    public StickerResources shapeManager;
    public BitmapFactory.Options decodeOptions;

    public ShapeItemClickListener onItemClickListener;
    /**
     * Index of the highlighted shape; starts at the first entry.
     */
    public int selectedPosition = 0;

    public ShapeAdapter(Context context) {
        this.context = context;
        shapeManager = StickerResources.getInstance(context);
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 4;
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    @Override

    public void onBindViewHolder(ShapeViewHolder holder, final int pos) {
        Res res = shapeManager.getResource(pos);
        if (pos == selectedPosition) {
            Glide.with(this.context).load(Integer.valueOf(res.getSelectIconDraw())).into(holder.imageView);
        } else {
            Glide.with(this.context).load(Integer.valueOf(res.getIconDraw())).into(holder.imageView);
        }
        // The item's Res is stored as the view tag so a listener can read it from the view it
        // receives.
        holder.itemView.setTag(res);
        holder.itemView.setOnClickListener(view -> {
            // The listener runs before the selection moves, so during the callback
            // selectedPosition still holds the previous choice.
            onItemClickListener.onItemClick(holder.itemView, pos);
            setSelectedPosition(pos);
        });
    }

    public void setSelectedPosition(int pos) {
        int oldPosition = selectedPosition;
        selectedPosition = pos;
        // Only the two affected items are rebound; picking the already selected one notifies that
        // same item twice.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared StickerResources list, so every ShapeAdapter shows the
        // same shapes.
        return shapeManager.getCount();
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shapeView = inflater.inflate(R.layout.ds_item_shape, null, true);
        // The view is inflated with no parent, so its XML size is dropped; each item is set here
        // to 76dp wide and as tall as the list.
        RecyclerView.LayoutParams lay = new RecyclerView.LayoutParams(
                DensityUtils.dpToPx(context, 76.0f),
                ViewGroup.LayoutParams.MATCH_PARENT);
        shapeView.setLayoutParams(lay);
        return new ShapeViewHolder(shapeView);
    }


    public void setOnItemClickListener(ShapeItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public class ShapeViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectImageView;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView
                    .findViewById(R.id.img_res);
            selectImageView = (ImageView) itemView
                    .findViewById(R.id.img_select);
        }

    }

    public interface ShapeItemClickListener {
        void onItemClick(View view, int position);
    }

}
