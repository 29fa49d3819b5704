/*
 * Turns a BrushSticker description into a list of sticker bitmap resources numbered from 1 to the
 * sticker's count. MUSCLE1 images are read from bundled assets, while every other sticker gets a
 * path from ResourceDownloader and is flagged online. The constructor fills the list once, and
 * getSize and getResource then read it. A null sticker leaves the list null.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res.SourceType;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;

import java.util.ArrayList;
import java.util.List;

public class ResourceListManager {

    /**
     * Null when no sticker was given, so callers should check getSize before calling getResource.
     */
    public List<StickerBitmapResource> resources;
    public Context context;

    public ResourceListManager(Context context, BrushSticker sticker) {
        this.context = context;
        if (sticker != null) {
            resources = new ArrayList<>();
            try {
                int count = sticker.getCount();
                String ext = sticker.getExtension();

                // Files are numbered from 1, not 0. With path "p", extension ".png" and i = 3, the
                // name is "p_3.png" and the asset file is "p/3.png". A count of zero or less adds
                // nothing.
                for (int i = 1; i <= count; i++) {
                    if (sticker.equals(BrushSticker.MUSCLE1)) {
                        String fileName = i + ext;
                        resources.add(newAssetResource(context,
                                sticker.getPath() + "_" + fileName,
                                sticker.getPath() + "/" + fileName, sticker.getPath()
                                        + "/" + fileName, SourceType.ASSERT));
                    } else {
                        String fileName = i + ext;
                        // Icon and image both point at the same downloader path, and the source
                        // type passed is still ASSERT.
                        String path = ResourceDownloader.getStickerPath(
                                sticker.getPath(), fileName);
                        resources.add(newDownloadableResource(context,
                                sticker.getPath() + "_" + fileName, path, path,
                                SourceType.ASSERT));
                    }
                }
            } catch (Exception e) {
                // Any failure stops the loop, but entries already added stay in the list.
                e.printStackTrace();
            }
        }
    }

    public final StickerBitmapResource newAssetResource(Context context,
                                                  String resourceName, String iconFileName, String fileName,
                                                  SourceType sourceType) {
        StickerBitmapResource gosResource = new StickerBitmapResource();
        gosResource.setContext(context);
        gosResource.setName(resourceName);
        gosResource.setIconType(sourceType);
        gosResource.setIconFileName(iconFileName);
        gosResource.setImageFileName(fileName);
        gosResource.setImageType(sourceType);
        return gosResource;
    }

    /**
     * Same as newAssetResource except that the online flag is set, which marks the resources built
     * from downloader paths.
     */
    public final StickerBitmapResource newDownloadableResource(Context context,
                                                         String resourceName, String iconFileName, String fileName,
                                                         SourceType sourceType) {
        StickerBitmapResource gosResource = new StickerBitmapResource();
        gosResource.setContext(context);
        gosResource.setName(resourceName);
        gosResource.setIconType(sourceType);
        gosResource.setIconFileName(iconFileName);
        gosResource.setImageFileName(fileName);
        gosResource.setImageType(sourceType);
        gosResource.setOnline(true);
        return gosResource;
    }

    public int getSize() {
        // Reports an absent list as zero so a null sticker reads as an empty list.
        return resources == null ? 0 : resources.size();
    }

    /**
     * Passes the index straight to the list, so it throws if the list is null or the index is out
     * of range.
     */
    public Res getResource(int index) {
        return resources.get(index);
    }

}
