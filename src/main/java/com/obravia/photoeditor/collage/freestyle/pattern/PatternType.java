/*
 * Describes each pattern category shown as a pager page: its folder, its flags, and a list of maps
 * from sticker key to color string. Every constant is built when the enum class first loads, so
 * App.appContext must be set by then, and that first use lists each downloaded sticker folder on
 * disk. DIY gets one empty map, FOTO one fixed map of asset keys to hex colors, and the rest get
 * keys for the images found under baseDir plus the folder name. fromId maps a page index to a
 * constant by its position in a cached array; the number field plays no part in that.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.graphics.Color;

import com.obravia.App;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public enum PatternType {
    DIY(0, "diy", false, false),
    FOTO(1, "foto", false, false),
    StickerAvatar(2, "StickerAvatar", true, true),
    StickerBaby(3, "StickerBaby", true, true),
    StickerBirthday(4, "StickerBirthday", true, true),
    StickerCat(5, "StickerCat", true, true),
    StickerCatFace(7, "StickerCatFace", true, true),
    StickerCheek(8, "StickerCheek", true, true),
    StickerChristmas(9, "StickerChristmas", true, true),
    StickerCream(10, "StickerCream", true, true),
    StickerCrown(11, "StickerCrown", true, true),
    StickerDate(12, "StickerDate", true, true),
    StickerDiadem(13, "StickerDiadem", true, true),
    StickerEmoji(14, "StickerEmoji", true, true),
    StickerEye(15, "StickerEye", true, true),
    StickerFace(16, "StickerFace", true, true),
    StickerFruit(17, "StickerFruit", true, true),
    StickerGiddy(18, "StickerGiddy", true, true),
    StickerGlasses(19, "StickerGlasses", true, true),
    StickerHair(20, "StickerHair", true, true),
    StickerHalloween(21, "StickerHalloween", true, true),
    StickerHat(22, "StickerHat", true, true),
    StickerHeard(23, "StickerHeard", true, true),
    StickerHeart(24, "StickerHeart", true, true),
    StickerJewelry(25, "StickerJewelry", true, true),
    StickerLove(26, "StickerLove", true, true),
    StickerMakeup(27, "StickerMakeup", true, true),
    StickerMuscle(28, "StickerMuscle", true, true),
    StickerNewYear(29, "StickerNewYear", true, true),
    StickerOther(30, "StickerOther", true, true),
    StickerPet(31, "StickerPet", true, true),
    StickerRings(32, "StickerRings", true, true),
    StickerSale(33, "StickerSale", true, true),
    StickerSchool(34, "StickerSchool", true, true),
    StickerSixpack(35, "StickerSixpack", true, true),
    StickerSpace(36, "StickerSpace", true, true),
    StickerTatoo(21, "StickerTatoo", true, true),
    StickerText(22, "StickerText", true, true),
    StickerTie(23, "StickerTie", true, true),
    StickerTravel(24, "StickerTravel", true, true),
    StickerTypo(25, "StickerTypo", true, true),
    StickerWeather(26, "StickerWeather", true, true),
    StickerWings(27, "StickerWings", true, true),
    StikerAnimal(28, "StikerAnimal", true, true);
    /**
     * Root of the downloaded pattern folders under the app's files directory; every constant
     * computes the same value.
     */
    public String baseDir;

    public int number;
    /**
     * Stays empty when a downloaded folder has no images or does not exist.
     */
    public List<Map<String, String>> entries = new ArrayList<>();
    public String folder;
    public boolean sticker, dynamic;


    PatternType(int number, String folder, boolean isSticker, boolean isDynamic) {
        this.number = number;
        this.folder = folder;
        this.sticker = isSticker;
        this.dynamic = isDynamic;
        // Reads the application context during enum initialization, so App.appContext must already
        // be assigned.
        baseDir = App.appContext.getFilesDir().toString() + "/photocollage//.pattern/";

        if (folder.equals("diy")) {
            Map<String, String> t = new LinkedHashMap<>();
            entries.add(t);
        } else if (folder.equals("foto")) {
            // LinkedHashMap keeps insertion order, so StickerList lists the FOTO stickers in
            // exactly this order.
            Map<String, String> t = new LinkedHashMap<>();
            t.put("foto/25", "#B966AE");
            t.put("foto/5", "#69CE72");
            t.put("foto/10", "#E65B72");
            t.put("foto/13", "#A86B6C");
            t.put("foto/8", "#0b78a0");
            t.put("foto/16", "#F77B80");
            t.put("foto/17", "#4F8CD0");
            t.put("foto/15", "#E46187");
            t.put("foto/14", "#000000");
            t.put("foto/29", "#E6D7FC");
            t.put("foto/21", "#FFF07C");
            t.put("foto/22", "#FDA4B8");
            t.put("foto/18", "#FB5C65");
            t.put("foto/3", "#000000");
            t.put("foto/32", "#CBEDCB");
            t.put("foto/46", "#D9454D");
            t.put("foto/47", "#D56501");
            t.put("foto/49", "#D2E4A6");
            t.put("foto/42", "#212121");
            t.put("foto/45", "#FFE366");
            t.put("foto/50", "#000000");
            t.put("foto/53", "#FCB7CA");
            t.put("foto/56", "#B966AE");
            t.put("foto/40", "#FF9EBD");
            t.put("foto/7", "#FFD368");
            t.put("foto/30", "#9473A5");
            t.put("foto/33", "#FF94C9");
            t.put("foto/24", "#212121");
            t.put("foto/35", "#ED5C61");
            t.put("foto/37", "#FFFFFF");
            t.put("foto/28", "#FFF1F1");
            t.put("foto/34", "#FF9AA7");
            t.put("foto/23", "#D3C1F1");
            t.put("foto/59", "#000000");
            t.put("foto/60", "#E7D4E7");
            entries.add(t);
        } else {
            Map<String, String> t = new LinkedHashMap<>();
            String folderPath = baseDir + folder + "               s";
            // A missing folder yields an empty list, which returns early and leaves entries empty.
            ArrayList<String> c = listImageNames(this.baseDir + folder);
            if (c.size() == 0)
                return;
            // every downloaded image gets a random opaque color
            for (int i = 0; i < c.size(); i++) {
                Random rnd = new Random();
                // Stored as a decimal int string; for example, opaque black argb(255, 0, 0, 0)
                // becomes "-16777216". A fresh random color is drawn for each image every time the
                // process initializes the enum.
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                // Key example: folder StickerBaby with image a.png gives "Sticker/StickerBaby/a".
                t.put("Sticker/" + folder + "/" + c.get(i), color + "");
                entries.add(t);
            }

        }

    }

    /**
     * Returns names of plain files whose name contains "png" or "jpg" anywhere. Only ".png" is
     * stripped, so "b.jpg" stays "b.jpg". When the folder is missing, listFiles returns null, the
     * loop throws, and the catch returns the empty list.
     */
    public final ArrayList<String> listImageNames(String baseDir) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            File folder = new File(baseDir);
            File[] files = folder.listFiles();
            for (File file : files) {

                if (file.isFile()) {
                    if (file.getName().contains("png") || file.getName().contains("jpg")) {
                        String path = file.getName() + "                    s";
                        paths.add(file.getName().replace(".png", ""));
                    }
                }

            }
        } catch (Exception e) {
            e.getMessage();
        }

        return paths;
    }

    /**
     * Adds keys for the folder's images to entries in the same way the constructor does; keys from
     * earlier calls are kept.
     */
    public void loadStickers(String folder) {
        Map<String, String> t = new LinkedHashMap<>();
        ArrayList<String> c = listImageNames(this.baseDir + folder);
        if (c.size() == 0)
            return;
        for (int i = 0; i < c.size(); i++) {
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            t.put("Sticker/" + folder + "/" + c.get(i), color + "");
            entries.add(t);
        }
    }

    /**
     * Changes the flag on the shared constant, so every user of this type sees the change.
     */
    public void setSticker(boolean flag) {

        this.sticker = flag;
    }

    public int getNumber() {
        return number;
    }

    public List<Map<String, String>> getEntries() {
        return entries;
    }

    public String getFolder() {
        return folder;
    }

    public boolean isSticker() {
        return sticker;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    /**
     * Filled on the first fromId call, in declaration order, with DIY at index 0 and FOTO at index
     * 1.
     */
    public static PatternType[] cachedValues;

    public static PatternType fromId(int x) {
        if (cachedValues == null) {
            cachedValues = new PatternType[]{
                    DIY, FOTO, StickerAvatar,
                    StickerBaby, StickerBirthday, StickerCat, StickerCatFace, StickerCheek, StickerChristmas, StickerCream,
                    StickerCrown, StickerDate, StickerDiadem,
                    StickerEmoji, StickerEye, StickerFace, StickerFruit, StickerGiddy, StickerGlasses,
                    StickerHair, StickerHalloween, StickerHat, StickerHeard, StickerHeart, StickerJewelry,
                    StickerLove, StickerMakeup, StickerMuscle, StickerNewYear, StickerOther, StickerPet,
                    StickerRings, StickerSale, StickerSchool, StickerSixpack, StickerSpace, StickerTatoo,
                    StickerText, StickerTie, StickerTravel, StickerTypo, StickerWeather, StickerWings, StikerAnimal,
            };
        }

        // A negative x, or one past StikerAnimal, throws ArrayIndexOutOfBoundsException.
        return cachedValues[x];
    }
}
