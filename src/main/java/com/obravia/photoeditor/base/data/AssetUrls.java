/*
 * Builds the addresses of downloadable files by joining baseUrl and a path, and those of bundled
 * pictures by putting the Android asset root in front. The overlay tables are generated once when
 * the class loads: spiralPictures makes 12 numbered paths per group and kind, and picLayerPictures
 * makes 15 paths per topic that alternate between two numbered files. Tables of one group or topic
 * share indexes, so item i reads index i of each. Each layer-editor topic's thumbnail and
 * browser-image tables are the very same array as its pictures, and the spiral topic reuses the
 * spiral tool's tables.
 */
package com.obravia.photoeditor.base.data;

import java.util.Locale;

/**
 * Addresses of the files the app fetches from its asset host, and of the pictures it ships.
 */
public class AssetUrls {
    /**
     * The asset host. A setting (system property assets.base_url): runs and tests point it at a
     * server on this machine.
     */
    public static String baseUrl = System.getProperty("assets.base_url", "https://assets.example/photoup/Test/Original");

    /**
     * path starts with a slash: "/FreeStyle/gradient.zip".
     */
    public static String getUrl(String path) {
        // Plain concatenation that adds and removes no slash; baseUrl is read on every call, so
        // changing it affects all later calls.
        return baseUrl + path;
    }

    /**
     * The page backgrounds of the 42 downloadable pattern packs, in the order of their pages in
     * the pattern panel (its pages 2 to 43): one image beside each pack.
     */
    public static String[] patternPaths = {
            "/NewSticker/StickerAvatar.png", "/NewSticker/StickerBaby.png",
            "/NewSticker/StickerBirthday.png", "/NewSticker/StickerCat.png",
            "/NewSticker/StickerCatFace.png", "/NewSticker/StickerCheek.png",
            "/NewSticker/StickerChristmas.png", "/NewSticker/StickerCream.png",
            "/NewSticker/StickerCrown.png", "/NewSticker/StickerDate.png",
            "/NewSticker/StickerDiadem.png", "/NewSticker/StickerEmoji.png",
            "/NewSticker/StickerEye.png", "/NewSticker/StickerFace.png",
            "/NewSticker/StickerFruit.png", "/NewSticker/StickerGiddy.png",
            "/NewSticker/StickerGlasses.png", "/NewSticker/StickerHair.png",
            "/NewSticker/StickerHalloween.png", "/NewSticker/StickerHat.png",
            "/NewSticker/StickerHeard.png", "/NewSticker/StickerHeart.png",
            "/NewSticker/StickerJewelry.png", "/NewSticker/StickerLove.png",
            "/NewSticker/StickerMakeup.png", "/NewSticker/StickerMuscle.png",
            "/NewSticker/StickerNewYear.png", "/NewSticker/StickerOther.png",
            "/NewSticker/StickerPet.png", "/NewSticker/StickerRings.png",
            "/NewSticker/StickerSale.png", "/NewSticker/StickerSchool.png",
            "/NewSticker/StickerSixpack.png", "/NewSticker/StickerSpace.png",
            "/NewSticker/StickerTatoo.png", "/NewSticker/StickerText.png",
            "/NewSticker/StickerTie.png", "/NewSticker/StickerTravel.png",
            "/NewSticker/StickerTypo.png", "/NewSticker/StickerWeather.png",
            "/NewSticker/StickerWings.png", "/NewSticker/StikerAnimal.png"
    };

    /**
     * Address of a picture shipped with the app, for Glide; path is relative to the assets folder:
     * "spiral/shape/01_back.png".
     */
    public static String getAssetUrl(String path) {
        // path takes no leading slash; one would double the slash after the asset root.
        return "file:///android_asset/" + path;
    }

