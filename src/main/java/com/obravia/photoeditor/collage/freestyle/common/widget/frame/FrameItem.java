/*
 * Loads one frame image as a bitmap, either from a downloaded file (path resolved through
 * ResourceDownloader.getFramePath) or from the app assets, chosen by fromFile. MyFramelayout calls
 * decodeBitmap on every draw. The image is halved on low-memory or narrow-screen devices, and it
 * is retried once at half size after running out of memory.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;

import java.io.IOException;
import java.io.InputStream;

public class FrameItem {

    public String path;

    public int height, width;

    public boolean fromFile;

    public boolean locked = false, free = false;

    public int index = 0;

    public int resourceId;

    public int position = 0;

    public boolean selected = false;

    public int getResourceId() {
        return resourceId;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Returns null when the asset can't be opened or the data can't be decoded; an IOException is
     * printed, not thrown.
     */
    public Bitmap decodeBitmap(Resources resources, int screenWidth) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 takes two bytes per pixel and has no alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;


            // inSampleSize 2 halves each side, so a 1080×1920 frame decodes at 540×960. It applies
            // when App.memoryClass is below 192, or when screenWidth is below 720; memoryClass 256
            // with screenWidth 1080 decodes at full size.
            int smallLevel = 2;
            if (App.memoryClass < 192) {
                options.inSampleSize = smallLevel;
            } else {
                if (screenWidth < 720)
                    options.inSampleSize = smallLevel;
            }


            try {
                if (fromFile) {
                    bitmap = BitmapFactory.decodeFile(ResourceDownloader.getFramePath(path), options);
                } else {
                    InputStream inputStream = resources.getAssets().open(path);
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    } finally {
                        inputStream.close();
                    }
                }
            } catch (OutOfMemoryError err) {
                // A second OutOfMemoryError during this half-size retry is not caught here and
                // reaches the caller.
                err.printStackTrace();
                System.gc();
                System.runFinalization();

                options.inSampleSize = smallLevel;

                if (fromFile) {
                    bitmap = BitmapFactory.decodeFile(ResourceDownloader.getFramePath(path), options);
                } else {
                    InputStream inputStream = resources.getAssets().open(path);
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    } finally {
                        inputStream.close();
                    }
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

}
