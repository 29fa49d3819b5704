/*
 * Shows a full-screen dialog that stacks a source photo, two downloaded assets and an overlay
 * bitmap in one layout, lets the user pick a group and then an item, and hands a bitmap capture of
 * that layout to a ResultCallback. newInstance stores the activity and both bitmaps in static
 * fields, so every instance shares them, and then shows the fragment. onCreateView sizes the
 * layout, fills the group list and applies item 1 after a delay. Group taps refill the item list
 * through loadDataSet, and item taps rebuild the layers through changeBackground. The save and
 * reward paths end in finishWithResult, which delivers at most one capture per applied item.
 */
package com.obravia.photoeditor.collage.cutimage.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.moduleSell.utils.BitmapUtils;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.adapter.ContentAdapter;
import com.obravia.photoeditor.collage.cutimage.adapter.GroupAdapter;
import com.obravia.photoeditor.collage.cutimage.adapter.callback.ContentSelectListener;
import com.obravia.photoeditor.collage.cutimage.adapter.callback.GroupSelectListener;
import com.obravia.photoeditor.collage.cutimage.customview.ImageTouchView;
import com.obravia.photoeditor.collage.cutimage.data.BorderItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.PatternItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.StickerItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.OverlayItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.SpiralGroupLoader;
import com.obravia.photoeditor.collage.cutimage.data.MaskItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.ShapeItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.FrameItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.IconItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.TextureItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.SpiralItemLoader;
import com.obravia.photoeditor.collage.cutimage.data.BackgroundItemLoader;
import com.obravia.photoeditor.collage.cutimage.model.BackgroundItem;
import com.obravia.photoeditor.collage.cutimage.model.CutImageGroup;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PickerUtils;

import java.util.ArrayList;
import java.util.Objects;

public class SpiralDialog extends BaseDialogFragmentAd implements GroupSelectListener, ContentSelectListener, MakeDialogCheckRemoveAds.RewardListener {
    /**
     * Overlay that setLoading shows while remote layers download. bindViews hides it at start.
     */
    public RelativeLayout loadingView;
    /**
     * Height given to parentLayout: the source height scaled by screen width over source width.
     */
    public int displayHeight;
    /**
     * Read from PrefsManager at the end of onCreateView. When true, save goes straight to
     * finishWithResult and no item shows the crown icon.
     */
    public boolean adsRemoved;
    /**
     * Set by newInspection in newInstance and used to build views, loaders, adapters and
     * animations. Because it is static, the latest newInstance call replaces it for every
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context hostContext;
    public ContentAdapter contentAdapter;
    /**
     * True while the flipper shows the group list. Close and back use it to choose between
     * stepping back one child and dismissing.
     */
    public boolean atGroupList = true;
    public ImageView closeButton;
    public ImageView saveButton;
    public RecyclerView groupRecycler;
    public RecyclerView contentRecycler;
    public RelativeLayout parentLayout;
    /**
     * When null, onCreateView shows a toast and dismisses. Otherwise addPhotoLayers puts it into
     * the middle added layer.
     */
    public static Bitmap overlayBitmap;
    /**
     * Its width and height drive every scale calculation. It is also the bitmap shown in the
     * bottom preview layer.
     */
    public static Bitmap sourceBitmap;
    @SuppressLint("StaticFieldLeak")
    public static ImageView previewView;
    /**
     * Index of the last item applied in the current list. Save treats values above 9 as premium
     * unless ads are removed.
     */
    public int currentPosition;
    /**
     * Same list object the content adapter holds, so it is cleared and refilled in place and never
     * replaced.
     */
    public final ArrayList<BackgroundItem> backgroundItems = new ArrayList<>();
    public final ArrayList<CutImageGroup> groupItems = new ArrayList<>();
    /**
     * Receives the captured bitmap, which is null if capturing fails.
     */
    public ResultCallback callback;
    /**
     * Starts true so closing before any item is applied delivers nothing. It is set false when an
     * item is applied and true again once the callback has run or applying the item fails.
     */
    public boolean resultSent = true;
    public ViewFlipper viewFlipper;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper. It runs the
     * delayed first-item apply.
     */
    public Handler handler = new Handler();
    /**
     * Because the instance is retained (see onCreate), this stays false after the first apply, and
     * a recreated view does not auto-apply item 1 again.
     */
    public boolean firstLaunch = true;
    /**
     * Cleared at the start of each addPhotoLayers and set when the shape image arrives. The frame
     * callback reads it to decide whether to hide the loading view.
     */
    public boolean imageLoaded = false;
    @Override
    public void clickShowReward(boolean isDefaultAd) {
        if (isDefaultAd) {
            RewardAdManager.getInstance().showRewardedAd(getActivity(), rewardListener);
        } else {
            RewardAdManager.getInstance().showRewardedInterstitialAd(getActivity(), rewardListener);
        }
    }
    /**
     * Earning the reward logs an analytics event and then delivers the result, which is how a
     * premium item gets saved without removing ads.
     */
    public OnUserEarnedRewardListener rewardListener = rewardItem -> {
        FirebaseAnalytics.getInstance(getActivity()).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        finishWithResult();
    };

