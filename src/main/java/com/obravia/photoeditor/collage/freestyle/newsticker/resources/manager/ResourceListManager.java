package com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res.SourceType;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.MuscleStickerType;

import java.util.ArrayList;
import java.util.List;

public class ResourceListManager {

    public List<StickerResource> resources;
    public Context context;

    public ResourceListManager(Context context, MuscleStickerType sticker) {
        this.context = context;
        if (sticker != null) {
            resources = new ArrayList<>();
            try {
                int count = sticker.getCount();
                String ext = sticker.getExtension();

                for (int i = 1; i <= count; i++) {
                    if (sticker.equals(MuscleStickerType.MUSCLE1)) {
                        String fileName = i + ext;
                        resources.add(newAssetResource(context,
                                sticker.getPath() + "_" + fileName,
                                sticker.getPath() + "/" + fileName, sticker.getPath()
                                        + "/" + fileName, SourceType.ASSERT));
                    } else {
                        String fileName = i + ext;
                        String path = ResourceDownloader.getStickerPath(
                                sticker.getPath(), fileName);
                        resources.add(newDownloadableResource(context,
                                sticker.getPath() + "_" + fileName, path, path,
                                SourceType.ASSERT));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final StickerResource newAssetResource(Context context,
                                                  String resourceName, String iconFileName, String fileName,
                                                  SourceType sourceType) {
        StickerResource gosResource = new StickerResource();
        gosResource.setContext(context);
        gosResource.setName(resourceName);
        gosResource.setIconType(sourceType);
        gosResource.setIconFileName(iconFileName);
        gosResource.setFileName(fileName);
        gosResource.setImageType(sourceType);
        return gosResource;
    }

    public final StickerResource newDownloadableResource(Context context,
                                                         String resourceName, String iconFileName, String fileName,
                                                         SourceType sourceType) {
        StickerResource gosResource = new StickerResource();
        gosResource.setContext(context);
        gosResource.setName(resourceName);
        gosResource.setIconType(sourceType);
        gosResource.setIconFileName(iconFileName);
        gosResource.setFileName(fileName);
        gosResource.setImageType(sourceType);
        gosResource.setOnline(true);
        return gosResource;
    }

    public int getSize() {
        return resources == null ? 0 : resources.size();
    }

    public Res getResource(int index) {
        return resources.get(index);
    }

}
