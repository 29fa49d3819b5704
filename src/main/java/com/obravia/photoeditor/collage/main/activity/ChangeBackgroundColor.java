/*
 * Shows a full-screen dialog that restyles a photo. The photo is a filtered or blurred base image
 * in originImage, with a movable overlay bitmap in peopleImage and an optional solid color layer
 * in colorSetLayout. Four tab buttons swap the filter, color, background and blur panels, and each
 * choice changes one of those layers. currentBitmap is the shared base that filter and blur tasks
 * read. Save draws filterImageLayout into a bitmap and passes it to
 * OnBackgroundChangeListener.onSave. Create the fragment with the four-argument constructor and
 * call setListener before showing it, because onCreateView dismisses at once when sourceBitmap is
 * null.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.colorpicker.ColorPickerDialog;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.LightRay.imageTouch.ZoomImageView;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterAdapter;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterColorListener;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.main.adapter.BackgroundListAdapter;
import com.obravia.photoeditor.collage.main.adapter.ColorListAdapter;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.model.BackgroundItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChangeBackgroundColor extends BaseDialogFragmentAd implements FilterColorListener, View.OnClickListener, BackgroundListAdapter.BackgroundItemListener, ColorListAdapter.OnColorItemClickListener, ColorPickerDialog.OnColorPickedListener, MakeDialogCheckRemoveAds.RewardListener {
    public static String TAG = "ChangeBackgroundColor";
    public AppCompatActivity activity;
    public RelativeLayout noneBackgroundLayout;
    public RelativeLayout colorSetLayout;
    public RelativeLayout colorListLayout;
    public ImageView originImage;
    public ZoomImageView peopleImage;
    public RelativeLayout loadingView;
    public RelativeLayout filterImageLayout;
    public LinearLayout filterButton;
    public LinearLayout colorButton;
    public LinearLayout blurButton;
    public LinearLayout backgroundButton;
    public TextView filterTagText;
    public TextView colorTagText;
    public TextView backgroundTagText;
    public TextView blurTagText;
    public ImageView blurTagIcon;
    /**
     * Thumbnails handed to FilterAdapter in initViews; the fragment never draws them itself.
     */
    public List<Bitmap> filterBitmaps;
    public ArrayList<String> colorHexList = new ArrayList<>();
    public RecyclerView colorRecycler;
    public RelativeLayout libColorLayout;
    public RelativeLayout noneColorLayout;
    public ColorListAdapter colorAdapter;
    /**
     * Starting color for the color picker; set to R.color.red by initColors and replaced by each
     * picked color.
     */
    public int selectedColor;
    public RecyclerView filterRecycler;
    public ImageView filterTagIcon;
    public ImageView colorTagIcon;
    public ImageView backgroundTagIcon;
    public ImageView testBackgroundImage;
    /**
     * Mirrors the flag last passed to peopleImage.setTypeMoveImage. It turns true when a color
     * layer or a background asset is chosen and false when the plain overlay is restored.
     */
    public boolean typeMoveImage = false;
    public RecyclerView backgroundRecycler;
    /**
     * Background choices built by loadBackgroundItems; onBackgroundItemClick indexes this list by
     * adapter position.
     */
    public ArrayList<BackgroundItem> filterItems = new ArrayList<>();
    public BackgroundListAdapter backgroundAdapter;
    public RelativeLayout selectLocalLayout;
    public RelativeLayout filterListLayout;
    public RelativeLayout backgroundListLayout;
    public RelativeLayout blurListLayout;
    public SeekBar blurSeekBar;
    public TextView blurValueText;
    /**
     * Overlay drawn in peopleImage. initViews replaces it with a copy scaled to the preview frame,
     * so the caller's instance is only shown unscaled in testBackgroundImage.
     */
    public Bitmap backgroundBitmap = null;
    /**
     * Original photo, widened to the screen width by the constructor when narrower. The none
     * options restore it.
     */
    public Bitmap sourceBitmap;
    /**
     * Base image that FilterLoadTask and BlurTask read. It starts as sourceBitmap and is replaced
     * by a loaded background asset or by setPreviewBitmap, but never by a filter or blur result.
     */
    public Bitmap currentBitmap;
    public ImageView saveButton;
    public ImageView closeButton;
    public OnBackgroundChangeListener listener;
    public int blurLevel = 0;
    /**
     * Read from PrefsManager in onCreateView; when true, saving skips every ad path.
     */
    public boolean adsRemoved;
    /**
     * Set to the clicked background position and reset to 0 by every other choice. A value above 9
     * sends save through the remove-ads dialog instead of an interstitial.
     */
    public int unlockCount;
    /**
     * Inflated once and reused on later onCreateView calls, though initViews still runs again each
     * time and rebinds every view and adapter.
     */
    public View rootView;
    /**
     * Reward
     */

    public OnUserEarnedRewardListener rewardListener = rewardItem -> {

        // Reached from the reward paths started in clickShowReward. Once the reward is earned, it
        // logs the event and then ends exactly like a normal save: capture the preview, call
        // onSave, dismiss.
        FirebaseAnalytics.getInstance(getActivity()).logEvent(AppConstants.EVENT_REWARD_EARNED, null);

        listener.onSave(captureView(filterImageLayout));

        dismissAllowingStateLoss();

    };

    /**
     * Used when the framework recreates the fragment. All bitmaps stay null, so onCreateView
     * dismisses instead of building views.
     */
    public ChangeBackgroundColor() {
    }

    /**
     * The activity is stored before computeScale runs because computeScale reads the display
     * through it. A bitmap narrower than the screen is scaled up to screen width with its aspect
     * ratio kept; for example, with a 1080 px screen a 540x800 bitmap gives scale 2.0 and becomes
     * 1080x1600. Wider bitmaps are kept unchanged.
     */
    public ChangeBackgroundColor(Bitmap sourceBitmap, AppCompatActivity activity, List<Bitmap> filterBitmaps, Bitmap backgroundBitmap) {
        this.activity = activity;
        this.filterBitmaps = filterBitmaps;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        if (sourceBitmap.getWidth() < width) {
            float scale = computeScale(sourceBitmap.getWidth());
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, (int) (sourceBitmap.getHeight() * scale), true);
        }
        this.sourceBitmap = sourceBitmap;
        this.currentBitmap = sourceBitmap;
        this.backgroundBitmap = backgroundBitmap;
    }

    /**
     * Swatches are stored as hex strings that onColorItemClick parses by position, so every entry
     * must be a format Color.parseColor accepts.
     */
    public final void initColors() {
        colorHexList.clear();
        selectedColor = getActivity().getResources().getColor(R.color.red);
        colorHexList.add("#80DEEA");
        colorHexList.add("#80CBC4");
        colorHexList.add("#66BB6A");
        colorHexList.add("#009688");
        colorHexList.add("#80CBC4");
        colorHexList.add("#DCE775");
        colorHexList.add("#FFE082");
        colorHexList.add("#FFF9C4");
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every listener set in initViews routes here.
        int i = view.getId();
        if (i == R.id.ll_blur) {
            showBlurTab();
        } else if (i == R.id.ll_background) {
            showBackgroundTab();
        } else if (i == R.id.ll_color) {
            showColorTab();
        } else if (i == R.id.ll_filter) {
            // Compares the byte count of the bitmap now shown in originImage with sourceBitmap's
            // as the test for whether the base is still the source. Only when it is, and no color
            // layer shows, is the overlay reset and moving turned off. The cast requires
            // originImage to hold a BitmapDrawable at this point.
            if (((BitmapDrawable) ((BitmapDrawable) originImage.getDrawable())).getBitmap()
                    .getByteCount() == sourceBitmap.getByteCount() && colorSetLayout.getVisibility() == View.GONE) {
                typeMoveImage = false;
                peopleImage.setImageBitmap(backgroundBitmap, true);
            } else {
                typeMoveImage = true;
            }
            peopleImage.setTypeMoveImage(typeMoveImage);
            showFilterTab();
        } else if (i == R.id.rl_none_background) {
            // Restores the untouched photo as both displayed image and currentBitmap, and puts the
            // unmoved overlay back, so later filters start from the source again.
            resetUnlockState();
            typeMoveImage = false;
            peopleImage.setTypeMoveImage(false);
            originImage.setImageBitmap(currentBitmap = sourceBitmap);
            peopleImage.setImageBitmap(backgroundBitmap, true);

        } else if (i == R.id.rl_none_color) {
            resetUnlockState();
            // Same byte-count test as the filter tab. If the base is still the source, the overlay
            // is reset and fixed; otherwise it stays movable over the chosen background.
            if (((BitmapDrawable) ((BitmapDrawable) originImage.getDrawable())).getBitmap().getByteCount() == sourceBitmap.getByteCount()) {
                peopleImage.setImageBitmap(backgroundBitmap, true);
                typeMoveImage = false;
                peopleImage.invalidate();
            } else {
                typeMoveImage = true;
            }
            colorSetLayout.setVisibility(View.GONE);
            peopleImage.setTypeMoveImage(typeMoveImage);
        } else if (i == R.id.rl_lib_color) {
            showColorPicker();
        } else if (i == R.id.rl_select_background_local) {
            // Opens the image picker from the hosting activity with one image allowed and camera
            // and preview turned off. The request code 233 and the mode ordinal identify the
            // request to whoever receives the result.
            ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
            builder.setMaxCount(1);
            builder.setCameraEnabled(false);
            builder.setPreviewEnabled(false);
            builder.start(activity, 233, EditMode.PICK_IMAGE_CHANGE_BG.ordinal());
        } else if (i == R.id.img_close_group) {
            // The listener is told before the dismiss so it can react while the fragment is still
            // attached.
            if (listener != null) {
                listener.onClose();
            }
            dismissWithAd();
        } else if (i == R.id.img_save_group) {
            if (listener != null) {
                // The path depends on ads and unlock state. With ads removed, it saves at once.
                // With unlockCount above 9, it opens the remove-ads dialog, whose reward path ends
                // in rewardListener. Otherwise it shows an interstitial and saves only after the
                // ad is closed.
                if (!adsRemoved) {
                    if (unlockCount > 9) {
                        showRemoveAdsDialog();
                    } else {
                        InterstitialAdManager.showSplashWithCallback(getActivity(), new InterstitialAdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                listener.onSave(captureView(filterImageLayout));
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onAdShowed() {

                            }
                        });
                    }
                } else {
                    listener.onSave(captureView(filterImageLayout));
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    public Bitmap captureView(View view) {
        // Draws the view at its current laid-out size; a view with zero width or height makes
        // createBitmap throw, so this only works once the preview frame is measured.
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        view.draw(canvas);
        return viewBitmap;
    }

    @Override
    public void onColorItemClick(int position) {
        // resetUnlockState already clears unlockCount, so choosing a swatch always makes the next
        // save take the interstitial path.
        resetUnlockState();
        typeMoveImage = true;
        peopleImage.setTypeMoveImage(true);
        unlockCount = 0;
        colorSetLayout.setVisibility(View.VISIBLE);
        // The position from the adapter must be inside colorHexList, which initColors fills before
        // the adapter is created.
        colorSetLayout.setBackgroundColor(Color.parseColor(colorHexList.get(position)));
    }

    @Override
    public void clickShowReward(boolean hasAds) {
        // Called back by the remove-ads dialog. hasAds picks between the two reward formats, and
        // both report through rewardListener.
        if (hasAds) {
            RewardAdManager.getInstance().showRewardedAd(getActivity(), rewardListener);
        } else {
            RewardAdManager.getInstance().showRewardedInterstitialAd(getActivity(), rewardListener);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press tells the listener and goes through dismissWithAd rather than a plain
        // dismiss, matching the close button.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (listener != null) listener.onClose();
                ChangeBackgroundColor.this.dismissWithAd();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment recreated with the no-argument constructor has no photo, so it closes itself
        // and returns no view.
        if (sourceBitmap == null) {
            dismissAllowingStateLoss();
            return null;
        }
        // requestFeature must come before the dialog's content is set, which the dialog fragment
        // does with the view returned here.
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_change_background_color, container, false);
        }
        initViews(rootView);
        // Read on every view creation, so a purchase made while the dialog was away counts the
        // next time it is shown.
        adsRemoved = PrefsManager.isRemoveAd();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {

            // Done in onStart because the window's layout is applied after the dialog is created;
            // MATCH_PARENT on both axes makes it cover the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onDestroyView() {
        // Clears any not-touchable flag left by showLoading if the dialog closes mid-load, so the
        // activity behind it accepts touches again.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Brings the save button back to the plain icon and the free save path; every choice except a
     * background asset calls this.
     */
    public void resetUnlockState() {
        unlockCount = 0;
        saveButton.setImageResource(R.drawable.yes);
    }

    public final void showRemoveAdsDialog() {
        MakeDialogCheckRemoveAds makeDialogCheckRemoveAds = new MakeDialogCheckRemoveAds(getActivity());
        makeDialogCheckRemoveAds.setRewardListener(this);
        makeDialogCheckRemoveAds.show(getActivity().getSupportFragmentManager(), "TAG");
    }

    @Override
    public void onColorPicked(int color) {
        resetUnlockState();
        selectedColor = color;
        colorSetLayout.setVisibility(View.VISIBLE);
        colorSetLayout.setBackgroundColor(color);
    }

    public final void showColorPicker() {
        // The alpha slider lets the picked color layer be translucent over the image below it.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity, selectedColor, "COLOR");
        colorPickerDialog.setAlphaSliderEnabled(true);
        colorPickerDialog.setOnColorPickedListener(this);
        colorPickerDialog.show();
    }

    @Override
    public void applyFilter(String filter) {
        // Hides the color layer so the filtered photo shows, then filters off the main thread.
        resetUnlockState();
        colorSetLayout.setVisibility(View.GONE);
        new FilterLoadTask().execute(new String[]{filter});
    }

    /**
     * Each run filters currentBitmap, not the image on screen, so picking a second filter replaces
     * the first rather than stacking on it.
     */
    public class FilterLoadTask extends AsyncTask<String, Bitmap, Bitmap> {
        @Override
        public Bitmap doInBackground(String... filters) {
            // filters[0] is the single filter string applyFilter or initViews passes in.
            return FilterUtils.applyFilter(currentBitmap, filters[0]);
        }

        public void onPreExecute() {
            showLoading(true);
        }

        public void onPostExecute(Bitmap bitmap) {
            // The result is shown but not stored in currentBitmap, so a later blur starts from the
            // unfiltered base.
            originImage.setImageBitmap(bitmap);
            showLoading(false);
        }
    }

    @Override
    public void onBackgroundItemClick(int position) {
        typeMoveImage = true;
        peopleImage.setTypeMoveImage(true);
        // The adapter position doubles as the unlock counter; for example, position 12 shows the
        // crown and makes save open the remove-ads dialog, while position 3 keeps the interstitial
        // path.
        unlockCount = position;
        colorSetLayout.setVisibility(View.GONE);
        showLoading(true);
        //Load from asset
        Glide
                .with(this)
                .asBitmap()
                .load(AssetUrls.getAssetUrl(filterItems.get(position).getPath()))
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        // On failure, only the spinner is cleared; currentBitmap and the displayed
                        // image keep their previous values.
                        super.onLoadFailed(placeholder);
                        showLoading(false);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loaded asset becomes the new base, so later filters and blur apply
                        // to it and not to the original photo.
                        currentBitmap = resource;
                        originImage.setImageBitmap(resource);
                        showLoading(false);
                    }
                });
        // Backgrounds after the first ten show the crown unless ads are removed
        if (!adsRemoved) {
            if (unlockCount > 9) {
                saveButton.setImageResource(R.drawable.ic_crown_row);
            } else {
                saveButton.setImageResource(R.drawable.yes);
            }
        } else {
            saveButton.setImageResource(R.drawable.yes);
        }
    }

    /**
     * Returns the ratio of screen width to the given width. For example, a 1080 px screen and
     * width 540 give 2.0, and width 2160 gives 0.5; width 0 gives Infinity through float division.
     */
    public float computeScale(int i) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return ((float) displayMetrics.widthPixels) / ((float) i);
    }

    public final void showFilterTab() {
        // Highlights the filter tab with colorMainSelected, gives the other three tabs
        // colorTextTitle, and leaves only the filter panel visible. The other show...Tab methods
        // follow the same pattern for their own tab.
        filterTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected));
        filterTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected), PorterDuff.Mode.SRC_IN);
        backgroundTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        backgroundTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);
        colorTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        colorTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);
        blurTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        blurTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);
        filterListLayout.setVisibility(View.VISIBLE);
        blurListLayout.setVisibility(View.GONE);
        backgroundListLayout.setVisibility(View.GONE);
        colorListLayout.setVisibility(View.GONE);
    }

    /**
     * Highlights the color tab and shows only the swatch panel.
     */
    public final void showColorTab() {

        colorTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected));
        colorTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected), PorterDuff.Mode.SRC_IN);

        backgroundTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        backgroundTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        filterTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        filterTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        blurTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        blurTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        colorListLayout.setVisibility(View.VISIBLE);
        blurListLayout.setVisibility(View.GONE);
        backgroundListLayout.setVisibility(View.GONE);
        filterListLayout.setVisibility(View.GONE);

    }

    /**
     * Highlights the background tab and shows only the background asset panel.
     */
    public final void showBackgroundTab() {

        backgroundTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected));
        backgroundTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected), PorterDuff.Mode.SRC_IN);

        filterTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        filterTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        colorTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        colorTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        blurTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        blurTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        backgroundListLayout.setVisibility(View.VISIBLE);
        blurListLayout.setVisibility(View.GONE);
        filterListLayout.setVisibility(View.GONE);
        colorListLayout.setVisibility(View.GONE);

    }

    /**
     * Highlights the blur tab and shows only the blur slider panel.
     */
    public final void showBlurTab() {
        blurTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected));
        blurTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorMainSelected), PorterDuff.Mode.SRC_IN);

        filterTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        filterTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        colorTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        colorTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        backgroundTagText.setTextColor(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle));
        backgroundTagIcon.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);

        blurListLayout.setVisibility(View.VISIBLE);
        backgroundListLayout.setVisibility(View.GONE);
        filterListLayout.setVisibility(View.GONE);
        colorListLayout.setVisibility(View.GONE);

    }


    /**
     * Binds views in an order later steps rely on. loadingView and originImage are bound before
     * the first FilterLoadTask starts, because that task's onPreExecute runs inside execute. The
     * blur views are bound last, so showBlurTab must not run before this method ends.
     */
    public final void initViews(View view) {
        testBackgroundImage = view.findViewById(R.id.img_test_background_sp);
        // Shows the overlay exactly as passed in, before it is rescaled below.
        testBackgroundImage.setImageBitmap(backgroundBitmap);

        closeButton = view.findViewById(R.id.img_close_group);
        closeButton.setOnClickListener(this);

        saveButton = view.findViewById(R.id.img_save_group);
        saveButton.setOnClickListener(this);

        libColorLayout = view.findViewById(R.id.rl_lib_color);
        libColorLayout.setOnClickListener(this);
        noneColorLayout = view.findViewById(R.id.rl_none_color);
        colorRecycler = view.findViewById(R.id.lv_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        colorRecycler.setLayoutManager(linearLayoutManager);

        initColors();
        colorAdapter = new ColorListAdapter(activity, colorHexList);
        colorAdapter.setListener(this);
        noneColorLayout.setOnClickListener(this);
        colorRecycler.setAdapter(colorAdapter);


        filterTagText = view.findViewById(R.id.tv_filter_tag);
        filterTagIcon = view.findViewById(R.id.img_filter_tag);
        colorListLayout = view.findViewById(R.id.rl_color_list);
        colorListLayout.setVisibility(View.GONE);
        colorTagText = view.findViewById(R.id.tv_color_tag);
        colorTagIcon = view.findViewById(R.id.img_color_tag);
        backgroundTagText = view.findViewById(R.id.tv_background_Tag);
        backgroundTagIcon = view.findViewById(R.id.img_background_tag);
        colorSetLayout = view.findViewById(R.id.rl_color_set);
        // Default color for the layer, which stays hidden until a swatch or picked color sets its
        // real color.
        colorSetLayout.setBackgroundColor(Color.parseColor("#ffff4b4a"));
        colorSetLayout.setVisibility(View.GONE);


        noneBackgroundLayout = view.findViewById(R.id.rl_none_background);
        noneBackgroundLayout.setOnClickListener(this);
        selectLocalLayout = view.findViewById(R.id.rl_select_background_local);
        selectLocalLayout.setOnClickListener(this);
        filterListLayout = view.findViewById(R.id.rl_filter_list);
        filterListLayout.setVisibility(View.VISIBLE);
        backgroundListLayout = view.findViewById(R.id.rl_background_list);
        backgroundListLayout.setVisibility(View.GONE);
        backgroundButton = view.findViewById(R.id.ll_background);
        backgroundButton.setOnClickListener(this);
        filterButton = view.findViewById(R.id.ll_filter);
        filterButton.setOnClickListener(this);
        colorButton = view.findViewById(R.id.ll_color);
        colorButton.setOnClickListener(this);
        blurButton = view.findViewById(R.id.ll_blur);
        blurButton.setOnClickListener(this);
        filterImageLayout = view.findViewById(R.id.rl_filter_image);
        loadingView = view.findViewById(R.id.loadingView);
        originImage = view.findViewById(R.id.img_origin);
        peopleImage = view.findViewById(R.id.img_people);
        peopleImage.setTypeMoveImage(typeMoveImage);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity);
        linearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        // The adapter shows filterBitmaps as thumbnails and calls back applyFilter on this
        // fragment with the chosen filter string.
        FilterAdapter filterAdapter = new FilterAdapter(filterBitmaps, this, activity, FilterUtils.getFilters(), FilterAdapter.FILTER_MODE);
        filterRecycler = view.findViewById(R.id.lv_filter);
        filterRecycler.setAdapter(filterAdapter);
        // Starts from the second entry of the filter list rather than the first, so the photo
        // opens already filtered.
        new FilterLoadTask().execute(new String[]{((FilterUtils.FilterEntry) FilterUtils.getFilters().get(1)).getFilter()});

        filterRecycler.setLayoutManager(linearLayoutManager2);
        backgroundRecycler = view.findViewById(R.id.lv_background);
        backgroundRecycler.setLayoutManager(linearLayoutManager3);
        backgroundAdapter = new BackgroundListAdapter(activity, filterItems);
        backgroundAdapter.setListener(this);
        backgroundRecycler.setAdapter(backgroundAdapter);
        originImage.setImageBitmap(currentBitmap);
        setFilterBitmaps(filterBitmaps);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The frame takes the photo's aspect at screen width. Because the constructor already
        // widened narrow photos, their scale is 1.0; for example, 1080x1600 stays 1080x1600, while
        // a 2160x3000 photo on a 1080 px screen gives 0.5 and a 1080x1500 frame.
        float scale = computeScale(sourceBitmap.getWidth());
        int i = (int) (((float) sourceBitmap.getHeight()) * scale);
        resizeAndCenter(filterImageLayout, width, i);
        if (backgroundBitmap != null) {
            peopleImage.setImageBitmap(backgroundBitmap, false);
            // The overlay is stretched to the frame size so it lines up with the base image.
            Bitmap anotherBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, i, false);
            if (sourceBitmap.getWidth() < width) {
                anotherBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, i, false);
            }
            if (anotherBitmap != null) {
                backgroundBitmap = anotherBitmap;
                peopleImage.setImageBitmap(backgroundBitmap, false);
            }
        }
        // Once laid out, fit portrait images to the preview height
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only portrait photos are refit. For example, with a frame height of 1200 and a
                // 1080x1600 source, screenScale is 0.75 and the frame and overlay become 810x1200.
                if (sourceBitmap.getWidth() < sourceBitmap.getHeight()) {
                    float screenScale = ((float) filterImageLayout.getHeight()) / ((float) sourceBitmap.getHeight());
                    int width = (int) (((float) sourceBitmap.getWidth()) * screenScale);
                    resizeAndCenter(filterImageLayout, width, filterImageLayout.getHeight());
                    if (backgroundBitmap != null) {
                        Bitmap bitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, filterImageLayout.getHeight(), false);
                        if (bitmap != null) {
                            backgroundBitmap = bitmap;
                            peopleImage.setImageBitmap(backgroundBitmap, false);
                        }
                    }
                }
            }
        }, 500);
        loadingView.setVisibility(View.GONE);

        // Fills the list that backgroundAdapter was given above.
        loadBackgroundItems();

        blurTagText = view.findViewById(R.id.tv_blur_tag);
        blurTagIcon = view.findViewById(R.id.img_blur_tag);
        blurListLayout = view.findViewById(R.id.rl_blur_list);
        blurListLayout.setVisibility(View.GONE);
        blurSeekBar = view.findViewById(R.id.sb_blur);
        blurValueText = view.findViewById(R.id.tv_blur_value);

        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only records the level while dragging; the blur itself waits for release.
                blurValueText.setText(progress + "");
                blurLevel = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing at 0 still blurs, with radius 2.
                if (blurLevel == 0) {
                    blurLevel = 2;
                }
                // The argument passed to execute is not used; the task reads currentBitmap itself.
                new BlurTask(blurLevel)
                        .execute(currentBitmap);
            }
        });

    }

    public void resizeAndCenter(View view, int width, int height) {
        // Copies the view's current params, then sets the target size and centers the view in its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        setViewMargins(view, width, height);
        view.setLayoutParams(layoutParams);
        view.invalidate();
    }

    public void setViewMargins(View view, int width, int height) {
        int centerOffset;
        int centerOffset2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
        // Offsets come from the view's current measured size against the target size, so they are
        // 0 until the view has been laid out.
        int verticalOffset = centerOffset(view.getHeight(), height);
        int horizontalOffset = centerOffset(view.getWidth(), width);
        centerOffset = verticalOffset;
        centerOffset2 = horizontalOffset;
        layoutParams.setMargins(centerOffset2, centerOffset, centerOffset2, centerOffset);
        view.setLayoutParams(layoutParams);
        view.invalidate();
    }

    public int centerOffset(int size, int target) {
        // Halves with integer division before converting, then clamps negatives. For example, size
        // 1081 and target 810 give 135, while size 800 and target 1080 give 0.
        float f = (float) ((size - target) / 2);
        if (f < ((float) 0)) {
            f = (float) 0;
        }
        return (int) f;
    }

    public void setFilterBitmaps(List<Bitmap> list) {
        filterBitmaps = list;
    }

    public final void loadBackgroundItems() {
        // Concatenates the three asset arrays in order. List position, which onBackgroundItemClick
        // uses as the unlock counter, therefore counts across all three arrays; the first ten
        // entries overall keep the free path.
        filterItems.clear();
        for (int i = 0; i < AssetUrls.BACKGROUNDS.length; i++) {
            // Only the path argument is set; the item at a given position supplies the asset path
            // that onBackgroundItemClick loads.
            filterItems.add(new BackgroundItem("", "", AssetUrls.BACKGROUNDS[i], 2));
        }
        for (int i = 0; i < AssetUrls.EXTRA_BACKGROUNDS.length; i++) {
            filterItems.add(new BackgroundItem("", "", AssetUrls.EXTRA_BACKGROUNDS[i], 2));
        }
        for (int i = 0; i < AssetUrls.MORE_BACKGROUNDS.length; i++) {
            filterItems.add(new BackgroundItem("", "", AssetUrls.MORE_BACKGROUNDS[i], 2));
        }
    }

    /**
     * These static accessors let BlurTask reach the fragment's fields through
     * ChangeBackgroundColor.this.
     */
    private static Bitmap getCurrentBitmap(ChangeBackgroundColor changeBackgroundColor) {
        return changeBackgroundColor.currentBitmap;
    }

    private static ImageView getOriginImage(ChangeBackgroundColor changeBackgroundColor) {
        return changeBackgroundColor.originImage;
    }

    private static RelativeLayout getLoadingView(ChangeBackgroundColor changeBackgroundColor) {
        return changeBackgroundColor.loadingView;
    }

    /**
     * Makes the given image the new base for filters and blur and hides the color layer. Glide
     * then loads it into originImage asynchronously.
     */
    public void setPreviewBitmap(Bitmap image) {
        resetUnlockState();
        currentBitmap = image;
        colorSetLayout.setVisibility(View.GONE);
        Glide
                .with(activity)
                .load(image).into(originImage);
    }

    public void showLoading(boolean isLoading) {
        // Returns before initViews has bound loadingView, so an early call does nothing.
        if (loadingView == null) {
            return;
        }
        try {
            // FLAG_NOT_TOUCHABLE blocks touches while loading, on the dialog and on the
            // activity behind it, which would otherwise get the dialog's touches
            if (isLoading) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.VISIBLE);
                return;
            }
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnBackgroundChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores its execute() argument and blurs currentBitmap as read on the worker thread. It
     * shows loadingView without the not-touchable flag that showLoading sets.
     */
    public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

        /**
         * Blur radius handed to FilterUtils.blur; the slider path never passes 0, because 0 is
         * turned into 2 first.
         */
        public int radius = 0;

        public BlurTask(int radius) {
            this.radius = radius;
        }

        @Override
        public void onPreExecute() {
            getLoadingView(ChangeBackgroundColor.this).setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            return FilterUtils.blur(getCurrentBitmap(ChangeBackgroundColor.this), radius);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            getOriginImage(ChangeBackgroundColor.this).setImageBitmap(bitmap);
            getLoadingView(ChangeBackgroundColor.this).setVisibility(View.GONE);
        }
    }

    /**
     * Callback to the host. onClose fires on the close button and on back press, and onSave
     * receives the captured preview just before the dialog dismisses.
     */
    public interface OnBackgroundChangeListener {
        void onClose();

        void onSave(Bitmap bitmap);
    }
}
