/*
 * Builds, once through getInstance, every background entry the picker can show, and splits the
 * entries into one list per BackgroundType. The constructor fills allItems in a fixed order: the
 * blur entry, the 52 color entries, the on-disk pack files for six types, then fifteen theme
 * entries. It then sorts each entry into its type list by getBgType. countOf and getItemOf read
 * the type lists, while findByKey and getItem read allItems. Pack folders are listed only during
 * construction, so files added later do not appear here.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res.SourceType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgResourceManager
{
    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static BgResourceManager instance;
    public List<BgImageRes> themeItems;
    public Context context;
    public List<BgImageRes> homeItems;
    public List<Res> colorItems;
    public List<Res> gradientItems;
    public List<Res> imageItems;
    public List<Res> valentineItems;
    public List<BgImageRes> goldenItems;
    public List<BgImageRes> lightItems;
    /**
     * Holds the DARK entries.
     */
    public List<BgImageRes> dartItems;
    /**
     * Every entry in creation order. The type lists hold these same objects.
     */
    public List<Res> allItems;
    public List<Res> valentine2Items;

    public BgResourceManager(Context context)
    {
        homeItems = new ArrayList<>();
        colorItems = new ArrayList<>();
        goldenItems = new ArrayList<>();
        gradientItems = new ArrayList<>();
        valentineItems = new ArrayList<>();
        allItems = new ArrayList<>();

        imageItems = new ArrayList<>();
        lightItems = new ArrayList<>();
        dartItems = new ArrayList<>();
        themeItems = new ArrayList<>();

        valentine2Items = new ArrayList<>();

        this.context = context;

        // Index 0 of allItems and the only IMAGE entry, with empty icon and image names.
        allItems.add(createBgResource("bg_blur", "", "", BackgroundType.IMAGE));


        // The order of these calls sets the order in allItems, which findByKey and getItem depend
        // on.
        loadItems(BackgroundType.COLOR);
        loadItems(BackgroundType.GRADIENT);
        loadItems(BackgroundType.VALENTINE);

        loadItems(BackgroundType.VALENTINE2);
        loadItems(BackgroundType.GOLDEN);
        loadItems(BackgroundType.LIGHT);
        loadItems(BackgroundType.DARK);

        addThemeBackgrounds();

        // Partitions the entries by type. No entry built here is home or Collage, so homeItems
        // stays empty.
        for (Res res : allItems)
        {
            if (res instanceof BgImageRes)
            {
                BgImageRes ibg = (BgImageRes) res;
                if (ibg.getBgType() == BackgroundType.home)
                {
                    homeItems.add(ibg);
                } else if (ibg.getBgType() == BackgroundType.COLOR)
                {
                    colorItems.add(ibg);
                } else if (ibg.getBgType() == BackgroundType.GRADIENT)
                {
                    gradientItems.add(ibg);
                } else if (ibg.getBgType() == BackgroundType.IMAGE)
                {
                    imageItems.add(ibg);
                }
                else if (ibg.getBgType() == BackgroundType.VALENTINE)
                {
                    valentineItems.add(ibg);
                }
                else if (ibg.getBgType() == BackgroundType.GOLDEN)
                {
                    goldenItems.add(ibg);
                } else if (ibg.getBgType() == BackgroundType.LIGHT)
                {
                    lightItems.add(ibg);
                } else if (ibg.getBgType() == BackgroundType.DARK)
                {
                    dartItems.add(ibg);
                } else if (ibg.getBgType() == BackgroundType.VALENTINE2)
                {
                    valentine2Items.add(ibg);
                } else if (ibg.getBgType() == BackgroundType.Theme)
                {
                    themeItems.add(ibg);
                }
            }
        }
    }

    /**
     * Only the first caller's context is kept. Later calls return the same instance whatever
     * context they pass.
     */
    public static BgResourceManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new BgResourceManager(context);
        }
        return instance;
    }

    /**
     * Appends one type's entries to allItems. Any exception is printed and swallowed, and entries
     * added before it stay in the list.
     */
    public void loadItems(BackgroundType bgType)
    {
        try
        {
            String bgFolder = bgType.getFolder();

            if (bgType == BackgroundType.COLOR)
            {
                // Names run from "1" upward, with icon and image both set to the color string. So
                // the leading "#" is named "1" and "#ffffff" is named "2".
                String[] clrArray = colorPalette();
                int iii = 0;
                for (final String clr : clrArray)
                {
                    iii++;
                    allItems.add(createBgResource(String.valueOf(iii), clr, clr, bgType));
                }
            } else if (!bgType.isResizable())
            {
                // Numbered asset files: a type with number 3 and folder "x" yields "x/1.jpg",
                // "x/2.jpg" and "x/3.jpg", named "1" to "3".
                for (int i = 1; i <= bgType.getNumber(); i ++)
                {
                    String bgFileName = bgFolder + "/" + i + ".jpg";
                    allItems.add(createBgResource(String.valueOf(i), bgFileName, bgFileName, bgType));
                }
            }
            // Backgrounds stored in the app's files directory
            else
            {
                // Lists the same folder layout that BackgroundAdapter.loadResources reads,
                // <filesDir>/photocollage//.newbackgroud/<folder>. Every file entry here is named
                // "1".
                String rootpath_SD = context.getFilesDir().toString() + "/photocollage/" + "/" + ".newbackgroud/";
                bgType.getFolder();
                ArrayList<String> felist = listImageFiles(rootpath_SD + bgType.getFolder());

                for (int i = 0; i < felist.size(); i ++)
                {
                    String bgFileName = bgType.getFolder() + "/" + felist.get(i);

                    String isWhat = felist.get(i) + "                  " + rootpath_SD + bgType.getFolder();
                    allItems.add(createBgResourceFlagged(String.valueOf(1), bgFileName, bgFileName, bgType, true));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    // Lists the names of the png/jpg files directly inside the folder
    public final ArrayList<String> listImageFiles(String path) {
        ArrayList<String> imagePathList = new ArrayList<>();
        try {
            File fileAll = new File(path);
            File[] files = fileAll.listFiles();

            for (File file : files) {
                if (file.isFile()) {
                    if (!file.getName().contains("png") && !file.getName().contains("jpg")) {
                        continue;
                    }
                    String logName = file.getName() + "                    " + "s";
                    imagePathList.add(file.getName());
                }
            }
        } catch (Exception XXX) {
            XXX.getMessage();

        }
        return imagePathList;
    }


    /**
     * Fifty-two entries: a "#" placeholder, which the adapter replaces with a drawable at position
     * 0, followed by 51 hex colors.
     */
    public final String[] colorPalette()
    {
        return new String[]{
                "#",
                "#ffffff", "#bbbbbb", "#4e4e4e", "#212121", "#000000",
                "#fed8cd", "#f8aa9d", "#ed5c61", "#cb3244", "#cd181f", "#fe0000",
                "#fef0c9", "#fde372", "#f1af59", "#fb803d", "#ee3f10",
                "#fff1f1", "#fee1e5", "#fda4b8", "#ff68a3", "#fa2c77",
                "#e7d4e7", "#d2a6d7", "#b966ae", "#a43b8f", "#65228c",
                "#98d2f8", "#81adea", "#2861a8", "#0f2e89", "#161982",
                "#a5e7f7", "#7be3fe", "#00b1cf", "#058bc0", "#08457e",
                "#deefe9", "#b2d0c4", "#4db09e", "#20897b", "#0e664e",
                "#d2e4a6", "#aace88", "#a4af39", "#6e822b", "#366231",
                "#e4d8c0", "#d5c391", "#a3815b", "#73472c", "#3e3129",

        };
    }

    /**
     * Uses one file name for both icon and image and leaves the image type as ASSERT. The theme
     * entries call it with the flag set to true.
     */
    public BgImageRes createSimpleBgResource(String name,
                                             String imageFileName, BackgroundType bgType, boolean isWhat)
    {
        BgImageRes res = buildBgResourceFlagged(name, null, imageFileName,
                imageFileName, bgType, isWhat);
        return res;
    }

    /**
     * Plain asset entry: icon and image types are ASSERT, there is no shown name, and setOnline is
     * not called.
     */
    public BgImageRes createBgResource(String name, String iconFileName,
                                       String imageFileName, BackgroundType bgType)
    {
        return buildBgResource(name, null, iconFileName, imageFileName, bgType);
    }
    /**
     * Same as buildBgResourceFlagged, except that the image type is then overwritten to ONLINE.
     * This matches what BackgroundAdapter.buildResource produces.
     */
    public BgImageRes createBgResourceFlagged (String name, String iconFileName, String imageFileName, BackgroundType bgType, boolean isWhat)
    {
        BgImageRes res = buildBgResourceFlagged(name, null, iconFileName, imageFileName, bgType,isWhat);
        // A downloaded file, read from the pack folders.
        res.setImageType(SourceType.ONLINE);
        return res;
    }
    public BgImageRes buildBgResource(String resName, String logo,
                                      String iconFileName, String imageFileName, BackgroundType bgType)
    {

        TiledBackgroundLoader res = new TiledBackgroundLoader();
        res.setContext(context);
        res.setName(resName);
        res.setIconFileName(iconFileName);
        res.setIconType(SourceType.ASSERT);
        res.setImageFileName(imageFileName);
        res.setImageType(SourceType.ASSERT);
        res.setBgType(bgType);
        res.setShowName(logo);
        return res;
    }

    /**
     * Like buildBgResource, but it also sets the online flag and reuses imageFileName as the
     * online resource name.
     */
    public final BgImageRes buildBgResourceFlagged(String resName, String logo,
                                              String iconFileName, String imageFileName, BackgroundType bgType, boolean isWhat)
    {
        TiledBackgroundLoader res = new TiledBackgroundLoader();
        res.setContext(context);
        res.setName(resName);
        res.setIconFileName(iconFileName);
        res.setIconType(SourceType.ASSERT);
        res.setImageFileName(imageFileName);
        res.setImageType(SourceType.ASSERT);
        res.setBgType(bgType);
        res.setShowName(logo);
        res.setOnline(isWhat);
        res.setOnlineResName(imageFileName);
        return res;
    }

    public final void addThemeBackgrounds()
    {
        // The first theme entry takes its icon from a drawable id and stores a color string as its
        // image name. The rest are "bg/" files flagged true.
        allItems.add(buildResIdResource(String.valueOf(0), R.drawable.themedad, "#ff36353c", BackgroundType.Theme));
        // Entries 1 to 14 are named by position. findByKey returns one of them only if no earlier
        // entry has the same name; "1", for example, resolves to the color placeholder.
        allItems.add(createSimpleBgResource(String.valueOf(1), "bg/birthday1.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(2), "bg/birthday2.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(3), "bg/moring1.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(4), "bg/moring2.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(5), "bg/moring3.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(6), "bg/summer1.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(7), "bg/summer3.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(8), "bg/travel.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(9), "bg/valentine2.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(10), "bg/valentine3.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(11), "bg/valentine4.jpg", BackgroundType.Theme,true));

        allItems.add(createSimpleBgResource(String.valueOf(12), "bg/birthday3.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(13), "bg/summer2.jpg", BackgroundType.Theme,true));
        allItems.add(createSimpleBgResource(String.valueOf(14), "bg/school5.jpg", BackgroundType.Theme,true));

    }

    /**
     * Linear scan that returns the first entry whose name matches, or null. Names repeat across
     * types (every pack file is named "1"), so earlier entries win.
     */
    public Res findByKey(String _key)
    {

        for (int i = 0; i < allItems.size(); i++)
        {
            Res res = allItems.get(i);
            if (res.getName().compareTo(_key) == 0)
            {
                return res;
            }
        }
        return null;
    }

    /**
     * The icon comes from a drawable id, and both source types are RES. String.valueOf turns a
     * null image name into the text "null".
     */
    public BgImageRes buildResIdResource(String resName, int iconFileId,
                                         String imageFileName, BackgroundType bgType)
    {
        TiledBackgroundLoader res = new TiledBackgroundLoader();
        res.setContext(context);
        res.setName(resName);
        res.setIconID(iconFileId);
        res.setImageFileName(String.valueOf(imageFileName));
        res.setIconType(SourceType.RES);
        res.setImageType(SourceType.RES);
        res.setBgType(bgType);
        res.setShowName(resName);
        return res;
    }

    /**
     * Returns the size of the type's list. IMAGE and Collage fall through to 0, even though
     * allItems holds one IMAGE entry.
     */
    public int countOf(BackgroundType type)
    {
        switch (type)
        {
            case home:
                return homeItems.size();
            case COLOR:
                return colorItems.size();
            case GRADIENT:
                return gradientItems.size();
            case VALENTINE:
                return valentineItems.size();
            case VALENTINE2:
                return valentine2Items.size();
            case GOLDEN:
                return goldenItems.size();
            case LIGHT:
                return lightItems.size();
            case DARK:
                return dartItems.size();
            case Theme:
                return themeItems.size();
            default:
                return 0;
        }
    }

    /**
     * Raw index into allItems: 0 is the blur entry and 1 to 52 are the colors.
     */
    public Res getItem(int index)
    {
        return allItems.get(index);
    }

    /**
     * home, COLOR, GRADIENT, VALENTINE and VALENTINE2 index their lists directly and throw
     * IndexOutOfBoundsException past the end. GOLDEN, LIGHT, DARK and Theme return null instead,
     * and so do IMAGE and Collage.
     */
    public Res getItemOf(int index, BackgroundType type)
    {
        String aaa = "      " + type.getFolder();
        switch (type)
        {
            case home:
                return homeItems.get(index);
            case COLOR:
                return colorItems.get(index);
            case GRADIENT:
                return gradientItems.get(index);
            case VALENTINE:
                return valentineItems.get(index);
            case VALENTINE2:

                return valentine2Items.get(index);
            case GOLDEN:
                if (index < goldenItems.size())
                {
                    return goldenItems.get(index);
                }
                break;
            case LIGHT:
                if (index < lightItems.size())
                {
                    return lightItems.get(index);
                }
                break;
            case DARK:
                if (index < dartItems.size())
                {
                    return dartItems.get(index);
                }
                break;
            case Theme:
                if (index < themeItems.size())
                {
                    return themeItems.get(index);
                }
                break;
            default:
                break;
        }
        return null;
    }
}
