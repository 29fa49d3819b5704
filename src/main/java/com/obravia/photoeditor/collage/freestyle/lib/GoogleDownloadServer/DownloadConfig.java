package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

public class DownloadConfig {
    /**
     * The host of the frame and sticker packs. A setting: runs and tests point it at a server on
     * this machine.
     */
    public static String baseUrl = "http://downloads.example/";
    public static boolean enableResume;
    public static boolean enableMirror;
    public static boolean enableCache;
    public static String userAgent;
}
