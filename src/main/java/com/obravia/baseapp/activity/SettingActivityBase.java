/*
 * Base settings screen that sets the layout from getLayoutId and then calls initViews, so views
 * exist when they are bound.
 */
package com.obravia.baseapp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class SettingActivityBase extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        initViews();
    }
}
