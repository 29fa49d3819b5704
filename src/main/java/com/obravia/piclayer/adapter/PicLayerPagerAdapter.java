/*
 * Serves a fixed list of fragments, owned by the caller, as pager pages. Only the shown page is
 * resumed; the others are held at started.
 */
package com.obravia.piclayer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The topic browser's pages: one given fragment per topic, in topic order. */
public class PicLayerPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public PicLayerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the listed instance; the pager asks only when it holds no fragment for that
        // position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
