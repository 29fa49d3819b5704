/*
 * Feeds a RecyclerView grid of user-made stickers read from an app-private folder, with a fixed
 * add tile in front. The constructor and loadStickers walk the folder through collectFiles,
 * turning each non-empty file into a DiySticker sorted by path. onBindViewHolder then maps adapter
 * position 0 to the add tile and position n to list entry n - 1. Taps and long presses are passed
 * on as raw adapter positions to the listeners set by the host. In edit mode each sticker gets a
 * delete badge that removes its files and reloads the list from disk.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewDiystickerActivity;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.DiySticker;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiyStickerAdapter extends RecyclerView.Adapter<DiyStickerAdapter.DiyViewHolder> {

    public Context context;
    /**
     * Rebuilt from disk by loadStickers; index i is shown at adapter position i + 1 because
     * position 0 is the add tile.
     */
    public List<DiySticker> diyStickers;

    /**
     * When true, bound sticker tiles show a delete badge; change it through setEditMode so the
     * tiles are rebound.
     */
    public boolean editMode;

    /**
     * Both listeners are called without a null check, so they must be set before the grid receives
     * touches.
     */
    public ItemClickListener itemClickListener;
    public ItemLongClickListener itemLongClickListener;

    public List<DiySticker> getDiyStickers() {
        return diyStickers;
    }

    public void loadStickers() {
        // Replaces the list rather than clearing it, so a list returned earlier by getDiyStickers
        // keeps its old contents.
        diyStickers = new ArrayList<>();
        String packageName = this.context.getPackageName();
        // The folder path is joined as plain strings, with no separator added between the files
        // dir and the activity's path constant.
        String diyDirPath = this.context.getFilesDir().toString() + NewDiystickerActivity.smallStickerDirPath;
        File diyDir = new File(diyDirPath);
        collectFiles(diyDir, diyStickers);
    }

    /**
     * Walks the tree depth-first, adding one DiySticker per non-empty file into stickers; a
     * directory whose listing fails adds nothing.
     */
    public final void collectFiles(File f, List<DiySticker> stickers) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null) {
                return;
            }
            for (File f1: files) {
                collectFiles(f1, stickers);
            }
        } else {
            // Zero-length files are removed from disk and left out, and so is a folder that does
            // not exist yet.
            if (f == null || f.length() == 0) {
                f.delete();
                return;
            }
            String imagePath = f.getAbsolutePath();
            DiySticker diySticker = new DiySticker();
            diySticker.setContext(context);
            // The name is diy_ plus the part after the last slash, so a path ending in
            // /a_small.png gives diy_a_small.png; icon and image both point at the same absolute
            // path.
            diySticker.setName("diy_" + imagePath.substring(imagePath.lastIndexOf("/") + 1));
            diySticker.setIconFileName(imagePath);
            diySticker.setImageFileName(imagePath);
            diySticker.setIconType(Res.SourceType.CACHE);
            diySticker.setImageType(Res.SourceType.CACHE);
            stickers.add(diySticker);
        }
        // Runs after every call, nested ones included, so the list left by the outermost call is
        // ordered by image path as DiySticker.compareTo defines.
        Collections.sort(stickers, new Comparator<DiySticker>() {
            @Override
            public int compare(DiySticker lhs, DiySticker rhs) {
                return lhs.compareTo(rhs);
            }
        });

    }

    public DiyStickerAdapter(Context context) {
        this.context = context;
        this.diyStickers = new ArrayList<>();
        // Fills the list from disk right away, so the grid has its entries before the first
        // layout.
        loadStickers();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override

    public void onBindViewHolder(DiyViewHolder holder, int position) {
        // Captured at bind time; notifyDataSetChanged after a delete rebinds every holder, so the
        // captured positions stay in step with the list.
        int pos = position;
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter position, not the list index: 0 means the add tile and
                // sticker i arrives as i + 1. Parent and view are null and id is 0.
                itemClickListener.onItemClick(null, null, pos, 0);
            }
        });
        holder.iconView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                itemLongClickListener.onItemLongClick(null, null, pos, 0);
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // its click when the finger lifts.
                return false;
            }
        });
        if (pos == 0) {
            //diy_add
            ViewGroup.LayoutParams lp = holder.iconView.getLayoutParams();
            // The add tile gets a fixed 70dp square with no padding; the sticker branch resets
            // size and padding because holders are recycled between both kinds of tile.
            int px = DensityUtils.dpToPx(this.context, 70);
            lp.width = px;
            lp.height = px;
            Glide.with(this.context).load(Integer.valueOf(R.drawable.diy_add)).into(holder.iconView);
            holder.iconView.setPadding(0, 0, 0, 0);

            holder.deleteView.setVisibility(View.GONE);
            holder.selectedView.setVisibility(View.GONE);
        } else {
            // Shift by one to skip the add tile.
            DiySticker diySticker = diyStickers.get(pos - 1);
            holder.iconView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.iconView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            // These padding values are raw pixels, not dp.
            holder.iconView.setPadding(20, 20, 20, 20);
            Glide.with(this.context).load(diySticker.getImagePath()).into(holder.iconView);
            if (editMode) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashLogger.writeLog("DiySticker - DIY delete");
                        String f1Name = diySticker.getIconFileName();
                        File f1 = new File(f1Name);
                        f1.delete();
                        if (f1.length() == 0) {
                            f1.delete();
                        }

                        // Removes every _small from the full path to reach the counterpart file,
                        // e.g. x_small.png gives x.png, so both the small icon and the full image
                        // are deleted.
                        String f2Name = f1Name.replace("_small", "");
                        File f2 = new File(f2Name);
                        f2.delete();
                        if (f2.length() == 0) {
                            f2.delete();
                        }

                        // Rereads the folder instead of removing one entry, then rebinds
                        // everything so positions and badges match the new list.
                        loadStickers();
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list for the add tile, so an empty folder still shows one item.
        return 1 + diyStickers.size();
    }

    @Override
    public DiyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the item root's own layout attributes from XML are not
        // applied.
        View shapeView = inflater.inflate(R.layout.ds_layout_diysticker_grid_item, null, true);
        return new DiyViewHolder(shapeView);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds all items so the delete badge appears or hides on each tile.
        notifyDataSetChanged();
    }


    public void setStickerListener(DiyStickerListener listener) {
    }

    public void setOnItemLongClickListener(ItemLongClickListener clickListener) {
        this.itemLongClickListener = clickListener;
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public class DiyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView deleteView;
        public ImageView selectedView;

        public DiyViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_icon);
            selectedView = (ImageView) itemView.findViewById(R.id.item_selected);
            deleteView = (ImageView) itemView.findViewById(R.id.item_delete);
        }

    }

    public interface DiyStickerListener {
    }

    public interface ItemLongClickListener {
        void onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id);
    }

    public interface ItemClickListener {
        void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id);
    }

}
