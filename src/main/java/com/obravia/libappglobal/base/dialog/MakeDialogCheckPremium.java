/*
 * Shows a bottom-anchored confirmation dialog that offers a premium upgrade and reports the user's
 * choice through PremiumListener. onCreateView inflates the layout, hides the cancel button, wires
 * the two visible buttons and sets their texts. onResume then stretches the window to full width
 * and pins it to the bottom. Each visible button dismisses the dialog first and only then notifies
 * the listener, if one has been assigned to the public field by the time of the click.
 */
package com.obravia.libappglobal.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obravia.appglobal.R;

public class MakeDialogCheckPremium extends BaseDialogToolBar {

    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button rewardButton;
    /**
     * Optional and public; each click reads it at the moment it fires, so it must be set before
     * the user taps to receive a callback.
     */
    public PremiumListener listener;
    private Button cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dalrezo_photo_dialog_confirm, container, false);
        titleView = v.findViewById(R.id.dialog_confirm_title);
        contentView = v.findViewById(R.id.dialog_confirm_content);
        okButton = v.findViewById(R.id.btn_ok);
        rewardButton = v.findViewById(R.id.btnGetRewards);
        cancelButton = v.findViewById(R.id.btn_cancel);
        // Hidden, so only the ok and reward buttons are offered; its handler below just dismisses.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the callback, so the listener is called with the dialog
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onPremium();
                }

            }
        });

        // The button found by btnGetRewards is relabelled with the cancel string further down and
        // reports onCancel, not a reward.
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }

            }
        });

        titleView.setText(R.string.dialog_check_premium_title_global);
        contentView.setText(R.string.dialog_check_premium);
        okButton.setText(R.string.premium);
        rewardButton.setText(R.string.cancel);
        // Played on the root view as it is returned; the listener methods are empty, so nothing
        // waits for the animation to end.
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
        // Sizing is applied in onResume, once the dialog window exists: MATCH_PARENT width plus
        // bottom gravity gives a full-width sheet along the screen's lower edge, and the
        // transparent background leaves only the layout's own shape visible.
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

    /**
     * onPremium comes from the ok button, onCancel from the reward button.
     */
    public interface PremiumListener {
        void onPremium();
        void onCancel();
    }
}
