package com.obravia.libstoryviewer.utils;

import com.obravia.libstoryviewer.data.StoryUser;

import java.util.ArrayList;

public class StoryUtils {
    /**
     * The users whose stories the home screen holds.
     */
    public static ArrayList<StoryUser> story = new ArrayList<>();
}
