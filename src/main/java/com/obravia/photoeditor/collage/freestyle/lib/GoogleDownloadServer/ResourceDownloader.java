/*
 * Downloads zipped resource packs (frames, backgrounds, patterns, stickers) and single files with
 * the FileDownloader library. Each zip is unpacked into a per-id folder under the app's files
 * directory, and progress, completion, errors and cancels go to one DownloadListener. Callers get
 * an object from getInstance, attach a listener with setListener, then call downloadFrame,
 * downloadBackground, downloadPattern or downloadSticker. Each of these creates the target folders
 * and calls the matching zip method, which skips the network when the final zip already exists.
 * The context, dialogContext, progress dialog, last instance and network flags are static and
 * shared by every object, while listener and downloadTask belong to each object.
 */
package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.obravia.App;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.CollageConstants;
import com.obravia.photoeditor.collage.freestyle.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class ResourceDownloader {
    /**
     * These two flags only choose the log label in downloadFrame and downloadSticker, since both
     * branches start the same download; when both are false, those methods log and download
     * nothing and the listener is never called.
     */
    public static boolean useGoogleSource = true;
    /**
     * Shared by every object; each constructor call replaces it, and the FileDownloader.setup
     * calls read it.
     */
    public static Context context;
    /**
     * NetworkChange sets this on each connectivity broadcast: true when Wi-Fi or mobile data is
     * connected.
     */
    public static boolean networkAvailable = true;
    public static boolean useQiniuSource = true;
    /**
     * NetworkChange sets this to true only while Wi-Fi is connected.
     */
    public static boolean wifiAvailable = true;
    /**
     * Holds the object made by the latest getInstance call, or by setListener when none existed
     * yet.
     */
    public static ResourceDownloader instance;
    /**
     * Must hold an Activity before showProgressDialog or dismissProgressDialog runs: the dialog is
     * built on it and the dismiss check casts it to Activity.
     */
    public static Context dialogContext;
    /**
     * Static, so it holds the most recently shown dialog whichever object showed it.
     */
    public static Dialog progressDialog;
    /**
     * The download callbacks call this without null checks, so it must be set before any download
     * method is called.
     */
    public DownloadListener listener;
    /**
     * The close button and back key pause this task; the background, frame and sticker downloads
     * set it, while downloadPatternZip and onFileReady do not.
     */
    public BaseDownloadTask downloadTask;

    public ResourceDownloader(Context context) {
        ResourceDownloader.context = context;
    }

    /**
     * Always builds a new object and overwrites both instance and the static context; earlier
     * objects keep their own listener and task but share the new context.
     */
    public static ResourceDownloader getInstance(Context context) {
        instance = new ResourceDownloader(context);
        return instance;
    }


    /**
     * Every path getter below is absolute under getFilesDir() except the two shopping paths;
     * java.io.File treats the doubled slashes like single ones.
     */
    public static String getBackgroundDir(String id) {
        return App.appContext.getFilesDir().toString() + "/photocollage//.newbackgroud/" + id;
    }

    /**
     * For id "b7" this gives <files>/photocollage//.newbackgroud/b7/b7.zip, which is the same path
     * downloadBackgroundZip checks and fills.
     */
    public static String getBackgroundZipPath(String id) {
        return App.appContext.getFilesDir().toString() + "/photocollage//.newbackgroud/" + id + "/" + id + ".zip";
    }

    public static String getFramerJsonPath(String id) {
        return App.appContext.getFilesDir().toString() + "/photocollage//.framer/" + id + "/" + id + ".json";
    }

    public static String getFramePath(String id) {
        return App.appContext.getFilesDir().toString() + "/photocollage/" + id;
    }

    /**
     * Unlike the other getters, this returns a path without the files-directory prefix.
     */
    public static String getShoppingBgPath(String id) {
        return "/photocollage//.shopping//sticker_bg/" + id;
    }

    /**
     * Returns a relative path with no leading slash and no photocollage folder.
     */
    public static String getShoppingBgStickerPath(String id) {
        return "shopping/bg_sticker_2/" + id;
    }

    public static String getStickerZipPath(String idSticker) {
        return App.appContext.getFilesDir().toString() + "/photocollage//.stickers/" + idSticker + "/" + idSticker + ".zip";
    }

    /**
     * The body is empty, so calling this changes no state.
     */
    public static void reset() {
    }

    /**
     * Creates .framer, then a folder named by the id up to its first dot, so "f12.zip" gives
     * .framer/f12, matching how downloadFramerZip strips the id. mkdir creates one level only, so
     * files/photocollage must already exist.
     */
    public final void createFramerDir(String id) {
        File patternDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.framer/");
        if (!patternDir.exists()) {
            patternDir.mkdir();
        }
        String folderName = id;
        if (id.contains(".")) {
            int end = id.indexOf(".");
            folderName = id.substring(0, end);
        }
        File patternZipDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.framer/" + folderName);
        if (!patternZipDir.exists()) {
            patternZipDir.mkdir();
        }
    }

    /**
     * Uses the same two-step mkdir as createFramerDir, but keeps the id as given with no dot
     * stripping.
     */
    public final void createPatternDir(String id) {
        File patternDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.pattern/");
        if (!patternDir.exists()) {
            patternDir.mkdir();
        }
        File patternZipDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.pattern/" + id);
        if (!patternZipDir.exists()) {
            patternZipDir.mkdir();
        }
    }

    public final void createStickerDir(String id) {
        File stickerDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.stickers/");
        if (!stickerDir.exists()) {
            stickerDir.mkdir();
        }
        File stickerDetailsDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.stickers/" + id);
        if (!stickerDetailsDir.exists()) {
            stickerDetailsDir.mkdir();
        }
    }

    /**
     * Background downloads show no dialog and take the same route whatever the source flags are
     * set to.
     */
    public void downloadBackground(String idFrame) {
        String debugId = idFrame + "                   s";
        createBackgroundDir(idFrame);
        CrashLogger.writeLog("Bg - QiniuDown " + idFrame);
        downloadBackgroundZip(idFrame);
    }

    /**
     * Shows the progress dialog before the download starts; downloadFramerZip dismisses it on
     * every path it ends on, including when the zip is already cached.
     */
    public void downloadFrame(String idFrame) {
        createFramerDir(idFrame);
        if (useGoogleSource) {
            CrashLogger.writeLog("Frame - GoogleDown " + idFrame);
            showProgressDialog();
            downloadFramerZip(idFrame);
        } else if (useQiniuSource) {
            //使用七牛云下载zip
            CrashLogger.writeLog("Frame - QiniuDown " + idFrame);
            showProgressDialog();
            downloadFramerZip(idFrame);
        }
    }

    public void downloadPattern(String idPattern) {
        createPatternDir(idPattern);
        downloadPatternZip(idPattern);
    }

    /**
     * The source flags choose only the log text; both branches run downloadStickerZip.
     */
    public void downloadSticker(String idSticker) {
        createStickerDir(idSticker);
        if (useGoogleSource) {
            CrashLogger.writeLog("Sticker - GoogleDown " + idSticker);
            downloadStickerZip(idSticker);
        } else if (useQiniuSource) {
            //使用七牛云下载
            CrashLogger.writeLog("Sticker - QiniuDown " + idSticker);
            downloadStickerZip(idSticker);
        }
    }

    /**
     * Downloads to id.zip.tmp and renames it to id.zip only after the transfer completes, so
     * id.zip exists only for finished downloads and serves as the already-downloaded marker
     * checked below.
     */
    public void downloadBackgroundZip(String id) {
        FileDownloader.setup(this.context);
        // Status 6 is sent here, before the cache check, so a cached background sends 6 and then
        // 11.
        onStatusChanged(6);

        String zipPath = App.appContext.getFilesDir().toString() + "/photocollage//.newbackgroud/" + id + "/" + id + ".zip";
        String zipDebugPath = zipPath + "                          a";

        String tempPath = App.appContext.getFilesDir().toString() + "/photocollage//.newbackgroud/" + id + "/" + id + ".zip.tmp";
        String tempDebugPath = tempPath + "                          b";

        // A cached zip skips the network, and onComplete runs synchronously on the caller's thread
        // before this method returns.
        if (new File(zipPath).exists()) {
            onStatusChanged(11);
            listener.onComplete();//已下载过
            return;
        }

        // Background packs come from the /FreeStyle/<id>.zip path handed to AssetUrls.getUrl, not
        // from DownloadConfig.baseUrl.
        BaseDownloadTask task = FileDownloader.getImpl().create(AssetUrls.getUrl("/FreeStyle/" + id + ".zip"));
        task.setPath(tempPath);
        // Makes the library download again even when a file already sits at the temp path.
        task.setForceReDownload(true);
        task.setListener(new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Progress is passed on only when the total size is positive; otherwise the
                // listener hears nothing until the download ends.
                if (totalBytes > 0) {
                    listener.onProgress(soFarBytes, totalBytes);
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                try {
                    onStatusChanged(8);
                    CrashLogger.writeLog("down error " + e.getMessage());
                    // On a network failure the final zip was never created, so the next call
                    // downloads again.
                    listener.onError();
                } catch (Exception ex) {
                    e.printStackTrace();
                }
            }

            @Override
            public void completed(BaseDownloadTask task) {
                try {
                    onStatusChanged(7);
                    // unzip reads zipPath, so the rename has to happen before it.
                    renameFile(tempPath, zipPath);
                    ZipExtractor.unzip(zipPath, App.appContext.getFilesDir().toString() + "/photocollage//.newbackgroud/" + id);
                    listener.onComplete();//下载完成
                } catch (Exception e) {
                    e.printStackTrace();
                    // Deleting the zip after a failed unzip removes the already-downloaded marker,
                    // so the next call fetches the pack again instead of returning onComplete for
                    // a broken archive.
                    new File(zipPath).delete();
                    listener.onError();
                }
            }

            @Override
            public void warn(BaseDownloadTask task) {
                // Pauses the task whenever the library raises a warning for it.
                task.pause();
            }
        });
        downloadTask = task;
        task.start();
    }

    /**
     * Unlike the other zip downloads, this writes straight to the final zip path with no temp
     * file, manages the progress dialog, and reports failures through onCancel rather than
     * onError.
     */
    public void downloadFramerZip(String id) {
        // Cuts the id at its first dot, as createFramerDir does, so the zip lands in the folder
        // that method made; "f12.zip" becomes f12.
        if (id.contains(".")) {
            int end = id.indexOf(".");
            id = id.substring(0, end);
        }
        // This path is built from CollageConstants.FRAMER_DIR, while the unzip call below uses the
        // literal .framer path; the cache check, unzip and delete act on one file only if both
        // name the same folder.
        String zipPath = App.appContext.getFilesDir().toString() + CollageConstants.FRAMER_DIR + id + "/" + id + ".zip";

        String zipDebugPath = zipPath + "               s";

        FileDownloader.setup(this.context);
        //验证是否已下载
        if (new File(zipPath).exists()) {
            onStatusChanged(11);
            dismissProgressDialog();
            listener.onComplete();//已下载过
            return;
        }
        onStatusChanged(6);
        com.socks.library.a.a(DownloadConfig.baseUrl + "/newFramer_2/" + id + ".zip");

        // Frame packs are fetched from DownloadConfig.baseUrl under /newFramer_2/.
        BaseDownloadTask task = FileDownloader.getImpl().create(DownloadConfig.baseUrl + "/newFramer_2/" + id + ".zip");
        task.setPath(zipPath);
        task.setForceReDownload(true);
        // Copies the stripped id into a variable that is never reassigned, so the anonymous
        // listener can capture it; id itself was reassigned above.
        String finalId = id;
        task.setListener(new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void warn(BaseDownloadTask task) {

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                try {
                    onStatusChanged(8);
                    CrashLogger.writeLog("down error " + e.getMessage());
                    // A failed transfer closes the dialog and reports onCancel, the same callback
                    // the close button and back key use.
                    listener.onCancel();
                    dismissProgressDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void completed(BaseDownloadTask task) {
                try {
                    onStatusChanged(7);
                    // Unpacks the archive into .framer/<id>, next to the zip.
                    ZipExtractor.unzip(App.appContext.getFilesDir().toString() + "/photocollage//.framer/" + finalId + "/" + finalId + ".zip", App.appContext.getFilesDir().toString() + "/photocollage//.framer/" + finalId);
                    dismissProgressDialog();
                    listener.onComplete();//下载完成
                } catch (Exception e) {
                    e.printStackTrace();
                    // Deleting the zip makes the next call fetch again instead of hitting the
                    // cache check with a broken archive.
                    new File(zipPath).delete();
                    dismissProgressDialog();
                    listener.onCancel();
                }
            }
        });
        downloadTask = task;
        task.start();
    }

    /**
     * Pattern packs are fetched from the /NewSticker/ path through AssetUrls.getUrl and, unlike
     * the others, unpacked into the .pattern root rather than the id folder.
     */
    public void downloadPatternZip(final String id) {
        FileDownloader.setup(this.context);
        String idDebug = id + "                     s";

        // These paths use a single slash before .pattern where createPatternDir uses two;
        // java.io.File normalizes both to the same folder.
        String zipPath = App.appContext.getFilesDir().toString() + "/photocollage/.pattern/" + id + "/" + id + ".zip";
        String tempPath = App.appContext.getFilesDir().toString() + "/photocollage/.pattern/" + id + "/" + id + ".zip.tmp";

        if (new File(zipPath).exists()) {
            onStatusChanged(11);
            listener.onComplete();//已下载过
            return;
        }
        onStatusChanged(6);
        BaseDownloadTask task = FileDownloader.getImpl().create(AssetUrls.getUrl("/NewSticker/" + id + ".zip"));
        task.setPath(tempPath);
        task.setForceReDownload(true);
        task.setListener(new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Forwards every progress event, including any with a non-positive total, unlike
                // the background download.
                listener.onProgress(soFarBytes, totalBytes);
            }

            @Override
            public void warn(BaseDownloadTask task) {
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                try {
                    onStatusChanged(8);
                    listener.onError();
                    CrashLogger.writeLog("down error " + e.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void completed(BaseDownloadTask task) {
                try {
                    // Sends status 2 here, where the other downloads send 7.
                    onStatusChanged(2);
                    renameFile(tempPath, zipPath);
                    String filePath = zipPath;
                    String filePathDebug = filePath + "              s";
                    ZipExtractor.unzip(filePath, App.appContext.getFilesDir().toString() + "/photocollage//.pattern/");
                    listener.onComplete();//下载完成
                } catch (Exception e) {
                    e.printStackTrace();
                    new File(zipPath).delete();
                    listener.onError();
                }
            }
        });
        task.start();
    }

    /**
     * Uses the same temp-then-rename scheme as downloadBackgroundZip, but fetches from
     * DownloadConfig.baseUrl under /stickers/ and forwards progress unfiltered.
     */
    public void downloadStickerZip(final String id) {
        FileDownloader.setup(this.context);
        // For id "s3" this is <files>/photocollage//.stickers/s3/s3.zip, inside the folder
        // createStickerDir makes.
        final String zip_path = App.appContext.getFilesDir().toString() + "/photocollage//.stickers/" + id + "/" + id + ".zip";
        String temp_path = App.appContext.getFilesDir().toString() + "/photocollage//.stickers/" + id + "/" + id + ".zip.tmp";

        if (new File(zip_path).exists()) {
            onStatusChanged(11);
            listener.onComplete();//已下载过
            return;
        }
        onStatusChanged(6);
        BaseDownloadTask task = FileDownloader.getImpl().create(DownloadConfig.baseUrl + "/stickers/" + id + ".zip");
        task.setPath(temp_path);
        task.setForceReDownload(true);
        task.setListener(new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                listener.onProgress(soFarBytes, totalBytes);
            }

            @Override
            public void warn(BaseDownloadTask task) {
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                try {
                    onStatusChanged(8);
                    // onError runs before the log write, so an exception thrown by the listener
                    // skips the log line.
                    listener.onError();
                    CrashLogger.writeLog("down error " + e.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void completed(BaseDownloadTask task) {
                try {
                    onStatusChanged(7);
                    renameFile(temp_path, zip_path);
                    // Unpacks into the sticker's own folder, which is the one getStickerPath
                    // resolves file names in.
                    ZipExtractor.unzip(zip_path, App.appContext.getFilesDir().toString() + "/photocollage//.stickers/" + id);
                    listener.onComplete();//下载完成
                } catch (Exception e) {
                    e.printStackTrace();
                    new File(zip_path).delete();
                    listener.onError();
                }
            }
        });
        downloadTask = task;
        task.start();
    }

    /**
     * Uses the same two-step mkdir as createStickerDir, for the .newbackgroud folder that
     * getBackgroundDir points at.
     */
    public final void createBackgroundDir(String bg_id) {
        File backgroundDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.newbackgroud/");
        if (!backgroundDir.exists()) {
            backgroundDir.mkdir();
        }
        File backgroundIdDir = new File(App.appContext.getFilesDir().toString() + "/photocollage//.newbackgroud/" + bg_id);
        if (!backgroundIdDir.exists()) {
            backgroundIdDir.mkdir();
        }
    }

    /**
     * Builds a dialog without a background from the down_dialog layout on dialogContext; any
     * exception is caught and printed, leaving no dialog shown.
     */
    public void showProgressDialog() {
        try {
            AlertDialog.Builder builder = null;
            // Below Honeycomb the builder stays null, so builder.setOnKeyListener throws and the
            // catch ends the method without a dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                builder = new AlertDialog.Builder(dialogContext, R.style.NoBackGroundDialog);
            }
            View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.down_dialog, null);
            // The close button pauses the current task and reports onCancel; this handler does not
            // resume or remove the paused task.
            dialogView.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadTask != null) {
                        downloadTask.pause();
                    }
                    listener.onCancel();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
            //监听回退键
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A repeat count of 0 ignores auto-repeat events from a held key, and
                    // returning false leaves the event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        if (downloadTask != null) {
                            downloadTask.pause();
                        }
                        if (listener != null) {
                            listener.onCancel();
                        }
                        dismissProgressDialog();
                    }
                    return false;
                }
            });
            // Because the dialog is not cancelable, back does not close it by itself; the key
            // listener above dismisses it after pausing the task and reporting onCancel.
            builder.setCancelable(false);
            progressDialog = builder.create();
            progressDialog.show();
            // The layout is set on the window after show() because the AlertDialog installs its
            // own content while showing, which would replace a view set earlier.
            progressDialog.getWindow().setContentView(dialogView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a file inside an unpacked sticker pack; for "s3" and "a.png" it gives
     * <files>/photocollage//.stickers/s3/a.png.
     */
    public static String getStickerPath(String idSticker, String fileName) {
        return App.appContext.getFilesDir().toString() + "/photocollage//.stickers/" + idSticker + "/" + fileName;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                // isDestroyed exists from API 17 on, so older releases dismiss without the check;
                // newer ones dismiss only while the Activity is alive. A dialogContext that is not
                // an Activity throws ClassCastException, which is caught.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (!((Activity) dialogContext).isDestroyed() && !((Activity) dialogContext).isFinishing())) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the listener on this object but returns the static instance, creating one when none
     * exists. The returned object carries the listener only if it is this one, as with
     * getInstance(c).setListener(l).
     */
    public ResourceDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        if (instance != null) {
            return instance;
        }
        instance = new ResourceDownloader(context);
        return instance;
    }

    public void renameFile(String sourtPath, String destPath) {
        // Does nothing when either path is null or empty, since TextUtils.isEmpty is true for
        // both, and the result of renameTo is not checked.
        if (!TextUtils.isEmpty(sourtPath) && !TextUtils.isEmpty(destPath)) {
            File sourceFile = new File(sourtPath);
            File destFile = new File(destPath);
            sourceFile.renameTo(destFile);
        }
    }

    /**
     * Receives the status codes the downloads send; the body is empty here, so the codes take
     * effect only in a subclass that overrides it.
     */
    public void onStatusChanged(int statusCode) {

    }

    /**
     * Fetches a file of the pack host (filePath relative to DownloadConfig.baseUrl, such as a
     * pack's preview) to file, then tells the listener.
     */
    public void onFileReady(String filePath, File file) {
        FileDownloader.setup(context);
        // This download has no cache check, no forced re-download and no unzip: the file is
        // written straight to the given path.
        BaseDownloadTask task = FileDownloader.getImpl().create(DownloadConfig.baseUrl + filePath);
        task.setPath(file.getPath());
        task.setListener(new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                listener.onProgress(soFarBytes, totalBytes);
            }

            @Override
            public void warn(BaseDownloadTask task) {
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // Logs the failure and then reports onError; unlike the zip downloads, no status
                // code is sent.
                CrashLogger.writeLog("down error " + e.getMessage());
                listener.onError();
            }

            @Override
            public void completed(BaseDownloadTask task) {
                listener.onComplete();
            }
        });
        task.start();
    }
}
