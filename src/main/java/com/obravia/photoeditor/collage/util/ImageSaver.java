package com.obravia.photoeditor.collage.util;

import android.graphics.Bitmap;

import com.dalrezo.richads.networking.utils.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ImageSaver {
    /**
     * How finely a photo is saved: NORMAL at JPEG quality 90, HIGH_QUALITY at 100, JPEG (a working
     * copy handed to another tool) at 80.
     */
    public enum SaveQuality {
        NORMAL(90), HIGH_QUALITY(100), JPEG(80);

        public final int jpegQuality;

        SaveQuality(int jpegQuality) {
            this.jpegQuality = jpegQuality;
        }
    }

    /**
     * The text of a UTF-8 file, or null when it can't be read.
     */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves the photo as a new JPEG file in the folder the user saves to
     * (PrefsManager.getSavePath); null when it can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, SaveQuality quality) {
        File folder = new File(PrefsManager.getSavePath());
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality.jpegQuality, out)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The picture scaled to the given size. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
