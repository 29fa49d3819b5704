/*
 * Shows saved media files from a folder in a grid, newest first, in one of two modes picked by two
 * tab layouts. Mode 1 lists the save path and opens a file in the in-app viewer. Mode 2 lists the
 * default save path and opens a file as an mp4 in an external app through a FileProvider URI.
 * loadMedia refills the path list the adapter holds and refreshVisibility switches between the
 * grid and the empty message. When the viewer returns result code -1 for request 888, the list
 * reloads.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.baseapp.activity.BaseActivity;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.main.adapter.AlbumAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Dalrezo_PhotoAlbumActivity extends BaseActivity {
    public GridView albumGrid;
    public TextView noMediaText;
    public TextView pathText;
    public AlbumAdapter adapter;
    public ArrayList<String> allPaths = new ArrayList<>();
    /**
     * The adapter gets this same list object. loadMedia changes it in place, so
     * notifyDataSetChanged is enough to refresh the grid.
     */
    public ArrayList<String> mediaPaths = new ArrayList<>();
    public ImageView imageIconView;
    public ImageView videoIconView;
    public LinearLayout imageChooseLayout;
    public LinearLayout videoChooseLayout;
    public TextView imageLabel;
    public TextView videoLabel;
    /**
     * 1 for the image tab and 2 for the video tab. The item-click handler and the adapter both
     * follow it.
     */
    public int mode = 1;

    public static int setMode(Dalrezo_PhotoAlbumActivity activity, int mode) {
        activity.mode = mode;
        return mode;
    }

    public static AlbumAdapter getAdapter(Dalrezo_PhotoAlbumActivity activity) {
        return activity.adapter;
    }

    public static LinearLayout getImageChooseLayout(Dalrezo_PhotoAlbumActivity activity) {
        return activity.imageChooseLayout;
    }

    public static LinearLayout getVideoChooseLayout(Dalrezo_PhotoAlbumActivity activity) {
        return activity.videoChooseLayout;
    }

    public static ImageView getImageIconView(Dalrezo_PhotoAlbumActivity activity) {
        return activity.imageIconView;
    }

    public static ImageView getVideoIconView(Dalrezo_PhotoAlbumActivity activity) {
        return activity.videoIconView;
    }

    public static TextView getImageLabel(Dalrezo_PhotoAlbumActivity activity) {
        return activity.imageLabel;
    }

    public static TextView getVideoLabel(Dalrezo_PhotoAlbumActivity activity) {
        return activity.videoLabel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, it turns off the enter transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        initTheme();
        setContentView(R.layout.dalrezo_photo_activity_album);
        albumGrid = findViewById(R.id.grid_album);
        ComponentNames.setupGridView(activity, albumGrid);
        noMediaText = findViewById(R.id.tv_show_no_video);
        pathText = findViewById(R.id.tv_show_path_photo);
        pathText.setText(PrefsManager.getSavePath());
        adapter = new AlbumAdapter(activity, mediaPaths);
        albumGrid.setAdapter(adapter);
        albumGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (mode == 1) {
                // The viewer gets the list through a static field, and the tapped position as an
                // extra.
                ComponentNames.photoPaths = mediaPaths;
                Intent intent = new Intent(activity, Dalrezo_PhotoViewActivity.class);
                intent.putExtra("EXTRA_POSITION", position);
                InterstitialAdManager.startActivityForResultWithAd(activity, intent, 888);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority, package name plus ".fileprovider", has to match a provider
                // declared for the app. The type is always video/mp4, and the read grant lets the
                // receiving app open the file.
                intent.setDataAndType(FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", new File(mediaPaths.get(position))), "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                InterstitialAdManager.startActivityWithAdOverload(activity, intent);
            }
        });
        pathText.setVisibility(View.VISIBLE);
        loadMedia(PrefsManager.getSavePath());
        initToolbar(R.string.title_album, 0, this);
        imageChooseLayout = findViewById(R.id.ll_image_shoose);
        imageChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 1;
                adapter.setMode(1);
                imageChooseLayout.setBackground(getResources().getDrawable(R.drawable.custom_ll_select_choose));
                videoChooseLayout.setBackground(getResources().getDrawable(R.drawable.custom_ll_defaul_album));
                imageIconView.setColorFilter(ComponentNames.getColorFromAttr(Dalrezo_PhotoAlbumActivity.this, R.attr.colorTextTitle));
                videoIconView.setColorFilter(ComponentNames.getColorFromAttr(Dalrezo_PhotoAlbumActivity.this, R.attr.colorTint));
                imageLabel.setTextColor(ComponentNames.getColorFromAttr(Dalrezo_PhotoAlbumActivity.this, R.attr.colorTextTitle));
                videoLabel.setTextColor(ComponentNames.getColorFromAttr(Dalrezo_PhotoAlbumActivity.this, R.attr.colorTint));
                // Returning to the image tab reloads from the save path.
                loadMedia(PrefsManager.getSavePath());
            }
        });
        videoChooseLayout = findViewById(R.id.ll_video_choose);
        videoChooseLayout.setOnClickListener(v -> {
            mode = 2;
            adapter.setMode(2);
            videoChooseLayout.setBackground(getResources().getDrawable(R.drawable.custom_ll_select_choose));
            imageChooseLayout.setBackground(getResources().getDrawable(R.drawable.custom_ll_defaul_album));
            imageIconView.setColorFilter(ComponentNames.getColorFromAttr(this, R.attr.colorTint));
            videoIconView.setColorFilter(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
            videoLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTextTitle));
            imageLabel.setTextColor(ComponentNames.getColorFromAttr(this, R.attr.colorTint));
            // The video tab reads from the default save path, not the image save path.
            loadMedia(PrefsManager.getDefaultSavePath());
        });
        // These views are bound after the tab listeners above are set. The listeners only run on a
        // click, after onCreate has finished, so by then these fields are set.
        imageIconView = findViewById(R.id.img_image_choose);
        videoIconView = findViewById(R.id.img_video_choose);
        imageLabel = findViewById(R.id.tv_image_choose);
        videoLabel = findViewById(R.id.tv_video_chose);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for request code 888, the one used to open the viewer, and only when the
        // result code is -1. Any exception from the reload is printed and ignored.
        if (resultCode == -1) {
            int i = 888;
            if (requestCode == i) {
                try {
                    loadMedia(PrefsManager.getSavePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears both lists and then refills them with regular files only, sorted by lastModified in
     * descending order, since f2 is compared with f1. If the folder does not exist, the empty
     * message is shown without notifying the adapter, even though the list is already empty.
     */
    public void loadMedia(String path) {
        mediaPaths.clear();
        allPaths.clear();
        File folder = new File(path);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the array, which
                // Collections.sort can reorder in place.
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                    }
                });
                if (!fileList.isEmpty()) {
                    for (File file : fileList) {
                        if (file.exists() && file.isFile()) {
                            file.getAbsolutePath();
                            mediaPaths.add(file.getAbsolutePath());
                            allPaths.add(file.getAbsolutePath());
                        }
                    }
                }
            }
            // Also reached when listFiles returns null or nothing, and in that case the empty
            // message is shown.
            refreshVisibility();
            return;
        }
        noMediaText.setVisibility(View.VISIBLE);
        albumGrid.setVisibility(View.GONE);
    }

    /**
     * Toggles the empty message against the grid, then tells the adapter that its list has
     * changed.
     */
    public void refreshVisibility() {
        if (mediaPaths.isEmpty()) {
            noMediaText.setVisibility(View.VISIBLE);
            albumGrid.setVisibility(View.GONE);
        } else {
            noMediaText.setVisibility(View.GONE);
            albumGrid.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
