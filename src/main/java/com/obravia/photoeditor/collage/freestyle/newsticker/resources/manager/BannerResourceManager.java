/*
 * Builds the list of banner image resources shown in a sticker banner row. An optional
 * recent-history banner comes first, followed by entries picked from BannerOrder's resource list
 * in the saved order. The constructor does all the work, so getSize and getResource only read the
 * finished list.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BannerOrder;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerHistoryManager;

import java.util.ArrayList;
import java.util.List;

public class BannerResourceManager {

    /**
     * Final display list. When the history banner is added it sits at position 0, ahead of every
     * ordered entry.
     */
    public List<ImageRes> resources = new ArrayList<>();

    public List<ImageRes> orderedList;

    /**
     * The saved order must be a comma-separated list of integers, and repeated indices give
     * repeated entries. For example, saved "2,0,7" with five ordered resources yields entry 2 then
     * entry 0, and 7 is dropped.
     */
    public BannerResourceManager(Context context, boolean isWatermarkElement,
                                 boolean hslOn) {
        List<StickerBitmapResource> history = StickerHistoryManager.getInstance(context).getHistory();
        // The history banner is added only when hslOn is set and the history holds at least one
        // sticker.
        if (hslOn && history != null && history.size() > 0) {
            resources.add(
                    0,
                    newBannerResource(context, "banner_history",
                            "banner/img_recent.jpg", StickerPack.HISTORY));
        }

        orderedList = BannerOrder.getResources(context);
        String savedIndex = BannerOrder.loadOrder(context);
        String[] indexs = savedIndex.split(",");

        // keep only saved indices that exist in the list
        for (String o : indexs) {
            if (Integer.valueOf(o) < orderedList.size())
                resources.add(orderedList.get(Integer.valueOf(o)));
        }
    }

    /**
     * Builds an asset-backed sticker resource whose icon and full image are the same file, tagged
     * with the given pack.
     */
    public final StickerResource newBannerResource(Context context,
                                                  String resourceName, String fileName, StickerPack mItem) {
        StickerResource gosResource = new StickerResource();
        gosResource.setContext(context);
        gosResource.setImageType(Res.SourceType.ASSERT);
        gosResource.setIconType(Res.SourceType.ASSERT);
        gosResource.setImageFileName(fileName);
        gosResource.setIconFileName(fileName);
        gosResource.setName(resourceName);
        gosResource.setStickerPack(mItem);
        return gosResource;
    }

    public int getSize() {
        return resources.size();
    }

    public Res getResource(int index) {
        return resources.get(index);
    }

}
