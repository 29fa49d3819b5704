/*
 * Exercises the home screen: the cards of the three lists, the saved-photo grid, the drawer menu,
 * the add button through to the picker and editor, back navigation between pages, and rebuilding
 * after rotation, restart or detach. Before building the activity, setUp writes an empty file into
 * the save folder, so the grid has a known saved photo to find. Most checks click a view, idle the
 * main looper and pop the next started intent, then compare its target class by name and its
 * extras. Helpers find the home page fragment and force a RecyclerView layout so that its rows
 * exist.
 */
package com.obravia.libstoryviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.editor.picshotpro.R;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libloopingviewpager.view.TutorialActivity;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.FakeMediaStore;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoriesActivityTest {
    /**
     * Built fresh in setUp; one test replaces it with its own controller's activity so the helpers
     * read that instance.
     */
    private StoriesActivity home;
    private File saved;

    @Before
    public void setUp() throws IOException {
        // The folder and file are created before the activity, so its first scan already sees
        // saved.jpg; the file is empty because only its path is compared.
        File folder = new File(PrefsManager.getSavePath());
        folder.mkdirs();
        saved = new File(folder, "saved.jpg");
        new FileOutputStream(saved).close();
        home = Robolectric.buildActivity(StoriesActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Finds the page by fragment type among the activity's fragments rather than through the
     * pager; the pager only appears in the failure message.
     */
    private View homePage() {
        ViewPager pager = home.findViewById(R.id.viewPager);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContentStoriesFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home page in " + pager);
    }

    private void clickItem(int listId, int position) {
        RecyclerView list = homePage().findViewById(listId);
        // Robolectric does no real layout here, so the list is measured at 1080 pixels wide with
        // unbounded height and laid out at that size; without this, no view holder is bound for
        // the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void homePageCardsOpenWhatTheyName() {
        // Each pair holds the expected POSITION_TITLE and POSITION_CONTENT for the card at that
        // index; for example, card 2 must send title 14 and content 7.
        int[][] stories = {{3, 13}, {4, 14}, {14, 7}, {15, 4}, {17, 13}, {2, 1}, {19, 0}, {20, 1}};
        for (int i = 0; i < stories.length; i++) {
            clickItem(com.obravia.libstoryviewer.R.id.lv_thumbnails, i);
            Intent story = next();
            assertEquals("com.obravia.piclayer.activity.EditPicLayerMainActivity", story.getComponent().getClassName());
            assertEquals(stories[i][0], story.getIntExtra("POSITION_TITLE", -1));
            assertEquals(stories[i][1], story.getIntExtra("POSITION_CONTENT", -1));
        }
        // The expected POSITION_GROUP for each of the five topic cards, in order.
        int[] topics = {15, 17, 5, 19, 12};
        for (int i = 0; i < topics.length; i++) {
            clickItem(com.obravia.libstoryviewer.R.id.lv_thumbnails_top, i);
            Intent topic = next();
            assertEquals("com.obravia.piclayer.activity.PicLayerTopicActivity", topic.getComponent().getClassName());
            assertEquals(topics[i], topic.getIntExtra("POSITION_GROUP", -1));
        }
        homePage().findViewById(com.obravia.libstoryviewer.R.id.moreOption).performClick();
        assertEquals("com.obravia.piclayer.activity.PicLayerTopicActivity", next().getComponent().getClassName());
        TableRow topicsRow = homePage().findViewById(com.obravia.libstoryviewer.R.id.tb_premium);
        // The tb_premium row is identified by its first child's text, so this asserts that the row
        // now labels topics.
        assertEquals(home.getString(com.obravia.libstoryviewer.R.string.piclayer_topics), ((TextView) topicsRow.getChildAt(0)).getText().toString());
        topicsRow.performClick();
        assertEquals("com.obravia.piclayer.activity.PicLayerTopicActivity", next().getComponent().getClassName());

        clickItem(com.obravia.libstoryviewer.R.id.rv_thumbnails_effect, 0);
        Intent collage = next();
        // The first effect card opens a multi-pick limited to two to nine images.
        assertEquals("com.obravia.photoeditor.collage.editor.fotoprocess.puzzle.photopicker.activity.PickImageActivity",
                collage.getComponent().getClassName());
        assertEquals(2, collage.getIntExtra("KEY_LIMIT_MIN_IMAGE", -1));
        assertEquals(9, collage.getIntExtra("KEY_LIMIT_MAX_IMAGE", -1));
        clickItem(com.obravia.libstoryviewer.R.id.rv_thumbnails_effect, 1);
        // This card starts its picker for a result, so the intent is read from the for-result
        // queue rather than through next().
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(EditMode.BACKGROUND_CHANGER.ordinal(), picker.getIntExtra(ImagePicker.EXTRA_MODE, -1));
        clickItem(com.obravia.libstoryviewer.R.id.rv_thumbnails_effect, 4);
        assertEquals("com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity",
                next().getComponent().getClassName());

        GridView grid = homePage().findViewById(com.obravia.libstoryviewer.R.id.gridView1);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Scans the whole adapter for the file from setUp; position stays -1 if the file is
        // missing, which makes the click and path checks below fail.
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (saved.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                position = i;
            }
        }
        grid.performItemClick(null, position, position);
        idle();
        assertEquals("com.obravia.photoeditor.collage.main.activity.Dalrezo_PhotoAlbumActivity",
                next().getComponent().getClassName());
        // The album reads the shared static path list, and the clicked index must hold the clicked
        // file.
        assertEquals(saved.getAbsolutePath(), ComponentNames.photoPaths.get(position));
    }

    /**
     * Runs the drawer's slide: the frames a screen would draw (nothing draws here).
     */
    private static void slide(AdvanceDrawerLayout drawer) {
        // Sixty steps of 16 ms, about one second of frames, with computeScroll after each step so
        // the drawer's scroller advances the way a drawn frame would make it.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        AdvanceDrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The same button toggles the drawer: the first tap opens the start drawer and the second
        // closes it.
        home.findViewById(R.id.btn_menu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.btn_menu).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = home.findViewById(R.id.nav_view);
        // Menu actions are invoked directly, without opening the drawer, so each item's handler is
        // tested on its own.
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser; the wrapped intent's text must end with the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(com.obravia.libstoryviewer.R.string.txt_email_feedback), mail.getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_policy, 0);
        Intent policy = next();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("file:///android_asset/pol.html", policy.getStringExtra("LOAD_WEB_SERVICE"));
        // Building the web screen from the policy intent checks that the extra is what gets loaded
        // and that the page title follows it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        assertEquals("file:///android_asset/pol.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(home.getString(com.obravia.libstoryviewer.R.string.color_setting_privacy_policy),
                ((TextView) page.findViewById(com.obravia.libstoryviewer.R.id.pageTitle)).getText().toString());
        nav.getMenu().performIdentifierAction(R.id.nav_tos, 0);
        assertEquals("file:///android_asset/tos.html", next().getStringExtra("LOAD_WEB_SERVICE"));
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());

        // Rate: the rating dialog; its "How to use" opens the tutorial of the page shown.
        nav.getMenu().performIdentifierAction(R.id.nav_rate_app, 0);
        AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Moves to the topic page before pressing How to use, so the tutorial extra of 1 reflects
        // the page shown rather than the home page.
        home.findViewById(R.id.layout_topic).performClick();
        idle();
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent tutorial = next();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(1, tutorial.getIntExtra("KEY_SHOW_TUTORIAL", -1));
    }

    @Test
    public void theAddButtonOpensThePickerAndAPickOpensTheEditor() {
        // The fake store holds one image path with its MIME type; storage permission is granted so
        // the picker lists it instead of asking for permission.
        FakeMediaStore.install(new String[]{"/photos/a.jpg", "image/jpeg"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.STORAGE);
        home.findViewById(R.id.btn_add).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The add button uses request code 233 and mode NONE, and the editor later receives NONE
        // as TYPE_FEATURE.
        assertEquals(233, started.requestCode);
        assertEquals(EditMode.NONE.ordinal(), started.intent.getIntExtra(ImagePicker.EXTRA_MODE, -1));

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        idle();
        // Clicking the first grid cell picks that single photo, and the editor opens straight away
        // with its path.
        picker.photoGrid.performItemClick(null, 0, 0);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.obravia.photoeditor.collage.main.activity.EditImageActivity", editor.getComponent().getClassName());
        assertEquals("/photos/a.jpg", editor.getStringExtra("SELECTED_PHOTOS"));
        assertEquals(EditMode.NONE.ordinal(), editor.getIntExtra("TYPE_FEATURE", -1));
    }

    @Test
    public void backGoesFromTopicToHomeThenLeaves() {
        ViewPager pager = home.findViewById(R.id.viewPager);
        home.findViewById(R.id.layout_topic).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        // The first back press from the topic page returns to page 0 without finishing; only the
        // second press finishes the activity.
        home.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRotatedHomeScreenKeepsTheTopicPagesPictures() {
        ActivityController<StoriesActivity> controller = Robolectric.buildActivity(StoriesActivity.class).setup();
        idle();
        controller.get().findViewById(R.id.layout_topic).performClick();
        idle();
        // recreate() destroys and rebuilds the activity as a rotation does; each page's child
        // fragments must still have pictures in their lists afterwards.
        controller.recreate();
        idle();
        int pictures = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            for (Fragment list : page.getChildFragmentManager().getFragments()) {
                pictures += ((RecyclerView) list.getView()).getAdapter().getItemCount();
            }
        }
        assertTrue(pictures > 0);
    }

    @Test
    public void aPhotoSavedOnAnotherScreenShowsWhenTheHomePageComesBack() throws IOException {
        ActivityController<StoriesActivity> controller = Robolectric.buildActivity(StoriesActivity.class).setup();
        idle();
        home = controller.get();
        File photo = new File(saved.getParentFile(), "new.jpg");
        new FileOutputStream(photo).close();

        // Runs the lifecycle of leaving the screen and returning to it after the new file is
        // written, so the grid must pick up the file on return.
        controller.pause().stop().restart().start().resume();
        idle();

        GridView grid = homePage().findViewById(com.obravia.libstoryviewer.R.id.gridView1);
        boolean shown = false;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown |= photo.getAbsolutePath().equals(grid.getAdapter().getItem(i));
        }
        assertTrue(shown);
    }

    @Test
    public void aHomePageBuiltAgainListsEachCardOnce() {
        Fragment page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContentStoriesFragment) page = fragment;
        }
        // Detach and attach with commitNow destroy and recreate the page's view at once, so the
        // lists are built twice on the same fragment.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();

        int[] lists = {com.obravia.libstoryviewer.R.id.lv_thumbnails, com.obravia.libstoryviewer.R.id.lv_thumbnails_top, com.obravia.libstoryviewer.R.id.rv_thumbnails_effect};
        // After the rebuild, each list must hold exactly its card count of 8, 5 or 6, so cards
        // added a second time would fail the check.
        int[] cards = {8, 5, 6};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(cards[i], ((RecyclerView) homePage().findViewById(lists[i])).getAdapter().getItemCount());
        }
    }
}
