/*
 * Lists the pattern thumbnails for one PatternType page and hands the chosen image to a listener.
 * In DIY mode row 0 is an add button and the other rows are user images, which are decoded, scaled
 * so the longer side is 300 pixels, and can be deleted while delete mode is on. Other modes show
 * bundled stickers with a small bitmap in the row and send a large bitmap plus a number on tap.
 * The highlighted row lives in the static PatternImgViewpager.positionState shared across pages.
 * selectedIndex blocks repeat taps, and selectedPosition names the row to rebind when the
 * highlight moves.
 */
package com.obravia.photoeditor.collage.freestyle.pattern.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.DiySticker;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternImgViewpager;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternType;
import com.obravia.photoeditor.collage.freestyle.pattern.StickerList;

import java.io.File;
import java.util.ArrayList;

/**
 * BG list adpter
 */
public class PatternImageAdapter extends RecyclerView.Adapter<PatternImageAdapter.PatternImageViewHolder> {
    public Context context;
    public StickerList patternSource;
    /**
     * Passed to reloadPatterns, which rebuilds the source only when the index is 0 or more; it
     * starts at 0.
     */
    public int initialIndex;
    /**
     * Row last highlighted through selectPattern, kept only so that row can be rebound when the
     * highlight moves; -1 means none.
     */
    public int selectedPosition = -1;
    public PatternActionListener listener;
    /**
     * Last row whose tap was handled. Another tap on that same row is ignored until this changes,
     * for example through setSelectedPosition or a delete.
     */
    public int selectedIndex = -1;
    public PatternType mode;
    /**
     * Holds the sticker of the most recently bound DIY row and is overwritten on each bind.
     */
    public DiySticker diyResource;
    /**
     * When true, DIY rows after the add button show the delete overlay and hide the selection
     * overlay.
     */
    public boolean deleteMode;

    public PatternImageAdapter(Context context, PatternType mode) {
        this.context = context;
        this.mode = mode;

        new ArrayList<>();
        // The source is built in the constructor so getItemCount can read it before any other
        // call.
        reloadPatterns(initialIndex, mode);

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final PatternImageViewHolder holder, final int position) {
        //當綁定時
        if (mode == PatternType.DIY) {
            holder.selectedOverlay.setVisibility(View.GONE);

            if (position == 0) {
                holder.icon.setImageResource(R.drawable.addlongpic);
            } else {

                // The highlight comes from the static positionState shared by every adapter. [0]
                // is the page (the mode's place in PatternType) and [1] the row, so only one row
                // across all pages is highlighted.
                if (PatternImgViewpager.positionState[0] == mode.ordinal() && position == PatternImgViewpager.positionState[1])// Compare as displayed in the bottom characteristics
                    holder.selectedOverlay.setVisibility(View.VISIBLE);//show
                else
                    holder.selectedOverlay.setVisibility(View.GONE);//no show

                diyResource = patternSource.getDiySticker(position);

                Glide.with(this.context).load(diyResource.getImagePath()).override(300, 300).into(holder.icon);
            }

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add row acts on every tap, whatever selectedIndex holds. It leaves
                    // delete mode, rebinds all rows and sends a null bitmap with color 0 and
                    // position 0.
                    if (position == 0) {
                        try {
                            deleteMode = false;
                            notifyDataSetChanged();
                            listener.onImageReady(null, 0, position);
                            selectedIndex = position;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (position != selectedIndex) {
                        // A user image is decoded from disk and shrunk by scaleBitmap before it is
                        // sent with color 0. selectPattern sits outside the try, so the highlight
                        // moves even when decoding or the listener throws.
                        try {
                            Bitmap bitmap1 = BitmapLoader2.decodeFile(patternSource.getDiySticker(position).getImagePath());
                            listener.onImageReady(scaleBitmap(bitmap1), 0, position);
                            selectedIndex = position;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectPattern(position, mode.ordinal());//select this image
                    }
                }
            });
        } else if (mode == PatternType.FOTO) {
            // In FOTO mode the value from getImageFileName is parsed with Color.parseColor on tap;
            // the last branch parses the same value with Integer.parseInt instead.
            final StickerBitmapResource res = (StickerBitmapResource) patternSource.getSticker(position);
            if (PatternImgViewpager.positionState[0] == mode.ordinal() && position == PatternImgViewpager.positionState[1])
                holder.selectedOverlay.setVisibility(View.VISIBLE);//show
            else
                holder.selectedOverlay.setVisibility(View.GONE);//no show
            try {
                holder.icon.setImageBitmap(res.loadBitmapById(2));//show small picture
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap on a row acts, and the large bitmap is loaded at tap time
                    // rather than at bind time.
                    if (position != selectedIndex) {
                        listener.onImageReady(res.loadBitmapById(1), Color.parseColor(res.getImageFileName()), position);//send large image
                        selectedIndex = position;//save current index
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("pattern", res.getIconFileName().substring(res.getIconFileName().indexOf("/") + 1, res.getIconFileName().lastIndexOf(".")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectPattern(position, mode.ordinal());//select this image
                    }
                }
            });
        } else {
            // Any mode other than DIY and FOTO works as FOTO does, except that the reported number
            // comes from Integer.parseInt.
            final StickerBitmapResource res = (StickerBitmapResource) patternSource.getSticker(position);
            if (PatternImgViewpager.positionState[0] == mode.ordinal() && position == PatternImgViewpager.positionState[1])
                holder.selectedOverlay.setVisibility(View.VISIBLE);//show
            else
                holder.selectedOverlay.setVisibility(View.GONE);//no show
            try {
                holder.icon.setImageBitmap(res.loadBitmapById(2));//show small picture
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != selectedIndex) {
                        listener.onImageReady(res.loadBitmapById(1), Integer.parseInt(res.getImageFileName()), position);//send large image
                        selectedIndex = position;//save current index
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("pattern", res.getIconFileName().substring(res.getIconFileName().indexOf("/") + 1, res.getIconFileName().lastIndexOf(".")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectPattern(position, mode.ordinal());
                    }
                }
            });
        }

