/*
 * Stand-in for FileDownloader (com.liulishuo.filedownloader:library). The served library runs its
 * downloads in an Android service that it binds or starts, which never comes up under Robolectric,
 * so no task would ever run. This stand-in keeps the library's names for what the app calls and
 * downloads each task over HTTP on its own thread, reporting to the listener on the main thread.
 */
package com.liulishuo.filedownloader;

import android.content.Context;

public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();

    /**
     * Nothing to prepare: every task opens its own connection.
     */
    public static void setup(Context context) {
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }
}
