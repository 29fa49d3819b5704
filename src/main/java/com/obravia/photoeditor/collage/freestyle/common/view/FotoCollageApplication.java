/*
 * Sets up process-wide state at startup. onCreate fills static fields of helper classes with
 * typefaces, output size, memory tier, scale, sizes from dimension resources and contexts, so
 * views and activities can read them without a Context. The order matters because later
 * assignments read values written earlier: init's typefaces are read by StickerForNew, and
 * App.scale is read by the sticker sizes. It ends by recording a per-version first-launch flag in
 * shared preferences.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.AppConfig;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;
import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity;
import com.obravia.photoeditor.collage.freestyle.common.activity.LowMemoryCheck;
import com.obravia.photoeditor.collage.freestyle.common.utils.CollageUtils;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BackgroundType;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapUtils;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.newsticker.AdManager.AdManagerSingleton;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.BitmapUriHolder;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.XCRoundRectImageView;

public class FotoCollageApplication extends MainApp {

    public static Typeface primaryTypeface;
    public static int defaultFontSize = 16;
    public static Typeface secondaryTypeface;

    /**
     * The typefaces of the collage screens: bold for the numbers of the date sticker, plain for
     * every label.
     */
    public final void init() {
        primaryTypeface = Typeface.DEFAULT_BOLD;
        secondaryTypeface = Typeface.DEFAULT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        // Output size is 1.5 times the screen width in pixels; the multiply comes before the
        // integer divide, so 1080 gives 1620 and 1081 gives 1621.
        LowMemoryCheck.outSizeInt = 3 * getScreenWidth(this) / 2;
        // The preference is written only while it is still empty, so a saved value survives later
        // launches; outSizeInt in memory is recomputed on every launch.
        if (PrefUtils.getString(this, PrefUtils.PrefKey.OUTSIZE, "").equals("")) {
            PrefUtils.putString(this, PrefUtils.PrefKey.OUTSIZE, LowMemoryCheck.outSize);
            PrefUtils.putInt(this, PrefUtils.PrefKey.OUTSIZE_INT, LowMemoryCheck.outSizeInt);
        }
        App.appContext = getApplicationContext();
        AdManagerSingleton.initInstance(3);
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        App.memoryClass = activityManager.getMemoryClass();
        // A memory class of 128 MB or less, or API 19 or older, is the low tier; past that, more
        // than 256 is high and 129 to 256 is mid. For example 192 gives mid and 512 gives high.
        if (activityManager.getMemoryClass() <= 128 || Build.VERSION.SDK_INT <= 19) {
            App.isLowMemory = true;
        } else if (activityManager.getMemoryClass() <= 128 || activityManager.getMemoryClass() > 256) {
            App.isHighMemory = true;
        } else {
            App.isMidMemory = true;
        }
        // Only the high tier gets a default sticker sample size of 2.
        if (App.isHighMemory && Build.VERSION.SDK_INT > 19) {
            StickerBitmapResource.defaultSampleSize = 2;
        }
        // An exception anywhere in this block is printed and the remaining assignments in it are
        // skipped.
        try {
            StickerForNew.listOffset = App.memoryClass;
            StickerForNew.numberTypeface = primaryTypeface;
            StickerForNew.labelTypeface = secondaryTypeface;
            StickerForNew.createDayIcon();
            AppConfig.typeface = secondaryTypeface;
        } catch (Exception e) {
            e.printStackTrace();
        }
        initDefaults();
        // getDimension returns pixels for the current density; the counter is truncated to an int
        // and becomes the rounded-corner radius below.
        App.counter = (int) getResources().getDimension(R.dimen.size2);
        App.scale = getResources().getDimension(R.dimen.size1);
        // Both sticker sizes scale with App.scale: a scale of 2 gives a reference width of 960 and
        // a default size of 100.
        StickerItem.referenceWidth = App.scale * 480.0f;
        StickerItem.defaultSize = 50.0f * App.scale;
        BitmapUtils.maxDimension = activityManager.getMemoryClass();
        StickerForNew.appContext = this;
        StickerForNew.screenScale = App.scale;
        XCRoundRectImageView.cornerRadius = App.counter;
        BitmapUriHolder.appContext = getApplicationContext();
        BackgroundType.initValues();
        CollageUtils.setup();
        CollageUtils.prepare();
        AppConfig.context = App.appContext;
        AppConfig.scale = App.scale;
        try {
            String versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(versionName)) {
                // Keeps the first three characters, so "2.5.1" becomes "2.5", which names the
                // preferences file below.
                FreeStyleCollageActivity.shortVersion = versionName.substring(0, 3);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences bootTime = getSharedPreferences("bottom_" + FreeStyleCollageActivity.shortVersion, 0);
        // The flag lives in a file per short version, so each new short version starts without it;
        // commit writes synchronously.
        if (!bootTime.getBoolean("isexists", false)) {
            // first launch
            SharedPreferences.Editor localEditor = bootTime.edit();
            localEditor.putBoolean("isexists", true);
            localEditor.commit();
        }
    }

    public static void initDefaults() {
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isFeatureOn() {
        return true;
    }

    /**
     * Pixel width from the display metrics at call time, which follows the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
