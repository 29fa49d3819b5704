/*
 * Runs a photo-layering editor. On start it opens a one-photo picker and loads the chosen photo
 * with Glide. It then checks the photo for a person, first with a SegmentationTransactor pass and
 * then with an MLImageSegmentationAnalyzer, and lets the user refine the cut-out in
 * MaskPeopleDialog. The resulting foreground is kept in sourceBitmap and stacked inside the square
 * parentLayout between a picture and a mask loaded from asset URLs: as three views for most
 * groups, or in a DoubleView with an alpha seek bar for group 6. Saving captures parentLayout,
 * writes it through ImageSaver at a quality set by the ad-removal flag or a reward ad, and opens
 * SaveAndShareActivity; pressing Back before a save offers the save dialog instead.
 */
package com.obravia.piclayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.analyze.transactor.BitmapAnalyzer;
import com.obravia.analyze.transactor.SegmentationTransactor;
import com.obravia.libappglobal.base.dialog.Dalrezo_PhotoDialogSavePhoto;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.libappglobal.base.dialog.MakeDialogQualityAds;
import com.obravia.libappglobal.base.dialog.PortraitSeparateDialog;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmaskpeople.MaskPeopleDialog;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.cutimage.customview.ImageTouchView;
import com.obravia.photoeditor.collage.editor.fotoprocess.doubleModel.DoubleView;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PickerUtils;
import com.obravia.photoeditor.collage.main.activity.SaveAndShareActivity;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.util.ImageSaver;
import com.obravia.photoeditor.collage.util.ImageUtils;
import com.obravia.piclayer.R;
import com.obravia.piclayer.Util.PositionExtras;
import com.obravia.piclayer.adapter.ContentAdapter;
import com.obravia.piclayer.adapter.RecyclerPicLayerTabLayout;
import com.obravia.piclayer.adapter.TabAdapter;
import com.obravia.piclayer.adapter.TopicAdapter2;
import com.obravia.piclayer.adapter.callback.ItemClickCallback;
import com.obravia.piclayer.adapter.callback.ItemClickListener;
import com.obravia.piclayer.data.PicLayerType;
import com.obravia.piclayer.model.TopicItem;
import com.obravia.piclayer.model.TopicItem2;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.File;
import java.util.ArrayList;

/**
 * The activity is itself the listener for reward-ad closing, topic clicks, item clicks, tab
 * selection and the remove-ads reward callback; it is passed to RewardAdManager.init in onCreate.
 */
public class EditPicLayerMainActivity extends AppCompatActivity implements RewardAdManager.RewardAdListener, ItemClickCallback, ItemClickListener, MakeDialogCheckRemoveAds.RewardListener, TabAdapter.TabSelectedListener {

    /**
     * Created once in onCreate and reused by every loadLayers call, which adds this same instance
     * back to parentLayout.
     */
    public DoubleView doubleView;
    /**
     * Static handle set in onCreate and cleared in onDestroy only while it still points at this
     * instance; adapters, Glide calls and getCurrentActivity read it.
     */
    public static Activity currentActivity;
    /**
     * Group whose items onItemClick and changeBackgroundFromList use; it starts as positionTitle
     * and then follows onTabSelected.
     */
    public int positionGroup;
    /**
     * Starting group and item read from the launch intent extras, defaulting to 0;
     * updateScreenLayout shows this item once the person cut-out is ready.
     */
    public int positionTitle, positionContent;
    /**
     * Holds the list of whichever pager page was instantiated last, because instantiateItem
     * overwrites it for each page it creates.
     */
    public RecyclerView pagerRecyclerView;
    /**
     * Display width in pixels, set in updateScreenLayout; used as both the width and the height of
     * the square layer area.
     */
    public int screenWidth;
    public ViewPager viewPager;
    public RelativeLayout parentLayout;
    public LinearLayoutManager pagerLayoutManager;
    @SuppressLint("StaticFieldLeak")
    public RecyclerView spiralGroupList;
    @SuppressLint("StaticFieldLeak")
    public RecyclerView spiralContentList;
    public Button saveButton;
    public RelativeLayout loadingView;
    public SeekBar alphaSeekBar;
    public PortraitSeparateDialog loadingDialog;
    /**
     * Static so that the static stopSegmentAnalyzer can stop the previous analyzer before
     * segmentImage creates a new one, and so that onDestroy can release it.
     */
    public static MLImageSegmentationAnalyzer segmentAnalyzer;
    public MLImageSegmentationSetting segmentSetting;
    public SegmentationTransactor segmentationTransactor;
    /**
     * sourceBitmap is the person foreground placed between the layers; secondBitmap and
     * backgroundBitmap hold the mask and the picture of the current loadLayers call; cachedBitmap
     * keeps the photo returned by the picker.
     */
    public Bitmap sourceBitmap, secondBitmap, cachedBitmap, backgroundBitmap;
    public BitmapAnalyzer bitmapAnalyzer;
    /**
     * Items of the currently loaded group, refilled in place by loadPictureItems; contentAdapter
     * is built on this same list object, so the list must be mutated, never replaced.
     */
    public final ArrayList<TopicItem> listPicture = new ArrayList<>();
    /**
     * Topic thumbnails and titles added once by populateTopics; a topic's index in this list is
     * the position that onTopicClick passes to the pager.
     */
    public final ArrayList<TopicItem2> listTopic = new ArrayList<>();

    public ViewFlipper viewFlipper;
    public ImageView imgCloseGroup, imgSaveGroup;
    public ContentAdapter contentAdapter;
    public TabAdapter tabAdapter;
    /**
     * Marks that the mask image of the current addImageLayers load has arrived; it is reset to
     * false at the start of each such load.
     */
    public boolean isAdLoaded = false;
    /**
     * Raised when the user earns a reward; onRewardAdClosed then saves at high quality instead of
     * normal.
     */
    public boolean isHighQualityReady = false;
    /**
     * True while a save requested through the quality dialog is still waiting; whichever path
     * saves first clears it, so one request writes one file.
     */
    public boolean isPendingSave = false;
    /**
     * Set once SaveImageTask finishes, whether or not it returned a path; after that, Back leaves
     * the editor without the save dialog.
     */
    public boolean isSaved = false;

