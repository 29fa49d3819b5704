package com.obravia.baseapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.obravia.baseapp.R;
import com.obravia.libappglobal.utils.LocaleHelper;

/**
 * Base of the app's screens. A subclass names its layout and sets up its views; clicks of the views
 * it registers come to its onClick.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Puts the app's theme on the screen, whatever theme it was started with.
     */
    public void initTheme() {
        setTheme(R.style.AppTheme);
    }

    /**
     * Titles the action bar and gives it a back arrow; an icon of 0 leaves the bar without one.
     * The arrow comes to the screen's onOptionsItemSelected as android.R.id.home.
     */
    public void initToolbar(int titleRes, int iconRes, Activity host) {
        ActionBar bar = ((AppCompatActivity) host).getSupportActionBar();
        if (bar != null) {
            bar.setTitle(titleRes);
            bar.setDisplayHomeAsUpEnabled(true);
            if (iconRes != 0) {
                bar.setIcon(iconRes);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Finds the view and hands its clicks to the listener.
     */
    public View findViewAndSetClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }
}
