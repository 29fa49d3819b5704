package com.obravia.photoeditor.collage.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.colorizer.activity.DialogColorize;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.eraser.CutOutDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.base.dialog.PortraitSeparateDialog;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.callback.EditorListener;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.DegreeSeekBar;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.sticker.Sticker;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.ImageSaver;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photoinmotion.EditMotionImageActivity;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;

/**
 * Hosts the editor. Each tool dialog reports back through these callbacks, and saved results go
 * through addToHistory into the undo history.
 */
public class EditImageActivity extends BaseActivity implements
        RewardAdManager.RewardAdListener,
        PhotoEditorListener,
        View.OnClickListener,
        CropDialogFragment.CropResultListener,
        DrawToolListener,
        DrawViewListener,
        InstaDialog.OnSaveListener,
        SplashDialog.OnSaveListener,
        BeautyDialog.OnSaveListener,
        MosaicDialog.OnSaveListener,
        EditToolsAdapter.OnToolClickListener,
        FilterColorListener,
        AdjustListener,
        SpiralDialog.ResultCallback,
        DripDialog.OnSaveListener,
        ChangeSkyeNewDialog.SkyListener,
        MotionEffectDialog.SaveListener,
        DoubleExposureDialog.OnSaveListener,
        AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener,
        PortraitDialog.OnSaveListener,
        MirrorImageDialog.OnSaveListener,
        EditorListener,
        FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener,
        ColorAdapter.ColorAdapterListener,
        PixelDialog.OnSaveListener,
        SketchDialog.OnSaveListener,
        ArtAdapter.Listener,
        Dalrezo_PhotoDialogDownload.DownloadListener,
        ToolActionHandler.Listener {

    public PortraitSeparateDialog progressDialog;
    public TextView drawLabel;
    public TextView drawTab;
    public TextView titleText;
    public ImageView effectIcon;
    public ImageView compareOverlayImage;
    public ImageView compareMainImage;
    public ImageView redoButton;
    public ImageView ivSaveTool;
    public PhotoEditorView photoEditorView;
    public ChangeSkyeNewDialog skyDialog;
    public SeekBar brushSizeBar;
    public ConstraintLayout bottomPanel2;
    public ConstraintLayout mainLayout;
    public ImageView toolIconBottom;
    public int selectedIndex = 0;
    /**
     * Index of the shown entry in bitmapHistory2; -1 means the history is still empty.
     */
    public int selectedIndex2 = -1;
    public EditMode editMode = EditMode.NONE;
    public MotionEffectDialog motionEffectDialog;
    public DoubleExposureDialog doubleExposureDialog;
    public GlRenderer bottomBarController;
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public ArrayList<Bitmap> bitmapHistory2 = new ArrayList<>();
    public boolean isDirty = false;
    public boolean hasChanges = false;
    public AddFrameImageActivity addFrameActivity;
    /**
     * 1-based crop mode; see onModeSelected.
     */
    public int cropMode = 1;
    public Sticker currentSticker;
    public StickerAdapter stickerAdapter2;
    public CutOutDialog cutOutDialog;
    public DegreeSeekBar degreeSeekBar;
    public SeekBar rotateSeekBar;
    public DialogColorize colorizeDialog;
    public ImageView addTattooButton;
    public ImageView toolIconI;
    public ImageView stickerIcon;
    public boolean busy = false;
    public ImageView compareFilterImage;
    public ImageView compareAdjustImage;
    public boolean cropEnabled;
    public boolean isAdShowing = false;
    /**
     * Records the earned reward in analytics and stores it in preferences, so the reward outlives
     * this activity.
     */
    public OnUserEarnedRewardListener rewardAdListener = item -> {
        FirebaseAnalytics.getInstance(context).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        PrefsManager.setRewarded(true);
    };

    /**
     * A save runs only if one was waiting on the reward ad. The busy flag is cleared before the
     * task starts, so a second dismiss does not save twice. isDirty picks high quality over
     * normal.
     */
    @Override
    public void onRewardAdClosed() {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onDismissReward", null);
        if (busy) {
            busy = false;
            if (isDirty) {
                new SaveTask(ImageSaver.SaveQuality.HIGH_QUALITY).execute();
            } else {
                new SaveTask(ImageSaver.SaveQuality.NORMAL).execute();
            }
        }
    }

    /**
     * Shows the bitmap and makes it the newest undo entry. Any redo entries past the current
     * position are dropped first. Example: history [A, B, C] after two undos has selectedIndex2 =
     * 0; adding D keeps [A], then appends D, giving [A, D] with selectedIndex2 = 1. Exceptions are
     * only printed, so a failure leaves the history as it was up to that step.
     */
    public final void addToHistory(Bitmap bmp) {
        try {
            photoEditorView.setImageSource(bmp);
            isAdShowing = false;
            // With one entry or fewer there is nothing past the current position to trim, so the
            // copy is skipped.
            if (bitmapHistory2.size() > 1) {
                if (selectedIndex2 < bitmapHistory2.size() - 1) {
                    // drop the redo entries after the current position
                    final ArrayList<Bitmap> tempData = new ArrayList<>();
                    // The bound is inclusive so the entry at selectedIndex2 survives and the new
                    // bitmap lands directly after it.
                    for (int n = 0; n <= selectedIndex2; n++) {
                        tempData.add(bitmapHistory2.get(n));
                    }
                    bitmapHistory2.clear();
                    bitmapHistory2.addAll(tempData);
                }
            }
            // selectedIndex2 starts at -1, so the first bitmap added makes it 0 and it keeps
            // pointing at the entry on screen.
            selectedIndex2++;
            bitmapHistory2.add(bmp);
            updateUndoRedoTint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onShowLoading() {
        setLoading(true);
    }

    public final void segmentSky(Bitmap bitmap) {
        // image segmentation setting
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(false)
                .setAnalyzerType(1)
                .create();
        MLImageSegmentationAnalyzer imageSegmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        Task task = imageSegmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
        task.addOnSuccessListener((OnSuccessListener<MLImageSegmentation>) seg -> {
            // Loading is cleared before the result is checked, so it ends whether the sky task
            // runs or the error shows.
            setLoading(false);
            // A null result or null mask list goes to the error dialog instead of the sky task.
            if (seg != null && seg.getMasks() != null) {
                int[] masks = replaceMaskPixels(bitmap, seg.getMasks(), 2, 0);
                // The mask array must hold width * height pixels. The stride equals the width, so
                // rows are packed with no padding. Example: a 400 x 300 source needs 120000 ints.
                Bitmap bmpMask = Bitmap.createBitmap(masks, 0, bitmap.getWidth(), bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new ChangeSkyTask(bmpMask).execute();
            } else {
                ChangeSkyeNewDialog.showSegmentationError(context);
            }
            // The analyzer is stopped on both the success and failure paths, so each call releases
            // the analyzer it created.
            if (imageSegmentationAnalyzer != null) {
                try {
                    imageSegmentationAnalyzer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        task.addOnFailureListener((OnFailureListener)
                exception -> {
                    setLoading(false);
                    ChangeSkyeNewDialog.showSegmentationError(context);
                    if (imageSegmentationAnalyzer != null) {
                        try {
                            imageSegmentationAnalyzer.stop();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onCancelSky() {
        editMode = EditMode.NONE;
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onCancelSky", null);
        // Dropping the reference marks that no sky dialog is open.
        skyDialog = null;
        hasChanges = true;
    }

    /**
     * The mode index is 0-based and cropMode is 1-based. Example: index 0 gives cropMode 1, the
     * default.
     */
    @Override
    public void onModeSelected(int size) {
        cropMode = size + 1;
    }

    @Override
    public void onCancel() {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onCancelMotion", null);
        editMode = EditMode.NONE;
        // Dropping the reference marks that no motion dialog is open.
        motionEffectDialog = null;
    }

    /**
     * The progress dialog is shown before segmentation starts, because the segmentation result
     * arrives asynchronously.
     */
    public final void showProgressAndSegment(Bitmap bitmap) {
        progressDialog.show();
        segmentForeground(bitmap);
    }

    @Override
    public void onCancelFrame() {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onCancelFrame", null);
        // Dropping the reference marks that no frame editor is open.
        addFrameActivity = null;
        editMode = EditMode.NONE;
    }

    /**
     * Hides the undo, redo and compare controls together, so they cannot be used while a tool
     * covers the image.
     */
    public final void unVisibleTool(boolean isUnVisible) {
        String str = "unVisibleTool: " + isUnVisible;
        if (isUnVisible) {
            toolIconI.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
            compareMainImage.setVisibility(View.GONE);
        } else {
            toolIconI.setVisibility(View.VISIBLE);
            redoButton.setVisibility(View.VISIBLE);
            compareMainImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveDrip(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveDrip", null);
        hasChanges = true;
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    @Override
    public void onSaveSketch(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveSketch", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    @Override
    public void onSaveInsta(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveInsta", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    /**
     * Reads the current bitmap off the main thread and opens the pixel dialog on the main thread
     * in onPostExecute.
     */
    public class PixelEffectTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... params) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bmp) {
            PixelDialog.showDialog(EditImageActivity.this, bmp, EditImageActivity.this, EditImageActivity.this);
            setLoading(false);
        }
    }

    /**
     * Uses the exact segmentation setting, unlike the sky path. The analyzer is stopped before the
     * result is handled, so it is released even if changeHair or onSegmentationFailed throws.
     */
    public final void segmentForeground(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(2)
                .create();
        final MLImageSegmentationAnalyzer segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        final Task task = segmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());

        task.addOnSuccessListener((OnSuccessListener<MLImageSegmentation>) segmentationResult -> {
            if (segmentationAnalyzer != null) {
                try {
                    segmentationAnalyzer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (segmentationResult != null) {
                changeHair(segmentationResult, bitmap);
            } else {
                onSegmentationFailed("imageSegmentationResult is null.");
            }
        });

        task.addOnFailureListener((OnFailureListener) error -> {
            if (segmentationAnalyzer != null) {
                try {
                    segmentationAnalyzer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            onSegmentationFailed(error.getMessage());
        });
    }

    /**
     * Works on a mutable copy, so the caller's bitmap is never resized. A resize happens only when
     * the shorter side exceeds 700 px. The height then becomes 400 and the width keeps the aspect
     * ratio. Example: 1200 x 800 gives ratio 0.5 and 600 x 400. A 600 x 5000 image is kept at full
     * size.
     */
    public final void loadBitmapToView(Bitmap bmp) {
        Bitmap bitmap = bmp.copy(bmp.getConfig(), true);
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        String initSizeScreenLog = "loadBitmapToView: h = " + height + ", w = " + width;
        int targetHeight = 700;
        int targetWidth = 400;
        if (targetHeight < Math.min(height, width)) {
            float ratio = targetWidth / (float) height;
            bitmap = ImageSaver.resizeBitmap(bitmap, (int) (width * ratio), (int) (height * ratio));
        }
        String afterResizeScreenLog = "loadBitmapToView_resize: h = " + bitmap.getHeight() + ", w = " + bitmap.getWidth();
        addToHistory(bitmap);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden views give up their space in the layout.
     */
    public final void setMainToolsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;

        drawLabel.setVisibility(visibility);
        drawTab.setVisibility(visibility);
        titleText.setVisibility(visibility);
        effectIcon.setVisibility(visibility);
        compareOverlayImage.setVisibility(visibility);
        ivSaveTool.setVisibility(visibility);
    }

    @Override
    public void onSave(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveMotion", null);
        hasChanges = true;
        addToHistory(bitmap);
        editMode = EditMode.NONE;
        // The dialog reference is cleared only after its bitmap has been added to the history.
        motionEffectDialog = null;
    }

    @Override
    public void onSaveFilter(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveFilter", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    /**
     * The scaled bitmap goes through the static MainApp.sharedBitmap rather than the intent.
     * doInBackground always finishes before onPostExecute, so the field is set before the motion
     * activity starts.
     */
    public class MotionEffectTask extends AsyncTask<Void, String, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // The longer side is capped to 1000 px before sharing; see scaleBitmap.
            MainApp.sharedBitmap = scaleBitmap(photoEditorView.getCurrentBitmap());
            return null;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void aVoid) {
            Intent intent = new Intent(EditImageActivity.this, EditMotionImageActivity.class);
            InterstitialAdManager.startActivityWithAdOverload(context, intent);
            setLoading(false);
        }
    }

    /**
     * Serves as the listener for the dispersion dialog it opens, so its callbacks arrive on this
     * task instance.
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
        public void onPostExecute(Bitmap bmp) {
            DispersionActivity dispersionActivity = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bmp);
            // Loading is cleared before the dialog fragment is shown, so the loading view does not
            // sit over the dialog.
            setLoading(false);
            dispersionActivity.setListener(this);
            InterstitialAdManager.showDialogFragment(EditImageActivity.this.context, getSupportFragmentManager(), dispersionActivity, "dispersionEdit");
        }

    }

    @Override
    public void onSavePixel(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSavePixel", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    // Scales the bitmap so that its longer side becomes 1000 px
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scale;
        if (width > height) {
            scale = 1000.0F / width;
        } else {
            scale = 1000.0F / height;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    @Override
    public void startPicker(int position) {
        ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
        builder.setPhotoCount(1);
        builder.setShowCamera(false);
        builder.setPreviewEnabled(false);
        builder.start(this, 233, position);
    }

    /**
     * Every blend uses bitmapHistory.get(0) as its second input, so bitmapHistory must not be
     * empty. The name is compared against localized string resources, so it has to come from the
     * same resources in the current locale. Any name that matches none of them falls back to color
     * dodge.
     */
    public final GPUImageFilter createBlendFilter(String name) {
        if (name.equals(getResources().getString(R.string.color_burn))) {
            GPUImageColorBurnBlendFilter colorBurn = new GPUImageColorBurnBlendFilter();
            colorBurn.setBitmap(bitmapHistory.get(0));
            return colorBurn;

        } else if (name.equals(getResources().getString(R.string.color_dodge))) {
            GPUImageColorDodgeBlendFilter colorDodge = new GPUImageColorDodgeBlendFilter();
            colorDodge.setBitmap(bitmapHistory.get(0));
            return colorDodge;
        } else if (name.equals(getResources().getString(R.string.exclusion))) {
            GPUImageExclusionBlendFilter exclusionBlend = new GPUImageExclusionBlendFilter();
            exclusionBlend.setBitmap(bitmapHistory.get(0));
            return exclusionBlend;
        } else if (name.equals(getResources().getString(R.string.hard_light))) {
            GPUImageHardLightBlendFilter overlay = new GPUImageHardLightBlendFilter();
            overlay.setBitmap(bitmapHistory.get(0));
            return overlay;
        } else if (name.equals(getResources().getString(R.string.lighten))) {
            GPUImageLightenBlendFilter add = new GPUImageLightenBlendFilter();
            add.setBitmap(bitmapHistory.get(0));
            return add;

        } else if (name.equals(getResources().getString(R.string.add))) {
            GPUImageAddBlendFilter add = new GPUImageAddBlendFilter();
            add.setBitmap(bitmapHistory.get(0));
            return add;
        } else if (name.equals(getResources().getString(R.string.divide))) {
            GPUImageDivideBlendFilter divide = new GPUImageDivideBlendFilter();
            divide.setBitmap(bitmapHistory.get(0));
            return divide;
        } else if (name.equals(getResources().getString(R.string.multiply))) {
            GPUImageMultiplyBlendFilter multiply = new GPUImageMultiplyBlendFilter();
            multiply.setBitmap(bitmapHistory.get(0));
            return multiply;
        } else if (name.equals(getResources().getString(R.string.screen))) {
            GPUImageScreenBlendFilter screen = new GPUImageScreenBlendFilter();
            screen.setBitmap(bitmapHistory.get(0));
            return screen;
        } else if (name.equals(getResources().getString(R.string.color))) {
            GPUImageColorBlendFilter multiply = new GPUImageColorBlendFilter();
            multiply.setBitmap(bitmapHistory.get(0));
            return multiply;
        } else if (name.equals(getResources().getString(R.string.nomal))) {
            GPUImageNormalBlendFilter multiply = new GPUImageNormalBlendFilter();
            multiply.setBitmap(bitmapHistory.get(0));
            return multiply;
        } else if (name.equals(getResources().getString(R.string.soft_light))) {
            GPUImageSoftLightBlendFilter softLight = new GPUImageSoftLightBlendFilter();
            softLight.setBitmap(bitmapHistory.get(0));
            return softLight;
        } else if (name.equals(getResources().getString(R.string.linear_burn))) {
            GPUImageLinearBurnBlendFilter linearBurnBlend = new GPUImageLinearBurnBlendFilter();
            linearBurnBlend.setBitmap(bitmapHistory.get(0));
            return linearBurnBlend;
        }
        GPUImageColorDodgeBlendFilter multiply = new GPUImageColorDodgeBlendFilter();
        multiply.setBitmap(bitmapHistory.get(0));
        return multiply;
    }

    @Override
    public void onSaveMosaic(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveMosaic", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    @Override
    public void onSaveSplash(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveSplash", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        String str = "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]";
    }

    @Override
    public void onColorChanged(String colorCode) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onColorChanged", null);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one without a leading "#" that is not a named color.
        bottomBarController.setColor(Color.parseColor(colorCode));
    }
}
