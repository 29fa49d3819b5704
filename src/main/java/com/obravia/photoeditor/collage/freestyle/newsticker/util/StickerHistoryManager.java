/*
 * Stores the history as a single JSON array string under one key of a private preferences file.
 * add reads the array, builds a new one with the sticker first and the older entries after it, and
 * writes that back with apply. getHistory parses the array into new StickerBitmapResource objects.
 * Nothing is cached in memory, so the separate instances that getInstance returns all share their
 * state through the file alone. Source types are stored as enum names, or as "null".
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers picked before, newest first, kept in a preferences file so that the sticker
 * picker's history page lists them on later openings too.
 */
public class StickerHistoryManager {
    public static final String PREFS_NAME = "sticker_history";
    public static final String KEY = "history";
    /**
     * The history page keeps one selection flag per sticker, and its page has 200 of them (see
     * StickerForNew.getSlotFlags), so older stickers beyond that are dropped.
     */
    public static final int MAX_SIZE = 200;

    /**
     * The application context is kept, so a manager that outlives its caller does not hold on to
     * an activity.
     */
    public final Context context;

    public StickerHistoryManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StickerHistoryManager getInstance(Context context) {
        return new StickerHistoryManager(context);
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Puts the sticker first; an earlier entry of the same name goes.
     */
    public void add(StickerBitmapResource sticker) {
        try {
            // When the key is missing, the default "[]" makes the history start empty.
            JSONArray old = new JSONArray(prefs().getString(KEY, "[]"));
            JSONArray history = new JSONArray();
            // String.valueOf stores a null type as "null", which sourceType turns back into null.
            history.put(new JSONObject()
                    .put("name", sticker.getName())
                    .put("icon", sticker.getIconFileName())
                    .put("image", sticker.getImageFileName())
                    .put("iconType", String.valueOf(sticker.getIconType()))
                    .put("imageType", String.valueOf(sticker.imageType))
                    .put("online", sticker.isOnline()));
            // The copy stops once the new array holds MAX_SIZE entries. With 200 stored entries
            // and a new name, the new array holds 1 + 199 entries and the oldest one is dropped.
            for (int i = 0; i < old.length() && history.length() < MAX_SIZE; i++) {
                if (!sticker.getName().equals(old.getJSONObject(i).getString("name"))) {
                    history.put(old.getJSONObject(i));
                }
            }
            prefs().edit().putString(KEY, history.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<StickerBitmapResource> getHistory() {
        List<StickerBitmapResource> stickers = new ArrayList<>();
        try {
            JSONArray history = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < history.length(); i++) {
                JSONObject entry = history.getJSONObject(i);
                StickerBitmapResource sticker = new StickerBitmapResource();
                sticker.setContext(context);
                sticker.setName(entry.getString("name"));
                sticker.setIconFileName(entry.optString("icon", null));
                sticker.setImageFileName(entry.optString("image", null));
                // getString and getBoolean throw when a field is missing. Because the catch is
                // outside the loop, the stickers read before the bad entry are still returned.
                sticker.setIconType(sourceType(entry.getString("iconType")));
                sticker.setImageType(sourceType(entry.getString("imageType")));
                sticker.setOnline(entry.getBoolean("online"));
                stickers.add(sticker);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stickers;
    }

    /**
     * This parses the whole history just to test whether it is empty.
     */
    public boolean isEmpty() {
        return getHistory().isEmpty();
    }

    /**
     * A name that is neither "null" nor an enum constant makes valueOf throw
     * IllegalArgumentException, which the JSONException catch in getHistory does not catch.
     */
    public static Res.SourceType sourceType(String name) {
        return "null".equals(name) ? null : Res.SourceType.valueOf(name);
    }
}
