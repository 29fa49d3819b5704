package com.obravia.baseapp.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. A subclass names its layout and sets up its views; clicks of the views
 * it registers come to its onClick.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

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
