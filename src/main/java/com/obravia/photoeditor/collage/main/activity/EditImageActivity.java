package com.obravia.photoeditor.collage.main.activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.ShowImageDialog;
import com.obravia.artnew.adapter.ArtStyleAdapter;
import com.obravia.artnew.modle.ArtStyle;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.baseapp.model.TextInfo;
import com.obravia.colorizer.activity.DialogColorize;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.eraser.CutOutDialog;
import com.obravia.photoeditor.collage.glitchimage.DialogGlitchImage;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.PortraitSeparateDialog;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.StickerGroupAdapter;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.DegreeSeekBar;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.addtext.TextEditorDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.BrushColorAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.sticker.Sticker;
import com.obravia.photoeditor.collage.editor.sticker.StickerIcon;
import com.obravia.photoeditor.collage.editor.sticker.TextSticker;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.AppUtils;
import com.obravia.photoeditor.collage.util.DisplayUtils;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.obravia.tokuda.fragment.RemoveProjectNew;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.wysaid.nativePort.CGENativeLibrary;

public class EditImageActivity extends BaseActivity
        implements RewardAdManager.RewardAdListener,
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
        ChangeSkyeNewDialog.OnSaveListener,
        MotionEffectDialog.SaveListener,
        DoubleExposureDialog.OnSaveListener,
        AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener,
        PortraitDialog.OnSaveListener,
        MirrorImageDialog.OnSaveListener, StickerGroupAdapter.EditorListener, FilterDialogFragment.FilterSaveListener, MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.OnSaveListener, SketchDialog.OnSaveListener, ArtStyleAdapter.OnItemClickListener, Dalrezo_PhotoDialogDownload.DownloadListener, ToolMenu.OnMenuListener {

    public static EditImageActivity instance;
    public SeekBar alphaSeekBar;
    public TextEditorDialogFragment textEditorDialog;
    public DialogColorize colorizeDialog;
    public SeekBar eraseSizeSeekBar;
    public ConstraintLayout textPanel;
    public ImageView redoButton;
    public ImageView toolIconBottom;
    public ConstraintLayout constraintContainer;
    public RelativeLayout bottomBar;
    public com.hold1.keyboardheightprovider.c keyboardHeightProvider;
    public LinearLayout stickerLayout;
    public RelativeLayout overlayLayout;
    public LinearLayout tattooLayout;
    public StickerGroupAdapter stickerAdapter;
    public LinearLayout lightRayLayout;
    public StickerGroupAdapter tattooAdapter;
    public StickerGroupAdapter lightRayAdapter;
    public CutOutDialog cutOutDialog;
    public boolean hasSticker;
    public boolean isDrawMode;
    public boolean isTextMode;
    public Bitmap cachedBitmap;
    public AdjustAdapter adjustAdapter;
    public RecyclerView colorBrushList;
    public TextView tattooHint;
    public EditToolsAdapter editToolsAdapter;
    public TextView filterLabel;
    public TextView contrastText;
    public TextView opacityTab;
    public RecyclerView filterList;
    public TextView opacityLabel;
    public GlRenderer bottomBarController;
    public TextView hueLabel;
    public PhotoEditorView photoEditorView;
    public TextView contrastLabel;
    public ConstraintLayout rootLayout;
    public TextView saturationLabel;
    public RecyclerView bottomRecycler2;
    public TextView brightnessLabel;
    public AddFrameImageActivity addFrameActivity;
    public GPUImage gpuFilter;
    public RecyclerView filterListView;
    public RecyclerView adjustList;
    public RecyclerView bottomListView;
    public TextView drawTab;
    public StickerAdapter stickerAdapter2;
    public ViewPager stickerPager;
    public ImageView compareMainImage;
    public ViewPager lightRayPager;
    public ImageView testImageTwo;
    public SeekBar overlaySeekBar;
    public ViewPager tattooPager;
    public ImageView testImageThree;
    public ConstraintLayout filterPanel;
    public Sticker currentSticker;
    public ImageView ivSaveTool;
    public RecyclerView bottomRecycler;
    public ImageView compareFilterImage;
    public Button applyButton;
    public ColorAdapter colorAdapter;
    public ImageView compareOverlayImage;
    public ConstraintLayout bottomPanel;
    public StickerIcon leftStickerGroup;
    public ChangeSkyeNewDialog skyDialog;
    public StickerIcon rightStickerGroup;
    public ImageView toolIconI;
    public MotionEffectDialog motionEffectDialog;
    public StickerIcon bottomStickerGroup;
    public ImageView stickerIcon;
    public ChangeBackgroundColor backgroundColorDialog;
    public StickerIcon flipSticker;
    public ImageView previewImage;
    public DialogPhotoToAICartoon cartoonDialog;
    public StickerIcon alignSticker;
    public ImageView addTextButton;
    public DoubleExposureDialog doubleExposureDialog;
    public StickerIcon centerStickerGroup;
    public ConstraintLayout mainLayout;
    public SeekBar brightnessSeekBar;
    public PortraitSeparateDialog loadingDialog;
    public DegreeSeekBar degreeSeekBar;
    public SeekBar contrastSeekBar;
    public ImageView advanceFilterImage;
    public TextView drawLabel;
    public SeekBar saturationSeekBar;
    public TextView titleText;
    public ConstraintLayout bottomBar2;
    public ConstraintLayout bottomPanel2;
    public ConstraintLayout effectPanel;
    public String currentImagePath;
    public SeekBar brushSizeBar;
    public ConstraintLayout bottomMenuLayout;
    public ArtStyleAdapter artStyleAdapter;
    public ImageView compareAdjustImage;
    public TextEditorDialogFragment.TextEditorListener textCallback;
    public ImageView addTattooButton;
    public RecyclerView artFilterList;
    public ImageView addLightRayButton;
    public ShowImageDialog showImageDialog;
    public ImageView effectIcon;
    public int selectedIndex = 0;
    public int selectedIndex2 = -1;
    public EditMode editMode = EditMode.NONE;
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public final ArrayList<FilterItem> stickerItems = new ArrayList<>();
    public final ArrayList<FilterItem> tattooItems = new ArrayList<>();
    public final ArrayList<FilterItem> lightRayItems = new ArrayList<>();
    public List<Bitmap> bitmapCache = new ArrayList<>();
    public ArrayList<Bitmap> effectBitmaps = new ArrayList<>();
    // Loads filter resources for the native image library from the app's assets
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String assetPath, Object arg) {
            try {
                return BitmapFactory.decodeStream(EditImageActivity.this.getAssets().open(assetPath));
            } catch (IOException e) {
                // A missing or unreadable asset gives the native library a null bitmap instead of
                // throwing out of the callback.
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bitmap, Object arg) {}
    };
    public boolean rewardEarned = false;
    // Hides the filtered preview while pressed so the original image shows through
    public View.OnTouchListener compareTouchListener = (view, event) -> {
        // A press on the compare control blanks the GL preview and hides advanceFilterImage, and a
        // release puts both back. Other actions such as moves are consumed and change nothing.
        // Returning true on ACTION_DOWN keeps this view receiving the rest of the gesture.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return true;
            }
            // The release returns false rather than true, so the touch is passed on once the
            // preview is restored.
            photoEditorView.getGLSurfaceView().setAlpha(1.0F);
            advanceFilterImage.setVisibility(View.VISIBLE);
            return false;
        }
        photoEditorView.getGLSurfaceView().setAlpha(0.0F);
        advanceFilterImage.setVisibility(View.GONE);
        return true;
    };
    public int addStickerMode = 1;
    public int stickerMode = 1;
    public boolean isStickerMode = false;
    public boolean saveRequested = false;
    public int currentFilterIndex = 1;
    public int effectIndex = 1;
    public int cropMode = 1;
    public boolean busy = false;
    public boolean dialogShowing = false;
    public ArrayList<ArtStyle> artStyles = new ArrayList<>();
    /**
     * The unlock is written to PrefsManager, so it lasts beyond this activity instance.
     */
    public OnUserEarnedRewardListener removeAdsRewardListener = item -> {
        FirebaseAnalytics.getInstance(context).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        PrefsManager.setRewarded(true);
    };
    /**
     * Unlike removeAdsRewardListener, this sets only the in-memory rewardEarned flag, so a new
     * activity instance starts with it false. Inside the lambda, this is the activity, because
     * lambdas do not rebind this.
     */
    public OnUserEarnedRewardListener featureRewardListener = item -> {
        rewardEarned = true;
        FirebaseAnalytics.getInstance(this).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
    };
    public GPUImageFilter currentFilter = null;

    /**
     * These static accessors hand the activity's fields to other classes. Go by the returned
     * field, not the accessor name. This one returns contrastLabel.
     */
    public static TextView getAlphaLabel(EditImageActivity activity) {
        return activity.contrastLabel;
    }

    /**
     * Returns tattooHint.
     */
    public static TextView getTitleText(EditImageActivity activity) {
        return activity.tattooHint;
    }

    /**
     * Returns opacityTab.
     */
    public static TextView getSizeLabel(EditImageActivity activity) {
        return activity.opacityTab;
    }

    public static TextView getFilterLabel(EditImageActivity activity) {
        return activity.filterLabel;
    }

    /**
     * Returns contrastText.
     */
    public static TextView getRotateLabel(EditImageActivity activity) {
        return activity.contrastText;
    }

    /**
     * Returns bottomMenuLayout.
     */
    public static ConstraintLayout getEraseLayout(EditImageActivity activity) {
        return activity.bottomMenuLayout;
    }

    public static TextView getBrightnessLabel(EditImageActivity activity) {
        return activity.brightnessLabel;
    }

    /**
     * Returns bottomRecycler, not bottomRecycler2.
     */
    public static RecyclerView getFontRecycler(EditImageActivity activity) {
        return activity.bottomRecycler;
    }

    public static CutOutDialog getCutOutDialog(EditImageActivity activity) {
        return activity.cutOutDialog;
    }

    public static DialogPhotoToAICartoon getCartoonDialog(EditImageActivity activity) {
        return activity.cartoonDialog;
    }

    public static String getCurrentImagePath(EditImageActivity activity) {
        return activity.currentImagePath;
    }

    public static DoubleExposureDialog getExposureDialog(EditImageActivity activity) {
        return activity.doubleExposureDialog;
    }

    public static ChangeBackgroundColor getBackgroundColorDialog(EditImageActivity activity) {
        return activity.backgroundColorDialog;
    }

    public static RelativeLayout getOverlayLayout(EditImageActivity activity) {
        return activity.overlayLayout;
    }

    /**
     * Only shows the no-people dialog and applies no filter.
     */
    public static void finishFilters(EditImageActivity activity) {
        activity.showNoPeopleDialog();
    }

    /**
     * Reports the busy flag.
     */
    public static boolean isLoading(EditImageActivity activity) {
        return activity.busy;
    }

    /**
     * Only dismisses the progress dialog.
     */
    public static void refreshEditor(EditImageActivity activity) {
        activity.dismissProgressDialog();
    }

    public static int getAddStickerMode(EditImageActivity activity) {
        return activity.addStickerMode;
    }

    public static MotionEffectDialog getMotionDialog(EditImageActivity activity) {
        return activity.motionEffectDialog;
    }

    public static AddFrameImageActivity getFrameDialog(EditImageActivity activity) {
        return activity.addFrameActivity;
    }

    public static ChangeSkyeNewDialog getSkyDialog(EditImageActivity activity) {
        return activity.skyDialog;
    }

    /**
     * Only shows the main dialog.
     */
    public static void resetView(EditImageActivity activity) {
        activity.showMainDialog();
    }

    /**
     * Pushes the bitmap onto the undo history through addToHistory.
     */
    public static void applyBitmap(EditImageActivity activity, Bitmap bitmap) {
        activity.addToHistory(bitmap);
    }

    /**
     * Returns the same bitmap it stores, so a caller can cache and use it in one expression.
     */
    public static Bitmap setPendingBitmap(EditImageActivity activity, Bitmap bitmap) {
        activity.cachedBitmap = bitmap;
        return bitmap;
    }

    public static ConstraintLayout getSliderLayout(EditImageActivity activity) {
        return activity.bottomPanel2;
    }

    public static ConstraintLayout getRootLayout(EditImageActivity activity) {
        return activity.rootLayout;
    }

    /**
     * Returns bottomBar2, while getSliderLayout returns bottomPanel2.
     */
    public static ConstraintLayout getSliderPanel(EditImageActivity activity) {
        return activity.bottomBar2;
    }

    /**
     * Returns bottomPanel.
     */
    public static ConstraintLayout getColorPanel(EditImageActivity activity) {
        return activity.bottomPanel;
    }

    /**
     * Returns effectPanel, not textPanel. getTextPanel returns textPanel.
     */
    public static ConstraintLayout getTextLayout(EditImageActivity activity) {
        return activity.effectPanel;
    }

    public static boolean isStickerMode(EditImageActivity activity) {
        return activity.isStickerMode;
    }

    public static ConstraintLayout getTextPanel(EditImageActivity activity) {
        return activity.textPanel;
    }

    /**
     * Returns addTextButton.
     */
    public static ImageView getShareIcon(EditImageActivity activity) {
        return activity.addTextButton;
    }

    public static GPUImage getGpuFilter(EditImageActivity activity) {
        return activity.gpuFilter;
    }

    /**
     * Returns effectIndex.
     */
    public static int getEraserMode(EditImageActivity activity) {
        return activity.effectIndex;
    }

    /**
     * Returns currentFilterIndex.
     */
    public static int getDrawMode(EditImageActivity activity) {
        return activity.currentFilterIndex;
    }

    public static Sticker getCurrentSticker(EditImageActivity activity) {
        return activity.currentSticker;
    }

    public static int getCropMode(EditImageActivity activity) {
        return activity.cropMode;
    }

    /**
     * Returns testImageThree.
     */
    public static ImageView getToolIconG(EditImageActivity activity) {
        return activity.testImageThree;
    }

    /**
     * Returns testImageTwo.
     */
    public static ImageView getToolIconF(EditImageActivity activity) {
        return activity.testImageTwo;
    }

    /**
     * Returns advanceFilterImage.
     */
    public static ImageView getHideIcon(EditImageActivity activity) {
        return activity.advanceFilterImage;
    }

    /**
     * Returns compareAdjustImage.
     */
    public static ImageView getTooltipIcon(EditImageActivity activity) {
        return activity.compareAdjustImage;
    }

    /**
     * Returns mainLayout.
     */
    public static ConstraintLayout getToolbarLayout(EditImageActivity activity) {
        return activity.mainLayout;
    }

    /**
     * Returns toolIconBottom.
     */
    public static ImageView getUndoIcon(EditImageActivity activity) {
        return activity.toolIconBottom;
    }

    /**
     * Returns ivSaveTool, not redoButton.
     */
    public static ImageView getRedoIcon(EditImageActivity activity) {
        return activity.ivSaveTool;
    }

    /**
     * Returns effectIcon, not stickerIcon.
     */
    public static ImageView getStickerIcon(EditImageActivity activity) {
        return activity.effectIcon;
    }

    public static TextView getOpacityLabel(EditImageActivity activity) {
        return activity.opacityLabel;
    }

    public static TextView getSaturationLabel(EditImageActivity activity) {
        return activity.saturationLabel;
    }

    public static TextView getHueLabel(EditImageActivity activity) {
        return activity.hueLabel;
    }

    /**
     * Leaves draw or erase mode and returns the screen to the tool list. Strokes made so far are
     * kept by folding them into the photo as a new history entry.
     */
    public void restoreDefaultLayout() {
        // Drawing is switched off before the layout changes, so touches during the slide
        // animations add no strokes.
        bottomBarController.setDrawingEnabled(false);
        toolIconBottom.setVisibility(View.GONE);
        ivSaveTool.setVisibility(View.GONE);
        effectIcon.setVisibility(View.GONE);

        slideDown(bottomPanel2);
        slideUp(bottomListView);

        // Re-anchor the editor area between the top edge and the bottom tool list
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);

        // Non-premium users get a 50dp top margin, for example 150px at a density of 3. Premium
        // users get no margin.
        if (!AppUtils.isPremium(getApplicationContext()))
            constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getApplicationContext(), 50));
        else
            constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, 0);

        constraintSet.connect(bottomBar.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(bottomBar.getId(), ConstraintSet.BOTTOM, bottomListView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(bottomBar.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT, 0);
        // applyTo must follow every connect call, because the ConstraintSet is a copy until it is
        // applied.
        constraintSet.applyTo(rootLayout);


        // The strokes must be merged into the current bitmap and saved before clearDrawing. If the
        // order were reversed, the strokes would be lost.
        addToHistory(bottomBarController.getBrushView().mergeInto(photoEditorView.getCurrentBitmap()));
        bottomBarController.clearDrawing();

        // The loading state is cleared and the preview resized last, after the new constraints and
        // the merged bitmap are in place.
        setLoading(false);
        adjustPreviewSize();
    }

    /**
     * Opens the text editor and wires up the listener once the dialog exists. A new listener
     * replaces any earlier one each time this is called.
     */
    public void showTextEditor() {
        textEditorDialog = TextEditorDialogFragment.show(this);
        textCallback = new TextEditorDialogFragment.TextEditorListener() {
            @Override
            public void onDone(TextInfo textInfo) {
                // Every confirmed text becomes a new TextSticker on the photo. Existing stickers
                // are not edited.
                photoEditorView.addSticker(new TextSticker(getApplicationContext(), textInfo));
                if (isStickerMode(EditImageActivity.this)) {
                    slideUp(getTextPanel(EditImageActivity.this));
                    slideDown(bottomListView);
                }
            }

            @Override
            public void onDismiss() {
                // Leaving the editor with no stickers on the photo backs out of text mode. If
                // stickers already exist, text mode stays open.
                if (photoEditorView.getStickers().isEmpty()) {
                    onBackPressed();
                    if (isStickerMode(EditImageActivity.this)) {
                        slideUp(getTextPanel(EditImageActivity.this));
                        slideDown(bottomListView);
                    }
                }
            }
        };
        textEditorDialog.setOnTextEditorListener(textCallback);
    }

    /**
     * Switches the draw panel to its erase tab. It resets the color list to its first entry and
     * the brush size to 20 every time, so earlier choices are not kept.
     */
    public void showEraseTool() {
        brushSizeBar.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        // colorBrushList must already hold a BrushColorAdapter. Any other adapter makes this cast
        // throw, and a missing one fails on the next line.
        BrushColorAdapter eraserPanelAdapter = (BrushColorAdapter) colorBrushList.getAdapter();
        eraserPanelAdapter.setSelectedPosition(0);
        colorBrushList.scrollToPosition(0);
        eraserPanelAdapter.notifyDataSetChanged();
        alphaSeekBar.setVisibility(View.GONE);
        filterList.setVisibility(View.GONE);
        effectIcon.setImageResource(R.drawable.erase);
        // Only the erase tab, titleText, stays highlighted. The draw tabs fall back to the plain
        // title color.
        drawTab.setBackgroundResource(0);
        drawTab.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        drawLabel.setBackgroundResource(0);
        drawLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        titleText.setBackgroundResource(R.drawable.border_bottom);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
        bottomBarController.setBrushMode(2);
        // The brush mode is set before drawing is enabled, so the first stroke already erases.
        bottomBarController.setDrawingEnabled(true);
        brushSizeBar.setProgress(20);
    }

    /**
     * Each of these tasks reads the current bitmap off the UI thread, shows the loading state
     * meanwhile, and opens its editor with the result. onPostExecute runs on the UI thread, so
     * showing a dialog there is allowed.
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
        public void onPostExecute(Bitmap result) {
            // The activity is passed twice, once as host and once as listener.
            PixelDialog.show(EditImageActivity.this, result, EditImageActivity.this, EditImageActivity.this);
            setLoading(false);
        }
    }

    public class BeautyTask extends AsyncTask<Void, Void, Bitmap> {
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
            BeautyDialog.show(EditImageActivity.this, result, EditImageActivity.this);
            setLoading(false);
        }
    }

    public class FrameImageTask extends AsyncTask<Void, Void, Bitmap> {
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
            // The dialog is stored before its listener is set and before it is shown, so
            // getFrameDialog returns it from then on. The same bitmap is passed for both
            // constructor arguments.
            setFrameDialog(EditImageActivity.this, new AddFrameImageActivity(result, result, EditImageActivity.this, EditImageActivity.this));
            getFrameDialog(EditImageActivity.this).setFrameListener(EditImageActivity.this);
            FragmentUtils.showDialog(getSupportFragmentManager(), getFrameDialog(EditImageActivity.this), "FrameImageActivity");
            setLoading(false);
        }
    }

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
            DispersionActivity dispersionActivity = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, result);
            // Here loading is cleared before the dialog is shown, unlike the other tasks. Display
            // goes through InterstitialAdManager instead of FragmentUtils.
            setLoading(false);
            // The task itself receives dispersion results, as a DispersionListener.
            dispersionActivity.setListener(this);
            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), dispersionActivity, "dispersionEdit");
        }
    }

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
            DialogGlitchImage pictureEffectActivity = new DialogGlitchImage(EditImageActivity.this, EditImageActivity.this, result);
            // The listener overrides nothing.
            pictureEffectActivity.setListener(new DialogGlitchImage.OnBackClickListener() {});
            FragmentUtils.showDialog(getSupportFragmentManager(), pictureEffectActivity, "glitchImage");
            setLoading(false);
        }
    }

    public class RemoveProjectTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... params) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            RemoveProjectNew removeProjectNew = new RemoveProjectNew(result, EditImageActivity.this);
            // The result is pushed onto the undo history first, and only then is the edit mode
            // reset to NONE.
            removeProjectNew.setCallBack(bitmap -> {
                applyBitmap(EditImageActivity.this, bitmap);
                setEditMode(EditImageActivity.this, EditMode.NONE);
            });
            FragmentUtils.showDialog(getSupportFragmentManager(), removeProjectNew, "removeProjectNew");
            setLoading(false);
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }
    }
}
