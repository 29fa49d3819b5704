/*
 * Hosts the photo editor screen. It loads a picked image, keeps an undo and redo history of whole
 * bitmaps, and sends each tool picked from the bottom list either to an inline panel (brush, text,
 * stickers, filters, adjust) or to a dialog that hands back a finished bitmap. Many dialogs get
 * the current image from a small AsyncTask, and their callbacks call addToHistory and set editMode
 * back to NONE. Person and sky tools first run ML Kit segmentation and keep the cut-out in
 * cachedBitmap. Back, panel saves and the save flow often act only from ad callbacks.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.ads.AdLoader;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.obravia.App;
import com.obravia.artnew.ArtState;
import com.obravia.artnew.ShowImageDialog;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.artnew.modle.ArtItem;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.baseapp.model.TextInfo;
import com.obravia.colorizer.ColorizerLauncher;
import com.obravia.colorizer.activity.DialogColorize;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.eraser.CutOutDialog;
import com.obravia.lib.shape.image.ShapesImage;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.base.dialog.MakeDialogQualityAds;
import com.obravia.libappglobal.base.dialog.PortraitSeparateDialog;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libenhancer.EnhancePhotoDialog;
import com.obravia.libmaskpeople.MaskPeopleDialog;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.StickerConfig;
import com.obravia.photoeditor.collage.StickerConfig.StickerType;
import com.obravia.photoeditor.collage.StickerGroupPagerAdapter;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.DegreeSeekBar;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterAdapter;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.ColorSplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.addtext.TextEditorDialogFragment;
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
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.RecyclerTabLayout;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerTabAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.TattooTabAdapter;
import com.obravia.photoeditor.collage.editor.sticker.BitmapSticker;
import com.obravia.photoeditor.collage.editor.sticker.Sticker;
import com.obravia.photoeditor.collage.editor.sticker.StickerIcon;
import com.obravia.photoeditor.collage.editor.sticker.StickerView;
import com.obravia.photoeditor.collage.editor.sticker.TextSticker;
import com.obravia.photoeditor.collage.editor.sticker.event.AlignHorizontallyEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.DeleteIconEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.EditIconEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.FlipHorizontallyEvent;
import com.obravia.photoeditor.collage.editor.sticker.event.ZoomIconEvent;
import com.obravia.photoeditor.collage.glitchimage.DialogGlitchImage;
import com.obravia.photoeditor.collage.hair.libchangehaircolor.DialogChangeHair;
import com.obravia.photoeditor.collage.lighRayFix.DialogLightRays;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.model.ShapeItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.AppPrefs;
import com.obravia.photoeditor.collage.util.AppUtils;
import com.obravia.photoeditor.collage.util.CreditPrefs;
import com.obravia.photoeditor.collage.util.DisplayUtils;
import com.obravia.photoeditor.collage.util.ImageSaver;
import com.obravia.photoeditor.collage.util.ImageUtils;
import com.obravia.photoeditor.collage.util.ItemRepository;
import com.obravia.photoeditor.collage.view.BitmapCallback;
import com.obravia.photoeditor.collage.view.BrushModel;
import com.obravia.photoeditor.collage.view.DrawingCacheUtils;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.MagicBrush;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photoeditor.collage.view.ViewType;
import com.obravia.photoinmotion.EditMotionImageActivity;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchImage.DialogSketchImageOutline;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.obravia.tokuda.fragment.RemoveProjectNew;
import com.xinlan.imageeditlibrary.SmootherDialog;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVibranceFilter;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The activity implements every tool dialog's listener itself, so dialogs call straight back into
 * it. Most of those callbacks share one shape: log an analytics event, pass the bitmap to
 * addToHistory, and set editMode back to NONE. Some also clear the field that held the dialog, so
 * onActivityResult stops sending picked images to it.
 */
