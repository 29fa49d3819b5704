/*
 * Copies the background catalogue from AssetUrls into the caller's list, building one
 * BackgroundItem per entry from its name, thumbnail and URL.
 */
package com.obravia.photoeditor.collage.cutimage.data;

import android.content.Context;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.cutimage.model.BackgroundItem;

import java.util.ArrayList;

public class BackgroundItemLoader {
    public Context mContext;

    public BackgroundItemLoader(ArrayList<BackgroundItem> backgroundItemList, Context mContext) {
        this.mContext = mContext;

        // NAMES sets the count, so THUMBS and URLS must be at least as long or indexing throws;
        // items are appended without clearing the list.
        for (int i = 0; i < AssetUrls.BACKGROUND_NAMES.length; i++) {
            backgroundItemList.add(new BackgroundItem(AssetUrls.BACKGROUND_NAMES[i], AssetUrls.BACKGROUND_THUMBS[i], AssetUrls.BACKGROUND_URLS[i]));
        }
    }
}
