package com.obravia.photoeditor.collage.main.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.ads.AdLoader;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.obravia.App;
import com.obravia.artnew.ShowImageDialog;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.artnew.modle.ArtItem;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.baseapp.model.TextInfo;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.StickerConfig;
import com.obravia.photoeditor.collage.StickerGroupPagerAdapter;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.DegreeSeekBar;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.addtext.TextEditorDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.RecyclerTabLayout;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerTabAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.TattooTabAdapter;
import com.obravia.photoeditor.collage.editor.sticker.Sticker;
import com.obravia.photoeditor.collage.editor.sticker.StickerIcon;
import com.obravia.photoeditor.collage.editor.sticker.StickerView;
import com.obravia.photoeditor.collage.editor.sticker.TextSticker;
import com.obravia.photoeditor.collage.editor.sticker.event.AlignHorizontallyEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.DeleteIconEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.EditIconEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.FlipHorizontallyEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.ZoomIconEvent;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.view.BitmapCallback;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVibranceFilter;

/**
 * Main photo editor screen. It implements the listener interfaces of every tool dialog and adapter
 * it opens, so results from those tools come back through methods of this class.
 */
public class EditImageActivity extends BaseActivity implements AdLoader.AdListener, PhotoEditorListener,
        View.OnClickListener, CropDialogFragment.CropResultListener, DrawToolListener,
        DrawViewListener, InstaDialog.InstaListener, SplashDialog.SplashListener, BeautyDialog.BeautyListener,
        MosaicDialog.MosaicListener,
        EditToolsAdapter.OnToolClickListener,
        FilterColorListener,
        AdjustListener,
        SpiralDialog.ResultCallback,
        DripDialog.DripListener,
        ChangeSkyeNewDialog.SkyListener,
        MotionEffectDialog.SaveListener,
        DoubleExposureDialog.DoubleExposureListener,
        AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener,
        PortraitDialog.PortraitListener,
        MirrorImageDialog.MirrorListener,
        StickerGroupPagerAdapter.OnStickerGroupListener,
        FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener,
        ColorAdapter.ColorAdapterListener,
        PixelDialog.PixelListener,
        SketchDialog.SketchListener,
        ArtAdapter.OnArtClickListener,
        Dalrezo_PhotoDialogDownload.DownloadListener,
        EditCallbacks.Listener {
    public SeekBar eraseSizeSeekBar;
    public TextEditorDialogFragment textEditorDialog;
    public SeekBar seekBar;
    public ConstraintLayout textPanel;
    public ImageView compare1;
    public ImageView undoButton;
    public ConstraintLayout lyFilter;
    public RelativeLayout wrapPhotoView;
    public LinearLayout wrapStickerList;
    public RelativeLayout lyLoadingView;
    public LinearLayout wrapStickerListTatoo;
    public LinearLayout wrapStickerListLightRay;
    public StickerGroupPagerAdapter stickerList;
    public StickerGroupPagerAdapter stickerListTatoo;
    public StickerGroupPagerAdapter stickerListLightRay;
    public AdjustAdapter adjustAdapter;
    public RecyclerView rvColorBush;
    public TextView title_Tattoo;
    public TextView filterLabel;
    public TextView contrastText;
    public TextView overlayTab;
    public RecyclerView rvDrawTool;
    public TextView opacityText2;
    public GlRenderer brushSizeView;
    public TextView hueLabel;
    public PhotoEditorView mPhotoEditorView;
    public TextView contrastLabel;
    public ConstraintLayout rvConstraintRoot;
    public TextView saturationLabel;
    public RecyclerView rvAdjust;
    public TextView hueText3;
    public RecyclerView rvFilterView;
    public RecyclerView rv_filter_overlay_view;
    public RecyclerView rvConstraintTools;
    public TextView textView33;
    public StickerAdapter stickerAdapter2;
    public ViewPager sticker_viewpaper_light_ray;
    public ViewPager sticker_viewpaper_tatoo;
    public SeekBar seekBar2;
    public ViewPager sticker_viewpaper;
    public ConstraintLayout composeControl;
    public ImageView imageView2;
    public RecyclerView rv_filter_light_ray;
    public ImageView undoMainButton;
    public Button applyButton;
    public ColorAdapter colorAdapter;
    public ImageView redoMainButton;
    public ConstraintLayout saveControl;
    public StickerIcon leftStickerGroup;
    public StickerIcon rightStickerGroup;
    public StickerIcon flipSticker;
    public StickerIcon bottomStickerGroup;
    public StickerIcon centerStickerGroup;
    public StickerIcon alignSticker;
    public ImageView stickerIcon;
    public ImageView addNewStickerTatoo;
    public ImageView addNewStickerLightRay;
    public ImageView addNewText;
    public ConstraintLayout adjustLayout;
    public SeekBar seekBar_Rotate;
    public DegreeSeekBar rvStickerDegree;
    public SeekBar seekBar_Rotate_tatoo;
    public TextView draw;
    public SeekBar seekBar_Rotate_light_ray;
    public TextView brushBlurText;
    public ConstraintLayout wrapStickerList2;
    public ConstraintLayout brushLayout;
    public ConstraintLayout wrapStickerListTatoo2;
    public SeekBar brushSizeSeekBar;
    public ConstraintLayout wrapStickerListLightRay2;
    public ArtAdapter artFilterAdapter;
    public ImageView compare2;
    public TextEditorDialogFragment.OnTextEditListener textCallback;
    public ImageView compare3;
    public ImageView compare4;
    public ShowImageDialog artItemDialog;
    public ImageView eraseButton;
    /**
     * Index into the editor state, starting at 0; it is not read in this part of the class.
     */
    public int indexImageSelected = 0;
    /**
     * Index into bitmapHistory2 that the compare button restores on release. It starts at -1, so
     * it must hold a valid index before that button is released.
     */
    public int indexImageSelected2 = -1;
    public EditMode editMode = EditMode.NONE;
    /**
     * Backing lists for the sticker, tattoo and light-ray pagers. They are final, so the pager
     * adapters built at the end of initViews always see these same list instances.
     */
    public final ArrayList<FilterItem> arrSticker = new ArrayList<>();
    public final ArrayList<FilterItem> arrStickerTatoo = new ArrayList<>();
    public final ArrayList<FilterItem> arrStickerLightRay = new ArrayList<>();
    /**
     * Entry 0 is shown as the before image while the main compare button is held down, so the
     * compare button needs at least one entry here.
     */
    public ArrayList<Bitmap> bitmapHistory2 = new ArrayList<>();
    public boolean isHasMask = false;
    /**
     * Chooses what the add-sticker button does: 1 opens the sticker list, 2 picks an image as
     * PICK_IMAGE_ADD_PEOPLE, and any other value picks one as PICK_IMAGE_ADD_IMAGE_NORMAL.
     */
    public int modStickerShow = 1;
    /**
     * When this is 2, the add-sticker button also starts a CutOutTask.
     */
    public int indexImageSelected3 = 1;
    /**
     * If this is 2 or 3 when initViews runs, the tattoo slider max is widened to 256.
     */
    public int settingIndex = 1;
    /**
     * If this is 2 or 3 when initViews runs, the sticker slider max is widened to 256. Changing it
     * later does not reapply the max.
     */
    public int filterIndex = 1;
    public boolean isDirty = false;
    public ArrayList<ArtItem> listArtItem = new ArrayList<>();

    /**
     * Takes the bitmap the editor view renders, makes it the current image through applyBitmap,
     * and shows the loading view while the work runs.
     */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            // requestBitmap answers through a callback. A local captured by the anonymous callback
            // must be effectively final, so the result goes into a one-element array rather than a
            // plain variable.
            final Bitmap[] bitmap = {null}; // Mảng để giữ Bitmap từ callback

            // Gọi callback để lấy Bitmap
            mPhotoEditorView.requestBitmap(new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap resultBitmap) {
                    bitmap[0] = resultBitmap; // Lưu Bitmap vào mảng
                }
            });

            // Chờ kết quả từ callback
            while (bitmap[0] == null) {
                try {
                    // Polls every 100 ms until the callback has stored a non-null bitmap. A null
                    // result counts as no result yet, so polling continues. An interrupt is only
                    // logged, and the loop keeps waiting.
                    Thread.sleep(100); // Chờ 100ms
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return bitmap[0]; // Trả về Bitmap
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread. The captured bitmap is applied first, and only then are the
            // filter effect reset and the loading view removed.
            applyBitmap(EditImageActivity.this, bitmap);
            mPhotoEditorView.setFilterEffect("");
            setLoading(false);
        }
    }

    /**
     * Binds every view and listener of the editor screen. The three list loads run before any view
     * is looked up, and the three sticker pagers get their adapters near the end, from arrSticker,
     * arrStickerTatoo and arrStickerLightRay.
     */
    public final void initViews() {

        loadTertiaryList();
        loadSecondaryList();
        loadPrimaryList();
        this.compare1 = findViewById(R.id.img_compare_main);
        // Press and hold compares against the first history entry. Release restores the entry at
        // indexImageSelected2. The icon tint uses colorMainSelected while pressed and colorTint
        // after release.
        this.compare1.setOnTouchListener((view, motionEvent) -> {
            if (R.id.img_compare_main == view.getId()) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mPhotoEditorView.setImageSource(this.bitmapHistory2.get(0));
                    this.compare1.setColorFilter(ComponentNames.getColorFromAttr(EditImageActivity.this, R.attr.colorMainSelected), PorterDuff.Mode.SRC_IN);
                } else if (1 == motionEvent.getAction()) {
                    // Action 1 is MotionEvent.ACTION_UP. Other actions, such as move or cancel,
                    // leave the image and tint as they are.
                    mPhotoEditorView.setImageSource(this.bitmapHistory2.get(this.indexImageSelected2));
                    this.compare1.setColorFilter(ComponentNames.getColorFromAttr(EditImageActivity.this, R.attr.colorTint), PorterDuff.Mode.SRC_IN);
                }
            }
            // Returning true consumes ACTION_DOWN. Without it Android would not deliver the later
            // ACTION_UP to this listener, and the before image would stay on screen.
            return true;
        });
        this.redoMainButton = findViewById(R.id.img_redo_main);
        this.redoMainButton.setOnClickListener(this);
        this.undoMainButton = findViewById(R.id.img_undo_main);
        this.undoMainButton.setOnClickListener(this);
        this.wrapStickerList = findViewById(R.id.wrapStickerList);
        this.wrapStickerListTatoo = findViewById(R.id.wrapStickerListTatoo);
        this.wrapStickerListLightRay = findViewById(R.id.wrapStickerListLightRay);
        this.mPhotoEditorView = findViewById(R.id.photoEditorView);
        this.mPhotoEditorView.setVisibility(View.INVISIBLE);
        this.rvConstraintTools = findViewById(R.id.rvConstraintTools);
        this.rvFilterView = findViewById(R.id.rvFilterView);
        this.rv_filter_overlay_view = findViewById(R.id.rvOverlayView);
        this.rvAdjust = findViewById(R.id.rvAdjustView);
        this.rvConstraintRoot = findViewById(R.id.rootView);
        this.lyFilter = findViewById(R.id.filterLayout);
        this.composeControl = findViewById(R.id.overlayLayout);
        this.adjustLayout = findViewById(R.id.adjustLayout);
        this.wrapStickerList2 = findViewById(R.id.stickerLayout);
        this.wrapStickerListTatoo2 = findViewById(R.id.stickerTatooLayout);
        this.wrapStickerListLightRay2 = findViewById(R.id.stickerLightRayLayout);
        this.textPanel = findViewById(R.id.textControl);

        this.sticker_viewpaper = (ViewPager) findViewById(R.id.sticker_viewpaper);
        this.sticker_viewpaper_tatoo = (ViewPager) findViewById(R.id.sticker_viewpaper_tatoo);
        this.sticker_viewpaper_light_ray = (ViewPager) findViewById(R.id.sticker_viewpaper_light_ray);

        this.seekBar = findViewById(R.id.filterIntensity);
        this.seekBar2 = findViewById(R.id.overlayIntensity);

        this.seekBar_Rotate = findViewById(R.id.stickerAlpha);
        // The three sticker sliders start hidden. The sticker listener below shows them when a
        // sticker is added or clicked, and hides them again when one is deleted or the stickers
        // are cleared.
        seekBar_Rotate.setVisibility(View.GONE);
        this.seekBar_Rotate_tatoo = findViewById(R.id.stickerTatooAlpha);
        seekBar_Rotate_tatoo.setVisibility(View.GONE);
        this.seekBar_Rotate_light_ray = findViewById(R.id.stickerLightRayAlpha);
        seekBar_Rotate_light_ray.setVisibility(View.GONE);

        this.brushLayout = findViewById(R.id.brushLayout);
        this.rvColorBush = findViewById(R.id.rvColorBush);
        this.rvDrawTool = findViewById(R.id.rvMagicBush);
        this.wrapPhotoView = findViewById(R.id.wrap_photo_view);
        this.draw = findViewById(R.id.draw);
        this.textView33 = findViewById(R.id.brush_magic);
        this.eraseButton = findViewById(R.id.erase);
        this.undoButton = findViewById(R.id.undo);
        undoButton.setVisibility(View.GONE);
        this.imageView2 = findViewById(R.id.redo);
        imageView2.setVisibility(View.GONE);
        this.brushBlurText = findViewById(R.id.brush_blur);
        this.brushSizeSeekBar = findViewById(R.id.brushSize);
        this.eraseSizeSeekBar = findViewById(R.id.eraseSize);
        this.lyLoadingView = findViewById(R.id.loadingView);
        this.lyLoadingView.setVisibility(View.VISIBLE);
        this.applyButton = (Button) this.findViewById(R.id.save);
        this.overlayTab = findViewById(R.id.opacity);
        this.overlayTab.setOnClickListener(this);
        this.title_Tattoo = (TextView) findViewById(R.id.title_Tattoo);
        this.filterLabel = findViewById(R.id.hue);
        this.filterLabel.setOnClickListener(this);
        this.contrastText = findViewById(R.id.contrast);
        this.contrastText.setOnClickListener(this);
        this.saturationLabel = findViewById(R.id.opacity_sticker);
        this.saturationLabel.setOnClickListener(this);
        this.opacityText2 = findViewById(R.id.title_sticker);
        this.hueLabel = findViewById(R.id.hue_sticker);
        this.hueLabel.setOnClickListener(this);
        this.contrastLabel = findViewById(R.id.contrast_sticker);
        this.contrastLabel.setOnClickListener(this);

        this.hueText3 = findViewById(R.id.title_light_ray);
        rv_filter_light_ray = findViewById(R.id.rv_filter_light_ray);

        this.colorAdapter = new ColorAdapter(this, this);

        this.saveControl = findViewById(R.id.saveControl);
        this.applyButton.setOnClickListener(v -> {
            // A launch whose TYPE_SELECT_SKY extra equals 12345 hands the current bitmap back
            // through App.placeholderBitmap and finishes without saving. A missing extra defaults
            // to 1 and takes the save path. Saving then happens only when the permission check
            // passes.
            if (getIntent().getIntExtra("TYPE_SELECT_SKY", 1) == 12345) {
                App.placeholderBitmap = mPhotoEditorView.getCurrentBitmap();
                finish();
            } else if (PermissionUtils.checkPermission(EditImageActivity.this)) {
                saveImage();
            }
        });
        this.compare2 = (ImageView) this.findViewById(R.id.compareAdjust);
        this.compare2.setOnTouchListener(touchListener);
        this.compare2.setVisibility(View.GONE);
        this.compare3 = (ImageView) this.findViewById(R.id.compareFilter);
        this.compare3.setOnTouchListener(touchListener);
        this.compare3.setVisibility(View.GONE);
        this.compare4 = (ImageView) this.findViewById(R.id.compareOverlay);
        this.compare4.setOnTouchListener(touchListener);
        this.compare4.setVisibility(View.GONE);
        findViewById(R.id.exitEditMode).setOnClickListener(view -> {
            confirmExit();
        });
        this.eraseButton.setOnClickListener(view -> {
            showEraseMode();
        });
        this.draw.setOnClickListener(view -> {
            showEraseOptions();
        });
        this.textView33.setOnClickListener(view -> {
            showTextureMode();
        });
        this.brushBlurText.setOnClickListener(view -> {
            showEraseTool();
        });
        // The eraser size follows the thumb on every change, but applyEraserSize runs only once
        // the drag ends.
        this.eraseSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brushSizeView.setEraserSize((float) progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brushSizeView.applyEraserSize();
            }
        });
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The brush size is offset by 10, so the slider never gives less than 10. For
                // example, progress 0 gives 10 and progress 40 gives 50.
                brushSizeView.setBrushSize((float) (progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if (filterIndex == 2 || filterIndex == 3) {
            seekBar_Rotate.setMax(256);
        }
        this.seekBar_Rotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any failure in this handler is caught and logged, and that slider step is
                // dropped. Examples are a sticker drawable that is not a BitmapDrawable failing
                // the cast, or getGpuImage returning null in modes 2 and 3.
                try {
                    Sticker sticker = mPhotoEditorView.getCurrentSticker();
                    if (sticker == null) {
                        return;
                    }
                    BitmapDrawable imageStickerDrawable = (BitmapDrawable) sticker.getDrawable();
                    // With no sticker selected, or a drawable without a bitmap, the change is
                    // ignored.
                    if (imageStickerDrawable == null || imageStickerDrawable.getBitmap() == null) {
                        return;
                    }
                    // The sticker's current bitmap goes to the GPU image on every change, before
                    // the mode is checked, so this step also runs in mode 1.
                    if (getGpuImage(EditImageActivity.this) != null) {
                        if (imageStickerDrawable != null) {
                            getGpuImage(EditImageActivity.this).setImage(imageStickerDrawable.getBitmap());
                        }
                    }

                    // Mode 1 uses progress directly as the sticker alpha. Modes 2 and 3 re-render
                    // the sticker instead.
                    if (getStickerAdjustMode(EditImageActivity.this) == 1) {
                        if (sticker != null) {
                            sticker.setAlpha(progress);
                        }
                    }

                    // Input here is the sticker's current drawable bitmap, not getOriginalBitmap.
                    // The rendered output then becomes the sticker's new drawable.
                    if (getStickerAdjustMode(EditImageActivity.this) == 2) {
                        getGpuImage(EditImageActivity.this).setImage(imageStickerDrawable.getBitmap());
                        GPUImageHueFilter filterRotate = new GPUImageHueFilter(90.0f);
                        filterRotate.setHue(progress);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();

                        // A null output leaves the sticker's drawable unchanged.
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }

                    } else if (getStickerAdjustMode(EditImageActivity.this) == 3) {
                        getGpuImage(EditImageActivity.this).setImage(imageStickerDrawable.getBitmap());
                        GPUImageContrastFilter filterRotate = new GPUImageContrastFilter(2.0f);
                        filterRotate.setContrast(progress);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // As with the sticker slider, this widening happens once, from the value settingIndex has
        // at this point.
        if (settingIndex == 2 || settingIndex == 3) {
            seekBar_Rotate_tatoo.setMax(256);
        }
        this.seekBar_Rotate_tatoo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mode split as the sticker slider, read from getDrawMode. This handler has
                // no surrounding catch.
                Sticker sticker = mPhotoEditorView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                BitmapDrawable drawable = (BitmapDrawable) sticker.getDrawable();
                if (drawable != null && drawable.getBitmap() != null) {
                    // The current drawable bitmap is passed to the GPU image first. Modes 2 and 3
                    // then replace that input with the original bitmap.
                    getGpuImage(EditImageActivity.this).setImage(drawable.getBitmap());

                    if (getDrawMode(EditImageActivity.this) == 1) {
                        if (sticker != null) {
                            sticker.setAlpha(progress);
                        }
                    }

                    if (getDrawMode(EditImageActivity.this) == 2) {
                        // Starting from sticker.getOriginalBitmap() rather than the current
                        // drawable means each slider position is rendered from the same source
                        // bitmap.
                        getGpuImage(EditImageActivity.this).setImage(sticker.getOriginalBitmap());
                        GPUImageHueFilter filterRotate = new GPUImageHueFilter(90.0f);
                        filterRotate.setHue(progress);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();

                        // A null output leaves the drawable as it was.
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }

                    } else if (getDrawMode(EditImageActivity.this) == 3) {
                        getGpuImage(EditImageActivity.this).setImage(sticker.getOriginalBitmap());
                        GPUImageContrastFilter filterRotate = new GPUImageContrastFilter(2.0f);
                        filterRotate.setContrast(progress);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The light-ray slider does nothing while dragging. All of its work happens once, on
        // release.
        this.seekBar_Rotate_light_ray.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                try {
                    // The editor's current sticker is cached with setCurrentSticker, and the rest
                    // of this handler reads that cached copy.
                    setCurrentSticker(EditImageActivity.this, mPhotoEditorView.getCurrentSticker());
                    // Returns without changes when no sticker is selected or the selected one has
                    // no original bitmap.
                    if (getCurrentSticker(EditImageActivity.this) == null) {
                        return;
                    }
                    if (getCurrentSticker(EditImageActivity.this) == null || getCurrentSticker(EditImageActivity.this).getOriginalBitmap() == null) {
                        return;
                    }

                    // Mode 1 only sets alpha from progress and returns, so none of the GPU work
                    // below runs for it.
                    if (getCropMode(EditImageActivity.this) == 1) {
                        if (getCurrentSticker(EditImageActivity.this) != null) {
                            getCurrentSticker(EditImageActivity.this).setAlpha(progress);
                        }
                        return;
                    } else {
                        // For every other mode, the tool icon shows the original bitmap and the
                        // GPU input is reset to it, so each render starts from the original. A
                        // mode outside 2 to 8 stops after this step.
                        getToolIconG(EditImageActivity.this).setImageBitmap(getCurrentSticker(EditImageActivity.this).getOriginalBitmap());
                        getGpuImage(EditImageActivity.this).setImage(getCurrentSticker(EditImageActivity.this).getOriginalBitmap());
                    }
                    if (getCropMode(EditImageActivity.this) == 2) {
                        GPUImageHueFilter filterRotate = new GPUImageHueFilter(90.0f);
                        filterRotate.setHue(getCurrentSticker(EditImageActivity.this).getHue());
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        // The rendered output is shown on the tool icon even when it is null. It
                        // is set on the sticker only when it is not null.
                        getToolIconF(EditImageActivity.this).setImageBitmap(outputImage);
                        getGpuImage(EditImageActivity.this).deleteImage();
                        mPhotoEditorView.getCurrentSticker().resetDrawable();
                        mPhotoEditorView.refreshStickers();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setHue(progress);
                        filterRotate.destroy();
                    } else if (getCropMode(EditImageActivity.this) == 3) {
                        // The stored contrast is divided by 130, so a stored value of 65 gives 0.5
                        // and 130 gives 1.0.
                        GPUImageFilter filterRotate = new GPUImageContrastFilter(getCurrentSticker(EditImageActivity.this).getContrast() / 130.0f);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setContrast(progress);
                        filterRotate.destroy();
                    } else if (getCropMode(EditImageActivity.this) == 4) {
                        // The stored saturation is divided by 130, so a stored value of 260 gives
                        // 2.0.
                        GPUImageSaturationFilter filterRotate = new GPUImageSaturationFilter(getCurrentSticker(EditImageActivity.this).getSaturation() / 130.0f);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setSaturation(progress);
                    } else if (getCropMode(EditImageActivity.this) == 5) {
                        // The stored exposure is divided by 1700, so a stored value of 850 gives
                        // 0.5.
                        GPUImageExposureFilter filterRotate = new GPUImageExposureFilter(getCurrentSticker(EditImageActivity.this).getExposure() / 1700.0f);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setExposure(progress);
                    } else if (getCropMode(EditImageActivity.this) == 6) {
                        // The stored sharpness is divided by 100, so a stored value of 50 gives
                        // 0.5.
                        GPUImageSharpenFilter filterRotate = new GPUImageSharpenFilter(getCurrentSticker(EditImageActivity.this).getSharpness() / 100.0f);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setSharpness(progress);
                    } else if (getCropMode(EditImageActivity.this) == 7) {
                        // The stored shadow is divided by 100, so a stored value of 25 gives 0.25.
                        // The second argument is always 1.0.
                        GPUImageHighlightShadowFilter filterRotate = new GPUImageHighlightShadowFilter(getCurrentSticker(EditImageActivity.this).getShadow() / 100.0f, 1.0f);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setShadow(progress);
                    } else if (getCropMode(EditImageActivity.this) == 8) {
                        // The stored vibrance is divided by 100, so a stored value of 100 gives
                        // 1.0.
                        GPUImageVibranceFilter filterRotate = new GPUImageVibranceFilter(getCurrentSticker(EditImageActivity.this).getVibrance() / 100.0f);
                        getGpuImage(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuImage(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            mPhotoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setVibrance(progress);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.stickerIcon = findViewById(R.id.addNewSticker);
        stickerIcon.setVisibility(View.GONE);


        this.stickerIcon.setOnClickListener(v -> {
            // This check is separate from the modStickerShow branch below, so the CutOutTask
            // starts in addition to whatever that branch does.
            if (indexImageSelected3 == 2) {
                indexImageSelected3 = 2;
                new CutOutTask(1).execute(new Void[0]);
            }

            if (modStickerShow == 1) {
                this.stickerIcon.setVisibility(View.GONE);
                opacityText2.setVisibility(View.VISIBLE);
                saturationLabel.setVisibility(View.GONE);
                hueLabel.setVisibility(View.GONE);
                contrastLabel.setVisibility(View.GONE);
                slideUp(wrapStickerList);
            } else if (modStickerShow == 2) {
                // Both picker branches allow one photo, without camera or GIFs, and pass request
                // code 233. Only the EditMode ordinal tells the two requests apart.
                ImagePicker.ImagePickerBuilder m2 = ImagePicker.builder();
                m2.setPhotoCount(1);
                m2.setShowCamera(false);
                m2.setShowGif(false);
                m2.start(EditImageActivity.this, 233, EditMode.PICK_IMAGE_ADD_PEOPLE.ordinal());
            } else {

                ImagePicker.ImagePickerBuilder m2 = ImagePicker.builder();
                m2.setPhotoCount(1);
                m2.setShowCamera(false);
                m2.setShowGif(false);
                m2.start(EditImageActivity.this, 233, EditMode.PICK_IMAGE_ADD_IMAGE_NORMAL.ordinal());
            }

        });

        this.addNewStickerTatoo = findViewById(R.id.addNewStickerTatoo);
        addNewStickerTatoo.setVisibility(View.GONE);
        addNewStickerTatoo.setOnClickListener(v -> {
            addNewStickerTatoo.setVisibility(View.GONE);
            slideUp(wrapStickerListTatoo);
            title_Tattoo.setVisibility(View.VISIBLE);
            overlayTab.setVisibility(View.GONE);
            filterLabel.setVisibility(View.GONE);
            contrastText.setVisibility(View.GONE);
        });
        this.addNewStickerTatoo = findViewById(R.id.addNewStickerTatoo);
        addNewStickerTatoo.setVisibility(View.GONE);
        this.addNewStickerTatoo.setOnClickListener(v -> {
            addNewStickerTatoo.setVisibility(View.GONE);
            slideUp(wrapStickerListTatoo);
            title_Tattoo.setVisibility(View.VISIBLE);
            overlayTab.setVisibility(View.GONE);
            filterLabel.setVisibility(View.GONE);
            contrastText.setVisibility(View.GONE);
        });
        this.addNewStickerLightRay = findViewById(R.id.addNewStickerLightRay);
        addNewStickerLightRay.setVisibility(View.GONE);
        this.addNewStickerLightRay.setOnClickListener(v -> {
            addNewStickerLightRay.setVisibility(View.GONE);
            slideUp(wrapStickerListLightRay);
            this.hueText3.setVisibility(View.VISIBLE);
            rv_filter_light_ray.setVisibility(View.GONE);
        });
        this.addNewText = findViewById(R.id.addNewText);
        addNewText.setVisibility(View.GONE);
        this.addNewText.setOnClickListener(v -> {
            // Any selected sticker is deselected before the text editor opens for new text.
            mPhotoEditorView.setHandlingSticker(null);
            showTextEditor();

        });
        this.rvStickerDegree = findViewById(R.id.adjustLevel);
        this.rvStickerDegree.setDegreeRange(-50, 50);
        this.rvStickerDegree.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScroll(int degree) {
                AdjustAdapter.AdjustItem currentSetting = adjustAdapter.getCurrentItem();
                // Maps the degree range -50..50 linearly onto minValue..maxValue
                float progress = (float) Math.abs(degree + 50);
                // The range is half the span divided by 50. For example, with minValue -100 and
                // maxValue 100, the range is 2. Degree 0 then gives 50 * 2 - 100 = 0, and degree
                // 25 gives 75 * 2 - 100 = 50.
                float range = (currentSetting.maxValue - ((currentSetting.maxValue + currentSetting.minValue) / 2)) / 50;
                currentSetting.currentValue = (progress * range) + currentSetting.minValue;
                brushSizeView.setAdjustFilter(adjustAdapter.getFilterConfig());
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {
            }
        });
        leftStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0, "REMOVE");
        leftStickerGroup.setIconEvent(new DeleteIconEvent());
        rightStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3, "ZOOM");
        rightStickerGroup.setIconEvent(new ZoomIconEvent());
        flipSticker = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1, "FLIP");
        flipSticker.setIconEvent(new FlipHorizontallyEvent());
        bottomStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_rotate), 3, "ROTATE");
        bottomStickerGroup.setIconEvent(new ZoomIconEvent());
        centerStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_edit), 1, "EDIT");
        centerStickerGroup.setIconEvent(new EditIconEvent());
        alignSticker = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_center), 2, "ALIGN_HORIZONTALLY");
        alignSticker.setIconEvent(new AlignHorizontallyEvent());
        // Only the icons in this list are handed to the editor view.
        mPhotoEditorView.setIcons(Arrays.asList(leftStickerGroup, rightStickerGroup, flipSticker, alignSticker));

        mPhotoEditorView.setBackgroundColor(Color.BLACK);
        mPhotoEditorView.setLocked(false);
        mPhotoEditorView.setConstrained(true);
        mPhotoEditorView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                // All three sliders are shown and synced to the new sticker's alpha, whichever
                // panel is open. SeekBar.setProgress calls onProgressChanged with fromUser false
                // when the value changes, so this can run the sticker and tattoo handlers above,
                // including their mode 2 and 3 rendering.
                seekBar_Rotate.setVisibility(View.VISIBLE);
                seekBar_Rotate.setProgress(sticker.getAlpha());

                seekBar_Rotate_tatoo.setVisibility(View.VISIBLE);
                seekBar_Rotate_tatoo.setProgress(sticker.getAlpha());
                seekBar_Rotate_light_ray.setVisibility(View.VISIBLE);
                seekBar_Rotate_light_ray.setProgress(sticker.getAlpha());
            }


            @Override
            public void onTouchMove(float postionX, float positionY) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Every click on a text sticker sets its text colour to red, then updates and
                // redraws the view.
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(Color.RED);
                    EditImageActivity.this.mPhotoEditorView.updateSticker(sticker);
                    EditImageActivity.this.mPhotoEditorView.invalidate();
                }
                seekBar_Rotate.setVisibility(View.VISIBLE);
                seekBar_Rotate.setProgress(sticker.getAlpha());

                seekBar_Rotate_tatoo.setVisibility(View.VISIBLE);
                seekBar_Rotate_tatoo.setProgress(sticker.getAlpha());
                // The light-ray slider is made visible here but keeps its previous progress.
                seekBar_Rotate_light_ray.setVisibility(View.VISIBLE);
                applySticker(EditImageActivity.this, sticker);
            }

            @Override
            public void onTouchDown(float postionX, float positionY) {

            }

            @Override
            public void onTouchUp(float postionX, float positionY) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
            }

            // Clearing or deleting stickers hides all three sliders, whichever sticker was
            // affected.
            @Override
            public void onStickersCleared() {
                seekBar_Rotate.setVisibility(View.GONE);
                seekBar_Rotate_tatoo.setVisibility(View.GONE);
                seekBar_Rotate_light_ray.setVisibility(View.GONE);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                seekBar_Rotate.setVisibility(View.GONE);
                seekBar_Rotate_tatoo.setVisibility(View.GONE);
                seekBar_Rotate_light_ray.setVisibility(View.GONE);
            }

            @Override
            public void onStickerEditClicked(@NonNull Sticker sticker) {
                // The text sticker is hidden and deselected while its text is edited. onDone
                // removes getLastHandlingSticker() and adds a new TextSticker from the edited
                // info, so that must still be the edited sticker when the dialog finishes.
                // onCancel shows the hidden sticker again.
                if (sticker instanceof TextSticker) {
                    sticker.setVisible(false);
                    EditImageActivity.this.mPhotoEditorView.setHandlingSticker(null);
                    EditImageActivity activity = EditImageActivity.this;
                    activity.textEditorDialog = TextEditorDialogFragment.showDialog(activity, ((TextSticker) sticker).getTextInfo());
                    EditImageActivity.this.textCallback = new TextEditorDialogFragment.OnTextEditListener() {
                        @Override
                        public void onDone(TextInfo model) {
                            EditImageActivity.this.mPhotoEditorView.getStickers().remove(EditImageActivity.this.mPhotoEditorView.getLastHandlingSticker());
                            EditImageActivity activity = EditImageActivity.this;
                            activity.mPhotoEditorView.addSticker(new TextSticker(activity, model));
                        }

                        @Override
                        public void onCancel() {
                            EditImageActivity.this.mPhotoEditorView.showLastHandlingSticker();
                        }
                    };
                    EditImageActivity.this.textEditorDialog.setOnTextEditListener(EditImageActivity.this.textCallback);
                }
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }
        });


        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so 75 gives 0.75. The overlay image's alpha follows
                // the same value only while that image is visible.
                float intensity = (float) progress / 100.0F;
                EditImageActivity.this.mPhotoEditorView.setFilterIntensity(intensity);
                if (EditImageActivity.getOverlayImageView(EditImageActivity.this).getVisibility() == View.VISIBLE) {
                    EditImageActivity.getOverlayImageView(EditImageActivity.this).setAlpha(intensity);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same progress-to-intensity mapping as the filter slider, but never
                // touches the overlay image's alpha.
                float intensity = (float) progress / 100.0F;
                EditImageActivity.this.mPhotoEditorView.setFilterIntensity(intensity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        android.view.Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        stickerListTatoo = new StickerGroupPagerAdapter(this.arrStickerTatoo, this, this, StickerConfig.StickerType.TATTOO);
        stickerListTatoo.setOnStickerGroupListener(this);
        this.sticker_viewpaper_tatoo.setAdapter(stickerListTatoo);

        stickerListLightRay = new StickerGroupPagerAdapter(this.arrStickerLightRay, this, this, StickerConfig.StickerType.lIGHTRAY);
        stickerListLightRay.setOnStickerGroupListener(this);
        this.sticker_viewpaper_light_ray.setAdapter(stickerListLightRay);

        stickerList = new StickerGroupPagerAdapter(this.arrSticker, this, this, StickerConfig.StickerType.STICKER);
        stickerList.setOnStickerGroupListener(this);
        this.sticker_viewpaper.setAdapter(stickerList);

        RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
        StickerTabAdapter stickerTabAdapter = new StickerTabAdapter(sticker_viewpaper, getApplicationContext());
        recyclerTabLayout.setUpWithAdapter(stickerTabAdapter);
        recyclerTabLayout.setPositionThreshold(0.5F);
        recyclerTabLayout.setBackgroundColor(ComponentNames.getColorFromAttr(context, R.attr.colorFlipperBottom));

        RecyclerTabLayout recyclerTabLayoutTatoo = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout_tatoo);
        TattooTabAdapter tattooTabAdapter = new TattooTabAdapter(sticker_viewpaper_tatoo, getApplicationContext());
        recyclerTabLayoutTatoo.setUpWithAdapter(tattooTabAdapter);
        recyclerTabLayoutTatoo.setPositionThreshold(0.5F);
        recyclerTabLayoutTatoo.setBackgroundColor(ComponentNames.getColorFromAttr(context, R.attr.colorFlipperBottom));

        String logMessage = "initViews: arrStickerLightRay" + arrStickerLightRay.size();

        RecyclerTabLayout recyclerTabLayoutLightRay = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout_light_ray);
        stickerAdapter2 = new StickerAdapter(sticker_viewpaper_light_ray, getApplicationContext());
        recyclerTabLayoutLightRay.setUpWithAdapter(stickerAdapter2);
        recyclerTabLayoutLightRay.setPositionThreshold(0.5F);
        recyclerTabLayoutLightRay.setBackgroundColor(ComponentNames.getColorFromAttr(context, R.attr.colorFlipperBottom));
    }

    /**
     * Takes the current bitmap in the background, then opens the AI cartoon dialog on it with the
     * current image path. The loading view covers the time from onPreExecute to onPostExecute.
     */
    public class CartoonAiTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return mPhotoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setCartoonDialog(EditImageActivity.this, new DialogPhotoToAICartoon(getCurrentImagePath(EditImageActivity.this), bitmap, EditImageActivity.this.context));
            getCartoonDialog(EditImageActivity.this).setListener(new DialogPhotoToAICartoon.Listener() {});
            getCartoonDialog(EditImageActivity.this).show(getSupportFragmentManager(), "CARTOON_AI");
            // The loading view is removed right after show is called on the dialog.
            setLoading(false);
        }
    }
}
