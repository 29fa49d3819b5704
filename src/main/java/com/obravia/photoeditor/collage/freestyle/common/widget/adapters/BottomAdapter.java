/*
 * Feeds a RecyclerView of bottom-bar entries from one of two parallel sets, normal or alternate
 * icons and labels, chosen by useAltSet. Each entry is an icon that Glide loads at the size24
 * dimension, plus a text label. Taps report the row's label and position to a CategoryListener. In
 * the normal set, the last of exactly 13 rows can show a highlight icon with a white label. In the
 * alternate set, row 3 can show one of four preview images and row 0 a custom background. Setters
 * change what shows and notify only the rows they touch, except setData and
 * setLastItemHighlighted, which rebind everything.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity;
import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;
import com.obravia.photoeditor.collage.freestyle.common.widget.BottomBarViewNew;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.CategoryListener;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.BottomViewHolder> {
    public boolean toggled = false;
    public int[] normalIconIds;
    public String[] normalLabels;
    public int[] altIconIds;
    public String[] altLabels;
    /**
     * Chosen once in the constructor; setData replaces both sets but keeps this choice, so
     * counting and binding keep using the same set.
     */
    public boolean useAltSet;
    public Context context;
    public CategoryListener listener;
    public int lastIconRes;
    /**
     * Index into previewImages, so it must stay between 0 and 3 or binding row 3 throws.
     */
    public int previewIndex = 0;
    public boolean useCustomBg = false;
    public int customBgRes;
    public int[] previewImages = new int[]{
            R.drawable.img_yangshi,
            R.drawable.img_yangshi01,
            R.drawable.img_yangshi02,
            R.drawable.img_yangshi03,
    };

    public boolean lastItemHighlighted = false; // shows the last item with lastIconRes and a white label
    public int iconSize = 0;

    public BottomAdapter(Context context, int[] iconIds, String[] labels, int lastIconRes, int[] altIconIds, String[] altLabels, boolean useAltSet) {
        this.context = context;
        this.normalIconIds = iconIds;
        this.normalLabels = labels;
        this.lastIconRes = lastIconRes;
        this.altIconIds = altIconIds;
        this.altLabels = altLabels;
        this.useAltSet = useAltSet;
        // Icons load at this pixel size on both axes; setData recomputes it from the same
        // dimension.
        iconSize = (int) context.getResources().getDimension(R.dimen.size24);
    }

    /**
     * Static accessor the click handlers use to read altLabels at tap time rather than at bind
     * time.
     */
    public static String[] getAltLabels(BottomAdapter adapter) {
        return adapter.altLabels;
    }

    /**
     * Only a real change rebinds row 0, the row that switches between altIconIds[0] and
     * customBgRes.
     */
    public void setUseCustomBg(boolean useCustomBg) {
        if (this.useCustomBg != useCustomBg) {
            this.useCustomBg = useCustomBg;
            notifyItemChanged(0);
        }
    }

    /**
     * Does not notify, so a new resource shows only after row 0 is next rebound.
     */
    public void setCustomBgRes(int res) {
        this.customBgRes = res;
    }

    @Override
    public int getItemCount() {
        // Counts icons, not labels, so the matching label array must be at least as long.
        return useAltSet ? altIconIds.length : normalIconIds.length;
    }

    public void setData(int[] newIconIds, String[] newLabels, int lastIconRes, int[] altIconIds, String[] altLabels) {
        this.normalIconIds = newIconIds;
        this.normalLabels = newLabels;
        this.lastIconRes = lastIconRes;
        this.altIconIds = altIconIds;
        this.altLabels = altLabels;
        iconSize = (int) context.getResources().getDimension(R.dimen.size24);
        notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the item root's layout params from the XML are not applied.
        return new BottomViewHolder(inflater.inflate(R.layout.bottom_item, null));
    }

    /**
     * Flips toggled and rebinds row 3, which assumes the list has at least four rows.
     */
    public void toggle() {
        toggled = !toggled;
        notifyItemChanged(3);
    }

    public void setPreviewIndex(int index) {
        this.previewIndex = index;
        notifyItemChanged(3);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(BottomViewHolder holder, final int position) {
        int iconRes;
        if (!useAltSet) {
            // With 13 normal icons, row 12 shows lastIconRes and a white label while highlighted.
            // Other rows, or any count other than 13, show their own icon in grey.
            if (position == normalIconIds.length - 1 &&
                    lastItemHighlighted &&
                    normalIconIds.length == 13
            ) {
                Glide.with(context).load(Integer.valueOf(lastIconRes)).override(iconSize, iconSize).into(holder.icon);
                holder.label.setTextColor(Color.WHITE);
            } else {
                iconRes = normalIconIds[position];
                Glide.with(context).load(Integer.valueOf(iconRes)).override(iconSize, iconSize).into(holder.icon);
                holder.label.setTextColor(Color.parseColor("#808080"));
            }
            holder.label.setText(normalLabels[position]);
            // A handler is attached only while a listener is set, so rows bound before setListener
            // get none until they are rebound; the position is captured at bind time.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCategoryChosen(normalLabels[position], position);
                    }
                });
            }
            // The preference file name and its keys are all suffixed with
            // FreeStyleCollageActivity.shortVersion.
            SharedPreferences prefs = context.getSharedPreferences("bottom_" + FreeStyleCollageActivity.shortVersion, Context.MODE_PRIVATE);
            if (prefs.getBoolean("pattern_" + FreeStyleCollageActivity.shortVersion, false)) {
                if (normalLabels[position].equals(BottomBarViewNew.patternLabel)) {
                }
            }
            if (prefs.getBoolean("text_" + FreeStyleCollageActivity.shortVersion, false)) {
                if (normalLabels[position].equals(BottomBarViewNew.fontLabel)) {
                }
            }
        } else {
            // Order matters: with the feature on, row 3's preview wins; row 0 shows customBgRes
            // only when useCustomBg is set; every other row uses its own alt icon.
            if (FotoCollageApplication.isFeatureOn() && position == 3) {
                Glide.with(context).load(Integer.valueOf(previewImages[previewIndex])).override(iconSize, iconSize).into(holder.icon);
            } else if (position == 0 && useCustomBg) {
                Glide.with(context).load(Integer.valueOf(customBgRes)).override(iconSize, iconSize).into(holder.icon);
            } else {
                iconRes = altIconIds[position];
                Glide.with(context).load(Integer.valueOf(iconRes)).override(iconSize, iconSize).into(holder.icon);
            }

            holder.label.setTextColor(Color.parseColor("#808080"));
            holder.label.setText(altLabels[position]);
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label comes from whatever altLabels holds at tap time, read through
                        // getAltLabels, while the position is the one captured at binding.
                        listener.onCategoryChosen(getAltLabels(BottomAdapter.this)[position], position);
                    }
                });
            }
            SharedPreferences prefs = context.getSharedPreferences("bottom_" + FreeStyleCollageActivity.shortVersion, Context.MODE_PRIVATE);
            if (prefs.getBoolean("pattern_" + FreeStyleCollageActivity.shortVersion, false)) {
                if (altLabels[position].equals(BottomBarViewNew.patternLabel)) {
                }
            }
            if (prefs.getBoolean("text_" + FreeStyleCollageActivity.shortVersion, false)) {
                if (altLabels[position].equals(BottomBarViewNew.fontLabel)) {
                }
            }
        }
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row, though only the last normal row's look depends on this flag.
     */
    public void setLastItemHighlighted(boolean highlight) {
        this.lastItemHighlighted = highlight;
        notifyDataSetChanged();
    }

    public boolean isLastItemHighlighted() {
        return lastItemHighlighted;
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public ImageView redDot;

        public BottomViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.bottomimg);
            this.label = (TextView) itemView.findViewById(R.id.bottomtv);
            this.redDot = itemView.findViewById(R.id.showRed);
            // The red dot is hidden once, when the holder is created, and binding never changes
            // it.
            this.redDot.setVisibility(View.GONE);
            label.setTypeface(FotoCollageApplication.secondaryTypeface);
        }
    }
}
