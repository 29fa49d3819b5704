/*
 * Opens at the index that was saved or passed in, steps through the shared path list with previous
 * and next, and loads each photo into one ImageView with Glide. The current index lives in
 * position and is saved across re-creation. Delete removes the file at the current index from disk
 * and only when that succeeds closes with RESULT_OK; a failed delete leaves the screen as it is.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.photoeditor.collage.R;

import java.io.File;

/**
 * Shows one photo of the album's list (ComponentNames.photoPaths) from EXTRA_POSITION, with
 * previous and next. Deleting the photo answers RESULT_OK, so the album reloads its grid.
 */
public class Dalrezo_PhotoViewActivity extends AppCompatActivity {
    public int position;
    public ImageView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalrezo_photo_activity_view);
        photoView = findViewById(R.id.img_photo_view);
        // After a rotation, the photo the user had gone on to.
        position = savedInstanceState != null ? savedInstanceState.getInt("EXTRA_POSITION")
                : getIntent().getIntExtra("EXTRA_POSITION", 0);
        findViewById(R.id.btn_view_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_view_prev).setOnClickListener(v -> show(position - 1));
        findViewById(R.id.btn_view_next).setOnClickListener(v -> show(position + 1));
        findViewById(R.id.btn_view_delete).setOnClickListener(v -> {
            if (new File(ComponentNames.photoPaths.get(position)).delete()) {
                setResult(RESULT_OK);
                finish();
            }
        });
        show(position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This uses the same key as the intent extra, so onCreate reads either source by one name.
        outState.putInt("EXTRA_POSITION", position);
    }

    /**
     * Out-of-range indexes are ignored, so previous on the first photo and next on the last do
     * nothing and position keeps its value.
     */
    public void show(int index) {
        if (index < 0 || index >= ComponentNames.photoPaths.size()) {
            return;
        }
        position = index;
        Glide.with(this).load(ComponentNames.photoPaths.get(index)).into(photoView);
    }
}