        ViewUtils.applyClickEffect(holder.icon);

        // Returning false leaves the long press unconsumed, so the click listener can still run
        // when the finger lifts.
        holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongPress();
                return false;
            }
        });
        if (PatternType.DIY == mode && position != 0)//stickerlist has add image button
        {
            if (deleteMode) {
                holder.deletedOverlay.setVisibility(View.VISIBLE);//show
                holder.selectedOverlay.setVisibility(View.GONE);
                holder.deletedOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashLogger.writeLog("DiySticker - DIY delete");
                        // Deletes the small image at the sticker's path and the full image at the
                        // same path with "_small" removed; for a path a/b_small.png both
                        // a/b_small.png and a/b.png are deleted.
                        String folderPath = patternSource.getDiySticker(position).getImagePath();

                        File fileBuffer = new File(folderPath);
                        fileBuffer.delete();
                        if (fileBuffer.length() == 0) {
                            fileBuffer.delete();
                        }

                        File fileBuffer1 = new File(folderPath.replace("_small", ""));
                        fileBuffer1.delete();
                        if (fileBuffer1.length() == 0) {
                            fileBuffer1.delete();
                        }

                        // When the deleted row was the highlighted one, every selection marker is
                        // reset, so no row stays highlighted and the next tap on any row is
                        // handled. The source is then rebuilt and all rows rebound.
                        if (PatternImgViewpager.positionState[0] == mode.ordinal() && PatternImgViewpager.positionState[1] == position) {
                            PatternImgViewpager.positionState[1] = -1;
                            selectedIndex = -1;
                            selectedPosition = -1;
                        }
                        reloadPatterns(initialIndex, mode);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.deletedOverlay.setVisibility(View.GONE);//no show
            }
        } else if (PatternType.DIY == mode) {
            holder.deletedOverlay.setVisibility(View.GONE);//add button never shows it
        }
        // A long press on the delete overlay is reported the same way as one on the icon.
        holder.deletedOverlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongPress();

                return false;
            }
        });
    }


    //************ Advance to the first item ****************//
    public void resetSelection() {
        // Rebuilds the source and then picks DIY row 1, decoding and scaling its image as a tap
        // would. Any exception is printed, and it leaves selectedIndex and the highlight as they
        // were, because selectPattern is inside the try.
        reloadPatterns(initialIndex, mode);
        notifyDataSetChanged();
        try {
            Bitmap bitmap1 = BitmapLoader2.decodeFile(patternSource.getDiySticker(1).getImagePath());
            listener.onImageReady(scaleBitmap(bitmap1), 0, 1);
            selectedIndex = 1;
            selectPattern(1, mode.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // DIY adds one row for the add button in front of the images.
        if (this.mode == PatternType.DIY) {
            return patternSource.getDiyCount() + 1;
        } else
            return patternSource.getStickerCount();
    }


    @Override
    public PatternImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //create view holder data

        View inflate = LayoutInflater.from(this.context).inflate(R.layout.newrandomimg_item, parent, false);
        return new PatternImageViewHolder(inflate);
    }

    public void setSelectedPosition(int position) {
        // Resetting selectedIndex lets the next tap on any row be handled again, including the
        // same row. positionState is not changed here.
        selectedIndex = -1;
        selectedPosition = position;
        notifyDataSetChanged();
    }


    //select current image
    public void selectPattern(int pos, int AdapterId) {
        // onSelectionCleared is called before anything moves. The new row and the old row are then
        // rebound, and the page (AdapterId, the mode's ordinal) and the row are recorded in
        // positionState. notifyItemChanged only schedules a rebind, so onBindViewHolder reads the
        // new positionState.
        listener.onSelectionCleared();//cancel select
        int last = selectedPosition;
        selectedPosition = pos;
        notifyItemChanged(pos);//selected
        if (last != -1) {
            notifyItemChanged(last);//cancel select
        }
        PatternImgViewpager.positionState[0] = AdapterId;
        PatternImgViewpager.positionState[1] = pos;
    }

    @Override
    public long getItemId(int position) {
        return position;//return positon
    }

    public boolean isDeleteMode() {
        return this.deleteMode;
    }

    public void setDeleteMode(boolean mode) {
        // All rows are rebound only when the flag actually changes.
        if (this.deleteMode != mode) {
            this.deleteMode = mode;
            notifyDataSetChanged();
        }
    }

    public void reloadPatterns(int index, PatternType mode) {
        // A negative index keeps the current source; otherwise a new StickerList for mode replaces
        // the old one.
        if (index >= 0) {
            this.patternSource = new StickerList(this.context, mode);
        }
    }

    public void setListener(PatternActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reduced for BG picture to put
     *
     * @param bitmap2 image
     * @return bitmap
     */
    public Bitmap scaleBitmap(Bitmap bitmap2) {
        // Scales so the longer side becomes 300 pixels and keeps the aspect ratio. For example,
        // 600x400 gives ratio 2, scale 0.5 and a 300x200 result, while 150x100 is enlarged to
        // 300x200. The result is then redrawn into a new bitmap of the same size.
        int w = bitmap2.getWidth();
        int h = bitmap2.getHeight();
        float ratio;
        if (w >= h) {
            ratio = ((float) w) / 300.0f;
        } else {
            ratio = ((float) h) / 300.0f;
        }
        float rw = ((float) w) / ratio;
        float rh = ((float) h) / ratio;

        float sw = rw / ((float) w);
        float sh = rh / ((float) h);

        Matrix matrix = new Matrix();
        matrix.postScale(sw, sh);

        Bitmap bitmap3 = Bitmap.createBitmap(bitmap2, 0, 0, w, h, matrix, true);
        // ARGB_4444 uses two bytes per pixel against four for ARGB_8888, at lower color depth.
        Bitmap bitmap = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap3, 0, 0, null);

        return bitmap;
    }

    /**
     * Instantiate item view
     */
    public class PatternImageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout deletedOverlay;
        public ImageView icon;
        public ImageView selectedOverlay;

        public PatternImageViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.item_icon);
            this.selectedOverlay = (ImageView) view.findViewById(R.id.item_selected);
            this.deletedOverlay = (RelativeLayout) view.findViewById(R.id.item_deleted);
        }
    }

    public interface PatternActionListener {
        /**
         * bitmap is null for the DIY add row, color is 0 for all DIY rows and parsed from the
         * sticker otherwise, and pos is the adapter row.
         */
        void onImageReady(Bitmap bitmap, int color, int pos);

        void onLongPress();

        void onSelectionCleared();
    }


}
