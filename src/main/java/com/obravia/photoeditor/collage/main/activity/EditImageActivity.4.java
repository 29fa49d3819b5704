package com.obravia.photoeditor.collage.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
import com.obravia.photoeditor.collage.listener.EditorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.adjust.AdjustListener;
import com.obravia.photoeditor.collage.editor.fotoprocess.beauty.BeautyDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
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
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.view.BitmapCallback;
import com.obravia.photoeditor.collage.view.PhotoEditor;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photoinmotion.EditMotionImageActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import java.util.ArrayList;

/**
 * Hosts the photo editor screen. It implements the listener of every tool dialog and ad manager so
 * that each tool can report its result back to this activity.
 */
public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener, PhotoEditorListener, View.OnClickListener, CropDialogFragment.CropResultListener, DrawToolListener, DrawViewListener, InstaDialog.InstaListener, SplashDialog.SplashListener, BeautyDialog.BeautyListener, MosaicDialog.MosaicListener, EditToolsAdapter.OnToolClickListener, FilterColorListener, AdjustListener, SpiralDialog.ResultCallback, DripDialog.DripListener, ChangeSkyeNewDialog.SkyListener, MotionEffectDialog.SaveListener, DoubleExposureDialog.DoubleExposureListener, AddFrameImageActivity.FrameListener, Dalrezo_PhotoDialogSavePhoto.SavePhotoListener, PortraitDialog.PortraitListener, MirrorImageDialog.MirrorListener, EditorListener, FilterDialogFragment.FilterSaveListener, MakeDialogCheckRemoveAds.RewardListener, ColorAdapter.ColorAdapterListener, PixelDialog.PixelListener, SketchDialog.SketchListener, ArtAdapter.OnArtItemListener, Dalrezo_PhotoDialogDownload.DownloadListener, EditCallbacks.Listener {
    public ConstraintLayout textPanel;
    public ConstraintLayout filterPanel;
    public LinearLayout stickerLayout;
    public LinearLayout tattooLayout;
    public LinearLayout lightRayLayout;
    public TextView filterLabel;
    public TextView contrastText;
    public TextView opacityTab;
    public PhotoEditor bottomBarController;
    public TextView hueLabel;
    public PhotoEditorView photoEditorView;
    public TextView contrastLabel;
    public TextView saturationLabel;
    public RecyclerView subToolsListView;
    public RecyclerView bottomListView;
    public StickerAdapter stickerAdapter;
    public ImageView previewImage;
    public ConstraintLayout bottomBar2;
    public StickerIcon selectedStickerIcon;
    public ImageView stickerIcon;
    public MotionEffectDialog motionEffectDialog;
    public ImageView addTattooButton;
    public ImageView addLightRayButton;
    public ImageView addTextButton;
    public DoubleExposureDialog doubleExposureDialog;
    public SeekBar rotateSeekBar;
    public SeekBar adjustBar;
    public ImageView advanceFilterImage;
    public SeekBar adjustSeekBar;
    public TextView textTitle;
    public ConstraintLayout constraintContainer;
    public ConstraintLayout adjustContainer;
    public ConstraintLayout effectPanel;
    public ConstraintLayout bottomMenuLayout;
    public ImageView compareFilterImage;
    public ImageView compareOverlayImage;
    public int selectedIndex = 0;
    /**
     * Starts at -1 while bitmapHistory2 is still empty, so the first stored bitmap takes index 0.
     */
    public int selectedIndex2 = -1; // position of the shown image in bitmapHistory2
    public EditMode editMode = EditMode.NONE;
    /**
     * Undo and redo step selectedIndex2 through this list without removing entries; they act only
     * once it holds at least two bitmaps.
     */
    public ArrayList<Bitmap> bitmapHistory2 = new ArrayList<>();
    public int addStickerMode = 1;
    public int currentFilterIndex = 1;
    /**
     * 1 means the opacity tab is selected and 2 the hue tab, as set in onClick.
     */
    public int adjustTabSelection = 1;
    /**
     * 1 means the opacity_sticker tab is selected and 2 the hue_sticker tab, as set in onClick.
     */
    public int effectIndex = 1;

    /**
     * Flattens the current filter into a bitmap off the UI thread, then applies it and shows it on
     * the UI thread.
     */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voidArr) {
            // A one-element array lets the anonymous callback hand the bitmap out, because a
            // captured local must be effectively final.
            final Bitmap[] bitmapArr = {null};
            photoEditorView.getFilteredBitmap(new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    bitmapArr[0] = bitmap;
                }
            });
            // wait until the filtered bitmap has been delivered
            while (bitmapArr[0] == null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return bitmapArr[0];
        }

        @Override
        public void onPreExecute() {
            // The loading state is shown on the UI thread before doInBackground starts and stays
            // until onPostExecute has applied the result.
            EditImageActivity.this.setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity.applyBitmap(EditImageActivity.this, bitmap);
            photoEditorView.setFilterEffect("");
            EditImageActivity.this.setLoading(false);
        }
    }

    /**
     * Grabs the current bitmap in the background and opens BeautyDialog with it once it is ready.
     */
    public class BeautyTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voidArr) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            BeautyDialog.show(EditImageActivity.this, bitmap, EditImageActivity.this);
            EditImageActivity.this.setLoading(false);
        }
    }

    /**
     * Scales the current bitmap for processing and hands it to EditMotionImageActivity through the
     * static MainApp.sharedBitmap field rather than through Intent extras.
     */
    public class MotionEffectTask extends AsyncTask<Void, String, Void> {
        @Override
        public Void doInBackground(Void... voidArr) {
            MainApp.sharedBitmap = scaleForProcessing(EditImageActivity.this, photoEditorView.getCurrentBitmap());
            return null;
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Void voidR) {
            // onPostExecute runs only after doInBackground has returned, so sharedBitmap is
            // already set when the activity is started.
            Intent intent = new Intent(EditImageActivity.this, EditMotionImageActivity.class);
            InterstitialAdManager.startActivityWithAdOverload(EditImageActivity.this.hostActivity, intent);
            EditImageActivity.this.setLoading(false);
        }
    }

    /**
     * Builds the frame dialog from the current bitmap, stores it on the activity, registers this
     * activity as its listener and only then shows it.
     */
    public class FrameImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voidArr) {
            return photoEditorView.getCurrentBitmap();
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.setLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            EditImageActivity editImageActivity = EditImageActivity.this;
            EditImageActivity.setFrameDialog(editImageActivity, new AddFrameImageActivity(bitmap, bitmap, editImageActivity, editImageActivity));
            EditImageActivity.getFrameDialog(EditImageActivity.this).setListener(EditImageActivity.this);
            FragmentUtils.showDialog(EditImageActivity.this.getSupportFragmentManager(), EditImageActivity.getFrameDialog(EditImageActivity.this), "FrameImageActivity");
            EditImageActivity.this.setLoading(false);
        }
    }

    /**
     * Close buttons leave through the else branches at the bottom of this method. Every other id
     * is routed to its tab, history or save handler.
     */
    @Override
    public void onClick(final View view) {

        int id = view.getId();
        // The close ids of the adjust, brush, filter, overlay and sticker panels fall through to
        // the outer else. imgCloseText is handled by the inner else, and both branches do the same
        // reset.
        if (id != R.id.imgCloseAdjust && id != R.id.imgCloseBrush && id != R.id.imgCloseFilter && id != R.id.imgCloseOverlay && id != R.id.imgCloseSticker
                && id != R.id.imgCloseStickerTatoo&&id!=R.id.imgCloseStickerLightRay) {
            if (id != R.id.imgCloseText) {

                // In each tab group, the tapped tab gets the underline and the selected color, and
                // the other tabs of the group are reset to the title color with no background.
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
                    // Needs at least two entries and a position above 0. For example, with 3
                    // entries at index 2, undo moves to 1 and then to 0, and any further undo does
                    // nothing.
                    if (bitmapHistory2.size() > 1 && selectedIndex2 > 0) {
                        selectedIndex2--;
                        photoEditorView.setImageSource(bitmapHistory2.get(selectedIndex2));
                        previewImage.setImageBitmap(bitmapHistory2.get(selectedIndex2));
                        updateUndoRedoTint();
                        adjustPreviewSize();
                    }
                } else if (id == R.id.img_redo_main) {
                    // The upper bound is size - 1, so with 3 entries redo stops at index 2.
                    if (bitmapHistory2.size() > 1 && selectedIndex2 < bitmapHistory2.size() - 1) {
                        selectedIndex2 ++;
                        photoEditorView.setImageSource(bitmapHistory2.get(selectedIndex2));
                        updateUndoRedoTint();
                        adjustPreviewSize();
                    }
                } else if (id == R.id.imgSaveStickerTatoo) {
                    // The handled sticker is cleared and stickers are locked before capturing. No
                    // capture task starts when no sticker was added, so the image is left as it
                    // was.
                    setToolsVisible(false);
                    photoEditorView.setHandlingSticker(null);
                    photoEditorView.setStickerLocked(true);
                    adjustBar.setVisibility(View.GONE);
                    addTattooButton.setVisibility(View.GONE);
                    if (!photoEditorView.getStickers().isEmpty()) {
                        new GlCaptureTask().execute(new Void[0]);
                    }
                    slideUp(tattooLayout);
                    slideDown(effectPanel);
                    slideUp(bottomListView);
                    revealBottomBar();
                    // Every save branch ends by resetting editMode to NONE, so the next tool click
                    // starts from a neutral state.
                    editMode = EditMode.NONE;
                } else if (id == R.id.imgSaveStickerLightRay) {
                    setToolsVisible(false);
                    photoEditorView.setHandlingSticker(null);
                    photoEditorView.setStickerLocked(true);
                    adjustSeekBar.setVisibility(View.GONE);
                    addLightRayButton.setVisibility(View.GONE);
                    if (!photoEditorView.getStickers().isEmpty()) {
                        new DrawingCacheTask().execute(new Void[0]);
                    }
                    slideUp(lightRayLayout);
                    slideDown(bottomMenuLayout);
                    slideUp(bottomListView);
                    revealBottomBar();
                    editMode = EditMode.NONE;
                } else if (id == R.id.imgSaveSticker) {
                    setToolsVisible(false);
                    // The sticker filter and add mode go back to 1, the same defaults used when a
                    // panel is closed.
                    currentFilterIndex = 1;
                    addStickerMode = 1;
                    photoEditorView.setHandlingSticker(null);
                    photoEditorView.setStickerLocked(true);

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
                    try {
                        setToolsVisible(false);
                        photoEditorView.setHandlingSticker(null);
                        photoEditorView.setStickerLocked(true);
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
                    // These undo and redo calls act on bottomBarController only. They do not move
                    // selectedIndex2 or touch bitmapHistory2.
                    bottomBarController.redo();
                } else if (id == R.id.undo) {
                    bottomBarController.undo();
                } else if (id == R.id.imgSaveAdjust || id == R.id.imgSaveBrush || id == R.id.imgSaveFilter || id == R.id.imgSaveOverlay) {

                        // The chosen save is applied only inside onAdClosed, so nothing changes
                        // until the interstitial callback fires. onAdShowed does nothing.
                        InterstitialAdManager.showSplashWithCallback(hostActivity, new InterstitialAdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                // id is an effectively final local, so the callback sees the id
                                // that was clicked.
                                if (id == R.id.imgSaveAdjust) {
                                    // ApplyFilterTask runs asynchronously. The panel is hidden
                                    // right away, while the flattened bitmap is applied later in
                                    // onPostExecute.
                                    new ApplyFilterTask().execute(new Void[0]);
                                    EditImageActivity.getAdjustCompareImage(EditImageActivity.this).setVisibility(View.GONE);
                                    slideDown(EditImageActivity.getAdjustLayout(EditImageActivity.this));
                                    slideUp(bottomListView);

                                    revealBottomBar();
                                    editMode = EditMode.NONE;

                                } else if (id == R.id.imgSaveBrush) {
                                    EditImageActivity.updateToolsVisibility(EditImageActivity.this, false);
                                    // Loading is turned on here and is not turned off in this
                                    // branch.
                                    setLoading(true);
                                    // restoreDefaultLayout is posted to the UI thread, so it runs
                                    // after this callback returns rather than before
                                    // revealBottomBar.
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
                // Closing a panel resets the sticker filter and add mode to 1, the same defaults
                // used after a sticker save.
                currentFilterIndex = 1;
                addStickerMode = 1;
                // An exception from hiding advanceFilterImage is ignored, so the reset and the
                // back navigation still run.
                try {
                    advanceFilterImage.setVisibility(View.GONE);

                } catch (Exception e) {
                }
                revealBottomBar();

                setToolsVisible(false);
                // The panel is dismissed through the normal back handling instead of being hidden
                // here.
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
            setToolsVisible(false);
            onBackPressed();
        }
    }
}
