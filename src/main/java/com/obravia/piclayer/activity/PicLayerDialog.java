/*
 * Runs a full-screen dialog in which the user picks a topic, then a preset, and sees three stacked
 * layers in a square container: a downloaded picture, the static backgroundBitmap in a touch view,
 * and a downloaded mask. onCreateView fills the topic strip; onTopicClick flips to the content
 * strip and loadPresetItems fills contentItems; onItemClick leads through changeBackground to
 * loadLayers, which rebuilds the container's children. The save button snapshots the container and
 * hands the bitmap to SaveTask, which writes it off the main thread. The static photoBitmap,
 * backgroundBitmap and appContext must be set before the dialog is shown, and showLoading blocks
 * touches on the host activity's window while work is pending.
 */
package com.obravia.piclayer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PickerUtils;
import com.obravia.photoeditor.collage.util.ImageSaver;
import com.obravia.piclayer.R;
import com.obravia.piclayer.adapter.callback.ItemClickCallback;
import com.obravia.piclayer.adapter.callback.ItemClickListener;
import com.obravia.piclayer.adapter.TopicAdapter2;
import com.obravia.photoeditor.collage.cutimage.customview.ImageTouchView;
import com.obravia.piclayer.data.PicLayerType;
import com.obravia.piclayer.model.TopicItem;
import com.obravia.piclayer.model.TopicItem2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves as the listener for both strips' adapters and for the remove-ads reward dialog, so every
 * click is routed back into this fragment.
 */
public class PicLayerDialog extends BaseDialogFragmentAd implements ItemClickCallback, ItemClickListener, MakeDialogCheckRemoveAds.RewardListener {

    /**
     * Static, so they are shared by every instance and outlive the dialog. photoBitmap supplies
     * only the width and height used for sizing, backgroundBitmap is drawn as the movable middle
     * layer, and onCreateView dismisses at once when backgroundBitmap is null.
     */
    public static Bitmap photoBitmap, backgroundBitmap;

    public RelativeLayout photoContainer;
    public RecyclerView spiralGroupList, spiralContentList;
    /**
     * Presets of the topic now open. The adapter holds this same list object, so loadPresetItems
     * refills it in place and calls notifyDataSetChanged, and a position from the strip indexes
     * straight into it.
     */
    public final ArrayList<TopicItem> contentItems = new ArrayList<>();
    /**
     * One entry per topic, in the order loadTopics adds them. A position in this list is used as a
     * PicLayerType ordinal by loadPresetItems, so this order must stay in step with that enum's
     * declaration order.
     */
    public final ArrayList<TopicItem2> topicItems = new ArrayList<>();
    public com.obravia.piclayer.adapter.ContentAdapter contentAdapter;
    public ImageView closeImage, saveImage;
    public Button saveButton;
    /**
     * Set in onCreateView only when backgroundBitmap is present. It is the side of the square
     * container and the width given to the ImageTouchView.
     */
    public int screenWidth;
    public ViewFlipper viewFlipper;
    /**
     * Cleared when a preset is picked and set back to true on each path through the confirm button
     * that dismisses.
     */
    public boolean canDismissDirectly = true;
    /**
     * True while the topic strip is showing. The close image reads it to choose between leaving
     * the dialog and flipping back from presets to topics.
     */
    public boolean atTopicList = true;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Read from PrefsManager at the end of onCreateView. When true, changeBackground never shows
     * the crown and the confirm button never asks for a reward.
     */
    public boolean isAdFree;
    public RelativeLayout loadingLayout;
    /**
     * Index of the last preset picked. The confirm button compares it with 9 to decide whether the
     * choice is premium.
     */
    public int currentPosition;
    /**
     * When true, a premium preset shows the "yes" icon instead of the crown. The confirm button
     * clears it after one use.
     */
    public boolean crownUnlocked = false;
    /**
     * Reset at the start of every loadLayers call and set once that call's top layer has loaded.
     */
    public boolean imagesLoaded = false;

