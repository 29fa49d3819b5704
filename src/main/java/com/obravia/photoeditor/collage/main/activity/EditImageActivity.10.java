package com.obravia.photoeditor.collage.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.DegreeSeekBar;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustAdapter;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.ColorSplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.addtext.TextEditorDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.sticker.StickerIcon;
import com.obravia.photoeditor.collage.editor.sticker.Sticker;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.lighRayFix.DialogLightRays;
import com.obravia.photoeditor.collage.listener.EditorListener;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.AdsPrefs;
import com.obravia.photoeditor.collage.util.DisplayUtils;
import com.obravia.photoeditor.collage.view.MagicBrush;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.xinlan.imageeditlibrary.SmootherDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Editor screen that hosts every editing tool. It implements the result and listener interfaces of
 * the tool dialogs and adapters so each of them reports back to this activity.
 */
public class EditImageActivity extends BaseActivity implements
        RewardAdManager.RewardAdListener,
        PhotoEditorListener,
        View.OnClickListener, CropDialogFragment.CropResultListener,
        DrawToolListener, DrawViewListener,
        InstaDialog.OnInstaListener,
        SplashDialog.OnSplashListener,
        BeautyDialog.OnBeautyListener,
        MosaicDialog.OnMosaicListener, EditToolsAdapter.OnToolClickListener,
        FilterColorListener, AdjustListener,
        SpiralDialog.ResultCallback,
        DripDialog.OnDripListener,
        ChangeSkyeNewDialog.OnSkyListener,
        MotionEffectDialog.SaveListener,
        DoubleExposureDialog.OnSaveListener,
        AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener, PortraitDialog.OnPortraitListener,
        MirrorImageDialog.OnMirrorListener,
        EditorListener, FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener,
        ColorAdapter.ColorAdapterListener,
        PixelDialog.OnPixelListener, SketchDialog.OnSketchListener,
        ArtAdapter.Listener, Dalrezo_PhotoDialogDownload.DownloadListener,
        EditActionHandler.Callback {

    public ConstraintLayout textPanel;
    public RelativeLayout bottomBar;
    public LinearLayout stickerLayout;
    public Bitmap cachedBitmap;
    public AdjustAdapter adjustAdapter;
    public TextView filterLabel;
    public TextView contrastText;
    public TextView opacityTab;
    public GlRenderer bottomBarController;
    public TextView hueLabel;
    public PhotoEditorView photoEditorView;
    public TextView contrastLabel;
    public ConstraintLayout rootLayout;
    public TextView saturationLabel;
    public RecyclerView adjustList;
    public RecyclerView bottomListView;
    public StickerAdapter stickerAdapter;
    public ViewPager primaryPager;
    public ViewPager secondaryPager;
    public ViewPager tertiaryPager;
    public Sticker currentSticker;
    public ImageView toolImageView;
    public RecyclerView secondaryList;
    public ConstraintLayout bottomPanel;
    public StickerIcon primaryIcon;
    public StickerIcon secondaryIcon;
    public StickerIcon tertiaryIcon;
    public ChangeBackgroundColor changeBackgroundColor;
    public StickerIcon quaternaryIcon;
    public DialogPhotoToAICartoon aiCartoonDialog;
    public StickerIcon quinaryIcon;
    public ImageView addTextButton;
    public DoubleExposureDialog doubleExposureDialog;
    public StickerIcon senaryIcon;
    public ConstraintLayout mainLayout;
    public SeekBar toolSeekBar;
    public DegreeSeekBar degreeSeekBar;
    public ConstraintLayout constraintContainer;
    public ConstraintLayout bottomPanel2;
    public ConstraintLayout effectPanel;
    public ConstraintLayout secondaryPanel;
    public ImageView compareAdjustImage;
    public TextEditorDialogFragment.TextEditorListener textEditorListener;
    public int selectedIndex = 0;
    public int selectedIndex2 = -1;
    public EditMode editMode = EditMode.NONE;
    public boolean isDirty = false;
    public int addStickerMode = 1;
    public int currentFilterIndex = 1;
    public boolean hasChanges = false;
    public int effectIndex = 1;
    public int cropMode = 1;
    public boolean busy = false;

    /**
     * Records the chosen tool, resets busy, logs the choice and dispatches per tool. Many tools
     * start an AsyncTask that shows loading in onPreExecute and opens the tool's dialog in
     * onPostExecute.
     */
    @Override
    public void onToolSelected(EditMode toolType) {
        editMode = toolType;
        busy = false;
        // Fallback bitmap decoded from the saved image path, only when the view has no current
        // bitmap. Only the SKY branch reads it. BitmapFactory.decodeFile returns null when the
        // file can't be decoded, so it may still be null.
        Bitmap curBm = null;
        if (photoEditorView.getCurrentBitmap() == null) {
            curBm = BitmapFactory.decodeFile(PrefsManager.getImagePath());
        }

        // The event name is built from the enum constant's name, so renaming an EditMode constant
        // changes the logged event.
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_Type:_" + toolType.name(), null);
        switch (toolType) {
            case BRUSH:
                setToolsVisible(true);
                showEraseOptions();
                bottomBarController.setBrushDrawingMode(true);
                slideDown(bottomListView);
                slideUp(bottomPanel2);
                bottomPanel2.setVisibility(View.VISIBLE);
                hideBottomBar();
                setMainToolsVisible(true);
                // Clones the current constraints so only bottomBar's four edges are replaced. Its
                // bottom is pinned to bottomPanel2's top so the image area ends above the brush
                // panel.
                ConstraintSet set = new ConstraintSet();
                set.clone(rootLayout);
                // Without ads removed, leave 50dp at the top
                if (!AdsPrefs.isAdsRemoved(getApplicationContext())) {
                    set.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getApplicationContext(), 50));
                } else {
                    set.connect(bottomBar.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, 0);
                }
                set.connect(bottomBar.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT, 0);
                set.connect(bottomBar.getId(), ConstraintSet.BOTTOM, bottomPanel2.getId(), ConstraintSet.TOP, 0);
                set.connect(bottomBar.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT, 0);
                set.applyTo(rootLayout);
                bottomBarController.setBrushType(1);

                adjustPreviewSize();
                break;
            case CROP:
                // NORMAL crop only records the result. CARTOON mode (see CARTOON_EFFECT) makes
                // onCropResult also start CartoonAiTask.
                CropDialogFragment.newInstance(this, this, photoEditorView.getCurrentBitmap(), CropDialogFragment.CropMode.NORMAL);
                break;
            case ENHANCER:
                new EnhancePhotoTask().execute();
                break;
            case WHITEN:
                // WHITEN and SMOOTHER share SmootherTask and differ only in the mode passed in.
                SmootherTask smootherWhitenTask = new SmootherTask(SmootherDialog.f.WHITEN);
                smootherWhitenTask.execute();
                break;
            case SMOOTHER:
                SmootherTask smootherTask = new SmootherTask(SmootherDialog.f.SMOOTH);
                smootherTask.execute();
                break;
            case TEXT:
                setToolsVisible(true);
                // Text gets this icon set. ADDPEOPLE and ADDIMAGE install a different set
                // (secondary and senary in place of quaternary and quinary).
                photoEditorView.setIcons(Arrays.asList(primaryIcon, quaternaryIcon, quinaryIcon, tertiaryIcon));
                bottomPanel.setVisibility(View.INVISIBLE);
                photoEditorView.setHelperBoxVisible(false);
                showTextEditor();
                slideDown(bottomListView);
                slideUp(textPanel);
                addTextButton.setVisibility(View.VISIBLE);
                break;
            case COLOR:
                ColorSplashDialog.show(this, photoEditorView.getCurrentBitmap());
                break;
            case FILTER:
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
                // 0 is the midpoint of the -50..50 range that onAdjustSelected maps values onto.
                degreeSeekBar.setCurrentDegrees(0);
                // A new adapter is built on every ADJUST selection, and the renderer is bound to
                // that adapter's filter group.
                adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
                adjustList.setAdapter(adjustAdapter);
                bottomBarController.setFilterEffect(adjustAdapter.getFilterGroup());
                slideUp(mainLayout);
                slideDown(bottomListView);
                break;
            case CUT_OUT:
                setToolsVisible(true);
                currentFilterIndex = 2;
                CutOutTask task = new CutOutTask(1);
                task.execute();
                break;
            case REMOVE_BACKGROUND:
                currentFilterIndex = 3;
                applyEffect(EditMode.REMOVE_BACKGROUND, photoEditorView.getCurrentBitmap());
                break;
            case STICKER:
                setToolsVisible(true);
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
                setToolsVisible(true);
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
                // SPLASH and BLUR share FilterColorTask. The boolean picks which one.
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
                // The first COLORIZE use shows the main dialog and clears the flag, so later uses
                // only turn on loading.
                if (PrefsManager.isFirstColorize()) {
                    showMainDialog();
                    PrefsManager.setFirstColorize(false);
                } else {
                    setLoading(true);
                }
                break;
            case CHANGE_HAIR:
                showSegmentingDialog(photoEditorView.getCurrentBitmap());
                break;
            case SKY:
                // Without a cached bitmap the image goes through segmentAndApply, otherwise
                // through segmentSky. Both branches fall back to the decoded file when the view
                // holds no bitmap.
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
                DialogLightRays d = new DialogLightRays(photoEditorView.getCurrentBitmap(), this, this);
                // onApply installs the result, resets the mode, drops the dialog reference and
                // marks the photo changed. onCancel only resets the mode and drops the reference,
                // leaving hasChanges untouched.
                d.setListener(new DialogLightRays.OnLightRaysListener() {
                    @Override
                    public void onApply(Bitmap bitmap) {
                        EditImageActivity.applyResultBitmap(EditImageActivity.this, bitmap);
                        EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                        EditImageActivity.setSkyeDialog(EditImageActivity.this, null);
                        EditImageActivity.setHasChanges(EditImageActivity.this, true);
                    }

                    @Override
                    public void onCancel() {
                        EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                        EditImageActivity.setSkyeDialog(EditImageActivity.this, null);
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
                setToolsVisible(true);
                photoEditorView.setIcons(Arrays.asList(primaryIcon, secondaryIcon, tertiaryIcon, senaryIcon));
                // ADDPEOPLE sets mode 2 and ADDIMAGE sets mode 3 before the picker opens, so the
                // stored value reflects the last picker flow started.
                addStickerMode = 2;
                ImagePicker.Builder builder = ImagePicker.builder();
                // Single photo, no camera entry and no preview screen.
                builder.setPhotoCount(1);
                builder.setShowCamera(false);
                builder.setPreviewEnabled(false);
                // ADDPEOPLE and ADDIMAGE share request code 233. The EditMode ordinal is the value
                // that tells them apart, so reordering EditMode constants changes it.
                builder.start(this, 233, EditMode.PICK_IMAGE_ADD_PEOPLE.ordinal());
                break;
            }
            case ADDIMAGE: {
                setToolsVisible(true);
                photoEditorView.setIcons(Arrays.asList(primaryIcon, secondaryIcon, tertiaryIcon, senaryIcon));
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


        // Runs after every branch, including default, so no sticker stays selected when switching
        // tools.
        photoEditorView.setHandlingSticker(null);

    }

    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustItem adjustModel) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_onAdjustSelect", null);
        // Maps the current value from [min, max] onto the seek bar's -50..50 range
        degreeSeekBar.setCurrentDegrees((int) (((adjustModel.currentValue - adjustModel.minValue) / ((adjustModel.maxValue - (adjustModel.minValue + adjustModel.maxValue) / 2.0F) / 50.0F)) - 50));
    }

    /**
     * Every crop result goes into history and ends the current mode. Only CARTOON mode continues
     * into the cartoon AI step, which starts after the history entry is added.
     */
    @Override
    public void onCropResult(Bitmap bitmap, CropDialogFragment.CropMode isSky) {
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_finishCrop", null);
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

    /**
     * Hands the current bitmap to PixelDialog with loading shown during the hand-off. This
     * activity is both the context and the pixel listener.
     */
    public class PixelEffectTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap o) {
            // The dialog is shown before loading is turned off.
            PixelDialog.show(EditImageActivity.this, o, EditImageActivity.this, EditImageActivity.this);
            setLoading(false);
        }
    }

    /**
     * Builds both source images for the mosaic tool off the UI thread.
     */
    public class MosaicTask extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            // Order matters: index 0 is the mosaic bitmap and index 1 the blurred one (radius
            // 8.0F), matching the argument order of MosaicDialog.show.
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
            // Unlike the other tasks here, loading is turned off before the dialog opens.
            setLoading(false);
            MosaicDialog.show(EditImageActivity.this, o.get(0), o.get(1), EditImageActivity.this);
        }
    }

    /**
     * Hands the current bitmap to BeautyDialog, with loading shown in between.
     */
    public class BeautyTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return  photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap o) {
            BeautyDialog.show(EditImageActivity.this,  o, EditImageActivity.this);
            setLoading(false);
        }
    }

    /**
     * Hands the current bitmap to MirrorImageDialog, with loading shown in between. This activity
     * also acts as the mirror listener.
     */
    public class MirrorImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return  photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap o) {
            MirrorImageDialog.show(EditImageActivity.this,  o, EditImageActivity.this, EditImageActivity.this);
            setLoading(false);
        }
    }

}