    public final void bindClickListeners() {
        // The button is unclickable for 600 ms, so a double tap runs the action once. After the
        // delay it either returns from the item list to the group list or dismisses with an ad.
        closeButton.setOnClickListener(v -> {
            v.setClickable(false);
            v.postDelayed(() -> {
                v.setClickable(true);
                if (!atGroupList) {
                    viewFlipper.showPrevious();
                    atGroupList = true;
                    // The close icon comes from a theme attribute, so it follows the current
                    // theme. onGroupSelected swaps in the back icon.
                    closeButton.setImageResource(ComponentNames.resolveResourceId(requireContext(), R.attr.icClose));
                } else {
                    dismissWithAd();
                }
            }, 600);
        });

        // Same 600 ms debounce as close.
        saveButton.setOnClickListener(v -> {
            v.setClickable(false);
            v.postDelayed(() -> {
                v.setClickable(true);
                // Without ad removal, premium items go through the reward dialog. Other items go
                // through an interstitial whose close calls finishWithResult via SpiralAdListener.
                if (!adsRemoved) {

                    // Items above index 9 are premium
                    if (currentPosition > 9) {
                        showRemoveAdsDialog();
                    } else {
                        // The listener keeps a reference to this dialog so the ad manager can
                        // finish it once the ad closes.
                        SpiralAdListener adListener = new SpiralAdListener(SpiralDialog.this);
                        InterstitialAdManager.showSplashWithCallback(getActivity(), adListener);
                    }
                } else {
                    finishWithResult();
                }
            }, 600);
        });
    }
    /**
     * Clears the ad-showing flag, sends one capture of parentLayout if an item was applied since
     * the last send, and always dismisses. For example, apply item 3 and then save: the callback
     * gets the bitmap and resultSent becomes true, so a second call on the same item (reward plus
     * ad close) only dismisses.
     */
    public void finishWithResult() {
        PrefsManager.setAdShowing(false);
        if (!resultSent) {
            callback.onResult(captureView(parentLayout));
            resultSent = true;
        }

        // Unlike dismiss, this variant does not throw when it runs after the host has saved its
        // state, such as after an ad activity.
        dismissAllowingStateLoss();
    }

