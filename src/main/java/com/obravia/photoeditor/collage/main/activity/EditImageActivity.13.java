package com.obravia.photoeditor.collage.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.obravia.artnew.adapter.ArtStyleAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.eraser.CutOutDialog;
import com.obravia.photoeditor.collage.glitchimage.DialogGlitchImage;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libenhancer.EnhancePhotoDialog;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.EditorController;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterAdapter;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.addtext.TextEditorDialogFragment;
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
import com.obravia.photoeditor.collage.model.FilterItem;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photoinmotion.EditMotionImageActivity;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.obravia.tokuda.fragment.RemoveProjectNew;
import java.util.ArrayList;
import java.util.List;

// The background tasks below load the current image off the UI thread, then open
// the matching dialog or screen on the UI thread.
public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener, PhotoEditorListener, View.OnClickListener, CropDialogFragment.CropResultListener, DrawToolListener, DrawViewListener, InstaDialog.InstaListener, SplashDialog.SplashListener, BeautyDialog.BeautyListener, MosaicDialog.MosaicListener, EditToolsAdapter.OnToolClickListener, FilterColorListener, AdjustListener, SpiralDialog.ResultCallback, DripDialog.DripListener, ChangeSkyeNewDialog.SkyChangeListener, MotionEffectDialog.SaveListener, DoubleExposureDialog.DoubleExposureListener, AddFrameImageActivity.FrameListener, Dalrezo_PhotoDialogSavePhoto.SavePhotoListener, PortraitDialog.PortraitListener, MirrorImageDialog.MirrorListener, EditorController.EditorListener, FilterDialogFragment.FilterSaveListener, MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener, SketchDialog.SketchListener, ArtStyleAdapter.OnArtClickListener, Dalrezo_PhotoDialogDownload.DownloadListener, EditorCallbacks.Listener {

    public LinearLayout stickerLayout;
    public EditorController editorController;
    public RecyclerView toolsListView;
    public GlRenderer glRenderer;
    public PhotoEditorView photoEditorView;
    public RecyclerView filterListView;
    public RecyclerView bottomListView;
    public StickerAdapter stickerAdapter;
    public ViewPager primaryViewPager;
    public SeekBar strengthSeekBar;
    public ViewPager secondaryViewPager;
    public ConstraintLayout bottomBar2;
    public Sticker currentSticker;
    public RecyclerView secondaryListView;
    public ImageView stickerIcon;
    public DialogPhotoToAICartoon cartoonDialog;
    public ConstraintLayout mainLayout;
    public SeekBar secondarySeekBar;
    public ConstraintLayout toolPanel;
    public ConstraintLayout optionPanel;
    public TextEditorDialogFragment.TextEditor textEditor;
    public ImageView compareOverlayImage;
    public int selectedIndex = 0;
    public EditMode editMode = EditMode.NONE;
    public List<Bitmap> bitmapList = new ArrayList<>();
    public final ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * Filter previews filled by ThumbnailFilterTask and handed to FilterAdapter.
     */
    public List<Bitmap> bitmapCache = new ArrayList<>();
    public int addStickerMode = 1;
    public int selectionMode = 1;

    /**
     * Opens the cut-out dialog on the current image. cutOutMode is passed to CutOutDialog
     * unchanged.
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
            // The dialog is stored before the listener is set and before it is shown, because the
            // callbacks and the show call reach it through getCutOutDialog.
            setCutOutDialog(EditImageActivity.this, new CutOutDialog(EditImageActivity.this, bitmap, cutOutMode, getCachedBitmap(EditImageActivity.this)));
            getCutOutDialog(EditImageActivity.this).setListener(new CutOutDialog.CutOutListener() {
                @Override
                public void onDismiss() {
                    // Clearing the stored dialog on dismiss stops a closed dialog from being found
                    // by later lookups.
                    setCutOutDialog(EditImageActivity.this, null);
                    setCutOutProcessing(EditImageActivity.this, false);
                }

                @Override
                public void onAddSticker(Bitmap bitmap) {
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
                    setHasUnsavedChanges(EditImageActivity.this, true);
                }

                @Override
                public void onApply(Bitmap bitmap) {
                    setCutOutProcessing(EditImageActivity.this, false);
                    Bitmap processedBitmap = ImageUtils.cropToContent(bitmap);
                    applyBitmap(EditImageActivity.this, processedBitmap);
                    setEditMode(EditImageActivity.this, EditMode.NONE);
                    setHasUnsavedChanges(EditImageActivity.this, true);
                }

                @Override
                public void onPickImage() {
                    ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
                    // Asks for exactly one gallery image, with camera and preview off. The mode
                    // ordinal goes with the request so the result can be sent back to the cut-out
                    // flow.
                    builder.setMaxCount(1);
                    builder.setCameraEnabled(false);
                    builder.setPreviewEnabled(false);
                    // 233 is the request code for picking a cut-out image
                    builder.start(EditImageActivity.this, 233, EditMode.PICK_IMAGE_CUTOUT.ordinal());
                }
            });
            InterstitialAdManager.showDialogWithAd(hostActivity, getSupportFragmentManager(), getCutOutDialog(EditImageActivity.this), CutOutDialog.TAG);
            // Loading is cleared only after the dialog, which may be preceded by an ad, has been
            // requested.
            setLoading(false);
        }
    }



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
                FragmentUtils.showDialog(getSupportFragmentManager(), enhancePhotoDialog, "enhancePhotoDialog");
                setLoading(false);
            }
        }
    }



    public class MirrorImageTask extends AsyncTask<Void, Void, Bitmap> {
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
            MirrorImageDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this, EditImageActivity.this);
            setLoading(false);
        }
    }

    public class PixelEffectTask extends AsyncTask<Void, Void, Bitmap> {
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
            PixelDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this, EditImageActivity.this);
            setLoading(false);
        }
    }

    public class MosaicTask extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            List<Bitmap> list = new ArrayList<>();
            // getCurrentBitmap is called once for each version, so both versions are built from
            // the same current image.
            Bitmap outputBitmap = FilterUtils.createMosaicBitmap(photoEditorView.getCurrentBitmap());
            Bitmap outputLargeBitmap = FilterUtils.blur(photoEditorView.getCurrentBitmap(), 8f);
            // The list order is fixed. Index 0 is the prepared image and index 1 is the copy
            // blurred with radius 8f. onPostExecute reads them by position, so swapping the adds
            // swaps the dialog's inputs.
            list.add(outputBitmap);
            list.add(outputLargeBitmap);
            return list;
        }

        @Override
        public void onPostExecute(List<Bitmap> bitmaps) {
            // Loading is cleared before the dialog is shown here. The other tasks clear it after.
            setLoading(false);
            MosaicDialog.show(EditImageActivity.this, bitmaps.get(0), bitmaps.get(1), EditImageActivity.this);
        }
    }

    public class BeautyTask extends AsyncTask<Void, Void, Bitmap> {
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
            BeautyDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this);
            setLoading(false);
        }
    }

    public class MotionEffectTask extends AsyncTask<Void, String, Void> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Void doInBackground(Void... params) {
            // The image reaches EditMotionImageActivity through the static MainApp.sharedBitmap,
            // not through the Intent. It is scaled with scaleForProcessing and must be stored
            // here. AsyncTask finishes doInBackground before onPostExecute starts the activity, so
            // the field is always set when the launch happens.
            MainApp.sharedBitmap = scaleForProcessing(EditImageActivity.this, EditImageActivity.this.photoEditorView.getCurrentBitmap());

            return null;
        }


        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void aVoid) {
            Intent intent = new Intent(EditImageActivity.this, EditMotionImageActivity.class);
            InterstitialAdManager.startActivityWithAd(hostActivity, intent);
            setLoading(false);
        }
    }

    public class ThumbnailFilterTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                // extractThumbnail scales and center-crops to 150x150. Each preview filter then
                // works on 22,500 pixels instead of the full image.
                bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 150, 150);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If no thumbnail was made, bitmapCache keeps its earlier previews. The adapter below
            // then shows the old strip, or an empty one on the first run.
            if (bitmap != null) {
                List<Bitmap> previewList = FilterUtils.createFilterThumbnails(bitmap);
                // The cache is cleared and refilled in doInBackground. The adapter only receives
                // it afterwards, in onPostExecute.
                bitmapCache.clear();
                bitmapCache.addAll(previewList);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            filterListView.setAdapter(new FilterAdapter(bitmapCache, EditImageActivity.this, getApplicationContext(), FilterUtils.getFilters(), FilterAdapter.initialSelection));
            slideDown(bottomListView);
            slideUp(bottomBar2);
            compareOverlayImage.setVisibility(View.VISIBLE);
            // Strength restarts at 100 each time the filter strip is opened.
            strengthSeekBar.setProgress(100);
            setLoading(false);
        }
    }

    /**
     * skyBitmap is the chosen sky image. It goes to the dialog together with the current image and
     * the cached bitmap.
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
            // Any exception while building or showing the sky dialog is printed and swallowed, and
            // no dialog appears.
            try {
                setSkyDialog(EditImageActivity.this, new ChangeSkyeNewDialog(EditImageActivity.this, bitmap, EditImageActivity.this, skyBitmap, getCachedBitmap(EditImageActivity.this)));
                getSkyDialog(EditImageActivity.this).setListener(EditImageActivity.this);
                InterstitialAdManager.showDialogWithAd(hostActivity, getSupportFragmentManager(), getSkyDialog(EditImageActivity.this), "ChangeSkyeDialog");
                // The image is marked as changed as soon as the dialog opens, before any sky
                // result comes back.
                setHasUnsavedChanges(EditImageActivity.this, true);
                setLoading(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The task acts as its own DispersionActivity listener and registers itself before the dialog
     * is shown.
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
            DispersionActivity dispersionActivity = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            setLoading(false);
            dispersionActivity.setListener(this);
            InterstitialAdManager.showDialogWithAd(hostActivity, getSupportFragmentManager(), dispersionActivity, "dispersionEdit");
        }
    }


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
            // The cartoon dialog receives the current image path as well as the loaded bitmap.
            setCartoonDialog(EditImageActivity.this, new DialogPhotoToAICartoon(getCurrentImagePath(EditImageActivity.this), bitmap, hostActivity));
            getCartoonDialog(EditImageActivity.this).setListener(new DialogPhotoToAICartoon.CartoonListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    // The result is processed before it replaces the current image.
                    Bitmap processedBitmap = ImageUtils.cropToContent(bitmap);
                    applyBitmap(EditImageActivity.this, processedBitmap);
                    setHasUnsavedChanges(EditImageActivity.this, true);
                }
            });
            getCartoonDialog(EditImageActivity.this).show(getSupportFragmentManager(), "CARTOON_AI");
            setLoading(false);
        }
    }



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

            // The current image is passed as both bitmap arguments.
            setFrameDialog(EditImageActivity.this, new AddFrameImageActivity(bitmap, bitmap, EditImageActivity.this, EditImageActivity.this));
            {
                {
                    {
                        getFrameDialog(EditImageActivity.this).setListener(EditImageActivity.this);
                        FragmentUtils.showDialog(getSupportFragmentManager(), getFrameDialog(EditImageActivity.this), "FrameImageActivity");
                        setLoading(false);
                    }
                }
            }
        }
    }

    /**
     * onPreExecute is declared last but still runs first, on the UI thread.
     */
    public class RemoveProjectTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }


        @Override
        public void onPostExecute(Bitmap bitmap) {
            RemoveProjectNew rpn = new RemoveProjectNew(bitmap, EditImageActivity.this);
            // The returned bitmap is applied as is, without the ImageUtils.cropToContent step used for
            // cut-out and cartoon results.
            rpn.setCallBack(bitmap1 -> {
                applyBitmap(EditImageActivity.this, bitmap1);
                setEditMode(EditImageActivity.this, EditMode.NONE);
            });
            FragmentUtils.showDialog(getSupportFragmentManager(), rpn, "removeProjectNew");
            setLoading(false);
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }
    }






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
                    // The effect result replaces the whole image, and the editor leaves any tool
                    // mode.
                    applyBitmap(EditImageActivity.this, bitmap);
                    setEditMode(EditImageActivity.this, EditMode.NONE);
                }
            });
            FragmentUtils.showDialog(getSupportFragmentManager(), pictureEffectActivity, "glitchImage");
            setLoading(false);

        }
    }

    /**
     * Prepares the splash inputs: the current image plus a grayscale copy or a copy blurred with
     * radius 3f, chosen by grayscale.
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
            // Index 0 is the current bitmap object itself, not a copy, and index 1 is derived from
            // it.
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
            // The derived image goes in the third argument for grayscale and in the second
            // otherwise. The unused slot is null, and the last argument repeats the flag.
            if (grayscale) {
                SplashDialog.show(EditImageActivity.this, resultList.get(0), null, resultList.get(1), EditImageActivity.this, true);
            } else {
                SplashDialog.show(EditImageActivity.this, resultList.get(0), resultList.get(1), null, EditImageActivity.this, false);
            }
            setLoading(false);
        }
    }


}
