/*
 * Builds the home screen of the story viewer: three lists of fixed entries (story thumbnails,
 * topics and effect shortcuts) plus a grid of photos found in the app's save directory.
 * onCreateView finds the views, fills each list from a build method and scans the directory.
 * onResume rescans it and refreshes the photo grid so newly saved files appear. The fragment is
 * the click listener for all three lists and the premium views, and each handler turns a position
 * or an item title into an Intent for an editor or picker screen.
 */
package com.obravia.libstoryviewer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.baseapp.fragment.BaseFragmentAd;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libstoryviewer.R;
import com.obravia.libstoryviewer.adapter.ThumbnailAdapter;
import com.obravia.libstoryviewer.adapter.TopItemAdapter;
import com.obravia.libstoryviewer.adapter.TrendyAdapter;
import com.obravia.libstoryviewer.data.TopItem;
import com.obravia.libstoryviewer.data.TrendyItem;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.puzzle.photopicker.activity.PickImageActivity;
import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity;
import com.obravia.photoeditor.collage.main.activity.Dalrezo_PhotoAlbumActivity;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.GalleryImageAdapter;
import com.obravia.piclayer.Util.PositionExtras;
import com.obravia.piclayer.activity.EditPicLayerMainActivity;
import com.obravia.piclayer.activity.PicLayerTopicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentStoriesFragment extends BaseFragmentAd
        implements View.OnClickListener, ThumbnailAdapter.OnItemClickListener,
        TopItemAdapter.OnItemClickListener, TrendyAdapter.OnTrendyClickListener {

    /**
     * Reused list of thumbnail drawables; buildIconIds clears and refills it on each call.
     */
    public ArrayList<Integer> iconIds = new ArrayList<>();

    public RecyclerView storiesList;
    public RecyclerView topicsList;
    public RecyclerView effectsList;

    public GridView imageGrid;
    public TableRow premiumRow;
    public GalleryImageAdapter imageAdapter;

    public RelativeLayout placeholderLayout;
    /**
     * filePaths and imagePaths receive the same absolute paths on every scan; imagePaths is the
     * list bound to imageAdapter and handed to ComponentNames.photoPaths.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<TopItem> topicItems = new ArrayList<>();
    /**
     * Holds the TrendyItem entries built by buildCollageItems.
     */
    public ArrayList collageItems = new ArrayList<>();


    /**
     * Lists the entries of the directory at imagePath and keeps only regular files, clearing both
     * path lists first so a rescan never duplicates entries. The path must not be null, since the
     * File constructor throws on null. A path that is not a readable directory gives a null array
     * and an empty directory gives length zero; both return with the lists empty and visibility
     * unchanged. Example: a folder with two images and one subfolder yields two paths.
     */
    public final void scanDirectory(@Nullable String imagePath) {
        List listOfFiles;
        imagePaths.clear();
        filePaths.clear();

        File[] file = new File(imagePath).listFiles();

        if (file == null || file.length == 0) {
            return;
        }

        listOfFiles = Arrays.asList(file);

        if (listOfFiles.isEmpty()) return;

        for (Object object : listOfFiles) {
            File file2 = (File) object;
            if (file2.exists() && file2.isFile()) {
                file2.getAbsolutePath();
                imagePaths.add(file2.getAbsolutePath());
                filePaths.add(file2.getAbsolutePath());
                // The grid is shown and the placeholder hidden as soon as one file qualifies; they
                // are switched only in this direction here, while onCreateView makes the
                // placeholder visible.
                imageGrid.setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Maps the tapped thumbnail position, 0 to 7, to a pair of title and content extras for
     * EditPicLayerMainActivity; any other position falls through the switch and starts the
     * activity with no extras.
     */
    @Override
    public void onThumbnailClick(int position) {
        Intent intent = new Intent(getContext(), EditPicLayerMainActivity.class);
        switch (position) {
            case 0:
                intent.putExtra(PositionExtras.positionTitle, 3);
                intent.putExtra(PositionExtras.positionContent, 13);
                break;
            case 1:
                intent.putExtra(PositionExtras.positionTitle, 4);
                intent.putExtra(PositionExtras.positionContent, 14);
                break;
            case 2:
                intent.putExtra(PositionExtras.positionTitle, 14);
                intent.putExtra(PositionExtras.positionContent, 7);
                break;
            case 3:
                intent.putExtra(PositionExtras.positionTitle, 15);
                intent.putExtra(PositionExtras.positionContent, 4);
                break;
            case 4:
                intent.putExtra(PositionExtras.positionTitle, 17);
                intent.putExtra(PositionExtras.positionContent, 13);
                break;
            case 5:
                intent.putExtra(PositionExtras.positionTitle, 2);
                intent.putExtra(PositionExtras.positionContent, 1);
                break;
            case 6:
                intent.putExtra(PositionExtras.positionTitle, 19);
                intent.putExtra(PositionExtras.positionContent, 0);
                break;
            case 7:
                intent.putExtra(PositionExtras.positionTitle, 20);
                intent.putExtra(PositionExtras.positionContent, 1);
                break;
        }
        startActivity(intent);
    }

    /**
     * Eight drawables in a fixed order, matching the eight cases of onThumbnailClick; the returned
     * list is the iconIds field itself, not a copy.
     */
    public final ArrayList<Integer> buildIconIds() {
        iconIds.clear();
        iconIds.add(R.drawable.sheet1);
        iconIds.add(R.drawable.sheet2);
        iconIds.add(R.drawable.sheet7);
        iconIds.add(R.drawable.sheet3);
        iconIds.add(R.drawable.sheet6);
        iconIds.add(R.drawable.sheet4);
        iconIds.add(R.drawable.sheet5);
        iconIds.add(R.drawable.sheet8);
        return iconIds;
    }

    /**
     * Five topics, each pairing a drawable with a localized title; onItemClick(int) handles
     * positions 0 to 4 to match.
     */
    public final ArrayList<TopItem> buildTopics() {
        topicItems.clear();

        topicItems.add(new TopItem(R.drawable.pic1, getString(R.string.picturesTopic)));
        topicItems.add(new TopItem(R.drawable.pic6, getString(R.string.photoFrames)));
        topicItems.add(new TopItem(R.drawable.pic2, getString(R.string.photoEditorTopic)));
        topicItems.add(new TopItem(R.drawable.pic10, getString(R.string.pip_photos)));
        topicItems.add(new TopItem(R.drawable.pic3, getString(R.string.collageLayouts)));

        return topicItems;
    }

    /**
     * Six effect shortcuts whose titles come from the same string resources that
     * onItemClick(TrendyItem) compares against, so a title here must keep its resource for the
     * item to reach its branch.
     */
    public final ArrayList buildCollageItems() {
        this.collageItems.clear();
        this.collageItems.add(new TrendyItem(R.drawable.a, R.drawable.effect13, getString(R.string.textPhotoEffectTitle)));
        this.collageItems.add(new TrendyItem(R.drawable.j, R.drawable.e, getString(R.string.BackdropChangerTitle)));
        this.collageItems.add(new TrendyItem(R.drawable.x, R.drawable.i, getString(R.string.FrameTitle)));
        this.collageItems.add(new TrendyItem(R.drawable.u, R.drawable.h, getString(R.string.StickerTitle)));
        this.collageItems.add(new TrendyItem(R.drawable.k, R.drawable.stories_trendy_collage_icon, getString(R.string.FreestyleCollageTitle)));
        this.collageItems.add(new TrendyItem(R.drawable.p, R.drawable.l, getString(R.string.StickerIconTitle)));
        return this.collageItems;
    }

    /**
     * Two vertical columns of varying height; GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the
     * layout shift items between columns to close gaps, and the ids are set only after the adapter
     * is attached.
     */
    public final void setupStoriesList() {
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        storiesList.setHasFixedSize(true);
        storiesList.setLayoutManager(manager);

        ThumbnailAdapter adapter = new ThumbnailAdapter(getContext(), this);
        storiesList.setAdapter(adapter);

        adapter.setIds(buildIconIds());
    }

    /**
     * Both the premium button and the moreOption row open PicLayerTopicActivity; only the premium
     * button first logs the SPLASH_PREMIUM_EVENT analytics event, with no parameters.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tb_premium) {
            String EVENT_PREMIUM = "SPLASH_PREMIUM_EVENT";

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
            firebaseAnalytics.logEvent(EVENT_PREMIUM, null);
            startActivity(new Intent(getContext(), PicLayerTopicActivity.class));
        } else if (v.getId() == R.id.moreOption) {
            startActivity(new Intent(getContext(), PicLayerTopicActivity.class));
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A photo saved on another screen shows when the home page comes back to it.
        scanDirectory(PrefsManager.getSavePath());
        // scanDirectory refills imagePaths in place without notifying the adapter, so the grid
        // only redraws after this call; it relies on onCreateView having created imageAdapter,
        // which the fragment lifecycle runs before onResume.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_content_stories, container, false);

        storiesList = rootView.findViewById(R.id.lv_thumbnails);
        topicsList = rootView.findViewById(R.id.lv_thumbnails_top);
        effectsList = rootView.findViewById(R.id.rv_thumbnails_effect);

        placeholderLayout = rootView.findViewById(R.id.viewPlaceHolder);
        // The placeholder starts visible and stays so until scanDirectory finds a file.
        placeholderLayout.setVisibility(View.VISIBLE);


        imageGrid = rootView.findViewById(R.id.gridView1);

        // premiumRow holds the moreOption view, which onClick routes to PicLayerTopicActivity.
        premiumRow = rootView.findViewById(R.id.moreOption);

        premiumRow.setOnClickListener(this);
        rootView.findViewById(R.id.tb_premium).setOnClickListener(this);

        setupTopicsList();
        setupStoriesList();
        setupEffectsList();

        imageAdapter = new GalleryImageAdapter(getActivity(), imagePaths);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Any tap passes the whole imagePaths list by reference through the static
            // ComponentNames.photoPaths field, whatever the position, then opens the album through
            // InterstitialAdManager.startActivityWithAd instead of startActivity.
            ComponentNames.photoPaths = imagePaths;
            Intent intent = new Intent(getContext(), Dalrezo_PhotoAlbumActivity.class);

            InterstitialAdManager.startActivityWithAd(getContext(), intent);
        });

        // The scan runs last because it sets the visibility of imageGrid and placeholderLayout,
        // which must already be found.
        scanDirectory(PrefsManager.getSavePath());

        return rootView;
    }

    public final void setupTopicsList() {
        // A horizontal single-row strip of topics.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicsList.setLayoutManager(manager);

        TopItemAdapter adapter = new TopItemAdapter(getContext(), this);
        topicsList.setAdapter(adapter);

        adapter.setItems(buildTopics());
    }

    public final void setupEffectsList() {
        // Effect shortcuts laid out in two columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        effectsList.setLayoutManager(manager);

        TrendyAdapter adapter = new TrendyAdapter(getContext(), this);
        effectsList.setAdapter(adapter);

        adapter.setItems(buildCollageItems());
    }

    /**
     * Maps topic positions 0 to 4 to a positionGroup extra for PicLayerTopicActivity; other
     * positions start it with no extra.
     */
    @Override
    public void onItemClick(int position) {
        Intent tntent = new Intent(getContext(), PicLayerTopicActivity.class);

        switch (position) {
            case 0:
                tntent.putExtra(PositionExtras.positionGroup, 15);
                break;
            case 1:
                tntent.putExtra(PositionExtras.positionGroup, 17);
                break;
            case 2:
                tntent.putExtra(PositionExtras.positionGroup, 5);
                break;
            case 3:
                tntent.putExtra(PositionExtras.positionGroup, 19);
                break;
            case 4:
                tntent.putExtra(PositionExtras.positionGroup, 12);
                break;
        }

        startActivity(tntent);
    }


    /**
     * Routes by comparing the item's name with localized title strings, so the first matching
     * branch wins and an unmatched name does nothing. The text effect opens PickImageActivity
     * asking for 2 to 9 images with request code 1001.
     */
    @Override
    public void onItemClick(TrendyItem trendyItem) {
        if (trendyItem.getName().equals(getString(R.string.textPhotoEffectTitle))) {
            Intent intent = new Intent(getContext(), PickImageActivity.class);

            intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
            intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);

            startActivityForResult(intent, 1001);

        } else if (trendyItem.getName().equals(getString(R.string.BackdropChangerTitle))) {
            // The single-photo picker branches share their settings (one photo, no camera, no
            // preview and request code 233) and differ only in the EditMode ordinal;
            // requireActivity throws if the fragment is not attached.
            ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
            builder.setPhotoCount(1);
            builder.setShowCamera(false);
            builder.setPreviewEnabled(false);
            builder.start(requireActivity(), 233, EditMode.BACKGROUND_CHANGER.ordinal());

        } else if (trendyItem.getName().equals(getString(R.string.FrameTitle))) {

            ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
            builder.setPhotoCount(1);
            builder.setShowCamera(false);
            builder.setPreviewEnabled(false);
            builder.start(requireActivity(), 233, EditMode.FRAMES.ordinal());

        } else if (trendyItem.getName().equals(getString(R.string.StickerTitle))) {

            ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
            builder.setPhotoCount(1);
            builder.setShowCamera(false);
            builder.setPreviewEnabled(false);
            builder.start(requireActivity(), 233, EditMode.NONE.ordinal());

        } else if (trendyItem.getName().equals(getString(R.string.FreestyleCollageTitle))) {
            // The freestyle collage opens directly, with no picker.
            startActivity(new Intent(getContext(), FreeStyleCollageActivity.class));

        } else if (trendyItem.getName().equals(getString(R.string.StickerIconTitle))) {

            ImagePicker.ImagePickerBuilder builder = ImagePicker.builder();
            builder.setPhotoCount(1);
            builder.setShowCamera(false);
            builder.setPreviewEnabled(false);
            builder.start(requireActivity(), 233, EditMode.STICKER.ordinal());

        }


    }


}