    public PicLayerDialog() {
        // The handler instance is not kept
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes, so the lists and flags above
        // survive rotation and only the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses go through dismissWithAd from the base class, not a plain dismiss.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissWithAd();
            }
        };
    }

    /**
     * SaveTask uses this to reach a context for its error toast.
     */
    public static Context getAppContext() {
        return appContext;
    }


    /**
     * Order matters here. The window feature is requested before the content is attached, the
     * views are bound before listeners and adapters use them, and the topic list is cleared before
     * it is refilled.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Logs an event named "PicLayerDialog", with no parameters, every time the view is
        // created.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = null;
        firebaseAnalytics.logEvent("PicLayerDialog", bundle);

        // FEATURE_NO_TITLE has to be requested before the dialog's content is installed, which
        // happens after this method returns. Requesting it later throws.
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        View view = inflater.inflate(R.layout.layout_piclayer, container, false);

        View backButton = view.findViewById(R.id.back_colage);
        // Closes without going through dismissWithAd, unlike the back key and the close image.
        backButton.setOnClickListener(v -> {
            dismiss();
        });

        int orientation = getResources().getConfiguration().orientation;

        bindViews(view);

        setClickListeners();

        // The instance is retained, so a rebuilt view would otherwise append all 21 topics a
        // second time.
        topicItems.clear();
        loadTopics();
        atTopicList = true;


        TopicAdapter2 topicAdapter = new TopicAdapter2(topicItems, appContext);
        spiralGroupList.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        spiralGroupList.setAdapter(topicAdapter);
        topicAdapter.setListener(this);
        // Advances the flipper one child. onTopicClick advances it again, and the close image
        // steps back with showPrevious.
        viewFlipper.showNext();

        // Makes the container a centered square whose side is the screen width. For example, a
        // 1080 px wide screen gives a 1080 × 1080 container.
        if (backgroundBitmap != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            float scaleFactor = getScaleFactor(photoBitmap.getWidth());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            photoContainer.setLayoutParams(layoutParams);
            // For portrait photos (width less than height), the same square params are applied
            // again 500 ms later on the main looper, after the first layout pass.
            if (photoBitmap.getWidth() < photoBitmap.getHeight()) {
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.postDelayed(() -> {
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    photoContainer.setLayoutParams(layoutParams1);
                }, 500);
            }

        } else {
            // Dismisses when there is no background bitmap. The rest of this method still runs,
            // and the view is still returned.
            Toast.makeText(appContext, "Portrait photos cannot be separated", Toast.LENGTH_LONG).show();
            dismiss();
        }

        // Starts with the empty contentItems list. It fills only after a topic is tapped.
        contentAdapter = new com.obravia.piclayer.adapter.ContentAdapter(contentItems, appContext);
        spiralContentList.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        spiralContentList.setAdapter(contentAdapter);
        contentAdapter.setListener(this);
        isAdFree = PrefsManager.isRemoveAd();

        return view;
    }


    /**
     * Looks up every view the listeners and loadLayers use. It must run before setClickListeners,
     * and before showLoading can do anything, because showLoading returns early while
     * loadingLayout is null.
     */
    public final void bindViews(View view) {
        photoContainer = view.findViewById(R.id.parent_layout);
        ImageView imageView = new ImageView(appContext);
        spiralGroupList = view.findViewById(R.id.spiral_group);
        spiralContentList = view.findViewById(R.id.spiral_content);
        closeImage = view.findViewById(R.id.img_close_group);
        saveImage = view.findViewById(R.id.img_save_group);
        saveImage.setImageResource(R.drawable.yes);
        saveButton = view.findViewById(R.id.save);

        viewFlipper = view.findViewById(R.id.view_flipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(appContext, R.anim.in_from_button));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(appContext, R.anim.out_from_bottom));
        loadingLayout = view.findViewById(R.id.loadingView);

        // The overlay starts hidden and is shown only by showLoading(true).
        loadingLayout.setVisibility(View.GONE);
    }


    /**
     * Each handler makes its view unclickable, acts 600 ms later, and then restores it. Taps in
     * that window are ignored, so one tap triggers at most one action.
     */
    public final void setClickListeners() {
        closeImage.setOnClickListener(view -> {
            view.setClickable(false);
            view.postDelayed(() -> {
                view.setClickable(true);
                if (atTopicList) {
                    dismissWithAd();
                } else {
                    viewFlipper.showPrevious();
                    atTopicList = true;
                }
            }, 600L);
        });

        saveImage.setOnClickListener(view -> {
            view.setClickable(false);
            view.postDelayed(() -> {
                view.setClickable(true);
                // Free-tier gate. For example, with no ad-free flag and no reward, currentPosition
                // 12 and crownUnlocked false open the remove-ads dialog. Position 3, or position
                // 12 with crownUnlocked true, dismisses.
                if (!isAdFree && !PrefsManager.isRewarded()) {
                    if (currentPosition > 9) {
                        if (crownUnlocked) {
                            crownUnlocked = false;
                            if (!canDismissDirectly) {
                                canDismissDirectly = true;
                            }
                            dismiss();
                        } else {
                            showRemoveAdsDialog();
                        }
                    } else {
                        if (!canDismissDirectly) {
                            canDismissDirectly = true;
                        }
                        dismiss();
                    }
                } else {
                    // The rewarded flag is consumed here, so one reward covers a single confirm.
                    PrefsManager.setRewarded(false);
                    if (!canDismissDirectly) {
                        canDismissDirectly = true;
                    }
                    dismiss();
                }
            }, 600L);
        });

        saveButton.setOnClickListener(view -> {
            view.setClickable(false);
            view.postDelayed(() -> {
                view.setClickable(true);
                // The snapshot is taken on the UI thread at the moment of the tap, and only the
                // file write moves to the background.
                new SaveTask(captureView(photoContainer)).execute();
            }, 600L);
        });
    }

    /**
     * Passes this fragment as the reward listener, so the reward outcome arrives in
     * clickShowReward.
     */
    public final void showRemoveAdsDialog() {
        MakeDialogCheckRemoveAds makeDialogCheckRemoveAds = new MakeDialogCheckRemoveAds(getActivity());
        makeDialogCheckRemoveAds.setRewardListener(this);
        makeDialogCheckRemoveAds.show(getActivity().getSupportFragmentManager(), "TAG");
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its measured size. It returns null when the view
     * is null or when creating or drawing the bitmap throws, for example when the measured width
     * is 0. SaveTask turns that null into an error toast.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                        view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (Exception error) {
                String message = "";
                message = "Failed to capture screenshot because:" + error.getMessage();
            }
        }
        return bitmap;
    }

    /**
     * Non-static inner task that keeps a reference to this dialog. Its pre- and post-execute steps
     * run on the main thread and toggle the loading overlay around the background save.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveTask extends AsyncTask<Void, String, String> {

        public Bitmap bitmap;

        public SaveTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }


        @Override
        public void onPreExecute() {
            showLoading(true);
        }


        @Override
        public String doInBackground(Void... voids) {
            // A null bitmap skips the save, and a null file from ImageSaver also yields a null
            // path. onPostExecute treats both cases as failure.
            File file = bitmap == null ? null : ImageSaver.saveBitmap(bitmap, ImageSaver.SaveQuality.NORMAL);
            return file == null ? null : file.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String s) {
            showLoading(false);
            // Only failure is reported here. A successful save produces no message from this task.
            if (s == null) {
                Toast.makeText(PicLayerDialog.getAppContext().getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses index 1 of each thumbnail array as the topic's cover, so every one of these arrays
     * needs at least two entries. There are 21 topics, and their order must match PicLayerType.
     */
    public final void loadTopics() {

        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.ANIMAL_THUMBS[1]), getString(R.string.txt_topic_animal)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.BIG_CAR_THUMBS[1]), getString(R.string.txt_topic_big_car)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.BIG_MAN_THUMBS[1]), getString(R.string.txt_topic_big_man)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.BLING_THUMBS[1]), getString(R.string.txt_topic_bling)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.CARTOON_THUMBS[1]), getString(R.string.txt_topic_cartoon)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.CHRISTMAS_THUMBS[1]), getString(R.string.txt_topic_christmas)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.DOUBLE_THUMBS[1]), getString(R.string.txt_topic_double)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.DRIP_THUMBS[1]), getString(R.string.txt_topic_drip)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.FASHION_FRAME_THUMBS[1]), getString(R.string.txt_topic_fashion_frame)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.HALLOWEEN_THUMBS[1]), getString(R.string.txt_topic_halloween)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.LIGHTNING_THUMBS[1]), getString(R.string.txt_topic_lightning)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.MAGIC_THUMBS[1]), getString(R.string.txt_topic_magic)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.NEW_YEAR_THUMBS[1]), getString(R.string.txt_topic_new_year)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.ONE_STOCK_THUMBS[1]), getString(R.string.txt_topic_one_stock)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.PLASTIC_THUMBS[1]), getString(R.string.txt_topic_plastic)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.SCIENCE_FICTION_THUMBS[1]), getString(R.string.txt_topic_science_fiction)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.SPIRAL_THUMBS[1]), getString(R.string.txt_topic_spiral)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.STEAM_THUMBS[1]), getString(R.string.txt_topic_steam)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.FIRE_THUMBS[1]), getString(R.string.txt_topic_the_fire)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.TRUE_LOVE_THUMBS[1]), getString(R.string.txt_topic_true_love)));
        topicItems.add(new TopicItem2(com.obravia.photoeditor.base.data.AssetUrls.getAssetUrl(com.obravia.photoeditor.base.data.AssetUrls.UPSIDE_DOWN_THUMBS[1]), getString(R.string.txt_topic_upside_down)));
    }

    /**
     * Makes the dialog window fill the screen with a black background each time the fragment
     * starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the touch block that showLoading may have set, so the host activity is not left
     * untouchable if the view goes away while a load or save is pending.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        super.onDestroyView();
    }

    /**
     * Flips to the preset strip and fills it for the tapped topic. Tapping the close image later
     * steps back and sets atTopicList true again.
     */
    @Override
    public void onTopicClick(int pos) {
        atTopicList = false;
        viewFlipper.showNext();
        loadPresetItems(pos);
    }

    /**
     * Marks that a preset is now applied before rebuilding the layers for it.
     */
    @Override
    public void onItemClick(int pos) {
        canDismissDirectly = false;
        changeBackground(pos);
    }

    /**
     * Returns screen width divided by the given width. A 720 px photo on a 1080 px screen gives
     * 1.5. The division is done in float, so a width of 0 yields Infinity rather than throwing.
     */
    public float getScaleFactor(int width) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int measuredWidth = displayMetrics.widthPixels;
        String log = measuredWidth + "             " + width;
        return (float) measuredWidth / width;
    }


    /**
     * All three branches rebuild the same layers for contentItems[pos] and differ only in the
     * confirm icon. On the free tier, a position above 9 shows the crown unless crownUnlocked is
     * set, so position 10 shows the crown and position 9 shows "yes".
     */
    public final void changeBackground(int pos) {
        String log = "changeBackground:  position" + pos;
        currentPosition = pos;
        if (!isAdFree && !PrefsManager.isRewarded()) {
            // Items after the first ten are premium
            if (pos > 9) {
                photoContainer.setDrawingCacheEnabled(true);
                photoContainer.removeAllViews();
                // Throws IndexOutOfBounds if pos is not within contentItems. Any previous layers
                // were already removed on the line above.
                loadLayers(contentItems.get(pos).getPicture(), backgroundBitmap, contentItems.get(pos).getMask(), photoBitmap);
                photoContainer.setDrawingCacheEnabled(false);
                if (crownUnlocked) {
                    saveImage.setImageResource(R.drawable.yes);
                } else {
                    saveImage.setImageResource(R.drawable.ic_crown_row);
                }
            } else {
                photoContainer.setDrawingCacheEnabled(true);
                photoContainer.removeAllViews();
                loadLayers(contentItems.get(pos).getPicture(), backgroundBitmap, contentItems.get(pos).getMask(), photoBitmap);
                photoContainer.setDrawingCacheEnabled(false);
                saveImage.setImageResource(R.drawable.yes);
            }
        } else {
            photoContainer.setDrawingCacheEnabled(true);
            photoContainer.removeAllViews();
            loadLayers(contentItems.get(pos).getPicture(), backgroundBitmap, contentItems.get(pos).getMask(), photoBitmap);
            photoContainer.setDrawingCacheEnabled(false);
            saveImage.setImageResource(R.drawable.yes);
        }
    }

    /**
     * Maps the strip position to PicLayerType by ordinal, so a position past the enum's last
     * constant throws ArrayIndexOutOfBounds. Each case rebuilds the list from three parallel
     * arrays indexed by the thumbnail array's length, so the pictures and masks arrays must be at
     * least that long.
     */
    public final void loadPresetItems(int pos) {
        PicLayerType picLayerType = PicLayerType.values()[pos];
        switch (picLayerType) {
            case PIC_LAYER_ANIMAL:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.ANIMAL_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.ANIMAL_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.ANIMAL_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.ANIMAL_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_BIG_CAR:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.BIG_CAR_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.BIG_CAR_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.BIG_CAR_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.BIG_CAR_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_BIG_MAN:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.BIG_MAN_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.BIG_MAN_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.BIG_MAN_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.BIG_MAN_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_BLING:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.BLING_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.BLING_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.BLING_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.BLING_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_CARTOON:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.CARTOON_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.CARTOON_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.CARTOON_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.CARTOON_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_CHRISTMAS:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.CHRISTMAS_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.CHRISTMAS_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.CHRISTMAS_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.CHRISTMAS_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_DOUBLE:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.DOUBLE_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.DOUBLE_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.DOUBLE_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.DOUBLE_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_DRIP:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.DRIP_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.DRIP_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.DRIP_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.DRIP_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_FASHION_FRAME:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.FASHION_FRAME_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.FASHION_FRAME_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.FASHION_FRAME_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.FASHION_FRAME_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_HALLOWEEN:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.HALLOWEEN_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.HALLOWEEN_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.HALLOWEEN_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.HALLOWEEN_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_LIGHTNING:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.LIGHTNING_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.LIGHTNING_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.LIGHTNING_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.LIGHTNING_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_MAGIC:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.MAGIC_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.MAGIC_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.MAGIC_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.MAGIC_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_NEW_YEAR:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.NEW_YEAR_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.NEW_YEAR_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.NEW_YEAR_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.NEW_YEAR_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_ONE_STOCK:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.ONE_STOCK_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.ONE_STOCK_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.ONE_STOCK_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.ONE_STOCK_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_PLASTIC:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.PLASTIC_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.PLASTIC_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.PLASTIC_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.PLASTIC_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_SCIENCE_FICTION:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.SCIENCE_FICTION_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.SCIENCE_FICTION_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.SCIENCE_FICTION_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.SCIENCE_FICTION_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_SPIRAL:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.SPIRAL_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.SPIRAL_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.SPIRAL_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.SPIRAL_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_STEAM:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.STEAM_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.STEAM_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.STEAM_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.STEAM_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_FIRE:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.FIRE_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.FIRE_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.FIRE_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.FIRE_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_TRUE_LOVE:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.TRUE_LOVE_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.TRUE_LOVE_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.TRUE_LOVE_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.TRUE_LOVE_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_UPSIDE_DOWN:
                contentItems.clear();
                for (int i = 0; i < com.obravia.photoeditor.base.data.AssetUrls.UPSIDE_DOWN_THUMBS.length; i++) {
                    contentItems.add(new TopicItem(com.obravia.photoeditor.base.data.AssetUrls.UPSIDE_DOWN_THUMBS[i], com.obravia.photoeditor.base.data.AssetUrls.UPSIDE_DOWN_PICTURES[i], com.obravia.photoeditor.base.data.AssetUrls.UPSIDE_DOWN_MASKS[i]));
                }
                contentAdapter.notifyDataSetChanged();
                break;
            // Any constant without a case leaves contentItems as it was.
            default:
                break;
        }
    }

    /**
     * Shows or hides the overlay and blocks or unblocks touches on the host activity's whole
     * window. The try block absorbs the NullPointerException thrown when the fragment is no longer
     * attached and getActivity returns null.
     */
    public void showLoading(boolean show) {

        if (loadingLayout == null) {
            return;
        }
        try {
            if (show) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the three stacked layers: bottomLayer in a plain ImageView, bottomBitmap in an
     * ImageTouchView, and topLayer in a plain ImageView. They are added in that order, so the top
     * layer draws last. The views are attached at once, and the Glide images fill them in later.
     */
    public final void loadLayers(String bottomLayer, Bitmap bottomBitmap, String topLayer, Bitmap topBitmap) {
        showLoading(true);
        imagesLoaded = false;
        // The photo scaled to the screen's width: a 720 × 1280 photo on a 1080 px screen gives
        // 1.5 and scaledHeight = 1920.
        float scaleFactor = getScaleFactor(photoBitmap.getWidth());
        int scaledHeight = (int) (photoBitmap.getHeight() * scaleFactor);

        ImageView newBottomImage = new ImageView(appContext);
        ImageTouchView photoImage = new ImageTouchView(appContext, screenWidth, scaledHeight);
        ImageView newTopImage = new ImageView(appContext);

        RelativeLayout.LayoutParams relativeLayoutParams = null;

        // Glide requests are started only while the host activity is alive.
        if (PickerUtils.isActivityAlive(getActivity())) {
            Glide.with(appContext).asBitmap().load(AssetUrls.getAssetUrl(bottomLayer)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    newBottomImage.setImageBitmap(resource);
                    // imagesLoaded is reset at the start of each load. Once this load's top layer
                    // has arrived, the bottom layer's arrival also hides the loading view.
                    if (imagesLoaded)
                        showLoading(false);

                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    // A failed bottom layer hides the overlay, even if the top layer is still
                    // loading.
                    showLoading(false);
                }
            });

            // The middle layer is set straight from memory. It is given the screen width and the
            // scaled photo height, so it can be larger than the square container.
            photoImage.setImageBitmap(bottomBitmap);

            Glide.with(appContext).asBitmap().load(AssetUrls.getAssetUrl(topLayer)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    newTopImage.setImageBitmap(resource);
                    imagesLoaded = true;
                    showLoading(false);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    // A failed top layer also hides the overlay, and imagesLoaded stays false for
                    // this load.
                    showLoading(false);

                }
            });
        }
        // All three layers share one set of params: they fill the container and are centered in
        // it.
        relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        photoContainer.addView(newBottomImage, relativeLayoutParams);
        photoContainer.addView(photoImage, relativeLayoutParams);
        photoContainer.addView(newTopImage, relativeLayoutParams);
        photoContainer.invalidate();

    }

    @Override
    public void clickShowReward(boolean isSuccess) {

    }
}
