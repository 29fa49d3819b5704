/*
 * Resets the pickers' statics before each test: page positions and selections of both pickers, the
 * banner and brush order holders, every StickerPack and BrushSticker entry, the sticker cache and
 * the download host.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForBrush;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BannerOrder;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BrushOrder;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerCache;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Puts the pickers' static state back to where a fresh start of the app leaves it: the statics
 * outlive a test, as they outlive a screen.
 */
public class Pickers {
    /**
     * Read once when the class loads, before any test points downloads elsewhere, so freshStart
     * can restore the host.
     */
    public static final String DOWNLOAD_HOST = DownloadConfig.baseUrl;

    public static void freshStart(Context app) {
        // What the app's start-up hands the sticker picker.
        StickerForNew.appContext = app;
        StickerForNew.currentPage = 0;
        StickerForNew.slotFlags = null;
        StickerForNew.selectedStickers.clear();
        StickerForNew.selectedResources.clear();
        StickerForBrush.currentPageIndex = 0;
        StickerForBrush.pageSelections = null;
        BannerOrder.order = null;
        BannerOrder.resources = null;
        BannerOrder.orderIds = null;
        BrushOrder.order = null;
        BrushOrder.resources = null;
        BrushOrder.orderIds = null;
        // Each pack drops its loaded resource and counts as ready only when it has info; each
        // brush follows the same rule.
        for (StickerPack pack : StickerPack.values()) {
            pack.setResource(null);
            pack.setReady(pack.getInfo() != null);
        }
        for (BrushSticker brush : BrushSticker.values()) {
            brush.setResource(null);
            brush.setReady(brush.getInfo() != null);
        }
        // New collections are assigned, so lists a finished test still holds are left as they
        // were.
        StickerCache.selectedStickers = new ArrayList<>();
        StickerCache.stickerMap = new HashMap<>();
        DownloadConfig.baseUrl = DOWNLOAD_HOST;
    }
}
