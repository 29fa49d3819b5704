package com.obravia.photoeditor.collage;

public class CollageConstants {
    /**
     * Where frame packs are kept, under the app's files folder: one folder per frame id.
     */
    public static final String FRAMER_DIR = "/photocollage//.framer/";
}
