package com.obravia.libappglobal.base.dialog;

/**
 * The question asked before a tool's data is downloaded. Only its listener is used here: the editor
 * hears through it that the user declined.
 */
public class Dalrezo_PhotoDialogDownload {
    public interface DownloadListener {
        void onDownloadRefused();
    }
}
