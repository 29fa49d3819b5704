package com.obravia.photoeditor.base.data;

/**
 * Addresses of the files the app fetches from its asset host.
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
}