    /**
     * The pictures of the background changer's list, in its three runs (paths for getAssetUrl);
     * past the tenth they need the reward unless ads are removed.
     */
    public static final String[] BACKGROUNDS = {"changebg/bg_1.png", "changebg/bg_2.png", "changebg/bg_3.png", "changebg/bg_4.png"};
    /**
     * The second run, continuing the numbering of BACKGROUNDS from bg_5 to bg_8.
     */
    public static final String[] EXTRA_BACKGROUNDS = {"changebg/bg_5.png", "changebg/bg_6.png", "changebg/bg_7.png", "changebg/bg_8.png"};
    /**
     * The three runs give 12 pictures in all, so under the rule above only bg_11 and bg_12, the
     * last two here, need the reward.
     */
    public static final String[] MORE_BACKGROUNDS = {"changebg/bg_9.png", "changebg/bg_10.png", "changebg/bg_11.png", "changebg/bg_12.png"};

    /** Overlays in each group of the spiral tool. */
    public static final int SPIRAL_GROUP_SIZE = 12;

    // The spiral tool's overlays, a group each (the loaders of cutimage.data): item i lays
    // X_NAMES[i] behind the person and X_URLS[i] in front of them; X_THUMBS[i] is its thumbnail.
    public static final String[] SPIRAL_NAMES = spiralPictures("spiral", "back");
    /**
     * Every table is a fresh array of SPIRAL_GROUP_SIZE paths, built when the class loads; that
     * constant is a compile-time value, so it is set before these initialisers run.
     */
    public static final String[] SPIRAL_THUMBS = spiralPictures("spiral", "thumb");
    /**
     * Index i here pairs with index i of SPIRAL_NAMES and SPIRAL_THUMBS, since all three number
     * their items 01 to 12 in the same way.
     */
    public static final String[] SPIRAL_URLS = spiralPictures("spiral", "front");
    /**
     * The other groups follow the same pattern in their own folder: SHAPE_NAMES[0] is
     * "spiral/shape/01_back.png".
     */
    public static final String[] SHAPE_NAMES = spiralPictures("shape", "back");
    public static final String[] SHAPE_THUMBS = spiralPictures("shape", "thumb");
    public static final String[] SHAPE_URLS = spiralPictures("shape", "front");
    public static final String[] PATTERN_NAMES = spiralPictures("pattern", "back");
    public static final String[] PATTERN_THUMBS = spiralPictures("pattern", "thumb");
    public static final String[] PATTERN_URLS = spiralPictures("pattern", "front");
    /**
     * OVERLAY_NAMES[11] is "spiral/overlay/12_back.png", the last item of the group.
     */
    public static final String[] OVERLAY_NAMES = spiralPictures("overlay", "back");
    public static final String[] OVERLAY_THUMBS = spiralPictures("overlay", "thumb");
    public static final String[] OVERLAY_URLS = spiralPictures("overlay", "front");
    public static final String[] BACKGROUND_NAMES = spiralPictures("background", "back");
    public static final String[] BACKGROUND_THUMBS = spiralPictures("background", "thumb");
    /**
     * BACKGROUND_URLS here is a spiral group; its front overlays are unrelated to the background
     * changer's BACKGROUNDS runs above.
     */
    public static final String[] BACKGROUND_URLS = spiralPictures("background", "front");
    public static final String[] FRAME_NAMES = spiralPictures("frame", "back");
    public static final String[] FRAME_THUMBS = spiralPictures("frame", "thumb");
    public static final String[] FRAME_URLS = spiralPictures("frame", "front");
    public static final String[] MASK_NAMES = spiralPictures("mask", "back");
    public static final String[] MASK_THUMBS = spiralPictures("mask", "thumb");
    /**
     * MASK_URLS[4] is "spiral/mask/05_front.png".
     */
    public static final String[] MASK_URLS = spiralPictures("mask", "front");
    public static final String[] TEXTURE_NAMES = spiralPictures("texture", "back");
    public static final String[] TEXTURE_THUMBS = spiralPictures("texture", "thumb");
    public static final String[] TEXTURE_URLS = spiralPictures("texture", "front");
    public static final String[] BORDER_NAMES = spiralPictures("border", "back");
    public static final String[] BORDER_THUMBS = spiralPictures("border", "thumb");
    public static final String[] BORDER_URLS = spiralPictures("border", "front");
    public static final String[] ICON_NAMES = spiralPictures("icon", "back");
    public static final String[] ICON_THUMBS = spiralPictures("icon", "thumb");
    /**
     * Because each call builds its own array, writing into one group's table changes no other
     * table.
     */
    public static final String[] ICON_URLS = spiralPictures("icon", "front");
    public static final String[] STICKER_NAMES = spiralPictures("sticker", "back");
    public static final String[] STICKER_THUMBS = spiralPictures("sticker", "thumb");
    public static final String[] STICKER_URLS = spiralPictures("sticker", "front");

