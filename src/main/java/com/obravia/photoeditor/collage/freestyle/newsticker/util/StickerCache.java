package com.obravia.photoeditor.collage.freestyle.newsticker.util;

import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the sticker pickers hand back when they close: the names picked, in the order they were
 * picked, and the sticker behind each name. The screen that opened a picker reads them.
 */
public class StickerCache {
    public static List<String> selectedStickers = new ArrayList<>();
    public static Map<String, StickerBitmapResource> stickerMap = new HashMap<>();
}