public class EditImageActivity extends BaseActivity
        implements RewardAdManager.RewardAdListener,
        PhotoEditorListener,
        View.OnClickListener,
        CropDialogFragment.CropResultListener,
        DrawToolListener,
        DrawViewListener,
        InstaDialog.InstaListener,
        SplashDialog.SplashListener,
        BeautyDialog.BeautyListener,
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
        MirrorImageDialog.MirrorListener, StickerGroupPagerAdapter.OnStickerGroupListener, FilterDialogFragment.FilterSaveListener, MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener, SketchDialog.SketchListener, ArtAdapter.OnArtClickListener, Dalrezo_PhotoDialogDownload.DownloadListener, ExtraOptionsDialog.OptionListener {

    /** The screen itself, as the tasks and dialogs reach it. */
    public EditImageActivity context;



    /**
     * Static handle to the latest editor. It is set in initData and again near the end of
     * onCreate. changeHair uses it as the context for its error Toast.
     */
    public static EditImageActivity instance;

    /**
     * Eraser size slider in the brush panel. showEraseMode shows it and the other three brush tabs
     * hide it. Its raw progress goes to the renderer as the eraser size.
     */
    public SeekBar eraseSizeSeekBar;

    public TextEditorDialogFragment textEditorDialog;

    public DialogColorize colorizeDialog;

    public ConstraintLayout textPanel;

    public ImageView redoButton;

    public ImageView toolIconBottom;

    public ConstraintLayout constraintContainer;

    public RelativeLayout bottomBar;

    public com.hold1.keyboardheightprovider.c keyboardHeightProvider;

    public LinearLayout stickerLayout;

    public RelativeLayout overlayLayout;

    public LinearLayout tattooLayout;

    public StickerGroupPagerAdapter stickerAdapter;

    public LinearLayout lightRayLayout;

    public StickerGroupPagerAdapter tattooAdapter;

    public StickerGroupPagerAdapter lightRayAdapter;

    public CutOutDialog cutOutDialog;

    public boolean hasSticker;

    public boolean isDrawMode;

    public boolean isTextMode;

    /**
     * Foreground cut-out from the last segmentation, or the mask chosen in the mask dialog, stored
     * through setPendingBitmap. applyEffect opens person tools straight from it when it is set.
     * adjustPreviewSize sets it back to null, and every addToHistory reaches adjustPreviewSize, so
     * a cut-out does not outlive the image it was made from.
     */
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

    /**
     * Renderer wrapped around photoEditorView. It handles brush strokes, the live filter and
     * adjust effects, and the GL capture used when sticker panels are saved. onCreate builds it
     * with scaling on and this activity as its listener.
     */
    public GlRenderer bottomBarController;

    public TextView hueLabel;

    public PhotoEditorView photoEditorView;

    public TextView contrastLabel;

    public ConstraintLayout rootLayout;

    public TextView saturationLabel;

    public RecyclerView bottomRecycler2;

    public TextView brightnessLabel;

    public AddFrameImageActivity addFrameActivity;

    /**
     * Offscreen GPUImage shared by the art blend preview and the three sticker sliders. It keeps
     * the last image and filter set on it, so each use sets both just before it reads
     * getBitmapWithFilterApplied.
     */
    public GPUImage gpuFilter;

    public RecyclerView filterListView;

    public RecyclerView adjustList;

    public RecyclerView bottomListView;

    public TextView drawTab;

    /**
     * Tab adapter of the light-ray pager. addStickerBitmap reads its selected position to decide
     * whether a light ray is stretched to the photo's size.
     */
    public StickerAdapter stickerAdapter2;

    public ViewPager stickerPager;

    public ImageView compareMainImage;

    public ViewPager lightRayPager;

    public ImageView testImageTwo;

    public SeekBar strengthSeekBar;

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

    public ImageView undoButton;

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


    public ImageView compareAdjustImage;

    public TextEditorDialogFragment.TextEditorListener textCallback;

    public ImageView addTattooButton;

    public RecyclerView artFilterList;

    public ImageView addLightRayButton;

    public ShowImageDialog showImageDialog;

    public ImageView effectIcon;

    /**
     * Index of the selected art blend item. onItemSelected updates it, and applyFilter resets it
     * to 0, the original.
     */
    public int selectedIndex = 0;

    /**
     * Index of the shown image in bitmapHistory2. It starts at -1 so the first addToHistory moves
     * it to 0 with the first entry. Undo and redo keep it between 0 and size - 1.
     */
    public int selectedIndex2 = -1;

    /**
     * Tool in use. onBackPressed switches on its ordinal to decide what Back closes, and
     * onActivityResult checks it for the Add people and Add image picks. Dialog callbacks set it
     * back to NONE.
     */
    public EditMode editMode = EditMode.NONE;

    /**
     * Holds filter preview thumbnails, not undo states. ThumbnailTask, the launch filter path and
     * the background changer fill it. createBlendFilter uses entry 0 as the second image of every
     * blend filter.
     */
    public List<Bitmap> bitmapHistory = new ArrayList<>();

    /**
     * The three item lists below back the sticker, tattoo and light-ray pagers. initViews fills
     * them from the repository before the adapters are built, and updateStickerItem refreshes one
     * entry after its images appear on disk.
     */
    public final ArrayList<FilterItem> stickerItems = new ArrayList<>();

    public final ArrayList<FilterItem> tattooItems = new ArrayList<>();

    public final ArrayList<FilterItem> lightRayItems = new ArrayList<>();

    /**
     * Overlay preview thumbnails from ThumbnailFilterTask. They are kept apart from the filter
     * thumbnails in bitmapHistory, and Back out of the overlay panel clears them.
     */
    public List<Bitmap> bitmapCache = new ArrayList<>();

    public ArrayList<Bitmap> effectBitmaps = new ArrayList<>();

    // Loads filter resources for the native image library from the app's assets
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String assetPath, Object arg) {
            // try-with-resources closes the asset stream after decoding. A missing or unreadable
            // asset returns null to the native library instead of throwing.
            try (InputStream in = EditImageActivity.this.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }

        // Left empty: the bitmap needs no follow-up once the native side reports it loaded.
        @Override
        public void loadImageOK(Bitmap bitmap, Object arg) {}
    };

    /**
     * Set when the user earns a reward through adRewardListener or featureRewardListener.
     * onRewardAdClosed saves at high quality when it is set and at normal quality when it is not.
     * saveImage clears it before it shows the quality dialog.
     */
    public boolean isDirty = false;

    // Hides the filtered preview while pressed so the original image shows through
    public View.OnTouchListener compareTouchListener = (view, event) -> {
        int action = event.getAction();
        // Events other than DOWN and UP, such as ACTION_MOVE, are consumed with no change, so the
        // hidden state lasts as long as the finger stays down.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return true;
            }
            // On release the GL view and the art preview come back. Returning false leaves the UP
            // event unconsumed.
            photoEditorView.getGLSurfaceView().setAlpha(1.0F);
            advanceFilterImage.setVisibility(View.VISIBLE);
            return false;
        }
        photoEditorView.getGLSurfaceView().setAlpha(0.0F);
        advanceFilterImage.setVisibility(View.GONE);
        return true;
    };

    /**
     * What the sticker panel's add button does. 1 reopens the sticker list, 2 picks a photo for
     * Add people and 3 picks one for Add image. onToolSelected sets 2 or 3 before it opens the
     * picker. A cancelled pick, a panel close or a failed segmentation sets it back to 1.
     * applyEffect ignores the cached cut-out in mode 2.
     */
    public int addStickerMode = 1;

    public int stickerMode = 1;

    /**
     * Set by the tattoo launch path and cleared when the text or tattoo panels close. The text
     * editor callbacks in showTextEditor slide the text panel only while it is set.
     */
    public boolean isStickerMode = false;

    /**
     * Marks a save as pending. saveImage sets it before showing the quality dialog, and
     * clickSaveNormal and onRewardAdClosed each start a save only while it is set, clearing it
     * first. Back and every tool selection clear it as well.
     */
    public boolean busy = false;

    /**
     * Cut-out state: 2 is set by CUT_OUT and 3 by REMOVE_BACKGROUND. While it is 2, the sticker
     * add button starts another CutOutTask. Closing or saving a panel sets it back to 1.
     */
    public int currentFilterIndex = 1;

    /**
     * Mode of the sticker panel's slider (rotateSeekBar). The opacity tab sets 1 and the hue tab
     * sets 2. The slider handler also has a contrast branch for 3.
     */
    public int effectIndex = 1;

    /**
     * Mode of the light-ray slider, set by onModeSelected to the chosen index plus one. The modes
     * are 1 opacity, 2 hue, 3 contrast, 4 saturation, 5 exposure, 6 sharpen, 7 shadow through the
     * highlight-shadow filter, and 8 vibrance.
     */
    public int cropMode = 1;

    public boolean dialogShowing = false;


    public OnUserEarnedRewardListener removeAdsRewardListener = item -> {
        FirebaseAnalytics.getInstance(context).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        PrefsManager.setRewarded(true);
    };

    /**
     * Unlike removeAdsRewardListener, this sets only the in-memory isDirty flag, so a new
     * activity instance starts with it false. Inside the lambda, this is the activity, because
     * lambdas do not rebind this.
     */
    public OnUserEarnedRewardListener featureRewardListener = item -> {
        isDirty = true;
        FirebaseAnalytics.getInstance(this).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
    };

    public GPUImageFilter currentFilter = null;


    public RecyclerView drawToolList;

    public SeekBar adjustSeekBar;

    public ConstraintLayout sliderGroupPanel;

    public ImageView previewImageView;

    public StickerIcon selectedStickerIcon;

    /**
     * Set true by SaveTask after any save attempt. confirmExit then finishes at once instead of
     * prompting again. addToHistory, adjustPreviewSize and the Back callbacks clear it, so any
     * later edit brings the save prompt back.
     */
    public boolean isAdShowing = false;

    /**
     * Passed to the reward ads offered by the save-photo dialog. An earned reward records ad
     * removal, and saveImage then goes straight to the high-quality save the next time.
     */
    public OnUserEarnedRewardListener rewardAdListener = item -> {
        FirebaseAnalytics.getInstance(context).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        PrefsManager.setRemoveAd(true);
    };

    /**
     * Passed to the reward ads offered by the quality dialog. An earned reward only sets isDirty.
     * The save starts later, in onRewardAdClosed.
     */
    public OnUserEarnedRewardListener adRewardListener = item -> {
        isDirty = true;
        FirebaseAnalytics.getInstance(this).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
    };

    public SeekBar seekBar;

    public ImageView hideBeautyButton;

    public RecyclerView subToolsListView;

    public SeekBar rotateSeekBar;

    public SeekBar adjustBar;

    public TextView textTitle;

    public ConstraintLayout adjustContainer;

    /**
     * Undo and redo history of whole images. addToHistory drops every entry after selectedIndex2
     * before it appends. The compare button shows entry 0, which is the image as first loaded.
     */
    public ArrayList<Bitmap> bitmapHistory2 = new ArrayList<>();

    /**
     * Mode of the tattoo panel's slider (adjustBar): 1 opacity and 2 hue, set by the tab clicks in
     * onClick. The slider handler also has a contrast branch for 3.
     */
    public int adjustTabSelection = 1;

    public EditToolsAdapter adapter;


    public ArtAdapter artAdapter;


    public boolean checkSKyeSplash = false;


    public ArrayList<ArtItem> artItems = new ArrayList<>();



    /**
     * Progress dialog shown while segmentation runs for the hair tool and in segmentAndApply.
     * dismissProgressDialog closes it from whichever listener finishes first.
     */
    public PortraitSeparateDialog progressDialog;

    public boolean isDrawing;

    public boolean isHasMask = false;

    public int settingIndex = 1;

    public int filterIndex = 1;

    /**
     * When set, applyEffect runs segmentation again even if cachedBitmap holds a cut-out. Several
     * save callbacks set it, and processFinalAnalyze clears it before it opens the chosen tool.
     */
    public boolean hasChanges = false;

    public boolean cropEnabled;

    /**
     * Blend filter last built by showEffectAt for the selected art item.
     */
    public GPUImageFilter gpuRenderer = null;

    public ViewPager primaryPager;

    public ViewPager secondaryPager;

    public ViewPager tertiaryPager;

    public ImageView toolImageView;

    public RecyclerView secondaryList;

    public SeekBar toolSeekBar;

    public ConstraintLayout secondaryPanel;

    public TextEditorDialogFragment.TextEditorListener textEditorListener;

    public final ArrayList<FilterItem> filterItems = new ArrayList<>();

    public final ArrayList<FilterItem> otherFilterItems = new ArrayList<>();

    public boolean isDone = false;


    public RecyclerView toolsListView;

    public ViewPager primaryViewPager;

    public ViewPager secondaryViewPager;

    public RecyclerView secondaryListView;

    public SeekBar secondarySeekBar;

    public ConstraintLayout toolPanel;

    public ConstraintLayout optionPanel;


    public List<Bitmap> bitmapList = new ArrayList<>();

    public int selectionMode = 1;


    /**
     * Static accessors like this one let listeners and nested tasks reach fields. The accessor
     * name does not always match the field: this one returns contrastLabel, the contrast tab of
     * the sticker panel.
     */
    public static TextView getAlphaLabel(EditImageActivity activity) {
        return activity.contrastLabel;
    }


    /**
     * Returns tattooHint, the title shown in the tattoo panel while the tattoo list is open.
     */
    public static TextView getTitleText(EditImageActivity activity) {
        return activity.tattooHint;
    }


    /**
     * Returns opacityTab, the opacity tab of the tattoo panel.
     */
    public static TextView getSizeLabel(EditImageActivity activity) {
        return activity.opacityTab;
    }


    public static TextView getFilterLabel(EditImageActivity activity) {
        return activity.filterLabel;
    }


    /**
     * Returns contrastText, the contrast tab of the tattoo panel.
     */
    public static TextView getRotateLabel(EditImageActivity activity) {
        return activity.contrastText;
    }


    /**
     * Returns bottomMenuLayout, the light-ray panel.
     */
    public static ConstraintLayout getEraseLayout(EditImageActivity activity) {
        return activity.bottomMenuLayout;
    }


    public static TextView getBrightnessLabel(EditImageActivity activity) {
        return activity.brightnessLabel;
    }


    /**
     * Returns bottomRecycler, the light-ray mode list that uses colorAdapter.
     */
    public static RecyclerView getFontRecycler(EditImageActivity activity) {
        return activity.bottomRecycler;
    }


    /**
     * Set before the layout is inflated: the context the tasks and dialogs use and the lists the
     * setup fills.
     */
    public void initData() {
        context = this;
        instance = this;
    }

    public static void setEditMode(EditImageActivity activity, EditMode mode) {
        activity.editMode = mode;
    }

    public static void setHasChanges(EditImageActivity activity, boolean changed) {
        activity.hasChanges = changed;
    }

    public static void setCutOutDialog(EditImageActivity activity, CutOutDialog dialog) {
        activity.cutOutDialog = dialog;
    }

    public static void setColorizeDialog(EditImageActivity activity, DialogColorize dialog) {
        activity.colorizeDialog = dialog;
    }

    public static void setCurrentSticker(EditImageActivity activity, Sticker sticker) {
        activity.currentSticker = sticker;
    }

    public static void setTextMode(EditImageActivity activity, boolean textMode) {
        activity.isTextMode = textMode;
    }

    /** The cut-out dialog finished: the screen takes touches again. */
    public static void setCutOutProcessing(EditImageActivity activity, boolean processing) {
        activity.setLoading(processing);
    }

    /** Below API 26 the window is not resized for the keyboard: the panels are lifted above it. */
    public static void onKeyboardHeightChanged(EditImageActivity activity, int keyboardHeight) {
        activity.rootLayout.setPadding(0, 0, 0, keyboardHeight);
    }

    /**
     * Clears both loading indicators, the overlay and the progress dialog, because segmentation
     * can start behind either one. It then ends the tool and shows the generic segmentation error.
     */
    public void onSegmentationFailed(String message) {
        setLoading(false);
        dismissProgressDialog();
        editMode = EditMode.NONE;
        ImageUtils.showSegmentationError(this);
    }

    /** The mirror dialog's result becomes the photo. */
    @Override
    public void onSaveMirror(Bitmap bitmap) {
        addToHistory(bitmap);
        editMode = EditMode.NONE;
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
     * Static route to showNoPeopleDialog.
     */
    public static void finishFilters(EditImageActivity activity) {
        activity.showNoPeopleDialog();
    }


    public static boolean isLoading(EditImageActivity activity) {
        return activity.busy;
    }


    /**
     * Static route to dismissProgressDialog. PortraitTask calls it before it opens the next
     * dialog.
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
     * Static route to showMainDialog, which shows ExtraOptionsDialog.
     */
    public static void resetView(EditImageActivity activity) {
        activity.showMainDialog();
    }


    /**
     * Static alias of addToHistory, used by nested tasks and anonymous dialog listeners.
     */
    public static void applyBitmap(EditImageActivity activity, Bitmap bitmap) {
        activity.addToHistory(bitmap);
    }


    /**
     * Stores the cut-out in cachedBitmap and returns it. PortraitTask stores the foreground here
     * first and replaces it with the mask dialog's result when one comes back.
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
     * Returns the sticker panel, while getSliderLayout returns bottomPanel2.
     */
    public static ConstraintLayout getSliderPanel(EditImageActivity activity) {
        return activity.constraintContainer;
    }


    public static ConstraintLayout getColorPanel(EditImageActivity activity) {
        return activity.bottomPanel;
    }


    public static ConstraintLayout getTextLayout(EditImageActivity activity) {
        return activity.effectPanel;
    }


    public static boolean isStickerMode(EditImageActivity activity) {
        return activity.isStickerMode;
    }


    public static ConstraintLayout getTextPanel(EditImageActivity activity) {
        return activity.textPanel;
    }


    public static ImageView getShareIcon(EditImageActivity activity) {
        return activity.addTextButton;
    }


    public static GPUImage getGpuFilter(EditImageActivity activity) {
        return activity.gpuFilter;
    }


    /**
     * Returns effectIndex, the sticker slider mode: 1 opacity, 2 hue, 3 contrast.
     */
    public static int getEraserMode(EditImageActivity activity) {
        return activity.effectIndex;
    }


    /**
     * Returns adjustTabSelection, the tab of the tattoo slider.
     */
    public static int getDrawMode(EditImageActivity activity) {
        return activity.adjustTabSelection;
    }


    public static Sticker getCurrentSticker(EditImageActivity activity) {
        return activity.currentSticker;
    }


    /**
     * Returns cropMode, the light-ray slider mode described at its field.
     */
    public static int getCropMode(EditImageActivity activity) {
        return activity.cropMode;
    }


    /**
     * Returns testImageThree. The light-ray slider puts the sticker's original bitmap in it.
     */
    public static ImageView getToolIconG(EditImageActivity activity) {
        return activity.testImageThree;
    }


    /**
     * Returns testImageTwo. The light-ray hue mode puts the filtered output in it.
     */
    public static ImageView getToolIconF(EditImageActivity activity) {
        return activity.testImageTwo;
    }


    /**
     * Returns advanceFilterImage, the image view that shows the art blend preview.
     */
    public static ImageView getHideIcon(EditImageActivity activity) {
        return activity.advanceFilterImage;
    }


    /**
     * Returns compareAdjustImage, the compare button of the adjust panel.
     */
    public static ImageView getTooltipIcon(EditImageActivity activity) {
        return activity.compareAdjustImage;
    }


    /**
     * Returns mainLayout, the adjust panel.
     */
    public static ConstraintLayout getToolbarLayout(EditImageActivity activity) {
        return activity.mainLayout;
    }


    /**
     * Returns toolIconBottom, the brush panel's stroke undo button.
     */
    public static ImageView getUndoIcon(EditImageActivity activity) {
        return activity.toolIconBottom;
    }


    /**
     * Returns ivSaveTool, the brush panel's stroke redo button.
     */
    public static ImageView getRedoIcon(EditImageActivity activity) {
        return activity.ivSaveTool;
    }


    /**
     * Returns effectIcon, the brush panel's eraser button.
     */
    public static ImageView getStickerIcon(EditImageActivity activity) {
        return activity.effectIcon;
    }


    /**
     * Returns opacityLabel, the title shown in the sticker panel while the sticker list is open.
     */
    public static TextView getOpacityLabel(EditImageActivity activity) {
        return activity.opacityLabel;
    }


    /**
     * Returns saturationLabel, which the layout binds to the sticker panel's opacity tab.
     */
    public static TextView getSaturationLabel(EditImageActivity activity) {
        return activity.saturationLabel;
    }


    public static TextView getHueLabel(EditImageActivity activity) {
        return activity.hueLabel;
    }


    /**
     * Ends the brush tool after the user saves. It stops drawing, puts the tool list and the
     * layout back, bakes the strokes into a new history entry, and refits the preview.
     */
    public void restoreDefaultLayout() {
        // Brush input stops first, so no stroke lands while the layout changes.
        bottomBarController.setDrawingEnabled(false);
        toolIconBottom.setVisibility(View.GONE);
        ivSaveTool.setVisibility(View.GONE);
        effectIcon.setVisibility(View.GONE);

        // The brush panel slides away and the tool list slides back in.
        slideDown(bottomPanel2);
        slideUp(bottomListView);

        // Re-anchor the editor area between the top edge and the bottom tool list
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);

        // Without premium the photo frame keeps a 50dp gap at the top, the same test the BRUSH
        // case in onToolSelected uses. With premium the gap is 0.
        if (!AppUtils.isPremium(getApplicationContext()))
            constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getApplicationContext(), 50));
        else
            constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, 0);

        constraintSet.connect(bottomBar.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT, 0);
        // The frame's bottom is pinned back to the tool list. While the brush was open it was
        // pinned to the brush panel.
        constraintSet.connect(bottomBar.getId(), ConstraintSet.BOTTOM, bottomListView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(bottomBar.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(rootLayout);


        // mergeInto folds the strokes into the current photo and the result becomes a new history
        // entry. This must run before clearDrawing, which throws the strokes away.
        addToHistory(bottomBarController.getBrushView().mergeInto(photoEditorView.getCurrentBitmap()));
        bottomBarController.clearDrawing();

        // Loading is cleared at once here. adjustPreviewSize then refits the preview to the new
        // constraints after its delay.
        setLoading(false);
        adjustPreviewSize();
    }


    /**
     * Opens the text editor. Each Done adds one TextSticker, and a dismiss with no sticker on the
     * canvas backs out of the text tool.
     */
    public void showTextEditor() {
        // The fragment is kept in textEditorDialog so changeCredits and the sticker edit handler
        // can reach it.
        textEditorDialog = TextEditorDialogFragment.show(this);
        textCallback = new TextEditorDialogFragment.TextEditorListener() {
            @Override
            public void onDone(TextInfo textInfo) {
                // Each Done adds a new TextSticker built from the returned text settings. Existing
                // text stickers are left as they are.
                photoEditorView.addSticker(new TextSticker(getApplicationContext(), textInfo));
                // The panels slide only in sticker mode: the text panel comes up and the tool list
                // goes down.
                if (isStickerMode(EditImageActivity.this)) {
                    slideUp(getTextPanel(EditImageActivity.this));
                    slideDown(bottomListView);
                }
            }

            @Override
            public void onDismiss() {
                // A dismiss with no sticker on the canvas runs onBackPressed, which closes
                // whatever panel editMode names.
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
     * Tab labelled by titleText (id brush_blur). It shows the brush size bar and the color list
     * and selects draw mode 2.
     */
    public void showEraseTool() {
        brushSizeBar.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        // The color list goes back to its first entry and scrolls to it, so the highlighted color
        // matches the fresh mode.
        BrushColorAdapter eraserPanelAdapter = (BrushColorAdapter) colorBrushList.getAdapter();
        eraserPanelAdapter.setSelectedIndex(0);
        colorBrushList.scrollToPosition(0);
        eraserPanelAdapter.notifyDataSetChanged();
        eraseSizeSeekBar.setVisibility(View.GONE);
        drawToolList.setVisibility(View.GONE);
        effectIcon.setImageResource(R.drawable.erase);
        drawTab.setBackgroundResource(0);
        drawTab.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        drawLabel.setBackgroundResource(0);
        drawLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        // Only titleText is underlined and tinted. The other two tabs go back to the title color.
        titleText.setBackgroundResource(R.drawable.border_bottom);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
        // Draw mode 2 here. showEraseOptions uses 1 and showTextureMode uses 3.
        bottomBarController.setDrawMode(2);
        bottomBarController.setDrawingEnabled(true);
        // Progress 20 gives a brush size of 30, because the size bar's listener adds 10. If the
        // bar already reads 20, SeekBar does not call its listener and the size stays as it was.
        brushSizeBar.setProgress(20);
    }


    /**
     * Discarding in the save prompt closes the editor without writing a file.
     */
    @Override
    public void clickCancelSaveDialog() {
        finish();
    }


    @Override
    public void clickSave() {
        saveImage();
    }


    /**
     * videoLoaded picks a rewarded interstitial over a rewarded ad. With either one,
     * rewardAdListener records ad removal when the reward is earned.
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
     * Plain color brush tab (drawTab). It resets like showEraseTool but selects draw mode 1.
     * onToolSelected also uses it to open the brush.
     */
    public void showEraseOptions() {
        brushSizeBar.setVisibility(View.VISIBLE);
        colorBrushList.setVisibility(View.VISIBLE);
        colorBrushList.scrollToPosition(0);
        BrushColorAdapter drawColorAdp = (BrushColorAdapter) colorBrushList.getAdapter();
        drawColorAdp.setSelectedIndex(0);
        drawColorAdp.notifyDataSetChanged();

        eraseSizeSeekBar.setVisibility(View.GONE);
        drawToolList.setVisibility(View.GONE);
        effectIcon.setImageResource(R.drawable.erase);
        drawLabel.setBackgroundResource(0);
        drawLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        drawTab.setBackgroundResource(R.drawable.border_bottom);
        drawTab.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));

        titleText.setBackgroundResource(0);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        bottomBarController.setDrawMode(1);
        bottomBarController.setDrawingEnabled(true);
        brushSizeBar.setProgress(20);
    }


    /**
     * Asks to save or discard, unless a save has just finished. isAdShowing is set by SaveTask and
     * cleared by any later edit, so right after a save this just closes the screen.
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


    /**
     * A plain dialog with one close button. It is built fresh on each call and not kept.
     */
    public final void showNoPeopleDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_none_people);
        TextView titleBtnNonePeopleDialog = dialog.findViewById(R.id.tv_close_dialog_people);
        titleBtnNonePeopleDialog.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Starts a save. With ad removal recorded it saves at once in high quality. Otherwise it shows
     * the quality dialog and marks a save as pending.
     */
    public final void saveImage() {
        // PrefsManager.isRemoveAd becomes true when the reward from the save-photo dialog is
        // earned through rewardAdListener.
        if (PrefsManager.isRemoveAd()) {
            FirebaseAnalytics.getInstance(this.context).logEvent("EditImageActivity_DSaveNew_pro", null);
            SaveTask saveTask = new SaveTask(ImageSaver.SaveQuality.HIGH_QUALITY);
            saveTask.execute();
        } else {
            FirebaseAnalytics.getInstance(this.context).logEvent("EditImageActivity_DSaveNew", null);
            // isDirty is cleared so only a reward earned from this dialog can raise the quality.
            // busy marks the save as pending for clickSaveNormal and onRewardAdClosed.
            this.isDirty = false;
            this.busy = true;
            MakeDialogQualityAds dialog = new MakeDialogQualityAds(this);
            dialog.setListener(new MakeDialogQualityAds.QualityListener() {
                @Override
                public void clickSaveNormal() {
                    FirebaseAnalytics.getInstance(EditImageActivity.this.context).logEvent("EditImageActivity_DSaveNew_NORMAL", null);
                    // A save runs only while the busy flag saveImage set is up. Both flags are
                    // cleared before the task starts, so one request yields at most one
                    // normal-quality save.
                    if (busy) {
                        EditImageActivity.setBusy(EditImageActivity.this, false);
                        EditImageActivity.setDirty(EditImageActivity.this, false);
                        SaveTask saveTask = new SaveTask(ImageSaver.SaveQuality.NORMAL);
                        saveTask.execute();
                    }
                }

                @Override
                public void clickShowReward(boolean videoLoaded) {
                    if (videoLoaded) {
                        FirebaseAnalytics.getInstance(EditImageActivity.this.context).logEvent("EditImageActivity_DSaveNew_showRI", null);
                        // The listener only sets isDirty. The save itself starts in
                        // onRewardAdClosed, which picks the quality from isDirty.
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


    /**
     * Shows ExtraOptionsDialog with this activity as its listener. resetView and the first
     * COLORIZE use come here.
     */
    public final void showMainDialog() {
        ExtraOptionsDialog dRate = new ExtraOptionsDialog(this);
        dRate.setListener(this);
        dRate.show();
    }


    /**
     * Eraser tab of the brush panel. Only the eraser size bar shows, all three draw tabs lose
     * their highlight, and the eraser icon switches to its selected drawable.
     */
    public void showEraseMode() {
        this.brushSizeBar.setVisibility(View.GONE);
        this.colorBrushList.setVisibility(View.GONE);
        this.eraseSizeSeekBar.setVisibility(View.VISIBLE);
        this.drawToolList.setVisibility(View.GONE);
        drawTab.setBackgroundResource(0);
        drawTab.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        drawLabel.setBackgroundResource(0);
        drawLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        titleText.setBackgroundResource(0);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        effectIcon.setImageResource(R.drawable.erase_selected);
        bottomBarController.setEraserMode();
        // Progress 20 is sent unchanged as eraser size 20, with no offset, unlike the brush bar.
        // setProgress calls onProgressChanged but not onStopTrackingTouch, so applyEraserSize is
        // not called here.
        this.eraseSizeSeekBar.setProgress(20);
    }


    /**
     * Magic brush tab (drawLabel). The texture list replaces the color list and draw mode 3 starts
     * with the first texture brush.
     */
    public void showTextureMode() {
        this.brushSizeBar.setVisibility(View.VISIBLE);
        this.colorBrushList.setVisibility(View.GONE);
        this.eraseSizeSeekBar.setVisibility(View.GONE);
        this.drawToolList.setVisibility(View.VISIBLE);
        effectIcon.setImageResource(R.drawable.erase);
        drawLabel.setBackgroundResource(R.drawable.border_bottom);
        drawLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
        drawTab.setBackgroundResource(0);
        drawTab.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        titleText.setBackgroundResource(0);
        titleText.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
        // The first texture brush is set before draw mode 3, and the adapter's selection goes back
        // to index 0 to match it.
        bottomBarController.setBrush((BrushModel) BrushTextureAdapter.getTextureBrushes(this.getApplicationContext()).get(0));
        bottomBarController.setDrawMode(3);
        bottomBarController.setDrawingEnabled(true);
        BrushTextureAdapter drawAdp = (BrushTextureAdapter) this.drawToolList.getAdapter();
        drawAdp.setSelectedIndex(0);
        this.drawToolList.scrollToPosition(0);
        drawAdp.notifyDataSetChanged();
    }


    /**
     * showBottomBar and revealBottomBar do the same thing: they show bottomPanel, the save bar.
     * hideBottomBar and concealBottomBar hide it.
     */
    public void showBottomBar() {
        this.bottomPanel.setVisibility(View.VISIBLE);
    }


    public void revealBottomBar() {
        this.bottomPanel.setVisibility(View.VISIBLE);
    }


    public void hideBottomBar() {
        this.bottomPanel.setVisibility(View.GONE);
    }


    public void concealBottomBar() {
        this.bottomPanel.setVisibility(View.GONE);
    }


    /**
     * Refits photoEditorView inside bottomBar from the GL viewport's size. It also makes the view
     * visible and ends loading.
     */
    public void adjustPreviewSize() {
        // Every addToHistory reaches this method through updateUndoRedoTint, so this line drops
        // the segmentation cut-out each time the image changes.
        cachedBitmap = null;
        isAdShowing = false;
        // The 300 ms delay gives the layout time to measure bottomBar and the GL viewport, since
        // both read as zero before the first layout pass. cachedBitmap and isAdShowing are cleared
        // right away, not inside the delayed block.
        photoEditorView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                // The height of bottomBar is used as the vertical space available to the preview.
                int bottomBarHeight = bottomBar.getHeight();
                // The GL render viewport gives the image's aspect ratio in pixels.
                int glViewportWidth = photoEditorView.getGLSurfaceView().getRenderViewport().width;
                float glViewportHeight = photoEditorView.getGLSurfaceView().getRenderViewport().height;
                float viewportWidth = glViewportWidth;

                // Fit the width when the scaled image fits the available height, else fit the height
                RelativeLayout.LayoutParams params;
                // Example: a 1080 px wide screen and a 1000 by 750 viewport need 1080 * 750 / 1000
                // = 810 px of height. If bottomBar is at least that tall the view fills the width,
                // otherwise the height branch runs.
                if ((int) (screenWidth * glViewportHeight / viewportWidth) <= bottomBarHeight) {
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photoEditorView.setLayoutParams(params);
                    photoEditorView.setVisibility(View.VISIBLE);
                } else {
                    // Example: a 900 px tall bottomBar and a 1000 by 1500 viewport give a width of
                    // 900 * 1000 / 1500 = 600 px, centred at full height.
                    int imageWidth = (int) (bottomBarHeight * viewportWidth / glViewportHeight);
                    params = new RelativeLayout.LayoutParams(imageWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photoEditorView.setLayoutParams(params);
                    photoEditorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A failure while measuring is only logged. The view is still invalidated and
                // loading still ends below.
                e.printStackTrace();
            }
            rootLayout.invalidate();
            setLoading(false);
        }, 300L);
    }


    // Loads the picked image and hands it to whichever editing dialog is open
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode and resultCode are not used to route the result. It goes to whichever dialog
        // field is set, or to the flow named by addStickerMode.
        super.onActivityResult(requestCode, resultCode, data);
        String logMessage = requestCode + "               " + resultCode + "tag";
        // A pick that Add people or Add image started and that returns nothing leaves the tool,
        // so the next tool works as before.
        if (data == null && (editMode == EditMode.ADDPEOPLE || editMode == EditMode.ADDIMAGE)) {
            addStickerMode = 1;
            editMode = EditMode.NONE;
            unVisibleTool(false);
        }
        try {
            // Only one receiver gets the picked image, checked in this order: sky, double
            // exposure, frame, background color, cartoon, the Add people and Add image modes,
            // cut-out, then the art image dialog. Each reads its own extra key.
            if (skyDialog != null) {
                // Glide decodes the path off the main thread. The dialog gets the bitmap in
                // onResourceReady, after this method has returned.
                Glide.with(this).asBitmap().load(data.getStringExtra("selectImageSky"))
                        .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                            @Nullable Transition<? super Bitmap> transition) {
                        // The sky dialog gets both the bitmap and the path it came from.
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
                if (addFrameActivity != null) {
                    Glide.with(this).asBitmap().load(data.getStringExtra("addFrameImageActivity"))
                            .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                @Nullable Transition<? super Bitmap> transition) {
                            EditImageActivity.getFrameDialog(EditImageActivity.this).setOriginalBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
                    // The frame branch returns early. The other branches end when the method ends.
                    return;
                }
                if (backgroundColorDialog != null) {
                    Glide.with(this).asBitmap().load(data.getStringExtra("SELECTIMAGECOLOR"))
                            .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                @Nullable Transition<? super Bitmap> transition) {
                            EditImageActivity.getBackgroundColorDialog(EditImageActivity.this).setPreviewBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
                } else if (cartoonDialog != null) {
                    String stringExtra = data.getStringExtra("selectCartoonBg");
                    String cartoonLogMessage = requestCode + "               " + stringExtra + "tag";
                    // A missing or empty path leaves the cartoon dialog unchanged.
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
                    // Add people: when nothing was picked the extra is null and nothing changes.
                    if (data.getStringExtra("selectImageAddPeople") != null) {
                        // editMode is set before the load finishes, so Back and the sticker
                        // panel's save button treat the screen as the sticker panel.
                        editMode = EditMode.STICKER;
                        Glide.with(this).asBitmap().load(data.getStringExtra("selectImageAddPeople"))
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                // This callback runs after onActivityResult has returned, so the
                                // outer catch cannot reach it. Failures while adding the picked
                                // person are reported through showNoPeopleDialog here instead.
                                try {
                                    // With addStickerMode at 2, applyEffect always segments the
                                    // picked photo. The person found reaches the canvas as a
                                    // sticker through PortraitTask and processFinalAnalyze.
                                    applyEffect(EditMode.STICKER, bitmap);
                                } catch (Exception exception) {
                                    showNoPeopleDialog();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                } else if (addStickerMode == 3) {
                    if (data.getStringExtra("selectAddImage") != null) {
                        editMode = EditMode.STICKER;
                        // The loading view is shown while Glide decodes the picked image and
                        // hidden again when it arrives. Touch blocking is not set here.
                        overlayLayout.setVisibility(View.VISIBLE);
                        Glide.with(this).asBitmap().load(data.getStringExtra("selectAddImage"))
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                // The sticker panel opens much as processFinalAnalyze opens it for
                                // Add people, but the whole picked image is added as the sticker,
                                // not a cut-out.
                                EditImageActivity.getOverlayLayout(EditImageActivity.this).setVisibility(View.INVISIBLE);
                                photoEditorView.setDrawingEnabled(false);
                                slideDown(bottomListView);
                                slideUp(EditImageActivity.getSliderPanel(EditImageActivity.this));
                                EditImageActivity.getSliderPanel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                photoEditorView.addSticker(new BitmapSticker(new BitmapDrawable(getResources(), bitmap)));
                                slideDown(stickerLayout);
                                stickerIcon.setVisibility(View.VISIBLE);
                                EditImageActivity.getColorPanel(EditImageActivity.this).setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                } else {
                    // With no add-sticker flow active, an open cut-out dialog gets the picked
                    // image as its background, and the method returns.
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
                    // The art image dialog gets the picked image last. onSave and onClose set its
                    // field to null.
                    if (showImageDialog != null) {
                        Glide.with(this).asBitmap().load(data.getStringExtra("selectImageLocalArtImage"))
                                .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                showImageDialog.setImage(bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception thrown while reading the result ends here. It is neither logged nor
            // shown.
            exception.getMessage();
        }
    }


    @Override
    public void onBackPressed() {
        // Back always cancels a pending save and shows the main undo, redo and compare buttons
        // before it does anything else.
        busy = false;
        unVisibleTool(false);
        // The switch decides what Back closes from editMode's ordinal. Most cases act only inside
        // the onAdClosed callback of InterstitialAdManager.showSplashWithCallback, not during this
        // call.
        if (editMode != null && editMode != EditMode.NONE) {
            // Cases are the ordinals of the current edit mode
            switch (editMode.ordinal()) {
                case 1:
                    // Reverses the brush opening: the brush panel slides away, the tool list
                    // returns, the stroke icons hide, and the frame is pinned back to the tool
                    // list.
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                slideDown(getSliderLayout(EditImageActivity.this));
                                slideUp(bottomListView);
                                showBottomBar();
                                getUndoIcon(EditImageActivity.this).setVisibility(View.GONE);
                                getRedoIcon(EditImageActivity.this).setVisibility(View.GONE);
                                getStickerIcon(EditImageActivity.this).setVisibility(View.GONE);
                                bottomBarController.setDrawingEnabled(false);
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(getRootLayout(EditImageActivity.this));
                                if (!AppUtils.isPremium(getApplicationContext())) {
                                    constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getApplicationContext(), 50));
                                } else {
                                    constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.TOP, 0);
                                }
                                constraintSet.connect(bottomBar.getId(), ConstraintSet.LEFT, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.LEFT, 0);
                                constraintSet.connect(bottomBar.getId(), ConstraintSet.BOTTOM, bottomListView.getId(), ConstraintSet.TOP, 0);
                                constraintSet.connect(bottomBar.getId(), ConstraintSet.RIGHT, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.RIGHT, 0);
                                constraintSet.applyTo(getRootLayout(EditImageActivity.this));
                                // Refresh runs after applyTo so the controller works from the new
                                // constraints and not the editing layout. Strokes not saved are
                                // dropped, as the brush save is what folds them into the photo.
                                bottomBarController.refresh();
                                bottomBarController.clearDrawing();
                                revealBottomBar();
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                adjustPreviewSize();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                // Light-ray panel. It makes the same three-way choice as the tattoo and sticker
                // cases below: nothing placed, rays placed with the add button showing, or the
                // picker list open over placed rays.
                case 44:
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                // No ray placed: the panel closes and the tool list returns with
                                // the view locked.
                                if (photoEditorView.getStickers().size() <= 0) {
                                    slideUp(lightRayLayout);
                                    slideDown(getEraseLayout(EditImageActivity.this));
                                    addLightRayButton.setVisibility(View.GONE);
                                    getBrightnessLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getFontRecycler(EditImageActivity.this).setVisibility(View.GONE);
                                    photoEditorView.setHandlingSticker(null);
                                    slideUp(bottomListView);
                                    photoEditorView.setLocked(true);
                                    setEditMode(EditImageActivity.this, EditMode.NONE);
                                } else if (addLightRayButton.getVisibility() == View.VISIBLE) {
                                    photoEditorView.getStickers().clear();
                                    addLightRayButton.setVisibility(View.GONE);
                                    getBrightnessLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getFontRecycler(EditImageActivity.this).setVisibility(View.GONE);
                                    photoEditorView.setHandlingSticker(null);
                                    slideUp(lightRayLayout);
                                    slideDown(getEraseLayout(EditImageActivity.this));
                                    slideUp(bottomListView);
                                    setEditMode(EditImageActivity.this, EditMode.NONE);
                                } else {
                                    slideDown(lightRayLayout);
                                    addLightRayButton.setVisibility(View.VISIBLE);
                                    getBrightnessLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getFontRecycler(EditImageActivity.this).setVisibility(View.VISIBLE);
                                }
                                revealBottomBar();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                case 36:
                case 9:
                case 19:
                case 5:
                // These ordinals, and 4, 15, 16 and 17 further down, go straight to the save
                // prompt with no ad callback.
                case 0:
                    confirmExit();
                    break;
                case 2:
                    // Handle Stickers
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                // Placed text stickers are dropped, not merged. Merging happens
                                // only through the text save button's capture.
                                if (!photoEditorView.getStickers().isEmpty()) {
                                    photoEditorView.getStickers().clear();
                                    photoEditorView.setHandlingSticker(null);
                                }
                                slideDown(getTextPanel(EditImageActivity.this));
                                getShareIcon(EditImageActivity.this).setVisibility(View.GONE);
                                photoEditorView.setHandlingSticker(null);
                                slideUp(bottomListView);
                                photoEditorView.setLocked(true);
                                revealBottomBar();
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                // isStickerMode is cleared, so the text editor callbacks stop
                                // sliding the text panel.
                                setStickerMode(EditImageActivity.this, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                // Tattoo panel. Same three-way choice as the light-ray case, using
                // addTattooButton's visibility to tell whether the tattoo list is open.
                case 11:
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                if (photoEditorView.getStickers().size() <= 0) {
                                    slideUp(tattooLayout);
                                    slideDown(getTextLayout(EditImageActivity.this));
                                    addTattooButton.setVisibility(View.GONE);
                                    getTitleText(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getSizeLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getFilterLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getRotateLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    photoEditorView.setHandlingSticker(null);
                                    slideUp(bottomListView);
                                    photoEditorView.setLocked(true);
                                } else if (addTattooButton.getVisibility() == View.VISIBLE) {
                                    photoEditorView.getStickers().clear();
                                    addTattooButton.setVisibility(View.GONE);
                                    getTitleText(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getSizeLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getFilterLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getRotateLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    photoEditorView.setHandlingSticker(null);
                                    slideUp(tattooLayout);
                                    slideDown(getTextLayout(EditImageActivity.this));
                                    slideUp(bottomListView);
                                } else {
                                    slideDown(tattooLayout);
                                    addTattooButton.setVisibility(View.VISIBLE);
                                    getTitleText(EditImageActivity.this).setVisibility(View.GONE);
                                    getSizeLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getFilterLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getRotateLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                }
                                revealBottomBar();
                                setStickerMode(EditImageActivity.this, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                // Filter panel. Its preview is dropped: the live filter is reset with an empty
                // tag, the thumbnails are cleared, and the list is refreshed. Nothing is added to
                // history.
                case 7:
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                slideUp(bottomListView);
                                filterPanel.setVisibility(View.GONE);
                                revealBottomBar();
                                // An empty tag clears the live filter.
                                bottomBarController.applyFilter("");
                                compareFilterImage.setVisibility(View.GONE);
                                bitmapHistory.clear();
                                filterList.getAdapter().notifyDataSetChanged();
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                // Adjust panel. The live adjustment is reset with an empty tag and the adjust
                // panel slides away.
                case 12:
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                bottomBarController.applyFilter("");
                                getTooltipIcon(EditImageActivity.this).setVisibility(View.GONE);
                                slideDown(getToolbarLayout(EditImageActivity.this));
                                slideUp(bottomListView);
                                revealBottomBar();
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                // Overlay panel. The live filter is reset, the overlay thumbnails in bitmapCache
                // are cleared, and the overlay panel slides away.
                case 13:
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                bottomBarController.applyFilter("");
                                compareOverlayImage.setVisibility(View.GONE);
                                bitmapCache.clear();
                                slideUp(bottomListView);
                                slideDown(bottomBar2);
                                revealBottomBar();
                                filterListView.getAdapter().notifyDataSetChanged();
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                // Sticker panel. Same three-way choice as the tattoo case, using the sticker add
                // button's visibility to tell whether the sticker list is open.
                case 10:
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                // No sticker placed: the panel closes, the tab row goes back to
                                // its title, and the view is locked.
                                if (photoEditorView.getStickers().size() <= 0) {
                                    slideUp(stickerLayout);
                                    slideDown(getSliderPanel(EditImageActivity.this));
                                    stickerIcon.setVisibility(View.GONE);
                                    getOpacityLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getSaturationLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getHueLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getAlphaLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    photoEditorView.setHandlingSticker(null);
                                    slideUp(bottomListView);
                                    photoEditorView.setLocked(true);
                                    setEditMode(EditImageActivity.this, EditMode.NONE);
                                } else if (stickerIcon.getVisibility() == View.VISIBLE) {
                                    photoEditorView.getStickers().clear();
                                    stickerIcon.setVisibility(View.GONE);
                                    getOpacityLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getSaturationLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getHueLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getAlphaLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    photoEditorView.setHandlingSticker(null);
                                    slideUp(stickerLayout);
                                    slideDown(getSliderPanel(EditImageActivity.this));
                                    slideUp(bottomListView);
                                } else {
                                    slideDown(stickerLayout);
                                    stickerIcon.setVisibility(View.VISIBLE);
                                    getOpacityLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getSaturationLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getHueLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getAlphaLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                }
                                revealBottomBar();
                                setTextMode(EditImageActivity.this, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;

                case 4:
                case 15:
                case 16:
                case 17:
                    confirmExit();
                    break;

                // Any ordinal not listed above, including any constant added to EditMode later,
                // asks to save or discard once the ad closes: its tool's dialog or screen has
                // closed by the time Back reaches the editor, leaving the mode set.
                default:
                    InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                confirmExit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
            }
        } else confirmExit();
    }


    @Override
    public void onClick(final View view) {

        // id is never reassigned, so the ad callback for the save buttons below can still compare
        // it when it runs later.
        int id = view.getId();
        // The seven panel close buttons and the text close button end up in the last two branches
        // of this method. Those branches reset the add-sticker state, show the save bar and the
        // main buttons, then call onBackPressed, which closes the panel editMode names.
        if (id != R.id.imgCloseAdjust && id != R.id.imgCloseBrush && id != R.id.imgCloseFilter && id != R.id.imgCloseOverlay && id != R.id.imgCloseSticker
                && id != R.id.imgCloseStickerTatoo&&id!=R.id.imgCloseStickerLightRay) {
            if (id != R.id.imgCloseText) {

                // Tattoo panel tabs. adjustTabSelection sets what adjustBar does (1 opacity, 2
                // hue), and the chosen tab is underlined and tinted.
                if (id == R.id.opacity) {
                    adjustBar.setVisibility(View.VISIBLE);
                    adjustTabSelection = 1;
                    opacityTab.setBackgroundResource(R.drawable.border_bottom);
                    opacityTab.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
                    filterLabel.setBackgroundResource(0);
                    filterLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
                    contrastText.setBackgroundResource(0);
                    contrastText.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
                } else if (id == R.id.hue) {
                    adjustBar.setVisibility(View.VISIBLE);

                    adjustTabSelection = 2;
                    opacityTab.setBackgroundResource(0);
                    opacityTab.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
                    filterLabel.setBackgroundResource(R.drawable.border_bottom);
                    filterLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
                    contrastText.setBackgroundResource(0);
                    contrastText.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
                } else if (id == R.id.opacity_sticker) {
                    effectIndex = 1;
                    rotateSeekBar.setVisibility(View.VISIBLE);
                    saturationLabel.setBackgroundResource(R.drawable.border_bottom);
                    saturationLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
                    hueLabel.setBackgroundResource(0);
                    hueLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
                    contrastLabel.setBackgroundResource(0);
                    contrastLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));


                } else if (id == R.id.hue_sticker) {
                    effectIndex = 2;
                    rotateSeekBar.setVisibility(View.VISIBLE);
                    saturationLabel.setBackgroundResource(0);
                    saturationLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
                    hueLabel.setBackgroundResource(R.drawable.border_bottom);
                    hueLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
                    contrastLabel.setBackgroundResource(0);
                    contrastLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));

                } else if (id == R.id.img_undo_main) {
                    // Undo needs an earlier entry. With [A, B, C] and selectedIndex2 at 2 it shows
                    // B at index 1. At index 0 nothing happens. previewImage also gets the entry
                    // shown.
                    if (bitmapHistory2.size() > 1 && selectedIndex2 > 0) {
                        selectedIndex2--;
                        photoEditorView.setImageSource(bitmapHistory2.get(selectedIndex2));
                        previewImage.setImageBitmap(bitmapHistory2.get(selectedIndex2));
                        updateUndoRedoTint();
                        adjustPreviewSize();
                    }
                } else if (id == R.id.img_redo_main) {
                    // Redo moves forward while a later entry exists, for example from 1 to 2 when
                    // three entries are kept. addToHistory drops those later entries as soon as a
                    // new edit is made.
                    if (bitmapHistory2.size() > 1 && selectedIndex2 < bitmapHistory2.size() - 1) {
                        selectedIndex2 ++;
                        photoEditorView.setImageSource(bitmapHistory2.get(selectedIndex2));
                        updateUndoRedoTint();
                        adjustPreviewSize();
                    }
                } else if (id == R.id.imgSaveStickerTatoo) {
                    // Saving tattoos locks the canvas. If any sticker is placed, GlCaptureTask
                    // captures the rendered view into a new history entry and clears the stickers.
                    unVisibleTool(false);
                    photoEditorView.setHandlingSticker(null);
                    photoEditorView.setLocked(true);
                    adjustBar.setVisibility(View.GONE);
                    addTattooButton.setVisibility(View.GONE);
                    if (!photoEditorView.getStickers().isEmpty()) {
                        // No capture runs when the canvas has no sticker, so an empty panel adds
                        // no history entry.
                        new GlCaptureTask().execute(new Void[0]);
                    }
                    slideUp(tattooLayout);
                    slideDown(effectPanel);
                    slideUp(bottomListView);
                    revealBottomBar();
                    editMode = EditMode.NONE;
                } else if (id == R.id.imgSaveStickerLightRay) {
                    unVisibleTool(false);
                    photoEditorView.setHandlingSticker(null);
                    photoEditorView.setLocked(true);
                    adjustSeekBar.setVisibility(View.GONE);
                    addLightRayButton.setVisibility(View.GONE);
                    if (!photoEditorView.getStickers().isEmpty()) {
                        // Light rays are baked in from the view's drawing cache, not the GL
                        // capture the other sticker saves use.
                        new DrawingCacheTask().execute(new Void[0]);
                    }
                    slideUp(lightRayLayout);
                    slideDown(bottomMenuLayout);
                    slideUp(bottomListView);
                    revealBottomBar();
                    editMode = EditMode.NONE;
                } else if (id == R.id.imgSaveSticker) {
                    // Also resets the cut-out and add-sticker state, so the next sticker add
                    // button opens the sticker list again.
                    unVisibleTool(false);
                    currentFilterIndex = 1;
                    addStickerMode = 1;
                    photoEditorView.setHandlingSticker(null);
                    photoEditorView.setLocked(true);

                    rotateSeekBar.setVisibility(View.GONE);
                    stickerIcon.setVisibility(View.GONE);
                    if (!photoEditorView.getStickers().isEmpty()) {
                        new GlCaptureTask().execute(new Void[0]);
                    }


                    slideUp(stickerLayout);
                    slideDown(constraintContainer);
                    slideUp(bottomListView);
                    revealBottomBar();
                    editMode = EditMode.NONE;
                } else if (id == R.id.imgSaveText) {
                    // Text stickers are baked in through the same GL capture as stickers and
                    // tattoos. A failure anywhere in this branch is only logged.
                    try {
                        unVisibleTool(false);
                        photoEditorView.setHandlingSticker(null);
                        photoEditorView.setLocked(true);
                        addTextButton.setVisibility(View.GONE);
                        if (!photoEditorView.getStickers().isEmpty()) {
                            new GlCaptureTask().execute(new Void[0]);
                        }
                        slideDown(textPanel);
                        slideUp(bottomListView);


                        revealBottomBar();
                        editMode = EditMode.NONE;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == R.id.redo) {
                    // These two buttons undo and redo brush strokes in the renderer. They are
                    // separate from the image history in bitmapHistory2.
                    bottomBarController.redo();
                } else if (id == R.id.undo) {
                    bottomBarController.undo();
                } else if (id == R.id.imgSaveAdjust || id == R.id.imgSaveBrush || id == R.id.imgSaveFilter || id == R.id.imgSaveOverlay) {

                        // Adjust, brush, filter and overlay saves act only from the onAdClosed
                        // callback, with id captured from the enclosing method.
                        InterstitialAdManager.showSplashWithCallback(context, new InterstitialAdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                if (id == R.id.imgSaveAdjust) {
                                    // Adjust, filter and overlay all commit through
                                    // ApplyFilterTask. It reads the filtered bitmap back from the
                                    // view and adds it to the history.
                                    new ApplyFilterTask().execute(new Void[0]);
                                    EditImageActivity.getTooltipIcon(EditImageActivity.this).setVisibility(View.GONE);
                                    slideDown(EditImageActivity.getToolbarLayout(EditImageActivity.this));
                                    slideUp(bottomListView);

                                    revealBottomBar();
                                    editMode = EditMode.NONE;

                                } else if (id == R.id.imgSaveBrush) {
                                    // Passing false to unVisibleTool shows the main undo, redo and
                                    // compare buttons. Loading is set before restoreDefaultLayout
                                    // merges the strokes.
                                    EditImageActivity.applyToolsVisible(EditImageActivity.this, false);
                                    setLoading(true);
                                    runOnUiThread(new Runnable() {
                                        @Override public final void run() {
                                            restoreDefaultLayout();
                                        }
                                    });
                                    revealBottomBar();
                                    editMode = EditMode.NONE;

                                } else if (id == R.id.imgSaveFilter) {
                                    new ApplyFilterTask().execute(new Void[0]);
                                    compareFilterImage.setVisibility(View.GONE);

                                    slideDown(filterPanel);
                                    slideUp(bottomListView);

                                    revealBottomBar();
                                    editMode = EditMode.NONE;

                                } else if (id == R.id.imgSaveOverlay) {
                                    new ApplyFilterTask().execute(new Void[0]);
                                    slideDown(bottomBar2);
                                    slideUp(bottomListView);

                                    compareOverlayImage.setVisibility(View.GONE);
                                    revealBottomBar();
                                    editMode = EditMode.NONE;

                                }

                            }
                            @Override
                            public void onAdShowed() {

                            }
                        });

                }
            } else {
                currentFilterIndex = 1;
                addStickerMode = 1;
                try {
                    // The art preview is hidden. A failure here is ignored, so the close still
                    // goes ahead.
                    advanceFilterImage.setVisibility(View.GONE);

                } catch (Exception e) {
                }
                revealBottomBar();

                unVisibleTool(false);
                // onBackPressed uses editMode to decide which panel to close.
                onBackPressed();

            }
        } else {
            currentFilterIndex = 1;
            addStickerMode = 1;
            try {
                advanceFilterImage.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            revealBottomBar();
            unVisibleTool(false);
            onBackPressed();
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        // initData runs before setContentView so context and instance are set for everything
        // below.
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.activity_edit_image);
        // initViews binds the fields the rest of this setup uses, such as bottomListView,
        // colorAdapter and the recycler views, and fills the three sticker lists.
        initViews();

        // The activity registers as both context and listener. onRewardAdClosed is its side of
        // that listener.
        RewardAdManager.getInstance().init(this, this);

        advanceFilterImage = (ImageView) findViewById(R.id.img_filter_advance_s);

        artFilterList = (RecyclerView) findViewById(R.id.lv_filter_art);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        artFilterList.setLayoutManager(linearLayoutManager);

        artItems.clear();
        // The art list starts with the original, which has no filter and is pre-selected, followed
        // by eleven blend modes.
        artItems = createBlendModeList();
        artAdapter = new ArtAdapter(artItems, this);
        artAdapter.setListener(this);
        artFilterList.setAdapter(artAdapter);

        adapter = new EditToolsAdapter(this, this);
        // The native filter library reads its resources from assets through loadImageCallback.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        // Goes with onKeyboardHeightChanged: below API 26 the window is told not to resize, and
        // the root layout is padded by the keyboard height instead.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }


        bottomListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bottomListView.setAdapter(adapter);

        bottomRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // colorAdapter was created in initViews. Its listener is set once the adapter is attached.
        bottomRecycler.setAdapter(colorAdapter);
        colorAdapter.setListener(this);

        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setHasFixedSize(true);

        filterListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterListView.setHasFixedSize(true);

        adjustList.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        adjustList.setHasFixedSize(true);
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        adjustList.setAdapter(adjustAdapter);

        colorBrushList.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        colorBrushList.setHasFixedSize(true);
        colorBrushList.setAdapter(new BrushColorAdapter(getApplicationContext(), this));

        drawToolList.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        drawToolList.setHasFixedSize(true);
        drawToolList.setAdapter(new BrushTextureAdapter(getApplicationContext(), this));
        // The renderer wraps photoEditorView with scaling on and reports drawing events back to
        // this activity.
        GlRenderer.Builder builder = new GlRenderer.Builder(this, photoEditorView);
        builder.setScalable(true);
        bottomBarController = builder.build();
        bottomBarController.setListener(this);
        // Brush tabs and icons stay hidden until the brush tool opens.
        setMainToolsVisible(false);


        // The tool panels start fully transparent. hidePanels moves them off screen after the
        // first layout, and resetPanelAlpha makes them opaque again one second later.
        bottomPanel2.setAlpha(0);
        mainLayout.setAlpha(0);
        filterPanel.setAlpha(0);
        constraintContainer.setAlpha(0);
        effectPanel.setAlpha(0);
        bottomMenuLayout.setAlpha(0);
        textPanel.setAlpha(0);
        bottomBar2.setAlpha(0);

        gpuFilter = new jp.co.cyberagent.android.gpuimage.GPUImage(this);


        // The filter and brush panels are also set to GONE, so they take no space until a tool
        // opens them.
        slideUp(filterPanel);
        filterPanel.setVisibility(View.GONE);
        slideUp(bottomPanel2);
        bottomPanel2.setVisibility(View.GONE);

        progressDialog = new PortraitSeparateDialog(this);


        // Posting to the root view waits for layout, so slideDown reads real heights. Before
        // layout getHeight would be 0 and the panels would not move.
        findViewById(R.id.activitylayout).post(() -> hidePanels(EditImageActivity.this));

        new Handler().postDelayed(() -> {
            resetPanelAlpha(EditImageActivity.this);
        }, 1000);

        AppPrefs.setValue(getApplicationContext(), 0);

        keyboardHeightProvider = new com.hold1.keyboardheightprovider.c(this);
        keyboardHeightProvider.a(keyboardHeight -> EditImageActivity.onKeyboardHeightChanged(EditImageActivity.this, keyboardHeight));


        instance = this;
        int typeSky = getIntent().getIntExtra("TYPE_SELECT_SKY", 1);
        // A launch with TYPE_SELECT_SKY 12345 edits the shared App.placeholderBitmap. The save
        // button then writes the result back there and finishes instead of saving a file.
        if (typeSky == 12345) {
            Bitmap bitmap = App.placeholderBitmap;
            if (bitmap != null) {
                loadBitmapToView(bitmap);
            }
        }

        // The usual launch passes a file path. Glide decodes it, and the callback adds it as the
        // first history entry and opens the tool given by TYPE_FEATURE.
        currentImagePath = getIntent().getStringExtra("SELECTED_PHOTOS");
        if (!TextUtils.isEmpty(currentImagePath)) {
            Glide.with(this)
                    .asBitmap().load(currentImagePath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmapRatio1x1, @Nullable Transition<? super Bitmap> transition) {

                            // The image is added before any tool opens, so tools that read
                            // photoEditorView get it.
                            applyBitmap(EditImageActivity.this, bitmapRatio1x1);
                            // TYPE_FEATURE is compared against EditMode ordinals in turn. A value
                            // that matches none of them reaches the shape-image branch at the end.
                            int typeSplash = getIntent().getIntExtra("TYPE_FEATURE", 0);
                            FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_Splash_Index:_" + typeSplash, null);
                            if (typeSplash == EditMode.SKY.ordinal()) {
                                // applyBitmap above reaches adjustPreviewSize, which sets
                                // cachedBitmap to null before the delayed refit. This test reads
                                // the field after that reset.
                                if (getCachedBitmap(EditImageActivity.this) == null) {
                                    applyEffect(EditMode.SKY, bitmapRatio1x1);
                                } else {
                                    segmentSky(bitmapRatio1x1);
                                }
                            } else if (typeSplash == EditMode.SPIRAL.ordinal()) {
                                applyEffect(EditMode.SPIRAL, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.PORT_TRAIT.ordinal()) {
                                applyEffect(EditMode.PORT_TRAIT, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.FILTER.ordinal()) {
                                // This launch path builds the filter thumbnails on the main
                                // thread, inside Glide's callback. The tool list uses
                                // ThumbnailTask instead.
                                setEditMode(EditImageActivity.this, EditMode.FILTER);
                                concealBottomBar();
                                Bitmap imageResize = null;
                                try {
                                    // For example, a 3000 by 2000 photo is cropped to its middle
                                    // 2000 columns and then scaled to 150 by 150.
                                    imageResize = thumbnail(bitmapRatio1x1);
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
                                        seekBar.setProgress(100);
                                    }
                                    // Loading ends whether or not any thumbnails were made.
                                    setLoading(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (typeSplash == EditMode.SPLASH.ordinal()) {
                                // Splash puts the color photo and a grayscale copy into
                                // SplashDialog. Blur below uses the same dialog with a copy
                                // blurred at 3.0 in the other slot.
                                List<Bitmap> bitmapList = new ArrayList<>();
                                bitmapList.add(bitmapRatio1x1);
                                bitmapList.add(FilterUtils.toGrayscale(bitmapRatio1x1));
                                SplashDialog.show(EditImageActivity.this, bitmapList.get(0), null, bitmapList.get(1), EditImageActivity.this, true);
                                setLoading(false);
                            } else if (typeSplash == EditMode.DOUBLE.ordinal()) {
                                applyEffect(EditMode.DOUBLE, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.SKETCH_OUTLINE_IMAGE.ordinal()) {
                                applyEffect(EditMode.SKETCH_OUTLINE_IMAGE, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.MOTION.ordinal()) {
                                applyEffect(EditMode.MOTION, bitmapRatio1x1);

                            } else if (typeSplash == EditMode.BLUR.ordinal()) {
                                // The blurred copy goes in the second slot and null in the third,
                                // the reverse of splash, and the final flag is false.
                                List<Bitmap> bitmapList = new ArrayList<>();
                                bitmapList.add(bitmapRatio1x1);
                                bitmapList.add(FilterUtils.blur(bitmapRatio1x1, 3.0f));
                                SplashDialog.show(EditImageActivity.this, bitmapList.get(0), bitmapList.get(1), null, EditImageActivity.this, false);
                                setLoading(false);
                            } else if (typeSplash == EditMode.DRIP.ordinal()) {
                                applyEffect(EditMode.DRIP, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.MIRROR.ordinal()) {
                                onToolSelected(EditMode.MIRROR);
                            } else if (typeSplash == EditMode.BACKGROUND_CHANGER.ordinal()) {
                                getColorPanel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                applyEffect(EditMode.BACKGROUND_CHANGER, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.FRAMES.ordinal()) {
                                // The frame dialog gets the image as both of its bitmaps and is
                                // kept in addFrameActivity for onActivityResult.
                                setAddFrameActivity(EditImageActivity.this, new AddFrameImageActivity(bitmapRatio1x1, bitmapRatio1x1, EditImageActivity.this, EditImageActivity.this));
                                getFrameDialog(EditImageActivity.this).setFrameListener(EditImageActivity.this);
                                FragmentUtils.showDialog(getSupportFragmentManager(), getFrameDialog(EditImageActivity.this), "AddFrameImageActivity");
                                setLoading(false);
                            } else if (typeSplash == EditMode.BEAUTY.ordinal()) {
                                BeautyDialog.show(EditImageActivity.this, bitmapRatio1x1, EditImageActivity.this);
                                setLoading(false);
                            } else if (typeSplash == EditMode.TEXT.ordinal()) {
                                // The text panel opens 500 ms later on the main looper. It sets
                                // the image source again, enters text mode and opens the editor.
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
                                // The tattoo launch sets isStickerMode as well, which the text
                                // editor callbacks check.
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
                                // The insta dialog gets the photo and a copy blurred at 5.0, as
                                // EffectTask does from the tool list.
                                Bitmap instaBitmap = FilterUtils.blur(bitmapRatio1x1, 5.0f);
                                InstaDialog.show(EditImageActivity.this, EditImageActivity.this, bitmapRatio1x1, instaBitmap);

                            } else if (typeSplash == EditMode.MOSAIC.ordinal()) {
                                // The mosaic dialog gets a mosaic copy and a copy blurred at 8.0,
                                // as MosaicTask builds them from the tool list.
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
                                    setDrawing(EditImageActivity.this, true);
                                    getSliderLayout(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    EditImageActivity.this.hideBottomBar();
                                    EditImageActivity.this.showEraseOptions();
                                    bottomBarController.setDrawingEnabled(true);
                                    setDrawing(EditImageActivity.this, true);

                                    ConstraintSet constraintSet = new ConstraintSet();
                                    constraintSet.clone(getRootLayout(EditImageActivity.this));
                                    // This launch path uses AppPrefs.isFullScreen for the 50dp top
                                    // gap, where onToolSelected and restoreDefaultLayout use
                                    // AppUtils.isPremium.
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
                                    @Override
                                    public void onEffectApplied(Bitmap bitmap) {
                                        applyBitmap(EditImageActivity.this, bitmap);
                                    }
                                });
                                InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), effectActivity, "glitchImage");
                            } else if (typeSplash == EditMode.SKETCH.ordinal()) {
                                applyEffect(EditMode.SKETCH, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.ART_IMAGE.ordinal()) {
                                MainApp.currentBitmap = bitmapRatio1x1;

                                applyEffect(EditMode.ART_IMAGE, bitmapRatio1x1);
                            } else if (typeSplash == EditMode.CARTOON_EFFECT.ordinal()) {
                                CropDialogFragment.newInstance(EditImageActivity.this, EditImageActivity.this, bitmapRatio1x1, CropDialogFragment.CropMode.CARTOON);
                            } else if (typeSplash == EditMode.REMOVE_BACKGROUND.ordinal()) {
                                onToolSelected(EditMode.REMOVE_BACKGROUND);
                            } else if (typeSplash == EditMode.CUT_OUT.ordinal()) {
                                onToolSelected(EditMode.CUT_OUT);
                            } else if (typeSplash == EditMode.REMOVE_OFJECT.ordinal()) {
                                // Before the remove dialog opens, the photo is also written out as
                                // a JPEG through ImageSaver.
                                String path = ImageSaver.saveBitmap(bitmapRatio1x1, ImageSaver.SaveQuality.JPEG).getAbsolutePath();
                                path = "file://" + path;
                                RemoveProjectNew fragment = new RemoveProjectNew(bitmapRatio1x1, EditImageActivity.this);
                                fragment.setCallBack(bitmap -> {
                                    applyBitmap(EditImageActivity.this, bitmap);
                                    setEditMode(EditImageActivity.this, EditMode.NONE);
                                    setSkyDialog(EditImageActivity.this, null);
                                });
                                InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), fragment, "RemoveProjectNew33");
                                setLoading(false);
                            } else if (typeSplash == EditMode.COLORIZE.ordinal()) {
                                // The first colorize launch shows the options dialog and clears
                                // the flag. Later launches open the colorize dialog.
                                if (PrefsManager.getFlag("KEY_FIRST_COLORIZE", true)) {
                                    resetView(EditImageActivity.this);
                                    PrefsManager.putFlag("KEY_FIRST_COLORIZE", false);
                                } else {
                                    setLoading(true);
                                    // Glide delivers this callback on the main thread, so
                                    // runOnUiThread runs the block at once.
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
                                // When no feature matches and type_shape_image is 2, a ShapesImage
                                // view is built from the shape's image path and id, captured into
                                // a bitmap with captureView, and set as the source.
                                int typePhoto = getIntent().getIntExtra("type_shape_image", 1);
                                if (typePhoto == 2) {
                                    ShapeItem shape = (ShapeItem) getIntent().getSerializableExtra("shape_bitmap");
                                    String c = shape.getImagePath();
                                    int idShape = shape.getShapeId();
                                    ShapesImage shapesImage = new ShapesImage(context);
                                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    param.setMargins(5, 5, 5, 5);
                                    shapesImage.setLayoutParams(param);
                                    shapesImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    shapesImage.setImageURI(Uri.parse(c));
                                    shapesImage.setShapeDrawable(idShape);

                                    // captureView returns null if the view has no measured size.
                                    photoEditorView.setImageSource(captureView(shapesImage));
                                    adjustPreviewSize();

                                }


                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        }
        previewImage = (ImageView) findViewById(R.id.img_test_1);
        testImageTwo = (ImageView) findViewById(R.id.img_test_2);
        testImageThree = (ImageView) findViewById(R.id.img_test_3);


    }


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

        // MotionEffectTask hands EditMotionImageActivity a scaled copy of the current image in
        // MainApp.sharedBitmap; its result comes back in MainApp.pendingBitmap, and a non-null
        // value is added to history after a 500 ms delay on the main thread.
        if (MainApp.pendingBitmap != null) {
            // The result is added 500 ms after resume. The field is cleared inside the delayed
            // block.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                addToHistory(MainApp.pendingBitmap);
                MainApp.pendingBitmap = null;
                editMode = EditMode.NONE;
            }, 500L);
        }
    }


    public final void dismissProgressDialog() {
        try {
            // Several paths call this for one run, for example runSegmentation's listener and its
            // finally block. Any exception from dismiss is caught and logged.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            progressDialog.dismiss();
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Setting doubleExposureDialog to null stops onActivityResult from sending picked images to a
     * closed dialog.
     */
    @Override
    public void onCancelDoubleExposure() {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onCancelDouble", null);
        editMode = EditMode.NONE;
        doubleExposureDialog = null;
    }


    /**
     * Tints the main undo and redo buttons with the same tests their clicks use, so a button shown
     * as active is one that will act.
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
        // Ends by refitting the preview. This is how every addToHistory reaches adjustPreviewSize.
        adjustPreviewSize();
    }


    public void slideDown(View v) {
        // Animates from the resting place to one view height lower, which moves a bottom panel off
        // screen. The height is read when the call is made, so a view not yet laid out does not
        // move.
        ObjectAnimator.ofFloat(v, "translationY", 0f, v.getHeight()).start();
    }


    /**
     * Starts one view height below and animates back to 0. It shows a panel that slideDown hid,
     * and it also plays the rise for a panel that was already showing.
     */
    public void slideUp(View v) {
        ObjectAnimator.ofFloat(v, "translationY", v.getHeight(), 0f).start();
    }


    /**
     * Runs once after the first layout, so every tool panel starts off screen.
     */
    public static void hidePanels(EditImageActivity activity) {
        activity.slideDown(activity.textPanel);
        activity.slideDown(activity.filterPanel);
        activity.slideDown(activity.mainLayout);
        activity.slideDown(activity.constraintContainer);
        activity.slideDown(activity.effectPanel);
        activity.slideDown(activity.bottomMenuLayout);
        activity.slideDown(activity.bottomBar2);
        activity.slideDown(activity.bottomPanel2);
    }


    /**
     * Undoes the zero alpha set in onCreate, one second after start.
     */
    public static void resetPanelAlpha(EditImageActivity activity) {
        activity.textPanel.setAlpha(1f);
        activity.filterPanel.setAlpha(1f);
        activity.mainLayout.setAlpha(1f);
        activity.constraintContainer.setAlpha(1f);
        activity.effectPanel.setAlpha(1f);
        activity.bottomMenuLayout.setAlpha(1f);
        activity.bottomBar2.setAlpha(1f);
        activity.bottomPanel2.setAlpha(1f);

    }


    public static Bitmap getCachedBitmap(EditImageActivity activity) {
        return activity.cachedBitmap;
    }


    public static DialogColorize getColorizeDialog(EditImageActivity activity) {
        return activity.colorizeDialog;
    }


    public static void applyMainToolsVisible(EditImageActivity activity, boolean visible) {
        activity.setMainToolsVisible(visible);
    }


    public static boolean setHasSticker(EditImageActivity activity, boolean stickerPresent) {
        activity.hasSticker = stickerPresent;
        return stickerPresent;
    }


    public static boolean setStickerMode(EditImageActivity activity, boolean inStickerMode) {
        activity.isStickerMode = inStickerMode;
        return inStickerMode;
    }


    /**
     * The flag goes straight to unVisibleTool, where true hides the main undo, redo and compare
     * buttons and false shows them.
     */
    public static void applyToolsVisible(EditImageActivity activity, boolean hidden) {
        activity.unVisibleTool(hidden);
    }


    public static boolean setDrawing(EditImageActivity activity, boolean drawing) {
        activity.isDrawing = drawing;
        return drawing;
    }


    public static boolean setDirty(EditImageActivity activity, boolean dirty) {
        activity.isDirty = dirty;
        return dirty;
    }


    /**
     * The Back callbacks clear the flag through this setter. SaveTask sets it true.
     */
    public static boolean setAdShowing(EditImageActivity activity, boolean adShowing) {
        activity.isAdShowing = adShowing;
        return adShowing;
    }


    public static boolean setBusy(EditImageActivity activity, boolean isBusy) {
        activity.busy = isBusy;
        return isBusy;
    }


    /**
     * Copies the sticker catalogue, then marks each entry whose folder already exists under
     * filesDir as downloaded and unlocked and gives it its local image paths. Entries without a
     * folder keep their catalogue state.
     */
    public final void loadStickerItems() {
        stickerItems.clear();
        stickerItems.addAll(ItemRepository.getStickerItems());

        for (int i = 0; i < stickerItems.size(); i++) {
            FilterItem drawableItem = loadImageFolder(stickerItems.get(i).getName(), com.obravia.photoeditor.collage.AppConstants.STICKER_FOLDER);
            if (drawableItem != null) {
                stickerItems.get(i).setData(drawableItem.getData());
                stickerItems.get(i).setDownloaded(true);
                stickerItems.get(i).setLocked(false);
            }
        }
    }


    /**
     * Same as loadStickerItems for the light-ray catalogue and folder.
     */
    public final void loadSecondaryList() {
        lightRayItems.clear();
        lightRayItems.addAll(ItemRepository.getLightRayItems());

        for (int i = 0; i < lightRayItems.size(); i++) {
            FilterItem drawableItem2 = loadImageFolder(lightRayItems.get(i).getName(), com.obravia.photoeditor.collage.AppConstants.LIGHT_RAY_FOLDER);
            if (drawableItem2 != null) {
                lightRayItems.get(i).setData(drawableItem2.getData());
                lightRayItems.get(i).setDownloaded(true);
                lightRayItems.get(i).setLocked(false);
            }
        }
    }


    /**
     * Same as loadStickerItems for the tattoo catalogue and folder.
     */
    public final void loadTertiaryList() {
        if (tattooItems == null) return;
        tattooItems.clear();

        tattooItems.addAll(ItemRepository.getTattooItems());

        for (int i = 0; i < tattooItems.size(); i++) {
            FilterItem drawableItem3 = loadImageFolder(tattooItems.get(i).getName(), com.obravia.photoeditor.collage.AppConstants.TATTOO_FOLDER);
            if (drawableItem3 != null) {
                tattooItems.get(i).setData(drawableItem3.getData());
                tattooItems.get(i).setDownloaded(true);
                tattooItems.get(i).setLocked(false);
            }
        }

    }


    /**
     * Builds the art blend list. Index 0 is the original, with no filter, and starts selected.
     * showEffectAt later uses only the labels and gets a fresh filter from createBlendFilter.
     */
    public final ArrayList<ArtItem> createBlendModeList() {
        ArrayList<ArtItem> blendList = new ArrayList<>();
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


    /**
     * Binds every view and listener of the editor screen. The three list loads run before any view
     * is looked up, and the three sticker pagers get their adapters near the end, from stickerItems,
     * tattooItems and lightRayItems.
     */
    public final void initViews() {

        // The three lists are filled before any view lookup, because the pager adapters built at
        // the end take them.
        loadTertiaryList();
        loadSecondaryList();
        loadStickerItems();
        this.compareMainImage = findViewById(R.id.img_compare_main);
        // Press and hold compares against the first history entry. Release restores the entry at
        // selectedIndex2. The icon tint uses colorMainSelected while pressed and colorTint
        // after release.
        this.compareMainImage.setOnTouchListener((view, motionEvent) -> {
            if (R.id.img_compare_main == view.getId() && !this.bitmapHistory2.isEmpty()) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    photoEditorView.setImageSource(this.bitmapHistory2.get(0));
                    this.compareMainImage.setColorFilter(ComponentNames.getColorFromAttr(EditImageActivity.this, R.attr.colorMainSelected), PorterDuff.Mode.SRC_IN);
                } else if (1 == motionEvent.getAction()) {
                    photoEditorView.setImageSource(this.bitmapHistory2.get(this.selectedIndex2));
                    this.compareMainImage.setColorFilter(ComponentNames.getColorFromAttr(EditImageActivity.this, R.attr.colorTint), PorterDuff.Mode.SRC_IN);
                }
            }
            // Returning true consumes every event, so the compare button gets no click handling.
            return true;
        });
        this.redoButton = findViewById(R.id.img_redo_main);
        this.redoButton.setOnClickListener(this);
        this.undoButton = findViewById(R.id.img_undo_main);
        this.undoButton.setOnClickListener(this);
        this.stickerLayout = findViewById(R.id.wrapStickerList);
        this.tattooLayout = findViewById(R.id.wrapStickerListTatoo);
        this.lightRayLayout = findViewById(R.id.wrapStickerListLightRay);
        this.photoEditorView = findViewById(R.id.photoEditorView);
        // The editor view stays invisible until adjustPreviewSize sizes it and shows it.
        this.photoEditorView.setVisibility(View.INVISIBLE);
        this.bottomListView = findViewById(R.id.rvConstraintTools);
        this.filterList = findViewById(R.id.rvFilterView);
        this.filterListView = findViewById(R.id.rvOverlayView);
        this.adjustList = findViewById(R.id.rvAdjustView);
        this.rootLayout = findViewById(R.id.rootView);
        this.filterPanel = findViewById(R.id.filterLayout);
        // Fields here hold different panels than their layout ids suggest. bottomBar2 is the
        // overlay panel, mainLayout the adjust panel, constraintContainer the sticker panel,
        // effectPanel the tattoo panel, bottomMenuLayout the light-ray panel and textPanel the
        // text panel.
        this.bottomBar2 = findViewById(R.id.overlayLayout);
        this.mainLayout = findViewById(R.id.adjustLayout);
        this.constraintContainer = findViewById(R.id.stickerLayout);
        this.effectPanel = findViewById(R.id.stickerTatooLayout);
        this.bottomMenuLayout = findViewById(R.id.stickerLightRayLayout);
        this.textPanel = findViewById(R.id.textControl);

        this.stickerPager = (ViewPager) findViewById(R.id.sticker_viewpaper);
        this.tattooPager = (ViewPager) findViewById(R.id.sticker_viewpaper_tatoo);
        this.lightRayPager = (ViewPager) findViewById(R.id.sticker_viewpaper_light_ray);

        this.seekBar = findViewById(R.id.filterIntensity);
        this.strengthSeekBar = findViewById(R.id.overlayIntensity);

        // rotateSeekBar drives the sticker panel, adjustBar the tattoo panel and adjustSeekBar the
        // light-ray panel. All three start hidden and appear when a sticker is added or clicked.
        this.rotateSeekBar = findViewById(R.id.stickerAlpha);
        rotateSeekBar.setVisibility(View.GONE);
        this.adjustBar = findViewById(R.id.stickerTatooAlpha);
        adjustBar.setVisibility(View.GONE);
        this.adjustSeekBar = findViewById(R.id.stickerLightRayAlpha);
        adjustSeekBar.setVisibility(View.GONE);

        // bottomPanel2 is the brush panel. bottomBar is the frame around the photo view that the
        // brush layouts pin to other views.
        this.bottomPanel2 = findViewById(R.id.brushLayout);
        this.colorBrushList = findViewById(R.id.rvColorBush);
        this.drawToolList = findViewById(R.id.rvMagicBush);
        this.bottomBar = findViewById(R.id.wrap_photo_view);
        this.drawTab = findViewById(R.id.draw);
        this.drawLabel = findViewById(R.id.brush_magic);
        this.effectIcon = findViewById(R.id.erase);
        this.toolIconBottom = findViewById(R.id.undo);
        toolIconBottom.setVisibility(View.GONE);
        this.ivSaveTool = findViewById(R.id.redo);
        ivSaveTool.setVisibility(View.GONE);
        this.titleText = findViewById(R.id.brush_blur);
        this.brushSizeBar = findViewById(R.id.brushSize);
        this.eraseSizeSeekBar = findViewById(R.id.eraseSize);
        // overlayLayout is the loading view that setLoading toggles. It starts visible, so the
        // screen shows loading until adjustPreviewSize ends it.
        this.overlayLayout = findViewById(R.id.loadingView);
        this.overlayLayout.setVisibility(View.VISIBLE);
        this.applyButton = (Button) this.findViewById(R.id.save);
        this.opacityTab = findViewById(R.id.opacity);
        this.opacityTab.setOnClickListener(this);
        this.tattooHint = (TextView) findViewById(R.id.title_Tattoo);
        this.filterLabel = findViewById(R.id.hue);
        this.filterLabel.setOnClickListener(this);
        this.contrastText = findViewById(R.id.contrast);
        this.contrastText.setOnClickListener(this);
        this.saturationLabel = findViewById(R.id.opacity_sticker);
        this.saturationLabel.setOnClickListener(this);
        this.opacityLabel = findViewById(R.id.title_sticker);
        this.hueLabel = findViewById(R.id.hue_sticker);
        this.hueLabel.setOnClickListener(this);
        this.contrastLabel = findViewById(R.id.contrast_sticker);
        this.contrastLabel.setOnClickListener(this);

        this.brightnessLabel = findViewById(R.id.title_light_ray);
        bottomRecycler = findViewById(R.id.rv_filter_light_ray);

        // colorAdapter is created here and attached in onCreate. Light-ray mode choices come back
        // through onModeSelected.
        this.colorAdapter = new ColorAdapter(this, this);

        // bottomPanel is the save bar holding the save button.
        this.bottomPanel = findViewById(R.id.saveControl);
        this.applyButton.setOnClickListener(v -> {
            // In the placeholder flow the edited image is handed back through
            // App.placeholderBitmap and the screen closes. Otherwise the permission check must
            // pass before saveImage runs.
            if (getIntent().getIntExtra("TYPE_SELECT_SKY", 1) == 12345) {
                App.placeholderBitmap = photoEditorView.getCurrentBitmap();
                finish();
            } else if (PermissionUtils.checkPermission(EditImageActivity.this)) {
                saveImage();
            }
        });
        this.compareAdjustImage = (ImageView) this.findViewById(R.id.compareAdjust);
        // All three compare buttons share compareTouchListener and start hidden until their panel
        // opens.
        this.compareAdjustImage.setOnTouchListener(compareTouchListener);
        this.compareAdjustImage.setVisibility(View.GONE);
        this.compareFilterImage = (ImageView) this.findViewById(R.id.compareFilter);
        this.compareFilterImage.setOnTouchListener(compareTouchListener);
        this.compareFilterImage.setVisibility(View.GONE);
        this.compareOverlayImage = (ImageView) this.findViewById(R.id.compareOverlay);
        this.compareOverlayImage.setOnTouchListener(compareTouchListener);
        this.compareOverlayImage.setVisibility(View.GONE);
        // The exit button goes through the same save-or-discard prompt as Back with no tool open.
        findViewById(R.id.exitEditMode).setOnClickListener(view -> {
            confirmExit();
        });
        // The four brush tabs are the eraser (effectIcon), color (drawTab, mode 1), the tab with
        // id brush_blur (titleText, mode 2) and magic texture (drawLabel, mode 3).
        this.effectIcon.setOnClickListener(view -> {
            showEraseMode();
        });
        this.drawTab.setOnClickListener(view -> {
            showEraseOptions();
        });
        this.drawLabel.setOnClickListener(view -> {
            showTextureMode();
        });
        this.titleText.setOnClickListener(view -> {
            showEraseTool();
        });
        this.eraseSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress is the eraser size. applyEraserSize commits it only when the
                // user lifts the finger.
                bottomBarController.setEraserSize((float) progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only after a user drag, never after setProgress.
                bottomBarController.applyEraserSize();
            }
        });
        this.brushSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brush size is progress plus 10, so the smallest size is 10. For example,
                // progress 20 gives 30.
                bottomBarController.setBrushSize((float) (progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if (filterIndex == 2 || filterIndex == 3) {
            rotateSeekBar.setMax(256);
        }
        this.rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any failure in this handler is caught and logged, and that slider step is
                // dropped. Examples are a sticker drawable that is not a BitmapDrawable failing
                // the cast, or getGpuFilter returning null in modes 2 and 3.
                try {
                    // Each slider step works on the selected sticker. With no sticker selected
                    // nothing happens.
                    Sticker sticker = photoEditorView.getCurrentSticker();
                    if (sticker == null) {
                        return;
                    }
                    BitmapDrawable imageStickerDrawable = (BitmapDrawable) sticker.getDrawable();
                    if (imageStickerDrawable == null || imageStickerDrawable.getBitmap() == null) {
                        return;
                    }
                    // The current drawable is loaded into the shared GPUImage first. The hue and
                    // contrast modes then replace it with the original bitmap.
                    if (getGpuFilter(EditImageActivity.this) != null) {
                        if (imageStickerDrawable != null) {
                            getGpuFilter(EditImageActivity.this).setImage(imageStickerDrawable.getBitmap());
                        }
                    }

                    // Opacity mode sets the sticker's alpha to the raw progress value.
                    if (getEraserMode(EditImageActivity.this) == 1) {
                        if (sticker != null) {
                            sticker.setAlpha(progress);
                        }
                    }

                    // Input here is the sticker's getOriginalBitmap, not its current drawable.
                    // The rendered output then becomes the sticker's new drawable.
                    if (getEraserMode(EditImageActivity.this) == 2) {
                        getGpuFilter(EditImageActivity.this).setImage(sticker.getOriginalBitmap());
                        // A new hue filter is built at each step, with the progress as its hue,
                        // and applied to the original bitmap rather than the last result. Moving
                        // the bar back therefore undoes earlier steps.
                        GPUImageHueFilter filterRotate = new GPUImageHueFilter(90.0f);
                        filterRotate.setHue(progress);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();

                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }

                    } else if (getEraserMode(EditImageActivity.this) == 3) {
                        getGpuFilter(EditImageActivity.this).setImage(sticker.getOriginalBitmap());
                        // The raw progress is the contrast value, so progress 2 gives 2.0. The 2.0
                        // passed to the constructor is replaced at once.
                        GPUImageContrastFilter filterRotate = new GPUImageContrastFilter(2.0f);
                        filterRotate.setContrast(progress);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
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
        if (settingIndex == 2 || settingIndex == 3) {
            adjustBar.setMax(256);
        }
        this.adjustBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same three modes as the sticker slider, chosen by adjustTabSelection. This
                // handler has no try/catch, so exceptions are not caught here.
                Sticker sticker = photoEditorView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // The cast expects an image sticker whose drawable is a BitmapDrawable.
                BitmapDrawable drawable = (BitmapDrawable) sticker.getDrawable();
                if (drawable != null && drawable.getBitmap() != null) {
                    getGpuFilter(EditImageActivity.this).setImage(drawable.getBitmap());

                    if (getDrawMode(EditImageActivity.this) == 1) {
                        if (sticker != null) {
                            sticker.setAlpha(progress);
                        }
                    }

                    if (getDrawMode(EditImageActivity.this) == 2) {
                        getGpuFilter(EditImageActivity.this).setImage(sticker.getOriginalBitmap());
                        GPUImageHueFilter filterRotate = new GPUImageHueFilter(90.0f);
                        filterRotate.setHue(progress);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();

                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }

                    } else if (getDrawMode(EditImageActivity.this) == 3) {
                        getGpuFilter(EditImageActivity.this).setImage(sticker.getOriginalBitmap());
                        GPUImageContrastFilter filterRotate = new GPUImageContrastFilter(2.0f);
                        filterRotate.setContrast(progress);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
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

        // The light-ray slider applies only when a drag ends, unlike the other two sliders, which
        // apply at each step. setProgress calls elsewhere only move its thumb.
        this.adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is read once, when the finger lifts.
                int progress = seekBar.getProgress();
                try {
                    // The selected sticker is stored in currentSticker, and the rest of the
                    // handler reads it back through getCurrentSticker.
                    setCurrentSticker(EditImageActivity.this, photoEditorView.getCurrentSticker());
                    if (getCurrentSticker(EditImageActivity.this) == null) {
                        return;
                    }
                    if (getCurrentSticker(EditImageActivity.this) == null || getCurrentSticker(EditImageActivity.this).getOriginalBitmap() == null) {
                        return;
                    }

                    // Mode 1 is opacity. It needs no GPU work, so it returns here.
                    if (getCropMode(EditImageActivity.this) == 1) {
                        if (getCurrentSticker(EditImageActivity.this) != null) {
                            getCurrentSticker(EditImageActivity.this).setAlpha(progress);
                        }
                        return;
                    } else {
                        // The filter modes use the sticker's original bitmap as input, so each
                        // drag's result replaces the last one instead of stacking on it.
                        getToolIconG(EditImageActivity.this).setImageBitmap(getCurrentSticker(EditImageActivity.this).getOriginalBitmap());
                        getGpuFilter(EditImageActivity.this).setImage(getCurrentSticker(EditImageActivity.this).getOriginalBitmap());
                    }
                    if (getCropMode(EditImageActivity.this) == 2) {
                        GPUImageHueFilter filterRotate = new GPUImageHueFilter(90.0f);
                        filterRotate.setHue(progress);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        getToolIconF(EditImageActivity.this).setImageBitmap(outputImage);
                        // In the hue mode the GPU image and the sticker's drawable are reset, and
                        // the stickers refreshed, before the new drawable is set.
                        getGpuFilter(EditImageActivity.this).deleteImage();
                        photoEditorView.getCurrentSticker().resetDrawable();
                        photoEditorView.refreshStickers();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        // Each mode stores its raw value on the sticker. syncStickerProgress reads
                        // it back to set the slider when that sticker is clicked.
                        getCurrentSticker(EditImageActivity.this).setHue(progress);
                        filterRotate.destroy();
                    } else if (getCropMode(EditImageActivity.this) == 3) {
                        // The slider value is divided by 130, so a value of 65 gives 0.5
                        // and 130 gives 1.0.
                        GPUImageFilter filterRotate = new GPUImageContrastFilter(progress / 130.0f);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setContrast(progress);
                        filterRotate.destroy();
                    } else if (getCropMode(EditImageActivity.this) == 4) {
                        // The slider value is divided by 130, so a value of 260 gives
                        // 2.0.
                        GPUImageSaturationFilter filterRotate = new GPUImageSaturationFilter(progress / 130.0f);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setSaturation(progress);
                    } else if (getCropMode(EditImageActivity.this) == 5) {
                        // The slider value is divided by 1700, so a value of 850 gives
                        // 0.5.
                        GPUImageExposureFilter filterRotate = new GPUImageExposureFilter(progress / 1700.0f);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setExposure(progress);
                    } else if (getCropMode(EditImageActivity.this) == 6) {
                        // The slider value is divided by 100, so a value of 50 gives
                        // 0.5.
                        GPUImageSharpenFilter filterRotate = new GPUImageSharpenFilter(progress / 100.0f);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setSharpness(progress);
                    } else if (getCropMode(EditImageActivity.this) == 7) {
                        // The slider value is divided by 100, so a value of 25 gives 0.25.
                        // The second argument is always 1.0.
                        GPUImageHighlightShadowFilter filterRotate = new GPUImageHighlightShadowFilter(progress / 100.0f, 1.0f);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
                        }
                        getCurrentSticker(EditImageActivity.this).setShadow(progress);
                    } else if (getCropMode(EditImageActivity.this) == 8) {
                        // The slider value is divided by 100, so a value of 100 gives
                        // 1.0.
                        GPUImageVibranceFilter filterRotate = new GPUImageVibranceFilter(progress / 100.0f);
                        getGpuFilter(EditImageActivity.this).setFilter(filterRotate);
                        Bitmap outputImage = getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied();
                        if (outputImage != null) {
                            photoEditorView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), outputImage));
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


        // Add button of the sticker panel. What it does depends on currentFilterIndex and
        // addStickerMode.
        this.stickerIcon.setOnClickListener(v -> {
            // This check is separate from the addStickerMode branch below, so the CutOutTask
            // starts in addition to whatever that branch does.
            if (currentFilterIndex == 2) {
                currentFilterIndex = 2;
                new CutOutTask(1).execute(new Void[0]);
            }

            // Mode 1 reopens the sticker list and switches the tab row back to its title. Modes 2
            // and 3 pick another photo, whose result onActivityResult routes by addStickerMode.
            if (addStickerMode == 1) {
                this.stickerIcon.setVisibility(View.GONE);
                opacityLabel.setVisibility(View.VISIBLE);
                saturationLabel.setVisibility(View.GONE);
                hueLabel.setVisibility(View.GONE);
                contrastLabel.setVisibility(View.GONE);
                slideUp(stickerLayout);
            } else if (addStickerMode == 2) {
                ImagePicker.ImagePickerBuilder m2 = ImagePicker.builder();
                m2.setPhotoCount(1);
                m2.setShowCamera(false);
                m2.setShowGif(false);
                // Every picker here uses request code 233 with an EditMode ordinal as the third
                // argument. onActivityResult tells the results apart by addStickerMode and by
                // which dialog field is set, not by the code.
                m2.start(EditImageActivity.this, 233, EditMode.PICK_IMAGE_ADD_PEOPLE.ordinal());
            } else {

                ImagePicker.ImagePickerBuilder m2 = ImagePicker.builder();
                m2.setPhotoCount(1);
                m2.setShowCamera(false);
                m2.setShowGif(false);
                m2.start(EditImageActivity.this, 233, EditMode.PICK_IMAGE_ADD_IMAGE_NORMAL.ordinal());
            }

        });

        this.addTattooButton = findViewById(R.id.addNewStickerTatoo);
        addTattooButton.setVisibility(View.GONE);
        // The tattoo add button reopens the tattoo list and switches the tab row back to the hint.
        addTattooButton.setOnClickListener(v -> {
            addTattooButton.setVisibility(View.GONE);
            slideUp(tattooLayout);
            tattooHint.setVisibility(View.VISIBLE);
            opacityTab.setVisibility(View.GONE);
            filterLabel.setVisibility(View.GONE);
            contrastText.setVisibility(View.GONE);
        });
        this.addTattooButton = findViewById(R.id.addNewStickerTatoo);
        addTattooButton.setVisibility(View.GONE);
        this.addTattooButton.setOnClickListener(v -> {
            addTattooButton.setVisibility(View.GONE);
            slideUp(tattooLayout);
            tattooHint.setVisibility(View.VISIBLE);
            opacityTab.setVisibility(View.GONE);
            filterLabel.setVisibility(View.GONE);
            contrastText.setVisibility(View.GONE);
        });
        this.addLightRayButton = findViewById(R.id.addNewStickerLightRay);
        addLightRayButton.setVisibility(View.GONE);
        // The light-ray add button reopens the light-ray list and switches back to its title,
        // hiding the mode list.
        this.addLightRayButton.setOnClickListener(v -> {
            addLightRayButton.setVisibility(View.GONE);
            slideUp(lightRayLayout);
            this.brightnessLabel.setVisibility(View.VISIBLE);
            bottomRecycler.setVisibility(View.GONE);
        });
        this.addTextButton = findViewById(R.id.addNewText);
        addTextButton.setVisibility(View.GONE);
        // Any selection is cleared before the editor opens for a new text.
        this.addTextButton.setOnClickListener(v -> {
            photoEditorView.setHandlingSticker(null);
            showTextEditor();

        });
        this.degreeSeekBar = findViewById(R.id.adjustLevel);
        // The wheel runs from -50 to 50, and onScroll maps it onto the selected item's range.
        this.degreeSeekBar.setDegreeRange(-50, 50);
        this.degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScroll(int degree) {
                // Only the selected adjust item changes. The others keep their values in the
                // adapter.
                AdjustAdapter.AdjustItem currentSetting = adjustAdapter.getCurrentItem();
                // Maps the degree range -50..50 linearly onto minValue..maxValue
                float progress = (float) Math.abs(degree + 50);
                // For min -1 and max 1 the range is (1 - 0) / 50 = 0.02. Degree 0 gives 50 * 0.02
                // - 1 = 0, and degree 50 gives 1.
                float range = (currentSetting.maxValue - ((currentSetting.maxValue + currentSetting.minValue) / 2)) / 50;
                currentSetting.currentValue = (progress * range) + currentSetting.minValue;
                // The whole adjust configuration is applied again at each scroll step.
                bottomBarController.setAdjustFilter(adjustAdapter.getFilterConfig());
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {
            }
        });
        // Corner handles for image stickers. The text tool swaps in remove, rotate, edit and flip
        // in onToolSelected, and Add people and Add image put this set back.
        leftStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0, "REMOVE");
        leftStickerGroup.setIconEvent(new DeleteIconEvent());
        rightStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3, "ZOOM");
        rightStickerGroup.setIconEvent(new ZoomIconEvent());
        flipSticker = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1, "FLIP");
        flipSticker.setIconEvent(new FlipHorizontallyEvent());
        // The rotate handle uses ZoomIconEvent, the same event as the scale handle.
        bottomStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_rotate), 3, "ROTATE");
        bottomStickerGroup.setIconEvent(new ZoomIconEvent());
        centerStickerGroup = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_edit), 1, "EDIT");
        centerStickerGroup.setIconEvent(new EditIconEvent());
        alignSticker = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_center), 2, "ALIGN_HORIZONTALLY");
        alignSticker.setIconEvent(new AlignHorizontallyEvent());
        photoEditorView.setIcons(Arrays.asList(leftStickerGroup, rightStickerGroup, flipSticker, alignSticker));

        photoEditorView.setBackgroundColor(Color.BLACK);
        // Stickers start unlocked. Closing or saving a sticker panel locks the view again.
        photoEditorView.setLocked(false);
        photoEditorView.setConstrained(true);
        photoEditorView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                // A new sticker shows all three panel sliders and sets each to the sticker's
                // alpha.
                rotateSeekBar.setVisibility(View.VISIBLE);
                rotateSeekBar.setProgress(sticker.getAlpha());

                adjustBar.setVisibility(View.VISIBLE);
                adjustBar.setProgress(sticker.getAlpha());
                adjustSeekBar.setVisibility(View.VISIBLE);
                adjustSeekBar.setProgress(sticker.getAlpha());
            }


            @Override
            public void onTouchMove(float postionX, float positionY) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Text stickers are updated and redrawn on click.
                if (sticker instanceof TextSticker) {
                    EditImageActivity.this.photoEditorView.updateSticker(sticker);
                    EditImageActivity.this.photoEditorView.invalidate();
                }
                rotateSeekBar.setVisibility(View.VISIBLE);
                rotateSeekBar.setProgress(sticker.getAlpha());

                adjustBar.setVisibility(View.VISIBLE);
                adjustBar.setProgress(sticker.getAlpha());
                adjustSeekBar.setVisibility(View.VISIBLE);
                // The light-ray slider shows the value stored for the current mode, not the alpha.
                syncStickerProgress(sticker);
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

            @Override
            public void onStickersCleared() {
                // With no stickers left, all three panel sliders hide.
                rotateSeekBar.setVisibility(View.GONE);
                adjustBar.setVisibility(View.GONE);
                adjustSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                rotateSeekBar.setVisibility(View.GONE);
                adjustBar.setVisibility(View.GONE);
                adjustSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onStickerEditClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    // The text sticker being edited is hidden and deselected while the editor is
                    // open. Done removes it and adds a replacement built from the new settings,
                    // and a dismiss shows it again.
                    sticker.setVisible(false);
                    EditImageActivity.this.photoEditorView.setHandlingSticker(null);
                    EditImageActivity activity = EditImageActivity.this;
                    activity.textEditorDialog = TextEditorDialogFragment.show(activity, ((TextSticker) sticker).getTextInfo());
                    EditImageActivity.this.textCallback = new TextEditorDialogFragment.TextEditorListener() {
                        @Override
                        public void onDone(TextInfo model) {
                            EditImageActivity.this.photoEditorView.getStickers().remove(EditImageActivity.this.photoEditorView.getLastHandlingSticker());
                            EditImageActivity activity = EditImageActivity.this;
                            activity.photoEditorView.addSticker(new TextSticker(activity, model));
                        }

                        @Override
                        public void onDismiss() {
                            EditImageActivity.this.photoEditorView.showLastHandlingSticker();
                        }
                    };
                    EditImageActivity.this.textEditorDialog.setOnTextEditorListener(EditImageActivity.this.textCallback);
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
                // Progress is divided by 100, so 70 gives an intensity of 0.7. The art preview's
                // alpha follows while it is visible.
                float intensity = (float) progress / 100.0F;
                EditImageActivity.this.photoEditorView.setFilterIntensity(intensity);
                if (EditImageActivity.getHideIcon(EditImageActivity.this).getVisibility() == View.VISIBLE) {
                    EditImageActivity.getHideIcon(EditImageActivity.this).setAlpha(intensity);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same progress-to-intensity mapping as the filter slider, but never
                // touches the overlay image's alpha, and sets the strength only in overlay mode.
                float intensity = (float) progress / 100.0F;
                // The overlay slider acts only while editMode is OVERLAY.
                if (editMode == EditMode.OVERLAY) {
                    EditImageActivity.this.photoEditorView.setFilterIntensity(intensity);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The display size read here is not used further in this method.
        android.view.Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The pager adapters are built after the lists are filled, each with this activity as its
        // sticker-group listener.
        tattooAdapter = new StickerGroupPagerAdapter(this.tattooItems, this, this, StickerConfig.StickerType.TATTOO);
        tattooAdapter.setOnStickerGroupListener(this);
        this.tattooPager.setAdapter(tattooAdapter);

        lightRayAdapter = new StickerGroupPagerAdapter(this.lightRayItems, this, this, StickerConfig.StickerType.lIGHTRAY);
        lightRayAdapter.setOnStickerGroupListener(this);
        this.lightRayPager.setAdapter(lightRayAdapter);

        stickerAdapter = new StickerGroupPagerAdapter(this.stickerItems, this, this, StickerConfig.StickerType.STICKER);
        stickerAdapter.setOnStickerGroupListener(this);
        this.stickerPager.setAdapter(stickerAdapter);

        RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
        StickerTabAdapter stickerTabAdapter = new StickerTabAdapter(stickerPager, getApplicationContext());
        recyclerTabLayout.setUpWithAdapter(stickerTabAdapter);
        recyclerTabLayout.setPositionThreshold(0.5F);
        recyclerTabLayout.setBackgroundColor(ComponentNames.getColorFromAttr(context, R.attr.colorFlipperBottom));

        RecyclerTabLayout recyclerTabLayoutTatoo = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout_tatoo);
        TattooTabAdapter tattooTabAdapter = new TattooTabAdapter(tattooPager, getApplicationContext());
        recyclerTabLayoutTatoo.setUpWithAdapter(tattooTabAdapter);
        recyclerTabLayoutTatoo.setPositionThreshold(0.5F);
        recyclerTabLayoutTatoo.setBackgroundColor(ComponentNames.getColorFromAttr(context, R.attr.colorFlipperBottom));

        String logMessage = "initViews: arrStickerLightRay" + lightRayItems.size();

        RecyclerTabLayout recyclerTabLayoutLightRay = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout_light_ray);
        // The light-ray tab adapter is kept in a field because addStickerBitmap reads its selected
        // position.
        stickerAdapter2 = new StickerAdapter(lightRayPager, getApplicationContext());
        recyclerTabLayoutLightRay.setUpWithAdapter(stickerAdapter2);
        recyclerTabLayoutLightRay.setPositionThreshold(0.5F);
        recyclerTabLayoutLightRay.setBackgroundColor(ComponentNames.getColorFromAttr(context, R.attr.colorFlipperBottom));
    }


    /**
     * A save starts only if saveImage left busy set. An earned reward (isDirty) gives high
     * quality. Otherwise the normal save runs, so closing the ad without a reward still saves.
     */
    @Override
    public void onRewardAdClosed() {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onDismissReward", null);
        // busy is cleared first, so a second close event does not save twice.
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
     * Makes bmp the shown image and the newest history entry, dropping any redo entries first.
     */
    public final void addToHistory(Bitmap bmp) {
        try {
            // The view shows the new image before the history changes. If a later step throws, the
            // image stays shown but is not in the history.
            photoEditorView.setImageSource(bmp);
            isAdShowing = false;
            // Truncation runs only with two or more entries. Example: [A, B, C] with
            // selectedIndex2 at 0 after two undos. Adding D keeps [A], then gives [A, D] with
            // selectedIndex2 at 1.
            if (bitmapHistory2.size() > 1) {
                if (selectedIndex2 < bitmapHistory2.size() - 1) {
                    // drop the redo entries after the current position
                    final ArrayList<Bitmap> tempData = new ArrayList<>();
                    for (int n = 0; n <= selectedIndex2; n++) {
                        tempData.add(bitmapHistory2.get(n));
                    }
                    bitmapHistory2.clear();
                    bitmapHistory2.addAll(tempData);
                }
            }
            // Incrementing before the add keeps selectedIndex2 equal to the new last index. From
            // the initial -1, the first image lands at 0.
            selectedIndex2++;
            bitmapHistory2.add(bmp);
            updateUndoRedoTint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void onShowLoading() {
        setLoading(true);
    }


    /**
     * Segments the photo with the non-exact analyzer of type 1 and builds a mask from it. Pixels
     * labelled 2 become 0 (fully transparent) and all others keep their color. ChangeSkyTask hands
     * that bitmap to the sky dialog.
     */
    public final void segmentSky(Bitmap bitmap) {
        // image segmentation setting
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(false)
                .setAnalyzerType(1)
                .create();
        MLImageSegmentationAnalyzer imageSegmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        Task task = imageSegmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
        task.addOnSuccessListener((OnSuccessListener<MLImageSegmentation>) seg -> {
            // Loading ends as soon as a result arrives. ChangeSkyTask sets it again while it reads
            // the photo.
            setLoading(false);
            if (seg != null && seg.getMasks() != null) {
                int[] masks = replaceMaskPixels(bitmap, seg.getMasks(), 2, 0);
                // The mask must have one byte per pixel, because the array is read as width by
                // height pixels with a stride of width.
                Bitmap bmpMask = Bitmap.createBitmap(masks, 0, bitmap.getWidth(), bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new ChangeSkyTask(bmpMask).execute();
            } else {
                ChangeSkyeNewDialog.showSegmentationError(context);
            }
            // The analyzer is stopped in both listeners once it has delivered.
            if (imageSegmentationAnalyzer != null) {
                try {
                    imageSegmentationAnalyzer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        task.addOnFailureListener(
                exception -> {
                    // On failure the tool ends and the segmentation error is shown.
                    setLoading(false);
                    editMode = EditMode.NONE;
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


    /**
     * Setting skyDialog to null stops onActivityResult from sending picks to it. hasChanges makes
     * the next person tool segment again.
     */
    @Override
    public void onCancelSky() {
        editMode = EditMode.NONE;
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onCancelSky", null);
        skyDialog = null;
        hasChanges = true;
    }


    /**
     * Index 0 of the light-ray mode list becomes cropMode 1 (opacity), and index 7 becomes 8
     * (vibrance).
     */
    @Override
    public void onModeSelected(int size) {
        cropMode = size + 1;
    }


    /**
     * The motion dialog was cancelled: the tool ends and its field is cleared.
     */
    @Override
    public void onCancel() {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onCancelMotion", null);
        editMode = EditMode.NONE;
        motionEffectDialog = null;
    }


    /**
     * The hair tool enters here. The progress dialog stays up until changeHair or
     * onSegmentationFailed dismisses it.
     */
    public final void showProgressAndSegment(Bitmap bitmap) {
        progressDialog.show();
        segmentForeground(bitmap);
    }


    /**
     * Setting addFrameActivity to null stops onActivityResult from sending picks to the frame
     * dialog.
     */
    @Override
    public void onCancelled() {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onCancelFrame", null);
        addFrameActivity = null;
        editMode = EditMode.NONE;
    }


    /**
     * true hides the main undo, redo and compare buttons while a tool is open, and false shows
     * them.
     */
    public final void unVisibleTool(boolean isUnVisible) {
        String message = "unVisibleTool: " + isUnVisible;
        if (isUnVisible) {
            undoButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
            compareMainImage.setVisibility(View.GONE);
        } else {
            undoButton.setVisibility(View.VISIBLE);
            redoButton.setVisibility(View.VISIBLE);
            compareMainImage.setVisibility(View.VISIBLE);
        }

    }


    /**
     * hasChanges is set so the next person tool segments the changed photo instead of using an old
     * cut-out.
     */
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
     * Exact segmentation with analyzer type 2. changeHair uses its mask. The analyzer is stopped
     * before the result is handled.
     */
    public final void segmentForeground(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(2)
                .create();
        final MLImageSegmentationAnalyzer segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        final Task task = segmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());

        // A non-null result goes to changeHair. A null result goes through the common failure
        // path.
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

        task.addOnFailureListener(error -> {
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
     * Adds a mutable copy of the shared placeholder image as the first history entry, downscaled
     * when large.
     */
    public final void loadBitmapToView(Bitmap bmp) {
        Bitmap bitmap = bmp.copy(bmp.getConfig(), true);
        int height = bmp.getHeight();
        int width = bmp.getWidth();
        String initSizeScreenLog = "loadBitmapToView: h = " + height + ", w = " + width;
        int targetHeight = 700;
        int targetWidth = 400;
        // It is resized only when both sides exceed 700. The scale is 400 / height, so a 1600 by
        // 1200 image becomes about 533 by 400, and a 3000 by 1000 one becomes 1200 by 400.
        if (targetHeight < Math.min(height, width)) {
            float ratio = targetWidth / (float) height;
            bitmap = ImageSaver.resizeBitmap(bitmap, (int) (width * ratio), (int) (height * ratio));
        }
        String afterResizeScreenLog = "loadBitmapToView_resize: h = " + bitmap.getHeight() + ", w = " + bitmap.getWidth();
        addToHistory(bitmap);
    }


    /**
     * Shows or hides the brush panel's three draw tabs, its eraser icon and its stroke undo and
     * redo icons together.
     */
    public final void setMainToolsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;

        drawLabel.setVisibility(visibility);
        drawTab.setVisibility(visibility);
        titleText.setVisibility(visibility);
        effectIcon.setVisibility(visibility);
        toolIconBottom.setVisibility(visibility);
        ivSaveTool.setVisibility(visibility);
    }


    /**
     * The motion dialog's result joins the history and its field is cleared.
     */
    @Override
    public void onSave(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveMotion", null);
        hasChanges = true;
        addToHistory(bitmap);
        editMode = EditMode.NONE;
        motionEffectDialog = null;
    }


    @Override
    public void onFilterSaved(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveFilter", null);
        addToHistory(bitmap);
        editMode = EditMode.NONE;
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
        // Example: 3000 by 2000 gives a scale of 1/3 and a 1000 by 667 result. An 800 by 1200
        // image is scaled up to 667 by 1000. A square takes the height branch with the same
        // result.
        if (width > height) {
            scale = 1000.0F / width;
        } else {
            scale = 1000.0F / height;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    // The 150 by 150 centre crop the filter previews are made from: the middle square, scaled.
    public final Bitmap thumbnail(Bitmap bitmap) {
        // The square side is the shorter edge, and the crop offset is half the extra length on the
        // longer side. A 3000 by 2000 photo starts the crop at x 500.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, 150, 150, true);
    }


    /**
     * Opens a one-photo picker with the caller's position as its third argument. The result comes
     * back through onActivityResult.
     */
    @Override
    public void startPicker(int position) {
        ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
        builder.setPhotoCount(1);
        builder.setShowCamera(false);
        builder.setPreviewEnabled(false);
        builder.start(this, 233, position);
    }


    /**
     * Turns a blend label back into a fresh GPUImage blend filter whose second image is entry 0 of
     * bitmapHistory, so that list must not be empty. Any label that matches no branch falls back
     * to color dodge.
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
        // Fallback for any label not matched above.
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
    public void onColorChanged(String colorCode) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onColorChanged", null);
        // colorCode must be a string Color.parseColor accepts, such as "#FF0000". Anything else
        // makes it throw IllegalArgumentException.
        bottomBarController.setColor(Color.parseColor(colorCode));
    }


    @Override
    public void onDownloadRefused() {
        new ColorizerLauncher(this, EditImageActivity.class, "continueAfterRefusingDownload").launch();
    }


    /**
     * Position 0, the original, only hides the preview. Any other position sets a new blend filter
     * on gpuFilter, which selectItem has just loaded with the photo, and shows the rendered result
     * 500 ms later on the main thread.
     */
    public final void showEffectAt(int position) {
        if (position == 0) {
            advanceFilterImage.setVisibility(View.GONE);
        } else {
            // The blend's second image comes from bitmapHistory entry 0, so the filter thumbnails
            // must already be there.
            gpuRenderer = createBlendFilter(artItems.get(position).getName());
            gpuFilter.setFilter(gpuRenderer);
            advanceFilterImage.setVisibility(View.VISIBLE);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHideIcon(EditImageActivity.this).setImageBitmap(getGpuFilter(EditImageActivity.this).getBitmapWithFilterApplied());
                }
            }, 500L);
        }
    }


    public static DialogPhotoToAICartoon setPhotoToCartoonDialog(EditImageActivity activity, DialogPhotoToAICartoon dialog) {
        activity.cartoonDialog = dialog;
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
     * Marks one art item as selected and loads the current photo into gpuFilter. It sizes the
     * preview to the editor view's size before showEffectAt renders into it.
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
        gpuFilter.setImage(photoEditorView.getCurrentBitmap());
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
     * Does nothing until initViews has found the loading view. While loading, the window ignores
     * every touch, so each setLoading(true) needs a later setLoading(false) or the screen stays
     * unresponsive.
     */
    public void setLoading(boolean loading) {
        if (overlayLayout == null) {
            return;
        }
        try {
            // Block touches while the overlay is shown
            if (loading) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Touches come back before the loading view is hidden.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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
     * Closes the progress dialog. The reason is placed in a local string and not shown.
     */
    public final void onDisplayFailure(String reason) {
        String message = "displayFailure: " + reason;
        dismissProgressDialog();
    }


    public static ChangeSkyeNewDialog setSkyDialog(EditImageActivity activity, ChangeSkyeNewDialog dialog) {
        activity.skyDialog = dialog;
        return dialog;
    }


    @Override
    public void onFrameSelected(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveFrame", null);
        addToHistory(bitmap);
        addFrameActivity = null;
        editMode = EditMode.NONE;
    }


    @Override
    public void onViewAdded(ViewType viewType, int numberOfAddedViews) {
        String message = "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
    }


    /**
     * Draws the view into a bitmap of its measured size. A view with zero measured size makes
     * createBitmap throw, which is caught, and null is returned.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            } catch (Exception e) {
                String message = "Failed to capture screenshot because:" + e.getMessage();
            }
        }
        return bitmap;
    }


    @Override
    public void onViewStopChange(ViewType viewType) {
        String message = "onStopViewChangeListener() called with: viewType = [" + viewType + "]";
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
     * Applies the tagged filter live, sets the filter slider to 100 and the overlay slider to 70
     * (0.7 in overlay mode), and selects the original art item again, which hides the blend
     * preview.
     */
    @Override
    public void applyFilter(String tag) {
        bottomBarController.applyFilter(tag);
        seekBar.setProgress(100);
        strengthSeekBar.setProgress(70);
        if (editMode == EditMode.OVERLAY) {
            photoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        }
        // selectItem(0) also loads the current photo into gpuFilter for later blends.
        selectedIndex = 0;
        selectItem(selectedIndex);
        artFilterList.setVisibility(View.VISIBLE);
    }


    @Override
    public void onColorizerRequested(String requestId) {
        new ColorizerLauncher(this, EditImageActivity.class, requestId).launch();
    }


    /**
     * Zero or negative amounts are spent: -3 calls useCredits with 3. Positive amounts are added
     * only while the text editor is open. With 5 stored and an amount of 2, the editor shows 7 and
     * 7 is stored. With no editor, nothing changes.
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
     * The outline dialog gets the photo and its cut-out. Saving adds the result to the history and
     * marks the image as changed.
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


    /**
     * The tapped art item is selected and rendered, then the list scrolls to it.
     */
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
     * The folder is filesDir + parentFolder + folderName joined with no separator, so callers
     * supply their own slashes. For example, "/stickers/" and "cat" give
     * ".../files/stickers/cat". A missing or empty folder, or any exception, gives null. A folder
     * holding no .png or .jpg files (matched case-insensitively) gives an item with an empty path
     * list. Paths keep the order listFiles returns.
     */
    public final FilterItem loadImageFolder(String folderName, String parentFolder) {
        try {
            String parentPath = getFilesDir().toString() + parentFolder;
            ArrayList<String> arrayList = new ArrayList<>();
            File[] listFiles = new File(parentPath + folderName).listFiles();
            if (listFiles == null || listFiles.length <= 0) {
                return null;
            }
            for (File file : listFiles) {
                if (file.getName().toLowerCase().endsWith(".png") || file.getName().toLowerCase().endsWith(".jpg")) {
                    arrayList.add(file.getAbsolutePath());
                }
            }
            return new FilterItem(folderName, arrayList, Boolean.FALSE, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sets the light-ray slider from the value the sticker stored for the current mode. The slider
     * acts only when a drag ends, so this only moves its thumb.
     */
    public final void syncStickerProgress(Sticker sticker) {
        int mode = cropMode;
        if (mode == 1) {
            adjustSeekBar.setProgress(sticker.getAlpha());
        } else if (mode == 2) {
            adjustSeekBar.setProgress(sticker.getHue());
        } else if (mode == 3) {
            adjustSeekBar.setProgress(sticker.getContrast());
        } else if (mode == 4) {
            adjustSeekBar.setProgress(sticker.getSaturation());
        } else if (mode == 5) {
            adjustSeekBar.setProgress(sticker.getExposure());
        } else if (mode == 6) {
            adjustSeekBar.setProgress(sticker.getSharpness());
        } else if (mode == 7) {
            adjustSeekBar.setProgress(sticker.getShadow());
        } else if (mode == 8) {
            adjustSeekBar.setProgress(sticker.getVibrance());
        }
    }


    @Override
    public void onViewRemoved(ViewType viewType, int numberOfAddedViews) {
        String message = "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
    }


    @Override
    public void onViewStartChange(ViewType viewType) {
        String message = "onStartViewChangeListener() called with: viewType = [" + viewType + "]";
    }


    /**
     * A granted reward starts saveImage again.
     */
    public void onRewardResult(boolean rewarded, String type) {
        if (rewarded) {
            saveImage();
        }
    }


    /**
     * The sketch dialog opens with the photo and its cut-out, which may be null, and loading ends.
     */
    public final void showSketchPreview(Bitmap originalBitmap, Bitmap alphaBitmap) {
        SketchDialog.show(this, originalBitmap, this, alphaBitmap);
        setLoading(false);
    }


    @Override
    public void onToolSelected(EditMode toolType) {
        // busy is cleared so a save left pending by the quality dialog does not start when a later
        // reward ad closes.
        editMode = toolType;
        busy = false;
        Bitmap curBm = null;
        // curBm is read from the stored original file path only when the view has no bitmap. Only
        // the SKY case below uses it.
        if (photoEditorView.getCurrentBitmap() == null) {
            curBm = BitmapFactory.decodeFile(PrefsManager.getOriginFilePath());
        }

        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_Type:_" + toolType.name(), null);
        switch (toolType) {
            case BRUSH:
                unVisibleTool(true);
                showEraseOptions();
                bottomBarController.setDrawingEnabled(true);
                slideDown(bottomListView);
                slideUp(bottomPanel2);
                bottomPanel2.setVisibility(View.VISIBLE);
                hideBottomBar();
                setMainToolsVisible(true);
                // The brush layout pins the photo frame between the top gap and the brush panel.
                ConstraintSet set = new ConstraintSet();
                set.clone(rootLayout);
                // Without ads removed, leave 50dp at the top
                if (!AppUtils.isPremium(getApplicationContext())) {
                    set.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getApplicationContext(), 50));
                } else {
                    set.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, 0);
                }
                set.connect(bottomBar.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT, 0);
                // The frame now ends at the top of the brush panel. restoreDefaultLayout and Back
                // pin it to the tool list again.
                set.connect(bottomBar.getId(), ConstraintSet.BOTTOM, bottomPanel2.getId(), ConstraintSet.TOP, 0);
                set.connect(bottomBar.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT, 0);
                set.applyTo(rootLayout);
                bottomBarController.setDrawMode(1);

                // The refit comes after applyTo, so its delayed measurement sees the new
                // constraints.
                adjustPreviewSize();
                break;
            case CROP:
                // The crop result comes back through onCropResult.
                CropDialogFragment.newInstance(this, this, photoEditorView.getCurrentBitmap(), CropDialogFragment.CropMode.NORMAL);
                break;
            case ENHANCER:
                new EnhancePhotoTask().execute();
                break;
            case WHITEN:
                SmootherTask smootherWhitenTask = new SmootherTask(SmootherDialog.f.WHITEN);
                smootherWhitenTask.execute();
                break;
            case SMOOTHER:
                SmootherTask smootherTask = new SmootherTask(SmootherDialog.f.SMOOTH);
                smootherTask.execute();
                break;
            case TEXT:
                unVisibleTool(true);
                // The text tool uses remove, rotate, edit and flip handles instead of the image
                // handles.
                photoEditorView.setIcons(Arrays.asList(leftStickerGroup, bottomStickerGroup, centerStickerGroup, flipSticker));
                bottomPanel.setVisibility(View.INVISIBLE);
                photoEditorView.setHelperBoxVisible(false);
                showTextEditor();
                slideDown(bottomListView);
                slideUp(textPanel);
                addTextButton.setVisibility(View.VISIBLE);
                break;
            case COLOR:
                // The color splash result goes straight to addToHistory.
                ColorSplashDialog.show(this, photoEditorView.getCurrentBitmap()).setListener(this::addToHistory);
                break;
            case FILTER:
                // Filter and overlay hide the save bar and build their thumbnails in a task before
                // they show their panels.
                concealBottomBar();
                new ThumbnailTask().execute();
                break;
            case OVERLAY:
                concealBottomBar();
                new ThumbnailFilterTask().execute();
                break;
            case ADJUST:
                concealBottomBar();
                compareAdjustImage.setVisibility(View.VISIBLE);
                // The wheel starts at 0, the middle of each range. A fresh AdjustAdapter resets
                // every value, and its whole filter group goes to the renderer.
                degreeSeekBar.setCurrentDegrees(0);
                adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
                adjustList.setAdapter(adjustAdapter);
                bottomBarController.setFilterEffect(adjustAdapter.getFilterGroup());
                slideUp(mainLayout);
                slideDown(bottomListView);
                break;
            case CUT_OUT:
                unVisibleTool(true);
                // currentFilterIndex 2 marks the cut-out tool, so the sticker add button inside it
                // starts another CutOutTask.
                currentFilterIndex = 2;
                CutOutTask task = new CutOutTask(1);
                task.execute();
                break;
            case REMOVE_BACKGROUND:
                currentFilterIndex = 3;
                // Background removal goes through applyEffect, which segments unless a cut-out is
                // cached.
                applyEffect(EditMode.REMOVE_BACKGROUND, photoEditorView.getCurrentBitmap());
                break;
            case STICKER:
                unVisibleTool(true);
                // The sticker list is made visible and the panel slides up with only its title,
                // with no adjustment tabs yet.
                stickerLayout.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.INVISIBLE);
                photoEditorView.setHelperBoxVisible(false);
                slideDown(bottomListView);
                slideUp(constraintContainer);
                constraintContainer.setVisibility(View.VISIBLE);
                saturationLabel.setVisibility(View.GONE);
                hueLabel.setVisibility(View.GONE);
                contrastLabel.setVisibility(View.GONE);
                break;
            case STICKER_TATTOO:
                // The tattoo panel opens with its adjustment tabs hidden until a tattoo is placed.
                unVisibleTool(true);
                bottomPanel.setVisibility(View.INVISIBLE);
                photoEditorView.setHelperBoxVisible(false);
                slideDown(bottomListView);
                slideUp(effectPanel);
                effectPanel.setVisibility(View.VISIBLE);
                opacityTab.setVisibility(View.GONE);
                filterLabel.setVisibility(View.GONE);
                contrastText.setVisibility(View.GONE);
                break;
            case INSTA:
                EffectTask effectTask = new EffectTask();
                effectTask.execute();
                break;
            case BEAUTY:
                BeautyTask beautyTask = new BeautyTask();
                beautyTask.execute();
                break;
            case SPLASH:
                FilterColorTask filterColorTask = new FilterColorTask(true);
                filterColorTask.execute();
                break;
            case BLUR:
                FilterColorTask filterBlurTask = new FilterColorTask(false);
                filterBlurTask.execute();
                break;
            case MOSAIC:
                MosaicTask mosaicTask = new MosaicTask();
                mosaicTask.execute();
                break;
            case COLORIZE:
                // The first COLORIZE use shows the main dialog and clears the flag; later uses open
                // the colorize dialog.
                if (PrefsManager.getFlag("KEY_FIRST_COLORIZE", true)) {
                    showMainDialog();
                    PrefsManager.putFlag("KEY_FIRST_COLORIZE", false);
                } else {
                    setLoading(true);
                    // After the first use the colorize dialog opens on the photo, as from the launch.
                    setLoading(false);
                    setColorizeDialog(EditImageActivity.this, new DialogColorize(EditImageActivity.this, photoEditorView.getCurrentBitmap(), EditImageActivity.this));
                    getColorizeDialog(EditImageActivity.this).setListener((bitmap, effectApply) -> {
                        setEditMode(EditImageActivity.this, EditMode.NONE);
                        applyBitmap(EditImageActivity.this, bitmap);
                    });
                    FragmentUtils.showDialog(getSupportFragmentManager(), getColorizeDialog(EditImageActivity.this), "dialogColorize");
                }
                break;
            case CHANGE_HAIR:
                showProgressAndSegment(photoEditorView.getCurrentBitmap());
                break;
            case SKY:
                // With no cached cut-out the photo is first segmented for its foreground, which
                // then leads to segmentSky. With one, the sky step starts at once. curBm stands in
                // when the view has no bitmap.
                if (cachedBitmap
                        == null) {
                    if (photoEditorView.getCurrentBitmap()
                            != null) {
                        segmentAndApply(photoEditorView.getCurrentBitmap(), toolType);
                    } else {
                        segmentAndApply(curBm, toolType);
                    }
                } else {
                    if (photoEditorView.getCurrentBitmap()
                            == null) {
                        segmentSky(curBm);
                    } else {
                        segmentSky(photoEditorView.getCurrentBitmap());
                    }
                }

                String message = "onToolSelected: toolType " + toolType;
                break;
            case REMOVE_OFJECT:
                // Only the task's creation and start are guarded. Errors inside the task are not
                // caught here.
                try {
                    RemoveProjectTask removeProjectTask = new RemoveProjectTask();
                    removeProjectTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GLITCH:
                new GlitchImageTask().execute();
                break;
            case CARTOON_EFFECT:
                CropDialogFragment.newInstance(this, this, photoEditorView.getCurrentBitmap(), CropDialogFragment.CropMode.CARTOON);
                break;
            case ART_IMAGE:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            case LIGHT_RAY:
                // The light-ray dialog works on the current photo. Apply adds its result to the
                // history and marks the image as changed.
                DialogLightRays d = new DialogLightRays(photoEditorView.getCurrentBitmap(), this, this);
                d.setListener(new DialogLightRays.OnLightRaysListener() {
                    @Override
                    public void onApply(Bitmap bitmap) {
                        EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
                        EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                        EditImageActivity.setSkyDialog(EditImageActivity.this, null);
                        EditImageActivity.setHasChanges(EditImageActivity.this, true);
                    }

                    @Override
                    public void onCancel() {
                        EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                        EditImageActivity.setSkyDialog(EditImageActivity.this, null);
                    }
                });
                FragmentUtils.showDialog(getSupportFragmentManager(), d, "LIGHT_RAYS");
                break;
            case SKETCH_OUTLINE_IMAGE:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            case PIXEL:
                new PixelEffectTask().execute();
                break;
            case MIRROR:
                new MirrorImageTask().execute();
                break;
            case DISPERSION:
                new DispersionTask().execute();
                break;
            case FRAMES:
                new FrameImageTask().execute();
                break;
            case SPIRAL:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            case DOUBLE:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            case MOTION:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            case ADDPEOPLE: {
                // Add people uses the image handles and opens a one-photo picker. The rest
                // continues in onActivityResult.
                unVisibleTool(true);
                photoEditorView.setIcons(Arrays.asList(leftStickerGroup, rightStickerGroup, flipSticker, alignSticker));
                // ADDPEOPLE sets mode 2 and ADDIMAGE sets mode 3 before the picker opens, so the
                // stored value reflects the last picker flow started (a cancelled pick, or an Add people
                // pick with no one on it, resets it to 1).
                addStickerMode = 2;
                ImagePicker.Builder builder = ImagePicker.builder();
                builder.setPhotoCount(1);
                builder.setShowCamera(false);
                builder.setPreviewEnabled(false);
                builder.start(this, 233, EditMode.PICK_IMAGE_ADD_PEOPLE.ordinal());
                break;
            }
            case ADDIMAGE: {
                unVisibleTool(true);
                photoEditorView.setIcons(Arrays.asList(leftStickerGroup, rightStickerGroup, flipSticker, alignSticker));
                addStickerMode = 3;
                ImagePicker.Builder builder = ImagePicker.builder();
                builder.setPhotoCount(1);
                builder.setShowCamera(false);
                builder.setPreviewEnabled(false);
                builder.start(this, 233, EditMode.PICK_IMAGE_ADD_IMAGE_NORMAL.ordinal());
                break;
            }
            case BACKGROUND_CHANGER:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            case PORT_TRAIT:
                applyEffect(EditMode.PORT_TRAIT, photoEditorView.getCurrentBitmap());
                break;
            case DRIP:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            case MOTION_EFFECT:
                MotionEffectTask motionEffectTask = new MotionEffectTask();
                motionEffectTask.execute();
                break;
            case SKETCH:
                applyEffect(editMode, photoEditorView.getCurrentBitmap());
                break;
            default:
                break;
        }


        // Every tool starts with no sticker selected.
        photoEditorView.setHandlingSticker(null);

    }


    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustItem adjustModel) {
        // The inverse of the wheel's onScroll mapping. For min -1, max 1 and a current value of
        // 0.5: (0.5 + 1) / 0.02 - 50 = 25 degrees.
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onAdjustSelect", null);
        // Maps the current value from [min, max] onto the seek bar's -50..50 range
        degreeSeekBar.setCurrentDegrees((int) (((adjustModel.currentValue - adjustModel.minValue) / ((adjustModel.maxValue - (adjustModel.minValue + adjustModel.maxValue) / 2.0F) / 50.0F)) - 50));
    }


    @Override
    public void onCropResult(Bitmap bitmap, CropDialogFragment.CropMode isSky) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_finishCrop", null);
        // The cropped image is added first, so CartoonAiTask reads it from the view in cartoon
        // mode.
        addToHistory(bitmap);
        editMode = EditMode.NONE;
        if (isSky == CropDialogFragment.CropMode.CARTOON) {
            CartoonAiTask cartoonAiTask = new CartoonAiTask();
            cartoonAiTask.execute();
        }
    }


    @Override
    public void onMagicChanged(MagicBrush magic) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onMagicChanged", null);
        bottomBarController.setMagicBrush(magic);
    }


    @Override
    public void onDoubleSaved(Bitmap bitmap) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onSaveDouble", null);
        hasChanges = true;
        addToHistory(bitmap);
        editMode = EditMode.NONE;
        doubleExposureDialog = null;
    }


    @Override
    public void addStickerBitmap(Bitmap bitmap, StickerType type) {
        String title = "addSticker " + type.name();
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_addSticker:" + type.name(), null);
        // Places a picked sticker, tattoo or light ray and switches its panel from the item list
        // to the adjustment tabs.
        switch (type) {
            case STICKER:
                // The sticker list slides away, the add button shows, and the tab row changes from
                // the title to the opacity and hue tabs.
                photoEditorView.addSticker(new BitmapSticker(
                        new BitmapDrawable(getResources(), bitmap)));
                slideDown(stickerLayout);
                // The opacity tab is underlined only while it is the active slider mode.
                if (effectIndex == 1) {
                    saturationLabel.setBackgroundResource(R.drawable.border_bottom);
                    saturationLabel.setTextColor(
                            ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
                }
                stickerIcon.setVisibility(View.VISIBLE);
                opacityLabel.setVisibility(View.GONE);
                saturationLabel.setVisibility(View.VISIBLE);
                hueLabel.setVisibility(View.VISIBLE);
                break;
            case TATTOO:
                photoEditorView.addSticker(new BitmapSticker(
                        new BitmapDrawable(getResources(), bitmap)));
                slideDown(tattooLayout);
                if (adjustTabSelection == 1) {
                    opacityTab.setBackgroundResource(R.drawable.border_bottom);
                    opacityTab.setTextColor(
                            ComponentNames.getColorFromAttr(this, R.attr.colorMainSelected));
                }

                // The tattoo adapter is built here only if it is still missing.
                if (tattooAdapter == null) {
                    tattooAdapter = new StickerGroupPagerAdapter(tattooItems, this, this, StickerType.TATTOO);
                    tattooAdapter.setOnStickerGroupListener(this);
                    tattooPager.setAdapter(tattooAdapter);
                }
                addTattooButton.setVisibility(View.VISIBLE);
                tattooHint.setVisibility(View.GONE);
                opacityTab.setVisibility(View.VISIBLE);
                filterLabel.setVisibility(View.VISIBLE);
                break;
            case lIGHTRAY:
                // Items from tab position 5 onward are stretched to the photo's size, ignoring
                // aspect ratio, without filtering. Earlier items keep their own size.
                if (stickerAdapter2.getSelectedPosition() >= 5) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, photoEditorView.getCurrentBitmap().getWidth(), photoEditorView.getCurrentBitmap().getHeight(), false);
                }
                slideDown(lightRayLayout);
                photoEditorView.addSticker(new BitmapSticker(new BitmapDrawable(getResources(), bitmap)));
                // Default slider values per mode: 90 for hue, 65 for contrast (0.5 after dividing
                // by 130), and 50 for the rest. Opacity keeps its value. These only move the
                // thumb, because the slider applies when a drag ends.
                if (cropMode == 2) {
                    adjustSeekBar.setProgress(90);
                } else if (cropMode == 3) {
                    adjustSeekBar.setProgress(65);
                } else if (cropMode == 4) {
                    adjustSeekBar.setProgress(50);
                } else if (cropMode == 5) {
                    adjustSeekBar.setProgress(50);
                } else if (cropMode == 6) {
                    adjustSeekBar.setProgress(50);
                } else if (cropMode == 7) {
                    adjustSeekBar.setProgress(50);
                } else if (cropMode == 8) {
                    adjustSeekBar.setProgress(50);
                }
                // The add button and the mode list replace the light-ray title.
                addLightRayButton.setVisibility(View.VISIBLE);
                brightnessLabel.setVisibility(View.GONE);
                bottomRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void updateStickerItem(String name, int pos, StickerType type) {
        // Reloads one item's local images by name, sets the pager's adapter again so its pages are
        // rebuilt, and jumps to that item.
        switch (type) {
            case STICKER:
                FilterItem stickerItem = loadImageFolder(name, com.obravia.photoeditor.collage.AppConstants.STICKER_FOLDER);
                if (stickerItem != null) {
                    stickerItems.get(pos).setData(stickerItem.getData());
                    stickerItems.get(pos).setDownloaded(true);
                    stickerItems.get(pos).setLocked(false);
                }
                // Setting the same adapter again makes the pager rebuild its pages with the new
                // data.
                stickerPager.setAdapter(stickerAdapter);
                stickerPager.setCurrentItem(pos);
                break;
            case TATTOO:
                FilterItem stickerItem2 = loadImageFolder(name, com.obravia.photoeditor.collage.AppConstants.TATTOO_FOLDER);
                if (stickerItem2 != null) {
                    tattooItems.get(pos).setData(stickerItem2.getData());
                    tattooItems.get(pos).setDownloaded(true);
                    tattooItems.get(pos).setLocked(false);
                }
                tattooPager.setAdapter(tattooAdapter);
                tattooPager.setCurrentItem(pos);
                break;
            case lIGHTRAY:
                FilterItem stickerItem3 = loadImageFolder(name, com.obravia.photoeditor.collage.AppConstants.LIGHT_RAY_FOLDER);
                if (stickerItem3 != null) {
                    lightRayItems.get(pos).setData(stickerItem3.getData());
                    lightRayItems.get(pos).setDownloaded(true);
                    lightRayItems.get(pos).setLocked(false);
                }
                lightRayPager.setAdapter(lightRayAdapter);
                lightRayPager.setCurrentItem(pos);
                break;
        }
    }


    public final void openShowImageDialog(Bitmap originalBitmap, Bitmap cachedBitmap) {
        // Nothing opens without a photo.
        if (originalBitmap == null) {
            return;
        }
        // Narrow images are scaled up to a width of 1080 px
        if (originalBitmap.getWidth() < 1080) {
            // A 720 px wide image scales by 1.5, so 720 by 960 becomes 1080 by 1440. The cut-out
            // is scaled to the same size so the two stay aligned.
            float ratio = 1080.0f / originalBitmap.getWidth();
            int height = (int) (originalBitmap.getHeight() * ratio);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 1080, height, false);
            if (cachedBitmap != null) {
                cachedBitmap = Bitmap.createScaledBitmap(cachedBitmap, 1080, height, false);
            }
        }
        setLoading(false);
        // ArtState is reset and then given the base photo before each open.
        ArtState.reset();
        ArtState.setBitmap(originalBitmap);
        // The dialog is kept in showImageDialog, so onActivityResult can send picked images to it.
        showImageDialog = new ShowImageDialog(this, this, cachedBitmap);
        showImageDialog.setListener(new ShowImageDialog.ResultListener() {
            @Override
            public void onEdit(Bitmap editBitmap) {
                // Edit hands off to the sketch dialog on tab 2 with the current cut-out.
                showSketchDialog(editBitmap, getCachedBitmap(EditImageActivity.this), 2);
            }

            @Override
            public void onSave(Bitmap resultBitmap) {
                // The art result joins the history, and the field is cleared so later picks go
                // elsewhere.
                applyBitmap(EditImageActivity.this,resultBitmap);
                setEditMode(EditImageActivity.this, EditMode.NONE);
                setSkyDialog(EditImageActivity.this, null);
                setHasChanges(EditImageActivity.this, true);
                showImageDialog = null;
            }

            @Override
            public void onClose() {
                showImageDialog = null;
            }

            @Override
            public void onPickImage(int tab) {
                ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
                builder.setPhotoCount(1);
                builder.setShowCamera(false);
                builder.setShowGif(false);
                // The tab number goes to the picker as its third argument, and the result arrives
                // through onActivityResult.
                builder.start(EditImageActivity.this, 233, tab);
            }
        });
        InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), showImageDialog, "ShowImageActivity");
    }


    public final void segmentAndApply(Bitmap inputBitmap, EditMode mode) {
        // The progress dialog stays up until one of the analysis listeners, or the failure for a
        // null bitmap, dismisses it.
        progressDialog.show();
        // Analyzer type 0 with no exact setting. Foreground segmentation for the person tools and
        // sky.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        // From here on, the listeners in runSegmentation own the progress dialog.
        runSegmentation(inputBitmap, setting, mode);
    }


    public final void runSegmentation(Bitmap inputBitmap,
                                 MLImageSegmentationSetting setting, final EditMode mode) {
        // The analyzer is created even for a null bitmap, and stopped at once in that case.
        final MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // Nothing is analysed for a null bitmap, which fails at once; the success and failure
        // listeners exist only when there is a frame.
        if (inputBitmap != null) {
            MLFrame frame = new MLFrame.Creator().setBitmap(inputBitmap).create();
            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
            task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                @Override
                public void onSuccess(MLImageSegmentation result) {
                    // The analyzer is stopped before the result is handled.
                    if (analyzer != null) {
                        try {
                            analyzer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        if (result != null) {
                            Bitmap foreGround = result.getForeground();
                            if (foreGround != null) {
                                // SKY stores the foreground in cachedBitmap and moves on to
                                // segmentSky on the current photo. Other modes check the
                                // foreground in PortraitTask, which then opens the mask dialog.
                                if (mode == EditMode.SKY) {
                                    EditImageActivity.this.dismissProgressDialog();
                                    cachedBitmap = foreGround;
                                    segmentSky(photoEditorView.getCurrentBitmap());
                                } else {
                                    (new PortraitTask(foreGround, mode, inputBitmap)).execute();
                                }
                                // return still runs the finally block, so the progress dialog is
                                // dismissed in every outcome of this listener.
                                return;
                            }

                            // A result with no foreground: SKY continues with cachedBitmap set to
                            // null, and other modes show the error.
                            if (mode == EditMode.SKY) {
                                cachedBitmap = foreGround;
                                segmentSky(photoEditorView.getCurrentBitmap());
                            } else {
                                ImageUtils.showSegmentationError(EditImageActivity.this);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        // After an exception SKY still tries segmentSky, and other modes show the
                        // error.
                        e.printStackTrace();
                        EditImageActivity.this.dismissProgressDialog();

                        if (mode == EditMode.SKY) {
                            segmentSky(photoEditorView.getCurrentBitmap());
                        } else {
                            ImageUtils.showSegmentationError(EditImageActivity.this);
                        }
                    } finally {
                        // Runs after each branch above, including the returns.
                        dismissProgressDialog();
                    }
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Failure: SKY still goes on to segmentSky with the current photo.
                    EditImageActivity.this.dismissProgressDialog();

                    if (mode == EditMode.SKY) {
                        segmentSky(EditImageActivity.this.photoEditorView.getCurrentBitmap());
                    } else {
                        // The tool ends, an Add people pick with it, so the next tool works as before.
                        editMode = EditMode.NONE;
                        addStickerMode = 1;
                        ImageUtils.showSegmentationError(EditImageActivity.this);
                    }

                    if (analyzer != null) {
                        try {
                            analyzer.stop();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            });
        } else {
            try {
                // A null input stops the analyzer unused, and onSegmentationFailed clears loading
                // and ends the tool.
                analyzer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onSegmentationFailed("inputBitmap is null.");
        }
    }


    public final void applyEffect(final EditMode mode, Bitmap bitmap) {
        // A cached cut-out opens the tools below at once, unless hasChanges asks for a fresh
        // segmentation or this is an Add people pick (mode 2), which always segments the new
        // photo.
        if (cachedBitmap != null && addStickerMode != 2) {
            // hasChanges forces a new segmentation, which ends in PortraitTask.processFinalAnalyze
            // and clears the flag there.
            if (hasChanges) {
                segmentAndApply(bitmap, mode);
            } else {
                // Cases are EditMode ordinals
                switch (mode.ordinal()) {
                    // Ordinal 4 opens the spiral dialog with the photo and its cut-out.
                    case 4:
                        SpiralDialog.newInstance(this, bitmap, this.cachedBitmap, this);
                        break;
                    // Ordinal 40 opens CutOutDialog in mode 3 with the cached cut-out.
                    case 40: {
                        CutOutDialog dialog = new CutOutDialog(this, bitmap, 3, cachedBitmap);
                        dialog.setListener(new CutOutDialog.CutOutListener() {
                            @Override
                            public void onApply(Bitmap resultBitmap) {
                                // The result is trimmed to its content before it joins the
                                // history.
                                resultBitmap = ImageUtils.cropToContent(resultBitmap);
                                applyBitmap(EditImageActivity.this,resultBitmap);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                setSkyDialog(EditImageActivity.this, null);
                                setHasChanges(EditImageActivity.this, true);
                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onAddSticker(Bitmap previewBitmap) {

                            }

                            @Override
                            public void onPickImage() {

                            }
                        });
                        FragmentUtils.showDialog(getSupportFragmentManager(), dialog, "CutOutDialog");
                        break;
                    }
                    // Ordinals 5 and 6 give their dialogs only the cut-out, not the photo.
                    case 5:
                        DripDialog.show(this, cachedBitmap, this);
                        break;
                    case 6:
                        PortraitDialog.show(this, cachedBitmap, this);
                        break;
                    // Ordinals 47, 49 and 55 open the art, sketch and outline dialogs with the
                    // photo and cut-out.
                    case 47:
                        openShowImageDialog(bitmap, cachedBitmap);
                        break;
                    case 49:
                        showSketchPreview(bitmap, this.cachedBitmap);
                        break;
                    case 55:
                        showSketchOutline(bitmap, cachedBitmap);
                        break;
                    case 33:
                        // Double exposure and background color are kept in fields so
                        // onActivityResult can send picked images to them. Motion is kept for its
                        // cancel and save callbacks.
                        doubleExposureDialog = new DoubleExposureDialog(this, this, bitmap, cachedBitmap);
                        doubleExposureDialog.setListener(this);
                        InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), doubleExposureDialog, DoubleExposureDialog.TAG);
                        break;
                    case 32:
                        motionEffectDialog = new MotionEffectDialog(this, this, bitmap, cachedBitmap);
                        motionEffectDialog.setListener(this);
                        InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), motionEffectDialog, MotionEffectDialog.TAG);
                        break;
                    case 34: {
                        // Ordinal 34 rebuilds the filter thumbnails from a 150 by 150 centre crop
                        // for the background dialog.
                        bitmapHistory.clear();
                        Bitmap bitmapExtractedThumb = null;
                        try {
                            bitmapExtractedThumb = thumbnail(bitmap);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (bitmapExtractedThumb != null) {
                            List<Bitmap> thumb = FilterUtils.createFilterThumbnails(bitmapExtractedThumb);
                            bitmapHistory.addAll(thumb);
                        }
                        // The background dialog gets the photo, the thumbnails and the cut-out.
                        // Save adds the result to the history. Save and close both clear the
                        // field.
                        backgroundColorDialog = new ChangeBackgroundColor(bitmap, this, bitmapHistory, cachedBitmap);
                        backgroundColorDialog.setListener(new ChangeBackgroundColor.OnBackgroundChangeListener() {
                            @Override
                            public void onSave(Bitmap bitmap) {
                                setHasChanges(EditImageActivity.this, true);
                                applyBitmap(EditImageActivity.this,bitmap);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                setBackgroundColorDialog(EditImageActivity.this, null);
                            }

                            @Override
                            public void onClose() {
                                setBackgroundColorDialog(EditImageActivity.this, null);
                            }
                        });
                        FragmentUtils.showDialog(getSupportFragmentManager(), backgroundColorDialog, "ChangeBackgroundColor");
                        break;
                    }
                    // Any other ordinal opens nothing from the cached path.
                    default:
                        break;
                }
            }
        } else {
            segmentAndApply(bitmap, mode);
        }
    }


    /**
     * The sketch dialog opens on the given tab with the photo and cut-out, and loading ends.
     */
    public final void showSketchDialog(Bitmap originalBitmap, Bitmap cachedBitmap, int tab) {
        SketchDialog.show(this, originalBitmap, this, cachedBitmap, tab);
        setLoading(false);
    }


    /**
     * Opens the hair color dialog once the segmentation mask has been computed.
     *
     * @param mask
     * @param bitmap
     */
    public final void changeHair(MLImageSegmentation mask, Bitmap bitmap) {
        // With no mask the progress dialog closes and a short error toast shows.
        if (mask.getMasks() == null) {
            dismissProgressDialog();
            Toast.makeText(instance, " error get mask", Toast.LENGTH_SHORT).show();
        } else {
            // Pixels labelled 15 are zeroed. The result only serves as a validity check. The
            // dialog gets the raw mask and the photo.
            Bitmap SWbitmapOut = Bitmap.createBitmap(
                    replaceMaskPixels(bitmap, mask.getMasks(), 15, 0),
                    0, bitmap.getWidth(),
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);

            // A mask bitmap that fails ImageUtils.isValid shows the segmentation error instead.
            if (SWbitmapOut != null && ImageUtils.isValid(SWbitmapOut)) {
                DialogChangeHair fragment = new DialogChangeHair(bitmap, mask.getMasks(), this);
                fragment.setListener(bitmapResult -> {
                    addToHistory(bitmapResult);
                    editMode = EditMode.NONE;
                    skyDialog = null;
                    hasChanges = true;
                });
                dismissProgressDialog();
                FragmentUtils.showDialog(getSupportFragmentManager(), fragment, "CHANGE_HAIR");
            } else {
                dismissProgressDialog();
                ImageUtils.showSegmentationError(this);
            }
        }
    }


    /**
     * Replaces every pixel whose mask value equals oldColor with newColor.
     */
    public final int[] replaceMaskPixels(Bitmap bitmap, byte[] mask, int oldColor, int newColor) {
        // k walks the mask and the pixel array in step, one byte per pixel in row-major order.
        int k = 0;

        //both bitmap and mask image should be identical dimensions.
        int mArry[] = new int[mask.length];

        // get pixels
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels with stride equal to the width fills the array row by row, the same order the
        // mask bytes follow.
        bitmap.getPixels(pixels,
                0,
                bitmap.getWidth(),
                0, 0,
                bitmap.getWidth(),
                bitmap.getHeight());
        // Bytes compare as signed values, so only labels 0 to 127 can match oldColor. Example:
        // mask [15, 0] with oldColor 15 gives [newColor, pixels[1]].
        for (byte b : mask) {
            if (b == oldColor) {
                mArry[k] = newColor;
            } else {
                mArry[k] = pixels[k];
            }
            k++;
        }
        return mArry;
    }


    /**
     * Reads the current bitmap in the background and opens PixelDialog with it. onSavePixel gets
     * the result.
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
            PixelDialog.show(EditImageActivity.this, result, EditImageActivity.this, EditImageActivity.this);
            setLoading(false);
        }
    }


    /**
     * Same shape as PixelEffectTask, for BeautyDialog. onBeautySaved gets the result.
     */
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



    /**
     * The frame dialog is kept in addFrameActivity, so onActivityResult can send picks to it until
     * onFrameSelected or onCancelled clears it.
     */
    public class FrameImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The frame dialog gets the photo as both of its bitmaps.
            setAddFrameActivity(EditImageActivity.this, new AddFrameImageActivity(bitmap, bitmap, EditImageActivity.this, EditImageActivity.this));
            getFrameDialog(EditImageActivity.this).setFrameListener(EditImageActivity.this);
            FragmentUtils.showDialog(getSupportFragmentManager(), getFrameDialog(EditImageActivity.this), "FrameImageActivity");
            setLoading(false);
        }
    }



    /**
     * The task object itself is the dispersion listener, so the dialog's result reaches
     * addToHistory through it.
     */
    public class DispersionTask extends AsyncTask<Void, Void, Bitmap> implements DispersionActivity.DispersionListener {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            DispersionActivity dispersionDialog = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            setLoading(false);
            dispersionDialog.setListener(this);
            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), dispersionDialog, "dispersionEdit");

        }

        /**
         * The applied result joins the history and the tool ends.
         */
        @Override
        public void onDispersionApplied(Bitmap bitmap) {
            addToHistory(bitmap);
            editMode = EditMode.NONE;
        }

        @Override
        public void onDispersionFailed() {
            editMode = EditMode.NONE;
        }
    }







    /**
     * Opens the glitch dialog with the current photo. Its applied result joins the history.
     */
    public class GlitchImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            DialogGlitchImage pictureEffectActivity = new DialogGlitchImage(EditImageActivity.this, EditImageActivity.this, bitmap);
            pictureEffectActivity.setListener(new DialogGlitchImage.OnBackClickListener() {
                @Override
                public void onEffectApplied(Bitmap bitmap) {
                    applyBitmap(EditImageActivity.this, bitmap);
                    setEditMode(EditImageActivity.this, EditMode.NONE);
                }
            });
            FragmentUtils.showDialog(getSupportFragmentManager(), pictureEffectActivity, "glitchImage");
            setLoading(false);

        }
    }


    /**
     * Opens the object-removal dialog with the current photo. Its callback adds the result to the
     * history.
     */
    public class RemoveProjectTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... params) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            RemoveProjectNew removeProjectNew = new RemoveProjectNew(result, EditImageActivity.this);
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


    /**
     * Commits the live adjust, filter or overlay effect by reading the filtered bitmap back from
     * the view.
     */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            // A one-element array lets the callback hand back the bitmap. doInBackground checks it
            // every 100 ms and returns only once a bitmap has arrived.
            final Bitmap[] holder = new Bitmap[]{null};
            photoEditorView.getFilteredBitmap(new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    holder[0] = bitmap;
                }
            });
            // wait for the callback to deliver the bitmap
            while (holder[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return holder[0];
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
            // The live effect is cleared after its result is in the history, so it is not drawn
            // twice.
            photoEditorView.setFilterEffect("");
            setLoading(false);
        }
    }


    /**
     * Hands a scaled copy of the photo to the motion screen through MainApp and starts that
     * screen.
     */
    public class MotionEffectTask extends AsyncTask<Void, String, Void> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Void doInBackground(Void... params) {
            // The image reaches EditMotionImageActivity through the static MainApp.sharedBitmap,
            // not through the Intent. It is scaled with scaleBitmap and must be stored
            // here. AsyncTask finishes doInBackground before onPostExecute starts the activity, so
            // the field is always set when the launch happens.
            MainApp.sharedBitmap = scaleBitmap(EditImageActivity.this.photoEditorView.getCurrentBitmap());

            return null;
        }


        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void aVoid) {
            // The motion screen is started through InterstitialAdManager.startActivityWithAd.
            Intent intent = new Intent(EditImageActivity.this, EditMotionImageActivity.class);
            InterstitialAdManager.startActivityWithAd(context, intent);
            setLoading(false);
        }
    }



    /**
     * Runs after a crop in cartoon mode. The cartoon dialog gets the original file path and the
     * cropped bitmap, and is kept in cartoonDialog for picked backgrounds.
     */
    public class CartoonAiTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setPhotoToCartoonDialog(EditImageActivity.this, new DialogPhotoToAICartoon(getCurrentImagePath(EditImageActivity.this), bitmap, context));
            getCartoonDialog(EditImageActivity.this).setListener(new DialogPhotoToAICartoon.CartoonListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    // The cartoon result is trimmed to its content before it joins the history.
                    Bitmap processedBitmap = ImageUtils.cropToContent(bitmap);
                    applyBitmap(EditImageActivity.this, processedBitmap);
                    cartoonDialog = null;
                    setHasChanges(EditImageActivity.this, true);
                }
            });
            getCartoonDialog(EditImageActivity.this).show(getSupportFragmentManager(), "CARTOON_AI");
            setLoading(false);
        }
    }


    /**
     * Builds a mosaic copy and a copy blurred at 8.0 in the background and passes both to
     * MosaicDialog.
     */
    public class MosaicTask extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            List<Bitmap> bitmaps = new ArrayList<>();
            bitmaps.add(FilterUtils.createMosaicBitmap(photoEditorView.getCurrentBitmap()));
            bitmaps.add(FilterUtils.blur(photoEditorView.getCurrentBitmap(), 8.0F));
            return bitmaps;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(List<Bitmap> o) {
            setLoading(false);
            MosaicDialog.show(EditImageActivity.this, o.get(0), o.get(1), EditImageActivity.this);
        }
    }


    /**
     * Opens MirrorImageDialog with the current photo. onSaveMirror gets the result.
     */
    public class MirrorImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            MirrorImageDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this, EditImageActivity.this);
            EditImageActivity.this.setLoading(false);
        }

    }


    /**
     * Only the blurred copy is made in the background. The dialog also gets the current photo.
     */
    public class EffectTask extends AsyncTask<Void, Bitmap, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return FilterUtils.blur(photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.this.setLoading(false);
            InstaDialog.show(EditImageActivity.this, EditImageActivity.this, photoEditorView.getCurrentBitmap(), bitmap);
        }

    }


    /**
     * Runs after a segmentation that found a foreground. It checks the foreground and, for the
     * background changer, rebuilds the filter thumbnails. It then opens the mask dialog, which
     * leads on to processFinalAnalyze.
     */
    public class PortraitTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * bitmap is the segmented foreground, editMode the tool that asked for it, and
         * previewBitmap the photo that was segmented.
         */
        public Bitmap bitmap;
        public EditMode editMode;
        public Bitmap previewBitmap;

        public PortraitTask(Bitmap bitmap, EditMode editMode, Bitmap previewBitmap) {
            this.bitmap = bitmap;
            this.editMode = editMode;
            this.previewBitmap = previewBitmap;
        }


        @Override
        public Boolean doInBackground(Void... voids) {
            // A null foreground counts as failure.
            if (bitmap == null) {
                return false;
            }
            try {
                // Only the background changer needs thumbnails. They are made from a 150 by 150
                // centre crop of the photo.
                if (bitmap != null && editMode == EditMode.BACKGROUND_CHANGER) {
                    if (previewBitmap == null) previewBitmap = photoEditorView.getCurrentBitmap();
                    if (previewBitmap != null) {
                        Bitmap preview = null;
                        try {
                            preview = thumbnail(previewBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (preview != null) {
                            List<Bitmap> colorPreviews = FilterUtils.createFilterThumbnails(preview);
                            bitmapHistory.clear();
                            bitmapHistory.addAll(colorPreviews);
                        }
                    }
                }

                // The result is whether ImageUtils accepts the foreground.
                return ImageUtils.isValid(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_PORTRAIT_START", null);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            String message = "onPostExecute: "+aBoolean;
            FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_PORTRAIT_DONE1_"+aBoolean, null);
            try {
                // Invalid foreground: the sketch and art tools still open, without a cut-out, and
                // other tools show the error.
                if (!aBoolean||bitmap==null) {
                    FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_PORTRAIT_DONE_false", null);
                    EditImageActivity.refreshEditor(EditImageActivity.this);
                    EditImageActivity.setHasChanges(EditImageActivity.this, false);
                    if (editMode == EditMode.SKETCH) {
                        showSketchPreview(previewBitmap, null);

                    } else if (editMode == EditMode.ART_IMAGE) {
                        openShowImageDialog(previewBitmap, null);
                    } else {
                        ImageUtils.showSegmentationError(EditImageActivity.this);
                    }
                } else {
                    FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_PORTRAIT_DONE_true", null);
                    // The foreground goes into cachedBitmap before the mask dialog opens with it
                    // and the photo. A returned mask replaces it, while cancel keeps the
                    // foreground.
                    EditImageActivity.setPendingBitmap(EditImageActivity.this, bitmap);
                    EditImageActivity.refreshEditor(EditImageActivity.this);
                    MaskPeopleDialog maskPeopleDialog = new MaskPeopleDialog(EditImageActivity.this,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), previewBitmap, 2);
                    maskPeopleDialog.setListener(new MaskPeopleDialog.OnMaskListener() {
                        @Override
                        public void onMaskResult(Bitmap bitmap) {
                            EditImageActivity.setPendingBitmap(EditImageActivity.this, bitmap);
                            // Result and cancel both lead to processFinalAnalyze.
                            PortraitTask.this.processFinalAnalyze();
                        }

                        @Override
                        public void onMaskCancel() {
                            PortraitTask.this.processFinalAnalyze();
                        }
                    });
                    maskPeopleDialog.show(getSupportFragmentManager(), "MASK_PEOPLE_CUT");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        public void processFinalAnalyze() {
            // The flag is cleared first. Only the mode-2 sticker path and the dialogs' own save
            // callbacks set it back to true.
            EditImageActivity.setHasChanges(EditImageActivity.this, false);
            FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_processFinalAnalyze", null);
            // Add-sticker mode 2: place the cut-out result on the canvas as a sticker
            if (EditImageActivity.getAddStickerMode(EditImageActivity.this) == 2
                    && EditImageActivity.getCachedBitmap(EditImageActivity.this) != null) {
                Bitmap crop = ImageUtils.cropToContent(EditImageActivity.getCachedBitmap(EditImageActivity.this));
                EditImageActivity.getColorPanel(EditImageActivity.this).setVisibility(View.INVISIBLE);
                photoEditorView.setDrawingEnabled(false);
                slideDown(bottomListView);
                slideUp(EditImageActivity.getSliderPanel(EditImageActivity.this));
                photoEditorView.addSticker(new BitmapSticker(new BitmapDrawable(getResources(), crop)));
                slideDown(stickerLayout);
                stickerIcon.setVisibility(View.VISIBLE);
                EditImageActivity.setHasChanges(EditImageActivity.this, true);
                return;
            }

            // mode values are EditMode ordinals
            int mode = editMode.ordinal();
            // Same ordinal-to-dialog choices as applyEffect's cached path, but the photo comes
            // from previewBitmap and the cut-out from cachedBitmap.
            switch (mode) {
                case 4:
                    SpiralDialog.newInstance(EditImageActivity.this, previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), EditImageActivity.this);
                    return;
                case 40:
                    CutOutDialog cutOutDialog = new CutOutDialog(EditImageActivity.this, previewBitmap, 3,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    cutOutDialog.setListener(new CutOutDialog.CutOutListener() {

                        @Override
                        public void onApply(Bitmap bitmap) {

                            Bitmap cutOutBitmap = ImageUtils.cropToContent(bitmap);
                            EditImageActivity.applyBitmap(EditImageActivity.this, cutOutBitmap);
                            EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                            EditImageActivity.setSkyDialog(EditImageActivity.this, null);
                            EditImageActivity.setHasChanges(EditImageActivity.this, true);
                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onAddSticker(Bitmap bitmap) {

                        }

                        @Override
                        public void onPickImage() {

                        }
                    });
                    FragmentUtils.showDialog(getSupportFragmentManager(), cutOutDialog, "cutOutDialog");
                    return;
                case 5:
                    DripDialog.show(EditImageActivity.this,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), EditImageActivity.this);
                    return;
                case 6:
                    PortraitDialog.show(EditImageActivity.this,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), EditImageActivity.this);
                    return;
                case 47:
                    openShowImageDialog(previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    // break instead of return. Nothing follows the switch, so the effect is the
                    // same.
                    break;
                case 49:
                    showSketchPreview(previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    return;
                case 55:
                    showSketchOutline(previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    return;
                default:
                    // Ordinals 33, 32 and 34 are handled in a nested switch. Any other ordinal
                    // opens nothing.
                    switch (mode) {
                        case 33:
                            EditImageActivity.setDoubleExposureDialog(EditImageActivity.this,
                                    new DoubleExposureDialog(EditImageActivity.this, EditImageActivity.this,
                                            previewBitmap, EditImageActivity.getCachedBitmap(EditImageActivity.this)));
                            EditImageActivity.getExposureDialog(EditImageActivity.this).setListener(EditImageActivity.this);
                            FragmentUtils.showDialog(getSupportFragmentManager(),
                                    EditImageActivity.getExposureDialog(EditImageActivity.this), "DoubleExposureDialog");
                            return;
                        case 32:
                            EditImageActivity.setMotionEffectDialog(EditImageActivity.this,
                                    new MotionEffectDialog(EditImageActivity.this, EditImageActivity.this,
                                            previewBitmap, EditImageActivity.getCachedBitmap(EditImageActivity.this)));
                            EditImageActivity.getMotionDialog(EditImageActivity.this).setListener(EditImageActivity.this);
                            FragmentUtils.showDialog(getSupportFragmentManager(),
                                    EditImageActivity.getMotionDialog(EditImageActivity.this), "MotionEffectDialog");
                            return;
                        case 34:
                            EditImageActivity.setBackgroundColorDialog(EditImageActivity.this,
                                    new ChangeBackgroundColor(previewBitmap, EditImageActivity.this, bitmapHistory,
                                            EditImageActivity.getCachedBitmap(EditImageActivity.this)));
                            EditImageActivity.getBackgroundColorDialog(EditImageActivity.this).setListener(
                                    new ChangeBackgroundColor.OnBackgroundChangeListener() {
                                @Override
                                public void onSave(Bitmap bitmap1) {
                                    EditImageActivity.setHasChanges(EditImageActivity.this, true);
                                    EditImageActivity.applyBitmap(EditImageActivity.this, bitmap1);
                                    EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                                    EditImageActivity.setBackgroundColorDialog(EditImageActivity.this, null);
                                }

                                @Override
                                public void onClose() {
                                    EditImageActivity.setBackgroundColorDialog(EditImageActivity.this, null);
                                }
                            });
                            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(),
                                    EditImageActivity.getBackgroundColorDialog(EditImageActivity.this),
                                    ChangeBackgroundColor.TAG);
                            return;
                        default:
                            return;
                    }
            }
        }
    }


    /**
     * Writes the current bitmap at the chosen quality, asks the media scanner to index the file,
     * and opens the share screen with the path.
     */
    public class SaveTask extends AsyncTask<Void, String, String> {
        public ImageSaver.SaveQuality saveQuality;

        public SaveTask(ImageSaver.SaveQuality saveQuality) {
            this.saveQuality = saveQuality;
        }

        @Override
        public String doInBackground(Void... aVoids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();

            // A null file means the write failed, and the task reports null.
            File file = ImageSaver.saveBitmap(bitmap, saveQuality);
            if (file != null) {
                // The scan runs on its own. The path is returned without waiting for
                // onScanCompleted.
                try {
                    // register the saved image with the media store
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                } catch (Exception e) {
                    // If starting the scan throws, the save is reported as failed even though the
                    // file was written.
                    return null;
                }
                return file.getAbsolutePath();

            } else {
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
            FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_Save_start", null);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String s) {
            String message = "onPostExecute: " + s;
            // Every save attempt clears busy and sets isAdShowing, so confirmExit closes without a
            // prompt until another edit clears it.
            EditImageActivity.setBusy(EditImageActivity.this, false);
            EditImageActivity.setAdShowing(EditImageActivity.this, true);
            setLoading(false);

            // A null path shows a short error and stays in the editor.
            if (s == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            } else {
                FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_Save_Done" + saveQuality, null);
                Intent i = new Intent(EditImageActivity.this, SaveAndShareActivity.class);
                i.putExtra("path", s);
                // High-quality saves open the share screen directly. Normal ones go through
                // InterstitialAdManager.startActivityWithAd.
                if (saveQuality == ImageSaver.SaveQuality.HIGH_QUALITY) {
                    startActivity(i);
                } else {
                    InterstitialAdManager.startActivityWithAd(EditImageActivity.this, i);

                }
            }

        }
    }


    /**
     * Bakes the light rays in by capturing the view's drawing cache. The GL surface is made
     * transparent for the capture and restored afterwards.
     */
    public class DrawingCacheTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            // Turning the cache off and on again drops the old cache, so the capture reflects the
            // current drawing.
            photoEditorView.setDrawingCacheEnabled(false);
            photoEditorView.setDrawingCacheEnabled(true);
            photoEditorView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            return DrawingCacheUtils.fromDrawingCache(photoEditorView.getDrawingCache());
        }

        @Override
        public void onPreExecute() {
            // The GL layer is hidden and touches are blocked before the background capture starts.
            photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
            // Stickers are cleared once they are part of the new history image.
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            setLoading(false);
            adjustPreviewSize();
        }
    }


    /**
     * Bakes stickers or text in through the renderer's capture, with the GL surface hidden while
     * it runs.
     */
    public class GlCaptureTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            final Bitmap[] holder = new Bitmap[]{null};
            // retry the capture until a bitmap is delivered
            while (holder[0] == null) {
                try {
                    // If requesting a capture throws, the exception is ignored and the request is
                    // made again. Once a request goes through, the inner loop waits for its bitmap
                    // in 100 ms steps.
                    bottomBarController.captureBitmap(new BitmapCallback() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            holder[0] = bitmap;
                        }
                    });
                    while (holder[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }

            }
            return holder[0];
        }

        @Override
        public void onPreExecute() {
            // The GL layer is made transparent and touches are blocked while the capture runs.
            photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
            // Stickers are cleared after the capture has become the new history entry.
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            setLoading(false);
            adjustPreviewSize();
        }
    }


    /**
     * Opens the cut-out dialog with the current photo, the given mode and the cached cut-out.
     */
    public class CutOutTask extends AsyncTask<Void, Void, Bitmap> {
        public int cutOutMode = 1;

        public CutOutTask(int mode) {
            cutOutMode = mode;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The dialog stays reachable through cutOutDialog until it is dismissed, so
            // onActivityResult can give it a new background.
            setCutOutDialog(EditImageActivity.this, new CutOutDialog(EditImageActivity.this, bitmap, cutOutMode, getCachedBitmap(EditImageActivity.this)));
            getCutOutDialog(EditImageActivity.this).setListener(new CutOutDialog.CutOutListener() {
                @Override
                public void onDismiss() {
                    // Dismissal clears the field and ends loading.
                    setCutOutDialog(EditImageActivity.this, null);
                    setCutOutProcessing(EditImageActivity.this, false);
                }

                @Override
                public void onAddSticker(Bitmap bitmap) {
                    // The cut-out becomes a movable sticker in the sticker panel instead of
                    // replacing the photo.
                    setCutOutProcessing(EditImageActivity.this, false);
                    Bitmap processedBitmap = ImageUtils.cropToContent(bitmap);
                    setEditMode(EditImageActivity.this, EditMode.STICKER);
                    getColorPanel(EditImageActivity.this).setVisibility(View.INVISIBLE);
                    photoEditorView.setDrawingEnabled(false);
                    slideDown(bottomListView);
                    slideUp(getSliderPanel(EditImageActivity.this));
                    photoEditorView.addSticker(new com.obravia.photoeditor.collage.editor.sticker.BitmapSticker(new BitmapDrawable(getResources(), processedBitmap)));
                    slideDown(stickerLayout);
                    stickerIcon.setVisibility(View.VISIBLE);
                    setHasChanges(EditImageActivity.this, true);
                }

                @Override
                public void onApply(Bitmap bitmap) {
                    // The applied cut-out is trimmed to its content and replaces the photo in the
                    // history.
                    setCutOutProcessing(EditImageActivity.this, false);
                    Bitmap processedBitmap = ImageUtils.cropToContent(bitmap);
                    applyBitmap(EditImageActivity.this, processedBitmap);
                    setEditMode(EditImageActivity.this, EditMode.NONE);
                    setHasChanges(EditImageActivity.this, true);
                }

                @Override
                public void onPickImage() {
                    ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
                    builder.setMaxCount(1);
                    builder.setCameraEnabled(false);
                    builder.setPreviewEnabled(false);
                    // 233 is the request code for picking a cut-out image
                    builder.start(EditImageActivity.this, 233, EditMode.PICK_IMAGE_CUTOUT.ordinal());
                }
            });
            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), getCutOutDialog(EditImageActivity.this), CutOutDialog.TAG);
            setLoading(false);
        }
    }




    /**
     * Opens EnhancePhotoDialog with the current photo. Its result goes straight to addToHistory.
     */
    public class EnhancePhotoTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EnhancePhotoDialog enhancePhotoDialog = new EnhancePhotoDialog(EditImageActivity.this, bitmap);
            {
                // The result goes to addToHistory, and editMode is not reset here.
                enhancePhotoDialog.setListener(EditImageActivity.this::addToHistory);
                FragmentUtils.showDialog(getSupportFragmentManager(), enhancePhotoDialog, "enhancePhotoDialog");
                setLoading(false);
            }
        }
    }


    /**
     * Builds the overlay thumbnails from a centre crop in the background, then opens the overlay
     * panel.
     */
    public class ThumbnailFilterTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                // A 150x150 centre crop. Each preview filter then works on 22,500 pixels instead
                // of the full image.
                bitmap = thumbnail(photoEditorView.getCurrentBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the crop failed, the old thumbnails in bitmapCache stay.
            if (bitmap != null) {
                List<Bitmap> previewList = FilterUtils.createFilterThumbnails(bitmap);
                bitmapCache.clear();
                bitmapCache.addAll(previewList);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Overlay previews use bitmapCache, separate from the filter list's bitmapHistory, so
            // each list keeps its own thumbnails.
            filterListView.setAdapter(new FilterAdapter(bitmapCache, EditImageActivity.this, getApplicationContext(), FilterUtils.getFilters(), FilterAdapter.initialSelection));
            slideDown(bottomListView);
            slideUp(bottomBar2);
            compareOverlayImage.setVisibility(View.VISIBLE);
            strengthSeekBar.setProgress(100);
            setLoading(false);
        }
    }


    /**
     * Opens the sky dialog with the photo, the mask from segmentSky and the cached foreground.
     */
    public class ChangeSkyTask extends AsyncTask<Void, Void, Bitmap> {
        public Bitmap skyBitmap;

        public ChangeSkyTask(Bitmap skyBitmap) {
            this.skyBitmap = skyBitmap;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            try {
                // The dialog is kept in skyDialog, so onActivityResult can send it picked sky
                // images.
                setSkyDialog(EditImageActivity.this, new ChangeSkyeNewDialog(EditImageActivity.this, bitmap, EditImageActivity.this, skyBitmap, getCachedBitmap(EditImageActivity.this)));
                getSkyDialog(EditImageActivity.this).setListener(EditImageActivity.this);
                InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), getSkyDialog(EditImageActivity.this), "ChangeSkyeDialog");
                // hasChanges is set, so the next person tool segments again.
                setHasChanges(EditImageActivity.this, true);
                setLoading(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * grayscale is true for SPLASH, which adds a grayscale copy, and false for BLUR, which adds a
     * copy blurred at 3.0.
     */
    public class FilterColorTask extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        public boolean grayscale;

        public FilterColorTask(boolean grayscale) {
            this.grayscale = grayscale;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... v) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            List<Bitmap> resultList = new ArrayList<>();
            // The first entry is the photo itself, not a copy.
            Bitmap outputBitmap = bitmap;
            resultList.add(outputBitmap);
            if (grayscale) {
                Bitmap grayScaleBitmap = FilterUtils.toGrayscale(bitmap);
                resultList.add(grayScaleBitmap);
            } else {
                Bitmap blurredBitmap = FilterUtils.blur(bitmap, 3f);
                resultList.add(blurredBitmap);
            }

            return resultList;
        }

        @Override
        public void onPostExecute(List<Bitmap> resultList) {
            // Splash puts the grayscale copy in the third slot and blur puts the blurred copy in
            // the second. The unused slot is null.
            if (grayscale) {
                SplashDialog.show(EditImageActivity.this, resultList.get(0), null, resultList.get(1), EditImageActivity.this, true);
            } else {
                SplashDialog.show(EditImageActivity.this, resultList.get(0), resultList.get(1), null, EditImageActivity.this, false);
            }
            setLoading(false);
        }
    }


    // Builds the filter preview thumbnails in the background and then shows the filter panel.
    public class ThumbnailTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {

            Bitmap bitmap = null;
            try {
                // extractThumbnail to the bitmap's own width and height keeps the full size,
                // unlike the 150 by 150 crop the launch filter path uses.
                bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), photoEditorView.getCurrentBitmap().getWidth(), photoEditorView.getCurrentBitmap().getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If thumbnail creation failed, the old thumbnails stay in bitmapHistory.
            if (bitmap != null) {
                List<Bitmap> bitmapList = FilterUtils.createFilterThumbnails(bitmap);
                bitmapHistory.clear();
                bitmapHistory.addAll(bitmapList);
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                // With no thumbnails the panel stays closed, but loading still ends.
                if (bitmapHistory != null && bitmapHistory.size() > 0) {
                    filterList.setAdapter(new FilterAdapter(bitmapHistory, EditImageActivity.this, getApplicationContext(), FilterUtils.getFilters(), FilterAdapter.FILTER_MODE));
                    slideDown(bottomListView);
                    slideUp(filterPanel);
                    filterPanel.setVisibility(View.VISIBLE);
                    compareFilterImage.setVisibility(View.VISIBLE);
                    seekBar.setProgress(100);
                }
                setLoading(false);
            } catch (Exception e) {

            }

        }
    }


    /**
     * Opens SmootherDialog with the current photo and the mode value given to the constructor. Its
     * result joins the history.
     */
    public class SmootherTask extends AsyncTask<Void, Void, Bitmap> {
        public SmootherDialog.SmootherListener listener;

        public SmootherTask(SmootherDialog.SmootherListener listener) {
            this.listener = listener;
        }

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
            // The mode value passed in goes to the dialog unchanged.
            SmootherDialog instaDialog = new SmootherDialog(bitmap, listener);
            instaDialog.setResultListener(new SmootherDialog.ResultListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    applyBitmap(EditImageActivity.this, bitmap);
                    setEditMode(EditImageActivity.this, EditMode.NONE);
                    setSkyDialog(EditImageActivity.this, null);
                }

                @Override
                public void onCancel() {

                }
            });
            setLoading(false);
            // Loading ends before the dialog is shown through
            // InterstitialAdManager.showDialogFragment.
            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), instaDialog, SmootherDialog.TAG);
        }
    }
}
