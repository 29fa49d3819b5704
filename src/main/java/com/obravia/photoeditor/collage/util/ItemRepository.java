package com.obravia.photoeditor.collage.util;

import com.obravia.photoeditor.collage.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker, tattoo and light-ray groups that come with the app; their pictures lie in assets
 * under the group folders of AppConstants (the light rays are the one group "lightray").
 */
public class ItemRepository {
    public static List<FilterItem> getStickerItems() {
        return items("emoji", "foto", "week");
    }

    public static List<FilterItem> getTattooItems() {
        return items("tribal", "flower");
    }

    public static List<FilterItem> getLightRayItems() {
        return items("lightray");
    }

    private static List<FilterItem> items(String... names) {
        List<FilterItem> items = new ArrayList<>();
        for (String name : names) items.add(new FilterItem(name, new ArrayList<>(), Boolean.FALSE, Boolean.TRUE));
        return items;
    }
}
