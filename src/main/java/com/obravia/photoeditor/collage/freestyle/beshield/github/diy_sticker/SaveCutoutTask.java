package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.lib.io.BitmapFileCache;

import java.io.File;

public class SaveCutoutTask implements Runnable {
    public final NewCutoutActivity cutoutActivity;

    public SaveCutoutTask(NewCutoutActivity cutoutActivity) {
        this.cutoutActivity = cutoutActivity;
    }

    @Override
    public void run() {
        try {
            // The dialog is a fragment, so it is shown from the main thread.
            cutoutActivity.runOnUiThread(cutoutActivity::showProcessDialog);

            // Recycles the previous result before replacing it, so repeated saves don't keep the
            // old bitmap alive.
            if (cutoutActivity.resultBitmap != null && !cutoutActivity.resultBitmap.isRecycled()) {
                cutoutActivity.resultBitmap.recycle();
                cutoutActivity.resultBitmap = null;
            }
            cutoutActivity.resultBitmap = cutoutActivity.cutoutLayout.getResultBitmap();

            // The full-size file goes under filesDir/diysticker and the small copy under
            // filesDir/diysticker_small, with the same diy_<millis>.png name, so the readers find
            // the full file by dropping "_small" from the small one's path.
            String stickerDir = App.appContext.getFilesDir().toString() + "/" + NewDiystickerActivity.stickerDirName;
            File path = new File(stickerDir);
            if (!path.exists()) {
                path.mkdirs();
            }

            String smallStickerDir = cutoutActivity.getFilesDir().toString() + NewDiystickerActivity.smallStickerDirPath;
            String logMessage = "str2: " + smallStickerDir;
            File path2 = new File(smallStickerDir);
            if (!path2.exists()) {
                path2.mkdirs();
            }

            String fileName = "diy_" + System.currentTimeMillis() + ".png";
            cutoutActivity.resultPath = stickerDir + "/" + fileName;

            // write file
            BitmapFileCache.saveBitmap(smallStickerDir + "/" + fileName, cutoutActivity.resultPath, cutoutActivity.resultBitmap);

            // return result
            cutoutActivity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
