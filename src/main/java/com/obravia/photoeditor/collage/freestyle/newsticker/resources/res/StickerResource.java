/*
 * An image resource that also records the sticker pack or brush sticker it stands for. The banner
 * and brush factories each set only one of the two, so the other stays null.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.resources.res;

import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;

public class StickerResource extends ImageRes {

    public StickerPack stickerPack;
    public BrushSticker brushSticker;

    public void setStickerPack(StickerPack stickerPack) {
        this.stickerPack = stickerPack;
    }

    public StickerPack getStickerPack() {
        return stickerPack;
    }

    public BrushSticker getBrushSticker() {
        return brushSticker;
    }

    public void setBrushSticker(BrushSticker brushSticker) {
        this.brushSticker = brushSticker;
    }
}
