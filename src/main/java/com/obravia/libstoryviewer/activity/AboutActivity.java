/*
 * Shows the about screen on top of SettingActivityBase, supplying its layout and registering the
 * back view so a tap on it finishes the activity.
 */
package com.obravia.libstoryviewer.activity;

import android.view.View;

import com.obravia.baseapp.activity.SettingActivityBase;
import com.obravia.libstoryviewer.R;

public class AboutActivity extends SettingActivityBase {

    @Override
    public void initViews() {
        findViewAndSetClick(R.id.tv_back, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_stories_activity_about_app;
    }
}
