/*
 * Starts the download for the frame at a fixed adapter position when either source flag in
 * ResourceDownloader is on. It passes the frame's image file name, e.g. 15.png for frame 15, and a
 * DownloadCallback that refers back to this listener; otherwise it resets the downloader.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import android.view.View;

import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;

public class FrameClickListener implements View.OnClickListener {
    public final int position;
    public final FrameAdapter adapter;

    public FrameClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ResourceDownloader.useGoogleSource || ResourceDownloader.useQiniuSource) {
            // Cleared first so that a cancel from an earlier download cannot block this download's
            // completion.
            adapter.cancelled = false;
            ResourceDownloader.getInstance(adapter.context)
                    .setListener(new DownloadCallback(this))
                    .downloadFrame(adapter.frames.get(position).getImageFile());
        } else {
            ResourceDownloader.reset();
        }
    }
}
