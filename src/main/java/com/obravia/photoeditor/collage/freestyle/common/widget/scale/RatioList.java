/*
 * Builds the fixed, ordered list of ratio choices that ScaleAdapter shows, one RatioItem per
 * choice made through createItem. The list order is the row order, so positions depend on
 * withNoRatio: with it, 1:1 sits at position 1; without it, 1:1 is at position 0. Callers passing
 * a selected position must use the same flag.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.scale;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.R;

import java.util.ArrayList;
import java.util.List;

public class RatioList {
    public List<RatioItem> items = new ArrayList<>();

    public RatioList(Context context, boolean withNoRatio) {
        // The optional no-ratio entry goes first, which shifts every later index up by one.
        if (withNoRatio) {
            items.add(createItem(context, R.drawable.noratio, R.drawable.noratio_selected, 0, 0, 44, 60));
        }
        items.add(createItem(context, R.drawable.ratio_1, R.drawable.ratio_1_selected, 1, 1, 54, 54));
        items.add(createItem(context, R.drawable.ratio_2, R.drawable.ratio_2_selected, 4, 5, 52, 60));
        items.add(createItem(context, R.drawable.ratio_6, R.drawable.ratio_6_selected, 9, 16, 40, 65));
        items.add(createItem(context, R.drawable.ratio_3, R.drawable.ratio_3_selected, 3, 4, 45, 58));
        items.add(createItem(context, R.drawable.ratio_4, R.drawable.ratio_4_selected, 4, 3, 60, 45));
        items.add(createItem(context, R.drawable.ratio_5, R.drawable.ratio_5_selected, 2, 3, 40, 60));
    }

    /**
     * Fills every field of a new RatioItem; the ratio 0:0 marks the no-ratio choice, and width and
     * height are unscaled sizes.
     */
    public final RatioItem createItem(Context context, int iconID, int selectIconID, int ratioX, int ratioY, int width, int height) {
        RatioItem item = new RatioItem();
        item.setContext(context);
        item.setIconID(iconID);
        item.setSelectedIcon(selectIconID);
        item.setRatioX(ratioX);
        item.setRatioY(ratioY);
        item.setWidth(width);
        item.setHeight(height);
        return item;
    }

    public int size() {
        return items.size();
    }

    /**
     * Uses List.get, so a position outside 0 to size()-1 throws IndexOutOfBoundsException.
     */
    public RatioItem get(int position) {
        return items.get(position);
    }
}
