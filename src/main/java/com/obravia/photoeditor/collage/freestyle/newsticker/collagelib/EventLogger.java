/*
 * Receives named events with string key-value details.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import java.util.Map;

public interface EventLogger {
    void logEvent(String s, Map<String, String> map);
}
