package com.obravia.photoeditor.collage.main.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.App;
import com.obravia.artnew.adapter.ArtFilterAdapter;
import com.obravia.artnew.modle.ArtItem;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.colorizer.activity.DialogColorize;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.photoeditor.collage.glitchimage.DialogGlitchImage;
import com.obravia.lib.shape.image.ShapesImage;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.base.dialog.PortraitSeparateDialog;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.AppCallbacks;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterAdapter;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.ColorBrushAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.sticker.StickerIcon;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.ShapeItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.AppPrefs;
import com.obravia.photoeditor.collage.util.DisplayUtils;
import com.obravia.photoeditor.collage.util.ImageSaver;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.obravia.tokuda.fragment.RemoveProjectNew;
import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * This is the single-image editor screen. Each tool dialog, adapter and ad manager reports back
 * through one of the listener interfaces implemented here, and the TYPE_FEATURE extra can open one
 * tool directly once the image has loaded.
 */
public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener,
        PhotoEditorListener, View.OnClickListener, CropDialogFragment.CropResultListener, DrawToolListener, DrawViewListener,
        InstaDialog.Listener, SplashDialog.Listener, BeautyDialog.Listener,
        MosaicDialog.Listener, EditToolsAdapter.OnToolClickListener, FilterColorListener, AdjustListener,
        SpiralDialog.ResultCallback, DripDialog.Listener, ChangeSkyeNewDialog.Listener, MotionEffectDialog.SaveListener,
        DoubleExposureDialog.Listener, AddFrameImageActivity.FrameListener, Dalrezo_PhotoDialogSavePhoto.SavePhotoListener, PortraitDialog.Listener,
        MirrorImageDialog.Listener, AppCallbacks.Listener, FilterDialogFragment.FilterSaveListener, MakeDialogCheckRemoveAds.RewardListener,
        ColorAdapter.ColorAdapterListener, PixelDialog.Listener, SketchDialog.Listener, ArtFilterAdapter.OnItemListener,
        Dalrezo_PhotoDialogDownload.DownloadListener, EditCallbacks.Listener {

    public static EditImageActivity instance;
    public ConstraintLayout mainLayout, textPanel, filterPanel;
    public SeekBar seekBar;
    public RecyclerView bottomListView;
    public EditToolsAdapter adapter;
    public RecyclerView bottomRecycler;

    public ArtFilterAdapter artAdapter;
    public ConstraintLayout effectPanel;
    public ColorAdapter colorAdapter;
    public AdjustAdapter adjustAdapter;
    public ConstraintLayout bottomPanel2;


    public ConstraintLayout bottomMenuLayout;

    public PhotoEditorView photoEditorView;
    public RecyclerView drawToolList, colorBrushList;
    public GlRenderer bottomBarController;

    public RecyclerView filterList, filterListView, adjustList;

    public RelativeLayout bottomBar;
    public ImageView compareFilterImage, advanceFilterImage;


    public StickerIcon rightStickerGroup;

    public StickerAdapter stickerAdapter;


    public ImageView previewImage, testImageTwo, testImageThree;


    public DialogPhotoToAICartoon cartoonDialog;


    public ConstraintLayout bottomBar2;


    public jp.co.cyberagent.android.gpuimage.GPUImage gpuFilter;

    public boolean checkSKyeSplash = false;

    public DoubleExposureDialog doubleExposureDialog;
    public ChangeBackgroundColor backgroundColorDialog;

    public ConstraintLayout rootLayout;


    public RecyclerView artFilterList;

    public ArrayList<ArtItem> artItems = new ArrayList<>();
    public int selectedIndex = 0;
    public int selectedIndex2 = -1;


    /**
     * In the filter launch path this holds the filter preview thumbnails handed to FilterAdapter.
     */
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public List<Bitmap> bitmapCache = new ArrayList<>();
    public boolean isDirty = false;

    public int addStickerMode = 1;


    public ConstraintLayout constraintContainer;


    public PortraitSeparateDialog progressDialog;


    public com.hold1.keyboardheightprovider.c keyboardHeightProvider;

    public String currentImagePath;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. initData runs before the layout is inflated, and initViews runs
        // after setContentView so that findViewById can resolve views. Fields such as
        // bottomListView, colorAdapter, seekBar and the panels are not assigned in this method, so
        // they must already be set by these calls or the setup below throws NullPointerException.
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.activity_edit_image);
        initViews();

        // This activity is registered as both the context and the listener for rewarded ads.
        RewardAdManager.getInstance().init(this, this);

        advanceFilterImage = (ImageView) findViewById(R.id.img_filter_advance_s);

        artFilterList = (RecyclerView) findViewById(R.id.lv_filter_art);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        artFilterList.setLayoutManager(linearLayoutManager);

        // clear empties the list that is about to be replaced. artItems then points to the new
        // list from createBlendModeList.
        artItems.clear();
        artItems = createBlendModeList();
        artAdapter = new ArtFilterAdapter(artItems, this);
        artAdapter.setListener(this);
        artFilterList.setAdapter(artAdapter);

        adapter = new EditToolsAdapter(this, this);
        // The load callback is registered with CGENativeLibrary before any adapter or renderer can
        // request images from it. The second argument is passed as null.
        CGENativeLibrary.setLoadImageCallback(imageLoader, null);
        // Below API 26 the window no longer resizes for the soft keyboard. Keyboard height changes
        // are instead delivered through the listener registered further down.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }


        bottomListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bottomListView.setAdapter(adapter);

        bottomRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bottomRecycler.setAdapter(colorAdapter);
        colorAdapter.setListener(this);

        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // setHasFixedSize lets RecyclerView skip a full relayout when adapter content changes.
        // This holds only while the list's own size does not depend on its items.
        filterList.setHasFixedSize(true);

        filterListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterListView.setHasFixedSize(true);

        adjustList.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        adjustList.setHasFixedSize(true);
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        adjustList.setAdapter(adjustAdapter);

        colorBrushList.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        colorBrushList.setHasFixedSize(true);
        colorBrushList.setAdapter(new ColorBrushAdapter(getApplicationContext(), this));

        drawToolList.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        drawToolList.setHasFixedSize(true);
        drawToolList.setAdapter(new DrawToolAdapter(getApplicationContext(), this));
        // The renderer is scalable and wraps photoEditorView. It reports back to this activity,
        // which implements its listener.
        GlRenderer.Builder builder = new GlRenderer.Builder(this, photoEditorView);
        builder.setScalable(true);
        bottomBarController = builder.build();
        bottomBarController.setListener(this);
        setMainToolsVisible(false);


        // Every panel starts fully transparent so it cannot flash on screen before hidePanels
        // runs. resetPanelAlpha restores visibility one second later.
        bottomPanel2.setAlpha(0);
        mainLayout.setAlpha(0);
        filterPanel.setAlpha(0);
        constraintContainer.setAlpha(0);
        effectPanel.setAlpha(0);
        bottomMenuLayout.setAlpha(0);
        textPanel.setAlpha(0);
        bottomBar2.setAlpha(0);

        gpuFilter = new jp.co.cyberagent.android.gpuimage.GPUImage(this);


        // Each panel is slid out first and then set to GONE, so it starts hidden and takes no
        // layout space.
        slideUp(filterPanel);
        filterPanel.setVisibility(View.GONE);
        slideUp(bottomPanel2);
        bottomPanel2.setVisibility(View.GONE);

        progressDialog = new PortraitSeparateDialog(this);


        // Posting to the root view defers hidePanels until the view is attached and the current
        // layout pass has been queued, so the panels have measured sizes when they are moved out
        // of view.
        findViewById(R.id.activitylayout).post(() -> hidePanels(EditImageActivity.this));

        new Handler().postDelayed(() -> {
            resetPanelAlpha(EditImageActivity.this);
        }, 1000);

        // This preference value is reset to 0 every time the activity is created.
        AppPrefs.setValue(getApplicationContext(), 0);

        keyboardHeightProvider = new com.hold1.keyboardheightprovider.c(this);
        keyboardHeightProvider.a(keyboardHeight -> EditImageActivity.onKeyboardHeightChanged(EditImageActivity.this, keyboardHeight));


        // The static instance is assigned only after views and adapters are wired, so code reading
        // it after this point sees a fully set up editor.
        instance = this;
        int typeSky = getIntent().getIntExtra("TYPE_SELECT_SKY", 1);
        // The sky bitmap from App.placeholderBitmap is loaded only when the extra equals exactly
        // 12345. The default of 1 never matches, and a null bitmap is skipped.
        if (typeSky == 12345) {
            Bitmap bitmap = App.placeholderBitmap;
            if (bitmap != null) {
                loadBitmapToView(bitmap);
            }
        }

        currentImagePath = getIntent().getStringExtra("SELECTED_PHOTOS");
        if (!TextUtils.isEmpty(currentImagePath)) {
            Glide.with(this)
                    .asBitmap().load(currentImagePath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmapRatio1x1, @Nullable Transition<? super Bitmap> transition) {

                            // This runs before the feature branch for every TYPE_FEATURE value.
                            // Branches that do not take the bitmap, such as MIRROR,
                            // REMOVE_BACKGROUND and CUT_OUT, therefore work on the image already
                            // applied here.
                            applyBitmap(EditImageActivity.this, bitmapRatio1x1);
                            int typeSplash = getIntent().getIntExtra("TYPE_FEATURE", 0);
                            FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_Splash_Index:_" + typeSplash, null);
                            // Every branch below compares the TYPE_FEATURE extra with an EditMode
                            // ordinal, so reordering or inserting EditMode constants changes which
                            // feature an already-built intent opens. The default 0 selects
                            // whichever constant is declared first.
                            if (typeSplash == EditMode.SKY.ordinal()) {
                                // A null cached bitmap takes the generic mode path with the loaded
                                // image. Otherwise sky segmentation starts directly on it.
                                if (getCachedBitmap(EditImageActivity.this) == null) {
                                    applyModeToBitmap(EditImageActivity.this, bitmapRatio1x1, EditMode.SKY);
                                } else {
                                    startSkySegmentation(EditImageActivity.this, bitmapRatio1x1);
                                }
                            } else if (typeSplash == EditMode.SPIRAL.ordinal()) {
                                applyModeWithBitmap(EditImageActivity.this, EditMode.SPIRAL, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.PORT_TRAIT.ordinal()) {
                                applyModeWithBitmap(EditImageActivity.this, EditMode.PORT_TRAIT, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.FILTER.ordinal()) {
                                setEditMode(EditImageActivity.this, EditMode.FILTER);
                                concealBottomBar();
                                Bitmap imageResize = null;
                                // If thumbnail creation fails, imageResize stays null and
                                // bitmapHistory keeps whatever it already held. The adapter is
                                // then built only if that earlier content is non-empty.
                                // setLoading(false) runs in both cases.
                                try {
                                    // extractThumbnail scales and center-crops to exactly 150 by
                                    // 150. For example, a 3000 by 2000 photo is scaled to 225 by
                                    // 150 and then cropped to its middle 150 columns.
                                    imageResize = ThumbnailUtils.extractThumbnail(bitmapRatio1x1, 150, 150);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (imageResize != null) {
                                    List<Bitmap> bitmapList = FilterUtils.createFilterThumbnails(imageResize);
                                    bitmapHistory.clear();
                                    bitmapHistory.addAll(bitmapList);
                                }
                                try {
                                    if (bitmapHistory != null && bitmapHistory.size() > 0) {
                                        FilterAdapter adapter = new FilterAdapter(bitmapHistory, EditImageActivity.this, getApplicationContext(), FilterUtils.getFilters(), FilterAdapter.FILTER_MODE);
                                        filterList.setAdapter(adapter);
                                        filterPanel.setVisibility(View.VISIBLE);
                                        compareFilterImage.setVisibility(View.VISIBLE);
                                        // The seek bar starts at 100 each time the filter panel
                                        // opens from launch.
                                        seekBar.setProgress(100);
                                    }
                                    setLoading(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (typeSplash == EditMode.SPLASH.ordinal()) {
                                List<Bitmap> bitmapList = new ArrayList<>();
                                bitmapList.add(bitmapRatio1x1);
                                bitmapList.add(FilterUtils.toGrayscale(bitmapRatio1x1));
                                // SplashDialog is shared with the blur path. Here the processed
                                // bitmap goes in the fourth slot with the third left null and the
                                // flag set to true. The blur path uses the opposite slots with the
                                // flag set to false.
                                SplashDialog.show(EditImageActivity.this, bitmapList.get(0), null, bitmapList.get(1), EditImageActivity.this, true);
                                setLoading(false);
                            } else if (typeSplash == EditMode.DOUBLE.ordinal()) {
                                applyModeWithBitmap(EditImageActivity.this, EditMode.DOUBLE, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.SKETCH_OUTLINE_IMAGE.ordinal()) {
                                applyModeWithBitmap(EditImageActivity.this, EditMode.SKETCH_OUTLINE_IMAGE, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.MOTION.ordinal()) {
                                applyModeWithBitmap(EditImageActivity.this, EditMode.MOTION, bitmapRatio1x1);

                            } else if (typeSplash == EditMode.BLUR.ordinal()) {
                                List<Bitmap> bitmapList = new ArrayList<>();
                                bitmapList.add(bitmapRatio1x1);
                                // Blur radius 3 is used for this dialog. The insta background
                                // below uses 5 and the mosaic second layer uses 8.
                                bitmapList.add(FilterUtils.blur(bitmapRatio1x1, 3.0f));
                                SplashDialog.show(EditImageActivity.this, bitmapList.get(0), bitmapList.get(1), null, EditImageActivity.this, false);
                                setLoading(false);
                            } else if (typeSplash == EditMode.DRIP.ordinal()) {
                                applyModeWithBitmap(EditImageActivity.this, EditMode.DRIP, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.MIRROR.ordinal()) {
                                openEditMode(EditMode.MIRROR);
                            } else if (typeSplash == EditMode.BACKGROUND_CHANGER.ordinal()) {
                                getBottomPanelOf(EditImageActivity.this).setVisibility(View.VISIBLE);
                                applyModeWithBitmap(EditImageActivity.this, EditMode.BACKGROUND_CHANGER, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.FRAMES.ordinal()) {
                                // The frame dialog receives the same bitmap in both arguments, as
                                // FrameImageTask does below.
                                setFrameDialog(EditImageActivity.this, new AddFrameImageActivity(bitmapRatio1x1, bitmapRatio1x1, EditImageActivity.this, EditImageActivity.this));
                                getFrameDialog(EditImageActivity.this).setFrameListener(EditImageActivity.this);
                                FragmentUtils.showDialog(getSupportFragmentManager(), getFrameDialog(EditImageActivity.this), "AddFrameImageActivity");
                                setLoading(false);
                            } else if (typeSplash == EditMode.BEAUTY.ordinal()) {
                                BeautyDialog.show(EditImageActivity.this, bitmapRatio1x1, EditImageActivity.this);
                                setLoading(false);
                            } else if (typeSplash == EditMode.TEXT.ordinal()) {
                                // The text, sticker and brush modes are entered 500 ms later on
                                // the main looper, after this callback has returned. Anything they
                                // touch must still be valid when the delayed block runs.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    setEditMode(EditImageActivity.this, EditMode.TEXT);
                                    //bottom panel text
                                    photoEditorView.setImageSource(bitmapRatio1x1);
                                    setTextMode(EditImageActivity.this, true);
                                    slideDown(bottomListView);
                                    slideUp(getTextPanel(EditImageActivity.this));
                                    photoEditorView.setGestureEnabled(false);
                                    getColorPanel(EditImageActivity.this).setVisibility(View.INVISIBLE);
                                    showTextEditor();
                                    getShareIcon(EditImageActivity.this).setVisibility(View.VISIBLE);
                                }, 500);
                            } else if (typeSplash == EditMode.STICKER_TATTOO.ordinal()) {
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    setEditMode(EditImageActivity.this, EditMode.STICKER_TATTOO);
                                    setStickerMode(EditImageActivity.this, true);

                                    slideDown(bottomListView);
                                    slideUp(getTextLayout(EditImageActivity.this));
                                    getTextLayout(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getColorPanel(EditImageActivity.this).setVisibility(View.INVISIBLE);
                                    photoEditorView.setGestureEnabled(false);
                                    photoEditorView.setHandlingSticker(null);
                                }, 500);

                            } else if (typeSplash == EditMode.STICKER.ordinal()) {
                                Toast.makeText(context, "sticker", Toast.LENGTH_SHORT).show();
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    setEditMode(EditImageActivity.this, EditMode.STICKER);

                                    photoEditorView.setImageSource(bitmapRatio1x1);
                                    slideDown(bottomListView);
                                    slideUp(getSliderPanel(EditImageActivity.this));
                                    getSliderPanel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getColorPanel(EditImageActivity.this).setVisibility(View.INVISIBLE);
                                    photoEditorView.setGestureEnabled(false);
                                    photoEditorView.setHandlingSticker(null);
                                }, 500);

                            } else if (typeSplash == EditMode.CROP.ordinal()) {
                                CropDialogFragment.newInstance(EditImageActivity.this, EditImageActivity.this, bitmapRatio1x1, CropDialogFragment.CropMode.NORMAL);

                            } else if (typeSplash == EditMode.INSTA.ordinal()) {
                                Bitmap instaBitmap = FilterUtils.blur(bitmapRatio1x1, 5.0f);
                                InstaDialog.show(EditImageActivity.this, EditImageActivity.this, bitmapRatio1x1, instaBitmap);

                            } else if (typeSplash == EditMode.MOSAIC.ordinal()) {
                                List<Bitmap> listBitmap = new ArrayList<>();
                                listBitmap.add(FilterUtils.createMosaicBitmap(bitmapRatio1x1));
                                listBitmap.add(FilterUtils.blur(bitmapRatio1x1, 8.0f));
                                MosaicDialog.show(EditImageActivity.this, listBitmap.get(0), listBitmap.get(1), EditImageActivity.this);
                            } else if (typeSplash == EditMode.BRUSH.ordinal()) {

                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    setEditMode(EditImageActivity.this, EditMode.BRUSH);
                                    photoEditorView.setImageSource(bitmapRatio1x1);
                                    slideDown(bottomListView);
                                    slideUp(getSliderLayout(EditImageActivity.this));
                                    setPendingFlag(EditImageActivity.this, true);
                                    getSliderLayout(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    EditImageActivity.this.hideBottomBar();
                                    EditImageActivity.this.showEraseOptions();
                                    bottomBarController.setBrushEnabled(true);
                                    setBrushMode(EditImageActivity.this, true);

                                    // The constraints are cloned from the root layout before being
                                    // edited, so every other view keeps its current constraints.
                                    // Only bottomBar is re-pinned: below a 50 dp top gap, or flush
                                    // with the top in full screen, and with its bottom on the top
                                    // of the slider layout.
                                    ConstraintSet constraintSet = new ConstraintSet();
                                    constraintSet.clone(getRootLayout(EditImageActivity.this));
                                    if (!AppPrefs.isFullScreen(getApplicationContext())) {
                                        constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getApplicationContext(), 50));
                                    } else {
                                        constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.TOP, 0);
                                    }
                                    constraintSet.connect(bottomBar.getId(), ConstraintSet.LEFT, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.LEFT, 0);
                                    constraintSet.connect(bottomBar.getId(), ConstraintSet.BOTTOM, getSliderLayout(EditImageActivity.this).getId(), ConstraintSet.TOP, 0);
                                    constraintSet.connect(bottomBar.getId(), ConstraintSet.RIGHT, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.RIGHT, 0);
                                    constraintSet.applyTo(getRootLayout(EditImageActivity.this));
                                    bottomBarController.setDrawMode(1);
                                    adjustPreviewSize(); // ✅ gọi sau khi ConstraintSet đã áp dụng
                                }, 500);

                            } else if (typeSplash == EditMode.GLITCH.ordinal()) {
                                DialogGlitchImage effectActivity = new DialogGlitchImage(EditImageActivity.this, EditImageActivity.this, bitmapRatio1x1);
                                effectActivity.setListener(new DialogGlitchImage.OnBackClickListener() {
                                });
                                InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), effectActivity, "glitchImage");
                            } else if (typeSplash == EditMode.SKETCH.ordinal()) {
                                applyModeWithBitmap(EditImageActivity.this, EditMode.SKETCH, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.ART_IMAGE.ordinal()) {
                                // The loaded bitmap is also published through the static
                                // MainApp.currentBitmap before the art mode opens.
                                MainApp.currentBitmap = bitmapRatio1x1;

                                applyModeWithBitmap(EditImageActivity.this, EditMode.ART_IMAGE, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.CARTOON_EFFECT.ordinal()) {
                                CropDialogFragment.newInstance(EditImageActivity.this, EditImageActivity.this, bitmapRatio1x1, CropDialogFragment.CropMode.CARTOON);
                            } else if (typeSplash == EditMode.REMOVE_BACKGROUND.ordinal()) {
                                openEditMode(EditMode.REMOVE_BACKGROUND);
                            } else if (typeSplash == EditMode.CUT_OUT.ordinal()) {
                                openEditMode(EditMode.CUT_OUT);
                            } else if (typeSplash == EditMode.REMOVE_OFJECT.ordinal()) {
                                String path = ImageSaver.saveBitmap(bitmapRatio1x1, ImageSaver.SaveQuality.JPEG);
                                path = "file://" + path;
                                RemoveProjectNew fragment = new RemoveProjectNew(bitmapRatio1x1, EditImageActivity.this);
                                // The result replaces the current image, and the editor returns to
                                // NONE with no sky dialog kept.
                                fragment.setCallBack(bitmap -> {
                                    applyBitmap(EditImageActivity.this, bitmap);
                                    setEditMode(EditImageActivity.this, EditMode.NONE);
                                    setSkyDialog(EditImageActivity.this, null);
                                });
                                InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), fragment, "RemoveProjectNew33");
                                setLoading(false);
                            } else if (typeSplash == EditMode.COLORIZE.ordinal()) {
                                // On the first run the colorize dialog is never shown. The view is
                                // reset and the flag cleared, so the dialog appears only on a
                                // later launch of this feature.
                                if (PrefsManager.isFirstTime()) {
                                    resetView(EditImageActivity.this);
                                    PrefsManager.setFirstTime(false);
                                } else {
                                    setLoading(true);
                                    // This callback already runs on the main thread, so
                                    // runOnUiThread executes the block immediately.
                                    // setLoading(true) is therefore undone within the same call.
                                    runOnUiThread(() -> {
                                                setLoading(false);
                                                setColorizeDialog(EditImageActivity.this, new DialogColorize(EditImageActivity.this, bitmapRatio1x1, EditImageActivity.this));
                                                getColorizeDialog(EditImageActivity.this).setListener((bitmap, effectApply) -> {
                                                    setEditMode(EditImageActivity.this, EditMode.NONE);
                                                    resetView(EditImageActivity.this);
                                                    applyBitmap(EditImageActivity.this, bitmap);
                                                });
                                                FragmentUtils.showDialog(getSupportFragmentManager(), getColorizeDialog(EditImageActivity.this), "dialogColorize");
                                            }
                                    );
                                }
                            } else {
                                int typePhoto = getIntent().getIntExtra("type_shape_image", 1);
                                // Only the value 2 builds a shaped image; the default of 1 leaves
                                // the view untouched. When the value is 2, the intent must carry a
                                // ShapeItem under "shape_bitmap", otherwise shape is null and the
                                // next line throws.
                                if (typePhoto == 2) {
                                    ShapeItem shape = (ShapeItem) getIntent().getSerializableExtra("shape_bitmap");
                                    String c = shape.getImagePath();
                                    int idShape = shape.getShapeId();
                                    ShapesImage shapesImage = new ShapesImage(context);
                                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    // setMargins takes pixels, so the 5 px inset is not scaled
                                    // with screen density.
                                    param.setMargins(5, 5, 5, 5);
                                    shapesImage.setLayoutParams(param);
                                    shapesImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    shapesImage.setImageURI(Uri.parse(c));
                                    shapesImage.setShapeDrawable(idShape);

                                    photoEditorView.setImageSource(getViewBitmap(EditImageActivity.this, shapesImage));
                                    adjustPreviewSize();

                                }


                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        }
        // These lookups run after the Glide request has started. A memory-cache hit can call
        // onResourceReady synchronously inside into(), so code reached from that callback must not
        // rely on these three fields being set yet.
        previewImage = (ImageView) findViewById(R.id.img_test_1);
        testImageTwo = (ImageView) findViewById(R.id.img_test_2);
        testImageThree = (ImageView) findViewById(R.id.img_test_3);


    }


    /**
     * Shows loading on the main thread, reads the editor's current bitmap in doInBackground, then
     * opens the frame dialog with that bitmap back on the main thread. As a non-static inner class
     * it keeps a reference to the activity until it finishes.
     */
    public class FrameImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setFrameDialog(EditImageActivity.this, new AddFrameImageActivity(bitmap, bitmap, EditImageActivity.this, EditImageActivity.this));
            getFrameDialog(EditImageActivity.this).setFrameListener(EditImageActivity.this);
            FragmentUtils.showDialog(getSupportFragmentManager(), getFrameDialog(EditImageActivity.this), "FrameImageActivity");
            setLoading(false);
        }
    }

    /**
     * Same flow as FrameImageTask, but it opens the glitch effect dialog. Unlike the launch path,
     * it shows the dialog through FragmentUtils directly rather than InterstitialAdManager.
     */
    public class GlitchImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            DialogGlitchImage effectActivity = new DialogGlitchImage(EditImageActivity.this, EditImageActivity.this, bitmap);
            effectActivity.setListener(new DialogGlitchImage.OnBackClickListener() {
            });
            FragmentUtils.showDialog(getSupportFragmentManager(), effectActivity, "glitchImage");
            setLoading(false);
        }
    }


    /**
     * Same flow as FrameImageTask, but it hands the current bitmap to BeautyDialog.
     */
    public class BeautyTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            BeautyDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this);
            setLoading(false);
        }
    }


    /**
     * The task itself serves as the dispersion dialog's listener. Loading is hidden before the
     * dialog is shown through InterstitialAdManager.
     */
    public class DispersionTask extends AsyncTask<Void, Void, Bitmap> implements DispersionActivity.DispersionListener {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            DispersionActivity dispersionDialog = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            setLoading(false);
            dispersionDialog.setListener(this);
            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), dispersionDialog, "dispersionEdit");

        }
    }


}
