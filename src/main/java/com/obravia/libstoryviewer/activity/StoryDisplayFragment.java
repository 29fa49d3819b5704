package com.obravia.libstoryviewer.activity;

/**
 * The story viewer's page; the home screen only takes its paging callback.
 */
public class StoryDisplayFragment {
    /**
     * A screen that pages the stories: back (ActionCallback.onAction) and forward (onDismiss).
     */
    public interface StoryNavigationCallback {
    }
}
