/*
 * Shows a bottom-anchored dialog that offers either opening a premium screen or watching a
 * rewarded ad, and starts the reward flow by itself when a reward ad is already ready. show()
 * decides whether to start a five-second CountDownTimer, which rewrites the reward button text
 * each tick and, on finish, dismisses and calls clickShowReward(true). The three click handlers,
 * dismiss() and onDismiss each stop that timer first, guarded by isCounting, so its finish cannot
 * start the reward after the user has acted. The Activity given to the constructor, or
 * getActivity() taken in onCreate, supplies resources and the package name.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dalrezo.richads.R;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.StoreFlags;

public class MakeDialogCheckRemoveAds extends BaseDialogToolBar {

    private TextView titleView;
    private TextView contentView;
    private TextView rewardButton;
    private TextView okButton;
    private LinearLayout watchAdsLayout;
    private TextView cancelButton;
    private RewardListener rewardListener;

    private CountDownTimer countDownTimer;
    /**
     * Starts at 4, so the label built in onCreateView reads four seconds until the first tick
     * overwrites it; ticks set it to millisUntilFinished / 1000, e.g. 3999 ms left gives 3.
     */
    private long remainingSeconds = 4;
    /**
     * True while the timer runs; every cancel path checks it, so a timer that has already finished
     * or been cancelled is left alone.
     */
    private boolean isCounting = false;
    /**
     * Null after the no-argument constructor until onCreate fills it from getActivity().
     */
    private Activity activity;

    public MakeDialogCheckRemoveAds() {
    }

    public MakeDialogCheckRemoveAds(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // The timer is stopped even when the fragment is not attached; only super.dismiss() is
        // skipped in that case.
        cancelCountdown();
        if (isAdded()) {
            super.dismiss();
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
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Also covers closes that bypass dismiss(), such as dismissAllowingStateLoss from the back
        // press or a click, so the timer cannot fire its finish afterwards.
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back press closes through dismissAllowingStateLoss, which does not throw when the
        // host state has already been saved.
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
        View v = inflater.inflate(R.layout.my_dialog_rewards, container, false);
        titleView = v.findViewById(R.id.dialog_confirm_title);
        contentView = v.findViewById(R.id.dialog_confirm_content);
        okButton = v.findViewById(R.id.btn_ok);
        rewardButton = v.findViewById(R.id.btnGetRewards);
        watchAdsLayout = v.findViewById(R.id.layoutWatchAds);
        cancelButton = v.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown before closing so onFinish does not start the reward after
                // the user chose to cancel.
                if (countDownTimer != null && isCounting) {
                    isCounting = false;
                    countDownTimer.cancel();
                }

                dismissAllowingStateLoss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countDownTimer != null && isCounting) {
                        isCounting = false;
                        countDownTimer.cancel();
                    }
                    Intent intent = new Intent();
                    // The alternate premium screen is checked first, so it wins when both flags
                    // are set; the component is built from the host's package name.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (StoreFlags.useAltPremiumScreen) {
                        intent.setComponent(new ComponentName(activity.getPackageName(), ComponentNames.premiumAltActivity));
                    } else if (StoreFlags.usePremiumScreen) {
                        intent.setComponent(new ComponentName(activity.getPackageName(), ComponentNames.premiumActivity));
                    }

                    startActivity(intent);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    String error = "onClick: e = " + e.getMessage();
                    dismissAllowingStateLoss();
                }


            }
        });
        titleView.setText(R.string.dialog_check_premium_title_global);
        contentView.setText(R.string.content_check_remove_ads);
        okButton.setText(R.string.remove_ad_);
        rewardButton.setText(R.string.dalrezo_photo_save);
        watchAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null && isCounting) {
                    isCounting = false;
                    countDownTimer.cancel();
                }
                dismissAllowingStateLoss();
                // Dismisses first, then tells the listener whether a reward ad is ready at tap
                // time: true if isRewardReady, false otherwise.
                if (rewardListener != null) {
                    if (RewardAdManager.getInstance().isRewardReady()) {
                        rewardListener.clickShowReward(true);
                    } else {
                        rewardListener.clickShowReward(false);
                    }
                }
            }
        });
        // With an ad ready the reward button shows the countdown text built from remainingSeconds
        // and is made non-clickable, leaving taps to watchAdsLayout; otherwise it shows the save
        // label and is clickable.
        if (RewardAdManager.getInstance().isRewardReady()) {
            String timeString = activity.getResources().getString(R.string.wait_btn_text_rewards2, remainingSeconds);
            if (rewardButton != null) {
                rewardButton.setText(timeString);
            }
            rewardButton.setClickable(false);
        } else {
            if (rewardButton != null) {
                rewardButton.setText(activity.getResources().getString(R.string.dalrezo_photo_save));
            }
            rewardButton.setClickable(true);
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
        // The timer is created only when a reward ad is ready at the moment show is called;
        // otherwise the dialog just waits for a click.
        if (RewardAdManager.getInstance().isRewardReady()) {
            isCounting = true;
            // Khởi tạo CountDownTimer
            countDownTimer = new CountDownTimer(5000, 1000) { // 5 giây, mỗi 1 giây cập nhật một lần
                // Division truncates, so a tick with 2990 ms left shows 2.
                public void onTick(long millisUntilFinished) {
                    isCounting = true;
                    // Tính toán số giây còn lại
                    remainingSeconds = millisUntilFinished / 1000;

                    // Hiển thị số giây còn lại lên nút
                    String timeString = activity.getResources().getString(R.string.wait_btn_text_rewards2, remainingSeconds);
                    if (rewardButton != null) {
                        rewardButton.setText(timeString);
                    }
                }

                // Reaching zero counts as choosing the reward: the dialog closes and
                // clickShowReward(true) is sent if a listener is set.
                public void onFinish() {
                    isCounting = false;
                    // Khi bộ đếm kết thúc
                    remainingSeconds = 0;

                    dismissAllowingStateLoss();
                    if (rewardListener != null) {
                        rewardListener.clickShowReward(true);
                    }
                }
            };

            // Bắt đầu CountDownTimer
            countDownTimer.start();
        }



        // The timer is started before super.show, so it can tick before onCreateView has assigned
        // rewardButton; the null check in onTick covers that.
        super.show(manager, tag);
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * isHigh is true when the countdown finished or an ad was ready at tap time, false when the
     * reward area was tapped with no ad ready.
     */
    public interface RewardListener {
        void clickShowReward(boolean isHigh);
    }
}