    /** The asset paths of one kind of picture of a spiral group: "spiral/shape/01_back.png", ... */
    private static String[] spiralPictures(String group, String kind) {
        // The length comes from SPIRAL_GROUP_SIZE, so changing it changes every group's table, and
        // every group's item count, at once.
        String[] paths = new String[SPIRAL_GROUP_SIZE];
        for (int i = 0; i < paths.length; i++) {
            // i + 1 numbers from 01, and %02d pads to two digits: i = 8 gives 09 and i = 11 gives
            // 12. Locale.US keeps the digits ASCII whatever the device locale.
            paths[i] = String.format(Locale.US, "spiral/%s/%02d_%s.png", group, i + 1, kind);
        }
        return paths;
    }

    /**
     * Items in each topic of the layer editor (the spiral topic shows the spiral tool's overlays):
     * the home page's story cards open items up to the fifteenth. The assets hold two placeholder
     * items per topic, which the items take in turn.
     */
    public static final int PIC_LAYER_TOPIC_SIZE = 15;

    // The layer editor's topics: item i lays X_PICTURES[i] behind the person and X_MASKS[i] in
    // front of them; X_THUMBS[i] is its thumbnail and X_IMAGES[i] its picture in the topic browser.
    public static final String[] ANIMAL_PICTURES = picLayerPictures("animal", "picture");
    /**
     * MASKS use the same topic and numbering as PICTURES, so index i of both points to the same
     * placeholder pair.
     */
    public static final String[] ANIMAL_MASKS = picLayerPictures("animal", "mask");
    /**
     * THUMBS is not a copy but the same array as PICTURES, so a thumbnail is the full picture, and
     * a write into one shows in the other.
     */
    public static final String[] ANIMAL_THUMBS = ANIMAL_PICTURES;
    /**
     * IMAGES points to THUMBS and so to PICTURES as well, leaving one array per topic behind all
     * three names.
     */
    public static final String[] ANIMAL_IMAGES = ANIMAL_THUMBS;
    public static final String[] BIG_CAR_PICTURES = picLayerPictures("big_car", "picture");
    public static final String[] BIG_CAR_MASKS = picLayerPictures("big_car", "mask");
    public static final String[] BIG_CAR_THUMBS = BIG_CAR_PICTURES;
    public static final String[] BIG_CAR_IMAGES = BIG_CAR_THUMBS;
    /**
     * BIG_MAN_PICTURES[2] is "piclayer/big_man/01_picture.png", because 2 % 2 + 1 = 1.
     */
    public static final String[] BIG_MAN_PICTURES = picLayerPictures("big_man", "picture");
    public static final String[] BIG_MAN_MASKS = picLayerPictures("big_man", "mask");
    public static final String[] BIG_MAN_THUMBS = BIG_MAN_PICTURES;
    public static final String[] BIG_MAN_IMAGES = BIG_MAN_THUMBS;
    public static final String[] BLING_PICTURES = picLayerPictures("bling", "picture");
    public static final String[] BLING_MASKS = picLayerPictures("bling", "mask");
    public static final String[] BLING_THUMBS = BLING_PICTURES;
    public static final String[] BLING_IMAGES = BLING_THUMBS;
    public static final String[] CARTOON_PICTURES = picLayerPictures("cartoon", "picture");
    public static final String[] CARTOON_MASKS = picLayerPictures("cartoon", "mask");
    public static final String[] CARTOON_THUMBS = CARTOON_PICTURES;
    public static final String[] CARTOON_IMAGES = CARTOON_THUMBS;
    /**
     * The topics are independent of each other; only the four names inside one topic share arrays.
     */
    public static final String[] CHRISTMAS_PICTURES = picLayerPictures("christmas", "picture");
    public static final String[] CHRISTMAS_MASKS = picLayerPictures("christmas", "mask");
    public static final String[] CHRISTMAS_THUMBS = CHRISTMAS_PICTURES;
    public static final String[] CHRISTMAS_IMAGES = CHRISTMAS_THUMBS;
    public static final String[] DOUBLE_PICTURES = picLayerPictures("double", "picture");
    public static final String[] DOUBLE_MASKS = picLayerPictures("double", "mask");
    public static final String[] DOUBLE_THUMBS = DOUBLE_PICTURES;
    public static final String[] DOUBLE_IMAGES = DOUBLE_THUMBS;
    public static final String[] DRIP_PICTURES = picLayerPictures("drip", "picture");
    public static final String[] DRIP_MASKS = picLayerPictures("drip", "mask");
    public static final String[] DRIP_THUMBS = DRIP_PICTURES;
    public static final String[] DRIP_IMAGES = DRIP_THUMBS;
    public static final String[] FASHION_FRAME_PICTURES = picLayerPictures("fashion_frame", "picture");
    public static final String[] FASHION_FRAME_MASKS = picLayerPictures("fashion_frame", "mask");
    public static final String[] FASHION_FRAME_THUMBS = FASHION_FRAME_PICTURES;
    public static final String[] FASHION_FRAME_IMAGES = FASHION_FRAME_THUMBS;
    public static final String[] HALLOWEEN_PICTURES = picLayerPictures("halloween", "picture");
    public static final String[] HALLOWEEN_MASKS = picLayerPictures("halloween", "mask");
    public static final String[] HALLOWEEN_THUMBS = HALLOWEEN_PICTURES;
    public static final String[] HALLOWEEN_IMAGES = HALLOWEEN_THUMBS;
    public static final String[] LIGHTNING_PICTURES = picLayerPictures("lightning", "picture");
    public static final String[] LIGHTNING_MASKS = picLayerPictures("lightning", "mask");
    public static final String[] LIGHTNING_THUMBS = LIGHTNING_PICTURES;
    public static final String[] LIGHTNING_IMAGES = LIGHTNING_THUMBS;
    public static final String[] MAGIC_PICTURES = picLayerPictures("magic", "picture");
    public static final String[] MAGIC_MASKS = picLayerPictures("magic", "mask");
    public static final String[] MAGIC_THUMBS = MAGIC_PICTURES;
    public static final String[] MAGIC_IMAGES = MAGIC_THUMBS;
    /**
     * NEW_YEAR_PICTURES[7] is "piclayer/new_year/02_picture.png", because 7 % 2 + 1 = 2.
     */
    public static final String[] NEW_YEAR_PICTURES = picLayerPictures("new_year", "picture");
    public static final String[] NEW_YEAR_MASKS = picLayerPictures("new_year", "mask");
    public static final String[] NEW_YEAR_THUMBS = NEW_YEAR_PICTURES;
    public static final String[] NEW_YEAR_IMAGES = NEW_YEAR_THUMBS;
    public static final String[] ONE_STOCK_PICTURES = picLayerPictures("one_stock", "picture");
    public static final String[] ONE_STOCK_MASKS = picLayerPictures("one_stock", "mask");
    public static final String[] ONE_STOCK_THUMBS = ONE_STOCK_PICTURES;
    public static final String[] ONE_STOCK_IMAGES = ONE_STOCK_THUMBS;
    public static final String[] PLASTIC_PICTURES = picLayerPictures("plastic", "picture");
    public static final String[] PLASTIC_MASKS = picLayerPictures("plastic", "mask");
    public static final String[] PLASTIC_THUMBS = PLASTIC_PICTURES;
    public static final String[] PLASTIC_IMAGES = PLASTIC_THUMBS;
    public static final String[] SCIENCE_FICTION_PICTURES = picLayerPictures("science_fiction", "picture");
    public static final String[] SCIENCE_FICTION_MASKS = picLayerPictures("science_fiction", "mask");
    public static final String[] SCIENCE_FICTION_THUMBS = SCIENCE_FICTION_PICTURES;
    public static final String[] SCIENCE_FICTION_IMAGES = SCIENCE_FICTION_THUMBS;
    public static final String[] STEAM_PICTURES = picLayerPictures("steam", "picture");
    public static final String[] STEAM_MASKS = picLayerPictures("steam", "mask");
    public static final String[] STEAM_THUMBS = STEAM_PICTURES;
    public static final String[] STEAM_IMAGES = STEAM_THUMBS;
    public static final String[] FIRE_PICTURES = picLayerPictures("fire", "picture");
    public static final String[] FIRE_MASKS = picLayerPictures("fire", "mask");
    public static final String[] FIRE_THUMBS = FIRE_PICTURES;
    public static final String[] FIRE_IMAGES = FIRE_THUMBS;
    public static final String[] TRUE_LOVE_PICTURES = picLayerPictures("true_love", "picture");
    public static final String[] TRUE_LOVE_MASKS = picLayerPictures("true_love", "mask");
    public static final String[] TRUE_LOVE_THUMBS = TRUE_LOVE_PICTURES;
    public static final String[] TRUE_LOVE_IMAGES = TRUE_LOVE_THUMBS;
    /**
     * These aliases are declared below the field they copy; static fields initialise in text
     * order, so one moved above its source would be null.
     */
    public static final String[] UPSIDE_DOWN_PICTURES = picLayerPictures("upside_down", "picture");
    public static final String[] UPSIDE_DOWN_MASKS = picLayerPictures("upside_down", "mask");
    public static final String[] UPSIDE_DOWN_THUMBS = UPSIDE_DOWN_PICTURES;
    public static final String[] UPSIDE_DOWN_IMAGES = UPSIDE_DOWN_THUMBS;
    /**
     * The spiral topic builds no tables of its own. It reuses the spiral tool's arrays, so it has
     * 12 items, not PIC_LAYER_TOPIC_SIZE, and its pictures are the back overlays.
     */
    public static final String[] SPIRAL_PICTURES = SPIRAL_NAMES;
    /**
     * Its masks are the spiral group's front overlays, which lie in front of the person.
     */
    public static final String[] SPIRAL_MASKS = SPIRAL_URLS;
    /**
     * Its browser images are the spiral thumbnails; unlike in the other topics, its thumbnails and
     * pictures are different files.
     */
    public static final String[] SPIRAL_IMAGES = SPIRAL_THUMBS;

    /** The asset paths of one kind of picture of a layer-editor topic: "piclayer/animal/01_picture.png", ... */
    private static String[] picLayerPictures(String topic, String kind) {
        // Always PIC_LAYER_TOPIC_SIZE entries, 15, the highest item count the story cards open.
        String[] paths = new String[PIC_LAYER_TOPIC_SIZE];
        for (int i = 0; i < paths.length; i++) {
            // i % 2 + 1 alternates 01, 02, 01 and so on: i = 0 gives 01, i = 1 gives 02 and i = 14
            // gives 01, so the 15 items share two files per kind.
            paths[i] = String.format(Locale.US, "piclayer/%s/%02d_%s.png", topic, i % 2 + 1, kind);
        }
        return paths;
    }
}
