/*
 * Supplies the about-app layout to BaseFragment and loads no data, so the fragment shows static
 * content.
 */
package com.obravia.libstoryviewer.activity;

import com.obravia.libappglobal.base.activity.BaseFragment;
import com.obravia.libstoryviewer.R;

public class AboutAppFragment extends BaseFragment {
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aboutapp;
    }
}
