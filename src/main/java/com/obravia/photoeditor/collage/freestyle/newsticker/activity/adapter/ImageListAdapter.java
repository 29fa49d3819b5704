/*
 * Lists images given as Integer resource ids, loaded through Glide, in a RecyclerView. One item is
 * marked as selected with a bottom indicator, and taps are reported through ImageClickListener.
 * setSelectedPosition moves the mark and rebinds only the old and new rows. Thumbnails are 30dp
 * square, converted to pixels on the first bind. Position 0 behaves differently from the rest:
 * tapping it calls onFirstClick instead of onItemClick.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.XCRoundRectImageView;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {


    public Context context;
    public List<Integer> items;
    public ImageClickListener clickListener;
    /**
     * Starts at 1, so position 0 shows no indicator until the selection is set to it;
     * previousPosition remembers the last mark so that row can be cleared.
     */
    public int selectedPosition = 1;
    public int previousPosition = 0;
    public int imageSize;
    public int viewType = 1;
    /**
     * A value of -1 means the pixel sizes are not computed yet; the first bind converts 30dp for
     * both width and height.
     */
    public int thumbSize = -1;

    public ImageListAdapter(Context context, List<Integer> images) {
        this.context = context;
        items = images;
    }



    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            // Example: moving the selection from 1 to 3 rebinds row 1, which hides its indicator,
            // and row 3, which shows it. Passing the current position does nothing.
            previousPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int arg0) {
        return super.getItemId(arg0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, the viewType field (1 by default);
        // onCreateViewHolder inflates the same layout regardless.
        return viewType;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        // Computed once; every later bind reuses these pixel sizes.
        if(thumbSize == -1) {
            thumbSize = DensityUtils.dpToPx(context,30.0f);
            imageSize = DensityUtils.dpToPx(context,30.0f);
        }

        if (position == selectedPosition) {
            holder.bottomImage.setVisibility(View.VISIBLE);
        } else {
            holder.bottomImage.setVisibility(View.GONE);
        }
        try {

            Glide.with(context).load(items.get(position)).override(thumbSize, imageSize).into(holder.image);

        } catch (OutOfMemoryError oom) {
            // On OutOfMemoryError it requests garbage collection and finalization, then retries
            // the same load with a placeholder and no animation.
            System.gc();
            System.runFinalization();
            oom.printStackTrace();
            Glide.with(context).load(items.get(position)).placeholder(R.drawable.btn_add_selector).dontAnimate().override(thumbSize, imageSize).into(holder.image);

        }

        // A click handler is set only if a listener exists at bind time; rows bound before
        // setOnImageClickListener get none until they are rebound.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first item is detected from the position captured at bind time, while
                    // every other item is reported with getAdapterPosition, the holder's current
                    // position.
                    if (position == 0) {
                        clickListener.onFirstClick();
                        // Only the first item gets the click effect, and it is applied after its
                        // callback runs.
                        ViewUtils.applyClickEffect(holder.itemView);
                    } else {
                        clickListener.onItemClick(holder.getAdapterPosition());
                    }

                }

            });
        }


    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_recesl, arg0, false));
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        this.clickListener = listener;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView bottomImage;
        public XCRoundRectImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (XCRoundRectImageView) itemView.findViewById(R.id.showimg);
            bottomImage = (ImageView) itemView.findViewById(R.id.bottomshow);
        }
    }

    public interface ImageClickListener {
        /**
         * pos is the adapter position of a tapped item other than the first.
         */
        void onItemClick(int pos);

        void onFirstClick();
    }
}
