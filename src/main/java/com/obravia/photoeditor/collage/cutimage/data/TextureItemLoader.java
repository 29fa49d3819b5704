/*
 * Appends every texture entry from AssetUrls to the caller's list, making one BackgroundItem from
 * each index's name, thumbnail and URL.
 */
package com.obravia.photoeditor.collage.cutimage.data;

import android.content.Context;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.cutimage.model.BackgroundItem;

import java.util.ArrayList;

public class TextureItemLoader {
    public Context mContext;

    public TextureItemLoader(ArrayList<BackgroundItem> backgroundItemList, Context mContext) {
        this.mContext = mContext;

        // The NAMES length bounds the loop, so THUMBS and URLS need at least as many entries;
        // existing list contents are kept.
        for (int i = 0; i < AssetUrls.TEXTURE_NAMES.length; i++) {
            backgroundItemList.add(new BackgroundItem(AssetUrls.TEXTURE_NAMES[i], AssetUrls.TEXTURE_THUMBS[i], AssetUrls.TEXTURE_URLS[i]));
        }
    }
}
