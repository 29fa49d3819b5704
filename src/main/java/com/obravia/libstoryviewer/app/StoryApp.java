package com.obravia.libstoryviewer.app;

import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;

/**
 * The Application the app's own (PicShotApplication) stands on. Through FotoCollageApplication,
 * MainApp, OpenApplication and App, its start runs once all the start-up work of the app's parts:
 * the memory tiers and the context (App), the activity tracking of the ads (OpenApplication), the
 * preferences (MainApp), and the collage and sticker settings and typefaces
 * (FotoCollageApplication).
 */
public class StoryApp extends FotoCollageApplication {
}
