/*
 * Hosts the topic screen as a plain fragment in a bare AppCompatActivity, the way a home page
 * embeds it. It checks that the top bar is hidden, that a tab tap moves the pager, and that the
 * first picture of the chosen page opens the editor with the page and item positions. It reuses
 * the idle and tap helpers of the activity test.
 */
package com.obravia.piclayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;
import com.obravia.piclayer.Util.PositionExtras;
import com.obravia.piclayer.adapter.PicLayerPagerAdapter;
import com.obravia.piclayer.fragment.FragmentListPicLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicLayerTopicFragmentTest {
    @Test
    public void asAHomePageItsTabsMoveThePagerAndAPictureOpensTheLayerEditor() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PicLayerTopicFragment fragment = new PicLayerTopicFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the following
        // lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PicLayerTopicActivityTest.idle();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.rl_top).getVisibility());
        RecyclerView tabs = fragment.getView().findViewById(R.id.lv_tag_frame_slot);
        ViewPager pager = fragment.getView().findViewById(R.id.vpg_main);
        assertEquals(21, tabs.getAdapter().getItemCount());

        PicLayerTopicActivityTest.tap(tabs, 17);
        assertEquals(17, pager.getCurrentItem());

        // Page 17 is expected to be a picture list whose items come from STEAM_IMAGES.
        FragmentListPicLayer page = (FragmentListPicLayer) ((PicLayerPagerAdapter) pager.getAdapter()).getItem(17);
        PicLayerTopicActivityTest.tap(page.getView().findViewById(R.id.rv_pic_layer), 0);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(17, editor.getIntExtra(PositionExtras.positionTitle, -1));
        int item = editor.getIntExtra(PositionExtras.positionContent, -1);
        // positionContent indexes STEAM_IMAGES rather than the shown order, so the thumb at shown
        // position 0 must equal the asset URL of that index.
        assertEquals(page.items.get(0).getThumb(), AssetUrls.getAssetUrl(AssetUrls.STEAM_IMAGES[item]));
    }
}
