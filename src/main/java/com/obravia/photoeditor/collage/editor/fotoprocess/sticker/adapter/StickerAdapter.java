package com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The tabs of the light-ray panel; the editor reads which group is shown. */
public class StickerAdapter extends StickerTabAdapter {
    public StickerAdapter(ViewPager viewPager, Context context) {
        super(viewPager, context);
    }
}
