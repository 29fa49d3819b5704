/*
 * Stand-in for FileDownloader's download task (see FileDownloader.java): one HTTP GET whose body is
 * written to the path, on a thread of its own.
 */
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseDownloadTask {
    private static final int TIMEOUT_MILLIS = 15000;

    public final String url;
    public String path;
    public boolean forceReDownload;
    public FileDownloadListener listener;
    public volatile boolean pauseRequested;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Without it, a file already at the path counts as downloaded.
     */
    public BaseDownloadTask setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public int start() {
        new Thread(this::download, "download " + url).start();
        // The id is the URL's hash alone; the library derives it from URL and path.
        return url.hashCode();
    }

    /**
     * Pausing deletes the partial file, so no later start resumes; the library keeps it for
     * resuming.
     */
    public boolean pause() {
        pauseRequested = true;
        return true;
    }

    private void download() {
        File file = new File(path);
        if (!forceReDownload && file.exists()) {
            mainHandler.post(() -> listener.completed(this));
            return;
        }
        HttpURLConnection connection = null;
        int soFar = 0;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final int length = connection.getContentLength();
            mainHandler.post(() -> listener.pending(this, 0, length));
            file.getParentFile().mkdirs();
            // Bytes go straight to the final path; the library writes a temporary file first.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (pauseRequested) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    soFar += read;
                    final int done = soFar;
                    mainHandler.post(() -> listener.progress(this, done, length));
                }
            }
            if (pauseRequested) {
                file.delete();
                final int done = soFar;
                mainHandler.post(() -> listener.paused(this, done, length));
            } else {
                mainHandler.post(() -> listener.completed(this));
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            mainHandler.post(() -> listener.error(this, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
