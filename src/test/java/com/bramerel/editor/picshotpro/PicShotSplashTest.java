package com.bramerel.editor.picshotpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obravia.libstoryviewer.activity.StoriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicShotSplashTest {

    /**
     * The launcher's loading asks the ad stand-ins for the splash ad, gets none, and hands over to
     * the home screen with its two pages, Home shown and highlighted.
     */
    @Test
    public void launcherEndsOnTheHomeScreen() {
        PicShotSplash splash = Robolectric.buildActivity(PicShotSplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        StoriesActivity home = Robolectric.buildActivity(StoriesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        TextView home0 = home.findViewById(R.id.txt_home);
        TextView topic = home.findViewById(R.id.txt_topic);
        assertEquals("Home", home0.getText().toString());
        assertEquals(home.getColor(R.color.colorBottomLineEnabled), home0.getCurrentTextColor());
        assertEquals(home.getColor(R.color.colorBottomNavigationBarItemEnabled), topic.getCurrentTextColor());
    }
}
