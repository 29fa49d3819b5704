/*
 * Opens the tutorial screen for each feature type and checks the same steps for every one. The
 * title matches the feature, the looping pager has three pages, and the last page shows a
 * background image. Ticking don't-show-again and pressing the button opens the photo picker in
 * that feature's edit mode. The ticked box is stored under the feature's ordinal in the
 * SHARE_INTRO preferences and shows checked the next time the screen opens.
 */
package com.obravia.libloopingviewpager.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obravia.libappglobal.utils.ComponentNames.FeatureType;
import com.obravia.libloopingviewpager.LoopingViewPager;
import com.obravia.libloopingviewpager.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.PhotoPickerActivity;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import com.obravia.photoeditor.collage.main.adapter.EditMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    /**
     * Indexed by FeatureType ordinal, so this order must follow the declaration order of
     * FeatureType.
     */
    private static final int[] TITLES = {R.string.txt_motion, R.string.txt_filter, R.string.txt_mirror, R.string.txt_drip,
            R.string.txt_sky, R.string.txt_portrait, R.string.txt_double, R.string.txt_spiral, R.string.txt_blur, R.string.txt_splash};
    /**
     * Also indexed by FeatureType ordinal; each entry is the edit mode the picker must receive for
     * that feature.
     */
    private static final EditMode[] MODES = {EditMode.MOTION, EditMode.FILTER, EditMode.MIRROR, EditMode.DRIP, EditMode.SKY,
            EditMode.PORT_TRAIT, EditMode.DOUBLE, EditMode.SPIRAL, EditMode.BLUR, EditMode.SPLASH};

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Photo access, as the picker asks for it; from Android 13 on the older storage
        // permissions are never granted.
        shadowOf(app).grantPermissions(PermissionUtils.STORAGE);
    }

    private static TutorialActivity open(FeatureType feature) {
        // The feature goes in as its ordinal, so the screen reads it back by position, not by
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
                .putExtra("KEY_SHOW_TUTORIAL", feature.ordinal());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tutorial;
    }

    @Test
    public void eachFeatureShowsItsPagesKeepsDontShowAgainAndOpensThePickerInItsMode() {
        for (FeatureType feature : FeatureType.values()) {
            TutorialActivity tutorial = open(feature);
            assertEquals(tutorial.getString(TITLES[feature.ordinal()]),
                    ((TextView) tutorial.findViewById(R.id.tv_title_tutorial)).getText().toString());
            LoopingViewPager pager = tutorial.findViewById(R.id.viewpager);
            // Page 2 is the last of the three pages; the screen is expected to have set the
            // background image by then.
            assertEquals(3, pager.getIndicatorCount());
            pager.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(((ImageView) tutorial.findViewById(R.id.iv_bg_main)).getDrawable());

            ((CheckBox) tutorial.findViewById(R.id.checkbox)).setChecked(true);
            tutorial.findViewById(R.id.btn_callback).performClick();
            // The picker is started for a result, so it shows up in the shadow's
            // started-for-result record rather than the plain one.
            Intent picker = shadowOf(tutorial).getNextStartedActivityForResult().intent;
            assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
            // -1 is the default when the extra is missing, and no EditMode ordinal is -1, so a
            // missing extra fails the check.
            assertEquals(MODES[feature.ordinal()].ordinal(), picker.getIntExtra(ImagePicker.EXTRA_MODE, -1));
        }
        // SKY was one of the features whose box was ticked in the loop, so its ordinal key must
        // now read true.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_INTRO", Context.MODE_PRIVATE)
                .getBoolean(String.valueOf(FeatureType.SKY.ordinal()), false));
        assertTrue(((CheckBox) open(FeatureType.SKY).findViewById(R.id.checkbox)).isChecked());
    }
}
