/*
 * Shows the user's saved DIY stickers in a three-column grid and returns the chosen file paths to
 * the caller. Tapping the first cell opens the system image picker. The picked image is
 * test-loaded into a hidden ImageView, and if that succeeds NewCutoutActivity is started with
 * request code 4132. Its returned path, or a tapped sticker's full-size path, goes into
 * selectedPaths and is sent back by finishWithResult. Long press toggles the adapter's edit mode.
 * The static scrollEnabled flag, set by scroll callbacks, decides whether an item scroll gesture
 * closes the screen.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.adapter.DiyStickerAdapter;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.DiySticker;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.RecyclerItemTouchListener;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.ScrollPositionListener;
import com.socks.library.a;

import java.util.ArrayList;

public class NewDiystickerActivity extends Activity {
    /**
     * SaveCutoutTask writes full-size stickers under filesDir plus this name and small copies
     * under the small path, using the same file name in both folders.
     */
    public static String stickerDirName = "diysticker";
    public static String smallStickerDirPath = "/diysticker_small";
    public RelativeLayout rootView;
    public DiyStickerAdapter stickerAdapter;
    public FrameLayout contentPanel;

    public RecyclerView stickerGrid;
    public ImageView topLine;
    public ImageView initImage;

    public ArrayList<String> selectedPaths  = new ArrayList<>();

    public final void initViews() {
        contentPanel = (FrameLayout) findViewById(R.id.contentPanel);
        topLine = (ImageView) findViewById(R.id.diysicker_topline);
        stickerGrid = (RecyclerView) findViewById(R.id.diysicker_grid);
        rootView = (RelativeLayout) findViewById(R.id.rootview);
        initImage = (ImageView) findViewById(R.id.diysticker_init);
        Glide.with(getBaseContext()).load(Integer.valueOf(R.drawable.img_yingtao)).into(initImage);

        // The top line closes the screen with result code 1044 and no data, the same as the back
        // button.
        topLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1044);
                finish();
                overridePendingTransition(0, R.anim.down_hide_anim_quick);
            }
        });
    }

    /**
     * Static, so one value is shared by every instance of this activity. It starts true, and only
     * onTopReached sets it back to true.
     */
    public static boolean scrollEnabled = true;

    public final void setupListeners() {
        stickerGrid.addOnItemTouchListener(new RecyclerItemTouchListener(this, new RecyclerItemTouchListener.ItemTouchCallback() {

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongPress(View view, int position) {

            }

            @Override
            public void onItemScroll(View view, int position) {
                // An item scroll closes the screen only while the grid is at its top and not
                // scrolling.
                if (scrollEnabled) {
                    finish();
                    overridePendingTransition(0, R.anim.down_hide_anim_quick);
                }
            }

        }));

        stickerGrid.addOnScrollListener(new ScrollPositionListener() {
            private final Runnable enableScroll = new Runnable() {
                @Override
                public void run() {
                    scrollEnabled = true;
                }
            };

            @Override
            public void onScrollUp() {
                super.onScrollUp();

                a.a(Integer.valueOf(2));

                // Cancels any pending re-enable posted by onTopReached, so a scroll that follows
                // within 100 ms keeps the flag false.
                stickerGrid.removeCallbacks(enableScroll);
                scrollEnabled = false;
            }

            @Override
            public void onScrollDown() {
                super.onScrollDown();

                a.a(Integer.valueOf(4));

                stickerGrid.removeCallbacks(enableScroll);
                scrollEnabled = false;
            }

            @Override
            public void onBottomReached() {
                super.onBottomReached();
                a.a(Integer.valueOf(1));

                stickerGrid.removeCallbacks(enableScroll);
                scrollEnabled = false;
            }

            @Override
            public void onTopReached() {
                super.onTopReached();

                stickerGrid.removeCallbacks(enableScroll);
                // Re-enables close-on-scroll 100 ms after the top is reached; any scroll callback
                // in between cancels it.
                stickerGrid.postDelayed(enableScroll, 100);

                a.a(Integer.valueOf(3));

            }

        });

    }

    public final void setupAdapter() {
        stickerAdapter = new DiyStickerAdapter(this);
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        stickerGrid.setAdapter(stickerAdapter);

        stickerAdapter.setStickerListener(new DiyStickerAdapter.DiyStickerListener() {

        });

        stickerAdapter.setOnItemClickListener(new DiyStickerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell 0 is the add tile, so sticker cells are shifted by one. For example,
                // position 3 maps to sticker index 2.
                if (position == 0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, 0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!stickerAdapter.isEditMode()) {
                    int i = position - 1;
                    // An index past the list adds nothing, but the screen still closes with
                    // whatever paths are already collected.
                    if (i < stickerAdapter.getDiyStickers().size()) {
                        DiySticker sticker = stickerAdapter.getDiyStickers().get(i);
                        // The adapter lists the small copies; removing "_small" turns a
                        // diysticker_small path into the matching diysticker path for the
                        // full-size file.
                        selectedPaths.add(sticker.getImagePath().replace("_small", ""));
                    }

                    finishWithResult();
                }

            }
        });

        stickerAdapter.setOnItemLongClickListener(new DiyStickerAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Each long press flips edit mode. While it is on, taps on sticker cells are
                // ignored, although cell 0 still opens the picker.
                stickerAdapter.setEditMode(!stickerAdapter.isEditMode());
            }
        });
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", selectedPaths);
        // The path list travels under "data" together with RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
        overridePendingTransition(0, R.anim.down_hide_anim_quick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A null intent, which the picker may return when the user backs out, leaves the screen
        // unchanged.
        if (intent != null) {
            if (requestCode == 0) {

                Uri  mImageUri = intent.getData();
                // Glide decodes the picked image into the hidden nullimg_test view only to check
                // that it loads; the cutout screen opens only from onResourceReady.
                Glide.with(getApplicationContext()).load(mImageUri).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A toast appears only when Glide supplies an exception with a message.
                        // Returning false leaves Glide's default failure handling in place.
                        if (e != null && e.getMessage() != null) {
                            Toast.makeText(getApplicationContext(), getText(R.string.imgload_faile), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent freeIntent = new Intent(getApplicationContext(), NewCutoutActivity.class);
                        freeIntent.putExtra("uri", mImageUri.toString());
                        startActivityForResult(freeIntent, 4132);

                        // Returning false lets Glide still set the drawable into the test view.
                        return false;
                    }

                }).into(((ImageView) findViewById(R.id.nullimg_test)));
            } else if (requestCode == 4132) {
                selectedPaths.add(intent.getStringExtra("data"));
                finishWithResult();
            }
        }
    }

    @Override
    public void onBackPressed() {

        setResult(1044);
        finish();
        overridePendingTransition(0, R.anim.down_hide_anim_quick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds_activity_diy_sicker);
        // Translucent navigation is applied from Lollipop onward, except on API 26.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && android.os.Build.VERSION.SDK_INT != 26) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Opening this screen sets the ISSHOWDIY preference to false.
        PrefUtils.saveBoolean(this, PrefUtils.PrefKey.ISSHOWDIY, false);

        initViews();
        // The adapter has to exist before setupListeners and onResume use stickerGrid and
        // stickerAdapter.
        setupAdapter();
        setupListeners();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The placeholder image shows only when there are no saved stickers; the check runs on
        // every resume, including after returning from the cutout screen.
        if (stickerAdapter.getDiyStickers().size() == 0) {
            initImage.setVisibility(View.VISIBLE);
        } else {
            initImage.setVisibility(View.GONE);
        }

    }

}
