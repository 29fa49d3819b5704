package com.obravia.artnew.modle;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** An art entry that is only a blend mode, with no picture of its own. */
public class BlendItem extends ArtItem {
    public BlendItem(String name, GPUImageFilter filter) {
        super(name, null, filter);
    }
}
