/*
 * Holds the display data shared by selectable resources: a name, icon sources, text-label settings
 * and online flags. An icon is given by a resource id, an asset file name or a ready Bitmap, and
 * iconType decides which of these getIconBitmap uses. Decoding needs the Resources of a Context
 * passed to setContext; without one, getResources yields null.
 */
package com.obravia.photoeditor.collage.freestyle.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;

public class Res {
    public String name = "";
    public String iconFileName;
    public int iconDraw;
    public String selectIconFileName;
    public int selectIconDraw;
    /**
     * -1 marks that no icon resource id has been set, and getIconBitmap tests for it.
     */
    public int iconID = -1;
    public SourceType iconType;
    public Context context;
    public Bitmap iconBitmap;
    public Boolean asyncIcon = false;
    public boolean isNew = false;
    public String managerName;
    public boolean isShowText = false;
    public String showText;
    public int textColor = 0;
    public boolean isCircle = false;
    public String onlineResName;
    public boolean isOnline = false;

    public String getIconFileName() {
        return this.iconFileName;
    }

    public int getIconID() {
        return this.iconID;
    }

    public SourceType getIconType() {
        return this.iconType;
    }

    public String getName() {
        return this.name;
    }

    public Resources getResources() {
        return this.context != null ? this.context.getResources() : null;
    }

    /**
     * Returns null when neither iconFileName nor a non-default iconID is set, even if iconBitmap
     * holds a bitmap. Otherwise RES decodes iconID and ASSERT decodes iconFileName on every call.
     * Every other type, including a null iconType, returns the stored iconBitmap as is.
     */
    public Bitmap getIconBitmap() {
        if (this.iconFileName == null && this.iconID == -1) {
            return null;
        } else if (this.iconType == SourceType.RES) {
            return BitmapLoader2.decodeResource(this.getResources(), this.iconID);
        } else if (this.iconType == SourceType.ASSERT) {
            return BitmapLoader2.decodeAsset(this.getResources(), this.iconFileName);
        } else {
            return this.iconBitmap;
        }
    }

    /**
     * The context is kept by reference, and its Resources are looked up again on each getResources
     * call.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setIconID(int i) {
        this.iconID = i;
    }

    public void setIconFileName(String s) {
        this.iconFileName = s;
    }

    public void setIconType(SourceType iconType) {
        this.iconType = iconType;
    }

    public void setOnlineResName(String s) {
        this.onlineResName = s;
    }

    public void setName(String s) {
        this.name = s;
    }

    @Override
    public String toString() {
        return "WBRes{" +
                "name='" + name + '\'' +
                ", iconFileName='" + iconFileName + '\'' +
                ", iconDraw=" + iconDraw +
                ", selectIconFileName='" + selectIconFileName + '\'' +
                ", selecticonDraw=" + selectIconDraw +
                ", iconID=" + iconID +
                ", iconType=" + iconType +
                ", context=" + context +
                ", iconBitmap=" + iconBitmap +
                ", asyncIcon=" + asyncIcon +
                ", isNew=" + isNew +
                ", managerName='" + managerName + '\'' +
                ", isShowText=" + isShowText +
                ", showText='" + showText + '\'' +
                ", textColor=" + textColor +
                ", isCircle=" + isCircle +
                ", onlineResName='" + onlineResName + '\'' +
                ", isOnline=" + isOnline +
                '}';
    }

    public void setIconDraw(int i) {
        this.iconDraw = i;
    }

    public int getIconDraw() {
        return iconDraw;
    }

    public void setSelectIconDraw(int selectIconDraw) {
        this.selectIconDraw = selectIconDraw;
    }

    public int getSelectIconDraw() {
        return selectIconDraw;
    }

    /**
     * Only RES and ASSERT are decoded by the code here. For the other kinds, getIconBitmap returns
     * the stored iconBitmap and ImageRes returns null.
     */
    public enum SourceType {
        RES,
        ASSERT,
        FILTERED,
        ONLINE,
        CACHE,
        COLOR;

        SourceType() {
        }
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
