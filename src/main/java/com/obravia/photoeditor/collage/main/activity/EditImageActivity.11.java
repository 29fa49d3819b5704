package com.obravia.photoeditor.collage.main.activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.ArtState;
import com.obravia.artnew.ShowImageDialog;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.eraser.CutOutDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.PortraitSeparateDialog;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.StickerConstants;
import com.obravia.photoeditor.collage.StickerConstants.StickerType;
import com.obravia.photoeditor.collage.StickerTypeAdapter;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.DegreeSeekBar;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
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
import com.obravia.photoeditor.collage.editor.sticker.BitmapSticker;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.obravia.tokuda.fragment.RemoveProjectNew;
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

/**
 * Hosts the single-photo editor. Each tool dialog reports back through one of the listener
 * interfaces implemented here. Tool dialogs that cut out the subject share cachedBitmap as the
 * foreground of the current photo.
 */
public class EditImageActivity extends BaseActivity implements
        RewardAdManager.RewardAdListener,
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
        ChangeSkyeNewDialog.SkyChangeListener,
        MotionEffectDialog.SaveListener,
        DoubleExposureDialog.DoubleExposureListener,
        AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener,
        PortraitDialog.PortraitListener,
        MirrorImageDialog.MirrorImageListener,
        StickerTypeAdapter.EditorListener,
        FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener,
        ColorAdapter.ColorAdapterListener,
        PixelDialog.PixelListener,
        SketchDialog.SketchListener,
        ArtAdapter.Listener,
        Dalrezo_PhotoDialogDownload.DownloadListener,
        EditActions.Callback {
    public LinearLayout stickerLayout;
    public LinearLayout tattooLayout;
    public StickerTypeAdapter stickerAdapter;
    public LinearLayout lightRayLayout;
    public StickerTypeAdapter tattooAdapter;
    public StickerTypeAdapter lightRayAdapter;
    public Bitmap cachedBitmap;
    public TextView tattooHint;
    public EditToolsAdapter editToolsAdapter;
    public TextView filterLabel;
    public TextView opacityTab;
    public TextView opacityLabel;
    public TextView hueLabel;
    public PhotoEditorView photoEditorView;
    public TextView saturationLabel;
    public TextView brightnessLabel;
    public StickerAdapter stickerAdapter2;
    public ViewPager lightRayPager;
    public ViewPager tattooPager;
    public ViewPager stickerPager;
    public RecyclerView bottomRecycler;
    public ImageView stickerIcon;
    public ImageView addTattooButton;
    public ImageView addLightRayButton;
    public PortraitSeparateDialog progressDialog;
    public DegreeSeekBar degreeSeekBar;
    public SeekBar adjustSeekBar;
    public ShowImageDialog showImageDialog;
    public int selectedIndex = 0;
    public final ArrayList<FilterItem> stickerItems = new ArrayList<>();
    public final ArrayList<FilterItem> tattooItems = new ArrayList<>();
    public final ArrayList<FilterItem> lightRayItems = new ArrayList<>();
    /**
     * adjustTabSelection, effectIndex and cropMode start at 1; addStickerBitmap only highlights a
     * tab while the matching value is still 1.
     */
    public int adjustTabSelection = 1;
    public int effectIndex = 1;
    public int cropMode = 1;

    /**
     * Builds both inputs for the mosaic tool off the main thread. Index 0 is the mosaic version
     * and index 1 is a blur with radius 8; onPostExecute reads them by that order.
     */
    public class MosaicTask extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            List<Bitmap> list = new ArrayList<>();
            list.add(FilterUtils.createMosaicBitmap(photoEditorView.getCurrentBitmap()));
            list.add(FilterUtils.blur(photoEditorView.getCurrentBitmap(), 8f));
            return list;
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }

        @Override
        public void onPostExecute(List<Bitmap> bitmap) {
            EditImageActivity.this.setLoading(false);
            MosaicDialog.show(EditImageActivity.this, bitmap.get(0), bitmap.get(1), EditImageActivity.this);
        }
    }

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
            // The dialog is shown before loading is turned off.
            MirrorImageDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this, EditImageActivity.this);
            EditImageActivity.this.setLoading(false);
        }

    }

    /**
     * The task itself is the dispersion listener, so the dialog's results come back through this
     * object.
     */
    public class DispersionTask extends AsyncTask<Void, Void, Bitmap> implements DispersionActivity.DispersionListener {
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
            DispersionActivity dispersionActivity = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            EditImageActivity.this.setLoading(false);
            dispersionActivity.setListener(this);
            InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), dispersionActivity, "dispersionEdit");
        }
    }

    public class RemoveProjectTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            RemoveProjectNew removeProjectNew = new RemoveProjectNew(bitmap, EditImageActivity.this);
            // A result from the remove tool replaces the photo and ends the current edit mode.
            removeProjectNew.setCallBack(bitmap1 -> {
                applyBitmap(EditImageActivity.this,bitmap1);
                setEditMode(EditImageActivity.this, EditMode.NONE);
            });
            FragmentUtils.showDialog(getSupportFragmentManager(),
                    removeProjectNew, "removeProjectNew");
            EditImageActivity.this.setLoading(false);
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }
    }

    /**
     * Only the blurred copy is made in the background. The dialog receives the unblurred current
     * photo and that blurred copy.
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

    @Override
    public void addStickerBitmap(Bitmap bitmap, StickerType type) {
        // The analytics event name carries the sticker type, so each type is counted separately.
        String title = "addSticker " + type.name();
        FirebaseAnalytics.getInstance(context).logEvent("EditImageActivity_addSticker:" + type.name(), null);
        switch (type) {
            case STICKER:
                photoEditorView.addSticker(new BitmapSticker(
                        new BitmapDrawable(getResources(), bitmap)));
                slideDown(stickerLayout);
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

                // The tattoo adapter is created only on the first tattoo added and reused after
                // that.
                if (tattooAdapter == null) {
                    tattooAdapter = new StickerTypeAdapter(tattooItems, this, this, StickerType.TATTOO);
                    tattooAdapter.setListener(this);
                    tattooPager.setAdapter(tattooAdapter);
                }
                addTattooButton.setVisibility(View.VISIBLE);
                tattooHint.setVisibility(View.GONE);
                opacityTab.setVisibility(View.VISIBLE);
                filterLabel.setVisibility(View.VISIBLE);
                break;
            case lIGHTRAY:
                // Light ray items from position 5 on are stretched to the exact size of the
                // current photo, ignoring their own aspect ratio and without filtering.
                if (stickerAdapter2.getSelectedPosition() >= 5) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, photoEditorView.getCurrentBitmap().getWidth(), photoEditorView.getCurrentBitmap().getHeight(), false);
                }
                slideDown(lightRayLayout);
                photoEditorView.addSticker(new BitmapSticker(new BitmapDrawable(getResources(), bitmap)));
                // Each light ray crop mode has its own starting strength: mode 2 uses 90, mode 3
                // uses 65, and modes 4 to 8 use 50. Any other value leaves the seek bar where it
                // was.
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
                addLightRayButton.setVisibility(View.VISIBLE);
                brightnessLabel.setVisibility(View.GONE);
                bottomRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void updateStickerItem(String name, int pos, StickerType type) {
        switch (type) {
            case STICKER:
                FilterItem stickerItem = findStickerItem(name, StickerConstants.stickerData);
                // When the name is found, the item at pos takes the downloaded data and becomes
                // unlocked. pos must then index into the list. An unknown name leaves the list
                // untouched.
                if (stickerItem != null) {
                    stickerItems.get(pos).setData(stickerItem.getData());
                    stickerItems.get(pos).setDownloaded(true);
                    stickerItems.get(pos).setLocked(false);
                }
                // Setting the adapter again rebinds every page with the new item state. ViewPager
                // returns to the first page when its adapter is set, so the pager is moved back to
                // pos right after.
                stickerPager.setAdapter(stickerAdapter);
                stickerPager.setCurrentItem(pos);
                break;
            case TATTOO:
                FilterItem stickerItem2 = findStickerItem(name, StickerConstants.tattooData);
                if (stickerItem2 != null) {
                    tattooItems.get(pos).setData(stickerItem2.getData());
                    tattooItems.get(pos).setDownloaded(true);
                    tattooItems.get(pos).setLocked(false);
                }
                tattooPager.setAdapter(tattooAdapter);
                tattooPager.setCurrentItem(pos);
                break;
            case lIGHTRAY:
                FilterItem stickerItem3 = findStickerItem(name, StickerConstants.lightRayData);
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
        if (originalBitmap == null) {
            return;
        }
        // Narrow images are scaled up to a width of 1080 px
        if (originalBitmap.getWidth() < 1080) {
            // Example: a 720 x 1280 photo gives a ratio of 1.5 and becomes 1080 x 1920. Wider
            // photos are left as they are.
            float ratio = 1080.0f / originalBitmap.getWidth();
            int height = (int) (originalBitmap.getHeight() * ratio);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, 1080, height, false);
            if (cachedBitmap != null) {
                // The cached foreground is scaled to the same size as the original, using the
                // original's derived height rather than its own, so the two stay aligned pixel for
                // pixel.
                cachedBitmap = Bitmap.createScaledBitmap(cachedBitmap, 1080, height, false);
            }
        }
        setLoading(false);
        ArtState.reset();
        // Keep setBitmap after reset so the reset cannot undo it.
        ArtState.setBitmap(originalBitmap);
        showImageDialog = new ShowImageDialog(this, this, cachedBitmap);
        showImageDialog.setListener(new ShowImageDialog.ResultListener() {
            @Override
            public void onEdit(Bitmap editBitmap) {
                applyBlendWithAlpha(EditImageActivity.this, editBitmap, getCachedBitmap(EditImageActivity.this), 2);
            }

            @Override
            public void onSave(Bitmap resultBitmap) {
                applyBitmap(EditImageActivity.this,resultBitmap);
                setEditMode(EditImageActivity.this, EditMode.NONE);
                setSkyDialog(EditImageActivity.this, null);
                setHasUnsavedChanges(EditImageActivity.this, true);
                // Both save and close drop the reference, so a later call builds a fresh dialog.
                showImageDialog = null;
            }

            @Override
            public void onClose() {
                showImageDialog = null;
            }

            @Override
            public void onPickImage(int tab) {
                ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
                // Only one still image can be picked, with no camera and no GIFs; the current tab
                // is passed along with the request.
                builder.setPhotoCount(1);
                builder.setShowCamera(false);
                builder.setShowGif(false);
                builder.start(EditImageActivity.this, 233, tab);
            }
        });
        InterstitialAdManager.showDialogFragment(context, getSupportFragmentManager(), showImageDialog, "ShowImageActivity");
    }

    public final void segmentAndApply(Bitmap inputBitmap, EditMode mode) {
        // The progress dialog stays up until one of the analysis listeners dismisses it.
        progressDialog.show();
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .create();
        runSegmentation(inputBitmap, setting, mode);
    }

    public final void runSegmentation(Bitmap inputBitmap,
                                 MLImageSegmentationSetting setting, final EditMode mode) {
        final MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // Nothing is analysed for a null bitmap; the success and failure listeners exist only when
        // there is a frame.
        if (inputBitmap != null) {
            MLFrame frame = new MLFrame.Creator().setBitmap(inputBitmap).create();
            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
            task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                @Override
                public void onSuccess(MLImageSegmentation result) {
                    // The analyzer is used once per call, so it is stopped first on success as on
                    // failure. A failing stop is only logged so the result is still handled.
                    if (analyzer != null) {
                        try {
                            analyzer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Every return in this block still passes through the finally clause, so the
                    // progress dialog is dismissed on all success paths, including a null result,
                    // which does nothing else.
                    try {
                        if (result != null) {
                            Bitmap foreGround = result.getForeground();
                            if (foreGround != null) {
                                // SKY keeps the foreground as cachedBitmap and continues with sky
                                // segmentation on the full current photo. Other modes hand the
                                // foreground and the original input to PortraitTask.
                                if (mode == EditMode.SKY) {
                                    EditImageActivity.this.dismissProgressDialog();
                                    cachedBitmap = foreGround;
                                    segmentSky(photoEditorView.getCurrentBitmap());
                                } else {
                                    (new PortraitTask(foreGround, mode, inputBitmap)).execute();
                                }
                                return;
                            }

                            // Reached only when the foreground is null, so for SKY this clears
                            // cachedBitmap before sky segmentation runs on the current photo.
                            if (mode == EditMode.SKY) {
                                cachedBitmap = foreGround;
                                segmentSky(photoEditorView.getCurrentBitmap());
                            } else {
                                ImageUtils.showSegmentationError(EditImageActivity.this);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        EditImageActivity.this.dismissProgressDialog();

                        if (mode == EditMode.SKY) {
                            segmentSky(photoEditorView.getCurrentBitmap());
                        } else {
                            ImageUtils.showSegmentationError(EditImageActivity.this);
                        }
                    } finally {
                        dismissProgressDialog();
                    }
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // A failed analysis does not stop the sky tool: SKY still segments the sky of
                    // the current photo, and other modes show the failure message.
                    EditImageActivity.this.dismissProgressDialog();

                    if (mode == EditMode.SKY) {
                        segmentSky(EditImageActivity.this.photoEditorView.getCurrentBitmap());
                    } else {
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
        }
    }

    public final void applyEffect(final EditMode mode, Bitmap bitmap) {
        // Segmentation runs again when there is no cached foreground, when addStickerMode is 2, or
        // when the photo has changed since the last cut. Only an unchanged photo with a cached
        // foreground goes straight to the tool dialog below.
        if (cachedBitmap != null && addStickerMode != 2) {
            if (hasChanges) {
                segmentAndApply(bitmap, mode);
            } else {
                // Cases are EditMode ordinals
                switch (mode.ordinal()) {
                    // The case numbers are positions in the EditMode declaration, not named
                    // constants. Inserting, removing or reordering EditMode values silently sends
                    // a mode to a different dialog or to the empty default, so this switch must be
                    // updated together with that enum.
                    case 4:
                        // The spiral tool gets the full photo and the cached foreground; drip and
                        // portrait only get the foreground.
                        SpiralDialog.newInstance(this, bitmap, this.cachedBitmap, this);
                        break;
                    case 40: {
                        CutOutDialog dialog = new CutOutDialog(this, bitmap, 3, cachedBitmap);
                        dialog.setListener(new CutOutDialog.OnCutOutListener() {
                            @Override
                            public void onDone(Bitmap resultBitmap) {
                                // The cut-out result is cropped to its visible content before it
                                // replaces the photo.
                                resultBitmap = ImageUtils.cropToContent(resultBitmap);
                                applyBitmap(EditImageActivity.this,resultBitmap);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                setSkyDialog(EditImageActivity.this, null);
                                setHasUnsavedChanges(EditImageActivity.this, true);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onPreview(Bitmap previewBitmap) {

                            }

                            @Override
                            public void onBack() {

                            }
                        });
                        FragmentUtils.showDialog(getSupportFragmentManager(), dialog, "CutOutDialog");
                        break;
                    }
                    case 5:
                        DripDialog.show(this, cachedBitmap, this);
                        break;
                    case 6:
                        PortraitDialog.show(this, cachedBitmap, this);
                        break;
                    case 47:
                        openShowImageDialog(bitmap, cachedBitmap);
                        break;
                    case 49:
                        showForegroundDialog(bitmap, this.cachedBitmap);
                        break;
                    case 55:
                        showForegroundEffect(bitmap, cachedBitmap);
                        break;
                    case 33:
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
                        // The shared preview list is cleared and refilled for every opening. If
                        // the 150 x 150 center crop cannot be made, the list stays empty and the
                        // dialog still opens.
                        bitmapHistory.clear();
                        Bitmap bitmapExtractedThumb = null;
                        try {
                            bitmapExtractedThumb = ThumbnailUtils.extractThumbnail(bitmap, 150, 150);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (bitmapExtractedThumb != null) {
                            // Previews are built from the small thumbnail rather than the full
                            // photo.
                            List<Bitmap> thumb = FilterUtils.createFilterThumbnails(bitmapExtractedThumb);
                            bitmapHistory.addAll(thumb);
                        }
                        backgroundColorDialog = new ChangeBackgroundColor(bitmap, this, bitmapHistory, cachedBitmap);
                        backgroundColorDialog.setListener(new ChangeBackgroundColor.OnBackgroundChangeListener() {
                            @Override
                            public void onSave(Bitmap bitmap) {
                                // Marks the photo as changed before it is replaced, then clears
                                // the dialog reference; closing only clears the reference.
                                setHasUnsavedChanges(EditImageActivity.this, true);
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
                    default:
                        break;
                }
            }
        } else {
            segmentAndApply(bitmap, mode);
        }
    }

    public final void showSketchDialog(Bitmap originalBitmap, Bitmap cachedBitmap, int tab) {
        SketchDialog.show(this, originalBitmap, this, cachedBitmap, tab);
        // Loading is turned off only after the sketch dialog has been asked to show.
        setLoading(false);
    }
}
