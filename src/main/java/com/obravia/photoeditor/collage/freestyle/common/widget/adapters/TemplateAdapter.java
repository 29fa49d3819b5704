/*
 * Builds one thumbnail per collage template, an IconCollageView holding that template's
 * ImageLayout views, and hands these ready-made views to RecyclerView rows. Each row is a
 * fixed-width FrameLayout: binding moves the thumbnail into it and sets its 1-based title, new
 * mark and selected state, and recycling detaches it again. applyBitmaps fills every cell with
 * photos. Templates that ask for one also get a background: a blurred crop of one photo, shared
 * across templates, or a bitmap from the background resource manager. setPuzzles and updateData
 * rebuild the thumbnails, and release tears them down.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.common.widget.IconCollageView;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BgResourceManager;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.TemplateCompatibility;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ToolOptions;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ViewConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板缩略图适配器
 */

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    public Context context;
    /**
     * Template states in display order; entry i is drawn by iconViews.get(i).
     */
    public List<CollageState> puzzles;
    /**
     * Kept parallel to puzzles; getItemCount counts this list, not puzzles.
     */
    public List<IconCollageView> iconViews;
    /**
     * Passed with each position to TemplateCompatibility.isNewMark to decide whether a thumbnail
     * shows as new.
     */
    public int templateId;
    public OnTemplateClickListener listener;
    public int selectedIndex = 0;
    /**
     * One background shared across the loop in applyBitmaps: once it is set and not recycled,
     * later enabled templates reuse it instead of blurring again.
     */
    public Bitmap bgBitmap;

    public TemplateAdapter(Context context, List<CollageState> puzzles, int templateId) {
        this.context = context;
        this.puzzles = puzzles;
        this.templateId = templateId;
        iconViews = new ArrayList<>();
        for (CollageState puzzle : puzzles) {
            addPuzzleView(puzzle);
        }
    }

    public void setPuzzles(List<CollageState> puzzles, int templateId) {
        this.puzzles = puzzles;
        this.templateId = templateId;
        rebuildIconViews(puzzles);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so that both the old and the new selection update.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return iconViews.size();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row is a FrameLayout size68 wide and as tall as the list; its child is swapped on
        // every bind.
        FrameLayout frameLayout = new FrameLayout(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.size68), ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(lp);
        return new TemplateViewHolder(frameLayout);
    }

    /**
     * Adds the template's ImageLayout views to a new thumbnail; they stay its children until
     * rebuildIconViews or release removes them.
     */
    public final void addPuzzleView(CollageState puzzle) {
        IconCollageView iconCollageView = new IconCollageView(context);
        iconCollageView.setLayoutParams(new ViewPager.LayoutParams());
        List<ImageLayout> puzzleLayouts = puzzle.getImageLayouts();
        for (ImageLayout puzzleLayout : puzzleLayouts) {
            iconCollageView.addView(puzzleLayout);
        }
        iconViews.add(iconCollageView);
    }

    /**
     * Frees the old thumbnails' layouts, so they can be added again, and builds one thumbnail per
     * puzzle.
     */
    private void rebuildIconViews(List<CollageState> puzzles) {
        for (IconCollageView iconView : iconViews) {
            iconView.removeAllViews();
        }
        iconViews.clear();
        for (CollageState puzzle : puzzles) {
            addPuzzleView(puzzle);
        }
    }

    /**
     * Order matters: the thumbnails are rebuilt first, then puzzles is replaced, because
     * applyBitmaps reads the new list and indexes iconViews in step with it.
     */
    public void updateData(List<Bitmap> bitmapList, int templateId, List<CollageState> puzzles) {
        this.templateId = templateId;
        rebuildIconViews(puzzles);
        this.puzzles = puzzles;
        applyBitmaps(bitmapList);
        notifyDataSetChanged();
    }

    public void applyBitmaps(List<Bitmap> bitmapList) {
        ScreenAdapter screen = ScreenAdapter.getInstance();
        // Position of the current template, used to pick its thumbnail.
        int selected = 0;
        for (CollageState puzzle : puzzles) {
            ToolOptions settings = puzzle.getSettings();
            if (settings != null && settings.isEnabled()) {
                // Blurs a photo only when no usable shared background exists yet.
                if (bgBitmap == null || (bgBitmap != null && bgBitmap.isRecycled())) {
                    // The level is a 1-based photo number: level 2 uses bitmapList.get(1), while
                    // level 0 or any level above the list's size is skipped.
                    int index = settings.getLevel();
                    if (bitmapList.size() > index - 1 && index - 1 >= 0) {
                        Bitmap bitmap = bitmapList.get(index - 1);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Crops the photo to 256 by 256 and blurs it with radius 10 to make
                            // the background.
                            bitmap = BitmapUtils.cropToAspect(bitmap, 256, 256);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bgBitmap = FilterUtils.blur(bitmap, 10);
                                iconViews.get(selected).setBgBitmap(bgBitmap);
                            }
                        }
                    }
                }
                // Every enabled template gets the shared background, whether new or reused, and
                // gets null if none could be made.
                iconViews.get(selected).setBgBitmap(bgBitmap);
            }
            // Flagged templates take a named background instead: the shared field becomes the
            // resource's bitmap, the thumbnail is given the template, and its shadow is shown.
            if (settings != null && settings.isFlagged() && selected < iconViews.size()) {
                if (bgBitmap != null && !bgBitmap.isRecycled()) {
                    bgBitmap = null;
                }
                // The resource found by the template's name is cast to BgImageRes, so the key must
                // name an image resource.
                BgImageRes bgImage = (BgImageRes) BgResourceManager.getInstance(context).findByKey(settings.getName());
                bgBitmap = bgImage.getBitmap();
                IconCollageView iconView = iconViews.get(selected);
                iconView.setBgBitmap(bgBitmap);
                iconView.setPuzzle(puzzle);
                iconView.setShadowVisibility(View.VISIBLE);
            }
            setPhotos(puzzle, bitmapList, screen.scaleX(3.0f), 1);
            selected++;
        }
    }

    /**
     * Gives each cell of the puzzle its photo, mirrored as its settings ask, zoomable up to
     * maxZoom, and the padding. A thumbnail's padding is 3 units, scaled by the screen's
     * horizontal factor, and its photos don't zoom.
     */
    public static void setPhotos(CollageState puzzle, List<Bitmap> bitmapList, float padding, float maxZoom) {
        // layouts without their own index take the next running position
        int currentIndex = 0;
        List<ImageLayout> puzzleLayouts = puzzle.getImageLayouts();
        for (ImageLayout layout : puzzleLayouts) {
            ViewConfig config = layout.getImageExtras();
            // Trace: cells with indexes 0, 3, 0 get photos 0, 2 and 1. Unset indexes take the
            // running position and advance it; a set index uses index minus one and leaves the
            // position alone.
            int index = config.getIndex() - 1;
            int indexT;
            if (index < 0) {
                indexT = currentIndex + 1;
                index = currentIndex;
            } else {
                indexT = currentIndex;
            }
            // bitmapList must hold an entry for every index reached, or get throws.
            Bitmap bitmap = bitmapList.get(index);
            // Mirrors with flag false when isEditable, then with flag true when isClickable; both
            // can apply, in that order.
            if (config.isEditable()) {
                bitmap = BitmapLoader2.mirror(bitmap, false);
            }
            if (config.isClickable()) {
                bitmap = BitmapLoader2.mirror(bitmap, true);
            }
            layout.setImageBitmap(bitmap, null, 1, maxZoom);
            layout.setPaddingLayout(padding);
            currentIndex = indexT;
        }
    }

    /**
     * Thumbnails live in iconViews, so binding moves this position's thumbnail into the frame;
     * clearing the frame first drops whatever the recycled frame held.
     */
    public void onBindViewHolder(TemplateViewHolder templateViewHolder, final int position) {
        FrameLayout itemview = (FrameLayout) templateViewHolder.itemView;
        itemview.removeAllViews();
        final IconCollageView collageView = iconViews.get(position);
        collageView.setTitle(String.valueOf(position + 1));
        if (TemplateCompatibility.isNewMark(context, templateId, position)) {
            collageView.setIsNew(true);
        } else {
            collageView.setIsNew(false);
        }
        // Row 0 shows selection through applyPressedState and other rows through setSelected; both
        // are reset on each bind so recycled rows match selectedIndex.
        if (position == selectedIndex) {
            if (position == 0) {
                collageView.applyPressedState(true);
            } else {
                collageView.setSelected(true);
            }
        } else {
            if (position == 0) {
                collageView.applyPressedState(false);
            } else {
                collageView.setSelected(false);
            }
        }
        itemview.addView(collageView);
        itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Logs the 1-based template number before the listener hears of the tap.
                    CrashLogger.writeLog("Template - Template " + (position + 1));
                    listener.onTemplateClick(collageView, position);
                }
            }
        });
    }

    /**
     * Detaches the thumbnail so it can be added to another frame, since an Android view can have
     * only one parent.
     */
    @Override
    public void onViewRecycled(TemplateViewHolder holder) {
        FrameLayout itemview = (FrameLayout) holder.itemView;
        itemview.removeAllViews();
    }

    public void setOnTemplateClickListener(OnTemplateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the shared background reference, empties every thumbnail and recycles its background,
     * then unsets each cell's bitmap. getItemCount is 0 afterwards until setPuzzles or updateData
     * rebuilds the list.
     */
    public void release() {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap = null;
        }
        for (IconCollageView collageView : iconViews) {
            collageView.removeAllViews();
            collageView.recycleBgBitmap();
        }
        iconViews.clear();
        for (CollageState puzzle : puzzles) {
            List<ImageLayout> puzzleLayouts = puzzle.getImageLayouts();
            for (ImageLayout layout : puzzleLayouts) {
                layout.setImageBitmap(null);
            }
        }
    }

    public interface OnTemplateClickListener {
        /**
         * view is the tapped thumbnail and index its 0-based position.
         */
        void onTemplateClick(View view, int index);
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {

        public TemplateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
