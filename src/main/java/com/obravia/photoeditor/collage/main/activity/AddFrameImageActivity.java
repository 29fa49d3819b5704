/*
 * Lays a frame bitmap over a photo in a full-screen dialog fragment, where the user can change the
 * frame's transparency, flip the photo and get back one composed bitmap. The photo comes in
 * through the constructor or setOriginalBitmap and is shown in a ZoomImageView. The frame starts
 * as a bundled drawable and is replaced when a frame path arrives through loadSelectedImage.
 * updateFrameLayout sizes the container and the photo to the screen width using the frame's
 * proportions, and runs a delayed second pass for portrait frames. Saving draws the container into
 * a bitmap and hands it to the FrameListener, sometimes after an interstitial or reward ad,
 * depending on the ad-free flag and the chosen frame's index.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.dalrezo.richads.networking.widget.LoadingDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.addframes.Op1DialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.view.zoomimage.ZoomImageView;

/**
 * Runs as a dialog fragment. It receives frame choices through loadSelectedImage and the
 * reward-dialog choice through clickShowReward, and it handles every button click in onClick.
 */
public class AddFrameImageActivity extends BaseDialogFragmentAd implements View.OnClickListener,
        Op1DialogFragment.FrameSelectListener, MakeDialogCheckRemoveAds.RewardListener {

    /**
     * Null-checked before each call. onFrameSelected gets the captured container on every save
     * path, and onCancelled fires on the cancel button or the back key.
     */
    public interface FrameListener {
        void onFrameSelected(Bitmap composedFrame);
        void onCancelled();
    }

    public ImageView frameImage;
    public ImageView cancelButton;
    public ImageView saveButton;
    public ZoomImageView originImage;
    public RelativeLayout loadingView;
    public RelativeLayout homeLayout;
    public LinearLayout addFrameLayout;
    public LinearLayout addImageLayout;
    public LinearLayout flipHorizonLayout;
    public LinearLayout flipVerticalLayout;
    public SeekBar alphaSeekBar;

    /**
     * The frame bitmap shown on frameImage. Its width and height decide how homeLayout and the
     * photo are sized.
     */
    public Bitmap currentBitmap;
    /**
     * The photo under the frame. If it is still null in onCreate, the dialog dismisses itself.
     */
    public Bitmap originalBitmap;
    public View rootView;
    /**
     * Set only by the four-argument constructor. initViews decodes the default frame through it,
     * and the frame picker is built with it.
     */
    public Context appContext;
    public AppCompatActivity hostActivity;
    /**
     * Index of the last frame chosen. Above 9, saving goes through the remove-ads dialog unless
     * adFree is set; for example 10 shows the dialog and 9 shows an interstitial.
     */
    public int imageCount;
    public FrameListener listener;
    public LoadingDialog loadingDialog;
    /**
     * Read once from preferences when the view is first inflated.
     */
    public boolean adFree;

    /**
     * Once the reward is earned, logs the analytics event and delivers the captured container, so
     * this ends the dialog the same way a normal save does.
     */
    public OnUserEarnedRewardListener rewardListener = (RewardItem item) -> {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        deliverResult(captureView(homeLayout));
    };

    /**
     * Static accessors that let the anonymous classes below reach instance fields; they add no
     * logic.
     */
    public static ImageView getFrameImage(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.frameImage;
    }

    public static RelativeLayout getHomeLayout(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.homeLayout;
    }

    public static Bitmap getCurrentBitmap(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.currentBitmap;
    }

    public static ZoomImageView getOriginImage(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.originImage;
    }

    public static Bitmap getOriginalBitmap(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.originalBitmap;
    }

    public static RelativeLayout getLoadingView(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.loadingView;
    }

    public static AppCompatActivity getHostActivity(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.hostActivity;
    }

    /**
     * Reruns the layout pass after a new frame bitmap has been set, so the container follows the
     * new frame's proportions.
     */
    public static void refreshFrame(AddFrameImageActivity addFrameImageActivity) {
        addFrameImageActivity.updateFrameLayout();
    }

    public static LoadingDialog getLoadingDialog(AddFrameImageActivity addFrameImageActivity) {
        return addFrameImageActivity.loadingDialog;
    }

    /**
     * true shows a rewarded ad and false a rewarded interstitial. Either one reports back through
     * rewardListener.
     */
    @Override
    public void clickShowReward(boolean useRewarded) {
        if (useRewarded) {
            RewardAdManager.getInstance().showRewardedAd(getActivity(), rewardListener);
        } else {
            RewardAdManager.getInstance().showRewardedInterstitialAd(getActivity(), rewardListener);
        }
    }

    /**
     * Scales the frame so its width matches the screen, with ratio = screenWidth / frameWidth. On
     * a 1080 px screen, a 540x720 frame gives ratio 2.0 and a 1080x1440 container. The loading
     * view stays visible until one of the two branches hides it.
     */
    public final void updateFrameLayout() {
        loadingView.setVisibility(View.VISIBLE);
        float scaleRatio = computeScaleFactor(currentBitmap.getWidth());
        int displayHeight = (int) (currentBitmap.getHeight() * scaleRatio);
        int displayWidth = (int) (currentBitmap.getWidth() * scaleRatio);
        applyLayoutSize(this.homeLayout, displayWidth, displayHeight);
        this.originImage.getLayoutParams().width = displayWidth;
        this.originImage.getLayoutParams().height = displayHeight;
        this.originImage.invalidate();
        // Portrait frames are resized once the layout has been measured
        if (currentBitmap.getWidth() < currentBitmap.getHeight()) {
            // After one second the container has a measured height, which may differ from the
            // requested one. Width is then recomputed from that height. If a 540x720 frame ends up
            // in a 1200 px tall container, the ratio is 1200/720 ≈ 1.667 and the width 900.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    float rotatedRatio = ((float) AddFrameImageActivity.getHomeLayout(AddFrameImageActivity.this).getHeight()) / ((float) AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this).getHeight());
                    int rotatedWidth = (int) (((float) AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this).getWidth()) * rotatedRatio);
                    AddFrameImageActivity.this.applyLayoutSize(AddFrameImageActivity.getHomeLayout(AddFrameImageActivity.this), rotatedWidth, AddFrameImageActivity.getHomeLayout(AddFrameImageActivity.this).getHeight());
                    AddFrameImageActivity.getOriginImage(AddFrameImageActivity.this).getLayoutParams().width = rotatedWidth;
                    AddFrameImageActivity.getOriginImage(AddFrameImageActivity.this).getLayoutParams().height = AddFrameImageActivity.getHomeLayout(AddFrameImageActivity.this).getHeight();
                    // The frame is rescaled to exactly the container's final box, so the overlay
                    // lines up with the photo area.
                    AddFrameImageActivity.getFrameImage(AddFrameImageActivity.this).setImageBitmap(Bitmap.createScaledBitmap(AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this), rotatedWidth, AddFrameImageActivity.getHomeLayout(AddFrameImageActivity.this).getHeight(), false));
                    AddFrameImageActivity.getOriginImage(AddFrameImageActivity.this).setBitmapOrigin(AddFrameImageActivity.getOriginalBitmap(AddFrameImageActivity.this));
                    AddFrameImageActivity.getOriginImage(AddFrameImageActivity.this).setImageBitmap(AddFrameImageActivity.getOriginalBitmap(AddFrameImageActivity.this));
                    AddFrameImageActivity.getOriginImage(AddFrameImageActivity.this).setFilImageNew();
                    AddFrameImageActivity.getLoadingView(AddFrameImageActivity.this).setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            // Square and landscape frames need no second pass, so the photo is reset and the
            // loading view hidden right away.
            this.originImage.setBitmapOrigin(this.originalBitmap);
            this.originImage.setImageBitmap(this.originalBitmap);
            this.loadingView.setVisibility(View.GONE);
            this.originImage.setFilImageNew();
        }
    }

    /**
     * Needs initViews to have run, because updateFrameLayout uses currentBitmap and the bound
     * views.
     */
    public void setOriginalBitmap(Bitmap bitmap) {
        this.originalBitmap = bitmap;
        updateFrameLayout();
    }

    public AddFrameImageActivity() {
    }

    /**
     * Stores the photo, context and host. The frame itself is decoded later in initViews.
     */
    public AddFrameImageActivity(Bitmap originalBitmap, Bitmap scaledFrame, Context context, AppCompatActivity host) {
        this.originalBitmap = originalBitmap;
        this.appContext = context;
        this.hostActivity = host;
    }

    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    /**
     * dismissAllowingStateLoss lets this run from ad callbacks that may fire after the fragment's
     * state has been saved.
     */
    public final void deliverResult(Bitmap bitmap) {
        if (listener != null) {
            listener.onFrameSelected(bitmap);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Registers this fragment as the reward listener, so the user's choice comes back through
     * clickShowReward.
     */
    public final void showRemoveAdsDialog() {
        MakeDialogCheckRemoveAds mdialog = new MakeDialogCheckRemoveAds(getActivity());
        mdialog.setRewardListener(this);
        mdialog.show(getActivity().getSupportFragmentManager(), "TAG");
    }

    /**
     * Stretches the dialog window to full screen with a black background. This happens in onStart
     * because the dialog's window exists by then.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces any host given to the constructor. The cast throws if the host is not an
        // AppCompatActivity.
        hostActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the bitmaps and rootView across configuration changes;
        // onCreateView relies on this to reuse the view.
        setRetainInstance(true);
        if (originalBitmap == null) dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back presses tell the listener and go through dismissWithAd instead of the plain
                // Dialog dismissal, as the cancel button does.
                if (listener != null) listener.onCancelled();
                dismissWithAd();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the views only once. On later calls the cached view is detached from
        // its old parent first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_add_frame_image, container, false);
            loadingDialog = new LoadingDialog(getContext());
            initViews(rootView);
            adFree = PrefsManager.isRemoveAd();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_add_frame) {
            // The frame picker reports the chosen frame back through loadSelectedImage.
            Op1DialogFragment dialogOne = Op1DialogFragment.newInstance(appContext, hostActivity);
            dialogOne.setListener(this);
            FragmentUtils.showDialog(hostActivity.getSupportFragmentManager(), dialogOne, "Op1DialogFragment");
        } else if (id == R.id.ll_add_image) {
            ImagePicker.Builder builder = ImagePicker.builder();
            builder.setPhotoCount(1);
            builder.setShowCamera(false);
            builder.setShowGif(false);
            builder.start(hostActivity, 233, EditMode.PICK_IMAGE_ADD_FRAME.ordinal());
        } else if (id == R.id.ll_flip_horizon) {
            this.originImage.flipHorizontal();
        } else if (id == R.id.ll_flip_vertical) {
            this.originImage.flipVertical();
        } else if (id == R.id.img_cancel_frame) {
            if (listener != null) {
                listener.onCancelled();
            }
            dismissWithAd();
        } else if (id == R.id.img_save_frame) {
            // Ad-free users get the result immediately. Others with a frame index above 9 see the
            // remove-ads dialog, and the rest see an interstitial first.
            if (!adFree) {
                if (imageCount > 9) {
                    showRemoveAdsDialog();
                } else {
                    InterstitialAdManager.showSplashWithCallback(getActivity(), new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            // The capture happens only after the ad closes, so it reflects the
                            // view at that moment.
                            finishWithBitmap(AddFrameImageActivity.this, captureView(homeLayout));
                        }

                        @Override
                        public void onAdShowed() {
                        }
                    });
                }
            } else {
                deliverResult(captureView(homeLayout));
            }
        }
    }

    /**
     * Binds the views, wires the listeners and decodes the default frame. The final layout pass
     * hides the loading view shown here.
     */
    public final void initViews(View rootView) {
        alphaSeekBar = rootView.findViewById(R.id.prg_frame);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Update frame transparency
                AddFrameImageActivity.getFrameImage(AddFrameImageActivity.this).setAlpha(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        cancelButton = rootView.findViewById(R.id.img_cancel_frame);
        cancelButton.setOnClickListener(this);

        saveButton = rootView.findViewById(R.id.img_save_frame);
        saveButton.setOnClickListener(this);

        homeLayout = rootView.findViewById(R.id.rl_home);
        originImage = rootView.findViewById(R.id.img_origin);
        loadingView = rootView.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        frameImage = rootView.findViewById(R.id.img_frame);

        addFrameLayout = rootView.findViewById(R.id.ll_add_frame);
        addFrameLayout.setOnClickListener(this);

        addImageLayout = rootView.findViewById(R.id.ll_add_image);
        addImageLayout.setOnClickListener(this);

        flipHorizonLayout = rootView.findViewById(R.id.ll_flip_horizon);
        flipHorizonLayout.setOnClickListener(this);

        flipVerticalLayout = rootView.findViewById(R.id.ll_flip_vertical);
        flipVerticalLayout.setOnClickListener(this);

        currentBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.fr_1);
        frameImage.setImageBitmap(currentBitmap);
        this.updateFrameLayout();
    }

    /**
     * Static wrapper around deliverResult, used from the interstitial callback.
     */
    public static void finishWithBitmap(AddFrameImageActivity activity, Bitmap bitmap) {
        activity.deliverResult(bitmap);
    }

    public static Bitmap setCurrentBitmap(AddFrameImageActivity activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
        return bitmap;
    }

    /**
     * Renders the view at its current size, so photo, frame and frame alpha all end up in the
     * result. Bitmap.createBitmap throws if either size is zero, so this needs a laid-out view.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void loadSelectedImage(String pathImage, int i) {
        imageCount = i;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Glide.with(this)
                .asBitmap()
                .load(pathImage).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure only the loading dialog closes; the previous frame stays in place.
                if (getLoadingDialog(AddFrameImageActivity.this) != null) {
                    getLoadingDialog(AddFrameImageActivity.this).dismiss();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bm, @Nullable Transition<? super Bitmap> transition) {
                currentBitmap = bm;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                AddFrameImageActivity.getHostActivity(AddFrameImageActivity.this).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int deviceWidth = displayMetrics.widthPixels;
                // Frames narrower than the screen are upscaled to screen width with the height
                // scaled by the same ratio. For example, 720x960 on a 1080 px screen becomes
                // 1080x1440; wider frames are left as they are.
                if (bm.getWidth() < deviceWidth) {
                    String demo1 = "lost" + AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this).getWidth() + "                s         " + AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this).getHeight();
                    float scaleRatio = AddFrameImageActivity.this.computeScaleFactor(AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this).getWidth());
                    int displayHeight = (int) (((float) AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this).getHeight()) * scaleRatio);
                    currentBitmap = Bitmap.createScaledBitmap(AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this), deviceWidth, displayHeight, true);
                }
                AddFrameImageActivity.refreshFrame(AddFrameImageActivity.this);
                frameImage.setImageBitmap(AddFrameImageActivity.getCurrentBitmap(AddFrameImageActivity.this));
                if (getLoadingDialog(AddFrameImageActivity.this) != null) {
                    getLoadingDialog(AddFrameImageActivity.this).dismiss();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // Shows the crown icon under the same rule onClick uses for saving: not ad-free and an
        // index above 9.
        if (!adFree) {
            if (this.imageCount > 9) {
                this.saveButton.setImageResource(R.drawable.ic_crown_row);
            } else {
                this.saveButton.setImageResource(R.drawable.yes);
            }
        } else {
            this.saveButton.setImageResource(R.drawable.yes);
        }
    }

    /**
     * Returns screenWidth / desiredWidth as a float. A desiredWidth of 0 gives Infinity rather
     * than an exception.
     */
    public float computeScaleFactor(int desiredWidth) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        String demo1 = screenWidth + "             " + desiredWidth;
        return ((float) screenWidth) / ((float) desiredWidth);
    }

    // Half of the size difference, never negative
    public int computeOffset(int viewSize, int targetSize) {
        // The division is done on ints before the cast, so odd differences round toward zero: (101
        // - 50) / 2 = 25. A smaller view gives, for example, (50 - 101) / 2 = -25, which is
        // clamped to 0.
        float offset = (float) ((viewSize - targetSize) / 2);
        if (offset < 0.0f) {
            offset = 0.0f;
        }
        return (int) offset;
    }

    /**
     * Uses the view's current measured size. Before layout that size is 0, so the margins come out
     * as 0.
     */
    public void centerView(View view, int newWidth, int newHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
        int verticalOffset = this.computeOffset(view.getHeight(), newHeight);
        int horizontalOffset = this.computeOffset(view.getWidth(), newWidth);
        layoutParams.setMargins(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
        view.setLayoutParams(layoutParams);
        view.invalidate();
    }

    public void applyLayoutSize(View view, int w, int h) {
        // The new size goes into RelativeLayout params copied from the view's current params,
        // together with a layout rule. These are the params set on the view at the end.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
        layoutParams.height = h;
        layoutParams.width = w;
        String demo1 = layoutParams.height + "           " + layoutParams.width;
        layoutParams.addRule(13, -1);
        this.centerView(view, w, h);

        view.setLayoutParams(layoutParams);
        view.invalidate();
        String demo2 = view.getWidth() + "         " + view.getHeight();
    }
}
