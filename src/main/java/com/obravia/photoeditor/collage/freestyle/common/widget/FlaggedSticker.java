/*
 * A Sticker built from a type code that adds a public boolean flag, set with setFlagged and read
 * back with isFlagged.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;

public class FlaggedSticker extends Sticker {

    public boolean flagged;

    public FlaggedSticker(int type) {
        super(type);
    }

    public void setSelectable(boolean selectable) {
    }

    public void setFlagged(boolean value) {
        flagged = value;
    }

    public boolean isFlagged() {
        return flagged;
    }

}
