package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

public class DownloadConfig {
    /**
     * The host of the frame and sticker packs. A setting (system property downloads.base_url):
     * runs and tests point it at a server on this machine.
     */
    public static String baseUrl = System.getProperty("downloads.base_url", "http://downloads.example/");
    public static boolean enableResume;
    public static boolean enableMirror;
    public static boolean enableCache;
    public static String userAgent;
}
