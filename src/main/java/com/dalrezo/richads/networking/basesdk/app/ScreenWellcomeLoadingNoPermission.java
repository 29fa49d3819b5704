package com.dalrezo.richads.networking.basesdk.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.editor.picshotpro.R;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.libappglobal.utils.LocaleHelper;

/**
 * The splash of the ads library, for apps that ask no permission at start: it shows the loading
 * screen, loads the splash interstitial (the ad settings read their remote-config defaults), shows
 * it once loaded, and calls onLoadingFinished once the ad is closed, failed or not needed.
 */
public class ScreenWellcomeLoadingNoPermission extends AppCompatActivity {
    private boolean loadingFinished;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullsnap_no_permision);
        InterstitialAdManager.showInterstitial(this, new InterstitialAdManager.AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // Posted: the loaded ad is stored only after this report.
                new Handler(Looper.getMainLooper()).post(() -> InterstitialAdManager.showSplashAndClose(
                        ScreenWellcomeLoadingNoPermission.this, new InterstitialAdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                finishLoading();
                            }

                            @Override
                            public void onAdShowed() {
                            }
                        }));
            }

            @Override
            public void onAdLoadFailed() {
                finishLoading();
            }

            @Override
            public void onAdNotNeeded() {
                finishLoading();
            }
        });
    }

    /**
     * The ad networks may each report; the loading ends once.
     */
    private void finishLoading() {
        if (!loadingFinished && !isFinishing()) {
            loadingFinished = true;
            onLoadingFinished();
        }
    }

    /**
     * Called once the splash is done; the app's splash opens its first screen here.
     */
    public void onLoadingFinished() {
    }
}
