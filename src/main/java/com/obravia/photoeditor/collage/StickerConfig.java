package com.obravia.photoeditor.collage;

/** The three sticker panels of the editor. */
public class StickerConfig {
    public enum StickerType {
        STICKER, TATTOO, lIGHTRAY
    }
}
