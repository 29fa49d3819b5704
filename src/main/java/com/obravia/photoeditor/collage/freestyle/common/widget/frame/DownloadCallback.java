/*
 * Finishes a frame tap that had to wait for a download. When the download completes and the
 * adapter's cancelled flag is still clear, it marks the frame as present. It then makes the same
 * listener calls, selection update and lastSelectedMode change as a direct tap in FrameAdapter.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadListener;

public class DownloadCallback implements DownloadListener {
    public final FrameClickListener clickListener;

    public DownloadCallback(FrameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(int ver, int total) {
    }

    @Override
    public void onComplete() {
        // cancelled is one flag for the whole adapter, and FrameClickListener clears it before
        // each download, so onCancel suppresses only completions that arrive before the next
        // download starts.
        if (!clickListener.adapter.cancelled) {
            clickListener.adapter.frames.get(clickListener.position).setNeedsDownload(false);
            clickListener.adapter.listener.onFrameClick(clickListener.position,
                    clickListener.adapter.mode);
            clickListener.adapter.listener.onFrameChosen(
                    clickListener.adapter.frames.get(clickListener.position));
            clickListener.adapter.setSelectedPosition(clickListener.position);

            CrashLogger.writeLog("Frame - down complete");
            FrameAdapter.lastSelectedMode = clickListener.adapter.mode;
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
        clickListener.adapter.cancelled = true;
    }
}
