package com.obravia.photoeditor.collage.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.ShowImageDialog;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.eraser.CutOutDialog;
import com.obravia.photoeditor.collage.glitchimage.DialogGlitchImage;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.base.dialog.MakeDialogQualityAds;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.EditorManager;
import com.obravia.photoeditor.collage.R$attr;
import com.obravia.photoeditor.collage.R$drawable;
import com.obravia.photoeditor.collage.R$id;
import com.obravia.photoeditor.collage.R$layout;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.BrushColorAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.BrushTextureAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.sticker.BitmapSticker;
import com.obravia.photoeditor.collage.editor.sticker.StickerIcon;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.ImageSaver;
import com.obravia.photoeditor.collage.view.BrushModel;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the photo editor and receives results from every tool dialog it opens, through the
 * listener interfaces it implements.
 */
public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener,
        PhotoEditorListener,
        View.OnClickListener, CropDialogFragment.CropResultListener, DrawToolListener, DrawViewListener,
        InstaDialog.InstaListener, SplashDialog.SplashListener,
        BeautyDialog.BeautyListener, MosaicDialog.MosaicListener, EditToolsAdapter.OnToolClickListener,
        FilterColorListener, AdjustListener,
        SpiralDialog.ResultCallback, DripDialog.DripListener,
        ChangeSkyeNewDialog.SkyListener, MotionEffectDialog.SaveListener, DoubleExposureDialog.DoubleExposureListener,
        AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener, PortraitDialog.PortraitListener, MirrorImageDialog.MirrorListener,
        EditorManager.EditorListener, FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener,
        SketchDialog.SketchListener, ArtAdapter.OnArtClickListener, Dalrezo_PhotoDialogDownload.DownloadListener,
        ExtraOptionsDialog.OptionListener {
    public SeekBar sensitivitySeekBar;
    public RelativeLayout bottomBar2;
    public LinearLayout stickerGroupLayout;
    public RelativeLayout progressLayout;
    public EditorManager editorManager;
    public CutOutDialog cutOutDialog;
    public Bitmap cachedBitmap;
    public AdjustAdapter adjustAdapter;
    public RecyclerView colorBrushList;
    public RecyclerView drawToolList;
    public GlRenderer bottomBarController;
    public PhotoEditorView photoEditorView;
    public ConstraintLayout rootLayout;
    public AddFrameImageActivity addFrameDialog;
    public RecyclerView mainToolsList;
    public TextView brushToolTab;
    public StickerAdapter stickerAdapter2;
    public SeekBar adjustSeekBar;
    public ConstraintLayout sliderGroupPanel;
    public ImageView previewImageView;
    public Button applyButton;
    public ConstraintLayout bottomPanel;
    public StickerIcon stickerIcon;
    public ChangeSkyeNewDialog skyDialog;
    public ImageView stickerActionIcon;
    public MotionEffectDialog motionDialog;
    public ChangeBackgroundColor backgroundColorDialog;
    public DialogPhotoToAICartoon cartoonDialog;
    public DoubleExposureDialog doubleExposureDialog;
    public TextView brushColorTab;
    public TextView titleText;
    public SeekBar brushSizeSeekBar;
    public ShowImageDialog artImageDialog;
    public ImageView brushToggleIcon;
    public int selectedIndex = 0;
    public int selectedIndex2 = -1;
    public EditMode editMode = EditMode.NONE;
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public final ArrayList<FilterItem> tattooItems = new ArrayList<>();
    public final ArrayList<FilterItem> lightRayItems = new ArrayList<>();
    public List<Bitmap> bitmapCache = new ArrayList<>();
    public boolean isDirty = false;
    /**
     * Routes picked images in onActivityResult: 2 adds a person, 3 adds an image sticker. Any
     * other value falls through to the cut-out and art dialogs.
     */
    public int addStickerMode = 1;
    public boolean busy = false;
    /**
     * When true, confirmExit finishes without the save prompt. adjustPreviewSize clears it.
     */
    public boolean isAdShowing = false;
    /**
     * Earning this reward removes ads permanently through PrefsManager. It is used by the
     * remove-ads prompt in clickShowReward.
     */
    public OnUserEarnedRewardListener rewardAdListener = item -> {
        FirebaseAnalytics.getInstance(context).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        PrefsManager.setRemoveAd(true);
    };
    /**
     * Earning this reward only sets isDirty and logs it. It is used by the save-quality dialog,
     * which resets isDirty before it opens.
     */
    public OnUserEarnedRewardListener adRewardListener = item -> {
        isDirty = true;
        FirebaseAnalytics.getInstance(this).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
    };

    /**
     * Fetches the current bitmap off the main thread, then opens the dispersion dialog on the main
     * thread. Loading is cleared before the dialog is shown.
     */
    public class DispersionTask extends AsyncTask<Void, Void, Bitmap> implements DispersionActivity.DispersionListener {

        @Override
        public Bitmap doInBackground(Void... params) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            final DispersionActivity dAc = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, result);
            setLoading(false);
            dAc.setListener(this);
            InterstitialAdManager.showDialogFragment(
                    context,
                    getSupportFragmentManager(),
                    dAc,
                    "dispersionEdit"
            );
        }
    }

    /**
     * Same pattern as DispersionTask, except that loading is cleared only after the dialog has
     * been shown.
     */
    public class GlitchImageTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... params) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            final DialogGlitchImage pAc = new DialogGlitchImage(EditImageActivity.this, EditImageActivity.this, result);
            pAc.setListener(new DialogGlitchImage.OnBackClickListener() {

            });
            FragmentUtils.showDialog(getSupportFragmentManager(), pAc, "glitchImage");
            setLoading(false);
        }
    }

    @Override
    public void clickCancelSaveDialog() {
        finish();
    }

    @Override
    public void clickSave() {
        saveImage();
    }

    /**
     * A loaded video shows the rewarded interstitial, otherwise the rewarded video. Either way a
     * reward removes ads.
     */
    @Override
    public void clickShowReward(boolean videoLoaded) {
        if (videoLoaded) {
            RewardAdManager.getInstance().showRewardedInterstitialAd(this.context, this.rewardAdListener);
        } else {
            RewardAdManager.getInstance().showRewardedAd(this.context, this.rewardAdListener);
        }
    }

    /**
     * Shows the brush-size slider and the colour list, resets the selection to the first colour,
     * and highlights the colour tab.
     */
    public void showEraseOptions() {
        brushSizeSeekBar.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        colorBrushList.scrollToPosition(0);
        BrushColorAdapter drawColorAdp = (BrushColorAdapter) colorBrushList.getAdapter();
        drawColorAdp.setSelectedIndex(0);
        // The adapter needs a full refresh so the old highlight is redrawn after setSelectedIndex.
        drawColorAdp.notifyDataSetChanged();

        sensitivitySeekBar.setVisibility(View.GONE);
        drawToolList.setVisibility(View.GONE);
        brushToggleIcon.setImageResource(R$drawable.erase);
        brushToolTab.setBackgroundResource(0);
        brushToolTab.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorTextTitle));
        brushColorTab.setBackgroundResource(R$drawable.border_bottom);
        brushColorTab.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorMainSelected));

        titleText.setBackgroundResource(0);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorTextTitle));
        bottomBarController.setDrawMode(1);
        bottomBarController.setBrushDrawingEnabled(true);
        // Size resets to 20 whenever this panel opens, so the previous size is not kept.
        brushSizeSeekBar.setProgress(20);
    }

    /**
     * While isAdShowing is true, the activity closes without offering to save. Otherwise the save
     * dialog decides: cancel finishes the activity, save goes through saveImage.
     */
    public final void confirmExit() {
        if (!isAdShowing) {
            Dalrezo_PhotoDialogSavePhoto mMyDialogSavePhoto = new Dalrezo_PhotoDialogSavePhoto(this);
            mMyDialogSavePhoto.setListener(this);
            FragmentUtils.showDialog(this.getSupportFragmentManager(), mMyDialogSavePhoto, "DialogSavePhoto");
        } else {
            finish();
        }
    }

    public final void showNoPeopleDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R$layout.dialog_none_people);
        TextView titleBtnNonePeopleDialog = dialog.findViewById(R$id.tv_close_dialog_people);
        titleBtnNonePeopleDialog.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Users without ads removed save in high quality at once. Everyone else gets the quality
     * dialog, with isDirty cleared first so only a reward earned from this dialog sets it again.
     */
    public final void saveImage() {
        if (PrefsManager.isRemoveAd()) {
            FirebaseAnalytics.getInstance(this.context).logEvent("EditImageActivity_DSaveNew_pro", null);
            SaveTask saveTask = new SaveTask(ImageSaver.SaveQuality.HIGH_QUALITY);
            saveTask.execute();
        } else {
            FirebaseAnalytics.getInstance(this.context).logEvent("EditImageActivity_DSaveNew", null);
            this.isDirty = false;
            this.busy = true;
            MakeDialogQualityAds dialog = new MakeDialogQualityAds(this);
            dialog.setListener(new MakeDialogQualityAds.QualityListener() {
                @Override
                public void clickSaveNormal() {
                    FirebaseAnalytics.getInstance(EditImageActivity.this.context).logEvent("EditImageActivity_DSaveNew_NORMAL", null);
                    // A save runs only while the save-requested flag is set. Both flags are
                    // cleared before the task starts, so one request yields at most one
                    // normal-quality save.
                    if (EditImageActivity.isSaveRequested(EditImageActivity.this)) {
                        EditImageActivity.setSaveRequested(EditImageActivity.this, false);
                        EditImageActivity.setRewardEarned(EditImageActivity.this, false);
                        SaveTask saveTask = new SaveTask(ImageSaver.SaveQuality.NORMAL);
                        saveTask.execute();
                    }
                }

                @Override
                public void clickShowReward(boolean videoLoaded) {
                    if (videoLoaded) {
                        FirebaseAnalytics.getInstance(EditImageActivity.this.context).logEvent("EditImageActivity_DSaveNew_showRI", null);
                        // This path uses adRewardListener, which only marks isDirty. The
                        // remove-ads listener is not involved here.
                        RewardAdManager.getInstance().showRewardedInterstitialAd(context, adRewardListener);
                    } else {
                        FirebaseAnalytics.getInstance(EditImageActivity.this.context).logEvent("EditImageActivity_DSaveNew_showVideo", null);
                        RewardAdManager.getInstance().showRewardedAd(context, adRewardListener);
                    }
                }

            });
            dialog.show(this.getSupportFragmentManager(), MakeDialogQualityAds.TAG);
        }
    }

    public final void showMainDialog() {
        ExtraOptionsDialog dRate = new ExtraOptionsDialog(this);
        dRate.setListener(this);
        dRate.show();
    }

    /**
     * Only the sensitivity slider is shown, and no tab is highlighted. Eraser behaviour goes
     * through setEraserMode rather than a draw mode number.
     */
    public void showEraseMode() {
        this.brushSizeSeekBar.setVisibility(View.GONE);
        this.colorBrushList.setVisibility(View.GONE);
        this.sensitivitySeekBar.setVisibility(View.VISIBLE);
        this.drawToolList.setVisibility(View.GONE);
        brushColorTab.setBackgroundResource(0);
        brushColorTab.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorTextTitle));
        brushToolTab.setBackgroundResource(0);
        brushToolTab.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorTextTitle));
        titleText.setBackgroundResource(0);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorTextTitle));
        brushToggleIcon.setImageResource(R$drawable.erase_selected);
        bottomBarController.setEraserMode();
        // Sensitivity resets to 20 on every entry.
        this.sensitivitySeekBar.setProgress(20);
    }

    public void showTextureMode() {
        this.brushSizeSeekBar.setVisibility(View.VISIBLE);
        this.colorBrushList.setVisibility(View.GONE);
        this.sensitivitySeekBar.setVisibility(View.GONE);
        this.drawToolList.setVisibility(View.VISIBLE);
        brushToggleIcon.setImageResource(R$drawable.erase);
        brushToolTab.setBackgroundResource(R$drawable.border_bottom);
        brushToolTab.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorMainSelected));
        brushColorTab.setBackgroundResource(0);
        brushColorTab.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorTextTitle));
        titleText.setBackgroundResource(0);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R$attr.colorTextTitle));
        // The active brush must stay the first texture brush, matching the adapter's selected
        // index 0 set below. get(0) requires at least one texture brush.
        bottomBarController.setBrush((BrushModel) BrushTextureAdapter.getTextureBrushes(this.getApplicationContext()).get(0));
        // Texture drawing uses mode 3, while showEraseOptions uses mode 1.
        bottomBarController.setDrawMode(3);
        bottomBarController.setBrushDrawingEnabled(true);
        BrushTextureAdapter drawAdp = (BrushTextureAdapter) this.drawToolList.getAdapter();
        drawAdp.setSelectedIndex(0);
        this.drawToolList.scrollToPosition(0);
        drawAdp.notifyDataSetChanged();
    }

    public void showBottomBar() {
        this.bottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Same effect as showBottomBar.
     */
    public void revealBottomBar() {
        this.bottomPanel.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        this.bottomPanel.setVisibility(View.GONE);
    }

    /**
     * Same effect as hideBottomBar.
     */
    public void concealBottomBar() {
        this.bottomPanel.setVisibility(View.GONE);
    }

    public void adjustPreviewSize() {
        cachedBitmap = null;
        isAdShowing = false;
        // The 300 ms delay gives the layout time to measure bottomBar2 and the GL viewport, since
        // both read as zero before the first layout pass. cachedBitmap and isAdShowing are cleared
        // right away, not inside the delayed block.
        photoEditorView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                // The height of bottomBar2 is used as the vertical space available to the preview.
                int bottomBarHeight = bottomBar2.getHeight();
                int glViewportWidth = photoEditorView.getGLSurfaceView().getRenderViewport().width;
                // The height is kept as a float so the ratios below use float division. A zero
                // viewport size then yields Infinity or NaN instead of throwing, so the catch
                // below never sees that case.
                float glViewportHeight = photoEditorView.getGLSurfaceView().getRenderViewport().height;
                float viewportWidth = glViewportWidth;

                // Fit the width when the scaled image fits the available height, else fit the height
                RelativeLayout.LayoutParams params;
                // Worked example: screen width 1080, viewport 1000x1500 and available height 1400
                // give a fitted height of 1080*1500/1000 = 1620, which is more than 1400. The
                // height then wins, and the width becomes 1400*1000/1500 = 933. With a 1500x1000
                // viewport, 1080*1000/1500 = 720 fits, so the view spans the full width.
                if ((int) (screenWidth * glViewportHeight / viewportWidth) <= bottomBarHeight) {
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photoEditorView.setLayoutParams(params);
                    photoEditorView.setVisibility(View.VISIBLE);
                } else {
                    int imageWidth = (int) (bottomBarHeight * viewportWidth / glViewportHeight);
                    params = new RelativeLayout.LayoutParams(imageWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photoEditorView.setLayoutParams(params);
                    photoEditorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These two calls run even after an exception, so the loading state is always cleared
            // once the delay ends.
            rootLayout.invalidate();
            setLoading(false);
        }, 300L);
    }

    // Loads the picked image and hands it to whichever editing dialog is open
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String logMessage = requestCode + "               " + resultCode + "tag";
        try {
            if (skyDialog != null) {
                Glide.with(this).asBitmap().load(data.getStringExtra("selectImageSky"))
                        .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                            @Nullable Transition<? super Bitmap> transition) {
                        // The path is read again inside the callback and passed to the sky dialog
                        // along with the bitmap.
                        EditImageActivity.getSkyDialog(EditImageActivity.this).setSkyImage(bitmap, data.getStringExtra("selectImageSky"));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
            } else if (doubleExposureDialog != null) {
                Glide.with(this).asBitmap().load(data.getStringExtra("selectImageLocalDouble"))
                        .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                            @Nullable Transition<? super Bitmap> transition) {
                        EditImageActivity.getExposureDialog(EditImageActivity.this).setOverlayImage(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
            } else {
                if (addFrameDialog != null) {
                    Glide.with(this).asBitmap().load(data.getStringExtra("addFrameImageActivity"))
                            .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                @Nullable Transition<? super Bitmap> transition) {
                            EditImageActivity.getFrameDialog(EditImageActivity.this).setFrameImage(bitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
                    // Returning here keeps a frame result from reaching the later branches.
                    return;
                }
                if (backgroundColorDialog != null) {
                    Glide.with(this).asBitmap().load(data.getStringExtra("SELECTIMAGECOLOR"))
                            .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                @Nullable Transition<? super Bitmap> transition) {
                            EditImageActivity.getBackgroundColorDialog(EditImageActivity.this).setBackgroundImage(bitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
                } else if (cartoonDialog != null) {
                    String stringExtra = data.getStringExtra("selectCartoonBg");
                    String cartoonLogMessage = requestCode + "               " + stringExtra + "tag";
                    // Unlike the other branches, a missing or empty cartoon path is ignored
                    // without starting a load.
                    if (!TextUtils.isEmpty(stringExtra)) {
                        Glide.with(this).asBitmap().load(stringExtra)
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                EditImageActivity.getCartoonDialog(EditImageActivity.this).setBackgroundImage(bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                } else if (addStickerMode == 2) {
                    if (data.getStringExtra("selectImageAddPeople") != null) {
                        // editMode is switched before the asynchronous load starts, so it stays
                        // STICKER even if the image never arrives.
                        editMode = EditMode.STICKER;
                        Glide.with(this).asBitmap().load(data.getStringExtra("selectImageAddPeople"))
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                // This callback runs after onActivityResult has returned, so the
                                // outer catch cannot reach it. Failures while adding the picked
                                // person are reported through onAddPeopleFailed here instead.
                                try {
                                    EditImageActivity.applyModeWithBitmap(EditImageActivity.this, EditMode.STICKER, bitmap);
                                } catch (Exception exception) {
                                    EditImageActivity.onAddPeopleFailed(EditImageActivity.this);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                } else if (addStickerMode == 3) {
                    if (data.getStringExtra("selectAddImage") != null) {
                        editMode = EditMode.STICKER;
                        // The progress stays visible until onResourceReady hides it.
                        progressLayout.setVisibility(View.VISIBLE);
                        Glide.with(this).asBitmap().load(data.getStringExtra("selectAddImage"))
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                // Order matters: hide the progress, turn drawing off so touches
                                // reach the sticker, swap the tools list for the sticker panel,
                                // then add the sticker.
                                EditImageActivity.getProgressLayout(EditImageActivity.this).setVisibility(View.INVISIBLE);
                                photoEditorView.setDrawingMode(false);
                                slideDown(mainToolsList);
                                slideUp(EditImageActivity.getStickerPanel(EditImageActivity.this));
                                EditImageActivity.getStickerPanel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                photoEditorView.addSticker(new BitmapSticker(new BitmapDrawable(getResources(), bitmap)));
                                slideDown(stickerGroupLayout);
                                stickerActionIcon.setVisibility(View.VISIBLE);
                                EditImageActivity.getBottomToolsLayout(EditImageActivity.this).setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                } else {
                    // Reached only when addStickerMode is neither 2 nor 3. A cut-out dialog takes
                    // precedence over the art dialog.
                    if (cutOutDialog != null) {
                        Glide.with(this).asBitmap().load(data.getStringExtra("selectImageCutout"))
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                EditImageActivity.getCutOutDialog(EditImageActivity.this).setBackgroundImage(bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                        return;
                    }
                    if (artImageDialog != null) {
                        Glide.with(this).asBitmap().load(data.getStringExtra("selectImageLocalArtImage"))
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                artImageDialog.setImage(bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure ends handling without feedback to the user.
            exception.getMessage();
        }
    }
}