    /**
     * The fragment is shown in the activity's own fragment manager under a fixed tag.
     */
    public final void showRemoveAdsDialog() {
        MakeDialogCheckRemoveAds removeAds = new MakeDialogCheckRemoveAds(getActivity());
        removeAds.setRewardListener(this);
        removeAds.show(getActivity().getSupportFragmentManager(), "TAG");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so callback, resultSent and firstLaunch, across activity
        // recreation.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press follows the same branch as the close button, but without the 600 ms debounce.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!atGroupList) {
                    viewFlipper.showPrevious();
                    atGroupList = true;
                    closeButton.setImageResource(ComponentNames.resolveResourceId(requireContext(), R.attr.icClose));
                } else {
                    dismissWithAd();
                }
            }
        };
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the window's content is set, so the title bar is removed
        // here, before the view is returned.
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.layout_spiral, container, false);
        int orientation = getResources().getConfiguration().orientation;
        // Views must be bound before bindClickListeners attaches listeners to them.
        bindViews(view);
        bindClickListeners();

        // The list is cleared before the loader is constructed with it, so a recreated view does
        // not repeat groups.
        groupItems.clear();
        new SpiralGroupLoader(groupItems, hostContext);
        atGroupList = true;
        final GroupAdapter groupAdapter = new GroupAdapter(groupItems, hostContext);
        groupRecycler.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));
        groupRecycler.setAdapter(groupAdapter);
        groupAdapter.setListener(this);
        // Advances the flipper one child. Group selection advances again, and close or back steps
        // back one.
        viewFlipper.showNext();

        if (null != overlayBitmap) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Scales the source to the screen width. For example, a 2160x1440 source on a
            // 1080-pixel-wide screen gives a scale of 0.5 and a height of 720, so parentLayout
            // becomes 1080x720, centred.
            float newScaleValue = getScaleForWidth(sourceBitmap.getWidth());

            int newHeight = (int) ((float) sourceBitmap.getHeight() * newScaleValue);
            displayHeight = newHeight;

            int newWidth = displayMetrics.widthPixels;
            String.valueOf(newWidth + " " + newHeight + " 5");

            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(newWidth, displayHeight);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            parentLayout.setLayoutParams(imageParams);

            // For portrait sources, after 500 ms of layout the width is refitted from
            // parentLayout's laid-out height, while the height stays at newHeight. For example, a
            // 1000x2000 source on a 1080 screen gives a newHeight of 2160. If the layout ends up
            // 1800 tall, the scale is 0.9 and the width 900.
            if (sourceBitmap.getWidth() < sourceBitmap.getHeight()) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    float newScaleValue1 = ((float) parentLayout.getHeight()) / ((float) sourceBitmap.getHeight());
                    int newWidth1 = (int) (newScaleValue1 * ((float) sourceBitmap.getWidth()));
                    String.valueOf(
                            sourceBitmap.getHeight() + "  newScaleValue: " + newScaleValue1 + "    " + newWidth1 + "   " + newHeight);

                    displayHeight = newHeight;
                    RelativeLayout.LayoutParams imageParams1 = new RelativeLayout.LayoutParams(newWidth1, newHeight);
                    imageParams1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    parentLayout.setLayoutParams(imageParams1);
                }, 500);
            }

            // The source preview is added first, so it sits under every layer added later.
            addPreviewView(sourceBitmap);
        } else {
            // Without an overlay bitmap the dialog shows a toast and dismisses itself.
            Toast.makeText(hostContext, "Portrait photos cannot be separated", Toast.LENGTH_LONG)
                    .show();
            dismissAllowingStateLoss();
        }

        // After 700 ms this loads the first list, marks a result as pending and applies item 1, so
        // closing right away still delivers a capture. contentAdapter is created just below,
        // before the runnable can run, so notifyDataSetChanged finds it.
        if (null != overlayBitmap && firstLaunch) {
            handler.postDelayed(() -> {
                backgroundItems.clear();
                new SpiralItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                resultSent = false;
                changeBackground(1);
                firstLaunch = false;
            }, 700);
        }

        contentAdapter = new ContentAdapter(backgroundItems, getActivity());
        contentRecycler.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));
        contentRecycler.setAdapter(contentAdapter);
        contentAdapter.setListener(this);
        // Read only here, so a purchase made while the dialog is open takes effect on the next
        // view creation.
        adsRemoved = PrefsManager.isRemoveAd();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (null != dialog) {
            // Stretches the dialog window over the whole screen on a black background every time
            // it starts.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
            ColorDrawable drawable = new ColorDrawable(Color.BLACK);
            dialog.getWindow().setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // Clears the no-touch flag setLoading may have left on the host activity's window, so
            // the host is not left unresponsive if the dialog closes mid-download.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Returns screen width divided by realWidth as a float. For example, 1080 / 2160 = 0.5. A
     * realWidth of 0 gives Infinity instead of throwing.
     */
    public float getScaleForWidth(int realWidth) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        String.valueOf(width + "             " + realWidth);
        return ((float) width) / (float) realWidth;
    }

    /**
     * Records the position, empties parentLayout, re-adds the preview and then the photo layers
     * for the chosen item. The three branches differ only in the save icon: the crown appears only
     * when ads are not removed and the position is above 9. An index outside the list throws
     * inside the try, which sets resultSent back to true so no capture is sent, and hides the
     * loading view.
     */
    public final void changeBackground(int position) {
        try {
            String.valueOf(("changeBackground:  position" + position));
            this.currentPosition = position;
            if (!adsRemoved) {
                if (position > 9) {
                    // Drawing cache is on only while the children are replaced.
                    parentLayout.setDrawingCacheEnabled(true);
                    parentLayout.removeAllViews();
                    addPreviewView(sourceBitmap);
                    addPhotoLayers(backgroundItems.get(position)
                                    .getFrame(), overlayBitmap, backgroundItems.get(position)
                                    .getShape(), sourceBitmap);
                    parentLayout.setDrawingCacheEnabled(false);
                    saveButton.setImageResource(R.drawable.ic_crown_row);
                } else {
                    parentLayout.setDrawingCacheEnabled(true);
                    parentLayout.removeAllViews();
                    addPreviewView(sourceBitmap);
                    addPhotoLayers(backgroundItems.get(position)
                                    .getFrame(), overlayBitmap, backgroundItems.get(position)
                                    .getShape(), sourceBitmap);
                    parentLayout.setDrawingCacheEnabled(false);
                    saveButton.setImageResource(R.drawable.yes);
                }
            } else {
                parentLayout.setDrawingCacheEnabled(true);
                parentLayout.removeAllViews();
                addPreviewView(sourceBitmap);
                addPhotoLayers(backgroundItems.get(position)
                                .getFrame(), overlayBitmap, backgroundItems.get(position)
                                .getShape(), sourceBitmap);
                parentLayout.setDrawingCacheEnabled(false);
                saveButton.setImageResource(R.drawable.yes);
            }

        } catch (Exception e) {
            resultSent = true;
            setLoading(false);
            String.valueOf(
                    ("changeBackground: ex = " + e.getMessage()));
        }
    }

    /**
     * Maps a group index from 0 to 10 to the loader that refills the shared list, then tells the
     * adapter. Any other index leaves the list unchanged. currentPosition is not reset here.
     */
    public final void loadDataSet(int position) {
        switch (position) {
            case 0:
                backgroundItems.clear();
                new SpiralItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 1:
                backgroundItems.clear();
                new ShapeItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 2:
                backgroundItems.clear();
                new PatternItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 3:
                backgroundItems.clear();
                new OverlayItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 4:
                backgroundItems.clear();
                new BackgroundItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 5:
                backgroundItems.clear();
                new FrameItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 6:
                backgroundItems.clear();
                new MaskItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 7:
                backgroundItems.clear();
                new TextureItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 8:
                backgroundItems.clear();
                new BorderItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 9:
                backgroundItems.clear();
                new IconItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            case 10:
                backgroundItems.clear();
                new StickerItemLoader(backgroundItems, hostContext);
                contentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public final void bindViews(View v) {
        parentLayout = v.findViewById(R.id.parent_layout);
        // A new preview view is made for each view creation. It is added to parentLayout only
        // through addPreviewView.
        previewView = new ImageView(hostContext);
        groupRecycler = v.findViewById(R.id.spiral_group);
        contentRecycler = v.findViewById(R.id.spiral_content);
        closeButton = v.findViewById(R.id.img_close_group);
        saveButton = v.findViewById(R.id.img_save_group);
        saveButton.setImageResource(R.drawable.yes);
        viewFlipper = v.findViewById(R.id.view_flipper);
        // The flipper's in and out animations apply to every showNext and showPrevious.
        Animation in = AnimationUtils.loadAnimation(hostContext, R.anim.in_from_button);
        viewFlipper.setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(hostContext, R.anim.out_from_bottom);
        viewFlipper.setOutAnimation(out);
        loadingView = v.findViewById(R.id.loadingView);
        // Hidden until addPhotoLayers starts a load.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onGroupSelected(int position) {
        atGroupList = false;
        closeButton.setImageResource(R.drawable.black_back);
        viewFlipper.showNext();
        loadDataSet(position);
    }

    /**
     * Assigns the static context and bitmaps before the fragment is shown, because onCreateView
     * reads them. The dialog is shown through InterstitialAdManager under a fixed tag.
     */
    public static SpiralDialog newInstance(@NonNull AppCompatActivity activity,
                                    Bitmap src,
                                    Bitmap backgroundBmp,
                                    ResultCallback callback) {
        SpiralDialog dialog = new SpiralDialog();
        hostContext = activity;
        sourceBitmap = src;
        overlayBitmap = backgroundBmp;
        dialog.setCallback(callback);
        InterstitialAdManager.showDialogFragment(activity, activity.getSupportFragmentManager(), dialog,
                "SpiralDialog_TAG");
        return dialog;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns early if the views are not bound yet. Loading sets FLAG_NOT_TOUCHABLE on the host
     * activity's window and shows the overlay, and clearing reverses both. Failures such as a
     * detached fragment with no activity are caught and printed.
     */
    public void setLoading(boolean isLoading) {

        if (loadingView == null) return;
        try {
            if (isLoading) {
                getActivity().getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                getActivity().getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public void onContentSelected(int position) {
        resultSent = false;
        changeBackground(position);
    }

    /**
     * Adds three layers above the preview: the frame asset in overlayImageTouchView, the overlay
     * bitmap in frameImage, and the shape asset in shapeImageTouchView on top. Both assets load
     * asynchronously, so the views are added empty and filled later. Either load failing hides the
     * loading view.
     */
    public final void addPhotoLayers(String frame,
                                Bitmap overlay,
                                String shape,
                                Bitmap src) {
        setLoading(true);
        imageLoaded = false;

        // Same height formula as onCreateView. The width is parentLayout's current laid-out width.
        final float newScaleValue = getScaleForWidth(sourceBitmap.getWidth());
        final int newHeight = (int)((float)sourceBitmap.getHeight() * newScaleValue);

        ImageTouchView overlayImageTouchView = new ImageTouchView(hostContext, parentLayout.getWidth(), newHeight);
        // Touches on the top layer are forwarded to the bottom layer
        ImageTouchView.TouchListener touchListener = ev -> overlayImageTouchView.handleTouch(overlayImageTouchView, ev);
        ImageView frameImage = new ImageView(hostContext);
        ImageTouchView shapeImageTouchView = new ImageTouchView(hostContext, parentLayout.getWidth(), newHeight, touchListener);
        // Glide loads start only while the activity is alive. Otherwise the layers stay empty and
        // the overlay bitmap is still shown.
        if (PickerUtils.isActivityAlive(getActivity())) {

            // The request asks Glide for a 2000x2000 target size. Results with a side of 2000 or
            // more are passed through BitmapUtils.downScale before display.
            Glide.with(getActivity()).asBitmap().load(AssetUrls.getAssetUrl(frame))
                    .apply(new RequestOptions().override(2000,
                            2000)).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            super.onLoadFailed(placeholder);
                            setLoading(false);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {
                            if (Math.max(resource.getWidth(), resource.getHeight()) >= 2000) {
                                Bitmap downScaleBitmap = BitmapUtils.downScale(resource);
                                overlayImageTouchView.setImageBitmap(downScaleBitmap);
                            } else
                                overlayImageTouchView.setImageBitmap(resource);
                            // imageLoaded is reset at the start of each load. Once this load's
                            // shape has arrived, the frame's arrival also clears the loading view.
                            if (imageLoaded) {
                                setLoading(false);
                            }
                        }
                    });

            // The overlay bitmap is set at once, with no download.
            frameImage.setImageBitmap(overlay);
            Glide.with(getActivity()).asBitmap().load(AssetUrls.getAssetUrl(shape))
                    .apply(new RequestOptions().override(2000,
                            2000)).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            super.onLoadFailed(placeholder);
                            setLoading(false);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource,
                                         @Nullable Transition<? super Bitmap> transition) {
                            if (Math.max(resource.getWidth(), resource.getHeight()) >= 2000) {
                                Bitmap downScaleBitmap = BitmapUtils.downScale(resource);
                                shapeImageTouchView.setImageBitmap(downScaleBitmap);
                            } else
                                shapeImageTouchView.setImageBitmap(resource);
                            // Marks the shape as arrived so a later frame callback also hides the
                            // loading view.
                            imageLoaded = true;
                            setLoading(false);
                        }
                    });

        }

        // One params object serves all three layers. Add order sets stacking, so the shape view is
        // drawn on top.
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        shapeParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        parentLayout.addView(overlayImageTouchView, shapeParams);
        parentLayout.addView(frameImage, shapeParams);
        parentLayout.addView(shapeImageTouchView, shapeParams);
        parentLayout.invalidate();
    }

    /**
     * previewView must have no parent here, because addView throws IllegalStateException for a
     * child that already has one. changeBackground calls removeAllViews first for this reason.
     */
    public final void addPreviewView(Bitmap resource) {
        previewView.setImageBitmap(resource);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        parentLayout.addView(previewView, params);
    }

    /**
     * Implemented by the caller of newInstance to receive the composed bitmap.
     */
    public interface ResultCallback {
        void onResult(Bitmap bitmap);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap sized by its measured width and height. It
     * returns null for a null view or when drawing fails, for example when a 0x0 size makes
     * createBitmap throw IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap screenshot = null;
        try {
            if (view != null) {
                screenshot = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                view.draw(canvas);
            }
        } catch (Exception e) {
            String.valueOf(
                    ("Failed to capture screenshot because:" + e.getMessage()));
        }
        return screenshot;
    }

}
