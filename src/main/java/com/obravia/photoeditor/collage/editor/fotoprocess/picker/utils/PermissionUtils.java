package com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission the picker and the savers need: reading photos from Android 13 on,
 * reading storage from Android 10, reading and writing it before.
 */
public class PermissionUtils {
    public static final int REQUEST_STORAGE = 1;
    public static final String[] STORAGE = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : Build.VERSION.SDK_INT >= 29
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermission(Activity activity) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the permission is held; otherwise asks for it, and the answer comes to the
     * activity's onRequestPermissionsResult.
     */
    public static boolean checkPermission(Activity activity) {
        if (hasStoragePermission(activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
        return false;
    }
}
