/*
 * Shows the device's photos in a grid and keeps a list of picked paths, drawn again as a strip of
 * thumbnails with a count after every change. Photos load at once if checkPermission passes, or
 * later from onRequestPermissionsResult once storage permission is held. add and the strip's taps
 * both edit selected and then call showSelected, which rebuilds the strip from scratch. The picked
 * list survives rotation through the saved state, and done hands it on to FreeStyleCollageActivity
 * as file URIs in the intent's ClipData.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.puzzle.photopicker.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.PhotoPickerActivity;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE of the device's photos: a tap on the
 * grid adds a photo, a tap on the strip of picked ones takes it out. Done with too few is refused
 * with a message; otherwise the photos go on to the collage screen.
 */
public class PickImageActivity extends AppCompatActivity {
    /**
     * Bounds read from the intent in onCreate, 9 and 2 when absent; add enforces maxImages and
     * done enforces minImages.
     */
    public int minImages;
    public int maxImages;
    /**
     * Paths shown in the grid; the adapter is built over this same list, so loadPhotos refills it
     * in place and notifies rather than making a new list.
     */
    public ArrayList<String> photos = new ArrayList<>();
    /**
     * Paths picked, in tap order; the same path may be added more than once, and this order is the
     * order handed to the collage.
     */
    public ArrayList<String> selected = new ArrayList<>();
    public GridView photoGrid;
    public LinearLayout selectedStrip;
    public TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piclist_activity_album);
        maxImages = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", 9);
        minImages = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", 2);
        photoGrid = findViewById(R.id.piclist_grid);
        selectedStrip = findViewById(R.id.piclist_selected);
        countText = findViewById(R.id.piclist_count);
        photoGrid.setAdapter(new PhotoPickerActivity.PhotoAdapter(this, photos, R.layout.piclist_row_album, R.id.piclist_photo));
        photoGrid.setOnItemClickListener((parent, view, position, id) -> add(photos.get(position)));
        findViewById(R.id.piclist_back).setOnClickListener(v -> finish());
        findViewById(R.id.piclist_done).setOnClickListener(v -> done());
        if (PermissionUtils.checkPermission(this)) {
            loadPhotos();
        }
        if (savedInstanceState != null) {
            // After a rotation, the photos already picked.
            selected = savedInstanceState.getStringArrayList("selected");
        }
        // Runs even with nothing picked, so the count text shows 0 of the maximum from the start;
        // after a rotation it runs after the restore, so the first strip drawn already holds the
        // restored picks.
        showSelected();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", selected);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.hasStoragePermission(this)) {
            loadPhotos();
        }
    }

    public void loadPhotos() {
        photos.clear();
        photos.addAll(PhotoPickerActivity.queryPhotos(this, false));
        ((BaseAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
    }

    public void add(String path) {
        // The check comes before adding, so with maxImages 9 the ninth tap is taken and the tenth
        // is refused.
        if (selected.size() >= maxImages) {
            Toast.makeText(this, getString(R.string.piclist_too_many, maxImages), Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(path);
        showSelected();
    }

    public void showSelected() {
        selectedStrip.removeAllViews();
        for (String path : selected) {
            View item = getLayoutInflater().inflate(R.layout.piclist_item_selected, selectedStrip, false);
            Glide.with(this).load(path).into((ImageView) item.findViewById(R.id.piclist_selected_photo));
            // Each thumbnail removes its own path; List.remove drops the first equal entry, so a
            // path picked twice loses one copy per tap.
            item.setOnClickListener(v -> {
                selected.remove(path);
                showSelected();
            });
            selectedStrip.addView(item);
        }
        // With 3 picked of 9, piclist_count is formatted with 3 and 9.
        countText.setText(getString(R.string.piclist_count, selected.size(), maxImages));
    }

    public void done() {
        if (selected.size() < minImages) {
            Toast.makeText(this, getString(R.string.piclist_too_few, minImages), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent collage = new Intent(this, FreeStyleCollageActivity.class);
        // The first URI makes the ClipData and the rest are added as items, so the collage screen
        // gets them in pick order; finish then takes this picker off the back stack.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(new File(selected.get(0))));
        for (int i = 1; i < selected.size(); i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(new File(selected.get(i)))));
        }
        collage.setClipData(clip);
        startActivity(collage);
        finish();
    }
}
