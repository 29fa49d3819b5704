package com.obravia.photoeditor.collage.freestyle.lib.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obravia.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files as PNG, keeping their transparency; and keeps small pictures by name in
 * the app's cache folder.
 */
public class BitmapFileCache {
    /**
     * The longer side of the small copy that saveBitmap writes beside the full picture.
     */
    public static final int SMALL_SIZE = 300;

    /**
     * Saves bitmap at fullPath and a copy scaled down to SMALL_SIZE (never up) at smallPath.
     */
    public static void saveBitmap(String smallPath, String fullPath, Bitmap bitmap) throws IOException {
        writePng(bitmap, fullPath);
        float scale = Math.min(1f, (float) SMALL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        writePng(small, smallPath);
        if (small != bitmap) {
            small.recycle();
        }
    }

    public static void writePng(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not encode " + path);
            }
        }
    }

    /**
     * Keeps the picture under the name in the cache folder.
     */
    public static void save(String name, Bitmap bitmap) throws IOException {
        writePng(bitmap, new File(App.appContext.getCacheDir(), name).getPath());
    }

    /**
     * The picture kept under the name, or null.
     */
    public static Bitmap load(String name) {
        return BitmapFactory.decodeFile(new File(App.appContext.getCacheDir(), name).getPath());
    }
}
