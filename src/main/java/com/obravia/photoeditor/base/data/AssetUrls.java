package com.obravia.photoeditor.base.data;

/**
 * Addresses of the files the app fetches from its asset host.
 */
public class AssetUrls {
    /**
     * The asset host. A setting (system property assets.base_url): runs and tests point it at a
     * server on this machine.
     */
    public static String baseUrl = System.getProperty("assets.base_url", "https://assets.example/photoup/Test/Original");

    /**
     * path starts with a slash: "/FreeStyle/gradient.zip".
     */
    public static String getUrl(String path) {
        return baseUrl + path;
    }
}
