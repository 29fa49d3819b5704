package com.obravia.photoeditor.collage;

/**
 * Folders of the editor's sticker groups, under the app's files folder (downloaded groups) and
 * under assets (the groups that come with the app).
 */
public class AppConstants {
    public static final String STICKER_FOLDER = "/stickers/";
    public static final String TATTOO_FOLDER = "/tattoo/";
    public static final String LIGHT_RAY_FOLDER = "/";
}
