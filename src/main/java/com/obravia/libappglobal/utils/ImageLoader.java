/*
 * Resolves a gallery result to a file path by querying the content URI for its data column, and
 * keeps the URI's own path when that gives no row; the listener then reads the path from
 * getImagePath.
 */
package com.obravia.libappglobal.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Takes the picture a gallery pick returns: finds its file and tells the listener.
 */
public class ImageLoader {
    public interface OnLoadedListener {
        void onLoaded();
    }

    private final Activity activity;
    private OnLoadedListener listener;
    private String imagePath;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public void setOnLoadedListener(OnLoadedListener listener) {
        this.listener = listener;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void handleResult(Intent data) {
        Uri uri = data.getData();
        // The fallback, kept when the resolver returns no cursor or an empty one.
        imagePath = uri.getPath();
        // Try-with-resources closes the cursor and allows a null one.
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                imagePath = cursor.getString(0);
            }
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }
}
