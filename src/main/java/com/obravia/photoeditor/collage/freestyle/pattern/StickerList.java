/*
 * Builds the sticker resources for one PatternType page. DIY collects user-made sticker files from
 * disk into diyStickers. FOTO turns its fixed key-to-color map into asset stickers. Every other
 * type lists the files in its downloaded folder and marks them online. Which list is filled
 * depends on the type passed to the constructor, and callers read it through the count and get
 * methods.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.content.Context;
import android.graphics.Color;

import com.obravia.App;
import com.obravia.photoeditor.collage.AppPaths;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewDiystickerActivity;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.DiySticker;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StickerList {

    public List<StickerBitmapResource> stickers;
    public List<DiySticker> diyStickers;
    public Context context;


    public StickerList(Context context, PatternType patternType) {
        this.context = context;
        // A null type leaves stickers null, which getStickerCount reports as 0.
        if (patternType == null) return;
        stickers = new ArrayList<>();
        if (patternType == PatternType.DIY) {
            loadDiyStickers();
        } else if (patternType == PatternType.FOTO) {
            for (Map.Entry<String, String> ent : patternType.getEntries().get(0).entrySet()) {
                // Example: key "foto/25" with value "#B966AE" gives name and icon
                // "stickers/foto/25.png", with "#B966AE" passed as the image file name.
                String name = "stickers/" + ent.getKey() + ".png";
                stickers.add(createSticker(context, name, name, ent.getValue(), Res.SourceType.ASSERT));
            }
        } else {
            // Downloaded packs live under the files directory, plus AppPaths.STICKER_DIR, plus the
            // folder name.
            File stickerDirPath = new File(App.appContext.getFilesDir().toString() + AppPaths.STICKER_DIR + patternType.getFolder());

            // A pack not downloaded yet has no folder and lists nothing. The downloaded zip is
            // kept beside the images and is not one of them.
            File[] files = stickerDirPath.listFiles(file -> !file.getName().endsWith(".zip"));
            if (files == null) {
                return;
            }
            String stickerList = "Size: " + files.length;

            for (int i = 0; i < files.length; i++) {


                Random t = new Random();
                int color = Color.argb(255, t.nextInt(256), t.nextInt(256), t.nextInt(256));
                // Each file's full path serves as both name and icon, and the image file name slot
                // gets a random opaque color as a decimal string.
                stickers.add(createCacheSticker(context, files[i].getPath(), files[i].getPath(), color + "", Res.SourceType.ASSERT));
            }

        }

    }


    public final StickerBitmapResource createSticker(Context context, String name, String iconFileName, String imageFileName, Res.SourceType sourceType) {
        StickerBitmapResource r = new StickerBitmapResource();
        r.setContext(context);
        r.setName(name);
        r.setIconType(sourceType);
        r.setIconFileName(iconFileName);
        r.setImageFileName(imageFileName);
        r.setImageType(sourceType);
        return r;
    }

    /**
     * Same as createSticker, but flagged online.
     */
    public final StickerBitmapResource createCacheSticker(Context context, String name, String iconFileName, String imageFileName, Res.SourceType sourceType) {
        StickerBitmapResource r = new StickerBitmapResource();
        r.setContext(context);
        r.setName(name);
        r.setIconType(sourceType);
        r.setIconFileName(iconFileName);
        r.setImageFileName(imageFileName);
        r.setImageType(sourceType);
        r.setOnline(true);
        return r;
    }

    /**
     * collectDiyFiles leaves the list sorted by DiySticker.compareTo, so reversing it yields the
     * opposite order.
     */
    public void loadDiyStickers() {
        diyStickers = new ArrayList<DiySticker>();

        context.getPackageName();
        File folder = new File(context.getFilesDir().toString() + NewDiystickerActivity.smallStickerDirPath);
        collectDiyFiles(folder, diyStickers);
        Collections.reverse(diyStickers);
    }

    public int getStickerCount() {
        if (stickers == null)
            return 0;
        return stickers.size();
    }

    public Res getSticker(int id) {
        return stickers.get(id);
    }


    /**
     * Walks folders depth-first and adds one DiySticker per non-empty file. The sort runs after
     * every call, nested ones included, so the list is sorted whenever a call returns.
     */
    public final void collectDiyFiles(final File file, List<DiySticker> list) {
        if (file.isDirectory()) {
            final File[] f = file.listFiles();
            if (f == null)
                return;

            for (final File c : f) {
                collectDiyFiles(c, list);
            }
        } else {
            // Empty files are removed and left out, and so is a DIY folder not made yet.
            if (file == null || file.length() == 0L) {
                file.delete();
                return;
            }
            String path = file.getAbsolutePath();
            DiySticker sticker = new DiySticker();
            sticker.setContext(context);
            // Example: a path ending in "/abc.png" gives the name "diy_abc.png".
            final String name = "diy_" + path.substring(path.lastIndexOf("/") + 1);
            sticker.setName(name);
            sticker.setIconFileName(path);
            sticker.setImageFileName(path);
            sticker.setIconType(Res.SourceType.CACHE);
            sticker.setImageType(Res.SourceType.CACHE);
            list.add(sticker);
        }
        Collections.sort(list, new Comparator<DiySticker>() {
            @Override
            public int compare(final DiySticker lhs, final DiySticker rhs) {
                return lhs.compareTo(rhs);
            }
        });
    }

    /**
     * Valid only after construction with DIY; for any other type diyStickers is null.
     */
    public int getDiyCount() {
        return diyStickers.size();
    }

    /**
     * Ids start at 1: id 1 returns element 0.
     */
    public DiySticker getDiySticker(int id) {
        return diyStickers.get(id - 1);
    }
}
