/*
 * Appends every mask entry from AssetUrls to the caller's list, making one BackgroundItem from
 * each index's name, thumbnail and URL.
 */
package com.obravia.photoeditor.collage.cutimage.data;

import android.content.Context;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.cutimage.model.BackgroundItem;

import java.util.ArrayList;

public class MaskItemLoader {
    public Context mContext;

    public MaskItemLoader(ArrayList<BackgroundItem> backgroundItemList, Context mContext) {
        this.mContext = mContext;

        // The NAMES length bounds the loop, so THUMBS and URLS need at least as many entries;
        // existing list contents stay.
        for (int i = 0; i < AssetUrls.MASK_NAMES.length; i++) {
            backgroundItemList.add(new BackgroundItem(AssetUrls.MASK_NAMES[i], AssetUrls.MASK_THUMBS[i], AssetUrls.MASK_URLS[i]));
        }
    }
}
