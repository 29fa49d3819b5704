/*
 * Lets the user cut a sticker out of an image, either by drawing freehand or by picking a shape
 * from CutoutShapeLayout, and hands the saved file path back to the caller. onCreate takes the
 * image from a share intent or a "uri" extra, builds the views through initViews, and loads the
 * bitmap into the NewCutoutLayout. The btn_cutout button starts a SaveCutoutTask on a new thread.
 * That task fills resultBitmap and resultPath on this activity, then sends message 1 to handler,
 * which closes the dialog and calls returnResult on the main thread. diyMode is the shared flag
 * that enterDrawMode and enterShapeMode flip between the two modes.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view.CutoutShapeLayout;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view.NewCutoutLayout;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.activity.FragmentActivityTemplate;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoadHelper;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewCutoutActivity extends FragmentActivityTemplate {
    public LinearLayout tempTypeLayout;
    public NewCutoutLayout cutoutLayout;
    public String resultPath;
    public FrameLayout drawButton, shapeButton, contentLayout, clearButton;
    public Bitmap resultBitmap;
    public Uri inputUri;

    public ImageView cutImage, templateImage;
    public TranslateAnimation slideAnimation;
    public CutoutShapeLayout shapeLayout;
    private ArrayList<ImageRes> shapeArr = new ArrayList<>();

    /**
     * Stores "1" under key "first" in the "diy" preferences; checkFirstRun compares against
     * exactly this value.
     */
    public final void markFirstRun() {
        SharedPrefsUtil.putString(getApplicationContext(), "diy", "first", "1");
    }

    /**
     * True means freehand draw mode and false means shape mode. enterShapeMode and enterDrawMode
     * each act only when the mode actually changes.
     */
    public Boolean diyMode = true;

    public final void initViews() {
        contentLayout = (FrameLayout) findViewById(R.id.cutout_content);
        tempTypeLayout = (LinearLayout) findViewById(R.id.temptype_ll);

        // checkFirstRun also writes the marker, so the guide overlay appears on the first launch
        // only, until the preferences are cleared.
        if (checkFirstRun()) {
            showGuide();
        }

        // init cutoutlayout
        cutoutLayout = (NewCutoutLayout) findViewById(R.id.layout_cutout_new);
        // cutout functional buttons
        FrameLayout cancelbnt = (FrameLayout) findViewById(R.id.btn_cutoutback);

        FrameLayout clearbnt = (FrameLayout) findViewById(R.id.btn_cutout);
        clearButton = (FrameLayout) findViewById(R.id.btn_cutclear);
        drawButton = (FrameLayout) findViewById(R.id.btn_draw);
        shapeButton = (FrameLayout) findViewById(R.id.btn_shape);
        cutImage = (ImageView) findViewById(R.id.img_cut);
        templateImage = (ImageView) findViewById(R.id.img_template);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            cancelbnt.setBackgroundResource(R.drawable.ripple_bg);
            clearbnt.setBackgroundResource(R.drawable.ripple_bg);
        }

        // The shape picker is created once per activity and fills tempTypeLayout; enterShapeMode
        // later reads its height for the slide-in animation.
        if (shapeLayout == null) {
            shapeLayout = new CutoutShapeLayout(getApplicationContext());
            FrameLayout.LayoutParams params = new FrameLayout
                    .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            tempTypeLayout.addView(shapeLayout, params);
        }

        drawButton.setOnClickListener(v -> enterDrawMode());

        shapeButton.setOnClickListener(v -> enterShapeMode());

        cancelbnt.setOnClickListener(v -> finish());

        clearbnt.setOnClickListener(v -> {
            CrashLogger.writeLog("DiySticker - DIY complete");
            // 滑動splitbar
            if (shapeLayout != null) {
                // This local animation slides the shape picker down by its own height, from y
                // offset 0 to shapeLayout.getHeight(); it is separate from the slideAnimation
                // field.
                TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, 0, shapeLayout.getHeight());
                slideAnimation.setDuration(200);
                shapeLayout.startAnimation(slideAnimation);
            }

            if (diyMode && cutoutLayout.isCutoutReady()) {
                Toast.makeText(NewCutoutActivity.this, getText(R.string.diysticker_isnull), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // Saving runs off the main thread; SaveCutoutTask reports back only through handler
            // message 1.
            new Thread(new SaveCutoutTask(this)).start();
        });

        clearButton.setOnClickListener(v -> cutoutLayout.clearCutout());

        cutoutLayout.setOnPointerMoveListener(() -> {
        });

        // 延时初始化
        handler.postDelayed(() -> {
            // Runs on the main thread 350 ms after initViews. diyMode starts true, so
            // enterShapeMode runs fully: it installs the shape listener and slides the picker in.
            // enterDrawMode then switches straight back, so the screen opens in draw mode with the
            // listener already set.
            cutoutLayout.setLocationParam(NewCutoutActivity.this);

            // 初始化shape
            enterShapeMode();
            enterDrawMode();
        }, 350);
    }

    /**
     * A missing preference gives null, which "1".equals(null) treats as false, so a fresh install
     * counts as a first run.
     */
    public final boolean checkFirstRun() {
        boolean isFirst = false;
        if (!"1".equals(SharedPrefsUtil.getString(getApplicationContext(), "diy", "first"))) {
            isFirst = true;
            markFirstRun();
        }
        return isFirst;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. That lets SaveCutoutTask post from its worker thread while handleMessage still
     * touches the UI safely. Message 0 only closes the dialog, and message 1 also delivers the
     * result.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissProcessDialog();
                    break;
                case 1:
                    dismissProcessDialog();
                    returnResult();
                    break;
            }
        }

    };

    public void returnResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("data", resultPath);
        // NewDiystickerActivity launches this screen with request code 4132 and reads the "data"
        // extra as the saved sticker path.
        setResult(4132, resultIntent);
        finish();
    }

    private Map<String, Bitmap> tempCache = new HashMap<>();

    /**
     * 显示指导
     */
    @SuppressLint("WrongConstant")
    public final void showGuide() {
        contentLayout.setVisibility(View.VISIBLE);
        ImageView guideImage = new ImageView(this);
        Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.guide)).override(600, 600).into(guideImage);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
        params.gravity = 17;
        contentLayout.addView(guideImage, params);
        // 0x99 alpha over black gives a translucent dim behind the guide; tapping anywhere on the
        // overlay hides it.
        contentLayout.setBackgroundColor(Color.parseColor("#99000000"));
        contentLayout.setOnClickListener(v -> contentLayout.setVisibility(View.GONE));
    }

    public void enterDrawMode() {
        // Acts only when leaving shape mode, so repeated taps on the draw button do nothing. It
        // swaps the two button icons, puts the layout back into drawing, and shows the clear
        // button.
        if (diyMode == false) {
            diyMode = true;

            Glide.with(getBaseContext()).load(Integer.valueOf(R.drawable.diy_cut_selected_0)).into(cutImage);
            Glide.with(getBaseContext()).load(Integer.valueOf(R.drawable.diy_template)).into(templateImage);

            cutoutLayout.setIsDiy(true);
            cutoutLayout.setDraw(true);
            clearButton.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("WrongConstant")
    public void enterShapeMode() {
        // A guard that makes the method a no-op while already in shape mode.
        if (!diyMode)
            return;
        diyMode = false;

        Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.diy_cut_0)).into(cutImage);
        Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.diy_template_selected)).into(templateImage);

        cutoutLayout.setIsDiy(false);
        cutoutLayout.setMaskBitmap(1, false);
        cutoutLayout.setDraw(false);
        clearButton.setVisibility(View.GONE);

        cutoutLayout.setMaskBitmap(1, false);
        cutoutLayout.setDraw(false);
        clearButton.setVisibility(View.GONE);

        // The animation is built on first use with the picker's height at that moment and then
        // reused, so later layout size changes don't affect it.
        handler.postDelayed(() -> {
            if (slideAnimation == null) {
                slideAnimation = new TranslateAnimation(0, 0, shapeLayout.getHeight(), 0);
            }
            slideAnimation.setDuration(200);
            tempTypeLayout.startAnimation(slideAnimation);
            tempTypeLayout.setVisibility(View.VISIBLE);
        }, 0);

        // The listener is replaced every time shape mode is entered. Shape index 0 switches back
        // to freehand drawing, and any other index applies that shape's mask through
        // setMaskBitmap(shapeIndex, true).
        shapeLayout.setShapeListener((templatePath, shapeIndex) -> {
            if (shapeIndex == 0) {
                enterDrawMode();
                return;
            }

            ImageRes res = (ImageRes) templatePath.getTag();
            cutoutLayout.setMaskBitmap(shapeIndex, true);
            enterShapeMode();

        });

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds_activity_cutout);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                inputUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (inputUri == null) {
                    Toast toast = Toast.makeText(this, R.string.warning_no_image, Toast.LENGTH_LONG);
                    toast.show();
                    // finish() doesn't return from onCreate, so initViews still runs before the
                    // activity closes.
                    finish();
                }
            }
        } else {
            // In-app path: NewDiystickerActivity passes the picked image as a string under "uri".
            String uri = intent.getStringExtra("uri");
            if (uri != null) {
                inputUri = Uri.parse(uri);
            }
        }

        initViews();

        if (inputUri != null) {
            showProcessDialog();
            // The callback closes the progress dialog in every case, but it hands the bitmap over
            // only when the cutout view exists.
            BitmapLoadHelper.loadBitmap(this, inputUri, 1200, bitmap -> {
                dismissProcessDialog();

                if (cutoutLayout != null) {
                    cutoutLayout.setEditBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the bitmap left by the last save; the isRecycled check prevents recycling it
        // twice.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
    }

}
