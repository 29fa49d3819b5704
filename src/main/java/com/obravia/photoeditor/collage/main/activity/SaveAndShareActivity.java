/*
 * Reads the path once from the intent and loads it with Glide. Share wraps the file in a content
 * URI from the app's FileProvider (authority: package name + ".fileprovider"), grants the receiver
 * read access and opens a chooser. Home starts the home activity by class name and then finishes
 * this screen.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.R;

import java.io.File;

/**
 * Shown after a save: the saved picture named by the extra "path", a share button that sends the
 * file to another app, and a button back to the home screen.
 */
public class SaveAndShareActivity extends AppCompatActivity {
    /**
     * It is started with setClassName against this app's package, so the class must be an activity
     * of this app at run time.
     */
    public static final String HOME_CLASS = "com.obravia.libstoryviewer.activity.StoriesActivity";

    public String path;
    public ImageView savedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_and_share_layout);
        path = getIntent().getStringExtra("path");
        savedImage = findViewById(R.id.img_saved);
        Glide.with(this).load(path).into(savedImage);
        findViewById(R.id.btn_back_save).setOnClickListener(v -> finish());
        findViewById(R.id.btn_share).setOnClickListener(v -> share());
        findViewById(R.id.btn_home).setOnClickListener(v -> {
            // CLEAR_TOP with SINGLE_TOP: if the home activity is already in the task, the
            // activities above it close and it gets this intent in onNewIntent instead of being
            // re-created.
            startActivity(new Intent().setClassName(this, HOME_CLASS)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is set up to serve.
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share_photo)));
    }
}
