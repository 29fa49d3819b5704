package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

/**
 * What a placed sticker (StickerItem) and the controller that moves it (StickerController) share:
 * the sticker's own size and the flags the canvas reads.
 */
public class StickerBounds {
    public int width;
    public int height;
    /** Hidden items are neither drawn nor rescaled. */
    public boolean visible = true;
    /** The controller draws no handles while this is false. */
    public boolean enabled = true;
    public boolean selected;
    /** StickerManager hit-tests only the items that have this set. */
    public boolean offsetX = true;
}
