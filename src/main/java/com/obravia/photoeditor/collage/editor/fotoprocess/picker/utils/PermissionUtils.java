package com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/** Interim (issue 17) until issue 14 brings the picker's utilities. Drop in favour of issue 14's. */
public class PermissionUtils {
    /** Whether the photo can be saved; asks for the permission where it is missing. */
    public static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 141);
        return false;
    }
}
