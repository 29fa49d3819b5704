/*
 * Dialog base that makes sure a login token exists before the tool's server calls, showing a
 * loading spinner while it works. onViewsBound calls checkLoginStatus, which starts a LoginTask if
 * the saved token is empty or at least seven days old; otherwise it just hides the spinner. The
 * task reports back through loginFail or loginFinish, both of which switch to the UI thread, and a
 * failure also dismisses the dialog.
 */
package com.obravia.baseapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrezo.richads.networking.ads.RemoteConfig;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.baseapp.R;
import com.obravia.connect.base.data.LoginTask;
import com.obravia.connect.base.model.Credentials;
import com.obravia.connect.base.store.BitmapStore;
import com.ldoublem.loadingviewlib.LVCircular;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class BaseFragmentConnect extends BaseDialogFragmentAd implements LoginTask.LoginListener {
    public LVCircular loadingView;
    public ImageView loadingImage;

    /**
     * Nothing changes when loadingView is null, even if loadingImage exists, because the image is
     * only hidden together with the spinner.
     */
    public void hideLoading() {
        if (loadingView != null) {
            if (loadingImage != null) {
                loadingImage.setVisibility(View.GONE);
            }
            loadingView.stopAnim();
            loadingView.setVisibility(View.GONE);
        }
    }

    public void startLogin() {
        // The spinner is shown before the activity check, so a detached fragment returns here with
        // it still visible.
        showLoading();

        if (getActivity() == null) {
            return;
        }

        if (BitmapStore.isNetworkAvailable(getActivity())) {
            LoginTask mAsyncTask = new LoginTask(getActivity(), this);
            // The credentials come from remote config, falling back to the BitmapStore defaults
            // when the keys are absent.
            String sUserKey = RemoteConfig.getInstance().getString(AppConstants.aiUsername, BitmapStore.defaultUserKey);
            String sPassKey = RemoteConfig.getInstance().getString(AppConstants.aiPassword, BitmapStore.defaultPassKey);
            // LoginTask reports its outcome through loginFail or loginFinish on this fragment.
            mAsyncTask.execute(new Credentials(sUserKey, sPassKey));
        } else {
            hideLoading();

            // With no network, no task is started, and the spinner is hidden before the message is
            // shown.
            Toast.makeText(getActivity(), getResources().getString(R.string.need_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            if (loadingImage != null) {
                loadingImage.setVisibility(View.VISIBLE);
            }
            loadingView.startAnim();
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loginFail() {
        if (getActivity() != null) {
            // The result is posted to the UI thread for the view and Toast work, and nothing
            // happens if the fragment is no longer attached. After a failure, the dialog is
            // closed.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            });
        }
    }

    @Override
    public void loginFinish() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Called once the tool's views are bound: its server calls need the token.
     */
    public void onViewsBound() {
        checkLoginStatus();
    }

    public void checkLoginStatus() {
        // Seven days, which is 604,800,000 ms.
        long TIME_TOKEN_NEED_CHECK = TimeUnit.HOURS.toMillis(24 * 7);
        //check time token
        long currentTime = Calendar.getInstance().getTime().getTime();
        long timeLastTokenAuthorize = PrefsManager.getTokenUpdateTime();
        // Time since the last token update. For example, a token saved 8 days ago gives
        // 691,200,000 ms, which is at least 604,800,000, so a new login starts.
        long timeTokenInCochle = currentTime - timeLastTokenAuthorize;

        String token = MainApp.getPreferences().getString("TOKEN_API", "");

        // An empty token forces a login whatever its age. A valid, recent token skips the network
        // and only hides the loading views.
        if (TextUtils.isEmpty(token) || timeTokenInCochle >= TIME_TOKEN_NEED_CHECK) {
            startLogin();
        } else {
            loginFinish();
        }
    }
}
