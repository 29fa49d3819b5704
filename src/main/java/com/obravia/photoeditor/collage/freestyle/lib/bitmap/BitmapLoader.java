/*
 * Loads one bitmap on a new LoaderThread and delivers it once, through a Handler, to the callback.
 * The source is a URI, a resource id or an existing bitmap, chosen by the last setter called;
 * startLoading starts the thread, which runs decodeAndDeliver.
 */
package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;

public class BitmapLoader {
    public Context context;
    public Uri uri;
    public int maxSize;
    public int resId;

    public Bitmap sourceBitmap;
    public Bitmap result = null;
    public BitmapCallback callback;
    /**
     * Created along with the loader, so the loader must be built on a thread that has a looper;
     * callbacks run on that thread.
     */
    public final Handler handler = new Handler();

    public static int STATE_URI = 1;
    public static int STATE_RESOURCE = 2;
    public static int STATE_BITMAP = 3;
    public int loadState = STATE_URI;

    public void setUriSource(Context mcontext, Uri src, int size) {
        context = mcontext;
        uri = src;
        maxSize = size;
        loadState = STATE_URI;
    }

    public void decodeAndDeliver() {

        result = null;

        // on out of memory retry with 80% and then 60% of the size
        if (loadState == STATE_RESOURCE) {
            try {
                result = BitmapUtils.loadResourceBitmap(context, resId, maxSize);

            } catch (OutOfMemoryError e) {
                try {
                    // Integer math: maxSize 1000 is retried at 800 and then 600. An
                    // OutOfMemoryError on the third try is not caught, so it ends the loader
                    // thread without any callback.
                    result = BitmapUtils.loadResourceBitmap(context, resId, maxSize * 8 / 10);
                } catch (OutOfMemoryError e1) {
                    result = BitmapUtils.loadResourceBitmap(context, resId, maxSize * 6 / 10);
                }
            }
        }
        else if (loadState == STATE_BITMAP) {
            // A supplied bitmap is passed through unchanged, and maxSize is ignored for it.
            result = sourceBitmap;
        }
        else {
            try {
                result = BitmapUtils.loadScaledBitmap(context, uri, maxSize);
            } catch (OutOfMemoryError e) {

                try {
                    result = BitmapUtils.loadScaledBitmap(context, uri, maxSize * 8 / 10);
                } catch (OutOfMemoryError e1) {
                    result = BitmapUtils.loadScaledBitmap(context, uri, maxSize * 6 / 10);
                }

            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is cleared after the first delivery, so each load reaches it at
                // most once, and a callback must be set again before the next load.
                if (callback != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    callback.onBitmapLoaded(result);
                    result = null;
                }
                callback = null;
            }
        });


    }

    public static class LoaderThread extends Thread {
        public BitmapLoader loader;

        public LoaderThread(BitmapLoader ld) {
            loader = ld;
        }

        @Override
        public void run() {
            loader.decodeAndDeliver();
        }
    }


    public void setBitmapSource(Bitmap bitmap, int size) {
        sourceBitmap = bitmap;
        maxSize = size;
        loadState = STATE_BITMAP;
    }


    public void setCallback(BitmapCallback cb) {
        callback = cb;
    }

    public void startLoading() {
        LoaderThread loaderThread = new LoaderThread(this);
        loaderThread.start();
    }

}
