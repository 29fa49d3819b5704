package com.obravia.photoeditor.collage.freestyle.common.interfaces;

import com.obravia.photoeditor.collage.freestyle.common.crop.CropItem;

/**
 * desc ：选择后的回调
 */
public interface OnCropSelectedListener {
    /**
     * Called from CropRatioAdapter before the highlight moves to the clicked row.
     */
    void onCropSelected(CropItem ratio);
}
