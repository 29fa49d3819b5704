/*
 * Stand-in for FileDownloader's task listener (see FileDownloader.java). All calls come on the
 * main thread.
 */
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {
    /** The server answered; totalBytes is -1 when it gave no length. */
    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The whole file is at the task's path. */
    protected abstract void completed(BaseDownloadTask task);

    /** pause() stopped the task; the partial file is removed. */
    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The download failed; nothing is left at the task's path. */
    protected abstract void error(BaseDownloadTask task, Throwable e);

    /** Not called by this stand-in, which runs every task it is given. */
    protected abstract void warn(BaseDownloadTask task);
}
