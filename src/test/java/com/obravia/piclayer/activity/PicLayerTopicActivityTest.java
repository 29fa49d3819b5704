/*
 * Drives the pic-layer topic screen under Robolectric. It opens the activity at one topic and
 * checks that the tab list and the pager agree on the current topic, whichever of the two moves.
 * It then taps every picture of one page and checks the editor intent each tap starts. The static
 * idle and tap helpers are also used by the fragment test, so a change to them affects both tests.
 */
package com.obravia.piclayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;
import com.obravia.piclayer.Util.PositionExtras;
import com.obravia.piclayer.fragment.FragmentListPicLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicLayerTopicActivityTest {
    /**
     * Set by the test method; assertOnlySelected reads its pager and its topics list.
     */
    PicLayerTopicActivity activity;

    /**
     * Runs every task queued on the main looper, so posted layout, click and pager work finishes
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls first so the row at position gets bound; findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, and itemView would then throw. Idling before and after
     * lets the scroll and the click handling settle.
     */
    static void tap(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Requires the pager page to equal topic and exactly one tab, the one at topic, to report
     * selected; for topic 4, tab 4 must be true and the other 20 false.
     */
    void assertOnlySelected(int topic) {
        assertEquals(topic, activity.mainPager.getCurrentItem());
        for (int i = 0; i < activity.topics.size(); i++) {
            assertEquals(i == topic, activity.topics.get(i).isSelected());
        }
    }

    @Test
    public void tabsAndPagesGoTogetherAndAPictureOpensTheLayerEditorOnIt() {
        // As the home page's trendy card opens it.
        activity = Robolectric.buildActivity(PicLayerTopicActivity.class,
                new Intent().putExtra(PositionExtras.positionGroup, 15)).setup().get();
        idle();
        assertEquals(21, activity.tagRecyclerView.getAdapter().getItemCount());
        assertEquals(21, activity.pagerAdapter.getCount());
        assertOnlySelected(15);

        tap(activity.tagRecyclerView, 4);
        assertOnlySelected(4);

        // Moves the pager itself rather than a tab, which checks the sync in the other direction.
        activity.mainPager.setCurrentItem(10);
        idle();
        assertOnlySelected(10);

        // The lightning page's pictures, shuffled; each opens the editor on its own item.
        FragmentListPicLayer page = (FragmentListPicLayer) activity.pagerAdapter.getItem(10);
        // The grid is looked up in the page fragment's own view, so the pager must already have
        // created that page.
        RecyclerView grid = page.getView().findViewById(R.id.rv_pic_layer);
        assertEquals(AssetUrls.LIGHTNING_IMAGES.length, grid.getAdapter().getItemCount());
        // i is the shown, shuffled position, while positionContent is an index into
        // LIGHTNING_IMAGES; mapping it back through the array must give the thumb shown at i.
        for (int i = 0; i < AssetUrls.LIGHTNING_IMAGES.length; i++) {
            tap(grid, i);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent started by its own tap.
            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(EditPicLayerMainActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(10, editor.getIntExtra(PositionExtras.positionTitle, -1));
            int item = editor.getIntExtra(PositionExtras.positionContent, -1);
            assertEquals(page.items.get(i).getThumb(), AssetUrls.getAssetUrl(AssetUrls.LIGHTNING_IMAGES[item]));
        }
    }
}
