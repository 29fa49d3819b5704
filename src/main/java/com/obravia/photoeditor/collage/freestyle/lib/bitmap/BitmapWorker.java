/*
 * Hands an already decoded bitmap to a callback asynchronously. startAsync starts a WorkerThread
 * that only posts the delivery to the Handler, so the callback runs on the looper of the thread
 * that created the worker.
 */
package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

public class BitmapWorker {
    public Context context;
    public Bitmap bitmap;
    public BitmapCallback callback;
    public final Handler handler = new Handler();

    public BitmapWorker() {
        bitmap = null;
    }

    /**
     * size is not stored, and the bitmap is delivered unchanged.
     */
    public void setSource(Context mcontext, Bitmap src, int size) {
        context = mcontext;
        bitmap = src;
    }

    public void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
                // Cleared after delivery, so each setCallback serves a single delivery.
                callback = null;
            }
        });
    }

    public static class WorkerThread extends Thread {
        public BitmapWorker worker;

        public WorkerThread(BitmapWorker w) {
            worker = w;
        }

        @Override
        public void run() {

            worker.deliver();
        }
    }

    public void setCallback(BitmapCallback cb) {
        callback = cb;
    }

    public void startAsync() {
        WorkerThread workerThread = new WorkerThread(this);
        workerThread.start();
    }
}
