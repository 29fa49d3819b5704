/*
 * Lists images bundled in the app's assets as numbered thumbnails and reports which one is tapped.
 * Each entry of paths is joined to assetPrefix and loaded by Glide, and the row's label shows its
 * 1-based number. A tap on a row that is not already chosen sends that number to the listener,
 * records the position and the number, and rebinds every row so only that row shows its mask.
 */
package com.obravia.photoeditor.collage.freestyle.pattern.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.util.List;

public class AssetThumbAdapter extends RecyclerView.Adapter<AssetThumbAdapter.AssetThumbViewHolder> {
    /**
     * Glide reads android_asset URIs from the APK's assets folder, so every entry in paths must be
     * a path relative to that folder.
     */
    public String assetPrefix = "file:///android_asset/";

    public Context context;
    public List<String> paths;
    /**
     * -1 means nothing is chosen. selectedPosition is 0-based and decides which row shows the
     * mask, while selectedNumber is the 1-based value reported to the listener; after a tap on the
     * third row they are 2 and 3.
     */
    public int selectedPosition = -1;
    public int selectedNumber = -1;
    public ThumbSelectListener listener;
    /**
     * Pixel size each thumbnail is decoded to; it is -1 until the first bind computes it, and that
     * value is reused for every later load.
     */
    public int thumbSize=-1;

    public AssetThumbAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;


    }

    @Override
    public void onBindViewHolder(final AssetThumbViewHolder holder, final int position) {
        // Rows are recycled, so the mask is hidden first and shown again only on the chosen row.
        holder.mask.setVisibility(View.GONE);
        if (position == selectedPosition)
            holder.mask.setVisibility(View.VISIBLE);

        if(thumbSize ==-1){
            thumbSize =DensityUtils.dpToPx(this.context,60.0f);
        }


        Glide.with(this.context).load(assetPrefix + paths.get(position)).override(thumbSize, thumbSize).into(holder.image);
        ViewUtils.applyClickEffect(holder.itemView);

        holder.label.setText((position + 1 + ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row that is already chosen does nothing. The listener is called
                // without a null check, so setListener must run before any tap, and
                // notifyDataSetChanged rebinds every row so the old row loses its mask and the new
                // one gains it.
                if (selectedNumber != position + 1) {
                    listener.onThumbSelected(position + 1);
                    selectedPosition = position;
                    selectedNumber = position + 1;
                    notifyDataSetChanged();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();

    }

    @Override
    public AssetThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so explicit RecyclerView layout params are set below: size68
        // wide and as tall as the list.
        View itemView = inflater.inflate(R.layout.newrandom_layout_item, null);

        final ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.size68),
                ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(lp);

        return new AssetThumbViewHolder(itemView);


    }

    public void setListener(ThumbSelectListener listener) {
        this.listener = listener;
    }

    public interface ThumbSelectListener {
        void onThumbSelected(int number);
    }

    public class AssetThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;
        public View mask;

        public AssetThumbViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.bg_icon_image);
            image.setBackgroundColor(Color.parseColor("#1e1e1e"));
            mask = itemView.findViewById(R.id.bg_icon_image_mask);
            label = (TextView) itemView.findViewById(R.id.bg_itme_name);

            // Every label uses the single numberTypeface held statically by StickerForNew.
            label.setTypeface(StickerForNew.numberTypeface);

        }

    }
}
