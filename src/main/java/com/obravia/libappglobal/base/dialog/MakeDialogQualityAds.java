/*
 * Shows a bottom-anchored dialog offering three ways to save: opening a premium screen, a
 * rewarded-ad save reported through clickShowReward, or a normal save. If a reward ad is ready
 * when show() runs, a five-second CountDownTimer updates the watch-ads label each second and, on
 * finish, closes the dialog and calls clickShowReward(true) as though the reward area had been
 * tapped. Each click, dismiss() and onDismiss stop that timer first, checking isCounting so an
 * idle timer is not cancelled. Resources and the package name come from the constructor's Activity
 * or, failing that, from getActivity() in onCreate.
 */
package com.obravia.libappglobal.base.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dalrezo.richads.R;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.StoreFlags;

public class MakeDialogQualityAds extends BaseDialogToolBar {
    /**
     * The fully qualified class name, usable as the tag passed to show().
     */
    public static final String TAG = MakeDialogQualityAds.class.getName();
    private Button premiumButton;
    private QualityListener listener;
    private TextView watchAdsView;
    private TextView normalView;
    private LinearLayout rewardLayout;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 4 for the label built in onCreateView; ticks replace it with millisUntilFinished /
     * 1000, e.g. 3999 ms gives 3.
     */
    private long remainingSeconds = 4;
    /**
     * Set when the timer is created and again on each tick, cleared by a cancel or by onFinish.
     */
    private boolean isCounting = false;
    /**
     * Null after the no-argument constructor until onCreate assigns getActivity().
     */
    private Activity activity;

    public MakeDialogQualityAds() {
    }

    public MakeDialogQualityAds(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // The timer is stopped even when the fragment is not attached; only super.dismiss() is
        // skipped then.
        cancelCountdown();
        if (isAdded()) {
            super.dismiss();
        }


    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Also covers closes that bypass dismiss(), such as dismissAllowingStateLoss, so the timer
        // cannot finish after the dialog is gone.
        cancelCountdown();
        super.onDismiss(dialog);
    }

    private void cancelCountdown() {
        if (countDownTimer != null && isCounting) {
            isCounting = false;
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A constructor-supplied Activity is kept; the host is used only when none was given.
        if (activity == null) {
            activity = getActivity();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back press closes through dismissAllowingStateLoss, which does not throw once the
        // host state is saved.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissAllowingStateLoss();
            }
        };
    }

    @SuppressLint("StringFormatInvalid")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_quality_reward_ads, container, false);
        premiumButton = v.findViewById(R.id.btnGoPremium);
        watchAdsView = v.findViewById(R.id.tvWatchAds);
        rewardLayout = v.findViewById(R.id.btnGetRewards);
        normalView = v.findViewById(R.id.tvNormal);
        normalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null && isCounting) {
                    isCounting = false;
                    countDownTimer.cancel();
                }
                // The listener is called without a null check here, so setListener must be called
                // before this view can be tapped; the normal save is reported before the dialog
                // closes.
                listener.clickSaveNormal();
                dismissAllowingStateLoss();
            }
        });
        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String tag = TAG;
                    if (countDownTimer != null && isCounting) {
                        isCounting = false;
                        countDownTimer.cancel();
                    }

                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The alternate premium screen is checked first, so it wins when both flags
                    // are set; the component uses the host's package name.
                    if (StoreFlags.useAltPremiumScreen) {
                        intent.setComponent(new ComponentName(activity.getPackageName(), ComponentNames.premiumAltActivity));
                    } else if (StoreFlags.usePremiumScreen) {
                        intent.setComponent(new ComponentName(activity.getPackageName(), ComponentNames.premiumActivity));
                    }

                    startActivity(intent);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    dismissAllowingStateLoss();
                }


            }
        });
        watchAdsView.setText(R.string.dalrezo_photo_save_hd);
        rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null && isCounting) {
                    isCounting = false;
                    countDownTimer.cancel();
                }
                dismissAllowingStateLoss();
                if (listener != null) {
                    // The flag here comes from isRewardDisabled: false only when rewards are
                    // disabled, true in every other case, including when isRewardReady is false.
                    if (RewardAdManager.getInstance().isRewardDisabled()) {
                        listener.clickShowReward(false);
                    } else {
                        listener.clickShowReward(true);
                    }
                }
            }
        });

        // With an ad ready the label shows the countdown text built from remainingSeconds;
        // otherwise it shows the HD save label and the reward area is made clickable.
        if (RewardAdManager.getInstance().isRewardReady()) {
            String timeString = activity.getResources().getString(R.string.wait_btn_high_rewards, remainingSeconds);
            if (watchAdsView != null) {
                watchAdsView.setText(timeString);
            }
        } else {
            if (watchAdsView != null) {
                watchAdsView.setText(activity.getResources().getString(R.string.dalrezo_photo_save_hd));
            }
            rewardLayout.setClickable(true);
        }

        Animation in_from_up = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_up);
        in_from_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (v != null) {
            v.startAnimation(in_from_up);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is applied in onResume, once the dialog window exists: full width, content
        // height, transparent background, pinned to the bottom centre.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The timer is created only when a reward ad is ready at the moment show is called.
        if (RewardAdManager.getInstance().isRewardReady()) {
            isCounting = true;
            // Khởi tạo CountDownTimer
            countDownTimer = new CountDownTimer(5000, 1000) { // 5 giây, mỗi 1 giây cập nhật một lần
                public void onTick(long millisUntilFinished) {
                    // Tính toán số giây còn lại
                    remainingSeconds = millisUntilFinished / 1000;

                    // Hiển thị số giây còn lại lên nút
                    String timeString = activity.getResources().getString(R.string.wait_btn_high_rewards, remainingSeconds);
                    if (watchAdsView != null) {
                        watchAdsView.setText(timeString);
                    }
                    isCounting = true;
                }

                public void onFinish() {
                    // The reward area is made non-clickable first, so taps on it are no longer
                    // handled as clicks while the dialog closes and the reward is reported.
                    if (rewardLayout != null) {
                        rewardLayout.setClickable(false);
                    }
                    isCounting = false;
                    // Khi bộ đếm kết thúc
                    remainingSeconds = 0;

                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.clickShowReward(true);
                    }
                }
            };

            // Bắt đầu CountDownTimer
            countDownTimer.start();
        }

        // The timer is started before super.show, so it can tick before onCreateView has assigned
        // watchAdsView; the null check in onTick covers that.
        super.show(manager, tag);
    }

    public void setListener(QualityListener listener) {
        this.listener = listener;
    }

    /**
     * clickShowReward comes from the reward area or the finished countdown, clickSaveNormal from
     * the normal-save view.
     */
    public interface QualityListener {
        void clickShowReward(boolean isHigh);

        void clickSaveNormal();
    }
}