    /**
     * Called by the ad SDK when a reward is earned. It only raises the flag; the save itself waits
     * for onRewardAdClosed.
     */
    public OnUserEarnedRewardListener rewardListener = item -> {
        isHighQualityReady = true;
        FirebaseAnalytics.getInstance(this).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
    };

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_piclayer);

        currentActivity = EditPicLayerMainActivity.this;
        // Hands this activity to the rewarded-ad manager, which later reports back through
        // onRewardAdClosed.
        RewardAdManager.getInstance().init(this, this);

        // Asks the picker for exactly one photo, with no camera or GIF entries; the chosen path
        // comes back under the SELECTED_PHOTOS_PICLAYER extra in onActivityResult.
        ImagePicker.ImagePickerBuilder imagePickerBuilder = ImagePicker.builder();
        imagePickerBuilder.setPhotoCount(1);
        imagePickerBuilder.setShowCamera(false);
        imagePickerBuilder.setShowGif(false);
        imagePickerBuilder.start(this, 233, EditMode.PICLAYER.ordinal());
        loadingDialog = new PortraitSeparateDialog(this);
        viewPager = findViewById(R.id.viewpaper_pic_layer);
        doubleView =new DoubleView(this);

        // Routes the back icon through onBackPressed, so the unsaved-work dialog applies to it as
        // well.
        findViewById(R.id.back_colage).setOnClickListener(v -> onBackPressed());

        int orientation = this.getResources().getConfiguration().orientation;

        bindViews();

        bindSaveClick();

        populateTopics();

        FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer", null);

        TopicAdapter2 topicAdapter = new TopicAdapter2(listTopic, currentActivity);
        // The topic row scrolls horizontally; tapping a topic reaches onTopicClick through the
        // listener set below.
        spiralGroupList.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false));
        spiralGroupList.setAdapter(topicAdapter);
        topicAdapter.setListener(this);
        // Once the topic list is attached, the flipper moves on from its first child to the next
        // one.
        viewFlipper.showNext();

        // contentAdapter wraps listPicture itself, so loadPictureItems only needs
        // notifyDataSetChanged after refilling the list.
        contentAdapter = new ContentAdapter(listPicture, currentActivity);
        spiralContentList.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false));
        spiralContentList.setAdapter(contentAdapter);
        contentAdapter.setListener(this);

        PrefsManager.isRemoveAd();

        positionTitle = getIntent().getIntExtra(PositionExtras.positionTitle, 0);
        positionContent = getIntent().getIntExtra(PositionExtras.positionContent, 0);
        // Until a tab is selected, item taps use the group the editor was opened with.
        positionGroup = positionTitle;

        // Each page shows one group's items, built fresh by buildPictureItems; the count of 21
        // equals the number of topics that populateTopics adds. Example: page 4 lists the items of
        // PicLayerType.values()[4].
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 21 ;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view.equals(o);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

                // Inflates the page without attaching it, then adds it to the container itself and
                // returns the view as the page key, which isViewFromObject compares with equals.
                View inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.piclayer_edit_items, null, false);
                pagerRecyclerView = inflate.findViewById(R.id.rv);
                pagerRecyclerView.setHasFixedSize(true);
                pagerLayoutManager = new LinearLayoutManager(EditPicLayerMainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                pagerRecyclerView.setLayoutManager(pagerLayoutManager);

                if (getIntent() != null) {
                    // positionContent is a field read in onCreate, so removing the extras below
                    // leaves it unchanged; every page created scrolls its list to this index.
                    pagerRecyclerView.scrollToPosition(positionContent);
                    getIntent().removeExtra(PositionExtras.positionTitle);
                    getIntent().removeExtra(PositionExtras.positionContent);
                }
                // Unlike contentAdapter, each page adapter also receives this activity as a
                // further argument.
                pagerRecyclerView.setAdapter(new ContentAdapter(buildPictureItems(position), currentActivity, EditPicLayerMainActivity.this));

                container.addView(inflate);
                return inflate;
            }


            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object view) {
                ((ViewPager) container).removeView((View) view);
            }
        });

        final RecyclerPicLayerTabLayout tab = findViewById(R.id.recycler_tab_layout_live_sticker);
        // TabAdapter is tied to the pager, and its selection callback is onTabSelected in this
        // activity.
        tab.setUpWithAdapter(tabAdapter = new TabAdapter(viewPager, this));
        tabAdapter.setListener(this);
        tab.setPositionThreshold(0.5f);
        tab.setBackgroundColor(getResources().getColor(R.color.transparent));

        alphaSeekBar = findViewById(com.obravia.photoeditor.collage.R.id.sb_alpha);
        // Kept hidden until a group-6 item is shown, because only DoubleView uses the alpha value.
        alphaSeekBar.setVisibility(View.GONE);

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The current progress goes straight to DoubleView as the mask alpha, followed by
                // a redraw; touch start and stop need no action.
                doubleView.setAlphaForImageMask(seekBar.getProgress());
                doubleView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Looks up the views that the other setup steps use and sets the flipper's slide-in and
     * slide-out animations; the loading overlay starts hidden.
     */
    public final void bindViews() {
        parentLayout = findViewById(R.id.parent_layout);
        spiralGroupList = findViewById(R.id.spiral_group);
        spiralContentList = findViewById(R.id.spiral_content);
        imgCloseGroup = findViewById(R.id.img_close_group);
        imgSaveGroup = findViewById(R.id.img_save_group);
        imgSaveGroup.setImageResource(R.drawable.yes);
        saveButton = findViewById(R.id.save);
        viewFlipper = findViewById(R.id.view_flipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_button));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_bottom));
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);
    }

    public final void bindSaveClick() {
        // Disables the button for 300 ms so that a double tap starts only one save. After the
        // delay, if storage permission is missing the tap simply ends; otherwise
        // checkQualityAndSave runs.
        saveButton.setOnClickListener(v -> {
            v.setClickable(false);
            v.postDelayed(() -> {
                v.setClickable(true);
                if (!PermissionUtils.hasStoragePermission(EditPicLayerMainActivity.this)) return;
                checkQualityAndSave();
            }, 300);
        });
    }

    /**
     * Runs after the cut-out is confirmed or cancelled in MaskPeopleDialog. It makes parentLayout
     * a centred square of screen width, fills listPicture with the starting group and shows the
     * starting item. Example: opened with positionTitle 3 and positionContent 2, listPicture gets
     * group 3's items and changeBackground(2) stacks item 2's picture and mask around
     * sourceBitmap.
     */
    public final void updateScreenLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        parentLayout.setLayoutParams(lp);
        // Tải list ảnh lần đầu
        loadPictureItems(positionTitle);

        // Group 6 is drawn by DoubleView from a freshly built list, so it shows the alpha seek
        // bar; every other group goes through listPicture and three stacked views.
        if (positionTitle == 6) {
            alphaSeekBar.setVisibility(View.VISIBLE);
            changeBackgroundOfGroupSix(positionContent); // Hiện ảnh lần đầu
            viewPager.setCurrentItem(positionTitle, true);
        } else {
            alphaSeekBar.setVisibility(View.GONE);
            changeBackground(positionContent); // Hiện ảnh lần đầu
            viewPager.setCurrentItem(positionTitle, true);
        }
    }

    // Khởi tạo listTopic
    public final void populateTopics() {
        // Each topic uses element 1 of its group's thumbnail array as its image, so every such
        // array needs at least two entries; the order of these adds fixes topic positions 0 to 20.
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.ANIMAL_THUMBS[1]), getString(R.string.txt_topic_animal)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.BIG_CAR_THUMBS[1]), getString(R.string.txt_topic_big_car)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.BIG_MAN_THUMBS[1]), getString(R.string.txt_topic_big_man)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.BLING_THUMBS[1]), getString(R.string.txt_topic_bling)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.CARTOON_THUMBS[1]), getString(R.string.txt_topic_cartoon)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.CHRISTMAS_THUMBS[1]), getString(R.string.txt_topic_christmas)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.DOUBLE_THUMBS[1]), getString(R.string.txt_topic_double)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.DRIP_THUMBS[1]), getString(R.string.txt_topic_drip)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.FASHION_FRAME_THUMBS[1]), getString(R.string.txt_topic_fashion_frame)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.HALLOWEEN_THUMBS[1]), getString(R.string.txt_topic_halloween)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.LIGHTNING_THUMBS[1]), getString(R.string.txt_topic_lightning)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.MAGIC_THUMBS[1]), getString(R.string.txt_topic_magic)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.NEW_YEAR_THUMBS[1]), getString(R.string.txt_topic_new_year)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.ONE_STOCK_THUMBS[1]), getString(R.string.txt_topic_one_stock)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.PLASTIC_THUMBS[1]), getString(R.string.txt_topic_plastic)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.SCIENCE_FICTION_THUMBS[1]), getString(R.string.txt_topic_science_fiction)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.SPIRAL_THUMBS[1]), getString(R.string.txt_topic_spiral)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.STEAM_THUMBS[1]), getString(R.string.txt_topic_steam)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.FIRE_THUMBS[1]), getString(R.string.txt_topic_the_fire)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.TRUE_LOVE_THUMBS[1]), getString(R.string.txt_topic_true_love)));
        listTopic.add(new TopicItem2(AssetUrls.getAssetUrl(AssetUrls.UPSIDE_DOWN_THUMBS[1]), getString(R.string.txt_topic_upside_down)));
    }


    /**
     * Picks the group by enum ordinal, so titlePosition must be a valid index into
     * PicLayerType.values(). For that group it logs an analytics event, clears listPicture, adds
     * one TopicItem per thumbnail pairing thumbnail i with picture i and mask i, and then notifies
     * contentAdapter. The thumbnail array sets the count, so the picture and mask arrays need at
     * least as many entries. An enum value without a case leaves the list unchanged.
     */
    public final void loadPictureItems(int titlePosition) {
        switch (PicLayerType.values()[titlePosition]) {
            case PIC_LAYER_ANIMAL:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_ANIMAL", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.ANIMAL_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.ANIMAL_THUMBS[i], AssetUrls.ANIMAL_PICTURES[i], AssetUrls.ANIMAL_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_BIG_CAR:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_CAR", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.BIG_CAR_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.BIG_CAR_THUMBS[i], AssetUrls.BIG_CAR_PICTURES[i], AssetUrls.BIG_CAR_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_BIG_MAN:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_MAN", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.BIG_MAN_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.BIG_MAN_THUMBS[i], AssetUrls.BIG_MAN_PICTURES[i], AssetUrls.BIG_MAN_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_BLING:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_BLING", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.BLING_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.BLING_THUMBS[i], AssetUrls.BLING_PICTURES[i], AssetUrls.BLING_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_CARTOON:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_CARTORN", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.CARTOON_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.CARTOON_THUMBS[i], AssetUrls.CARTOON_PICTURES[i], AssetUrls.CARTOON_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_CHRISTMAS:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_CHRISTMAS", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.CHRISTMAS_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.CHRISTMAS_THUMBS[i], AssetUrls.CHRISTMAS_PICTURES[i], AssetUrls.CHRISTMAS_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_DOUBLE:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_DOUBLE", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.DOUBLE_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.DOUBLE_THUMBS[i], AssetUrls.DOUBLE_PICTURES[i], AssetUrls.DOUBLE_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_DRIP:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_DRIP", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.DRIP_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.DRIP_THUMBS[i], AssetUrls.DRIP_PICTURES[i], AssetUrls.DRIP_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_FASHION_FRAME:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_FRAME", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.FASHION_FRAME_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.FASHION_FRAME_THUMBS[i], AssetUrls.FASHION_FRAME_PICTURES[i], AssetUrls.FASHION_FRAME_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_HALLOWEEN:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_HALLOWEEN", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.HALLOWEEN_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.HALLOWEEN_THUMBS[i], AssetUrls.HALLOWEEN_PICTURES[i], AssetUrls.HALLOWEEN_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_LIGHTNING:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_LIGHTNING", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.LIGHTNING_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.LIGHTNING_THUMBS[i], AssetUrls.LIGHTNING_PICTURES[i], AssetUrls.LIGHTNING_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_MAGIC:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_MAGIC", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.MAGIC_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.MAGIC_THUMBS[i], AssetUrls.MAGIC_PICTURES[i], AssetUrls.MAGIC_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_NEW_YEAR:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_NEWYEAR", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.NEW_YEAR_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.NEW_YEAR_THUMBS[i], AssetUrls.NEW_YEAR_PICTURES[i], AssetUrls.NEW_YEAR_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_ONE_STOCK:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_STOCK", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.ONE_STOCK_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.ONE_STOCK_THUMBS[i], AssetUrls.ONE_STOCK_PICTURES[i], AssetUrls.ONE_STOCK_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_PLASTIC:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_PALSHTIC", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.PLASTIC_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.PLASTIC_THUMBS[i], AssetUrls.PLASTIC_PICTURES[i], AssetUrls.PLASTIC_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_SCIENCE_FICTION:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_FICTION", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.SCIENCE_FICTION_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.SCIENCE_FICTION_THUMBS[i], AssetUrls.SCIENCE_FICTION_PICTURES[i], AssetUrls.SCIENCE_FICTION_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_SPIRAL:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_SPIRAL", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.SPIRAL_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.SPIRAL_THUMBS[i], AssetUrls.SPIRAL_PICTURES[i], AssetUrls.SPIRAL_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_STEAM:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_STEAM", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.STEAM_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.STEAM_THUMBS[i], AssetUrls.STEAM_PICTURES[i], AssetUrls.STEAM_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_FIRE:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_FIRE", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.FIRE_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.FIRE_THUMBS[i], AssetUrls.FIRE_PICTURES[i], AssetUrls.FIRE_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_TRUE_LOVE:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_LOVE", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.TRUE_LOVE_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.TRUE_LOVE_THUMBS[i], AssetUrls.TRUE_LOVE_PICTURES[i], AssetUrls.TRUE_LOVE_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
            case PIC_LAYER_UPSIDE_DOWN:
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_UPSIDE_DOWN", null);
                listPicture.clear();
                for (int i = 0; i < AssetUrls.UPSIDE_DOWN_THUMBS.length; i++)
                    listPicture.add(new TopicItem(AssetUrls.UPSIDE_DOWN_THUMBS[i], AssetUrls.UPSIDE_DOWN_PICTURES[i], AssetUrls.UPSIDE_DOWN_MASKS[i]));
                contentAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Uses the same mapping as loadPictureItems but writes into a new list, with no analytics
     * event and no adapter update. This lets the pager, group 6 and changeBackgroundFromList read
     * a group without touching listPicture. An enum value without a case returns an empty list.
     */
    public final ArrayList<TopicItem> buildPictureItems(int titlePosition) {
        ArrayList<TopicItem> items = new ArrayList<>();
        switch (PicLayerType.values()[titlePosition]) {
            case PIC_LAYER_ANIMAL:
                for (int i = 0; i < AssetUrls.ANIMAL_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.ANIMAL_THUMBS[i], AssetUrls.ANIMAL_PICTURES[i], AssetUrls.ANIMAL_MASKS[i]));
                break;
            case PIC_LAYER_BIG_CAR:
                for (int i = 0; i < AssetUrls.BIG_CAR_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.BIG_CAR_THUMBS[i], AssetUrls.BIG_CAR_PICTURES[i], AssetUrls.BIG_CAR_MASKS[i]));
                break;
            case PIC_LAYER_BIG_MAN:
                for (int i = 0; i < AssetUrls.BIG_MAN_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.BIG_MAN_THUMBS[i], AssetUrls.BIG_MAN_PICTURES[i], AssetUrls.BIG_MAN_MASKS[i]));
                break;
            case PIC_LAYER_BLING:
                for (int i = 0; i < AssetUrls.BLING_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.BLING_THUMBS[i], AssetUrls.BLING_PICTURES[i], AssetUrls.BLING_MASKS[i]));
                break;
            case PIC_LAYER_CARTOON:
                for (int i = 0; i < AssetUrls.CARTOON_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.CARTOON_THUMBS[i], AssetUrls.CARTOON_PICTURES[i], AssetUrls.CARTOON_MASKS[i]));
                break;
            case PIC_LAYER_CHRISTMAS:
                for (int i = 0; i < AssetUrls.CHRISTMAS_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.CHRISTMAS_THUMBS[i], AssetUrls.CHRISTMAS_PICTURES[i], AssetUrls.CHRISTMAS_MASKS[i]));
                break;
            case PIC_LAYER_DOUBLE:
                for (int i = 0; i < AssetUrls.DOUBLE_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.DOUBLE_THUMBS[i], AssetUrls.DOUBLE_PICTURES[i], AssetUrls.DOUBLE_MASKS[i]));
                break;
            case PIC_LAYER_DRIP:
                for (int i = 0; i < AssetUrls.DRIP_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.DRIP_THUMBS[i], AssetUrls.DRIP_PICTURES[i], AssetUrls.DRIP_MASKS[i]));
                break;
            case PIC_LAYER_FASHION_FRAME:
                for (int i = 0; i < AssetUrls.FASHION_FRAME_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.FASHION_FRAME_THUMBS[i], AssetUrls.FASHION_FRAME_PICTURES[i], AssetUrls.FASHION_FRAME_MASKS[i]));
                break;
            case PIC_LAYER_HALLOWEEN:
                for (int i = 0; i < AssetUrls.HALLOWEEN_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.HALLOWEEN_THUMBS[i], AssetUrls.HALLOWEEN_PICTURES[i], AssetUrls.HALLOWEEN_MASKS[i]));
                break;
            case PIC_LAYER_LIGHTNING:
                for (int i = 0; i < AssetUrls.LIGHTNING_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.LIGHTNING_THUMBS[i], AssetUrls.LIGHTNING_PICTURES[i], AssetUrls.LIGHTNING_MASKS[i]));
                break;
            case PIC_LAYER_MAGIC:
                for (int i = 0; i < AssetUrls.MAGIC_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.MAGIC_THUMBS[i], AssetUrls.MAGIC_PICTURES[i], AssetUrls.MAGIC_MASKS[i]));
                break;
            case PIC_LAYER_NEW_YEAR:
                for (int i = 0; i < AssetUrls.NEW_YEAR_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.NEW_YEAR_THUMBS[i], AssetUrls.NEW_YEAR_PICTURES[i], AssetUrls.NEW_YEAR_MASKS[i]));
                break;
            case PIC_LAYER_ONE_STOCK:
                for (int i = 0; i < AssetUrls.ONE_STOCK_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.ONE_STOCK_THUMBS[i], AssetUrls.ONE_STOCK_PICTURES[i], AssetUrls.ONE_STOCK_MASKS[i]));
                break;
            case PIC_LAYER_PLASTIC:
                for (int i = 0; i < AssetUrls.PLASTIC_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.PLASTIC_THUMBS[i], AssetUrls.PLASTIC_PICTURES[i], AssetUrls.PLASTIC_MASKS[i]));
                break;
            case PIC_LAYER_SCIENCE_FICTION:
                for (int i = 0; i < AssetUrls.SCIENCE_FICTION_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.SCIENCE_FICTION_THUMBS[i], AssetUrls.SCIENCE_FICTION_PICTURES[i], AssetUrls.SCIENCE_FICTION_MASKS[i]));
                break;
            case PIC_LAYER_SPIRAL:
                for (int i = 0; i < AssetUrls.SPIRAL_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.SPIRAL_THUMBS[i], AssetUrls.SPIRAL_PICTURES[i], AssetUrls.SPIRAL_MASKS[i]));
                break;
            case PIC_LAYER_STEAM:
                for (int i = 0; i < AssetUrls.STEAM_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.STEAM_THUMBS[i], AssetUrls.STEAM_PICTURES[i], AssetUrls.STEAM_MASKS[i]));
                break;
            case PIC_LAYER_FIRE:
                for (int i = 0; i < AssetUrls.FIRE_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.FIRE_THUMBS[i], AssetUrls.FIRE_PICTURES[i], AssetUrls.FIRE_MASKS[i]));
                break;
            case PIC_LAYER_TRUE_LOVE:
                for (int i = 0; i < AssetUrls.TRUE_LOVE_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.TRUE_LOVE_THUMBS[i], AssetUrls.TRUE_LOVE_PICTURES[i], AssetUrls.TRUE_LOVE_MASKS[i]));
                break;
            case PIC_LAYER_UPSIDE_DOWN:
                for (int i = 0; i < AssetUrls.UPSIDE_DOWN_THUMBS.length; i++)
                    items.add(new TopicItem(AssetUrls.UPSIDE_DOWN_THUMBS[i], AssetUrls.UPSIDE_DOWN_PICTURES[i], AssetUrls.UPSIDE_DOWN_MASKS[i]));
                break;
        }
        return items;
    }


    /**
     * Stacks the picture and mask of listPicture item position around sourceBitmap; position must
     * be valid for the group last loaded into listPicture.
     */
    public final void changeBackground(int position) {
        String message = "changeBackground:  position " + position;

        parentLayout.setDrawingCacheEnabled(true);

        // Old layers are removed first because addImageLayers only adds views; without this, each
        // tap would pile another three views on top.
        parentLayout.removeAllViews();
        // Tải ảnh từ Asset và cắt bắt đầu từ Activity Pic
        addImageLayers(listPicture.get(position).getPicture(), sourceBitmap, listPicture.get(position).getMask());

        parentLayout.setDrawingCacheEnabled(false);
    }
    /**
     * Rebuilds the group from positionGroup instead of reading listPicture, so it follows the
     * group last chosen through a tab, the pager or onTopicClick.
     */
    public final void changeBackgroundFromList(int position) {
        String message = "changeBackgroundClickFromList:  position " + position;
        String groupMessage = "changeBackgroundClickFromList:  mPositionGroup " + positionGroup;

        parentLayout.setDrawingCacheEnabled(true);

        parentLayout.removeAllViews();
        // Tải ảnh từ Asset và cắt bắt đầu từ Activity Pic
        addImageLayers(buildPictureItems(positionGroup).get(position).getPicture(), sourceBitmap, buildPictureItems(positionGroup).get(position).getMask());

        parentLayout.setDrawingCacheEnabled(false);
    }

    /**
     * Clears the area the same way, but the layers come from group 6 and are drawn by DoubleView
     * through loadLayers.
     */
    public final void changeBackgroundOfGroupSix(int position) {
        String message = "changeBackground:  position " + position;

        parentLayout.setDrawingCacheEnabled(true);
        // Clearing is also required here because loadLayers adds the one shared DoubleView again,
        // and a view that still has a parent cannot be added a second time.
        parentLayout.removeAllViews();

        loadLayers(buildPictureItems(6).get(position).getPicture(), sourceBitmap, buildPictureItems(6).get(position).getMask());
        parentLayout.setDrawingCacheEnabled(false);
        imgSaveGroup.setImageResource(R.drawable.yes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data != null) {
                String imagePicker = data.getStringExtra("SELECTED_PHOTOS_PICLAYER");
                if (imagePicker != null) {
                    FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_Result", null);
                    // Glide decodes the picked path into a bitmap off the main thread and delivers
                    // it to onResourceReady, which starts the person check and keeps the bitmap in
                    // cachedBitmap.
                    Glide.with(this).asBitmap().load(data.getStringExtra("SELECTED_PHOTOS_PICLAYER")).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            checkPeople(resource);
                            cachedBitmap =resource;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable errorDrawable) {

                        }
                    });
                }
            } else {
                FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_Finish", null);
                finish();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    // Đây là vùng cấu hình để nhận dạng có phải Mask Human hay không
    public final void checkPeople(final Bitmap bitmap) {
        // Shows a loading dialog that the failure paths or PortraitMaskTask later dismiss. A
        // SegmentationTransactor tests the bitmap first. On success its foreground argument is
        // ignored and segmentImage runs the analyzer on the original bitmap with the same setting;
        // on failure the check-people dialog closes the editor.
        loadingDialog.show();
        String message = "checkPeople: bitmap " + bitmap;

        this.segmentSetting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create();
        segmentationTransactor = new SegmentationTransactor(this, this.segmentSetting, bitmap, 1);
        final MLImageSegmentationSetting setting = this.segmentSetting;
        segmentationTransactor.setListener(new SegmentationTransactor.SegmentationListener() {
            @Override
            public void onSuccess(Bitmap foreground) {
                segmentImage(bitmap, setting);
            }

            @Override
            public void onFailed() {
                loadingDialog.dismiss();
                // No one found: as for a photo with too small a person, the editor has nothing to place.
                showCheckPeopleDialog();
            }
        });
        // The fill colour has all channels at zero, so it is fully transparent.
        segmentationTransactor.setFillColor(Color.parseColor("#00000000"));
        // The listener is set before analyze starts, so the result always has a receiver.
        bitmapAnalyzer = segmentationTransactor;
        bitmapAnalyzer.analyze(bitmap);
    }

    // Đây là vùng Cắt Mask
    public final void segmentImage(Bitmap bitmap,MLImageSegmentationSetting segmentationSetting) {
        // Any earlier analyzer is stopped and dropped before a new one is created, so only one is
        // held in the static field. On success, a non-null foreground goes to PortraitMaskTask; a
        // null foreground or an exception dismisses loading and shows the segmentation error,
        // while a null result only dismisses. A null input bitmap starts nothing.
        stopSegmentAnalyzer();
        segmentAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(segmentationSetting);
        if (bitmap != null) {
            MLFrame mLFrame = new MLFrame.Creator().setBitmap(bitmap).create();
            Task<MLImageSegmentation> task = segmentAnalyzer.asyncAnalyseFrame(mLFrame);
            task.addOnSuccessListener(imageSegmentation -> {
                if (imageSegmentation != null) {
                    try {
                        Bitmap foreGround = imageSegmentation.getForeground();
                        if (foreGround != null) {
                            new PortraitMaskTask(foreGround, bitmap).execute();
                        } else {
                            this.loadingDialog.dismiss();

                            ImageUtils.showSegmentationError(this);
                        }
                    } catch (Exception e4) {
                        this.loadingDialog.dismiss();
                        ImageUtils.showSegmentationError(this);
                    }
                } else {
                    this.loadingDialog.dismiss();
                }
            });
            task.addOnFailureListener(e -> {

                this.loadingDialog.dismiss();
                ImageUtils.showSegmentationError(this);
            });

        }
    }

    /**
     * Errors from stop are printed, and the field is cleared in any case so that the next call
     * creates a fresh analyzer.
     */
    private static void stopSegmentAnalyzer() {
        if (segmentAnalyzer != null) {
            try {
                segmentAnalyzer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            segmentAnalyzer = null;
        }
    }

    /**
     * Runs the person test off the main thread and, back on the main thread, opens
     * MaskPeopleDialog for manual refinement. The second constructor argument is the original
     * photo, kept in bitmapHuman.
     */
    public class PortraitMaskTask extends AsyncTask<Void, Void, Boolean> {
        public final Bitmap foreGroundHuman;
        public Bitmap bitmapHuman;
        public Bitmap removedHuman;

        public PortraitMaskTask(Bitmap foreGroundHuman, Bitmap background) {
            this.foreGroundHuman = foreGroundHuman;
            this.bitmapHuman = background;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            if (this.foreGroundHuman == null) {
                return false;
            }
            try {
                // cropToContent's result goes into removedHuman, while ImageUtils.hasPeople on the
                // full foreground decides the result; any exception yields false.
                this.removedHuman = ImageUtils.cropToContent(this.foreGroundHuman);

                return ImageUtils.hasPeople(this.foreGroundHuman);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Loading ends here whatever the result. A false result or a missing foreground leads
            // to the check-people dialog, which closes the editor.
            loadingDialog.dismiss();
            if (!result || this.foreGroundHuman == null) {
                showCheckPeopleDialog();
                return;
            }
            sourceBitmap = this.foreGroundHuman;

            if (sourceBitmap != null) {
                try {
                    FragmentManager fm = EditPicLayerMainActivity.this.getSupportFragmentManager();

                    // The dialog receives the foreground and the original photo. Both of its
                    // outcomes call updateScreenLayout: a confirmed mask first replaces
                    // sourceBitmap, while a cancel keeps the segmented foreground.
                    MaskPeopleDialog f3 = new MaskPeopleDialog(EditPicLayerMainActivity.this, sourceBitmap, bitmapHuman, 2);
                    f3.setListener(new MaskPeopleDialog.OnMaskListener() {
                        @Override
                        public void onMaskResult(Bitmap bitmap) {
                            sourceBitmap = bitmap;
                            updateScreenLayout();
                        }

                        @Override
                        public void onMaskCancel() {
                            updateScreenLayout();
                        }
                    });
                    // The dialog is shown only while the fragment manager has not been destroyed.
                    if (!fm.isDestroyed()) {
                        f3.show(getSupportFragmentManager(), "MASK_PEOPLE_CUT");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(getCurrentActivity(), "Portrait photos cannot be separated", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Cannot be dismissed by touching outside. OK, or Back, closes the whole editor, since no
     * person was found to place.
     */
    public void showCheckPeopleDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(com.obravia.appglobal.R.layout.dialog_check_people);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> finish());
        TextView txt_ok = dialog.findViewById(com.obravia.appglobal.R.id.tv_ok);
        txt_ok.setOnClickListener(v -> {
            finish();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size. It returns null for a null
     * view or when the bitmap cannot be created: for example, a view measured at 0 by 0 makes
     * createBitmap throw, and the exception is swallowed.
     */
    public final Bitmap captureScreenshot(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (Exception e) {
                String message = "Failed to capture screenshot because:" + e.getMessage();
            }
        }
        return bitmap;
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the window ignore touches, and clearing the flag
     * restores input, so every show needs a matching hide. The method returns early if called
     * before bindViews has set loadingView.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (loadingView == null) {
            return;
        }

        try {
            if (isVisible) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing both fields first means the picture callback passes data to DoubleView only after a
     * mask has been stored since this call. Whichever load finds its partner present calls
     * setDataForView with the mask, the picture, the foreground and a screenWidth square.
     * DoubleView is added to parentLayout at once and fills when the data arrives.
     */
    public final void loadLayers(String picture, Bitmap fg, String mask) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        setLoadingVisible(true);
        backgroundBitmap = null;
        secondBitmap = null;

        Glide.with(currentActivity).asBitmap()
                .load(AssetUrls.getAssetUrl(picture))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        backgroundBitmap = resource;
                        if (secondBitmap != null) {
                            doubleView.setDataForView(secondBitmap, resource, fg, screenWidth, screenWidth);
                        }
                    }
                });
        Glide.with(currentActivity).asBitmap()
                .load(AssetUrls.getAssetUrl(mask))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        secondBitmap = resource;

                        // The picture and mask load in parallel, and this runnable reads
                        // backgroundBitmap only when it fires, 1000 ms after the mask arrives. If the
                        // picture is not stored by then, the picture callback sets the view. It also
                        // hides the loading overlay, so the window stays untouchable until then.
                        new Handler().postDelayed(() -> {
                            if (backgroundBitmap != null) {
                                doubleView.setDataForView(resource, backgroundBitmap, fg, screenWidth, screenWidth);
                            }
                            setLoadingVisible(false);
                        },1000);

                        // isAdLoaded is not reset in this method, so this check reads whatever the
                        // last addImageLayers load left; the delayed runnable above hides the
                        // overlay either way.
                        if (isAdLoaded) {
                            setLoadingVisible(false);
                        }
                    }
                });

        // Both -1 values are the framework constants: MATCH_PARENT for the size, and
        // RelativeLayout.TRUE for the centring rule.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        parentLayout.addView(doubleView, lp);
        parentLayout.invalidate();
    }

    /**
     * Stacks three views in add order, bottom to top: the picture, an ImageTouchView holding
     * fgBitmap in a screenWidth square, and the mask, so the person sits between the two asset
     * layers. Loading starts visible with isAdLoaded false, and a failure of either load hides the
     * overlay.
     */
    public final void addImageLayers(String picture, Bitmap fgBitmap, String maskBack) {
        setLoadingVisible(true);
        isAdLoaded = false;

        ImageView imgBackBitmapMask = new ImageView(currentActivity);
        ImageTouchView touchView = new ImageTouchView(currentActivity, screenWidth, screenWidth);
        ImageView imgBackImage = new ImageView(currentActivity);

        // When the activity is no longer alive nothing is loaded, although the three empty views
        // are still added below.
        if (PickerUtils.isActivityAlive(currentActivity)) {
            Glide.with(currentActivity)
                    .asBitmap()
                    .load(AssetUrls.getAssetUrl(picture))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            setLoadingVisible(false);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imgBackBitmapMask.setImageBitmap(resource);
                            if (isAdLoaded) {
                                setLoadingVisible(false);
                            }
                        }
                    });

            // The foreground is set straight away, while both asset images arrive later through
            // Glide.
            touchView.setImageBitmap(fgBitmap);

            Glide.with(currentActivity)
                    .asBitmap()
                    .load(AssetUrls.getAssetUrl(maskBack))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            setLoadingVisible(false);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imgBackImage.setImageBitmap(resource);
                            // isAdLoaded is cleared at the start of each load and becomes true
                            // when this load's mask arrives. Once it has, the picture callback
                            // above can end the loading state too.
                            isAdLoaded = true;
                            setLoadingVisible(false);
                        }
                    });
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // Add order sets drawing order, and later views draw on top, so the mask covers the touch
        // view and the picture.
        parentLayout.addView(imgBackBitmapMask, lp);
        parentLayout.addView(touchView, lp);
        parentLayout.addView(imgBackImage, lp);
        parentLayout.invalidate();
    }


    @Override
    public void onBackPressed() {
        // Until a save has completed, Back opens the save dialog instead of leaving.
        if (!isSaved) {
            showSavePhotoDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the static analyzer, and clears currentActivity only while it still refers to
        // this instance, so a newer instance keeps its reference.
        stopSegmentAnalyzer();
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Cancelling shows an interstitial and finishes the editor once the ad closes; saving goes
     * through the same quality check as the save button.
     */
    public final void showSavePhotoDialog() {
        Dalrezo_PhotoDialogSavePhoto dialog = new Dalrezo_PhotoDialogSavePhoto(this);

        dialog.setListener(new Dalrezo_PhotoDialogSavePhoto.SavePhotoListener() {
            @Override
            public void clickCancelSaveDialog() {
                InterstitialAdManager.showSplashWithCallback(EditPicLayerMainActivity.this, new InterstitialAdManager.AdClosedListener() {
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
            }

            @Override
            public void clickSave() {
                checkQualityAndSave();
            }
        });
        FragmentUtils.showDialog(getSupportFragmentManager(), dialog, "DialogSavePhoto");
    }


    /**
     * Shows the loading overlay and captures parentLayout on the main thread. In the background it
     * writes the capture through ImageSaver at the given quality and asks the media scanner to
     * index the file. Back on the main thread it opens SaveAndShareActivity with the path.
     */
    public class SaveImageTask extends AsyncTask<Void, String, String> {
        public ImageSaver.SaveQuality quality;
        private Bitmap capturedBitmap;

        public SaveImageTask(ImageSaver.SaveQuality quality) {
            this.quality = quality;
        }

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
            FirebaseAnalytics.getInstance(EditPicLayerMainActivity.getCurrentActivity()).logEvent("EditPicLayer_SAVE", null);
            // Capture the view on the main thread
            capturedBitmap = captureScreenshot(parentLayout);
        }

        @Override
        public String doInBackground(Void... voids) {
            // Use the view captured in onPreExecute
            Bitmap bitmap = capturedBitmap;
            // Save the image, scan the result
            File file = ImageSaver.saveBitmap(bitmap, quality);
            // If saveBitmap returns null, getAbsolutePath throws inside this try; the exception is
            // caught and null is returned, which ends in the error toast.
            try {
                // Scans the file with no MIME types and a client that does nothing; the path is
                // returned without waiting for the scan to finish.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {

                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
                return file.getAbsolutePath();
            } catch (Exception ignore) {
                return null;
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String filePath) {
            String message = "onPostExecute: " + filePath;
            // Loading is hidden and the saved flag is set before the path is examined, so both
            // happen on success and on failure alike.
            setLoadingVisible(false);
            isSaved = true;
            // Open the final share screen, passing the resulting image path
            if (filePath != null) {
                FirebaseAnalytics.getInstance(EditPicLayerMainActivity.this).logEvent("EditPicLayer_SAVE_Success", null);
                Intent intent = new Intent(EditPicLayerMainActivity.this, SaveAndShareActivity.class);
                intent.putExtra("path", filePath);
                // High-quality saves open the share screen directly; normal saves go through
                // InterstitialAdManager.startActivityWithAd.
                if (quality == ImageSaver.SaveQuality.HIGH_QUALITY) {
                    startActivity(intent);
                } else {
                    InterstitialAdManager.startActivityWithAd(EditPicLayerMainActivity.this, intent);
                }
            } else {
                Toast.makeText(EditPicLayerMainActivity.this, "Oop! Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTopicClick(int position) {
        // As a tab: the pager moves to the topic, and the page already shown is reported here.
        if (position == viewPager.getCurrentItem()) tabAdapter.onPageSelected(position);
        else viewPager.setCurrentItem(position);
    }

    // Khu vực nói về Remove Ads Save với chất lương Hight hoặc Normal
    public final void checkQualityAndSave() {
        // With ads removed and storage permission granted, a high-quality save runs at once;
        // without permission nothing happens. Otherwise both flags are reset, a save is marked
        // pending, and the quality dialog offers a normal save or a reward ad. Example: the user
        // earns a reward, rewardListener raises isHighQualityReady, and on closing
        // onRewardAdClosed saves at high quality; closing without the reward saves at normal.
        if (PrefsManager.isRemoveAd()) {
            if (PermissionUtils.hasStoragePermission(currentActivity)) {
                new SaveImageTask(ImageSaver.SaveQuality.HIGH_QUALITY).execute();
            }
        } else {
            isHighQualityReady = false;
            isPendingSave = true;
            MakeDialogQualityAds  dialogQualityAds = new MakeDialogQualityAds(this);
            dialogQualityAds.setListener(new MakeDialogQualityAds.QualityListener() {
                @Override
                public void clickSaveNormal() {
                    // Saves only while a save is still pending, so this path and onRewardAdClosed
                    // cannot both write a file for one request.
                    if (PermissionUtils.hasStoragePermission(getCurrentActivity()) && isPendingSave) {
                        isPendingSave = false;
                        isHighQualityReady = false;
                        new SaveImageTask(ImageSaver.SaveQuality.NORMAL).execute();
                    }
                }

                @Override
                public void clickShowReward(boolean isShowReward) {
                    // isShowReward picks a rewarded ad or a rewarded interstitial; both report an
                    // earned reward through rewardListener.
                    if (isShowReward) {
                        RewardAdManager.getInstance().showRewardedAd(getCurrentActivity(), rewardListener);
                    } else {
                        RewardAdManager.getInstance().showRewardedInterstitialAd(getCurrentActivity(), rewardListener);
                    }
                }
            });
            dialogQualityAds.show(getSupportFragmentManager(), MakeDialogQualityAds.TAG);
        }
    }

    @Override
    public void clickShowReward(boolean isShowReward) {

    }

    @Override
    public void onRewardAdClosed() {
        if (PermissionUtils.hasStoragePermission(currentActivity) && isPendingSave) {
            isPendingSave = false;
            if (isHighQualityReady) {
                new SaveImageTask(ImageSaver.SaveQuality.HIGH_QUALITY).execute();
            } else {
                new SaveImageTask(ImageSaver.SaveQuality.NORMAL).execute();
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Selecting a tab shows its items in the bottom panel and reloads listPicture for that tab;
        // the items tapped next belong to its group.
        positionGroup = position;
        // The flipper switches to whichever child is the content list, found by index, so the new
        // group's items are shown.
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(spiralContentList));
        loadPictureItems(position);
    }

    @Override
    public void onItemClick(int position) {
        String message = "getPosition: " + position;
        FirebaseAnalytics.getInstance(this).logEvent("EditPicLayer_POSTION:_" + position, null);

        if (positionGroup == 6) {
            String groupMessage = "getPosition: mPositionGroup " + positionGroup;
            String titleMessage = "getPosition: mPositionTitle " + positionTitle;
            alphaSeekBar.setVisibility(View.VISIBLE);
            changeBackgroundOfGroupSix(position);
        } else {
            alphaSeekBar.setVisibility(View.GONE);
            changeBackgroundFromList(position);
        }
    }

    /**
     * Each static helper from here on reads, writes or calls one member of the given activity, and
     * every setter returns the value it stores.
     */
    public static DoubleView getDoubleView(EditPicLayerMainActivity activity) {
        return activity.doubleView;
    }

    public static Bitmap getBackgroundBitmap(EditPicLayerMainActivity activity) {
        return activity.backgroundBitmap;
    }

    public static Bitmap getSourceBitmap(EditPicLayerMainActivity activity) {
        return activity.sourceBitmap;
    }

    public static Bitmap captureView(EditPicLayerMainActivity activity, View view) {
        return activity.captureScreenshot(view);
    }

    public static RelativeLayout getParentLayout(EditPicLayerMainActivity activity) {
        return activity.parentLayout;
    }

    public static RecyclerView getPagerRecyclerView(EditPicLayerMainActivity activity) {
        return activity.pagerRecyclerView;
    }

    public static int getInitialPosition(EditPicLayerMainActivity activity) {
        return activity.positionContent;
    }

    public static boolean isAdLoaded(EditPicLayerMainActivity activity) {
        return activity.isAdLoaded;
    }

    public static int getScreenWidth(EditPicLayerMainActivity activity) {
        return activity.screenWidth;
    }

    public static void refreshLayout(EditPicLayerMainActivity activity) {
        activity.updateScreenLayout();
    }

    public static void saveImageWithQuality(EditPicLayerMainActivity activity) {
        activity.checkQualityAndSave();
    }

    public static PortraitSeparateDialog getLoadingDialog(EditPicLayerMainActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Returns a raw ArrayList built fresh by buildPictureItems, so changes to it never reach
     * listPicture.
     */
    public static ArrayList getPictureItems(EditPicLayerMainActivity activity, int titlePosition) {
        return activity.buildPictureItems(titlePosition);
    }

    public static boolean isPendingSave(EditPicLayerMainActivity activity) {
        return activity.isPendingSave;
    }

    public static RecyclerView setPagerRecyclerView(EditPicLayerMainActivity activity, RecyclerView recyclerView) {
        activity.pagerRecyclerView = recyclerView;
        return recyclerView;
    }

    public static void runSegmentation(EditPicLayerMainActivity activity, Bitmap fakebitmap, MLImageSegmentationSetting segmentSetting) {
        activity.segmentImage(fakebitmap, segmentSetting);
    }

    public static void runPeopleCheck(EditPicLayerMainActivity activity, Bitmap resource) {
        activity.checkPeople(resource);
    }

    public static Bitmap setSourceBitmap(EditPicLayerMainActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap setBackgroundBitmap(EditPicLayerMainActivity activity, Bitmap bitmap) {
        activity.backgroundBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap setCachedBitmap(EditPicLayerMainActivity activity, Bitmap bitmap) {
        activity.cachedBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap setSecondBitmap(EditPicLayerMainActivity activity, Bitmap bitmap) {
        activity.secondBitmap = bitmap;
        return bitmap;
    }

    public static boolean setAdLoaded(EditPicLayerMainActivity activity, boolean mAdLoaded) {
        activity.isAdLoaded = mAdLoaded;
        return mAdLoaded;
    }
    /**
     * Writes isSaved, the flag onBackPressed checks before leaving without the save dialog.
     */
    public static boolean setAllowExit(EditPicLayerMainActivity activity, boolean allowExit) {
        activity.isSaved = allowExit;
        return allowExit;
    }
    public static boolean setHighQualityReady(EditPicLayerMainActivity activity, boolean mkHighQualityReady) {
        activity.isHighQualityReady = mkHighQualityReady;
        return mkHighQualityReady;
    }
    public static boolean setPendingSave(EditPicLayerMainActivity activity, boolean pendingSave) {
        activity.isPendingSave = pendingSave;
        return pendingSave;
    }

}
