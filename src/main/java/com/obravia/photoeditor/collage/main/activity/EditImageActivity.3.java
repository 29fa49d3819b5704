package com.obravia.photoeditor.collage.main.activity;
import android.graphics.Bitmap;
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

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.drip.activity.DripDialog;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogDownload;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.motionmodule.activity.MotionEffectDialog;
import com.obravia.photoeditor.collage.EditorAdapter;
import com.obravia.photoeditor.collage.cutimage.activity.SpiralDialog;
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
import com.obravia.photoeditor.collage.main.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.skye.activity.ChangeSkyeNewDialog;
import com.obravia.photoeditor.collage.util.DisplayUtils;
import com.obravia.photoeditor.collage.util.PremiumUtils;
import com.obravia.photoeditor.collage.view.GlRenderer;
import com.obravia.photoeditor.collage.view.PhotoEditorListener;
import com.obravia.photoeditor.collage.view.PhotoEditorView;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.obravia.sketchpencil.cartoon.sketch.common.view.SketchDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity is the single listener for every editing dialog and adapter it opens, so each tool
 * reports its result back through one of these callbacks.
 */
public class EditImageActivity extends BaseActivity implements RewardAdManager.RewardAdListener, PhotoEditorListener,
        View.OnClickListener, CropDialogFragment.CropResultListener,
        DrawToolListener, DrawViewListener,
        InstaDialog.InstaListener, SplashDialog.SplashListener,
        BeautyDialog.BeautyListener, MosaicDialog.MosaicListener,
        EditToolsAdapter.OnToolClickListener, FilterColorListener,
        AdjustListener, SpiralDialog.ResultCallback,
        DripDialog.DripListener, ChangeSkyeNewDialog.SkyListener,
        MotionEffectDialog.SaveListener, DoubleExposureDialog.DoubleExposureListener,
        AddFrameImageActivity.FrameListener, Dalrezo_PhotoDialogSavePhoto.SavePhotoListener, PortraitDialog.PortraitListener,
        MirrorImageDialog.MirrorListener, EditorAdapter.EditorListener,
        FilterDialogFragment.FilterSaveListener,
        MakeDialogCheckRemoveAds.RewardListener,
        ColorAdapter.ColorAdapterListener,
        PixelDialog.PixelListener,
        SketchDialog.SketchListener, ArtAdapter.ItemListener,
        Dalrezo_PhotoDialogDownload.DownloadListener, EditorCallbacks.Listener {

    public SeekBar alphaSeekBar;
    public SeekBar seekBar;
    public ImageView compareAdjustImage;
    public ConstraintLayout filterPanel;
    public RelativeLayout bottomBar;
    public com.hold1.keyboardheightprovider.c keyboardHeightProvider;
    public LinearLayout filterColorLayout;
    public RelativeLayout overlayLayout;
    public LinearLayout tattooLayout;
    public EditorAdapter stickerAdapter;
    public LinearLayout lightRayLayout;
    public EditorAdapter tattooAdapter;
    public GlRenderer bottomBarController;
    public PhotoEditorView photoEditorView;
    public RecyclerView filterList;
    public RecyclerView filterListView;
    public RecyclerView bottomListView;
    public StickerAdapter stickerAdapter2;
    public ConstraintLayout overlayPanel;
    public ChangeSkyeNewDialog skyDialog;
    public ImageView stickerIcon;
    public MotionEffectDialog motionEffectDialog;
    public ImageView addTattooButton;
    public ImageView addLightRayButton;
    public DoubleExposureDialog doubleExposureDialog;
    public TextView titleText;
    public ConstraintLayout bottomPanel2;
    public SeekBar brushSizeBar;
    public ImageView compareMainImage;
    public ImageView compareFilterImage;
    public ImageView compareOverlayImage;
    public ImageView hideBeautyButton;
    public int selectedIndex = 0;
    /**
     * Starts at -1, while selectedIndex starts at 0.
     */
    public int selectedIndex2 = -1;
    /**
     * Back uses this mode's ordinal to pick its cleanup branch. Each branch sets it back to NONE
     * when it finishes.
     */
    public EditMode editMode = EditMode.NONE;
    /**
     * This list is emptied when leaving the mode with ordinal 7. The list below is emptied when
     * leaving ordinal 13.
     */
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public List<Bitmap> bitmapCache = new ArrayList<>();
    /**
     * Cleared on every back press, before any branch runs.
     */
    public boolean busy = false;

    @Override
    public void onBackPressed() {
        // Busy is cleared and the tools are hidden before the mode is checked, so this happens on
        // every back press, including the ones that end in confirmExit.
        busy = false;
        setToolsVisible(false);
        // A null or NONE mode skips the ad and goes straight to confirmExit, so back with no tool
        // open always asks before leaving.
        if (editMode != null && editMode != EditMode.NONE) {
            // Cases are the ordinals of the current edit mode
            switch (editMode.ordinal()) {
                case 1:
                    // All cleanup for this mode runs only after the interstitial closes, so the
                    // tool panel stays on screen until then. The try/catch means an exception
                    // stops the remaining steps and is only printed, which can leave the layout
                    // half restored.
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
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
                                bottomBarController.setActive(false);
                                // Cloning from the root layout keeps every constraint the other
                                // views already have. Only the four sides of bottomBar are
                                // replaced below, and applyTo writes the result back.
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(getRootLayout(EditImageActivity.this));
                                // Non-premium users get a 50 dp top margin, converted to pixels
                                // for the device, above the bottom bar. Premium users get none, so
                                // the bar reaches the top of the root.
                                if (!PremiumUtils.isPremium(getApplicationContext())) {
                                    constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getApplicationContext(), 50));
                                } else {
                                    constraintSet.connect(bottomBar.getId(), ConstraintSet.TOP, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.TOP, 0);
                                }
                                constraintSet.connect(bottomBar.getId(), ConstraintSet.LEFT, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.LEFT, 0);
                                // The bottom of the bar is pinned to the top of bottomListView,
                                // which has just slid up, so the bar ends where the tool list
                                // begins.
                                constraintSet.connect(bottomBar.getId(), ConstraintSet.BOTTOM, bottomListView.getId(), ConstraintSet.TOP, 0);
                                constraintSet.connect(bottomBar.getId(), ConstraintSet.RIGHT, getRootLayout(EditImageActivity.this).getId(), ConstraintSet.RIGHT, 0);
                                constraintSet.applyTo(getRootLayout(EditImageActivity.this));
                                // Refresh runs after applyTo so the controller works from the new
                                // constraints and not the editing layout.
                                bottomBarController.refresh();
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
                case 44:
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                // The mode is set to NONE before the branch, so it is NONE even on
                                // the path that keeps the light-ray panel open.
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                // Back takes one of three steps here. With no stickers it closes
                                // the panel and locks the editor. If the add button is showing, it
                                // throws away every sticker and closes. Otherwise it only brings
                                // the add button and list back, and the panel stays open.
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
                                    // This clears the whole sticker list, not just the sticker
                                    // being handled, so every sticker added in this mode is lost.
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
                // These modes go through confirmExit with no interstitial first.
                case 36:
                case 9:
                case 19:
                case 5:
                case 0:
                    confirmExit();
                    break;
                case 2:
                    // Handle Stickers
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                // The stickers are cleared only when there are some. The handled
                                // sticker is reset again below in every case, so nothing stays
                                // selected after leaving.
                                if (!photoEditorView.getStickers().isEmpty()) {
                                    photoEditorView.getStickers().clear();
                                    photoEditorView.setHandlingSticker(null);
                                }
                                slideDown(getTextPanel(EditImageActivity.this));
                                getShareIcon(EditImageActivity.this).setVisibility(View.GONE);
                                photoEditorView.setHandlingSticker(null);
                                slideUp(bottomListView);
                                // Locking the editor after clearing stops the emptied sticker
                                // layer from taking touches once the mode is NONE.
                                photoEditorView.setLocked(true);
                                revealBottomBar();
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                setSticker(EditImageActivity.this, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                case 11:
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                // This follows the same three-way pattern as the light-ray mode,
                                // using the tattoo layout and labels. The size label is shown on
                                // the discard path but hidden on the empty path.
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
                                setSliderVisible(EditImageActivity.this, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;
                case 7:
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                slideUp(bottomListView);
                                filterPanel.setVisibility(View.GONE);
                                revealBottomBar();
                                // An empty filter name resets the preview to no filter. The
                                // history list is then emptied and the adapter is told to redraw,
                                // so no filter item still shows as selected.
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
                case 12:
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                // The same empty-name reset clears any preview this mode applied
                                // before its toolbar slides away.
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
                case 13:
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                // Unlike the other ad-backed branches, this one does not call
                                // setAdShowing(false) before its cleanup.
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                bottomBarController.applyFilter("");
                                compareOverlayImage.setVisibility(View.GONE);
                                // The overlay mode keeps its bitmaps in bitmapCache, not
                                // bitmapHistory, and only that list is emptied here.
                                bitmapCache.clear();
                                slideUp(bottomListView);
                                slideDown(overlayPanel);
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
                case 10:
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                setAdShowing(EditImageActivity.this, false);
                                setEditMode(EditImageActivity.this, EditMode.NONE);
                                // This follows the same three-way pattern for the colour panel.
                                // When stickerIcon is visible, back discards all stickers instead
                                // of closing the panel straight away.
                                if (photoEditorView.getStickers().size() <= 0) {
                                    slideUp(filterColorLayout);
                                    slideDown(getColorPanel(EditImageActivity.this));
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
                                    slideUp(filterColorLayout);
                                    slideDown(getColorPanel(EditImageActivity.this));
                                    slideUp(bottomListView);
                                } else {
                                    slideDown(filterColorLayout);
                                    stickerIcon.setVisibility(View.VISIBLE);
                                    getOpacityLabel(EditImageActivity.this).setVisibility(View.GONE);
                                    getSaturationLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getHueLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                    getAlphaLabel(EditImageActivity.this).setVisibility(View.VISIBLE);
                                }
                                revealBottomBar();
                                setTextVisible(EditImageActivity.this, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdShowed() {

                        }
                    });
                    break;

                // These modes also use confirmExit with no ad. Their cases are kept apart from the
                // group above only as a separate list.
                case 4:
                case 15:
                case 16:
                case 17:
                    confirmExit();
                    break;

                // Any ordinal not listed above, including any constant added to EditMode later,
                // finishes the activity once the ad closes.
                default:
                    InterstitialAdManager.showSplashWithCallback(adActivity, new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                finish();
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

    /**
     * Reads the current bitmap on a background thread, then opens the dispersion screen with it on
     * the UI thread. The task itself receives that screen's results.
     */
    public class DispersionTask extends AsyncTask<Void, Void, Bitmap>
            implements DispersionActivity.DispersionListener {
        @Override
        public Bitmap doInBackground(Void... voids) {
            return photoEditorView.getCurrentBitmap();
        }

        /**
         * This runs on the UI thread before doInBackground, so the loading state is set before the
         * bitmap is read.
         */
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        /**
         * This runs on the UI thread once the bitmap is ready. Loading is turned off before the
         * dialog is shown through the ad manager.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            DispersionActivity dispersionDialog = new DispersionActivity(EditImageActivity.this, EditImageActivity.this, bitmap);
            setLoading(false);
            // The listener is set after construction and before showing, so results go to this
            // task and not straight to the activity.
            dispersionDialog.setListener(this);
            // The tag "dispersionEdit" is the name the fragment manager files this dialog under.
            InterstitialAdManager.showDialogFragment(adActivity, getSupportFragmentManager(), dispersionDialog, "dispersionEdit");
        }
    }
}
