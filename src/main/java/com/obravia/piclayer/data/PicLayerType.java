/*
 * Pairs each topic with a string resource for its title and an image array from AssetUrls. Other
 * code uses plain ordinals as positions: TabAdapter indexes values() by tab, and
 * FragmentListPicLayer by its topic field. Reordering or inserting constants therefore changes the
 * topic that every stored position names.
 */
package com.obravia.piclayer.data;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;

/**
 * The layer editor's topics, in the order of its tabs, pages and topic strips: an ordinal is a
 * topic's position everywhere (DOUBLE is 6). Each names its title and the pictures the topic
 * browser shows for its items, in item order.
 */
public enum PicLayerType {
    PIC_LAYER_ANIMAL(R.string.txt_topic_animal, AssetUrls.ANIMAL_IMAGES),
    PIC_LAYER_BIG_CAR(R.string.txt_topic_big_car, AssetUrls.BIG_CAR_IMAGES),
    PIC_LAYER_BIG_MAN(R.string.txt_topic_big_man, AssetUrls.BIG_MAN_IMAGES),
    PIC_LAYER_BLING(R.string.txt_topic_bling, AssetUrls.BLING_IMAGES),
    PIC_LAYER_CARTOON(R.string.txt_topic_cartoon, AssetUrls.CARTOON_IMAGES),
    PIC_LAYER_CHRISTMAS(R.string.txt_topic_christmas, AssetUrls.CHRISTMAS_IMAGES),
    PIC_LAYER_DOUBLE(R.string.txt_topic_double, AssetUrls.DOUBLE_IMAGES),
    PIC_LAYER_DRIP(R.string.txt_topic_drip, AssetUrls.DRIP_IMAGES),
    PIC_LAYER_FASHION_FRAME(R.string.txt_topic_fashion_frame, AssetUrls.FASHION_FRAME_IMAGES),
    PIC_LAYER_HALLOWEEN(R.string.txt_topic_halloween, AssetUrls.HALLOWEEN_IMAGES),
    PIC_LAYER_LIGHTNING(R.string.txt_topic_lightning, AssetUrls.LIGHTNING_IMAGES),
    PIC_LAYER_MAGIC(R.string.txt_topic_magic, AssetUrls.MAGIC_IMAGES),
    PIC_LAYER_NEW_YEAR(R.string.txt_topic_new_year, AssetUrls.NEW_YEAR_IMAGES),
    PIC_LAYER_ONE_STOCK(R.string.txt_topic_one_stock, AssetUrls.ONE_STOCK_IMAGES),
    PIC_LAYER_PLASTIC(R.string.txt_topic_plastic, AssetUrls.PLASTIC_IMAGES),
    PIC_LAYER_SCIENCE_FICTION(R.string.txt_topic_science_fiction, AssetUrls.SCIENCE_FICTION_IMAGES),
    PIC_LAYER_SPIRAL(R.string.txt_topic_spiral, AssetUrls.SPIRAL_IMAGES),
    PIC_LAYER_STEAM(R.string.txt_topic_steam, AssetUrls.STEAM_IMAGES),
    PIC_LAYER_FIRE(R.string.txt_topic_the_fire, AssetUrls.FIRE_IMAGES),
    PIC_LAYER_TRUE_LOVE(R.string.txt_topic_true_love, AssetUrls.TRUE_LOVE_IMAGES),
    PIC_LAYER_UPSIDE_DOWN(R.string.txt_topic_upside_down, AssetUrls.UPSIDE_DOWN_IMAGES);

    /**
     * This is a string resource id, so setText receives it as an int rather than showing it as a
     * number.
     */
    public final int title;
    /**
     * These are paths that go through AssetUrls.getAssetUrl before use. An item's index in this
     * array is the content position the layer editor receives.
     */
    public final String[] images;

    PicLayerType(int title, String[] images) {
        this.title = title;
        this.images = images;
    }
}
