/*
 * Checks that the application the manifest names runs the start-up of each class in its chain.
 * That start-up covers the shared app and context fields, exactly one memory tier flag, the
 * preferences behind PrefsManager, tracking of the foreground activity, and the density-based
 * sizes, typefaces and version-keyed preferences. The qualifiers fix a 360 by 640 dp screen at
 * xhdpi so the scaled numbers are predictable.
 */
package com.obravia.libstoryviewer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;

import com.bramerel.editor.picshotpro.PicShotApplication;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.basesdk.app.OpenApplication;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity;
import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoryAppTest {

    @Test
    public void theManifestsApplicationRunsTheStartUpOfEveryLinkOfTheChain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PicShotApplication);

        // App: the instance, the context, one memory tier.
        assertSame(app, App.getInstance());
        assertSame(app.getApplicationContext(), App.appContext);
        // Counts each flag as 0 or 1, so a total of exactly 1 means one tier is set, not none and
        // not several.
        assertEquals(1, (App.isLowMemory ? 1 : 0) + (App.isMidMemory ? 1 : 0) + (App.isHighMemory ? 1 : 0));
        // MainApp: the preferences every PrefsManager call reads.
        assertSame(app, MainApp.getInstance());
        assertFalse(PrefsManager.isPremiumUser());
        // OpenApplication: the activity in front, on which the ads show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built after start-up, so its registration as the current activity shows that lifecycle
        // tracking is active.
        assertSame(activity, OpenApplication.getCurrentActivity());

        // FotoCollageApplication: sizes at the screen's density (2 here), typefaces, the version the
        // bottom bar keeps its marks under.
        assertEquals(2f, App.scale, 0);
        assertEquals(4, App.counter);
        assertEquals(960f, StickerItem.referenceWidth, 0);
        assertEquals(100f, StickerItem.defaultSize, 0);
        assertSame(Typeface.DEFAULT, FotoCollageApplication.secondaryTypeface);
        assertSame(Typeface.DEFAULT_BOLD, StickerForNew.numberTypeface);
        assertSame(app, StickerForNew.appContext);
        assertEquals("1.0", FreeStyleCollageActivity.shortVersion);
        // The preferences file name carries the short version, so for 1.0 the flag lives in
        // "bottom_1.0"; mode 0 is MODE_PRIVATE.
        assertTrue(app.getSharedPreferences("bottom_1.0", 0).getBoolean("isexists", false));
    }
}
