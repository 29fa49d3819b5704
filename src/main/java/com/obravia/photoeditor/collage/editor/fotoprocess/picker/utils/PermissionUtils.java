package com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Interim (issue 17) until issue 14 brings the picker's utilities. Drop in favour of issue 14's. */
public class PermissionUtils {
    /** Whether the storage permissions are held. */
    public static boolean hasStoragePermission(Activity activity) {
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
