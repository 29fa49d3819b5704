package com.obravia.photoeditor.collage.main.activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.artnew.modle.ArtItem;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.colorizer.ColorizerLauncher;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.addtext.TextEditorDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.sticker.Sticker;
import com.obravia.photoeditor.collage.editor.sticker.StickerIcon;
import com.obravia.photoeditor.collage.events.EditorListener;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.CreditPrefs;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photoeditor.collage.view.ViewType;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchImage.DialogSketchImageOutline;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener, PhotoEditorListener, View.OnClickListener, CropDialogFragment.CropResultListener, DrawToolListener,
        DrawViewListener, InstaDialog.InstaListener, SplashDialog.SplashListener, BeautyDialog.BeautyListener, MosaicDialog.MosaicListener, EditToolsAdapter.OnToolClickListener, FilterColorListener,
        AdjustListener, SpiralDialog.ResultCallback, DripDialog.DripListener, ChangeSkyeNewDialog.SkyListener, MotionEffectDialog.SaveListener, DoubleExposureDialog.DoubleExposureListener, AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener, PortraitDialog.PortraitListener, MirrorImageDialog.MirrorListener, EditorListener,
        FilterDialogFragment.FilterSaveListener, MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener, SketchDialog.SketchListener,
        ArtAdapter.OnItemClickListener, Dalrezo_PhotoDialogDownload.DownloadListener, EditActions.Callback {

    public PhotoEditorView photoEditorView;
    public EditToolsAdapter adapter;
    public GPUImage gpuFilter;
    public StickerAdapter stickerAdapter2;
    public StickerIcon rightStickerGroup;
    public MotionEffectDialog motionEffectDialog;
    public ArtAdapter artAdapter;
    public AddFrameImageActivity addFrameActivity;
    public DoubleExposureDialog doubleExposureDialog;
    public DialogPhotoToAICartoon photoToCartoonDialog;
    public ImageView addTattooButton;
    public ImageView compareFilterImage;
    public ImageView advanceFilterImage;
    public ConstraintLayout bottomBar2;
    public SeekBar seekBar;
    public SeekBar strengthSeekBar;
    public ConstraintLayout bottomPanel2;
    public RecyclerView artFilterList;
    public RelativeLayout overlayLayout;

    public TextEditorDialogFragment textEditorDialog;
    public ChangeSkyeNewDialog skyDialog;
    public TextView drawLabel;
    public SeekBar adjustSeekBar;
    public ChangeBackgroundColor backgroundColorDialog;
    /**
     * Index of the selected art effect. 0 means no effect is shown.
     */
    public int selectedIndex = 0;
    public int selectedIndex2 = -1;
    /**
     * modes for editor
     */
    public EditMode editMode = EditMode.NONE;
    public boolean hasChanges = false;
    /**
     * which sticker property (1-8) the adjust seek bar shows
     */
    public int cropMode = 1;
    public GlRenderer bottomBarController;
    public ArrayList<ArtItem> artItems = new ArrayList<>();
    public GPUImageFilter gpuRenderer = null;

    /**
     * Continues with the colorizer under a fixed request id when the user declines the download.
     */
    @Override
    public void onDownloadRefused() {
        new ColorizerLauncher(this, EditImageActivity.class, "continueAfterRefusingDownload").launch();
    }

    /**
     * Reads the current bitmap off the main thread, then opens the dispersion dialog with itself
     * as the save listener. Loading is shown before the read and cleared only after the result
     * arrives.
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
            DispersionActivity dispersionActivity = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            setLoading(false);
            dispersionActivity.setListener(this);
            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), dispersionActivity, "dispersionEdit");
        }

    }

    /**
     * Position 0 is the "no effect" entry and only hides the preview image. Any other position
     * must be a valid index into artItems, or get() throws.
     */
    public final void showEffectAt(int position) {
        if (position == 0) {
            advanceFilterImage.setVisibility(View.GONE);
        } else {
            gpuRenderer = createBlendFilter(artItems.get(position).getName());
            gpuFilter.setFilter(gpuRenderer);
            advanceFilterImage.setVisibility(View.VISIBLE);

            // The filtered preview is read on the main looper half a second after the filter is
            // set, so the result is not requested in the same frame as setFilter.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHideIcon(EditImageActivity.this).setImageBitmap(getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied());
                }
            }, 500L);
        }
    }

    /**
     * Stores the dialog on the activity and returns it, so callers can assign and use it in one
     * expression.
     */
    public static DialogPhotoToAICartoon setPhotoToCartoonDialog(EditImageActivity activity, DialogPhotoToAICartoon dialog) {
        activity.photoToCartoonDialog = dialog;
        return dialog;
    }

    public static DoubleExposureDialog setDoubleExposureDialog(EditImageActivity activity, DoubleExposureDialog dialog) {
        activity.doubleExposureDialog = dialog;
        return dialog;
    }

    public static ChangeBackgroundColor setBackgroundColorDialog(EditImageActivity activity, ChangeBackgroundColor dialog) {
        activity.backgroundColorDialog = dialog;
        return dialog;
    }

    /**
     * Leaves exactly one item selected. A position outside the list leaves none selected and still
     * goes on to showEffectAt.
     */
    public final void selectItem(int position) {
        for (int i = 0; i < artItems.size(); i++) {
            if (position == i) {
                artItems.get(i).setSelected(true);
            } else {
                artItems.get(i).setSelected(false);
            }
        }
        artAdapter.notifyDataSetChanged();
        // The GPU source is reset to the editor's current bitmap on every selection, so effects
        // always apply to the latest edit rather than an earlier one.
        gpuFilter.setImage(photoEditorView.getCurrentBitmap());
        // Sizes the preview to the editor view so the filtered image covers the photo exactly. The
        // view must already be laid out, or the preview gets zero size.
        advanceFilterImage.setLayoutParams(
                new RelativeLayout.LayoutParams(photoEditorView.getWidth(), photoEditorView.getHeight()));

        artAdapter.notifyDataSetChanged();
        showEffectAt(position);
    }

    public static void callShowSketchPreview(EditImageActivity activity, Bitmap originalBitmap, Bitmap alphaBitmap) {
        activity.showSketchPreview(originalBitmap, alphaBitmap);
    }

    public static MotionEffectDialog setMotionEffectDialog(EditImageActivity activity, MotionEffectDialog dialog) {
        activity.motionEffectDialog = dialog;
        return dialog;
    }

    /**
     * A null overlay makes this a no-op. The window touch flag and the overlay's visibility always
     * change together, and any exception is swallowed, so calls that fail leave the state
     * unchanged.
     */
    public void setLoading(boolean z) {
        if (overlayLayout == null) {
            return;
        }
        try {
            // 16 = FLAG_NOT_TOUCHABLE: block touches while the overlay is shown
            if (z) {
                getWindow().setFlags(16, 16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            }
            getWindow().clearFlags(16);
            overlayLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeautySaved(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onBeautySave", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveSpiral", null);
        hasChanges = true;
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    public static AddFrameImageActivity setAddFrameActivity(EditImageActivity activity, AddFrameImageActivity frameActivity) {
        activity.addFrameActivity = frameActivity;
        return frameActivity;
    }

    /**
     * The only effect is dismissing the progress dialog.
     */
    public final void onDisplayFailure(String str) {
        String str2 = "displayFailure: " + str;
        dismissProgressDialog();
    }

    public static ChangeSkyeNewDialog setSkyDialog(EditImageActivity activity, ChangeSkyeNewDialog dialog) {
        activity.skyDialog = dialog;
        return dialog;
    }

    @Override
    public void onFrameSaved(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveFrame", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    @Override
    public void onViewAdded(ViewType viewType, int numberOfAddedViews) {
        String str = "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
    }

    /**
     * Returns null for a null view or when creation fails. A zero measured width or height makes
     * createBitmap throw, which also yields null. If drawing fails after creation, the blank or
     * partly drawn bitmap is still returned. The view must have been measured first.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            } catch (Exception e) {
                String str = "Failed to capture screenshot because:" + e.getMessage();
            }
        }
        return bitmap;
    }

    @Override
    public void onViewStopChange(ViewType viewType) {
        String str = "onStopViewChangeListener() called with: viewType = [" + viewType + "]";
    }

    @Override
    public void onSkySaved(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveSky", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
        skyDialog = null;
        hasChanges = true;
    }

    /**
     * Resets both seek bars to their defaults, 100 and 70. In overlay mode the GL intensity is set
     * to 0.7 to match the 70 on the strength bar. Reselecting index 0 hides any art preview left
     * over from the previous filter.
     */
    @Override
    public void applyFilter(String tag) {
        bottomBarController.applyFilter(tag);
        seekBar.setProgress(100);
        strengthSeekBar.setProgress(70);
        if (editMode == EditMode.OVERLAY) {
            photoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        }
        selectedIndex = 0;
        selectItem(selectedIndex);
        artFilterList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onColorizerRequested(String requestId) {
        new ColorizerLauncher(this, EditImageActivity.class, requestId).launch();
    }

    /**
     * A non-positive amount spends credits: -2 calls useCredits with 2, and 0 calls it with 0. A
     * positive amount is added only while textEditorDialog is set, so with no text editor open a
     * grant is not stored. With 5 stored credits and amount 3, the fragment shows 8 and 8 is
     * written back.
     */
    public static void changeCredits(EditImageActivity activity, int amount) {
        if (amount <= 0) {
            CreditPrefs.useCredits(activity.getApplicationContext(), -amount);
        } else {
            TextEditorDialogFragment fragment = activity.textEditorDialog;
            if (fragment != null) {
                fragment.setCredits(CreditPrefs.getCredits(activity.getApplicationContext()) + amount);
                CreditPrefs.setCredits(activity.getApplicationContext(),
                        amount + CreditPrefs.getCredits(activity.getApplicationContext()));
            }
        }
    }

    /**
     * On save the result goes to history and the editor state is reset the same way as a sky save,
     * including clearing skyDialog.
     */
    public final void showSketchOutline(Bitmap originalBitmap, Bitmap alphaBitmap) {
        DialogSketchImageOutline outline = new DialogSketchImageOutline(originalBitmap, alphaBitmap, this, this);

        outline.setOnSaveListener(result -> {
            addToHistory(result);
            editMode = EditMode.NONE;
            skyDialog = null;
            hasChanges = true;
        });

        FragmentUtils.showDialog(
                getSupportFragmentManager(),
                outline,
                "SketchImage"
        );
    }

    @Override
    public void onItemSelected(int position) {
        selectItem(position);
        artFilterList.scrollToPosition(position);
        selectedIndex = position;
    }

    @Override
    public void onPortraitSaved(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSavePortrait", null);
        hasChanges = true;
        addToHistory(bitmap);
        editMode = EditMode.NONE;
    }

    /**
     * The folder is filesDir + str2 + str joined with no separator, so callers supply their own
     * slashes. For example, "/stickers/" and "cat" give ".../files/stickers/cat". A missing or
     * empty folder, or any exception, gives null. A folder holding no .png or .jpg files (matched
     * case-insensitively) gives an item with an empty path list. Paths keep the order listFiles
     * returns.
     */
    public final FilterItem loadImageFolder(String str, String str2) {
        try {
            String str22 = getFilesDir().toString() + str2;
            ArrayList<String> arrayList = new ArrayList<>();
            File[] listFiles = new File(str22 + str).listFiles();
            if (listFiles == null || listFiles.length <= 0) {
                return null;
            }
            for (File file : listFiles) {
                if (file.getName().toLowerCase().endsWith(".png") || file.getName().toLowerCase().endsWith(".jpg")) {
                    arrayList.add(file.getAbsolutePath());
                }
            }
            return new FilterItem(str, arrayList, Boolean.FALSE, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * cropMode values 1 to 8 each map to one sticker property. Any other value leaves the seek bar
     * where it is.
     */
    public final void syncStickerProgress(Sticker sticker) {
        int mode = cropMode;
        if (mode == 1) {
            adjustSeekBar.setProgress(sticker.getOpacity());
        } else if (mode == 2) {
            adjustSeekBar.setProgress(sticker.getRotateY());
        } else if (mode == 3) {
            adjustSeekBar.setProgress(sticker.getRotateX());
        } else if (mode == 4) {
            adjustSeekBar.setProgress(sticker.getRotateZ());
        } else if (mode == 5) {
            adjustSeekBar.setProgress(sticker.getGrayScale());
        } else if (mode == 6) {
            adjustSeekBar.setProgress(sticker.getTransparency());
        } else if (mode == 7) {
            adjustSeekBar.setProgress(sticker.getSharpen());
        } else if (mode == 8) {
            adjustSeekBar.setProgress(sticker.getExclusion());
        }
    }

    @Override
    public void onViewRemoved(ViewType viewType, int numberOfAddedViews) {
        String str = "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
    }

    @Override
    public void onViewStartChange(ViewType viewType) {
        String str = "onStartViewChangeListener() called with: viewType = [" + viewType + "]";
    }

    /**
     * Saves only when the reward was granted. The reward type is not checked.
     */
    @Override
    public void onRewardResult(boolean rewarded, String type) {
        if (rewarded) {
            saveImage();
        }
    }

    /**
     * Loading is cleared only after the sketch dialog has been requested.
     */
    public final void showSketchPreview(Bitmap originalBitmap, Bitmap alphaBitmap) {
        SketchDialog.show(this, originalBitmap, this, alphaBitmap);
        setLoading(false);
    }
}
