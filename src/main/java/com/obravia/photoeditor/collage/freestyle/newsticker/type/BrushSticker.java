/*
 * Lists the brush sticker sets as enum constants. Each constant carries a resource path, an item
 * count and a file extension. Downloadable sets also carry display info and two locations that
 * ResourceDownloader builds from one thumbnail name. Each constant is a single shared instance, so
 * ready and resource are visible to every caller at once; both are public and are changed through
 * setReady and setResource. Purchasable sets also carry a sku from StickerPurchases and a price
 * string, while the others keep the empty defaults.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.type;

import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.StickerPurchases;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager.ResourceListManager;

import java.io.Serializable;

public enum  BrushSticker implements Serializable {
    /**
     * The only entry built with the three-argument constructor, so it keeps ready false,
     * thumbnailUrl, fileName and info null, and sku and price empty; callers reading those fields
     * must allow for null here.
     */
    MUSCLE1("brushsticker/brush_muscle1",20,".webp"),
    FEMALEHAIRSTYLE("brush_femalehairstyle",
            true,
            "brush_sticker_femalehairstyle",
            "brush_femalehairstyle.webp",
            new String[]{"Female Hair", "16", "299KB"},
            16,
            ".webp"),
    ANIMAL("brush_animalface",
            true,
            "brush_sticker_animalface",
            "brush_animalface.webp",
            new String[]{"Animalface", "24", "333KB"},
            24,  ".webp"),
    MANHAIRSTYLE("brush_manhairstyle",
            true,
            "brush_sticker_manhairstyle",
            "brush_manhairstyle.webp",
            new String[]{"Man Hair", "16", "229KB"},
            16,
            ".webp"),
    ACCESS("brush_accessories",
            true,
            "brush_sticker_accessories",
            "brush_accessories.webp",
            new String[]{"Accessories", "100", "215KB"},
            27,
            ".webp"),
    /**
     * Built by the purchase constructor, so sku comes from StickerPurchases and paid is true; WING
     * below uses the same constructor with paid false.
     */
    TATOO(true,
            "brush_tatoo",
            StickerPurchases.wenshenStickerKey,
            "$ 0.99",
            "brush_tatoo.webp",
            new String[]{"Tatoo", "28", "467KB"},
            28,
            ".webp",
            true),
    LIPS("brush_lips",
            true,
            "brush_sticker_lips",
            "brush_lips.webp",
            new String[]{"Lips", "16", "144KB"},
            27,
            ".webp"),
    BEARD("brush_beard",
            true,
            "brush_sticker_beard",
            "brush_beard.webp",
            new String[]{"Beard", "16", "385KB"},
            27,
            ".webp"),
    WING(true,
            "brush_wing",
            StickerPurchases.wingStickerKey,
            "$ 1.29",
            "brush_wing.webp",
            new String[]{"Wing", "16", "242KB"},
            28,
            ".webp",
            false);

    /**
     * Starts false for MUSCLE1 and is set true by the other two constructors; setReady can change
     * it later, and the change is seen through the one shared constant. Java serializes an enum
     * constant by its name only, so neither this nor any other field here travels through
     * serialization.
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
     * Stays null until setResource is called, so getResource returns null before then.
     */
    public ResourceListManager resource = null;


    BrushSticker(String path, int count, String extension) {
        this.path = path;
        this.count = count;
        this.extension = extension;
    }

    // configName is not used; the thumbnail name gives both download paths
    BrushSticker(String path, boolean flag, String configName, String thumbnailUrl, String [] info, int count, String extension) {
        this.path = path;
        this.ready = true;
        this.info = info;
        // Both locations come from the same name: for FEMALEHAIRSTYLE,
        // "brush_femalehairstyle.webp" goes to getShoppingBgStickerPath for thumbnailUrl and to
        // getShoppingBgPath for fileName. This constructor never assigns paid, sku or price, so
        // they stay false, "" and "".
        this.thumbnailUrl = ResourceDownloader.getShoppingBgStickerPath(thumbnailUrl);
        this.fileName = ResourceDownloader.getShoppingBgPath(thumbnailUrl);
        this.count = count;
        this.extension = extension;
    }

    /**
     * The only constructor that assigns sku, price and paid, so it is the one used for sets sold
     * through StickerPurchases.
     */
    BrushSticker(boolean flag,String path,String sku,String price,String thumbnailUrl,String[] info,int count,String extension, boolean paid){
        this.path = path;
        this.sku = sku;
        this.price = price;
        this.ready = true;
        this.info = info;
        this.thumbnailUrl = ResourceDownloader.getShoppingBgStickerPath(thumbnailUrl);
        this.fileName = ResourceDownloader.getShoppingBgPath(thumbnailUrl);
        this.count = count;
        this.extension = extension;
        this.paid = paid;
    }
    /**
     * Returns false for every constant, and isLocked below does the same.
     */
    public boolean isNew(){
        return false;
    }

    public boolean isLocked(){
        return false;
    }


    public  void setReady(boolean ready) {
        this.ready = ready;
    }

    public  String getSku(){
        return sku;
    }
    public  String getExtension() { return extension; }
    /**
     * Returns the constant's own array rather than a copy, so a caller's change is seen by every
     * later caller; the result is null for MUSCLE1.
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
    public ResourceListManager getResource() {
        return resource;
    }

    public  int getCount() {
        return count;
    }

    public  boolean getReady(){
        return ready;
    }

    public  boolean getPaid() {
        return paid;
    }

    public void setResource(ResourceListManager resource){
        this.resource = resource;
    }
}
