/*
 * Builds one page per sticker group for a ViewPager. Each page is a four-column grid whose cells
 * decode a picture path when bound. A group's paths are its downloaded files when its data list
 * has any; otherwise they are the files listed in assets under the panel's folder, marked with an
 * "asset:" prefix so load knows which source to read. A tap on a decoded picture sends the bitmap
 * and the panel type to the listener.
 */
package com.obravia.photoeditor.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.obravia.photoeditor.collage.StickerConfig.StickerType;
import com.obravia.photoeditor.collage.model.FilterItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a sticker panel, one per group: a grid of the group's pictures (downloaded files,
 * else the pictures in assets); a tap hands the picture to the editor.
 */
public class StickerGroupPagerAdapter extends PagerAdapter {

    /**
     * Set through setOnStickerGroupListener; while it is null, taps do nothing.
     */
    public interface OnStickerGroupListener {
        void addStickerBitmap(Bitmap bitmap, StickerType type);

        /** A locked group was downloaded: the item at pos takes its pictures. */
        void updateStickerItem(String name, int pos, StickerType type);
    }

    private final ArrayList<FilterItem> items;
    private final Context context;
    private final StickerType type;
    private OnStickerGroupListener listener;

    public StickerGroupPagerAdapter(ArrayList<FilterItem> items, Context context, Activity activity, StickerType type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    public void setOnStickerGroupListener(OnStickerGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page is a fresh grid, and the grid itself is the page's key object, which is why
        // isViewFromObject compares by identity and destroyItem removes it.
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        grid.setAdapter(new PictureAdapter(pictures(items.get(position))));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private String folder() {
        String folder = type == StickerType.STICKER ? AppConstants.STICKER_FOLDER
                : type == StickerType.TATTOO ? AppConstants.TATTOO_FOLDER : AppConstants.LIGHT_RAY_FOLDER;
        // Drops the leading slash so the result is relative to assets: "/stickers/" becomes
        // "stickers/", and the light-ray "/" becomes "", so those groups sit at the assets root
        // under their own name.
        return folder.substring(1);
    }

    /** The group's downloaded files, else its pictures in assets ("asset:" before their path). */
    private List<String> pictures(FilterItem item) {
        List<String> paths = new ArrayList<>();
        // A non-empty data list wins outright, and assets are not read for that group.
        if (item.getData() != null && !item.getData().isEmpty()) {
            paths.addAll(item.getData());
            return paths;
        }
        try {
            // For a group named cats in the sticker panel, this lists "stickers/cats" and yields
            // paths like "asset:stickers/cats/a.png". If listing fails, the page gets an empty
            // grid.
            String[] names = context.getAssets().list(folder() + item.getName());
            if (names != null) for (String name : names) paths.add("asset:" + folder() + item.getName() + "/" + name);
        } catch (IOException ignored) {
        }
        return paths;
    }

    private Bitmap load(String path) {
        // Paths without the prefix are treated as files on disk; substring(6) strips the six
        // characters of "asset:".
        if (!path.startsWith("asset:")) return BitmapFactory.decodeFile(path);
        try (InputStream in = context.getAssets().open(path.substring(6))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> paths;

        PictureAdapter(List<String> paths) {
            this.paths = paths;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(context);
            // Cells are 72 dp square, so a density of 2.0 gives 144 pixels.
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Decoded again on each bind; a picture that fails to decode gives a blank cell.
            Bitmap bitmap = load(paths.get(position));
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
            holder.itemView.setOnClickListener(v -> {
                // A blank cell's tap is ignored, so the listener never gets a null bitmap.
                if (listener != null && bitmap != null) listener.addStickerBitmap(bitmap, type);
            });
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
