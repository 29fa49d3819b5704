/*
 * Builds the sticker bitmap resources for one StickerPack and chooses the source by pack. The
 * source is either the saved history list, files found under the app's DIY folder, a fixed set of
 * FOTO background images paired with colour strings, or numbered files taken from assets or
 * ResourceDownloader paths. All the work happens in the constructor, which fills the public
 * resources list that getSize and getResource then read. A null pack or an empty history leaves
 * that list null, which getSize reports as zero.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager;

import android.content.Context;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res.SourceType;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerHistoryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TypeResourceManager {

    public TypeResourceManager(Context context, StickerPack sticker) {
        this.context = context;
        if (sticker != null) {
            // Every non-null pack starts with an empty list so the DIY, background and numbered
            // branches can append to it. Only the history branch replaces it.
            resources = new ArrayList<StickerBitmapResource>();

            if (sticker == StickerPack.HISTORY) {
                if (!StickerHistoryManager.getInstance(context).isEmpty()) {
                    // The list returned by the history manager becomes this manager's list,
                    // replacing the empty one just created.
                    resources = StickerHistoryManager.getInstance(context).getHistory();
                } else {
                    // Null rather than empty, so getSize returns 0 and getResource must not be
                    // called.
                    resources = null;
                }

            } else if (sticker == StickerPack.DIY) { // diy
                // Walks the diy folder under filesDir/packageName/diy and adds one resource for
                // each non-empty file it finds at any depth.
                collectDiyFiles(
                        new File(App.appContext.getFilesDir().toString() + "/" +
                                this.context.getPackageName() + "/diy"), resources);
            } else if (sticker == StickerPack.RANDOMBG) {
                // A LinkedHashMap keeps insertion order, so backgrounds appear in the order listed
                // below rather than in hash order. A repeated key would overwrite its colour but
                // keep its first position.
                LinkedHashMap<String, String> bgString = new LinkedHashMap<>();
                bgString.put("foto/25", "#B966AE");
                bgString.put("foto/5", "#69CE72");
                bgString.put("foto/10", "#E65B72");
                bgString.put("foto/13", "#A86B6C");
                bgString.put("foto/8", "#0b78a0");
                bgString.put("foto/16", "#F77B80");
                bgString.put("foto/17", "#4F8CD0");
                bgString.put("foto/15", "#E46187");
                bgString.put("foto/14", "#000000");
                bgString.put("foto/29", "#E6D7FC");
                bgString.put("foto/21", "#FFF07C");
                bgString.put("foto/22", "#FDA4B8");
                bgString.put("foto/18", "#FB5C65");
                bgString.put("foto/3", "#000000");
                bgString.put("foto/32", "#CBEDCB");
                bgString.put("foto/46", "#D9454D");
                bgString.put("foto/47", "#D56501");
                bgString.put("foto/49", "#D2E4A6");
                bgString.put("foto/42", "#212121");
                bgString.put("foto/45", "#FFE366");
                bgString.put("foto/50", "#000000");
                bgString.put("foto/53", "#FCB7CA");
                bgString.put("foto/56", "#B966AE");
                bgString.put("foto/40", "#FF9EBD");
                bgString.put("foto/7", "#FFD368");
                bgString.put("foto/30", "#9473A5");
                bgString.put("foto/33", "#FF94C9");
                bgString.put("foto/24", "#212121");
                bgString.put("foto/35", "#ED5C61");
                bgString.put("foto/37", "#FFFFFF");
                bgString.put("foto/28", "#FFF1F1");
                bgString.put("foto/34", "#FF9AA7");
                bgString.put("foto/23", "#D3C1F1");
                bgString.put("foto/59", "#000000");
                bgString.put("foto/60", "#E7D4E7");
                // Each background sticker comes from the FOTO assets and carries its colour.
                for (Map.Entry<String, String> entry : bgString.entrySet()) {
                    // For key "foto/25", both the name and the icon become "stickers/foto/25.png",
                    // while the colour string "#B966AE" is passed as the image file name.
                    String fileName = "stickers/" + entry.getKey() + ".png";
                    resources.add(newAssetResource(context, fileName, fileName, entry.getValue(),
                            SourceType.ASSERT));
                }
            } else {
                try {
                    String stickerPath = sticker.getPath();
                    // Packs whose path is DIY or HISTORY return here with the empty list, so they
                    // contribute no numbered files.
                    if (stickerPath.equals("DIY"))
                        return;

                    if (stickerPath.equals("HISTORY"))
                        return;

                    int count = sticker.getCount();
                    String ext = sticker.getExtension();
                    // Numbering runs from 1 up to and including count, so a count of zero or less
                    // adds nothing.
                    for (int i = 1; i <= count; i++) {
                        // EMOJI and FOTO come from assets, other types are online resources
                        if (sticker.equals(StickerPack.EMOJI) ||
                                sticker.equals(StickerPack.FOTO)) {
                            String fileName = i +ext;
                            resources.add(newAssetResource(context,
                                    sticker.getPath() + "_" + fileName,
                                    sticker.getPath() + "/" + fileName,
                                    sticker.getPath() + "/" + fileName,
                                    SourceType.ASSERT));
                        } else if (sticker.equals(StickerPack.YUMMY) ||
                                sticker.equals(StickerPack.CARTOON)) {
                            // YUMMY and CARTOON use unpadded numbers such as "7.png", and
                            // ResourceDownloader resolves the path.
                            String fileName =  i + ext;
                            String path = ResourceDownloader.getStickerPath(
                                    sticker.getPath(), fileName);
                            resources.add(newDownloadableResource(context,
                                    sticker.getPath() + "_" + fileName, path, path,
                                    SourceType.ASSERT));

                        } else {
                            // The remaining packs zero-pad single digits. With ".png", i = 3 gives
                            // "03.png" and i = 12 gives "12.png", and the resource name becomes
                            // the pack path plus "_03.png".
                            String fileName = i < 10 ? "0" + i + ext : i + ext;
                            String path = ResourceDownloader.getStickerPath(
                                    sticker.getPath(), fileName);
                            resources.add(newDownloadableResource(context,
                                    sticker.getPath() + "_" + fileName, path, path,
                                    SourceType.ASSERT));
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the loop early, and resources added before it stay in the
                    // list.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null for a null pack or an empty history, otherwise the list the constructor built.
     */
    public List<StickerBitmapResource> resources;

    public Context context;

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
     * Identical to newAssetResource except that the online flag is set, which every resource built
     * from a downloader path here gets.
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
        return resources == null ? 0 : resources.size();
    }

    /**
     * Passes the index straight to the list, so it throws if the list is null or the index is out
     * of range. Check getSize first.
     */
    public Res getResource(int index) {
        return resources.get(index);
    }

    /**
     * Recursive depth-first walk. Directories descend into each child, and files become resources
     * read by absolute path. A null listing is skipped.
     */
    public final void collectDiyFiles(File node,
                                      List<StickerBitmapResource> resources) {
        if (node.isDirectory()) {
            File[] files = node.listFiles();
            if (null != files)
                for (File child : files) {
                    collectDiyFiles(child, resources);
                }
        } else {
            // Empty files are removed and left out, and so is a DIY folder not made yet.
            if (null == node || node.length() == 0) {
                node.delete();
                return;
            }
            String path = node.getAbsolutePath();
            StickerBitmapResource gosResource = new StickerBitmapResource();
            gosResource.setContext(context);
            // The name is "diy_" plus the last path segment, so ".../diy/a.png" becomes
            // "diy_a.png". Files with the same name in different subfolders get the same resource
            // name.
            gosResource.setName("diy_"
                    + path.substring(path.lastIndexOf("/") + 1));
            gosResource.setIconFileName(path);
            gosResource.setImageFileName(path);
            // Icon and image both use the absolute path with CACHE type, unlike the ASSERT entries
            // built elsewhere in this class.
            gosResource.setIconType(SourceType.CACHE);
            gosResource.setImageType(SourceType.CACHE);
            resources.add(gosResource);
        }
    }
}
