/*
 * Makes a sticker an ImageRes that can be serialized and sorted by image file name, with its icon
 * file serving as the image path.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res;

import androidx.annotation.NonNull;

import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;

import java.io.Serializable;

public class DiySticker extends ImageRes implements Serializable, Comparable<DiySticker> {

    @Override
    public int compareTo(@NonNull DiySticker o) {
        return this.getImageFileName().compareTo(o.getImageFileName());
    }

    public String getImagePath() {
        return this.getIconFileName();
    }

}
