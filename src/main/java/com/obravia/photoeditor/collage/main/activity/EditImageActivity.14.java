package com.obravia.photoeditor.collage.main.activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterAdapter;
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
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import com.xinlan.imageeditlibrary.SmootherDialog;
import java.util.ArrayList;
import java.util.List;

public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener, PhotoEditorListener, View.OnClickListener,
        CropDialogFragment.CropResultListener, DrawToolListener, DrawViewListener,
        InstaDialog.InstaListener, SplashDialog.SplashListener, BeautyDialog.BeautyListener, MosaicDialog.MosaicListener, EditToolsAdapter.OnToolClickListener,
        FilterColorListener, AdjustListener, SpiralDialog.ResultCallback, DripDialog.DripListener, ChangeSkyeNewDialog.SkyListener,
        MotionEffectDialog.SaveListener, DoubleExposureDialog.DoubleExposureListener, AddFrameImageActivity.FrameListener, Dalrezo_PhotoDialogSavePhoto.SavePhotoListener,
        PortraitDialog.PortraitListener, MirrorImageDialog.MirrorListener, com.obravia.photoeditor.collage.EditorCallbacks.EditorListener, com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment.FilterSaveListener, MakeDialogCheckRemoveAds.RewardListener,
        ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener, SketchDialog.SketchListener, com.obravia.artnew.adapter.ArtAdapter.OnArtClickListener, Dalrezo_PhotoDialogDownload.DownloadListener, EditActionHandler.Listener{

    public PhotoEditorView photoEditorView;
    public com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter.StickerAdapter stickerAdapter2;
    public ChangeBackgroundColor backgroundColorDialog;
    public int selectedIndex = 0;

    // Builds the filter preview thumbnails in the background and then shows the filter panel.
    public class ThumbnailTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {

            Bitmap bitmap = null;
            try {
                // Asks for a thumbnail at the current bitmap's own width and height, so the filter
                // previews are not downscaled here. If reading the current bitmap throws, the
                // exception is caught and bitmap stays null.
                bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), photoEditorView.getCurrentBitmap().getWidth(), photoEditorView.getCurrentBitmap().getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                List<Bitmap> bitmapList = FilterUtils.createFilterThumbnails(bitmap);
                // The list is cleared and refilled only when a thumbnail was made, so it never
                // mixes previews of two images. A failed extraction leaves the earlier contents
                // untouched.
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
                // The panel opens only when there is at least one preview. The loading indicator
                // is cleared whether or not it opens.
                if (bitmapHistory != null && bitmapHistory.size() > 0) {
                    filterList.setAdapter(new FilterAdapter(bitmapHistory, EditImageActivity.this, getApplicationContext(), FilterUtils.getFilters(), FilterAdapter.FILTER_MODE));
                    slideDown(bottomListView);
                    slideUp(filterPanel);
                    filterPanel.setVisibility(View.VISIBLE);
                    compareFilterImage.setVisibility(View.VISIBLE);
                    // Each time the panel opens, the slider restarts at 100 instead of keeping the
                    // last filter's value.
                    seekBar.setProgress(100);
                }
                setLoading(false);
            } catch (Exception e) {

            }

        }
    }

    // Prepares the blurred background bitmap and opens the insta dialog.
    public class EffectTask extends AsyncTask<Void, Bitmap, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            // The insta dialog receives both the unblurred current bitmap and this copy blurred
            // with radius 5.0f.
            return FilterUtils.blur(photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Loading is turned off before the dialog is shown, so the indicator does not stay
            // over it.
            setLoading(false);
            InstaDialog.show(EditImageActivity.this, EditImageActivity.this, photoEditorView.getCurrentBitmap(), bitmap);
        }
    }

    /**
     * Shows the smoother dialog for the current bitmap. The given listener is passed to the
     * dialog, and a result replaces the edited image.
     */
    public class SmootherTask extends AsyncTask<Void, Void, Bitmap> {
        public SmootherDialog.SmootherListener listener;

        public SmootherTask(SmootherDialog.SmootherListener listener) {
            this.listener = listener;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // No processing happens here; the task only wraps the dialog with the loading
            // indicator.
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            SmootherDialog instaDialog = new SmootherDialog(bitmap, listener);
            instaDialog.setResultListener(new SmootherDialog.ResultListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    // A result is applied, then the edit mode returns to NONE and the sky dialog
                    // reference is cleared. A cancel changes nothing.
                    applyBitmap(bitmap);
                    setEditMode(EditMode.NONE);
                    setSkyeDialog(null);
                }

                @Override
                public void onCancel() {

                }
            });
            setLoading(false);
            // The interstitial manager receives the ad, the dialog and its tag, and takes care of
            // showing the dialog.
            InterstitialAdManager.showDialogFragment(interstitialAd, getSupportFragmentManager(), instaDialog, SmootherDialog.TAG);
        }
    }

    /**
     * Opens the dispersion editor on the current bitmap. The task is also the listener that
     * receives the editor's result.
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
            DispersionActivity instaDialog = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            setLoading(false);
            // The task itself is registered as the listener, so the dispersion result comes back
            // through this object.
            instaDialog.setListener(this);
            InterstitialAdManager.showDialogFragment(interstitialAd, getSupportFragmentManager(), instaDialog, "dispersionEdit");
        }

    }

    public TextView titleText;
    public SeekBar seekBar;

    /**
     * Holds the filter preview thumbnails. ThumbnailTask writes it on a background thread and
     * reads it after the task finishes.
     */
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public RecyclerView bottomListView, filterList;
    public int cropMode = 1;
    public ImageView compareFilterImage;
    public ConstraintLayout filterPanel;
    public ViewPager lightRayPager;

}
