/*
 * Process-wide singleton that decodes one picture at a time on a single-thread pool and hands the
 * result back through a Handler. Callers set the shared fields with setUriSource and setCallback
 * and then call submitLoad, which copies them at submission so later changes do not affect a
 * queued load. getInstance returns null until init has run. release shuts the pool down and drops
 * the instance.
 */
package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapExecutor {
    public static BitmapExecutor instance;
    public Context context;
    public ExecutorService executor;
    public Uri uri;
    public int maxSize;
    public int resId;
    public static int SOURCE_URI = 1;
    public static int SOURCE_RESOURCE = 2;
    public int sourceType = SOURCE_URI;
    public BitmapCallback callback;
    /**
     * Bound to the looper of the thread that constructs the instance, so that thread must have a
     * looper, and it receives every callback.
     */
    public final Handler handler = new Handler();

    /**
     * Each call restarts the pool and shuts down the previous one; tasks already queued there
     * still run to completion, because ExecutorService.shutdown does not cancel them.
     */
    public static void init(Context ct) {
        if (instance == null) {
            instance = new BitmapExecutor();
        }
        instance.startExecutor();
    }

    public static BitmapExecutor getInstance() {
        return instance;
    }

    public static void release(){
        if(instance!=null){
            instance.shutdownExecutor();
        }
        instance = null;
    }

    public void startExecutor() {
        if (executor != null) {
            shutdownExecutor();
        }
        // A single thread means submitted loads are decoded strictly in the order they were
        // submitted.
        executor = Executors.newFixedThreadPool(1);
    }

    public void shutdownExecutor() {
        if (executor != null)
            executor.shutdown();
        // Clearing context here also happens when startExecutor restarts the pool, so setUriSource
        // has to be called after init.
        context = null;
    }

    public void setUriSource(Context mcontext, Uri src, int size) {
        context = mcontext;
        uri = src;
        maxSize = size;
        sourceType = SOURCE_URI;
    }

    public void setCallback(BitmapCallback cb) {
        callback = cb;
    }

    public void submitLoad() {
      final Context context = this.context;
      final Uri uri = this.uri;
      final int maxSize = this.maxSize;
      final int resId = this.resId;
      final int sourceType = this.sourceType;
      final BitmapCallback callback = this.callback;
      executor.submit(new Runnable() {
            @Override
            public void run() {

                Bitmap result = null;

                if (sourceType == SOURCE_RESOURCE) {
                    result = BitmapUtils.loadResourceBitmap(context, resId, maxSize);
                }
                 else {
                    result = BitmapUtils.loadScaledBitmap(context, uri, maxSize);
                }
                final Bitmap bitmap = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // callback is captured when the load is submitted, so each result goes to
                        // the callback that was set for that load.
                        if (callback != null) {
                            callback.onBitmapLoaded(bitmap);
                        }
                    }
                });
            }
        });
    }
}
