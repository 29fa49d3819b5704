/*
 * Reports a download's byte progress (so far, total) and how it ended.
 */
package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

public interface DownloadListener {
    void onProgress(int progress, int max);

    void onComplete();

    void onError();

    void onCancel();
}
