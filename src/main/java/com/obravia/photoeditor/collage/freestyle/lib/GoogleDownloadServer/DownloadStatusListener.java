/*
 * Receives a single integer status code describing a download's state.
 */
package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

public interface DownloadStatusListener {
    void onStatus(int status);
}
