package com.obravia.photoeditor.collage.main.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.colorizer.activity.DialogColorize;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.base.dialog.PortraitSeparateDialog;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.EditorCallbacks;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.ItemRepository;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoinmotion.EditMotionImageActivity;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;

public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener, PhotoEditorListener, View.OnClickListener,
        CropDialogFragment.CropResultListener, DrawToolListener, DrawViewListener, SplashDialog.SplashListener, InstaDialog.InstaListener,
        BeautyDialog.BeautyListener, MosaicDialog.MosaicListener, EditToolsAdapter.OnToolClickListener, FilterColorListener, AdjustListener,
        SpiralDialog.ResultCallback, DripDialog.DripListener, ChangeSkyeNewDialog.SkyListener, MotionEffectDialog.SaveListener,
        DoubleExposureDialog.DoubleExposureListener, AddFrameImageActivity.FrameListener, Dalrezo_PhotoDialogSavePhoto.SavePhotoListener,
        PortraitDialog.PortraitListener, MirrorImageDialog.MirrorListener, EditorCallbacks.EditorListener, FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener, SketchDialog.SketchListener,
        ArtAdapter.ItemListener, Dalrezo_PhotoDialogDownload.DownloadListener, EditorHost.Callback {

    public int selectedIndex = 0;
    public boolean hasSticker;
    public boolean isDrawing;
    public Bitmap cachedBitmap;
    public com.hold1.keyboardheightprovider.c keyboardHeightProvider;
    public DoubleExposureDialog doubleExposureDialog;
    /**
     * Ordered image states used for undo and redo, navigated through selectedIndex2.
     */
    public ArrayList<Bitmap> bitmapHistory2 = new ArrayList<>();

    /**
     * Index into bitmapHistory2 of the entry being shown; -1 means nothing has been selected yet.
     */
    public int selectedIndex2 = -1;

    public ImageView stickerIcon;
    public boolean isStickerMode = false;

    public ImageView undoButton;
    public ImageView redoButton;

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.d();
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.e();

        // MotionEffectTask stores a scaled copy of the current image in MainApp.pendingBitmap
        // before opening EditMotionImageActivity; coming back here, a non-null value is added to
        // history after a 500 ms delay on the main thread.
        if (MainApp.pendingBitmap != null) {
            // The bitmap is read when the delayed task runs, not when it is posted, and is cleared
            // right after adding so the same hand-off enters history only once even if onResume
            // runs again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                addToHistory(MainApp.pendingBitmap);
                MainApp.pendingBitmap = null;
            }, 500L);
        }
    }

    /**
     * Gets the current bitmap off the UI thread, then opens the beauty dialog with it on the UI
     * thread. Loading is shown from onPreExecute until the dialog has been shown.
     */
    public class BeautyTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }


        @Override
        public void onPreExecute() {
            setLoading(true);

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            BeautyDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this);
            setLoading(false);
        }
    }

    /**
     * The work in doInBackground only stores the image in MainApp.pendingBitmap, and onResume
     * picks up whatever is there when the user returns.
     */
    public class MotionEffectTask extends AsyncTask<Void, String, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // The image is scaled with scaleForProcessing before being stored for the motion
            // editor.
            MainApp.pendingBitmap = scaleForProcessing(EditImageActivity.this, photoEditorView.getCurrentBitmap());
            return null;
        }


        @Override
        public void onPreExecute() {
            setLoading(true);

        }


        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
            Intent intent = new Intent(EditImageActivity.this, EditMotionImageActivity.class);
            // The motion editor is started through the interstitial helper, which may show an ad
            // first.
            InterstitialAdManager.startActivityWithAdOverload(currentActivity, intent);
            setLoading(false);
        }
    }

    public class FrameImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }


        @Override
        public void onPreExecute() {
            setLoading(true);

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The same bitmap is passed as both constructor arguments, and this activity is both
            // the context and the callback.
            setFrameDialog(EditImageActivity.this, new AddFrameImageActivity(bitmap, bitmap, EditImageActivity.this, EditImageActivity.this));
            getFrameDialog(EditImageActivity.this).setListener(EditImageActivity.this);
            FragmentUtils.showDialog(getSupportFragmentManager(), getFrameDialog(EditImageActivity.this), "FrameImageActivity");
            setLoading(false);
        }
    }

    public EditMode editMode = EditMode.NONE;

    /**
     * The dismiss is wrapped in a transaction committed with state loss allowed, and any exception
     * is printed and swallowed, so this can be called after the activity state has been saved
     * without throwing.
     */
    public final void dismissProgressDialog() {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            progressDialog.dismiss();
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task also acts as the dispersion listener, so the dialog reports back to this task
     * instance rather than straight to the activity.
     */
    public class DispersionTask extends AsyncTask<Void, Void, Bitmap> implements DispersionActivity.DispersionListener {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            DispersionActivity dispersionEditDialog = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            // Loading is hidden before the dialog is shown, unlike the other tasks, which hide it
            // last.
            setLoading(false);
            dispersionEditDialog.setListener(this);
            InterstitialAdManager.showDialogFragment(currentActivity, getSupportFragmentManager(), dispersionEditDialog, "dispersionEdit");
        }
    }

    @Override
    public void onCancelDoubleExposure() {
        // Cancelling resets the edit mode and drops the dialog reference, so the next double
        // exposure session builds a new dialog.
        FirebaseAnalytics.getInstance(currentActivity).logEvent("EditImageActivity_onCancelDouble", null);
        editMode = EditMode.NONE;
        doubleExposureDialog = null;
    }

    /**
     * Undo is tinted active only when there are at least two history entries and the selection is
     * past the first; redo only when the selection is before the last. For example, with 3 entries
     * and selectedIndex2 = 2, undo is active and redo is disabled. With an empty history or
     * selectedIndex2 = -1, undo is disabled.
     */
    public final void updateUndoRedoTint() {

        // Undo button
        if (bitmapHistory2.size() > 1 && selectedIndex2 > 0) {
            undoButton.setColorFilter(
                    ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected), // active color
                    PorterDuff.Mode.SRC_IN
            );
        } else {
            undoButton.setColorFilter(
                    ComponentNames.getColorFromAttr(this, R.attr.colorTint), // disabled color
                    PorterDuff.Mode.SRC_IN
            );
        }

        // Redo button
        if (bitmapHistory2.size() > 1 && selectedIndex2 < bitmapHistory2.size() - 1) {
            redoButton.setColorFilter(
                    ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected),
                    PorterDuff.Mode.SRC_IN
            );
        } else {
            redoButton.setColorFilter(
                    ComponentNames.getColorFromAttr(this, R.attr.colorTint),
                    PorterDuff.Mode.SRC_IN
            );
        }
        // The preview is resized after every tint refresh, so each caller also gets a layout
        // update.
        adjustPreviewSize();
    }

    /**
     * The distance is the view's current height, so a view that has not been laid out yet, with a
     * height of 0, does not move.
     */
    public void slideDown(View v) {
        ObjectAnimator.ofFloat(v, "translationY", 0f, v.getHeight()).start();
    }

    public void slideUp(View v) {
        ObjectAnimator.ofFloat(v, "translationY", v.getHeight(), 0f).start();
    }

    /**
     * Every panel slides down by its own height. All of these fields must be set first, or this
     * throws.
     */
    public static void hidePanels(EditImageActivity activity) {
        activity.slideDown(activity.textPanel);
        activity.slideDown(activity.filterPanel);
        activity.slideDown(activity.rootLayout);
        activity.slideDown(activity.constraintContainer);
        activity.slideDown(activity.effectPanel);
        activity.slideDown(activity.bottomMenuLayout);
        activity.slideDown(activity.bottomBar2);
        activity.slideDown(activity.bottomPanel2);
    }

    /**
     * Only restores full opacity. Position is left alone, so panels moved by hidePanels stay
     * offset.
     */
    public static void resetPanelAlpha(EditImageActivity activity) {
        activity.textPanel.setAlpha(1f);
        activity.filterPanel.setAlpha(1f);
        activity.rootLayout.setAlpha(1f);
        activity.constraintContainer.setAlpha(1f);
        activity.effectPanel.setAlpha(1f);
        activity.bottomMenuLayout.setAlpha(1f);
        activity.bottomBar2.setAlpha(1f);
        activity.bottomPanel2.setAlpha(1f);

    }


    public ConstraintLayout textPanel;
    public ConstraintLayout filterPanel;
    public ConstraintLayout bottomBar2;
    public ConstraintLayout rootLayout, constraintContainer;
    public SeekBar rotateSeekBar;
    public ConstraintLayout effectPanel;
    public ConstraintLayout bottomMenuLayout;
    public PortraitSeparateDialog progressDialog;

    public RecyclerView adjustList;

    public RelativeLayout overlayLayout;

    public ImageView compareFilterImage;

    public static Bitmap getCachedBitmap(EditImageActivity activity) {
        return activity.cachedBitmap;
    }

    public static DialogColorize getColorizeDialog(EditImageActivity activity) {
        return activity.colorizeDialog;
    }

    public static void applyMainToolsVisible(EditImageActivity activity, boolean z) {
        activity.setMainToolsVisible(z);
    }

    /**
     * Each static setter returns the value it stored, so callers can set a flag and use it in the
     * same expression.
     */
    public static boolean setHasSticker(EditImageActivity activity, boolean z) {
        activity.hasSticker = z;
        return z;
    }

    public static boolean setStickerMode(EditImageActivity activity, boolean z) {
        activity.isStickerMode = z;
        return z;
    }

    public static void applyToolsVisible(EditImageActivity activity, boolean z) {
        activity.setToolsVisible(z);
    }

    public static boolean setDrawing(EditImageActivity activity, boolean z) {
        activity.isDrawing = z;
        return z;
    }

    public static boolean setDirty(EditImageActivity activity, boolean z) {
        activity.isDirty = z;
        return z;
    }

    public static boolean setAdShowing(EditImageActivity activity, boolean z) {
        activity.isAdShowing = z;
        return z;
    }

    public static boolean setBusy(EditImageActivity activity, boolean z) {
        activity.busy = z;
        return z;
    }

    public boolean isDirty = false;
    public boolean isAdShowing = false;
    public boolean busy = false;

    public RecyclerView drawToolList;

    public EditToolsAdapter adapter;

    public DialogColorize colorizeDialog;

    public GlRenderer bottomBarController;

    public StickerAdapter stickerAdapter2;

    public ConstraintLayout mainLayout;

    public ConstraintLayout bottomPanel2;


    public final ArrayList<FilterItem> stickerItems = new ArrayList<>();

    public final ArrayList<FilterItem> tattooItems = new ArrayList<>();
    public final ArrayList<FilterItem> lightRayItems = new ArrayList<>();

    /**
     * The list is cleared before reloading, so repeated calls do not duplicate entries. Items
     * found in the sticker folder get their local path and are marked downloaded and unlocked.
     * Items that are not found keep the state the repository gave them.
     */
    public final void loadStickerItems() {
        stickerItems.clear();
        stickerItems.addAll(ItemRepository.getStickerItems());

        for (int i = 0; i < stickerItems.size(); i++) {
            FilterItem drawableItem = findDownloadedItem(stickerItems.get(i).getName(), com.obravia.photoeditor.collage.AppConstants.STICKER_FOLDER);
            if (drawableItem != null) {
                stickerItems.get(i).setLocalPath(drawableItem.getLocalPath());
                stickerItems.get(i).setDownloaded(true);
                stickerItems.get(i).setLocked(false);
            }
        }
    }

    /**
     * Same reload as loadStickerItems, applied to light ray items and their folder.
     */
    public final void loadSecondaryList() {
        lightRayItems.clear();
        lightRayItems.addAll(ItemRepository.getLightRayItems());

        for (int i = 0; i < lightRayItems.size(); i++) {
            FilterItem drawableItem2 = findDownloadedItem(lightRayItems.get(i).getName(), com.obravia.photoeditor.collage.AppConstants.LIGHT_RAY_FOLDER);
            if (drawableItem2 != null) {
                lightRayItems.get(i).setLocalPath(drawableItem2.getLocalPath());
                lightRayItems.get(i).setDownloaded(true);
                lightRayItems.get(i).setLocked(false);
            }
        }
    }

    /**
     * Same reload as loadStickerItems, applied to tattoo items and their folder.
     */
    public final void loadTertiaryList() {
        if (tattooItems == null) return;
        tattooItems.clear();

        tattooItems.addAll(ItemRepository.getTattooItems());

        for (int i = 0; i < tattooItems.size(); i++) {
            FilterItem drawableItem3 = findDownloadedItem(tattooItems.get(i).getName(), com.obravia.photoeditor.collage.AppConstants.TATTOO_FOLDER);
            if (drawableItem3 != null) {
                tattooItems.get(i).setLocalPath(drawableItem3.getLocalPath());
                tattooItems.get(i).setDownloaded(true);
                tattooItems.get(i).setLocked(false);
            }
        }

    }

    /**
     * Builds a new list on every call, so selection state is never shared between callers. Entry 0
     * is the original image with no filter and starts selected, and positions follow the order
     * added here.
     */
    public final ArrayList<com.obravia.artnew.modle.BlendItem> createBlendModeList() {
        ArrayList<com.obravia.artnew.modle.BlendItem> blendList = new ArrayList<>();
        // A null filter marks the option that leaves the image unblended.
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.origin), null));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.hard_light), new GPUImageHardLightBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.color_dodge), new GPUImageColorDodgeBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.color_burn), new GPUImageColorBurnBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.exclusion), new GPUImageExclusionBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.lighten), new GPUImageLightenBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.add), new GPUImageAddBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.multiply), new GPUImageMultiplyBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.screen), new GPUImageScreenBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.color), new GPUImageColorBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.linear_burn), new GPUImageLinearBurnBlendFilter()));
        blendList.add(new com.obravia.artnew.modle.BlendItem(getResources().getString(R.string.soft_light), new GPUImageSoftLightBlendFilter()));
        blendList.get(0).setSelected(true);
        return blendList;
    }
}
