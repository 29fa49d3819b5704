package com.obravia.libappglobal.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Names and places the app's parts share: the storage root, the folder photos are saved to, the
 * preference key of the component flag, the premium screens, and the photo list handed from one
 * screen to the next. Also reads colours and resources from the theme's attributes.
 */
public class ComponentNames {
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static String defaultSavePath = storageRoot + "Pictures/PhotoEditor";
    /**
     * The folder last read from the preferences by PrefsManager.getSavePath.
     */
    public static String savePath = defaultSavePath;
    public static String componentFlagKey = "COMPONENT_FLAG";

    /**
     * Class names of the premium screen, opened by component from the dialogs that offer premium.
     * StoreFlags picks which one. The app has one premium screen, so both name it.
     */
    public static String premiumActivity = "com.obravia.libstoryviewer.activity.PremiumMemberActivity";
    public static String premiumAltActivity = premiumActivity;

    /**
     * The photos a list screen hands to the screen it opens.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * The features with a tutorial; the home screen hands the ordinal to TutorialActivity.
     */
    public enum FeatureType {
        MOTION, FILTER, MIRROR, DRIP, SKY, PORTRAIT, DOUBLE, SPIRAL, BLUR, SPLASH
    }

    /**
     * The colour the current theme gives the attribute.
     */
    public static int getColorFromAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /**
     * The resource (a drawable, say) the current theme gives the attribute, or 0 if it gives none.
     */
    public static int resolveResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    /**
     * Opens a mail app with the address, subject and text filled in.
     */
    public static void sendFeedback(Activity activity, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three columns of square-ish cells with thin gaps, as the album grids show them.
     */
    public static void setupGridView(Activity activity, GridView gridView) {
        int gap = (int) (2 * activity.getResources().getDisplayMetrics().density);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(gap);
        gridView.setVerticalSpacing(gap);
    }
}
