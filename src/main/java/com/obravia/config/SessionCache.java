/*
 * Lazily created, process-wide holder: the object list and the bitmap are stored on the one
 * instance, and getObjectStickers gives back the list last set.
 */
package com.obravia.config;

import android.graphics.Bitmap;

import com.obravia.tokuda.model.Dalrezo_ObjectSticker;

import java.util.ArrayList;

/**
 * Hands the found objects and the displayed picture from the tool to its object list.
 */
public class SessionCache {
    private static SessionCache instance;
    private ArrayList<Dalrezo_ObjectSticker> objectStickers = new ArrayList<>();
    private Bitmap bitmap;

    public static synchronized SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every caller;
     * setObjectStickers replaces it.
     */
    public ArrayList<Dalrezo_ObjectSticker> getObjectStickers() {
        return objectStickers;
    }

    public void setObjectStickers(ArrayList<Dalrezo_ObjectSticker> objectStickers) {
        this.objectStickers = objectStickers;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
