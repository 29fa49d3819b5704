/*
 * Turns an array of asset file names into a list of bitmap resources, one per name, all sharing
 * this object's context.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.resources.res;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res.SourceType;

import java.util.ArrayList;
import java.util.List;

public class StickerResourceList extends StickerBitmapResource {

    /**
     * While this is null, buildResourceList returns an empty list.
     */
    public String[] fileNames = null;

    public final StickerBitmapResource createResource(Context context, String name, String imageFileName, SourceType imageType) {

        StickerBitmapResource bitmapres = new StickerBitmapResource();
        bitmapres.setContext(context);
        bitmapres.setName(name);
        bitmapres.setImageFileName(imageFileName);
        bitmapres.setImageType(imageType);

        return bitmapres;

    }

    public List<StickerBitmapResource> buildResourceList() {

        List<StickerBitmapResource> resourceList = new ArrayList<StickerBitmapResource>();

        if (fileNames != null) {
            for (String t : fileNames) {

                // Each entry is a new resource with a null name, source type ASSERT, and the file
                // name as its image file name; order and duplicates from fileNames are kept.
                resourceList.add(this.createResource(this.context, null, t, SourceType.ASSERT));

            }
        }
        return resourceList;
    }
}
