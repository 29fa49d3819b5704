package com.obravia.photoeditor.collage.freestyle.common.crop;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

//选项item
public class CropItem extends Res {

    public int normalIconId;

    public int selectedIconId;

    public String assetPath;

    public int sizeFactor;

    public int ratioWidth;

    public int ratioHeight;

    /**
     * Stays -1 unless set; the catalog sets 2 only for asset entries.
     */
    public int cropType = -1;

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setSelectedIconId(int selectedIconId) {
        this.selectedIconId = selectedIconId;
    }

    public void setSizeFactor(int sizeFactor) {
        this.sizeFactor = sizeFactor;
    }

    public void setRatioWidth(int ratioWidth) {
        this.ratioWidth = ratioWidth;
    }

    public void setRatioHeight(int ratioHeight) {
        this.ratioHeight = ratioHeight;
    }

    public int getCropType() {
        return cropType;
    }

    public int getNormalIconId() {
        return normalIconId;
    }

    public int getSelectedIconId() {
        return selectedIconId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public int getSizeFactor() {
        return sizeFactor;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    public void setNormalIconId(int normalIconId) {
        this.normalIconId = normalIconId;
    }
}
