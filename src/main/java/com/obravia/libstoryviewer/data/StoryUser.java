package com.obravia.libstoryviewer.data;

/**
 * A user whose stories the viewer shows.
 */
public class StoryUser {
}
