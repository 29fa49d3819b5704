package com.obravia.photoeditor.collage.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.eraser.CutOutDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmaskpeople.MaskPeopleDialog;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawToolListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.draw.DrawViewListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.insta.InstaDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter;
import com.obravia.photoeditor.collage.editor.sticker.BitmapSticker;
import com.obravia.photoeditor.collage.hair.libchangehaircolor.DialogChangeHair;
import com.obravia.photoeditor.collage.listener.EditorListener;
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.ImageSaver;
import com.obravia.photoeditor.collage.util.ImageUtils;
import com.obravia.photoeditor.collage.view.BitmapCallback;
import com.obravia.photoeditor.collage.view.DrawingCacheUtils;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the listener passed to most editing dialogs, so their results come back through
 * the methods implemented here.
 */
public class EditImageActivity extends BaseActivity
        implements RewardAdManager.RewardAdListener,
        PhotoEditorListener,
        View.OnClickListener,
        CropDialogFragment.CropResultListener,
        DrawToolListener,
        DrawViewListener,
        InstaDialog.InstaListener, SplashDialog.SplashListener, BeautyDialog.BeautyListener,
        MosaicDialog.MosaicListener, EditToolsAdapter.OnToolClickListener,
        FilterColorListener, AdjustListener,
        SpiralDialog.ResultCallback,
        DripDialog.DripListener,
        ChangeSkyeNewDialog.SkyListener, MotionEffectDialog.SaveListener,
        DoubleExposureDialog.DoubleExposureListener, AddFrameImageActivity.FrameListener,
        Dalrezo_PhotoDialogSavePhoto.SavePhotoListener,
        PortraitDialog.PortraitListener, MirrorImageDialog.MirrorListener, EditorListener,
        FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener,
        SketchDialog.SketchListener,
        ArtAdapter.OnArtClickListener, Dalrezo_PhotoDialogDownload.DownloadListener, EditImageHelper.Callback {
    /**
     * changeHair uses this static reference as the Toast context.
     */
    public static EditImageActivity instance;

    public PhotoEditorView photoEditorView;

    public LinearLayout stickerLayout;

    public EditToolsAdapter adapter;
    public EditMode editMode = EditMode.NONE;
    public DoubleExposureDialog doubleExposureDialog;
    public ChangeSkyeNewDialog skyDialog;
    public GlRenderer bottomBarController;

    public StickerAdapter stickerAdapter2;
    public RecyclerView bottomListView;
    public SeekBar adjustBar;
    public SeekBar adjustSeekBar;
    public ColorAdapter colorAdapter;
    public ImageView stickerIcon;
    public ConstraintLayout constraintContainer;
    public int selectedIndex = 0;
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public final ArrayList<FilterItem> filterItems = new ArrayList<>();
    public final ArrayList<FilterItem> otherFilterItems = new ArrayList<>();
    public boolean hasUnsavedChanges = false;
    public boolean isDone = false;

    /**
     * This runs the portrait and cut-out flow. It checks the bitmap in the background, then opens
     * the mask dialog and, through processFinalAnalyze, the dialog for the current mode.
     */
    public class PortraitTask extends AsyncTask<Void, Void, Boolean> {

        public Bitmap bitmap;
        public EditMode editMode;
        public Bitmap previewBitmap;

        /**
         * previewBitmap may be null. doInBackground fills it only in background-changer mode.
         */
        public PortraitTask(Bitmap bitmap, EditMode editMode, Bitmap previewBitmap) {
            this.bitmap = bitmap;
            this.editMode = editMode;
            this.previewBitmap = previewBitmap;
        }


        @Override
        public Boolean doInBackground(Void... voids) {
            if (bitmap == null) {
                return false;
            }
            try {
                if (bitmap != null && editMode == EditMode.BACKGROUND_CHANGER) {
                    // A null preview is filled from the editor's current bitmap, and only in
                    // background-changer mode.
                    if (previewBitmap == null) previewBitmap = photoEditorView.getCurrentBitmap();
                    if (previewBitmap != null) {
                        Bitmap preview = null;
                        try {
                            // This makes a 150 by 150 thumbnail that the filter preview list is
                            // built from.
                            preview = ThumbnailUtils.extractThumbnail(previewBitmap, 150, 150);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (preview != null) {
                            List<Bitmap> colorPreviews = FilterUtils.createFilterThumbnails(preview);
                            // The list is replaced only when a thumbnail was made. If thumbnail
                            // creation fails, the earlier entries stay, and the background-color
                            // dialog later receives this list.
                            bitmapHistory.clear();
                            bitmapHistory.addAll(colorPreviews);
                        }
                    }
                }

                // The result reflects only whether the input bitmap is valid. A failed preview
                // step does not fail the task.
                return ImageUtils.isValid(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FirebaseAnalytics.getInstance(mActivity).logEvent("EditImageActivity_PORTRAIT_START", null);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            String str = "onPostExecute: "+aBoolean;
            FirebaseAnalytics.getInstance(mActivity).logEvent("EditImageActivity_PORTRAIT_DONE1_"+aBoolean, null);
            try {
                // On failure, sketch and art modes still continue with the preview bitmap and a
                // null second bitmap. Every other mode shows an error.
                if (!aBoolean||bitmap==null) {
                    FirebaseAnalytics.getInstance(mActivity).logEvent("EditImageActivity_PORTRAIT_DONE_false", null);
                    EditImageActivity.refreshEditor(EditImageActivity.this);
                    EditImageActivity.setHasUnsavedChanges(EditImageActivity.this, false);
                    if (editMode == EditMode.SKETCH) {
                        EditImageActivity.applySketchBitmap(EditImageActivity.this, previewBitmap, null);

                    } else if (editMode == EditMode.ART_IMAGE) {
                        EditImageActivity.applyDualBitmap(EditImageActivity.this, previewBitmap, null);
                    } else {
                        ImageUtils.showSegmentationError(EditImageActivity.this);
                    }
                } else {
                    FirebaseAnalytics.getInstance(mActivity).logEvent("EditImageActivity_PORTRAIT_DONE_true", null);
                    // The bitmap is stored and the editor refreshed before the mask dialog reads
                    // the cached bitmap.
                    EditImageActivity.setPendingBitmap(EditImageActivity.this, bitmap);
                    EditImageActivity.refreshEditor(EditImageActivity.this);
                    MaskPeopleDialog maskPeopleDialog = new MaskPeopleDialog(EditImageActivity.this,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), previewBitmap, 2);
                    maskPeopleDialog.setListener(new MaskPeopleDialog.OnMaskListener() {
                        @Override
                        public void onMaskResult(Bitmap bitmap) {
                            EditImageActivity.setPendingBitmap(EditImageActivity.this, bitmap);
                            // Both a mask result and a cancel continue to processFinalAnalyze.
                            // Only a result replaces the pending bitmap first.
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
            // The flag is cleared first. Only the step-2 sticker path and the dialogs' own save
            // callbacks set it back to true.
            EditImageActivity.setHasUnsavedChanges(EditImageActivity.this, false);
            FirebaseAnalytics.getInstance(mActivity).logEvent("EditImageActivity_processFinalAnalyze", null);
            // Step 2: place the cut-out result on the canvas as a sticker
            if (EditImageActivity.getCurrentStep(EditImageActivity.this) == 2
                    && EditImageActivity.getCachedBitmap(EditImageActivity.this) != null) {
                // The cached bitmap is cropped and added as a sticker. The color panel and drawing
                // are turned off and the slider panel is shown.
                Bitmap crop = ImageUtils.cropToContent(EditImageActivity.getCachedBitmap(EditImageActivity.this));
                EditImageActivity.getColorPanel(EditImageActivity.this).setVisibility(View.INVISIBLE);
                photoEditorView.setDrawingEnabled(false);
                slideDown(bottomListView);
                slideUp(EditImageActivity.getSliderPanel(EditImageActivity.this));
                photoEditorView.addSticker(new BitmapSticker(new BitmapDrawable(getResources(), crop)));
                slideDown(stickerLayout);
                stickerIcon.setVisibility(View.VISIBLE);
                EditImageActivity.setHasUnsavedChanges(EditImageActivity.this, true);
                return;
            }

            // mode values are EditMode ordinals
            int mode = editMode.ordinal();
            // Cases match EditMode ordinals, so adding or reordering EditMode constants silently
            // changes which dialog each mode opens. Modes not listed here, including both default
            // branches, do nothing.
            switch (mode) {
                case 4:
                    SpiralDialog.newInstance(EditImageActivity.this, previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), EditImageActivity.this);
                    return;
                case 40:
                    CutOutDialog cutOutDialog = new CutOutDialog(EditImageActivity.this, previewBitmap, 3,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    cutOutDialog.setListener(new CutOutDialog.OnCutOutListener() {

                        @Override
                        public void onCutOutResult(Bitmap bitmap) {

                            // The result is cropped before it is applied, then the mode and sky
                            // dialog reference are reset.
                            Bitmap cutOutBitmap = ImageUtils.cropToContent(bitmap);
                            EditImageActivity.applyBitmap(EditImageActivity.this, cutOutBitmap);
                            EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                            EditImageActivity.setSkyDialog(EditImageActivity.this, null);
                            EditImageActivity.setHasUnsavedChanges(EditImageActivity.this, true);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onPreview(Bitmap bitmap) {

                        }

                        @Override
                        public void onClose() {

                        }
                    });
                    FragmentUtils.showDialog(getSupportFragmentManager(), cutOutDialog, "cutOutDialog");
                    return;
                case 5:
                    DripDialog.showDialog(EditImageActivity.this,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), EditImageActivity.this);
                    return;
                case 6:
                    PortraitDialog.showDialog(EditImageActivity.this,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this), EditImageActivity.this);
                    return;
                case 47:
                    EditImageActivity.applyDualBitmap(EditImageActivity.this, previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    // Unlike the other cases this breaks rather than returns, which also ends the
                    // method because nothing follows the switch.
                    break;
                case 49:
                    EditImageActivity.applySketchBitmap(EditImageActivity.this, previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    return;
                case 55:
                    EditImageActivity.blendBitmaps(EditImageActivity.this, previewBitmap,
                            EditImageActivity.getCachedBitmap(EditImageActivity.this));
                    return;
                default:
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
                            // The dialog receives bitmapHistory, which holds the color previews
                            // built in doInBackground.
                            EditImageActivity.setBackgroundColorDialog(EditImageActivity.this,
                                    new ChangeBackgroundColor(previewBitmap, EditImageActivity.this, bitmapHistory,
                                            EditImageActivity.getCachedBitmap(EditImageActivity.this)));
                            EditImageActivity.getBackgroundColorDialog(EditImageActivity.this).setListener(
                                    new ChangeBackgroundColor.OnBackgroundChangeListener() {
                                @Override
                                public void onSave(Bitmap bitmap1) {
                                    // Saving marks the image changed, applies the bitmap, and
                                    // clears the mode and dialog reference. Closing only clears
                                    // the reference.
                                    EditImageActivity.setHasUnsavedChanges(EditImageActivity.this, true);
                                    EditImageActivity.applyBitmap(EditImageActivity.this, bitmap1);
                                    EditImageActivity.setEditMode(EditImageActivity.this, EditMode.NONE);
                                    EditImageActivity.setBackgroundColorDialog(EditImageActivity.this, null);
                                }

                                @Override
                                public void onClose() {
                                    EditImageActivity.setBackgroundColorDialog(EditImageActivity.this, null);
                                }
                            });
                            InterstitialAdManager.showDialogFragment(mActivity, getSupportFragmentManager(),
                                    EditImageActivity.getBackgroundColorDialog(EditImageActivity.this),
                                    ChangeBackgroundColor.TAG);
                            return;
                        default:
                            return;
                    }
            }
        }
    }

    public class SaveTask extends AsyncTask<Void, String, String> {
        public ImageSaver.SaveQuality saveQuality;

        public SaveTask(ImageSaver.SaveQuality saveQuality) {
            this.saveQuality = saveQuality;
        }

        @Override
        public String doInBackground(Void... aVoids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();

            // The bitmap is read from the editor on the background thread. A null file means the
            // save failed and leads to the error toast.
            File file = ImageSaver.saveBitmap(bitmap, saveQuality);
            if (file != null) {
                // The scan runs asynchronously with empty callbacks, and the path is returned
                // without waiting for it to finish. If scanFile throws, the result is null even
                // though the file was already written.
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
            FirebaseAnalytics.getInstance(mActivity).logEvent("EditImageActivity_Save_start", null);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String s) {
            String str = "onPostExecute: " + s;
            // Both flags are reset before the null check, so a failed save also ends the saving
            // state.
            EditImageActivity.setSaving(EditImageActivity.this, false);
            EditImageActivity.setSaveFinished(EditImageActivity.this, true);
            setLoading(false);

            if (s == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            } else {
                FirebaseAnalytics.getInstance(mActivity).logEvent("EditImageActivity_Save_Done" + saveQuality, null);
                Intent i = new Intent(EditImageActivity.this, SaveAndShareActivity.class);
                i.putExtra("path", s);
                // Only HIGH_QUALITY opens the share screen directly. Every other quality goes
                // through the interstitial ad manager.
                if (saveQuality == ImageSaver.SaveQuality.HIGH_QUALITY) {
                    startActivity(i);
                } else {
                    InterstitialAdManager.startActivityWithAd(EditImageActivity.this, i);

                }
            }

        }
    }

    public class DrawingCacheTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            // Turning the cache off and on again drops any stale cache, so getDrawingCache
            // rebuilds it from the current view contents.
            photoEditorView.setDrawingCacheEnabled(false);
            photoEditorView.setDrawingCacheEnabled(true);
            photoEditorView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            return DrawingCacheUtils.fromDrawingCache(photoEditorView.getDrawingCache());
        }

        @Override
        public void onPreExecute() {
            // The GL surface is hidden while capturing and made visible again in onPostExecute.
            photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
            // Stickers are cleared after the captured bitmap is applied because that bitmap
            // already contains them.
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            setLoading(false);
            adjustPreviewSize();
        }
    }

    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            // A one-element array lets the anonymous callback store a result, since captured
            // locals must be effectively final. The task then polls every 100 ms with no timeout,
            // so it finishes only once a non-null bitmap arrives.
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
            // The filtered bitmap is applied before the filter effect is reset.
            EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
            photoEditorView.setFilterEffect("");
            setLoading(false);
        }
    }

    public class GlCaptureTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            final Bitmap[] holder = new Bitmap[]{null};
            // retry the capture until a bitmap is delivered
            while (holder[0] == null) {
                // Any exception from captureBitmap is swallowed, and the outer loop asks for a new
                // capture until a bitmap is delivered.
                try {
                    bottomBarController.captureBitmap(new BitmapCallback() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            holder[0] = bitmap;
                        }
                    });
                    // This blocks this capture attempt until its callback delivers a non-null
                    // bitmap, checking every 100 ms.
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
            photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
            // Stickers are cleared for the same reason: the captured bitmap already holds them.
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            setLoading(false);
            adjustPreviewSize();
        }
    }

    public class DispersionTask extends AsyncTask<Void, Void, Bitmap> implements DispersionActivity.DispersionListener {

        @Override
        public Bitmap doInBackground(Void... voids) {
            // The current bitmap is fetched off the main thread. The dispersion dialog is built
            // only after it arrives.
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
            // The task itself receives the dispersion dialog's results.
            dispersionActivity.setListener(this);
            InterstitialAdManager.showDialogFragment(mActivity, getSupportFragmentManager(), dispersionActivity, "dispersionEdit");

        }

    }

    /**
     * Opens the hair color dialog once the segmentation mask has been computed.
     *
     * @param mask
     * @param bitmap
     */
    public final void changeHair(MLImageSegmentation mask, Bitmap bitmap) {
        // A null mask array shows an error. Every branch dismisses the progress dialog before
        // showing anything else.
        if (mask.getMasks() == null) {
            dismissProgressDialog();
            Toast.makeText(instance, " error get mask", Toast.LENGTH_SHORT).show();
        } else {
            // createBitmap reads width times height colors with a stride of one bitmap row, so the
            // array from replaceMaskPixels must hold at least that many entries. With newColor 0,
            // every pixel whose mask value is 15 becomes fully transparent.
            Bitmap SWbitmapOut = Bitmap.createBitmap(
                    replaceMaskPixels(bitmap, mask.getMasks(), 15, 0),
                    0, bitmap.getWidth(),
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);

            if (SWbitmapOut != null && ImageUtils.isValid(SWbitmapOut)) {
                // The hair dialog gets the original bitmap and the raw masks. SWbitmapOut only
                // serves as the validity check above and is not passed on.
                DialogChangeHair fragment = new DialogChangeHair(bitmap, mask.getMasks(), this);
                // Applying a hair result adds it to history, resets the mode and sky dialog, and
                // marks the image as changed.
                fragment.setListener(bitmapResult -> {
                    addToHistory(bitmapResult);
                    editMode = EditMode.NONE;
                    skyDialog = null;
                    hasUnsavedChanges = true;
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
        // Output length comes from the mask while pixels are read by the same index, so the mask
        // must not be longer than width times height of the bitmap or indexing throws. Each mask
        // byte maps to the pixel at the same position in row-major order.
        int k = 0;

        //both bitmap and mask image should be identical dimensions.
        int mArry[] = new int[mask.length];

        // get pixels
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels,
                0,
                bitmap.getWidth(),
                0, 0,
                bitmap.getWidth(),
                bitmap.getHeight());
        for (byte b : mask) {
            // The byte is widened to int before the comparison, so only mask bytes equal to 15 are
            // replaced.
            if (b == oldColor) {
                mArry[k] = newColor;
            } else {
                mArry[k] = pixels[k];
            }
            k++;
        }
        return mArry;
    }
}
