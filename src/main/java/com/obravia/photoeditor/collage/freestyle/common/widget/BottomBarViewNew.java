/*
 * Builds a horizontal RecyclerView tool bar whose items come from static label strings and
 * drawable ids, handed to a BottomAdapter. loadLabels(Context) fills the static labels and should
 * run before any instance is built. Otherwise initData reports the gap through
 * BottomBarListener.onMissingResource. The constructor flags pick which second icon and label set
 * the adapter receives. Later calls to setShadowShow, setBordertype and the highlight setters push
 * state into that adapter. onConfigChanged rebuilds the whole bar from scratch.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.widget.adapters.BottomAdapter;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.CategoryListener;

public class BottomBarViewNew extends FrameLayout {

    public CategoryListener bgView;

    public BottomAdapter adapter;

    public RecyclerView recyclerView;

    public boolean enabled;

    /**
     * Static labels are shared by all instances and stay null until loadLabels runs.
     */
    public static String flipLabel;

    public static String clipLabel;

    public static String templeLabel;

    public static String frameLabel;

    public static String borderLabel;

    public static String backgroundLabel;

    public int[] altIcons;

    public int[] defaultIcons;

    public int[] selectedIcons;

    public int[] shadowIcons;

    public static String fontLabel;

    public static String shadowLabel;

    public static String makeupLabel;

    public static String stickerLabel;

    public static String filterLabel;

    public static String addImageLabel;

    public static String addImageLabelCopy;

    public static String patternLabel;

    public static String scaleLabel;

    public static String brushLabel;

    public static String cropLabel;

    public static String mirrorLabel;

    public static String adMessageTopLabel;

    public static String diyLabel;

    public String[] altLabels;
    public String[] selectedLabels;
    public String[] shadowLabels;

    public String[] defaultLabels;

    public boolean useDefaultIcons = false;
    public boolean useAltIcons = false;

    public BottomBarListener listener;

    /**
     * Flags and the listener are stored before initView, because initData and the adapter choice
     * read them during construction.
     */
    public BottomBarViewNew(Context paramContext, CategoryListener paramMenuBarListener,
                            boolean defaultIcons, boolean altIcon, boolean font, BottomBarListener paramMissingResourceListener) {
        super(paramContext);
        bgView = paramMenuBarListener;
        useDefaultIcons = defaultIcons;
        useAltIcons = altIcon;
        listener = paramMissingResourceListener;
        initView();
    }

    /**
     * Discards the inflated views and adapter, so any highlight or preview state held by the old
     * adapter is lost. Example: (1, 16) shows the shadow set, while (1, 17) or (2, 5) hides it.
     */
    public void onConfigChanged(int number, int num1, Boolean bool) {
        removeAllViews();
        initView();
        if ((number == 1) && (num1 < 17)) {
            setShadowShow(true);
        } else {
            setShadowShow(false);
        }
    }

    @SuppressLint("WrongConstant")
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bottom_barnew, this, true);
        recyclerView = findViewById(R.id.myrec);
        initData();
        // useDefaultIcons wins when both flags are true. The final boolean argument is true in the
        // first two branches and false only when neither flag is set.
        if (useDefaultIcons) {
            adapter = new BottomAdapter(getContext(), defaultIcons, defaultLabels
                    , R.mipmap.img_shadow_selected, selectedIcons, selectedLabels, true);
        } else if (useAltIcons) {
            adapter = new BottomAdapter(getContext(), defaultIcons, defaultLabels
                    , R.mipmap.img_shadow_selected, altIcons, altLabels, true);
        } else {
            adapter = new BottomAdapter(getContext(), defaultIcons, defaultLabels
                    , R.mipmap.img_shadow_selected, selectedIcons, selectedLabels, false);
        }
        adapter.setListener(bgView);
        adapter.setCustomBgRes(R.drawable.img_addfull);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()
                , 0, false));
        recyclerView.setAdapter(adapter);
    }

    public final void initData() {
        String[] labels = new String[]{templeLabel, borderLabel, frameLabel, backgroundLabel, stickerLabel, fontLabel,
                clipLabel, filterLabel, brushLabel, shadowLabel, addImageLabel, addImageLabelCopy, scaleLabel, makeupLabel,
                cropLabel, mirrorLabel, flipLabel, adMessageTopLabel, patternLabel};

        // Report every label that has not been loaded yet
        for (int i = 0; i < labels.length; i++) {
            // Fires once per null entry, so an unloaded state produces up to 19 callbacks in one
            // initData call.
            if (labels[i] == null && listener != null) {
                listener.onMissingResource();
            }

        }

        // Parallel arrays: entry i of selectedIcons pairs with entry i of selectedLabels, five of
        // each, and both must keep the same length.
        selectedIcons = new int[]{R.drawable.img_add, R.drawable.btn_scale, R.drawable.btn_framecolor,
                R.drawable.img_randombg, R.drawable.img_background};
        selectedLabels = new String[]{addImageLabel, scaleLabel, borderLabel, patternLabel, backgroundLabel};
        // The collage screen's full bar; without a shadow item, the shadow set is the same.
        defaultIcons = new int[]{R.drawable.img_add, R.drawable.btn_template, R.drawable.btn_scale,
                R.drawable.btn_framecolor, R.drawable.img_randombg, R.drawable.img_background, R.drawable.btn_frame,
                R.drawable.btn_sticker, R.drawable.btn_brush, R.drawable.btn_diy};
        // Ten labels, matched index-by-index with the ten ids in defaultIcons above; reorder both
        // together.
        defaultLabels = new String[]{addImageLabel, templeLabel, scaleLabel, borderLabel, patternLabel,
                backgroundLabel, frameLabel, stickerLabel, brushLabel, diyLabel};
        // Same array references rather than copies, so the two setShadowShow branches differ only
        // in the shadow mipmap passed.
        shadowIcons = defaultIcons;
        shadowLabels = defaultLabels;
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns false when the adapter is null, for example after release.
     */
    public Boolean getShadowImage() {
        if (this.adapter != null) {
            return adapter.isLastItemHighlighted();
        }
        return false;
    }

    /**
     * No null check: calling this after release throws. The same holds for refreshAdapter,
     * setShadowShow and setbgunclick.
     */
    public void setBordertype(int paramInt) {
        adapter.setPreviewIndex(paramInt);
    }

    public void setShadowImage(boolean paramBoolean) {
        if (this.adapter != null) {
            adapter.setLastItemHighlighted(paramBoolean);
        }
    }

    /**
     * After swapping data the whole list is redrawn via notifyDataSetChanged, not by per-item
     * updates.
     */
    public void setShadowShow(boolean show) {
        if (show) {
            adapter.setData(defaultIcons, defaultLabels, R.mipmap.img_shadow_selected, selectedIcons, selectedLabels);
        } else {
            adapter.setData(shadowIcons, shadowLabels, R.mipmap.img_shadow, selectedIcons, selectedLabels);
        }
        adapter.notifyDataSetChanged();
        invalidate();
    }

    public void setbgunclick() {
        adapter.toggle();
    }

    public void setisfull(boolean isFull) {
        if (this.adapter != null) {
            adapter.setUseCustomBg(isFull);
        }
    }

    /**
     * Drops references for teardown; the instance should not be used afterward except through the
     * null-checked setters and getShadowImage.
     */
    public void release() {
        defaultIcons = null;
        defaultLabels = null;
        bgView = null;
        adapter = null;
        recyclerView = null;
    }

    /**
     * Must run before constructing bars, or initData reports missing labels. addImageLabelCopy
     * reads the same string resource as addImageLabel.
     */
    public static void loadLabels(Context context) {
        templeLabel = context.getString(R.string.bottom_1temple);
        borderLabel = context.getString(R.string.bottom_2border);
        frameLabel = context.getString(R.string.bottom_3frame);
        backgroundLabel = context.getString(R.string.bottom_4background);
        stickerLabel = context.getString(R.string.bottom_5sticker);
        fontLabel = context.getString(R.string.bottom_6font);
        clipLabel = context.getString(R.string.bottom_7clip);
        filterLabel = context.getString(R.string.bottom_8filter);
        brushLabel = context.getString(R.string.bottom_9brush);
        shadowLabel = context.getString(R.string.bottom_10shadow);
        addImageLabel = context.getString(R.string.bottom_11addimg);

        addImageLabelCopy = context.getString(R.string.bottom_11addimg);
        scaleLabel = context.getString(R.string.bottom_12scale);
        makeupLabel = context.getString(R.string.bottom_13makeup);
        cropLabel = context.getString(R.string.singlebar_12crop);
        mirrorLabel = context.getString(R.string.singlebar_3mirror);
        flipLabel = context.getString(R.string.singlebar_2flip);
        adMessageTopLabel = context.getString(R.string.ad_messenge_top);
        patternLabel = context.getString(R.string.bottom_14pattern);
        diyLabel = context.getString(R.string.bottom_15diy);
        context.getResources().getString(R.string.adjust_brightness);
        context.getResources().getString(R.string.adjust_vignette);
        context.getResources().getString(R.string.adjust_sharpen);
        context.getResources().getString(R.string.adjust_highlights);
        context.getResources().getString(R.string.adjust_color);
        context.getResources().getString(R.string.adjust_saturation);
        context.getResources().getString(R.string.adjust_warmth);
        context.getResources().getString(R.string.adjust_contrast);
    }

    public interface BottomBarListener {
        void onMissingResource();
    }


}
