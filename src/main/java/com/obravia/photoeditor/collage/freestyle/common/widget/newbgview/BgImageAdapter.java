/*
 * Feeds a RecyclerView of user-chosen background images whose first slot is an "add image" button.
 * The constructor and setUris insert a null placeholder at index 0 of the given list, name one
 * cache file per index and start loadTask on a new thread. Until that task posts back,
 * getItemCount reports zero, so no row is bound. loadTask writes a small whitened thumbnail per
 * image to BitmapFileCache, and onBindViewHolder prefers that cached copy over the raw Uri. Taps
 * go to ItemListener and move the single selection through selectItem, and a repeat tap on the
 * selected item shows the Showable popup.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.activity.TopicUtil;
import com.obravia.photoeditor.collage.freestyle.common.utils.ImageUtils;
import com.obravia.photoeditor.collage.freestyle.common.view.CollageOperationView;
import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapUtils;
import com.obravia.photoeditor.collage.freestyle.lib.io.BitmapFileCache;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BgImageAdapter extends RecyclerView.Adapter<BgImageAdapter.ThumbnailViewHolder> {

    /**
     * Every holder created by onCreateViewHolder is appended here, and nothing in this class
     * removes them.
     */
    public List<ThumbnailViewHolder> items;

    public Context context;
    public List<Uri> uris;
    /**
     * -1 means no image is selected; taps on position 0 return before selectItem, so a tap never
     * selects it.
     */
    public int selectedPosition = -1;
    public ItemListener itemListener;
    /**
     * Cache file names indexed like uris, so cachePaths[i] names the whitened thumbnail of
     * uris.get(i); the constructor and setUris replace this array with one sized to the list.
     */
    public String[] cachePaths = new String[20];
    /**
     * Stays false while loadTask runs, which keeps getItemCount at zero.
     */
    public boolean loaded = false;
    public CollageOperationView.OperationCallback operationCallback;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * loadTask's completion step runs on that thread.
     */
    public Handler handler = new Handler();

    public Showable popup;

    public void setPopup(Showable popup) {
        this.popup = popup;
    }

    /**
     * Redraws both the new and the old row so only one mask shows. For example, moving from 2 to 5
     * sets selectedPosition to 5, then rebinds rows 5 and 2. Selecting the current position does
     * nothing.
     */
    public void selectItem(int position) {
        if (selectedPosition != position) {
            int pre = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            notifyItemChanged(pre);
        }
    }

    public void clearSelection() {
        int pre = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(pre);
    }

    public BgImageAdapter(Context context, List<Uri> uris, CollageOperationView.OperationCallback callback) {
        this.context = context;
        items = new ArrayList<>();
        this.uris = uris;
        // Position 0 is reserved for the "add image" entry
        this.uris.add(0, null);

        // One name per index, including the placeholder: three images give four names,
        // bg_image_blur_cache0.jpg to bg_image_blur_cache3.jpg, and index 0 is never written.
        cachePaths = new String[this.uris.size()];
        for (int i = 0; i < this.uris.size(); i++) {
            cachePaths[i] = "bg_image_blur_cache" + i + ".jpg";
        }
        setOperationCallback(callback);
        // Runs after cachePaths and the callback are set, since loadTask reads both.
        new Thread(loadTask).start();
    }

    @Override
    public int getItemCount() {
        // Zero until loadTask has finished, so rows are bound only once their cache files have
        // been attempted.
        return loaded && uris != null ? uris.size() : 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ThumbnailViewHolder viewHolder, final int position) {
        // Computed once on first bind as 60dp in pixels and reused as the Glide size for every
        // thumbnail and mask.
        if (thumbSize == -1)
            thumbSize = DensityUtils.dpToPx(context, 60.0F);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add entry reports a null Uri and returns, so it is never selected and never
                // opens the popup.
                if (position == 0) {
                    if (itemListener != null) {
                        itemListener.onItemSelected(null, position);
                    }
                    return;
                } else if (itemListener != null && uris != null) {
                    Uri uri = uris.get(position);
                    if (uri != null) {
                        itemListener.onItemSelected(uri, position);
                    }
                }

                // Tapping the already selected item opens the popup
                if (position == selectedPosition && popup != null) {
                    popup.show();
                }
                selectItem(position);
            }
        });
        if (position == 0) {
            ViewUtils.applyClickEffect(viewHolder.itemView);
            viewHolder.itemLayout.setVisibility(View.GONE);
            viewHolder.addImage.setVisibility(View.VISIBLE);
            viewHolder.nameText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            viewHolder.addImage.setVisibility(View.GONE);
            // A cached whitened thumbnail wins and is re-encoded as lossless PNG bytes for Glide;
            // if no file was saved, for example because the decode failed in loadTask, the
            // original Uri is loaded instead.
            Bitmap temp = BitmapFileCache.load(cachePaths[position]);
            if (temp != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                temp.compress(Bitmap.CompressFormat.PNG, 100, baos);

                byte[] bitmapdata = baos.toByteArray();
                Glide.with(context).load(bitmapdata).override(thumbSize, thumbSize).into(viewHolder.image);
            } else {
                Glide.with(context).load(uris.get(position)).override(thumbSize, thumbSize).into(viewHolder.image);
            }
            // The label is the 1-based image number, since index 0 is the add entry.
            viewHolder.nameText.setText("" + position);
            if (position == selectedPosition) {
                viewHolder.maskImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.img_adjust_filter).override(thumbSize, thumbSize).into(viewHolder.maskImage);
                viewHolder.nameText.setTextColor(Color.WHITE);
            } else {
                viewHolder.maskImage.setVisibility(View.GONE);
                viewHolder.nameText.setTextColor(Color.parseColor("#4dffffff"));
            }
        }
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_bg_image_item, null);
        // Width comes from the size68 dimension and height fills the list.
        layout.setLayoutParams(new RecyclerView.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.size68), RecyclerView.LayoutParams.MATCH_PARENT));
        ThumbnailViewHolder holder = new ThumbnailViewHolder(layout);
        items.add(holder);
        return holder;
    }

    @Override
    public void onViewRecycled(ThumbnailViewHolder holder) {
        // Lets BitmapLoader2 release whatever the recycled holder's ImageView was showing.
        BitmapLoader2.releaseImage(holder.image);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOperationCallback(CollageOperationView.OperationCallback operationCallback) {
        this.operationCallback = operationCallback;
    }

    /**
     * Hides all rows first by clearing loaded, then adopts the new list, inserting the null add
     * entry into the caller's list and rebuilding cachePaths before restarting loadTask.
     */
    public void setUris(List<Uri> uris) {
        loaded = false;
        notifyDataSetChanged();
        this.uris = uris;
        this.uris.add(0, null);
        cachePaths = new String[this.uris.size()];
        for (int i = 0; i < this.uris.size(); i++) {
            cachePaths[i] = "bg_image_blur_cache" + i + ".jpg";
        }
        new Thread(loadTask).start();
    }

    // Builds the whitened thumbnail cache off the main thread, then shows the list
    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            if (uris != null) {
                if (operationCallback != null)
                    operationCallback.onLoadStart();
                // Thumbnail edge in pixels: 100 on low-end devices, otherwise 160. Each image is
                // decoded near that size and cropped to a square of it.
                int size = TopicUtil.isLowEndDevice() ? 100 : 160;
                // Starts at 1 to skip the null add entry; a failing image is logged and the
                // remaining images still load.
                for (int i = 1; i < uris.size(); i++)
                    try {
                        Bitmap temp = BitmapUtils.cropToAspect(ImageUtils.decodeUri(context, uris.get(i), size), size, size);
                        if (temp != null && !temp.isRecycled())
                            new Canvas(temp).drawColor(Color.argb(100, 255, 255, 255));
                        BitmapFileCache.save(cachePaths[i],
                                temp);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Posted to the handler's thread, so setting loaded, the callback and the adapter
                // refresh all happen there, after every image has been tried.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loaded = true;
                        if (operationCallback != null)
                            operationCallback.onLoadComplete();
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };
    public int thumbSize = -1;

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView maskImage;
        public TextView nameText;
        public View itemLayout;
        public View addImage;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.bg_icon_image);
            maskImage = (ImageView) itemView.findViewById(R.id.bg_icon_image_mask);
            nameText = (TextView) itemView.findViewById(R.id.bg_itme_name);
            nameText.setTypeface(FotoCollageApplication.secondaryTypeface);
            itemLayout = itemView.findViewById(R.id.bg_item_layout);
            addImage = itemView.findViewById(R.id.bg_item_add_image);
            maskImage.setBackgroundResource(0);
        }
    }

    public interface ItemListener {
        public void onItemSelected(Uri uri, int position);
    }


    public interface Showable {
        public void show();
    }
}
