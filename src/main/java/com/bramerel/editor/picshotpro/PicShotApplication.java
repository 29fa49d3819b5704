/*
 * Application class that adds nothing and inherits all behavior from StoryApp.
 */
package com.bramerel.editor.picshotpro;

import com.obravia.libstoryviewer.app.StoryApp;

public class PicShotApplication extends StoryApp {
}
