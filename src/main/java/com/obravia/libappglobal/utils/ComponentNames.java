package com.obravia.libappglobal.utils;

import android.os.Environment;

/**
 * Names and places the app's parts share: the storage root, the folder photos are saved to, and
 * the preference key of the component flag.
 */
public class ComponentNames {
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static String defaultSavePath = storageRoot + "Pictures/PhotoEditor";
    /**
     * The folder last read from the preferences by PrefsManager.getSavePath.
     */
    public static String savePath = defaultSavePath;
    public static String componentFlagKey = "COMPONENT_FLAG";
}
