package com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.BannerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BannerOrder;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerType;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerHistoryManager;

import java.util.ArrayList;
import java.util.List;

public class BannerResourceManager {

    public List<ImageRes> resources = new ArrayList<>();

    public List<ImageRes> orderedList;

    public BannerResourceManager(Context context, boolean isWatermarkElement,
                                 boolean hslOn) {
        List<StickerResource> history = StickerHistoryManager.getInstance(context).getHistory();
        if (hslOn && history != null && history.size() > 0) {
            resources.add(
                    0,
                    newBannerResource(context, "banner_history",
                            "banner/img_recent.jpg", StickerType.HISTORY));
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

    public final BannerResource newBannerResource(Context context,
                                                  String resourceName, String fileName, StickerType mItem) {
        BannerResource gosResource = new BannerResource();
        gosResource.setContext(context);
        gosResource.setImageType(Res.SourceType.ASSERT);
        gosResource.setIconType(Res.SourceType.ASSERT);
        gosResource.setFileName(fileName);
        gosResource.setIconFileName(fileName);
        gosResource.setName(resourceName);
        gosResource.setStickerType(mItem);
        return gosResource;
    }

    public int getSize() {
        return resources.size();
    }

    public Res getResource(int index) {
        return resources.get(index);
    }

}
