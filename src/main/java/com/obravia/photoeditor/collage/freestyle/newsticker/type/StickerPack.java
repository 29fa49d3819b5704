/*
 * Lists the sticker packs as enum constants, grouped by which of four constructors builds them.
 * Four entries are plain categories and two are bundled folders; the rest are downloadable packs
 * with display info and two locations derived from one thumbnail name through ResourceDownloader.
 * Some of the downloadable packs are sold through a sku from StickerPurchases with a price string.
 * Each constant is one shared instance whose public fields, above all ready and resource, can be
 * changed at run time by setReady and setResource, and every caller sees the change. The
 * per-constant data is otherwise fixed when the enum is first loaded.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.type;

import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.StickerPurchases;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager.TypeResourceManager;

import java.io.Serializable;

public enum StickerPack implements Serializable {
    /**
     * SHOPPING, DIY, RANDOMBG and HISTORY use the three-argument constructor with count 0 and an
     * empty extension. They keep ready false and have no thumbnail, file name or info, so code
     * listing items must not assume a positive count.
     */
    SHOPPING("SHOPPING",0,""),
    DIY("DIY",0,""),
    RANDOMBG("RANDOMBG",0,""),
    HISTORY("HISTORY",0,""),
    /**
     * FOTO and EMOJI also use the three-argument constructor, but their path includes the
     * "stickers/" folder, unlike the downloadable entries, whose path is a bare name such as
     * "love2".
     */
    FOTO("stickers/foto", 68, ".png"),
    EMOJI("stickers/emoji", 95, ".webp"),

    /**
     * Built by the six-argument constructor, where the last argument becomes paid and the
     * thumbnail name "love2.webp" yields both thumbnailUrl and fileName.
     */
    LOVE2("love2","love2.webp", new String[]{"Valentine's Day II", "32", "159KB"}, 32, ".png", false),
    HOLIDAY("holiday",
            "holiday.webp",
            new String[]{"Happy Holiday",
                    "24",
                    "240KB",
                    "#ffffff"},
            24,
            ".png",
            false),
    STICKY("sticky",
            "sticky.webp",
            new String[]{"Sticky", "28", "211KB"},
            28,
            ".webp",
            false),
    ROUNDSTICKER("roundsticker",
            "roundsticker.webp",
            new String[]{"Social Media", "28", "188KB"},
            28,
            ".webp",
            false),
    /**
     * info and count are set separately: SNAP's info holds "100" while count is 34, so count
     * cannot be derived from info.
     */
    SNAP("snap",
            "snap.webp",
            new String[]{"Popular", "100", "385KB"},
            34,
            ".png",
            false),
    /**
     * paid is chosen per entry and is not tied to having a sku. QUEEN has no sku yet paid is true,
     * while HALLOWEEN below has a sku and paid false.
     */
    QUEEN("queen",
            "queen.webp",
            new String[]{"Queen",
                    "25",
                    "329KB"},
            25,
            ".webp",
            true),
    PRETTYNUMBER("prettynumber",
            "prettynumber.webp",
            new String[]{"Pretty Number",
                    "30",
                    "452KB"},
            30,
            ".webp",
            false),
    CARTOON("cartoon", "cartoon.webp", new String[]{"Boom", "23", "347KB"}, 23, ".png", false),
    GIDDY("giddy", "giddy.webp", new String[]{"Labels", "36", "127KB"}, 36, ".png",true),
    /**
     * The entries from here through WOW use the constructor that takes a config name. It sets the
     * same fields as the six-argument constructor, and sku and price stay "".
     */
    HAPPYBIRTHDAY("happybirthday",
            true,
            "sticker_happybirthday",
            "happybirthday.webp",
            new String[]{"Happy Birthday", "26", "342KB"},
            26,
            ".webp",
            true),
    FATHERSDAY("fathersday",
            true,
            "sticker_fathersday",
            "fathersday.webp",
            new String[]{"Father's Day",
                    "18",
                    "205KB"},
            18,
            ".png",
            true),
    MOTHERSDAY("mothersday",
            true,
            "sticker_mothersday",
            "mothersday.webp",
            new String[]{"Mother's Day",
                    "24",
                    "446KB"},
            24,
            ".png",
            true),
    EASTEREGG("easteregg",
            true,
            "sticker_easteregg",
            "easteregg.webp",
            new String[]{"Easter Egg",
                    "12",
                    "336KB"},
            12,
            ".png",
            false),
    THUG("thug",
            true,
            "sticker_thug",
            "thug.webp",
            new String[]{"Thug Life",
                    "24",
                    "426KB",
                    "#E0E0E0"},
            24,
            ".png",
            false),
    HEADWEAR("headwear",
            true,
            "sticker_headwear",
            "headwear.webp",
            new String[]{"Headwear",
                    "30",
                    "192KB"},
            30,
            ".png",
            true),
    WARMAUTUMN("warmautumn",
            true,
            "sticker_autumn",
            "warmautumn.webp",
            new String[]{"Warm Autumn",
                    "28",
                    "294KB"},
            28,
            ".webp",
            false),
    XMASPIC("xmaspic",
            true,
            "sticker_xmaspic",
            "xmaspic.webp",
            new String[]{"Merry Christmas",
                    "24",
                    "187KB"},
            24,
            ".webp",
            false),
    THANKSGIVING("thanksgiving",
            true,
            "sticker_thanks",
            "thanksgiving.webp",
            new String[]{"Thanksgiving",
                    "24",
                    "250KB"},
            24,
            ".webp",
            false),
    NEWYEAR("newyear",
            true,
            "sticker_newyear",
            "newyear.webp",
            new String[]{"Happy 2019",
                    "32",
                    "193KB"},
            32,
            ".png",
            true),
    GIRL("girl",
            true,
            "sticker_girl",
            "girl.webp",
            new String[]{"GirlsPower",
                    "39",
                    "349KB"},
            39,
            ".webp",
            false),
    DOODLES("doodles",
            true,
            "sticker_doodles",
            "doodles.webp",
            new String[]{"Doodles",
                    "32",
                    "184KB"},
            32,
            ".png",
            true),
    GOLDEN("golden",
            true,
            "sticker_golden",
            "golden.webp",
            new String[]{"Golden Love",
                    "32",
                    "478KB",
                    "#ffffff"},
            32,
            ".webp",
            true),
    GIRLBOSS("girlboss",
            true,
            "sticker_girlboss",
            "girlboss.webp",
            new String[]{"Girlboss",
                    "24",
                    "237KB",
                    "#FFECEC"},
            24,
            ".webp",
            true),
    SCHOOL("school",
            true,
            "sticker_school",
            "school.webp",
            new String[]{"Back To School",
                    "100",
                    "667KB"},
            34,
            ".png",
            true),
    WOW("wow",
            true,
            "sticker_wow",
            "wow.webp",
            new String[]{"Wow",
                    "24",
                    "302KB"},
            24,
            ".png",
            true),
    /**
     * The entries from here to the end use the purchase constructor. Each takes a sku from
     * StickerPurchases and a price kept exactly as written, such as "$ 0.99".
     */
    FANTASYNEON(true,
            "fantasyneon",
            StickerPurchases.fantasyNeonStickerKey,
            "$ 0.99",
            "fantasyneon.webp",
            new String[]{"Fantasy Neon",
                    "28",
                    "528KB"},
            28,
            ".png",
            true),
    LIFE(true,
            "life",
            StickerPurchases.artfontStickerKey,
            "$ 0.99",
            "life.webp",
            new String[]{"Life",
                    "20",
                    "215KB"},
            20,
            ".png",
            true),
    EASTER(true,
            "easter",
            StickerPurchases.easterStickerKey,
            "$ 0.99",
            "easter.webp",
            new String[]{"Happy Easter",
                    "24",
                    "204KB"},
            24,
            ".png",
            true),
    FLOWERS(true,
            "flowers",
            StickerPurchases.flowerStickerKey,
            "$ 1.29",
            "flowers.webp",
            new String[]{"Flowers",
                    "32",
                    "777KB"},
            32,
            ".png",
            true),
    LOVE(true,
            "love",
            StickerPurchases.valentineStickerKey,
            "$ 1.29",
            "love.webp",
            new String[]{"Valentine's Day I",
                    "32",
                    "506KB"},
            32,
            ".png",
            true),
    HALLOWEEN(true,
            "halloween",
            StickerPurchases.halloweenStickerKey,
            "$ 0.99",
            "halloween.webp",
            new String[]{"Halloween",
                    "28",
                    "278KB",
                    "#3A3E45"},
            28,
            ".webp",
            false),
    FUNNYFACE(true,
            "funnyface",
            StickerPurchases.funnyfaceStickerKey,
            "$ 0.99",
            "funnyface.webp",
            new String[]{"Funny Face",
                    "28",
                    "190KB",
                    "#E0E0E0"},
            28,
            ".png",
            true),
    YUMMY(true,
            "yummy",
            StickerPurchases.yummyStickerKey,
            "$ 0.99",
            "yummy.webp",
            new String[]{"Yummy",
                    "24",
                    "330KB"},
            24,
            ".png",
            false),
    LOVE3(true, "love3",StickerPurchases.valentine2StickerKey, "$ 1.29", "love3.webp", new String[]{"Valentine's Day", "24", "423KB", "#FFECEC"}, 24, ".png",true),
    STRANGE(true,
            "strange",
            StickerPurchases.strangestoryStickerKey,
            "$ 1.29",
            "strange.webp",
            new String[]{"Strange story",
                    "20",
                    "204KB",
                    "#868585"},
            20,
            ".webp",
            true),
    XMASFONT(true,
            "xmasfont",
            StickerPurchases.merrychristmas1StickerKey,
            "$ 0.99",
            "xmasfont.webp",
            new String[]{"Merry Christmas I",
                    "22",
                    "371KB"},
            22,
            ".webp",
            false);



    /**
     * Set true by every constructor except the three-argument one. Java serializes an enum
     * constant by name only, so these fields are not written out with it, and a read-back constant
     * shows whatever the shared instance holds in the reading process.
     */
    public  boolean ready = false;
    public  String path;
    public String thumbnailUrl = null;
    public String fileName = null;
    public  String sku ="";
    public  String price ="";
    public  int count;
    public boolean paid;
    public String extension;
    public String [] info;
    /**
     * Stays null until setResource is called; getResource returns this same field, so callers must
     * handle null before the manager is attached.
     */
    public TypeResourceManager resource = null;
    /**
     * Sets only path, count and extension, so info, thumbnailUrl and fileName stay null, sku and
     * price stay "", and ready and paid stay false.
     */
    StickerPack(String path, int count , String extension){
        this.path = path;
        this.count = count;
        this.extension = extension;
    }
    /**
     * Marks the pack ready and derives thumbnailUrl and fileName from the one thumbnail name, so
     * the two can only differ by what the two ResourceDownloader methods add to it.
     */
    StickerPack(String path, String thumbnailUrl,String [] info, int count, String extension,boolean b){
        this.path = path;
        this.ready = true;
        this.info = info;
        this.thumbnailUrl = ResourceDownloader.getShoppingBgStickerPath(thumbnailUrl);
        this.fileName = ResourceDownloader.getShoppingBgPath(thumbnailUrl);
        this.count = count;
        this.extension = extension;
        this.paid = b;
    }

    /**
     * The only StickerPack constructor that assigns sku and price; every other entry reports ""
     * from getSku and getPrice.
     */
    StickerPack(boolean flag,String path,String sku,String price,String thumbnailUrl, String [] info, int count, String extension,boolean b){
        this.path = path;
        this.sku = sku;
        this.price = price;
        this.ready = true;
        this.info = info;
        this.thumbnailUrl = ResourceDownloader.getShoppingBgStickerPath(thumbnailUrl);
        this.fileName = ResourceDownloader.getShoppingBgPath(thumbnailUrl);
        this.count = count;
        this.extension = extension;
        this.paid = b;
    }

    // configName is not used; the thumbnail name gives both download paths
    StickerPack(String path,boolean flag,String configName,String thumbnailUrl, String [] info, int count, String extension,boolean b){
        this.path = path;
        this.ready = true;
        this.info = info;
        this.thumbnailUrl = ResourceDownloader.getShoppingBgStickerPath(thumbnailUrl);
        this.fileName = ResourceDownloader.getShoppingBgPath(thumbnailUrl);
        this.count = count;
        this.extension = extension;
        this.paid = b;
    }
    public  void setReady(boolean ready) {
        this.ready = ready;
    }

    public  String getSku(){
        return sku;
    }
    public  String getExtension() { return extension; }
    /**
     * Returns the constant's own array, not a copy, so a caller's change alters the shared data
     * for every later caller; the result is null for the six entries built by the three-argument
     * constructor.
     */
    public String []getInfo(){return info;}
    public String getFileName(){
        return  fileName;
    }
    public String getPath(){
        return  path;
    }
    public String getThumbnailUrl(){
        return  thumbnailUrl;
    }
    public String getPrice(){
        return price;
    }
    public TypeResourceManager getResource() {
        return resource;
    }

    public  int getCount() {
        return count;
    }

    /**
     * Reads the shared flag, so it reports whatever setReady last stored, or otherwise the value
     * chosen by the constructor.
     */
    public  boolean getReady(){
        return ready;
    }

    public  boolean getPaid() {
        return paid;
    }


    public void setHidden(boolean hidden){

    }

    /**
     * Returns false for every constant, and isLocked below does the same, so neither depends on
     * paid, sku or ready.
     */
    public boolean isNew(){
        return false;
    }

    public boolean isLocked(){
        return false;
    }

    /**
     * Replaces the manager on the shared constant, so every later getResource call from any caller
     * returns this object until setResource is called again.
     */
    public void setResource(TypeResourceManager resource){
        this.resource = resource;
    }
}
