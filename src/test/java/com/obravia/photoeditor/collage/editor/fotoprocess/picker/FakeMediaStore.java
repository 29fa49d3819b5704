package com.obravia.photoeditor.collage.editor.fotoprocess.picker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's photo store as a test fills it: each row a photo's path and type, newest first. It
 * answers the column asked for and leaves out the type a selection excludes.
 */
public class FakeMediaStore extends ContentProvider {
    public static String[][] rows = {};

    /**
     * Puts the photos (path, type pairs) in the store and grants the storage permission.
     */
    public static void install(String[]... photos) {
        rows = photos;
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.STORAGE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : rows) {
            if (selection == null || !row[1].equals(args[0])) {
                cursor.addRow(new Object[]{row[0]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
