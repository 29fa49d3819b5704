/*
 * A pattern picker panel for one PatternType, which setDate must supply before initViews runs. A
 * locked dynamic type shows an unlock button and a pro button, a sticker type shows a video-ad
 * button, and any other type builds the five-column image grid at once. A rewarded ad
 * (clickShowReward, then rewardListener), unlockPatterns and the download button all end in
 * downloadPatterns. When that download completes, it loads the pattern folder and builds the grid.
 * Picking an image sends the bitmap to both listeners and fills autoColors from its palette, which
 * the host reads back through getAutoColor.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadListener;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.BillingSwitch;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.ButtonProgressBar;
import com.obravia.photoeditor.collage.freestyle.pattern.adapter.PatternImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class PatternImgRec extends FrameLayout implements MakeDialogCheckRemoveAds.RewardListener {
    public static String AD_SHOW_PREFS = "patternadshow";
    public static int REQUEST_CODE = 3001;
    public PatternImageAdapter patternAdapter;
    public ButtonProgressBar progressBar;
    public ImageView iconView;
    public View downLayout, parentLayout;
    public RecyclerView recyclerView;
    public PatternBgViewNew.BgClickListener bgClickListener;
    public PatternType patternType;
    public Context context;
    public AppCompatActivity activity;
    public ResultBitmapListener resultListener;
    public RelativeLayout proButtonLayout, downParent;
    public List<Integer> autoColors;

    /**
     * The download listener inside downloadPatterns uses this accessor to reach this view's grid.
     */
    public static RecyclerView getRecyclerView(PatternImgRec patternImgRec) {
        return patternImgRec.recyclerView;
    }

    /**
     * A type is ad-gated only when all four hold: the ISBUY_AD preference is false (its default),
     * the type is dynamic, the folder's flag in AD_SHOW_PREFS is still true (see isAdEnabled), and
     * BillingSwitch is off.
     */
    private boolean getShowAD() {
        return !PrefUtils.getBoolean(getContext(), PrefUtils.PrefKey.ISBUY_AD,false) && patternType.isDynamic() && isAdEnabled(patternType) && !BillingSwitch.isEnabled(context);
    }

    /**
     * This constructor stores context and activity. initViews, isAdEnabled, the DIY gallery pick
     * and the reward ads all read these fields.
     */
    public PatternImgRec(@NonNull Context context, AppCompatActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    public PatternImgRec(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternImgRec(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("WrongConstant")
    public void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_random_img_bar, this, true);
        // PrefsManager has to be initialised here, before rewardListener can call setRewarded.
        PrefsManager.init(context);
        parentLayout = findViewById(R.id.parent);
        downParent = findViewById(R.id.down_parent);
        proButtonLayout = findViewById(R.id.bt_pro);
        iconView = findViewById(R.id.icon);
        progressBar = findViewById(R.id.button_progressbar);
        downLayout = findViewById(R.id.ll_down);

        ViewUtils.applyClickEffect(downParent);
        ViewUtils.applyClickEffect(proButtonLayout);

        recyclerView = findViewById(R.id.recycler_view);
        String value = patternType.getFolder() + "      w";
        // There are three states. A locked dynamic type shows the unlock and pro buttons, a
        // sticker type shows only the video-ad button, and any other type builds the grid now. In
        // the first two states the grid stays unbuilt until a download completes.
        if (getShowAD() && !BillingSwitch.isEnabled(context)) {
            iconView.setImageResource(R.drawable.btn_unlock);
            parentLayout.setVisibility(VISIBLE);
            downParent.setVisibility(VISIBLE);
            proButtonLayout.setVisibility(VISIBLE);
        } else if (patternType.isSticker()) {
            iconView.setImageResource(R.drawable.ic_videoads);
            parentLayout.setVisibility(VISIBLE);
            downParent.setVisibility(VISIBLE);
        } else {
            initPatternList();
        }
        // Tapping the download button hides the download row and starts the download directly,
        // without showing an ad.
        downParent.setOnClickListener(view -> {
            downLayout.setVisibility(View.GONE);
            downloadPatterns();
        });
    }

    @SuppressLint("WrongConstant")
    public void initPatternList() {
        // Five columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(StickerForNew.appContext, 5, GridLayoutManager.VERTICAL, false));
        patternAdapter = new PatternImageAdapter(this.getContext(), patternType);
        recyclerView.setAdapter(patternAdapter);
        patternAdapter.setListener(new PatternImageAdapter.PatternActionListener() {

            @Override
            public void onImageReady(Bitmap bitmap, int color, int position) {
                // DIY items are handled differently. Position 0 is the gallery slot, and a picked
                // photo is sent with Color.BLACK. Its list gets palette swatches only, with no
                // derived colors and no tapped color appended.
                if (patternType == PatternType.DIY) {
                    // The first DIY item opens the gallery picker
                    if (position == 0) {
                        // The picked image comes back through the hosting activity's result
                        // callback with request code 10. context must be an Activity here, or the
                        // cast throws.
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        photoPickerIntent.setType("image/*");
                        ((Activity) context).startActivityForResult(photoPickerIntent, 10);
                    } else {
                        // A photo that could not be loaded gives no bitmap, and nothing is sent.
                        if (bitmap != null) {
                            resultListener.onBitmapReady(bitmap);
                            bgClickListener.onBitmapClick(bitmap, Color.BLACK);
                            autoColors = new ArrayList<>();
                            List<Palette.Swatch> swatches = Palette.from(bitmap).generate().getSwatches();
                            // At most 11 swatches are kept: i starts at 0, and adding stops once i
                            // passes 10.
                            int i = 0;
                            for (Palette.Swatch swatch : swatches) {
                                if (i <= 10) {
                                    autoColors.add(swatch.getRgb());
                                    i++;
                                } else break;
                            }
                        }
                    }
                } else if (bitmap != null) {
                    resultListener.onBitmapReady(bitmap);
                    bgClickListener.onBitmapClick(bitmap, color);
                    autoColors = new ArrayList<>();
                    // Like the DIY branch, this keeps at most 11 swatches, because the loop breaks
                    // as soon as i exceeds 10.
                    Palette palette = Palette.from(bitmap).generate();
                    int i = 0;
                    for (Palette.Swatch swatch : palette.getSwatches()) {
                        if (i > 10) break;
                        autoColors.add(swatch.getRgb());
                        i++;
                    }
                    // getDominantColor returns the Color.BLACK default when there is no dominant
                    // swatch, so the two derived colors are added only for a non-black dominant
                    // color; a dominant color that is exactly black is skipped too. The list
                    // therefore ends with at most 11 + 2 + 1 = 14 colors.
                    if (palette.getDominantColor(Color.BLACK) != Color.BLACK) {
                        autoColors.add(getTriadicColor(palette.getDominantColor(Color.BLACK)));
                        autoColors.add(getComplementaryColor(palette.getDominantColor(Color.BLACK)));
                    }
                    // The tapped item's own color is always appended last.
                    autoColors.add(color);
                }
            }

            @Override
            public void onLongPress() {
                // A long press flips delete mode on the grid between on and off.
                patternAdapter.setDeleteMode(!patternAdapter.isDeleteMode());
            }

            @Override
            public void onSelectionCleared() {
                resultListener.onSelectionCleared();
            }

        });
    }

    @Override
    public void clickShowReward(boolean b) {
        // Both ad kinds share rewardListener, so either one unlocks the same way once the reward
        // is earned.
        if (b) {
            RewardAdManager.getInstance().showRewardedAd(activity, rewardListener);
        } else {
            RewardAdManager.getInstance().showRewardedInterstitialAd(activity, rewardListener);
        }
    }

    /**
     * Runs when the reward is earned. Unlike unlockPatterns, it leaves the folder's AD_SHOW_PREFS
     * flag at true and records the reward through PrefsManager instead.
     */
    public OnUserEarnedRewardListener rewardListener = item -> {
        FirebaseAnalytics.getInstance(activity).logEvent(AppConstants.EVENT_REWARD_EARNED, null);
        PrefsManager.setRewarded(true);
        downLayout.setVisibility(View.GONE);
        downloadPatterns();
    };

    public void hideProButton() {
        if (proButtonLayout != null) {
            proButtonLayout.setVisibility(GONE);
        }
    }

    @SuppressLint("WrongConstant")
    public void unlockPatterns() {
        // Writing false under the folder key makes isAdEnabled, and so getShowAD, return false for
        // this type from now on. commit writes synchronously, before the download starts.
        SharedPreferences.Editor editor = context.getSharedPreferences(AD_SHOW_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(patternType.getFolder(), false);
        editor.commit();
        proButtonLayout.setVisibility(GONE);
        downLayout.setVisibility(GONE);
        downloadPatterns();
    }

    public void disableDeleteMode() {
        if (patternAdapter != null) {
            patternAdapter.setDeleteMode(false);
        }
    }

    public void resetSelection() {
        patternAdapter.resetSelection();
    }

    /**
     * Holds null until an image has been picked; after that, it holds the list built by the most
     * recent pick.
     */
    public List<Integer> getAutoColor() {
        if (autoColors != null) {
            return autoColors;
        } else {
            return null;
        }
    }

    public void setBackgroundLayoutParent(Drawable drawable) {
        // Only sticker types get this background. downloadPatterns later replaces it with dark
        // gray once the folder has loaded.
        if (patternType.isSticker()) {
            recyclerView.setBackground(drawable);
        }
    }

    public void setBgclick(PatternBgViewNew.BgClickListener bgClickListener) {
        this.bgClickListener = bgClickListener;
    }

    /**
     * Must be called before initViews, which reads patternType straight away.
     */
    public void setDate(PatternType patternType) {
        this.patternType = patternType;
    }

    public void setResultBitmap(ResultBitmapListener listener) {
        this.resultListener = listener;
    }

    public interface ResultBitmapListener {

        void onSelectionCleared();

        void onBitmapReady(Bitmap bitmap);
    }

    public void setSelectedPosition(int position) {
        if (patternAdapter != null) patternAdapter.setSelectedPosition(position);
    }

    public boolean isAdEnabled(PatternType patternType) {
        // Defaults to true, so a folder counts as ad-gated until unlockPatterns stores false for
        // it.
        SharedPreferences prefs = context.getSharedPreferences(AD_SHOW_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(patternType.getFolder(), true);
    }

    /**
     * Shifts the hue by 90 degrees and wraps past 360, e.g. hue 300 becomes 390 − 360 = 30. A gray
     * input (saturation 0) is given 0.5 before the one-third reduction, ending near 0.333. A value
     * under 0.5 is raised to 0.9, so the result is never dark. Pure red (0, 1, 1) becomes hue 90,
     * saturation 0.667, value 1.
     */
    public int getTriadicColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        com.socks.library.a.a("hsv2:" + hsv[0] + "," + hsv[1] + "," + hsv[2]);
        hsv[0] = hsv[0] + 90;
        if (hsv[0] > 360) {
            hsv[0] -= 360;
        }
        if (hsv[1] == 0) {
            hsv[1] = 0.5f;
        }
        if (hsv[2] < 0.5f) {
            hsv[2] = 0.9f;
        }
        hsv[1] = hsv[1] - (hsv[1] / 3);
        int x = Color.HSVToColor(hsv);
        com.socks.library.a.a("hsv1:" + hsv[0] + "," + hsv[1] + "," + hsv[2]);
        return x;
    }

    @SuppressLint("WrongConstant")
    public void downloadPatterns() {
        // At least one download source must be flagged. Otherwise the downloader is reset and the
        // network message is shown.
        if (ResourceDownloader.useGoogleSource
                || ResourceDownloader.useQiniuSource) {
            // Resets the bar before the first progress callback arrives.
            progressBar.setMAX(1f);
            progressBar.setMIX(1);
            progressBar.setProgress(0);
            DownloadListener listener = new DownloadListener() {
                @Override
                public void onProgress(int progress, int total) {
                    // Offset keeps the bar from starting empty
                    progressBar.setMAX(total+100000);
                    // For example, progress 0 of a 400000 total shows 100000 / 500000, so the bar
                    // starts one fifth full.
                    progressBar.setProgress(progress+100000);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onComplete() {
                    // Loads the folder's items into the type, then clears its sticker flag so a
                    // later initViews skips the sticker branch. It hides the download panel and
                    // darkens the grid background, and only then builds the grid.
                    patternType.loadStickers(patternType.getFolder());
                    patternType.setSticker(false);
                    parentLayout.setVisibility(GONE);
                    PatternImgRec.getRecyclerView(PatternImgRec.this).setBackgroundColor(Color.parseColor("#ff2b2b2b"));
                    initPatternList();
                }

                @Override
                public void onError() {
                    Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
                }
            };

            ResourceDownloader.getInstance(context).setListener(listener).downloadPattern(patternType.getFolder());
        } else {
            ResourceDownloader.reset();
            Toast.makeText(getContext(), R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rotates the hue by 180 degrees with the same wrap, e.g. 200 becomes 20. Unlike
     * getTriadicColor, a gray input keeps the full 0.5 saturation, while any other saturation
     * loses a third, e.g. 0.9 becomes 0.6. A value under 0.5 becomes 0.9.
     */
    public int getComplementaryColor(int colorToInvert) {
        float[] hsv = new float[3];
        Color.colorToHSV(colorToInvert, hsv);
        com.socks.library.a.a("hsv2:" + hsv[0] + "," + hsv[1] + "," + hsv[2]);
        hsv[0] = hsv[0] + 180;
        if (hsv[0] > 360) {
            hsv[0] -= 360;
        }
        if (hsv[1] == 0) {
            hsv[1] = 0.5f;
        } else {
            hsv[1] = hsv[1] - (hsv[1] / 3);
        }
        if (hsv[2] < 0.5f) {
            hsv[2] = 0.9f;
        }
        com.socks.library.a.a("hsv2:" + hsv[0] + "," + hsv[1] + "," + hsv[2]);
        return Color.HSVToColor(hsv);
    }
}
