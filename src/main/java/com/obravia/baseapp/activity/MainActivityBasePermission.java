package com.obravia.baseapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hosseiniseyro.apprating.RateDialog;
import com.hosseiniseyro.apprating.listener.b;

/**
 * Base of the app's main screen: it puts the layout up and sets the views, and offers the rating
 * dialog, the hand-over to other screens and the way out of the app.
 */
public class MainActivityBasePermission extends BaseActivity {
    public Context mContext;
    private Class<? extends Activity> mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * Records the app's main screen, the one exitActivity leaves.
     */
    public void registerActivity(Class<? extends Activity> activity) {
        mainActivity = activity;
    }

    /**
     * A subclass calls it at the end of its onCreate, once the screen is up; the base has nothing
     * more to do there.
     */
    public void afterCreate() {
    }

    /**
     * Leaves the app from its main screen.
     */
    public void exitActivity(Class<? extends Activity> activity) {
        if (activity == mainActivity) {
            finishAffinity();
        } else {
            finish();
        }
    }

    /**
     * The rating dialog; its key actions come back to this screen if it listens for them.
     */
    public void showRateDialog() {
        new RateDialog(this, this instanceof b ? (b) this : null).show();
    }

    public void startActivityWithExtra(String key, String value, Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(key, value);
        startActivity(intent);
    }
}
