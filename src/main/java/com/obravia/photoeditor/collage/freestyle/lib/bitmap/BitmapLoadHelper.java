/*
 * Runs one asynchronous URI decode through the shared BitmapExecutor and shuts the executor down
 * before the caller's callback receives the bitmap, which is null when decoding failed.
 */
package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class BitmapLoadHelper {
    public static void loadBitmap(final Context context, final Uri uri, final int maxSize, final BitmapCallback callback) {
        BitmapExecutor.init(context);
        BitmapExecutor bitmapExecutor = BitmapExecutor.getInstance();
        bitmapExecutor.setUriSource(context, uri, maxSize);
        BitmapCallback callback2 = new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The release runs on the handler thread after the load task has returned, so
                // shutting the pool down here does not cut the load short.
                BitmapExecutor.release();
                callback.onBitmapLoaded(bitmap);
            }
        };
        bitmapExecutor.setCallback(callback2);
        bitmapExecutor.submitLoad();

    }
}
