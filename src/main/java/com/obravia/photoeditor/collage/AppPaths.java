package com.obravia.photoeditor.collage;

public class AppPaths {
    /**
     * Where pattern packs are unzipped, under the app's files folder: one folder per pack.
     */
    public static final String STICKER_DIR = "/photocollage//.pattern/";
}
