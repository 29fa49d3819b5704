/*
 * Runs a full-screen dialog fragment that removes objects from a photo by sending the image and a
 * mask to an inpainting server and showing the image that comes back. In draw mode the user paints
 * the mask on a GraffitiView. In auto mode a segmentation request returns objects that become
 * selectable stickers, and the selected ones supply the mask. Pressing go composes the mask,
 * merges it with the earlier masks and starts the inpaint task; its callback appends the result to
 * bitmapHistory and records the removed objects in stepHistory. Undo and redo move historyIndex,
 * stepIndex and maskIndex together, so the shown image, the removed objects and the next merged
 * mask stay in step. Saving resizes the current history image to source size and hands it to the
 * registered callback, after an ad flow unless ads are removed.
 */
package com.obravia.tokuda.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.baseapp.fragment.BaseFragmentConnect;
import com.obravia.config.AppConfig;
import com.obravia.config.SessionCache;
import com.obravia.config.SettingsManager;
import com.obravia.connect.base.store.BitmapStore;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogQualityAds;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libs.ads.houseads.utils.HouseAdsUtils;
import com.obravia.sell.config.SellSettings;
import com.obravia.sell.removetemplate.DrawableSticker;
import com.obravia.sell.removetemplate.ImageSticker;
import com.obravia.sell.removetemplate.StickerView2;
import com.obravia.tokuda.data.Dalrezo_GetSegmentation;
import com.obravia.tokuda.data.Dalrezo_InpaintAsyn;
import com.obravia.tokuda.listener.OnClick;
import com.obravia.tokuda.model.Dalrezo_ObjectResult;
import com.obravia.tokuda.model.Dalrezo_ObjectSticker;
import com.obravia.tokuda.model.Result;
import com.imagevideostudio.photoeditor.R;
import com.imagevideostudio.photoeditor.view.graffiti.GraffitiView;

import java.util.ArrayList;
import java.util.HashMap;

public class RemoveProjectNew extends BaseFragmentConnect implements View.OnClickListener, View.OnTouchListener, OnClick, Dalrezo_GetSegmentation.GetBitmapSketchCallBack, Dalrezo_InpaintAsyn.GetBitmapInpaintCallback {
    public static final String TAG = "RemoveProjectNew33";
    public static RemoveProjectNew instance;
    /**
     * Static, so the value outlives any one instance; onCreate sets it back to true for each new
     * fragment.
     */
    public static boolean isDrawMode = true;
    public ImageView cancelButton;
    public ImageView saveButton;
    /**
     * Objects returned by the last successful segmentation, in server order.
     */
    public ArrayList<Result> results = new ArrayList<>();
    /**
     * Inpainted images in edit order; index 0 is the starting image and historyIndex points at the
     * one shown. Entries after historyIndex form the redo tail, which is dropped when a new
     * inpaint result arrives.
     */
    public ArrayList<Bitmap> bitmapHistory = new ArrayList<>();
    public int historyIndex = 0;
    /**
     * Sent to the object list as the auto-select flag; set true when a primary-class sticker is
     * tapped and false for any other class.
     */
    public boolean autoSelectAll = true;
    /**
     * One entry per segmented object; entry i is also stickerView.stickers at index i + 2, after
     * the background and photo stickers.
     */
    public ArrayList<Dalrezo_ObjectSticker> objectStickers = new ArrayList<>();
    /**
     * Objects picked for the next removal; cleared after each inpaint result. Their masks form the
     * auto-mode part of the mask.
     */
    public ArrayList<Dalrezo_ObjectSticker> selectedStickers = new ArrayList<>();
    public ObjectFragment objectFragment;
    public int screenWidth = 0;
    /**
     * One list per inpaint, holding the objectStickers indexes removed by it. Undo restores the
     * objects of the last applied step and redo marks the next step's objects removed again.
     */
    public ArrayList<ArrayList<Integer>> stepHistory = new ArrayList<>();
    public SeekBar paintSizeSeekBar;
    public LinearLayout compareLayout;
    /**
     * True until the first segmentation succeeds; while it is true, entering auto mode runs
     * segmentation instead of reusing the objects already found.
     */
    public boolean isNewSession = true;
    public TextView numberText;
    public View rootView;
    public Bitmap displayBitmap;
    public GraffitiView graffitiView;
    public Bitmap sourceBitmap;
    public DrawableSticker currentSticker;
    public StickerView2 stickerView;
    public RelativeLayout stickerViewContainer;
    public DisplayMetrics displayMetrics;
    public ImageView eraseImage;
    public LinearLayout eraseLayout;
    public RelativeLayout loadingView2;
    public LinearLayout paintLayout;
    public LinearLayout backPaintLayout;
    public ImageView undoButton;
    public ImageView redoButton;
    public LinearLayout drawLayout;
    public ImageView paintImage;
    public LinearLayout autoLayout;
    public ImageView removeTextButton;
    public Context appContext;
    public Activity activity;
    public RelativeLayout stickerLayout;
    public TextView goButton;
    public Dialog discardDialog;
    public Dialog acceptDialog;
    public Bitmap baseBitmap;
    public ClickGetImageSaveCallBack callback;
    /**
     * Holds the screen-sized background under KEY_BACKGROUND and the scaled photo under
     * KEY_DISPLAY_BITMAP; getOffsetX reads the latter.
     */
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    public String imagePath = "";
    public RelativeLayout aiViewLayout;
    public LinearLayout seekbarLayout;
    public Bitmap currentBitmap;
    public FrameLayout frHome;
    /**
     * Second history, with sizeHistory as its logical length; entries past sizeHistory are
     * recycled by deleteIfError when a new entry is added.
     */
    public ArrayList<Bitmap> arrHistory = new ArrayList<>();
    public int sizeHistory;
    public Bitmap inpaintedBitmap;
    /**
     * Masks sent to the server, one per inpaint, at source size. maskIndex is the last one still
     * in effect and is -1 when there is none; undo and redo move it so the next request merges
     * only the masks that are applied.
     */
    public ArrayList<Bitmap> maskList = new ArrayList<>();
    public int maskIndex = -1;
    /**
     * Number of stepHistory entries currently applied.
     */
    public int stepIndex = 0;

    /**
     * Main-looper handler, so pollTask runs on the UI thread where it reads and changes views.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Chooses what pollTask does: TASK_INPAINT is set by the go button and TASK_SEGMENTATION by
     * postFileServer.
     */
    public String taskType = "";

