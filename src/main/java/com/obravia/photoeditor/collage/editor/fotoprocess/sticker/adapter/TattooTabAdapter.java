/*
 * Tattoo panel tabs, built and kept in step with their pager wholly by StickerTabAdapter.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The tabs of the tattoo panel. */
public class TattooTabAdapter extends StickerTabAdapter {
    public TattooTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager, context);
    }
}
