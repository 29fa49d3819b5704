/*
 * Splash screen that reuses the inherited welcome loading flow and, when loading ends, hands off
 * to the stories screen.
 */
package com.bramerel.editor.picshotpro;

import android.content.Intent;

import com.dalrezo.richads.networking.basesdk.app.ScreenWellcomeLoadingNoPermission;
import com.obravia.libstoryviewer.activity.StoriesActivity;

public class PicShotSplash extends ScreenWellcomeLoadingNoPermission {

    // Once the welcome screen is done, open the stories screen and close the splash
    @Override
    public void onLoadingFinished() {
        super.onLoadingFinished();
        startActivity(new Intent(this, StoriesActivity.class));
        // Finishing removes the splash from the back stack, so Back from the stories screen does
        // not return here.
        finish();
    }
}
