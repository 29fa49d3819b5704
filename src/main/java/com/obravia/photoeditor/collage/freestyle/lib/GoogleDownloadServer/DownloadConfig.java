package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

public class DownloadConfig {
    public static String baseUrl;
    public static boolean enableResume;
    public static boolean enableMirror;
    public static boolean enableCache;
    public static String userAgent;
}
