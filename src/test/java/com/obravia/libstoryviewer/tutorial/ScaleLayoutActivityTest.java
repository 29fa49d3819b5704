/*
 * Walks the intro screen. On the first page only Next shows. Tapping the sixth thumbnail jumps to
 * that page with its title and swaps Next for Start, and Start opens the home screen.
 */
package com.obravia.libstoryviewer.tutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obravia.libstoryviewer.R;
import com.obravia.libstoryviewer.activity.StoriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleLayoutActivityTest {

    @Test
    public void introPagesEndOnStartWhichOpensTheHomeScreen() {
        ScaleLayoutActivity intro = Robolectric.buildActivity(ScaleLayoutActivity.class).setup().get();
        intro.setPage(0);
        assertEquals(intro.getString(R.string.intro_title_0), intro.titleText.getText().toString());
        assertEquals(View.VISIBLE, intro.nextButton.getVisibility());
        assertEquals(View.GONE, intro.startButton.getVisibility());

        // The scroll followed by an exact 1080 by 1500 measure and layout binds the row at
        // position 5; without a layout pass no view holder exists there to click.
        intro.recyclerView.scrollToPosition(5);
        intro.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        intro.recyclerView.layout(0, 0, 1080, 1500);
        intro.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click takes effect after the looper idles; currentPage and the title both follow it.
        assertEquals(5, intro.currentPage);
        assertEquals(intro.getString(R.string.intro_title_5), intro.titleText.getText().toString());
        assertEquals(View.GONE, intro.nextButton.getVisibility());
        // On the last page Start replaces Next, which is why Start can be clicked below.
        assertEquals(View.VISIBLE, intro.startButton.getVisibility());

        intro.startButton.performClick();
        assertEquals(StoriesActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
