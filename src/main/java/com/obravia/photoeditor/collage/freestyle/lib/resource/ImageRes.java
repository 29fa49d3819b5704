/*
 * Describes an image decoded either from an app resource id or from an asset file name, on top of
 * the icon data inherited from Res. The imageType field picks whether imageID or imageFileName is
 * used. Decoding goes through the Resources of the context held by the base class, so setContext
 * must be called before a bitmap is requested.
 */
package com.obravia.photoeditor.collage.freestyle.lib.resource;

import android.graphics.Bitmap;

import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;

import java.io.File;

public class ImageRes extends Res {

    public ImageRes.FitType fitType;
    public String imageFileName;
    public int imageID;
    public SourceType imageType;

    /**
     * Returns null when imageType is unset or is any type other than RES or ASSERT. RES decodes
     * imageID and ASSERT decodes imageFileName, each through the context's Resources.
     */
    public Bitmap getBitmap() {
        if (imageType == null) {
            return null;
        }
        if (imageType == SourceType.RES) {
            return BitmapLoader2.decodeResource(getResources(), imageID);
        } else if (imageType == SourceType.ASSERT) {
            return BitmapLoader2.decodeAsset(getResources(), imageFileName);
        } else {
            return null;
        }
    }


    /**
     * Chooses its source from imageType in the same way as getBitmap.
     */
    public Bitmap loadBitmap(File file) {
        if (imageType == null) {
            return null;
        }
        if (imageType == SourceType.RES) {
            return BitmapLoader2.decodeResource(getResources(), imageID);
        } else if (imageType == SourceType.ASSERT) {
            return BitmapLoader2.decodeAsset(getResources(), imageFileName);
        } else {
            return null;
        }
    }

    public void setImageType(SourceType imageType) {
        this.imageType = imageType;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getImageFileName() {
        return this.imageFileName;
    }

    public enum FitType {
        TITLE, SCALE;
    }

    @Override
    public String toString() {
        return "WBImageRes{" +
                "fitType=" + fitType +
                ", imageFileName='" + imageFileName + '\'' +
                ", imageID=" + imageID +
                ", imageType=" + imageType +
                ", iconFileName='" + iconFileName + '\'' +
                ", selectIconFileName='" + selectIconFileName + '\'' +
                ", iconID=" + iconID +
                ", iconType=" + iconType +
                ", context=" + context +
                ", asyncIcon=" + asyncIcon +
                '}';
    }
}
