/*
 * Appends timestamped text to crash.log in photocollage/log under the app's files directory. Each
 * call writes on a new background thread, so the caller never waits on disk I/O. Before each
 * write, prepareLogDirectory deletes the file once it grows past 1 MiB and creates the two
 * folders, parent first. Every exception is printed and swallowed, so a logging failure never
 * reaches the caller.
 */
package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

import com.obravia.App;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogger {
    /**
     * These are public and non-final, and both methods build the log path from them at call time,
     * so a change applies to every later write.
     */
    public static String LOG_FILE_NAME = "crash.log";
    public static String LOG_DIR_NAME = "/log/";

    /**
     * Returns at once because the write runs on a new thread; lines from calls made close together
     * may land in either order, since thread start order is not guaranteed.
     */
    public static void writeLog(final String log) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    prepareLogDirectory();
                    // The true flag opens the file in append mode, so entries accumulate until
                    // prepareLogDirectory deletes the oversized file.
                    FileWriter fw = new FileWriter(App.appContext.getFilesDir().toString() + "/photocollage/" + LOG_DIR_NAME + LOG_FILE_NAME, true);
                    try {
                        // Each entry starts with CRLF, so the file begins with a blank line and
                        // later entries are separated by line breaks.
                        fw.write("\r\n");

                        // A new SimpleDateFormat per write keeps that non-thread-safe class from
                        // being shared between logging threads; each entry is the timestamp, then
                        // "-->", then the text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String message = sdf.format(new Date()) + "-->" + log;
                        System.out.println(message);
                        fw.write(message);
                    } finally {
                        // Closing in finally releases the file even when a write throws.
                        fw.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * writeLog calls this before every write; being public, it can also be called ahead of time to
     * create the folders.
     */
    public static void prepareLogDirectory() {
        try {
            File logFile = new File(App.appContext.getFilesDir().toString() + "/photocollage/" + LOG_DIR_NAME + LOG_FILE_NAME);
            // File.length() is 0 for a missing file, so the first run skips the delete; once the
            // file passes 1024*1024 = 1,048,576 bytes it is removed and the next append starts a
            // new file.
            if (logFile.length() > 1024 * 1024) {
                logFile.delete();
            }
            // mkdir creates one level only, so photocollage must exist before the log folder
            // inside it can be made.
            File freeStyleDir = new File(App.appContext.getFilesDir().toString() + "/photocollage/");
            if (!freeStyleDir.exists()) {
                freeStyleDir.mkdir();
            }

            File logDir = new File(App.appContext.getFilesDir().toString() + "/photocollage/" + LOG_DIR_NAME);
            if (!logDir.exists()) {
                logDir.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
