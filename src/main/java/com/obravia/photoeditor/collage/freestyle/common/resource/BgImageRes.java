package com.obravia.photoeditor.collage.freestyle.common.resource;

import android.graphics.Bitmap;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BackgroundType;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

import java.io.File;

/**
 * Background image resource. Asset images are decoded at a size reduced by the device memory
 * level; other sources use the parent's loading.
 */
public class BgImageRes extends ImageRes {
    public String showName;
    public BackgroundType bgType = BackgroundType.COLOR;//类型

    @Override
    public Bitmap loadBitmap(File file) {
        Bitmap bitmap = null;
        // With no source type nothing is loaded and null is returned.
        if (imageType == null) {
            return null;
        }

        if (imageType == Res.SourceType.ASSERT) {
            // On low-memory devices assets are decoded with factor 2 to save memory.
            if (App.isLowMemory) {
                //小size的Bitmap
                bitmap = BitmapLoader2.decodeAsset(getResources(), imageFileName, 2);
            } else {
                bitmap = BitmapLoader2.decodeAsset(getResources(), imageFileName);
            }

        } else {
            // Non-asset sources use the parent's file loading.
            bitmap = super.loadBitmap(file);
        }
        
        return bitmap;
    }


    public void setShowName(String showName) {
        this.showName = showName;
    }


    @Override
    public Bitmap getIconBitmap() {
        if (super.getIconType() == Res.SourceType.ASSERT) {//如果资源是从assert加载的
            // Icons are reduced more than full images: factor 4 on low memory, 2 on mid memory,
            // full size otherwise. The low check comes first, so it wins if both flags are set.
            if (App.isLowMemory) {
                return BitmapLoader2.decodeAsset(getResources(), super.getIconFileName(), 4);
            } else if (App.isMidMemory) {
                return BitmapLoader2.decodeAsset(getResources(), super.getIconFileName(), 2);
            } else {
                return BitmapLoader2.decodeAsset(getResources(), super.getIconFileName());
            }
        }
        return super.getIconBitmap();
    }


    @Override
    public String toString() {
        return "BgImageRes{" +
                "bgType=" + bgType +
                ", showName='" + showName + '\'' +
                ", imageFileName='" + imageFileName + '\'' +
                ", imageType=" + imageType +
                ", iconFileName='" + iconFileName + '\'' +
                ", iconID=" + iconID +
                ", iconType=" + iconType +
                ", context=" + context +
                ", asyncIcon=" + asyncIcon +
                '}';
    }

    /**
     * Same decoding as loadBitmap, with no mid-memory step.
     */
    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (imageType == null) {
            return null;
        }
        if (imageType == Res.SourceType.ASSERT) {
            if (App.isLowMemory) {//如果是低内存
                bitmap = BitmapLoader2.decodeAsset(getResources(), imageFileName, 2);
            } else {
                bitmap = BitmapLoader2.decodeAsset(getResources(), imageFileName);
            }
        } else {
            bitmap = super.getBitmap();
        }
        return bitmap;
    }

    public BackgroundType getBgType() {
        return bgType;
    }

    public void setBgType(BackgroundType bgType) {
        this.bgType = bgType;
    }
}
