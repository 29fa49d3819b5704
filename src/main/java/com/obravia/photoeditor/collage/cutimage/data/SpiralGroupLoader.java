/*
 * Appends a fixed set of eleven CutImageGroup entries to the caller's list, each pairing a
 * drawable resource with a label string looked up through the given Context.
 */
package com.obravia.photoeditor.collage.cutimage.data;

import android.content.Context;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.model.CutImageGroup;

import java.util.ArrayList;

public class SpiralGroupLoader {
    public Context mContext;

    /**
     * mContext must be non-null because every entry calls getString on it. Nothing is cleared
     * first, so calling this twice on the same list duplicates all eleven groups.
     */
    public SpiralGroupLoader(ArrayList<CutImageGroup> menuItemGroupList, Context mContext) {

        this.mContext = mContext;

        // Each group's list position follows the order of these calls, starting at index 0 here,
        // so reordering them changes which index maps to which group; the labels come from string
        // resources and follow the device locale.
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_spiral, mContext.getString(R.string.group_spiral)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_animal, this.mContext.getString(R.string.group_animal)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_lover, this.mContext.getString(R.string.group_love)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_rainbow, this.mContext.getString(R.string.group_rainbow)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_friend, this.mContext.getString(R.string.group_fire)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_background, this.mContext.getString(R.string.group_background)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_canh, this.mContext.getString(R.string.group_wing)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_shape, this.mContext.getString(R.string.group_picture)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_frame, this.mContext.getString(R.string.group_box)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_dai_vo_dich, this.mContext.getString(R.string.group_championship_belt)));
        menuItemGroupList.add(new CutImageGroup(R.drawable.spiral_neck, this.mContext.getString(R.string.group_necklace)));
    }
}
