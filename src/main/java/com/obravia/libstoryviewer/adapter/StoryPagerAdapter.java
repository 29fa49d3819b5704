package com.obravia.libstoryviewer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obravia.libstoryviewer.activity.ContentStoriesFragment;
import com.obravia.piclayer.activity.PicLayerTopicFragment;

/**
 * The home screen's two pages: Home (the stories, topics and saved photos) and Topic (the layer
 * editor's topics).
 */
public class StoryPagerAdapter extends FragmentPagerAdapter {

    public StoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ContentStoriesFragment() : new PicLayerTopicFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