    // Runs the pending server task (inpaint or segmentation) once on the main thread
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // The repost is queued first and removed at the end, so a normal run executes the body
            // once. When composeOutput returns null, the early return leaves the repost queued and
            // the body runs again every 300 ms until a mask can be built.
            mainHandler.postDelayed(this, 300L);
            if (taskType.equals(AppConfig.TASK_INPAINT)) {

                // In draw mode the mask comes at view size and in auto mode at source size; either
                // way it is stretched to source size so it lines up with the saved image file.
                Bitmap convertedBitmap = composeOutput();
                if (convertedBitmap == null) return;
                convertedBitmap = Bitmap.createScaledBitmap(convertedBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);

                postMaskServer(convertedBitmap);
                // Object stickers go fully transparent so the selection highlights no longer cover
                // the image while the request runs.
                hideStickerViews();
                if (isDrawMode) {
                    // Replaces the painted layer with an empty bitmap of the view-scaled size,
                    // wiping the strokes that were just sent.
                    graffitiView.setGraffitiBitmap(Bitmap.createBitmap(scaleBitmapToView(sourceBitmap).getWidth(), scaleBitmapToView(sourceBitmap).getHeight(), sourceBitmap.getConfig()));
                }
            } else if (taskType.equals(AppConfig.TASK_SEGMENTATION)) {
                // A path shorter than five characters counts as unset; the source is then written
                // to a file first so the segmentation task has a file to work from.
                if (TextUtils.isEmpty(imagePath) || imagePath.length() < 5) {
                    imagePath = AppConfig.saveBitmapToFile(requireContext(), sourceBitmap);
                }
                new Dalrezo_GetSegmentation(RemoveProjectNew.this, requireContext())
                        .execute(imagePath);
            }
            mainHandler.removeCallbacks(this);
        }
    };

    /**
     * Public no-argument constructor, which Android needs to recreate a fragment; an instance made
     * this way has no source bitmap or context.
     */
    public RemoveProjectNew() {
    }

    /**
     * Measures the screen, caches a screen-sized bitmap from createColorBitmap under
     * KEY_BACKGROUND and caches the display-scaled photo. baseBitmap, the latest edited image, is
     * preferred over the source and also becomes currentBitmap, so auto mode shows edits made in
     * draw mode. Must run before loadSourceSticker, which reads both cached values.
     */
    public final void initDisplayMetrics() {
        displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        Bitmap blank = AppConfig.createColorBitmap(0, displayMetrics.widthPixels, screenHeight);
        bitmapCache.put(AppConfig.KEY_BACKGROUND, blank);
        if (null != baseBitmap) {
            displayBitmap = scaleToDisplay(baseBitmap);
            currentBitmap = baseBitmap;
        } else {
            displayBitmap = scaleToDisplay(sourceBitmap);
        }
        bitmapCache.put(AppConfig.KEY_DISPLAY_BITMAP, displayBitmap);
        stickerView.invalidate();
    }

    /**
     * Paired with the unregisterReceiver call in onDestroyView; both run once per view creation.
     */
    public final void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.ACTION_SELECTION_CHANGED);
        filter.addAction(AppConfig.ACTION_ENABLE_REMOVE);
        requireContext().registerReceiver(actionReceiver, filter);
    }

    /**
     * A selection change shows the go button only while at least one object is selected.
     * ACTION_ENABLE_REMOVE shows it regardless and, in draw mode, also enables undo.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (intentAction.equals(AppConfig.ACTION_SELECTION_CHANGED)) {
                if (selectedStickers.size() != 0) {
                    goButton.setVisibility(View.VISIBLE);
                } else {
                    goButton.setVisibility(View.GONE);
                }
            } else if (intentAction.equals(AppConfig.ACTION_ENABLE_REMOVE)) {
                if (isDrawMode) {
                    undoButton.setAlpha(1f);
                    undoButton.setEnabled(true);
                }
                goButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Builds, without showing it, the no-connection notice used by the go and auto buttons. The
     * layout's confirm button is hidden and its cancel button is restyled as the single OK button,
     * which only dismisses.
     */
    public final void createAcceptDialog() {
        Window window;
        WindowManager.LayoutParams wlp;
        acceptDialog = new Dialog(activity);
        acceptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = acceptDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        acceptDialog.setCancelable(false);
        acceptDialog.setContentView(R.layout.dalrezo_custom_accept_dialog);

        // Copies the current window attributes so that only width and height change, giving a
        // full-width dialog that wraps its content.
        wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(acceptDialog.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        acceptDialog.getWindow().setAttributes(wlp);

        TextView title = acceptDialog.findViewById(R.id.title);
        TextView des = acceptDialog.findViewById(R.id.des);
        AppCompatButton okButton = acceptDialog.findViewById(R.id.btn_ok);
        AppCompatButton cancelButton = acceptDialog.findViewById(R.id.btn_cancel);
        des.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        cancelButton.setBackgroundResource(R.drawable.dalrezo_bg_btn_ok);
        cancelButton.setText(getResources().getString(R.string.txt_ok));
        title.setText(getResources().getString(R.string.txt_check_internet));
        cancelButton.setOnClickListener(v -> acceptDialog.dismiss());
    }

    /**
     * Builds the discard confirmation shown by the back-paint button; confirming wipes all
     * histories through resetEditing before the dialog closes.
     */
    public final void createDiscardDialog() {
        Window window;
        WindowManager.LayoutParams wlp;
        discardDialog = new Dialog(activity);
        discardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = discardDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        discardDialog.setCancelable(false);
        discardDialog.setContentView(R.layout.dalrezo_custom_accept_dialog);

        wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(discardDialog.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        discardDialog.getWindow().setAttributes(wlp);

        TextView title = discardDialog.findViewById(R.id.title);
        TextView des = discardDialog.findViewById(R.id.des);
        AppCompatButton okButton = discardDialog.findViewById(R.id.btn_ok);
        AppCompatButton cancelButton = discardDialog.findViewById(R.id.btn_cancel);
        title.setText(getResources().getString(R.string.txt_discard_change_title));
        des.setText(getResources().getString(R.string.txt_discard_change_des));
        okButton.setOnClickListener(v -> {
            resetEditing();
            discardDialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> discardDialog.dismiss());
    }

    /**
     * Output is the image shown, after any undo or redo, returned at source size.
     */
    public final void saveImage() {
        showLoading();
        // resizeBitmap brings the history entry to the source dimensions before savebitmap
        // delivers it and closes the dialog.
        savebitmap(AppConfig.resizeBitmap(bitmapHistory.get(historyIndex), sourceBitmap.getWidth(), sourceBitmap.getHeight()));
    }

    /**
     * Places every object sticker, index 2 onward, at the photo's offset plus its box origin times
     * the current scale. For example offsets (0, 530), box (100, 50) and scale 0.54 put it at (54,
     * 557). Also clears canExit, so closing afterwards asks about saving.
     */
    public final void repositionStickers() {
        canExit = false;
        // The scale is read once, but getOffsetX and getOffsetY are recomputed for each sticker,
        // and getOffsetX can call scaleToDisplay for portrait images.
        float ratioScale = getScale();
        for (int i = 2; i < stickerView.stickers.size(); i++) {
            float px = getOffsetX();
            float py = getOffsetY();
            float sx = stickerView.stickers.get(i).getBoxX();
            float sy = stickerView.stickers.get(i).getBoxY();
            px = px + sx * ratioScale;
            py = py + sy * ratioScale;
            stickerView.stickers.get(i).getMatrix().setTranslate(px, py);
            stickerView.invalidate();
        }
    }

    /**
     * Saves the auto-mode selection as a source-size mask before leaving auto mode;
     * switchToDrawMode then copies it into the paint layer.
     */
    public final void captureMask() {
        stickerMask = composeOutput();

        if (selectedStickers.size() != 0) {
            goButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only alpha changes; the stickers stay in the list, so the layout of objectStickers entry i
     * at sticker index i + 2 still holds.
     */
    public final void hideStickerViews() {
        for (int i = 2; i < stickerView.stickers.size(); i++) {
            stickerView.stickers.get(i).getDrawable().setAlpha(0);
        }
    }

    /**
     * Source-size mask of the auto selection captured by captureMask; null until the first switch
     * from auto mode to draw mode.
     */
    public Bitmap stickerMask;

    /**
     * Does nothing when already in auto mode. The first call runs segmentation through
     * enterAutoMode; later calls show baseBitmap as the photo sticker and reuse the objects
     * already found.
     */
    public final void switchToAutoMode() {
        if (!isDrawMode) {
            return;
        }
        if (isNewSession) {
            enterAutoMode();
            return;
        }
        currentBitmap = baseBitmap;
        isDrawMode = false;
        frHome.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.VISIBLE);
        drawLayout.setBackgroundResource(R.drawable.dalrezo_bg_draw_auto_feature_unselect);
        autoLayout.setBackgroundResource(R.drawable.dalrezo_bg_draw_auto_feature);

        hideLoading();

        removeTextButton.setVisibility(View.VISIBLE);
        aiViewLayout.setVisibility(View.VISIBLE);
        seekbarLayout.setVisibility(View.GONE);
        bitmapCache.remove(AppConfig.KEY_DISPLAY_BITMAP);

        // Falls back to the source when baseBitmap, just copied into currentBitmap, is null.
        Bitmap scaledBitmap;
        if (currentBitmap != null) {
            scaledBitmap = scaleToDisplay(currentBitmap);
        } else {
            scaledBitmap = scaleToDisplay(sourceBitmap);
        }
        // The cache keeps the displayBitmap field, not the image rescaled above, so getOffsetX
        // measures from the bitmap set when auto mode was first entered.
        bitmapCache.put(AppConfig.KEY_DISPLAY_BITMAP, displayBitmap);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
        ImageSticker sticker = new ImageSticker(drawable, drawable);
        sticker.setHidden(false);
        // Centres the photo horizontally in a screen-wide view; the vertical inset comes from
        // getOffsetY.
        float offsetX = (screenWidth - sticker.getWidth()) / 2;
        float offsetY = getOffsetY();
        stickerView.replaceSticker(sticker, true, 1, offsetX, offsetY);
        stickerView.invalidate();
    }

    /**
     * Resets the stored pen mode to paint whenever the view is created.
     */
    public final void updateSettingFlag() {
        SettingsManager.getInstance(requireContext()).setPenMode(AppConfig.PEN_MODE_PAINT);
    }

    /**
     * Moves to draw mode, carrying over both the latest edited image and any objects selected in
     * auto mode. arrHistory restarts with that image as its only entry, matching sizeHistory = 1.
     * Exceptions are caught and only printed, so the steps after a failing one are skipped.
     */
    public final void switchToDrawMode() {
        try {
            arrHistory.clear();
            if (currentBitmap != null) {
                arrHistory.add(currentBitmap);
                baseBitmap = currentBitmap;
                Bitmap inputBitmap = scaleBitmapToView(currentBitmap);
                graffitiView.clearPaths();
                graffitiView.setBmp(inputBitmap);
            } else {
                arrHistory.add(sourceBitmap);
            }

            sizeHistory = 1;
            isDrawMode = true;
            frHome.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.GONE);
            autoLayout.setBackgroundResource(R.drawable.dalrezo_bg_draw_auto_feature_unselect);
            drawLayout.setBackgroundResource(R.drawable.dalrezo_bg_draw_auto_feature);
            removeTextButton.setVisibility(View.GONE);
            aiViewLayout.setVisibility(View.GONE);
            seekbarLayout.setVisibility(View.VISIBLE);

            if (stickerMask != null) {
                // The selection mask is drawn onto a fresh bitmap of its own size through
                // combineBitmaps, then scaled to the view so it matches the paint layer's size
                // before GraffitiView receives it.
                Bitmap scaledMask = Bitmap.createBitmap(stickerMask.getWidth(), stickerMask.getHeight(), stickerMask.getConfig());
                scaledMask = AppConfig.combineBitmaps(scaledMask, stickerMask);
                scaledMask = scaleBitmapToView(scaledMask);
                graffitiView.setBitmapMaskFromStickerView(scaledMask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to keep edits before leaving. Cancel discards the stickers and closes after the
     * ad; save goes through saveImage without the ad choice that onSaveRequested offers.
     */
    public final void showSavePhotoDialog() {
        Dalrezo_PhotoDialogSavePhoto dialogSavePhoto = new Dalrezo_PhotoDialogSavePhoto(getContext());
        dialogSavePhoto.setListener(new Dalrezo_PhotoDialogSavePhoto.SavePhotoListener() {
            @Override
            public void clickCancelSaveDialog() {
                stickerView.clearStickers();
                dismissWithAd();
            }

            @Override
            public void clickSave() {
                saveImage();
            }
        });
        FragmentUtils.showDialog(getActivity().getSupportFragmentManager(), dialogSavePhoto, "DialogSavePhoto");
    }

    /**
     * True while nothing is unsaved; cleared by go, paint, erase, undo, redo and
     * repositionStickers, and set again after a save. The save and close buttons and the back
     * press branch on it.
     */
    public boolean canExit = true;
    /**
     * Set by rewardListener when the user earns a reward; reset before each ad flow and after
     * saving.
     */
    public boolean rewardEarned = false;
    /**
     * True while a save waits on an ad; whichever callback sees it first clears it and saves, so
     * one request leads to one save.
     */
    public boolean pendingAd = false;

    /**
     * Logs an analytics event whose name joins the reward prefix and this class's name.
     */
    public OnUserEarnedRewardListener rewardListener = item -> {
        rewardEarned = true;
        FirebaseAnalytics.getInstance(getActivity()).logEvent(AppConstants.EVENT_REWARD_PREFIX + RemoveProjectNew.class.getName(), null);
    };

    /**
     * Saves at once when ads are removed. Otherwise it sets pendingAd and offers a choice: a
     * normal save shows an interstitial and saves when it closes, while the reward choice shows a
     * rewarded ad and leaves the save to the callback given to RewardAdManager.init in
     * onCreateView, which saves when pendingAd is set.
     */
    public final void onSaveRequested() {
        if (PrefsManager.isRemoveAd()) {
            saveImage();
        } else {
            rewardEarned = false;
            pendingAd = true;
            MakeDialogQualityAds dialogAds = new MakeDialogQualityAds(getActivity());
            dialogAds.setListener(new MakeDialogQualityAds.QualityListener() {
                @Override
                public void clickSaveNormal() {
                    InterstitialAdManager.showSplashWithCallback(getActivity(), new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdShowed() {
                        }

                        @Override
                        public void onAdClosed() {
                            if (pendingAd) {
                                pendingAd = false;
                                rewardEarned = false;
                                saveImage();
                            }
                        }
                    });
                }

                @Override
                public void clickShowReward(boolean isEdited) {
                    // isEdited picks between a rewarded ad and a rewarded interstitial; both
                    // report to rewardListener.
                    if (isEdited) {
                        RewardAdManager.getInstance().showRewardedAd(activity, rewardListener);
                    } else {
                        RewardAdManager.getInstance().showRewardedInterstitialAd(activity, rewardListener);
                    }
                }
            });
            dialogAds.show(getParentFragmentManager(), MakeDialogQualityAds.TAG);
        }
    }

    /**
     * Appends a copy of baseBitmap to arrHistory after trimming entries beyond the new logical
     * size. E.g. with arrHistory [a, b, c] and sizeHistory 1, sizeHistory becomes 2, c is recycled
     * and removed, and the copy lands at index 2. On the first call, from bindViews, the list is
     * empty, so the copy of the source becomes its only entry.
     */
    public final void addHistory(int flag) {
        try {
            sizeHistory++;
            deleteIfError(sizeHistory);
            arrHistory.add(baseBitmap.copy(baseBitmap.getConfig(), true));
        } catch (OutOfMemoryError e) {
            arrHistory.get(1).recycle();
            arrHistory.remove(1);
            arrHistory.add(sourceBitmap.copy(sourceBitmap.getConfig(), true));
        }
    }

    /**
     * Removes at index size repeatedly, so later entries shift down until exactly size remain.
     * Each removed bitmap is recycled first, so nothing else may still draw it.
     */
    public final void deleteIfError(int size) {
        while (size < arrHistory.size()) {
            arrHistory.get(size).recycle();
            arrHistory.remove(size);
        }
    }

    /**
     * Called by redoHistory after historyIndex has been incremented. In auto mode it reapplies
     * step stepIndex - 1, marking its objects removed and broadcasting ACTION_UPDATE_OBJECTS. In
     * draw mode stepIndex trails historyIndex by one at this point, e.g. historyIndex 1 and
     * stepIndex 0, so step 0 is reapplied and stepIndex catches up. The image returned is clamped
     * to the last entry.
     */
    public final Bitmap getBitmapRedo() {
        if (!isDrawMode) {
            if (stepIndex <= stepHistory.size()) {
                ArrayList<Integer> arrindexDelete = stepHistory.get(stepIndex - 1);
                for (int i = 0; i < arrindexDelete.size(); i++) {
                    updateStickerDeleted(arrindexDelete.get(i), true, objectStickers);
                    updateObjectState(arrindexDelete.get(i), true, true);
                }
                requireContext().sendBroadcast(new Intent(AppConfig.ACTION_UPDATE_OBJECTS));
            }
        } else {
            if (historyIndex == stepIndex + 1) {
                if (stepIndex + 1 <= stepHistory.size()) {
                    ArrayList<Integer> arrindexDelete = stepHistory.get(stepIndex);
                    for (int i = 0; i < arrindexDelete.size(); i++) {
                        updateStickerDeleted(arrindexDelete.get(i), true, objectStickers);
                        updateObjectState(arrindexDelete.get(i), true, true);
                    }
                    stepIndex++;
                }
            }
        }

        if (historyIndex >= bitmapHistory.size()) {
            return bitmapHistory.get(bitmapHistory.size() - 1);
        }
        return bitmapHistory.get(historyIndex);
    }

    /**
     * Keeps originalBitmap only where maskBitmap has alpha, since DST_IN multiplies the existing
     * pixels by the mask's alpha. In composeOutput the original is a white canvas and the mask is
     * the painted layer, so the result is white on each painted pixel and transparent elsewhere.
     */
    public final Bitmap getBitmapSky(Bitmap originalBitmap, Bitmap maskBitmap) {
        Paint paint = new Paint();
        Bitmap bitmapStamped = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas stampCanvas = new Canvas(bitmapStamped);
        stampCanvas.drawBitmap(originalBitmap, 0f, 0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        stampCanvas.drawBitmap(maskBitmap, 0f, 0f, paint);
        return bitmapStamped;
    }

    /**
     * Builds a white-on-transparent mask of the given objects at originalBitmap's size; only the
     * size of originalBitmap is used, not its pixels.
     */
    public final Bitmap getBitmapSkySticker(Bitmap originalBitmap, ArrayList<Dalrezo_ObjectSticker> oldStickers) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmapStamped = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas stampCanvas = new Canvas(bitmapStamped);
        for (int i = 0; i < oldStickers.size(); i++) {
            float px = oldStickers.get(i).getObjectResult().getResult().getBox().xmin;
            float py = oldStickers.get(i).getObjectResult().getResult().getBox().ymin;
            // Masks were scaled by getScale when built; they go back to the object's own size in
            // source pixels, drawn at the box origin.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(oldStickers.get(i).getMask(), oldStickers.get(i).getObjectResult().getBitmapMask().getWidth(), oldStickers.get(i).getObjectResult().getBitmapMask().getHeight(), false);
            stampCanvas.drawBitmap(scaledBitmap, px, py, paint);
        }

        // Turn every drawn pixel opaque white
        int pixelCount = bitmapStamped.getHeight() * bitmapStamped.getWidth();
        int[] pixels = new int[pixelCount];
        bitmapStamped.getPixels(pixels, 0, bitmapStamped.getWidth(), 0, 0, bitmapStamped.getWidth(), bitmapStamped.getHeight());
        // A pixel counts as drawn when any channel is non-zero, so faint anti-aliased edges also
        // become full white and the mask covers the whole drawn area.
        for (int i = 0; i < pixelCount; i++) {
            if (pixels[i] != 0) {
                pixels[i] = Color.WHITE;
            }
        }
        bitmapStamped.setPixels(pixels, 0, bitmapStamped.getWidth(), 0, 0, bitmapStamped.getWidth(), bitmapStamped.getHeight());
        return bitmapStamped;
    }

    /**
     * Called by undoHistory after historyIndex has been decremented, and returns null only when
     * the entry at historyIndex is null. In auto mode it restores the objects of step stepIndex,
     * the step just undone. In draw mode, e.g. historyIndex 0 and stepIndex 1, step 0's objects
     * come back and stepIndex drops to 0.
     */
    public final Bitmap getBitmapUndo() {
        if (bitmapHistory.get(historyIndex) != null) {
            if (!isDrawMode) {
                if (stepIndex >= 0) {
                    ArrayList<Integer> arrindexDelete = stepHistory.get(stepIndex);
                    for (int i = 0; i < arrindexDelete.size(); i++) {
                        updateStickerDeleted(arrindexDelete.get(i), false, objectStickers);
                        updateObjectState(arrindexDelete.get(i), false, true);
                    }
                }
                requireContext().sendBroadcast(new Intent(AppConfig.ACTION_UPDATE_OBJECTS));
            } else {
                if (historyIndex == stepIndex - 1) {
                    if (stepIndex - 1 >= 0) {
                        ArrayList<Integer> arrindexDelete = stepHistory.get(stepIndex - 1);
                        for (int i = 0; i < arrindexDelete.size(); i++) {
                            updateStickerDeleted(arrindexDelete.get(i), false, objectStickers);
                            updateObjectState(arrindexDelete.get(i), false, true);
                        }
                        stepIndex--;
                    }
                }
            }

            if (historyIndex >= 0 && historyIndex <= bitmapHistory.size() - 1) {
                return (bitmapHistory.get(historyIndex));
            } else {
                return (bitmapHistory.get(0));
            }
        } else {
            return null;
        }
    }

    /**
     * Hides the loading view and shows a short failure toast; no history is changed here.
     */
    @Override
    public void inpaintFail() {
        hideLoading();
        Toast.makeText(requireContext(), getResources().getString(R.string.txt_get_bitmap_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles a finished inpaint. base64 holds the result image, and a non-empty path replaces
     * imagePath, so later requests send that path. The result becomes the newest history entry
     * after the redo tail is dropped, then the selected objects are recorded as one removal step.
     */
    @Override
    public void inpaintSucess(String base64, String path) {
        if (!TextUtils.isEmpty(path)) {
            imagePath = path;
        }
        String message = "inpaintSucess: " + path;
        Bitmap bitmapSuccess = AppConfig.stringToBitmap(base64);
        inpaintedBitmap = bitmapSuccess;

        if (isDrawMode) {
            // Drops redo entries by removing from the end until historyIndex is the last index,
            // e.g. size 4 and index 1 removes two entries.
            if (bitmapHistory.size() > 0) {
                if (historyIndex != bitmapHistory.size() - 1) {
                    while (historyIndex != bitmapHistory.size() - 1) {
                        if (bitmapHistory.size() - 1 >= 0) {
                            bitmapHistory.remove(bitmapHistory.size() - 1);
                        }
                    }
                }
            }
            bitmapHistory.add(bitmapSuccess);
            historyIndex = bitmapHistory.size() - 1;
            updateHistoryButtons();

            // arrHistory gets a copy stretched to source size, while bitmapHistory keeps the
            // result as decoded.
            Bitmap scaledSuccess = Bitmap.createScaledBitmap(bitmapSuccess, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            arrHistory.add(scaledSuccess);

            sizeHistory++;
            // baseBitmap is the image later masks are painted over and the one auto mode starts
            // from.
            baseBitmap = bitmapSuccess;

            graffitiView.clearPaths();
            graffitiView.setBmp(scaleBitmapToView(bitmapSuccess));
        } else {//auto mode
            if (bitmapHistory.size() > 0) {
                if (historyIndex != bitmapHistory.size() - 1) {
                    while (historyIndex != bitmapHistory.size() - 1) {
                        if (bitmapHistory.size() - 1 >= 0) {
                            bitmapHistory.remove(bitmapHistory.size() - 1);
                        }
                    }
                }
            }
            // Steps past stepIndex are dropped along with the bitmap redo tail, so both histories
            // stay the same length ahead of the cursor.
            if (stepHistory.size() > 0) {
                if (stepIndex != stepHistory.size()) {
                    while (stepIndex != stepHistory.size()) {
                        if (stepHistory.size() - 1 >= 0) {
                            stepHistory.remove(stepHistory.size() - 1);
                        }
                    }
                }
            }

            bitmapHistory.add(bitmapSuccess);
            historyIndex = bitmapHistory.size() - 1;

            currentBitmap = bitmapSuccess;

            Bitmap scaledBitmap = scaleToDisplay(bitmapSuccess);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
            ImageSticker sticker = new ImageSticker(drawable, drawable);

            arrHistory.add(scaledBitmap);

            sizeHistory++;

            requireContext().sendBroadcast(new Intent(AppConfig.ACTION_UPDATE_OBJECTS));

            arrHistory.add(bitmapSuccess);

            // The photo sticker is swapped for the result and the object stickers are moved to
            // match its position.
            stickerView.replaceSticker(sticker, true, 1, getOffsetX(), getOffsetY());

            // A fresh result is always the newest entry, so redo is turned off; undo turns on once
            // an earlier image exists.
            redoButton.setAlpha(0.5f);
            redoButton.setEnabled(false);
            if (historyIndex > 0) {
                undoButton.setAlpha(1f);
                undoButton.setEnabled(true);
            }

            repositionStickers();
        }

        // Collects the objectStickers indexes of the selected objects as this inpaint's step and
        // marks each one removed, so its sticker stays hidden. E.g. selected objects 3 and 5 with
        // stepIndex 1 and stepHistory [[0]] give [[0], [3, 5]] and stepIndex 2.
        ArrayList<Integer> objectIndexes = new ArrayList<>();
        for (int i = 0; i < selectedStickers.size(); i++) {
            objectIndexes.add(objectStickers.indexOf(selectedStickers.get(i)));
            // With isClass false the index is a position in selectedStickers, which
            // updateObjectState maps to objectStickers.
            updateObjectState(i, true, false);
            updateStickerDeleted(i, true, selectedStickers);
        }

        // Steps past stepIndex are discarded before the new step is appended, which in draw mode
        // has not happened earlier.
        while (stepHistory.size() > stepIndex) {
            stepHistory.remove(stepHistory.size() - 1);
        }
        stepHistory.add(objectIndexes);
        selectedStickers.clear();
        stepIndex++;
        hideLoading();
    }

    /**
     * Stores the host activity used to build the two dialogs and to show rewarded ads.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Dispatches every button in the layout. Go and auto need a network connection and otherwise
     * show the no-connection dialog; save and close branch on canExit.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_go) {
            try {
                if (HouseAdsUtils.isNetworkAvailable(appContext)) {
                    canExit = false;
                    showLoading();
                    taskType = AppConfig.TASK_INPAINT;
                    // pollTask reads taskType when it runs, so the type must be set before
                    // posting.
                    mainHandler.post(pollTask);
                } else {
                    acceptDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.img_undo) {
            undo();
        } else if (id == R.id.img_redo) {
            redo();
        } else if (id == R.id.ll_paint) {
            // Choosing a pen counts as an edit, so closing will ask about saving.
            canExit = false;
            paintImage.setBackgroundResource(R.color.bg_draw);
            eraseImage.setBackgroundResource(R.color.transparent);
            graffitiView.setPen(GraffitiView.PenType.HAND);
            SettingsManager.getInstance(requireContext()).setPenMode(AppConfig.PEN_MODE_PAINT);
        } else if (id == R.id.ll_erase) {
            canExit = false;
            paintImage.setBackgroundResource(R.color.transparent);
            eraseImage.setBackgroundResource(R.color.bg_draw);
            graffitiView.setPen(GraffitiView.PenType.ERASER);
            // The eraser takes the seek bar's size straight away; the paint pen keeps the size
            // last applied.
            graffitiView.setPaintSize(paintSizeSeekBar.getProgress());
            SettingsManager.getInstance(requireContext()).setPenMode(AppConfig.PEN_MODE_ERASE);
            graffitiView.refreshDrawableState();
        } else if (id == R.id.img_save_project) {
            // With unsaved edits the save goes through the ad flow; with none it just closes.
            if (!canExit) {
                onSaveRequested();
            } else {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.img_cancel_remove_project) {
            // Closing with unsaved edits asks whether to save; otherwise the dialog closes after
            // an ad.
            if (canExit) {
                dismissWithAd();
            } else {
                showSavePhotoDialog();
            }
        } else if (id == R.id.ll_auto) {
            try {
                if (HouseAdsUtils.isNetworkAvailable(appContext)) {
                    switchToAutoMode();
                    // Runs right after the switch so the object stickers follow the new photo
                    // position.
                    repositionStickers();
                } else {
                    acceptDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ll_draw) {
            // Only acts from auto mode. The selection mask is captured before the mode flag
            // changes, since composeOutput branches on isDrawMode.
            if (!isDrawMode) {
                captureMask();
                switchToDrawMode();
            }
        } else if (id == R.id.show_ai_view) {
            showObjectFragment(1000, 1001);
        } else if (id == R.id.tv_remove_text) {
            // Toggles the stored remove-text setting; the button's alpha mirrors it, 1 for on and
            // 0.5 for off.
            if (SettingsManager.getInstance(requireContext()).isRemoveTextEnabled()) {
                SettingsManager.getInstance(requireContext()).setRemoveTextEnabled(false);
                removeTextButton.setAlpha(0.5f);
                Toast.makeText(requireContext(), requireContext().getResources().getString(R.string.txt_turn_off), Toast.LENGTH_SHORT).show();
            } else {
                SettingsManager.getInstance(requireContext()).setRemoveTextEnabled(true);
                removeTextButton.setAlpha(1f);
                Toast.makeText(requireContext(), requireContext().getResources().getString(R.string.txt_turn_on), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.ll_back_paint) {
            discardDialog.show();
        }
    }

    /**
     * Resets the static mode flag so every new instance opens in draw mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDrawMode = true;
    }

    /**
     * Back press follows the same rule as the close button: ask to save when edits exist,
     * otherwise close after an ad.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!canExit) {
                    showSavePhotoDialog();
                } else {
                    dismissWithAd();
                }
            }
        };
    }

    /**
     * Reuses the inflated root if the fragment kept it, but rebinds views, rebuilds both dialogs
     * and registers the receiver again on every call. The reward callback saves once per pending
     * request, whether or not a reward was earned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_remove_object_new, container, false);
        }
        registerActionReceiver();
        bindViews(rootView);
        initAlphaViewAndLoading(rootView);
        createDiscardDialog();
        createAcceptDialog();
        updateSettingFlag();
        RewardAdManager.getInstance().init(getActivity(), () -> {
            if (pendingAd) {
                pendingAd = false;
                if (rewardEarned) {
                    saveImage();
                } else {
                    saveImage();
                }
            }
        });
        return rootView;
    }

    /**
     * Removes the graffiti view from its container, clears the stickers and unregisters the
     * receiver registered in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (frHome != null) {
            frHome.removeAllViews();
        }
        redoButton.setAlpha(0.5f);
        redoButton.setAlpha(0.5f);
        stickerView.clearStickers();

        requireContext().unregisterReceiver(actionReceiver);
    }

    /**
     * Posts the seek bar sync so it runs after the runnable queued on the same container in
     * bindViews, which creates graffitiView once the container is laid out.
     */
    @Override
    public void onResume() {
        super.onResume();
        RelativeLayout relativeLayout = stickerViewContainer;

        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                paintSizeSeekBar.setProgress(graffitiView.getPaintSize());
            }
        });
    }

    /**
     * Stretches the dialog window to the whole screen with a black background.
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
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the untouched source while the compare area is held and restores the edited image on
     * release. Returning true consumes the down event, which is what lets the up event reach this
     * listener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        if (R.id.ll_compare_view == id) {
            if (isDrawMode) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    graffitiView.clearPaths();
                    graffitiView.setBmp(scaleBitmapToView(sourceBitmap));
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    Bitmap baseScaled = scaleBitmapToView(baseBitmap);
                    graffitiView.clearPaths();
                    graffitiView.setBmp(baseScaled);
                }
            } else {
                // In auto mode the press also broadcasts a selection reset, and the release places
                // the object stickers again over the restored photo.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Bitmap newBitmap = scaleToDisplay(sourceBitmap);
                    BitmapDrawable drawable = new BitmapDrawable(appContext.getResources(), newBitmap);
                    ImageSticker sticker = new ImageSticker(drawable, drawable);
                    stickerView.replaceSticker(sticker, true, 1, getOffsetX(), getOffsetY());
                    requireContext().sendBroadcast(new Intent(AppConfig.ACTION_RESET_SELECTION));
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    Bitmap newBitmap = scaleToDisplay(currentBitmap);
                    BitmapDrawable drawable = new BitmapDrawable(appContext.getResources(), newBitmap);
                    ImageSticker sticker = new ImageSticker(drawable, drawable);
                    stickerView.replaceSticker(sticker, true, 1, getOffsetX(), getOffsetY());
                    repositionStickers();
                }
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Starts segmentation through pollTask; the loading view stays up until segmentationSuccess or
     * segmentationFail hides it.
     */
    public void postFileServer() {
        try {
            showLoading();
            taskType = AppConfig.TASK_SEGMENTATION;
            mainHandler.post(pollTask);
            String message = "postFileServer: " + imagePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the new mask and sends the union of all applied masks, so earlier removals are
     * masked again along with the new one. Masks past maskIndex belong to undone steps and are
     * dropped first. E.g. [m0, m1, m2] with maskIndex 0 becomes [m0, new] with maskIndex 1, and
     * both are merged. Errors are only printed and no request starts.
     */
    public void postMaskServer(Bitmap bitmapMask) {
        try {
            for (int i = maskList.size() - 1; i >= 0; i--) {
                if (i > maskIndex) {
                    maskList.remove(i);
                }
            }
            maskIndex++;
            maskList.add(bitmapMask);
            bitmapMask = mergeBitmapsUpTo(maskList, maskIndex);
            String maskImagePath = AppConfig.saveBitmapToFile(requireContext(), bitmapMask);
            // The source is written to a file only while imagePath is unset; after that imagePath
            // holds that file or a path returned by a callback.
            if (TextUtils.isEmpty(imagePath) || imagePath.length() < 5) {
                imagePath = AppConfig.saveBitmapToFile(requireContext(), sourceBitmap);
            }
            new Dalrezo_InpaintAsyn(this, maskImagePath, requireContext()).execute(imagePath, maskImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves forward one history entry. In draw mode it stops at the last entry and disables redo
     * on reaching it; in auto mode both indexes advance and the photo sticker is rebuilt from the
     * entry. maskIndex advances in both modes so the next request includes the redone mask.
     */
    public final void redoHistory() {
        if (isDrawMode) {
            if (historyIndex >= bitmapHistory.size() - 1) {
                return;
            }
            historyIndex++;
            if (historyIndex == bitmapHistory.size() - 1) {
                redoButton.setAlpha(0.5f);
                redoButton.setEnabled(false);
            }
            baseBitmap = getBitmapRedo();
            Bitmap fitBitmap = scaleBitmapToView(baseBitmap);
            graffitiView.setBmp(fitBitmap);
            graffitiView.clearPaths();
        } else {
            historyIndex++;
            stepIndex++;
            if (historyIndex >= 0) {
                redoButton.setAlpha(1f);
                currentBitmap = getBitmapRedo();

                Bitmap scaledBitmap = scaleToDisplay(currentBitmap);
                BitmapDrawable drawable = new BitmapDrawable(appContext.getResources(), scaledBitmap);
                ImageSticker sticker = new ImageSticker(drawable, drawable);

                stickerView.replaceSticker(sticker, true, 1, getOffsetX(), getOffsetY());
            } else {
                redoButton.setAlpha(0.5f);
                redoButton.setEnabled(false);
            }
            repositionStickers();
        }

        maskIndex++;
    }

    /**
     * In draw mode strokes come first: while GraffitiView holds strokes that can be redone, one
     * stroke is restored, and only when none remain does redo move through inpaint history. The
     * button states follow getPathEraser for redo and getPathDraw for undo.
     */
    public final void redo() {
        canExit = false;
        if (isDrawMode) {
            if (graffitiView.getPathEraser().size() > 0) {
                graffitiView.redo();
                if (graffitiView.getPathEraser().size() > 0) {
                    redoButton.setAlpha(1f);
                    redoButton.setEnabled(true);
                } else {
                    redoButton.setAlpha(0.5f);
                    redoButton.setEnabled(false);
                }
                if (graffitiView.getPathDraw().size() > 0) {
                    undoButton.setAlpha(1f);
                    undoButton.setEnabled(true);
                } else {
                    undoButton.setAlpha(0.5f);
                    undoButton.setEnabled(false);
                }
            } else {
                redoHistory();
                updateUndoRedoButtons();
            }
        } else {
            redoHistory();
            updateUndoRedoButtons();
        }
    }

    /**
     * Hands the finished image to the callback if one was set, then marks the state saved and
     * closes the dialog; with no callback the image goes nowhere.
     */
    public void savebitmap(Bitmap bitmap) {
        if (this.callback != null) {
            this.callback.saveImageRemoved(bitmap);
        }
        rewardEarned = false;
        canExit = true;
        hideLoading();
        dismiss();
    }

    /**
     * Falls back to draw mode and shows the latest edited image, or the source if there is none,
     * with strokes cleared.
     */
    @Override
    public void segmentationFail() {
        hideLoading();
        Toast.makeText(requireContext(), getResources().getString(R.string.txt_get_bitmap_failed_2), Toast.LENGTH_SHORT).show();
        switchToDrawMode();
        if (graffitiView == null) return;
        graffitiView.clearPaths();
        if (baseBitmap != null) {
            graffitiView.setBmp(scaleBitmapToView(baseBitmap));
        } else {
            graffitiView.setBmp(scaleBitmapToView(sourceBitmap));
        }
    }

    /**
     * Turns each server result into an object sticker and restarts history so auto-mode undo
     * begins at baseBitmap. An empty list only hides the loading view and leaves isNewSession
     * true, so a later return to auto mode asks the server again.
     */
    @Override
    public void segmentationSuccess(ArrayList<Result> successResults, String path) {
        if (!TextUtils.isEmpty(path)) {
            imagePath = path;
        }
        String message = "segmentationSuccess: " + path;
        if (successResults.size() == 0) {
            hideLoading();
            return;
        }
        results.clear();
        results.addAll(successResults);
        objectStickers.clear();
        for (int i = 0; i < results.size(); i++) {
            try {
                // Builds each object's cutout: the mask is placed at its box origin on a
                // source-sized canvas, applied to the source, and the box region of the mask's
                // size is cropped out.
                Bitmap originalMask = AppConfig.stringToBitmap(results.get(i).getMask());
                Bitmap imageMask = AppConfig.applyMask(sourceBitmap, AppConfig.placeMask(originalMask, sourceBitmap, results.get(i).getBox().xmin, results.get(i).getBox().ymin));
                Bitmap imageCropped = Bitmap.createBitmap(imageMask, results.get(i).getBox().xmin, results.get(i).getBox().ymin, originalMask.getWidth(), originalMask.getHeight());
                Dalrezo_ObjectResult objectResult = new Dalrezo_ObjectResult(results.get(i), imageCropped, false, false);
                Bitmap blurBitmap = AppConfig.createStickerMask(objectResult.getBitmapMask(),
                        objectResult.getResult().getBox().xmin, objectResult.getResult().getBox().ymin, appContext);
                // The sticker bitmap is shrunk by the display scale, e.g. a 400x300 mask at 0.54
                // becomes 216x162; getBitmapSkySticker later scales it back to the object's own
                // size.
                float ratioScale = getScale();
                blurBitmap = Bitmap.createScaledBitmap(blurBitmap, (int) (blurBitmap.getWidth() * ratioScale), (int) (blurBitmap.getHeight() * ratioScale), false);
                BitmapDrawable drawable = new BitmapDrawable(appContext.getResources(), blurBitmap);
                ImageSticker objectImageSticker = new ImageSticker(drawable, drawable);
                Dalrezo_ObjectSticker dalrezoObjectSticker = new Dalrezo_ObjectSticker(objectResult, objectImageSticker, blurBitmap);
                objectStickers.add(dalrezoObjectSticker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hideLoading();
        removeTextButton.setVisibility(View.VISIBLE);
        aiViewLayout.setVisibility(View.VISIBLE);
        seekbarLayout.setVisibility(View.GONE);
        numberText.setText(String.valueOf(objectStickers.size()));
        // refreshStickers adds the stickers after the two base stickers, giving the i to i + 2
        // index layout.
        refreshStickers();

        isNewSession = false;
        // History restarts with baseBitmap at index 0, and stepIndex 0 means no removal has been
        // applied yet.
        bitmapHistory.clear();
        bitmapHistory.add(baseBitmap);
        historyIndex = 0;
        stepIndex = 0;
        updateUndoRedoButtons();
    }

    public void setCallBack(ClickGetImageSaveCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Discards every edit: masks, steps and bitmap history go back to a single source entry, all
     * objects become unremoved and unchecked, and their stickers are hidden. The segmented objects
     * themselves are kept, so auto mode can select them again without a new request.
     */
    public final void resetEditing() {
        maskList.clear();
        maskIndex = -1;
        stepHistory.clear();
        stepIndex = 0;
        bitmapHistory.clear();
        bitmapHistory.add(sourceBitmap);
        historyIndex = 0;
        if (isDrawMode) {
            currentBitmap = sourceBitmap;
            baseBitmap = currentBitmap;
            // Both branches end with the source shown and strokes cleared, since baseBitmap was
            // just set to the source.
            if (graffitiView.getPathDraw().size() > 0) {
                Bitmap baseScaled = scaleBitmapToView(baseBitmap);
                graffitiView.setBmp(baseScaled);
                graffitiView.clearPaths();
            } else {
                graffitiView.clearPaths();
                Bitmap sourceScaled = scaleBitmapToView(sourceBitmap);
                graffitiView.setBmp(sourceScaled);
            }
            for (int i = 0; i < stickerView.stickers.size(); i++) {
                stickerView.stickers.get(i).setDeleted(false);
                stickerView.stickers.get(i).setHidden(true);
            }
            for (int i = 0; i < objectStickers.size(); i++) {
                objectStickers.get(i).getObjectResult().setCheck(false);
                objectStickers.get(i).getDrawableSticker().setDeleted(false);
                objectStickers.get(i).getObjectResult().setDeleted(false);
            }
            // The object stickers, index 2 onward, also get alpha 0 so no highlight is drawn until
            // an object is selected again.
            for (int i = 2; i < stickerView.stickers.size(); i++) {
                stickerView.stickers.get(i).setHidden(true);
                stickerView.stickers.get(i).setAlpha(0);
            }
        } else {
            currentBitmap = sourceBitmap;
            displayBitmap = sourceBitmap;
            Bitmap scaledBitmap = scaleToDisplay(displayBitmap);
            bitmapCache.remove(AppConfig.KEY_DISPLAY_BITMAP);
            bitmapCache.put(AppConfig.KEY_DISPLAY_BITMAP, displayBitmap);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
            ImageSticker sticker = new ImageSticker(drawable, drawable);
            sticker.setHidden(false);
            float offsetX = (screenWidth - sticker.getWidth()) / 2;
            float offsetY = getOffsetY();
            stickerView.replaceSticker(sticker, true, 1, offsetX, offsetY);
            stickerView.invalidate();
            for (int i = 0; i < stickerView.stickers.size(); i++) {
                stickerView.stickers.get(i).setDeleted(false);
                stickerView.stickers.get(i).setHidden(true);
            }
            for (int i = 0; i < objectStickers.size(); i++) {
                objectStickers.get(i).getObjectResult().setCheck(false);
                objectStickers.get(i).getDrawableSticker().setDeleted(false);
                objectStickers.get(i).getObjectResult().setDeleted(false);
            }
            // Broadcasts so listeners refresh the object state and reset their selection.
            requireContext().sendBroadcast(new Intent(AppConfig.ACTION_UPDATE_OBJECTS));
            requireContext().sendBroadcast(new Intent(AppConfig.ACTION_RESET_SELECTION));
            for (int i = 2; i < stickerView.stickers.size(); i++) {
                stickerView.stickers.get(i).setHidden(true);
                stickerView.stickers.get(i).setAlpha(0);
            }
            repositionStickers();
        }
        disableUndoRedo();
    }

    /**
     * Mirrors redo. In draw mode strokes are undone first, and history is walked only once no
     * strokes remain and an earlier entry exists. In auto mode each press steps back through
     * history, and redo is enabled first since a later entry will exist afterwards.
     */
    public final void undo() {
        canExit = false;
        if (isDrawMode) {
            if (graffitiView.getPathDraw().size() > 0) {
                graffitiView.undo();
                if (graffitiView.getPathEraser().size() > 0) {
                    redoButton.setAlpha(1f);
                    redoButton.setEnabled(true);
                } else {
                    redoButton.setAlpha(0.5f);
                    redoButton.setEnabled(false);
                }
                if (graffitiView.getPathDraw().size() > 0) {
                    undoButton.setAlpha(1f);
                    undoButton.setEnabled(true);
                } else {
                    // With no strokes left, the buttons follow the history position instead.
                    updateHistoryButtons();
                }
            } else {
                if (historyIndex > 0) {
                    redoButton.setEnabled(true);
                    undoHistory();
                    updateUndoRedoButtons();
                }
            }
        } else {
            redoButton.setEnabled(true);
            undoHistory();
            updateUndoRedoButtons();
        }
    }

    /**
     * Moves back one history entry. Draw mode stops at entry 0 and disables undo there; auto mode
     * decrements historyIndex and stepIndex and rebuilds the photo sticker. maskIndex drops in
     * both modes, so postMaskServer discards the undone mask on the next request.
     */
    public final void undoHistory() {
        if (isDrawMode) {
            if (historyIndex <= 0) {
                return;
            }
            historyIndex--;
            if (historyIndex == 0) {
                undoButton.setAlpha(0.5f);
                undoButton.setEnabled(false);
            }
            baseBitmap = getBitmapUndo();
            Bitmap fitBitmap = scaleBitmapToView(baseBitmap);
            graffitiView.setBmp(fitBitmap);
            graffitiView.clearPaths();
        } else {
            historyIndex--;
            stepIndex--;
            currentBitmap = getBitmapUndo();

            Bitmap scaledBitmap = scaleToDisplay(currentBitmap);
            BitmapDrawable drawable = new BitmapDrawable(appContext.getResources(), scaledBitmap);
            ImageSticker sticker = new ImageSticker(drawable, drawable);
            stickerView.replaceSticker(sticker, true, 1, getOffsetX(), getOffsetY());
            repositionStickers();
        }

        maskIndex--;
    }

    /**
     * Greys out and disables both history buttons, as after a reset there is nothing to undo or
     * redo.
     */
    public final void disableUndoRedo() {
        undoButton.setAlpha(0.5f);
        undoButton.setEnabled(false);
        redoButton.setAlpha(0.5f);
        redoButton.setEnabled(false);
    }

    /**
     * Builds the mask for the next inpaint: white where something is to be removed, transparent
     * elsewhere. Draw mode joins the painted strokes and the selected objects at view size; auto
     * mode uses only the selected objects at source size and returns null when currentBitmap is
     * null. pollTask scales either result to source size.
     */
    public final Bitmap composeOutput() {
        if (isDrawMode) {
            Bitmap targetBitmap = scaleBitmapToView(sourceBitmap);
            Bitmap displayBitmap = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas paintCanvas = new Canvas(displayBitmap);
            paintCanvas.drawColor(getActivity().getResources().getColor(R.color.white));
            // The white canvas is cut down to the painted pixels of the graffiti layer.
            displayBitmap = getBitmapSky(displayBitmap, graffitiView.getmGraffitiBitmap());
            // Selected object masks are built at source size and then scaled to the view so both
            // layers line up.
            Bitmap skyBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            skyBitmap = getBitmapSkySticker(skyBitmap, selectedStickers);
            skyBitmap = scaleBitmapToView(skyBitmap);
            ArrayList<Bitmap> arrmerge = new ArrayList<>();
            arrmerge.add(displayBitmap);
            arrmerge.add(skyBitmap);
            displayBitmap = mergeBitmaps(arrmerge);
            return displayBitmap;
        } else {
            if (currentBitmap == null) {
                return null;
            }
            Bitmap displayBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas paintCanvas = new Canvas(displayBitmap);
            paintCanvas.drawColor(getResources().getColor(R.color.white));
            // getBitmapSkySticker reads only the canvas size, so the white fill does not reach the
            // result.
            return getBitmapSkySticker(displayBitmap, selectedStickers);
        }
    }

    /**
     * Source-to-screen factor: screen width over source width when the display bitmap is landscape
     * or square, container height over source height otherwise. E.g. a 2000x1000 image on a
     * 1080-pixel-wide screen gives 0.54. Returns 1 before displayBitmap exists; screenWidth is
     * only filled in by scaleToDisplay and is 0 until that runs.
     */
    public final float getScale() {
        if (displayBitmap == null) {
            return 1f;
        }
        float scale;
        if (displayBitmap.getWidth() >= displayBitmap.getHeight()) {
            scale = screenWidth;
            scale /= (float) sourceBitmap.getWidth();
        } else {
            scale = stickerViewContainer.getHeight();
            scale /= (float) sourceBitmap.getHeight();
        }
        return scale;
    }

    /**
     * Horizontal inset of the photo: zero for landscape images, which fill the width. For portrait
     * ones it is half the gap beside the display bitmap, e.g. screen 1080 and scaled width 750
     * give 165.
     */
    public final float getOffsetX() {
        float offsetX = 0;
        if (currentBitmap.getWidth() <= currentBitmap.getHeight()) {
            if (screenWidth != scaleToDisplay(bitmapCache.get(AppConfig.KEY_DISPLAY_BITMAP)).getWidth()) {
                offsetX = (screenWidth - scaleToDisplay(bitmapCache.get(AppConfig.KEY_DISPLAY_BITMAP)).getWidth()) / 2;
            }
        }
        return offsetX;
    }

    /**
     * Vertical inset: for landscape or square images, half the container height left over by the
     * scaled image, e.g. container 1600 and 2000x1000 at 0.54 give (1600 - 540) / 2 = 530.
     * Portrait images are scaled to the container height, so the inset works out to 0.
     */
    public final float getOffsetY() {
        float offsetY;
        float displayHeight = stickerViewContainer.getHeight();
        if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
            float ratioScale = (float) screenWidth / (float) sourceBitmap.getWidth();
            offsetY = (displayHeight - sourceBitmap.getHeight() * ratioScale) / 2;
        } else {
            float ratioScale = displayHeight / (float) sourceBitmap.getHeight();
            offsetY = (displayHeight - sourceBitmap.getHeight() * ratioScale) / 2;
        }
        return offsetY;
    }

    /**
     * Adds one hidden, invisible sticker per object, scaled by getScale and placed at the image
     * inset plus its box origin. Class id 1 marks a primary sticker, which decides the broadcast
     * sent when it is tapped.
     */
    public final void refreshStickers() {
        for (int i = 0; i < objectStickers.size(); i++) {
            float displayHeight = stickerViewContainer.getHeight();
            float displayWidth = stickerViewContainer.getWidth();
            float maskHeight = sourceBitmap.getHeight();
            float maskWidth = sourceBitmap.getWidth();
            float ratioScale = getScale();
            // Centring inset from the container width, e.g. a 1080-wide container and a 2000-wide
            // source at 0.54 leave 0, and a box at x 300 then adds 162.
            displayWidth = (displayWidth - maskWidth * ratioScale) / 2;
            displayHeight = (displayHeight - maskHeight * ratioScale) / 2;
            displayWidth += objectStickers.get(i).getObjectResult().getResult().getBox().xmin * ratioScale;
            displayHeight += objectStickers.get(i).getObjectResult().getResult().getBox().ymin * ratioScale;
            DrawableSticker sticker = objectStickers.get(i).getDrawableSticker();
            sticker.setHidden(true);
            sticker.setScale(ratioScale);
            if (objectStickers.get(i).getObjectResult() != null) {
                if (objectStickers.get(i).getObjectResult().getResult() != null) {
                    if (objectStickers.get(i).getObjectResult().getResult().getBox() != null) {
                        sticker.setBoxX(objectStickers.get(i).getObjectResult().getResult().getBox().getXmin());
                        sticker.setBoxY(objectStickers.get(i).getObjectResult().getResult().getBox().getYmin());
                        if (objectStickers.get(i).getObjectResult().getResult().getAclass().getId() == 1) {
                            sticker.setPrimaryClass(true);
                        } else {
                            sticker.setPrimaryClass(false);
                        }
                        stickerView.addStickerAt(sticker, displayWidth, displayHeight);
                        // The new sticker is reached through its position i + 2 and starts at
                        // alpha 0, so only selected objects show.
                        stickerView.stickers.get(i + 2).setAlpha(0);
                        stickerView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Adds the two base stickers in the order the rest of the code indexes them: the cached screen
     * background at 0 and the display-scaled photo at 1, centred horizontally and inset by
     * getOffsetY. Needs initDisplayMetrics to have filled the cache first.
     */
    public final void loadSourceSticker() {
        try {
            Bitmap sourceBitmap = bitmapCache.get(AppConfig.KEY_BACKGROUND);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), sourceBitmap);
            currentSticker = new ImageSticker(drawable, drawable);
            currentSticker.setHidden(false);
            stickerView.addSticker(currentSticker);

            BitmapDrawable sourceDrawable = new BitmapDrawable(getResources(), displayBitmap);
            ImageSticker sourceSticker = new ImageSticker(sourceDrawable, sourceDrawable);
            sourceSticker.setHidden(false);
            float offsetX = (screenWidth - sourceSticker.getWidth()) / 2;
            float offsetY = getOffsetY();
            stickerView.addStickerAt(sourceSticker, offsetX, offsetY);
            stickerView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undo is enabled when an earlier entry exists and redo when a later one does.
     */
    public final void updateUndoRedoButtons() {
        if (historyIndex > 0) {
            undoButton.setAlpha(1f);
            undoButton.setEnabled(true);
        } else {
            undoButton.setAlpha(0.5f);
            undoButton.setEnabled(false);
        }
        if (historyIndex < bitmapHistory.size() - 1) {
            redoButton.setAlpha(1f);
            redoButton.setEnabled(true);
        } else {
            redoButton.setAlpha(0.5f);
            redoButton.setEnabled(false);
        }
    }

    /**
     * Sets the buttons for three history positions: somewhere in the middle, the first entry and
     * the last entry.
     */
    public final void updateHistoryButtons() {
        if (historyIndex > 0 && historyIndex < bitmapHistory.size() - 1) {
            undoButton.setAlpha(1f);
            undoButton.setEnabled(true);
            redoButton.setAlpha(1f);
            redoButton.setEnabled(true);
        } else if (historyIndex == 0) {
            undoButton.setAlpha(0.5f);
            undoButton.setEnabled(false);
            redoButton.setAlpha(1f);
            redoButton.setEnabled(true);
        } else if (historyIndex == bitmapHistory.size() - 1) {
            redoButton.setAlpha(0.5f);
            redoButton.setEnabled(false);
            undoButton.setAlpha(1f);
            undoButton.setEnabled(true);
        }
    }

    /**
     * First entry into auto mode: shows the sticker layout, adds the base stickers, seeds
     * arrHistory from the latest image and requests segmentation. initDisplayMetrics must precede
     * loadSourceSticker, which reads what it caches.
     */
    public final void enterAutoMode() {
        arrHistory.clear();
        sizeHistory = 1;
        isDrawMode = false;
        frHome.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.VISIBLE);
        drawLayout.setBackgroundResource(R.drawable.dalrezo_bg_draw_auto_feature_unselect);
        autoLayout.setBackgroundResource(R.drawable.dalrezo_bg_draw_auto_feature);

        initDisplayMetrics();
        loadSourceSticker();
        if (baseBitmap != null) {
            arrHistory.add(baseBitmap);
        } else {
            arrHistory.add(sourceBitmap);
        }
        postFileServer();
    }

    /**
     * Looks up views, wires listeners, seeds both histories with the source and installs the
     * sticker listener that links tapped stickers to objects.
     */
    public final void bindViews(View mRootView) {
        loadingView2 = mRootView.findViewById(R.id.loadingView);
        paintImage = mRootView.findViewById(R.id.img_paint);
        eraseImage = mRootView.findViewById(R.id.img_erase);
        stickerLayout = mRootView.findViewById(R.id.rl_sticker);
        stickerViewContainer = mRootView.findViewById(R.id.rl_stickerView);
        stickerView = mRootView.findViewById(R.id.sticker_view);
        redoButton = mRootView.findViewById(R.id.img_redo);
        redoButton.setOnClickListener(this);
        undoButton = mRootView.findViewById(R.id.img_undo);
        undoButton.setOnClickListener(this);
        paintLayout = mRootView.findViewById(R.id.ll_paint);
        drawLayout = mRootView.findViewById(R.id.ll_draw);
        drawLayout.setOnClickListener(this);
        autoLayout = mRootView.findViewById(R.id.ll_auto);
        autoLayout.setOnClickListener(this);
        aiViewLayout = mRootView.findViewById(R.id.show_ai_view);
        aiViewLayout.setOnClickListener(this);
        seekbarLayout = mRootView.findViewById(R.id.ll_select_seekbar);
        paintLayout.setOnClickListener(this);
        backPaintLayout = mRootView.findViewById(R.id.ll_back_paint);
        backPaintLayout.setOnClickListener(this);
        eraseLayout = mRootView.findViewById(R.id.ll_erase);
        eraseLayout.setOnClickListener(this);
        compareLayout = mRootView.findViewById(R.id.ll_compare_view);
        compareLayout.setOnTouchListener(this);
        goButton = mRootView.findViewById(R.id.fl_go);
        goButton.setOnClickListener(this);
        cancelButton = mRootView.findViewById(R.id.img_cancel_remove_project);
        cancelButton.setOnClickListener(this);
        saveButton = mRootView.findViewById(R.id.img_save_project);
        saveButton.setOnClickListener(this);
        numberText = mRootView.findViewById(R.id.text_number);
        removeTextButton = mRootView.findViewById(R.id.tv_remove_text);
        removeTextButton.setOnClickListener(this);
        if (SettingsManager.getInstance(requireContext()).isRemoveTextEnabled()) {
            removeTextButton.setAlpha(1f);
        } else {
            removeTextButton.setAlpha(0.5f);
        }

        // Gives the initial display bitmap that getScale tests before initDisplayMetrics replaces
        // it.
        displayBitmap = BitmapStore.scaleDown(sourceBitmap);
        // GraffitiView is built in a post because scaleBitmapToView needs the container's measured
        // height, which is 0 before layout; frHome and paintSizeSeekBar are also null until this
        // runs.
        stickerViewContainer.post(new Runnable() {
            @Override
            public void run() {
                graffitiView = new GraffitiView(appContext, scaleBitmapToView(sourceBitmap), null, false);
                graffitiView.setIsDrawableOutside(false);
                frHome = mRootView.findViewById(R.id.graffiti_container);
                frHome.addView(graffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                paintSizeSeekBar = mRootView.findViewById(R.id.sb_size_paint);
                paintSizeSeekBar.setProgress(graffitiView.getPaintSize());
                graffitiView.refreshDrawableState();
                paintSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // The brush size is applied only when dragging stops.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        graffitiView.setPaintSize(seekBar.getProgress());
                    }
                });
            }
        });

        // baseBitmap and both histories start from the source, so historyIndex 0 is the unedited
        // image.
        baseBitmap = sourceBitmap;
        addHistory(0);
        bitmapHistory.add(baseBitmap);

        stickerView.setStickerListener(new StickerView2.StickerListener() {
            @Override
            public void onStickerAdded(@NonNull DrawableSticker drawableSticker) {
            }

            // Tapping an object sticker finds its object through the i + 2 layout, works out its
            // position among primary-class (id 1) objects or among the others, broadcasts that
            // selection and opens the object list. Taps on the photo sticker are ignored.
            @Override
            public void onStickerClicked(@NonNull DrawableSticker drawableSticker) {
                try {
                    if (drawableSticker != stickerView.stickers.get(1)) {
                        int indexSticker = stickerView.stickers.indexOf(drawableSticker);
                        if (indexSticker >= 2 && indexSticker < stickerView.stickers.size()) {
                            Dalrezo_ObjectSticker objectSticker = objectStickers.get(indexSticker - 2);
                            ArrayList<Dalrezo_ObjectSticker> stickersClass1 = new ArrayList<>();
                            ArrayList<Dalrezo_ObjectSticker> stickersClass2 = new ArrayList<>();
                            for (int i = 0; i < objectStickers.size(); i++) {
                                if (objectStickers.get(i).getObjectResult().getResult().getAclass().getId() == 1) {
                                    stickersClass1.add(objectStickers.get(i));
                                } else {
                                    stickersClass2.add(objectStickers.get(i));
                                }
                            }

                            // Only the index for the tapped object's group is set; the other stays
                            // 0.
                            int indexClass1 = 0;
                            int indexClass2 = 0;
                            if (objectSticker.getObjectResult().getResult().getAclass().getId() == 1) {
                                indexClass1 = stickersClass1.indexOf(objectSticker);
                            } else {
                                indexClass2 = stickersClass2.indexOf(objectSticker);
                            }

                            // The broadcast is skipped when the sticker being handled is the photo
                            // itself.
                            if (!stickerView.handlingSticker.equals(stickerView.stickers.get(1))) {
                                if (stickerView.handlingSticker.isPrimaryClass()) {
                                    autoSelectAll = true;
                                    Intent intent = new Intent(AppConfig.ACTION_SELECT_PRIMARY);
                                    intent.putExtra(AppConfig.EXTRA_INDEX, indexClass1);
                                    requireContext().sendBroadcast(intent);
                                } else {
                                    autoSelectAll = false;
                                    Intent intent = new Intent(AppConfig.ACTION_SELECT_SECONDARY);
                                    intent.putExtra(AppConfig.EXTRA_INDEX, indexClass2);
                                    requireContext().sendBroadcast(intent);
                                }
                            }

                            showObjectFragment(indexClass1, indexClass2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onStickerDeleted(@NonNull DrawableSticker drawableSticker) {
            }

            @Override
            public void onStickerDragFinished(@NonNull DrawableSticker drawableSticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull DrawableSticker drawableSticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull DrawableSticker drawableSticker) {
            }

            public void onStickerFlipped(@NonNull DrawableSticker drawableSticker) {
            }

            @Override
            public void onStickerDoubleTapped(@NonNull DrawableSticker drawableSticker) {
            }

            // Copies a sticker's checked state onto its object unless that object was already
            // removed, then broadcasts ACTION_UPDATE_OBJECTS.
            @Override
            public void onUpdateSticker(@NonNull DrawableSticker drawableSticker) {
                int indexSticker = stickerView.stickers.indexOf(drawableSticker);

                if (indexSticker >= 2) {
                    if (indexSticker - 2 < objectStickers.size()
                            && !objectStickers.get(indexSticker - 2).getObjectResult().isDeleted()) {
                        objectStickers.get(indexSticker - 2).getObjectResult().setCheck(drawableSticker.isChecked());
                    }
                    requireContext().sendBroadcast(new Intent(AppConfig.ACTION_UPDATE_OBJECTS));
                }
            }

            @Override
            public void onShowObjectFragment() {
            }

            public void onTopUp(float x, float y) {
            }
        });

        onViewsBound();
    }

    /**
     * The overlay gets an empty click listener so taps on it are consumed while it is shown.
     */
    public final void initAlphaViewAndLoading(View view) {
        loadingImage = view.findViewById(R.id.alpha_screen_view);
        loadingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        loadingView = view.findViewById(R.id.loading_progress_circular);
        loadingView.setViewColor(getResources().getColor(R.color.ball2));
        loadingView.b();
    }

    /**
     * Called through the OnClick interface set on the object list; removes that fragment from the
     * child fragment manager.
     */
    @Override
    public void onClick() {
        if (objectFragment != null) {
            getChildFragmentManager().beginTransaction().remove(objectFragment).commit();
        }
    }

    /**
     * Receives the final image, resized to source size, when the user saves.
     */
    public interface ClickGetImageSaveCallBack {
        void saveImageRemoved(Bitmap bitmap);
    }

    /**
     * Opens the object list with the current objects and display bitmap shared through
     * SessionCache, and the auto-select flag and two indexes in its arguments. Its listener adds
     * objects to or removes them from selectedStickers and shows or hides their highlight
     * stickers.
     */
    public final void showObjectFragment(int classId, int objectId) {
        objectFragment = new ObjectFragment();
        objectFragment.setObjectFragmentListener(new ObjectFragment.ObjectFragmentListener() {
            @Override
            public void onObjectCallBack(Dalrezo_ObjectSticker dalrezoObjectSticker, boolean onIn) {
                DrawableSticker drawableSticker = dalrezoObjectSticker.getDrawableSticker();
                int indexSticker = stickerView.stickers.indexOf(drawableSticker);
                if (onIn) {
                    boolean addNewObject = true;
                    for (int i = 0; i < selectedStickers.size(); i++) {
                        // Bitmap does not override equals, so this compares mask references: an
                        // object already selected is not added twice.
                        if (dalrezoObjectSticker.getMask().equals(selectedStickers.get(i).getMask())) {
                            addNewObject = false;
                        }
                    }

                    if (addNewObject) {
                        selectedStickers.add(dalrezoObjectSticker);
                    }

                    if (indexSticker >= 0) {
                        // A removed object may still join the selection, but its sticker is not
                        // shown.
                        if (!stickerView.stickers.get(indexSticker).isDeleted()) {
                            stickerView.stickers.get(indexSticker).setHidden(false);
                            stickerView.stickers.get(indexSticker).setAlpha(255);
                        }
                    }
                } else {
                    boolean removeObject = true;
                    for (int i = 0; i < selectedStickers.size(); i++) {
                        if (dalrezoObjectSticker.getMask().equals(selectedStickers.get(i).getMask())) {
                            removeObject = false;
                        }
                    }

                    if (!removeObject) {
                        selectedStickers.remove(dalrezoObjectSticker);
                    }
                    selectedStickers.remove(dalrezoObjectSticker);
                    if (indexSticker >= 0) {
                        stickerView.stickers.get(indexSticker).setHidden(true);
                        stickerView.stickers.get(indexSticker).setAlpha(0);
                    }
                }
                stickerView.invalidate();
            }
        });
        // The go button reflects the selection at the moment the list opens.
        if (selectedStickers.size() == 0) {
            goButton.setVisibility(View.GONE);
        } else {
            goButton.setVisibility(View.VISIBLE);
        }
        Bundle arguments = new Bundle();
        SessionCache.getInstance().setObjectStickers(objectStickers);
        SessionCache.getInstance().setBitmap(displayBitmap);
        arguments.putBoolean(AppConfig.EXTRA_AUTO_SELECT, autoSelectAll);
        arguments.putInt(AppConfig.EXTRA_PRIMARY_INDEX, classId);
        arguments.putInt(AppConfig.EXTRA_SECONDARY_INDEX, objectId);
        objectFragment.setArguments(arguments);
        objectFragment.setOnClick(this);
        // Added to the child back stack under TAG_OBJECT_FRAGMENT.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_container, objectFragment).addToBackStack(AppConfig.TAG_OBJECT_FRAGMENT).commit();
    }

    /**
     * Takes the image to edit. A null image shows a toast and leaves sourceBitmap and appContext
     * unset; an image larger than BitmapStore.MAX_SIZE on either side is replaced by its
     * scaled-down copy.
     */
    public RemoveProjectNew(Bitmap originalBitmap, Context context) {
        if (originalBitmap == null) {
            Toast.makeText(context, R.string.select_image_to_use, Toast.LENGTH_SHORT).show();
            return;
        }
        if (originalBitmap.getWidth() > BitmapStore.MAX_SIZE || originalBitmap.getHeight() > BitmapStore.MAX_SIZE) {
            sourceBitmap = BitmapStore.scaleDown(originalBitmap);
        }
        if (sourceBitmap == null) {
            sourceBitmap = originalBitmap;
        }

        appContext = context;
    }

    /**
     * Draws the list in order onto a transparent bitmap of the view-scaled source size; later
     * bitmaps paint over earlier ones.
     */
    public final Bitmap mergeBitmaps(ArrayList<Bitmap> arr) {
        Bitmap source = scaleBitmapToView(sourceBitmap);
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < arr.size(); i++) {
            canvas.drawBitmap(arr.get(i), 0, 0, null);
        }
        return bitmap;
    }

    /**
     * Draws the first historyIndex + 1 bitmaps onto a transparent source-sized canvas; a negative
     * index gives an empty mask. The parameter shadows the field of the same name.
     */
    public final Bitmap mergeBitmapsUpTo(ArrayList<Bitmap> arr, int historyIndex) {
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < arr.size(); i++) {
            if (i <= historyIndex) {
                canvas.drawBitmap(arr.get(i), 0, 0, null);
            }
        }
        return bitmap;
    }

    /**
     * Scales to fit the screen width for landscape or square images and the container height for
     * portrait ones, rounding the size. E.g. 3000x2000 on a 1080-wide screen gives 0.36 and
     * 1080x720; 1000x2000 in a 1500-high container gives 750x1500.
     */
    public final Bitmap scaleBitmapToView(Bitmap source) {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int viewWidth = metrics.widthPixels;
        int viewHeight = stickerViewContainer.getHeight();

        int width = source.getWidth();
        int height = source.getHeight();

        float scale;
        if (source.getWidth() >= source.getHeight()) {
            scale = (float) viewWidth / width;
        } else {
            scale = (float) viewHeight / height;
        }

        int scaledWidth = Math.round(width * scale);
        int scaledHeight = Math.round(height * scale);

        Bitmap result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Matrix matrix = new Matrix();
        // The zero translation changes nothing, so the net transform is the uniform scale.
        matrix.postTranslate(0, 0);
        matrix.preScale(scale, scale);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(source, matrix, paint);
        return result;
    }

    /**
     * Same fit rule as scaleBitmapToView, but it truncates sizes, pins portrait height to the
     * container and, as side effects, updates screenWidth, displayMetrics and the stored sticker
     * width. getScale and the offset methods rely on the screenWidth set here.
     */
    public final Bitmap scaleToDisplay(Bitmap source) {
        displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        int screenHeight = stickerViewContainer.getHeight();

        int width = source.getWidth();
        int height = source.getHeight();

        float scale;
        if (height <= width) {
            scale = (float) screenWidth / width;
            width = (int) (width * scale);
            height = (int) (height * scale);
        } else {
            scale = (float) screenHeight / height;
            width = (int) (width * scale);
            height = screenHeight;
        }

        SellSettings.getInstance().setStickerWidth(width);
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * Marks an object removed or restored. With isClass true the index is into objectStickers:
     * removing also unchecks it, restoring only clears the removed flag. With isClass false the
     * index is a position in selectedStickers, mapped to objectStickers, and only removal is
     * handled.
     */
    public final void updateObjectState(int indexClass, boolean onClick, boolean isClass) {
        if (indexClass >= 0 && indexClass < objectStickers.size()) {
            if (isClass) {
                if (onClick) {
                    objectStickers.get(indexClass).getObjectResult().setCheck(false);
                    objectStickers.get(indexClass).getObjectResult().setDeleted(true);
                } else {
                    objectStickers.get(indexClass).getObjectResult().setDeleted(false);
                }
            } else {
                if (onClick) {
                    int indexDeleted = objectStickers.indexOf(selectedStickers.get(indexClass));
                    if (indexDeleted >= 0) {
                        objectStickers.get(indexDeleted).getObjectResult().setCheck(false);
                        objectStickers.get(indexDeleted).getObjectResult().setDeleted(true);
                    }
                }
            }
        }
    }

    /**
     * Sets the removed flag on the sticker view entry that shows sticker.get(index), found by
     * identity in the sticker list.
     */
    public final void updateStickerDeleted(int index, boolean onClickObjectStickers, ArrayList<Dalrezo_ObjectSticker> sticker) {
        if (index >= 0 && index < stickerView.stickers.size()) {
            int indexSticker = stickerView.stickers.indexOf(sticker.get(index).getDrawableSticker());
            if (indexSticker >= 0 && indexSticker < stickerView.stickers.size()) {
                if (onClickObjectStickers) {
                    stickerView.stickers.get(indexSticker).setDeleted(true);
                } else {
                    stickerView.stickers.get(indexSticker).setDeleted(false);
                }
            }
        }
    }

}
