/*
 * Shows picture layer templates grouped by topic: a horizontal strip of topic tags above a pager
 * with one list fragment per topic. The topic list is built first. Each topic's display name then
 * picks its asset image set, which is shuffled and handed to that topic's fragment, so a tag index
 * and a page index always refer to the same topic. Tapping a tag turns the pager, and swiping the
 * pager scrolls to and highlights the tag, each time leaving exactly one topic selected. An
 * optional group position in the launching intent opens a given topic first.
 */
package com.obravia.piclayer.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;
import com.obravia.piclayer.Util.PositionExtras;
import com.obravia.piclayer.adapter.PicLayerPagerAdapter;
import com.obravia.piclayer.adapter.TopicAdapter;
import com.obravia.piclayer.adapter.TopicItemListener;
import com.obravia.piclayer.fragment.FragmentListPicLayer;
import com.obravia.piclayer.model.TopicItem;

import java.util.ArrayList;
import java.util.Collections;

public class PicLayerTopicActivity extends AppCompatActivity implements TopicAdapter.ItemClickListener, TopicItemListener.OnItemSelectListener {
    public TopicAdapter topicAdapter;
    public RecyclerView tagRecyclerView;
    public PicLayerPagerAdapter pagerAdapter;
    public ViewPager mainPager;
    public ImageView backButton;

    /**
     * Shared with the tag adapter, which is built on this same list instance, so the list is
     * filled in place and followed by a notify rather than replaced.
     */
    public ArrayList<TopicItem> topics = new ArrayList<>();
    public RelativeLayout editLayout;
    public ProgressBar loadingBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piclayer_topic);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 141);
        // Logs one analytics event named after this screen, with no parameters, each time the
        // screen is created.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("PicLayerTopicActivity", null);

        String imageFolderSaveName = getFilesDir().toString() + "/PhotoEditorSN/MultiPicLayer/";
        editLayout = findViewById(R.id.layout_edit);

        loadingBar = findViewById(R.id.loading_theme);

        tagRecyclerView = findViewById(R.id.lv_tag_frame_slot);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        tagRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before loadTopics runs, because loadTopics notifies it; at this
        // point the topic list is still empty.
        topicAdapter = new TopicAdapter(topics, this);
        topicAdapter.setItemClickListener(this);
        tagRecyclerView.setAdapter(topicAdapter);
        mainPager = findViewById(R.id.vpg_main);
        // Must run before createFragments, which builds one page per loaded topic; with an empty
        // topic list the pager would get no pages at all.
        loadTopics();
        backButton = findViewById(R.id.btn_back);
        // Back simply finishes this screen, with no result set for the caller.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fragment i is built for topic i, so a pager position can be used directly as a tag index
        // and back again.
        pagerAdapter = new PicLayerPagerAdapter(getSupportFragmentManager(),createFragments());
        mainPager.setAdapter(pagerAdapter);

        // Runs only when the intent carries extras; if the group key is absent the default of 0
        // selects the first topic. If the index is past the last topic, every tag ends up
        // unselected while the pager clamps to its last valid page.
        if (getIntent().getExtras() != null) {
            int positionGroup = getIntent().getIntExtra(PositionExtras.positionGroup, 0);
            for (int i = 0; i < topics.size(); i++) {
                if (i == positionGroup) {
                    topics.get(i).setSelected(true);
                } else {
                    topics.get(i).setSelected(false);
                }
            }
            tagRecyclerView.scrollToPosition(positionGroup);
            // The page listener is attached only further down, so this jump does not pass through
            // onPageSelected; that is why the selection flags are set directly just above.
            mainPager.setCurrentItem(positionGroup, true);
            // With the key removed, later reads of this intent in this activity no longer see the
            // requested group.
            getIntent().removeExtra(PositionExtras.positionGroup);
        }

        mainPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the tag strip in step with swipes: scrolls the chosen tag into view, clears
            // every other selection flag and redraws all tags. For example, swiping from page 2 to
            // page 3 leaves topic 3 as the only selected tag, and topic 2 unselected.
            @Override
            public void onPageSelected(int position) {
                String content = position + "                        2";
                tagRecyclerView.scrollToPosition(position);
                for (int i = 0; i < topics.size(); i++) {
                    if (i == position) {
                        topics.get(i).setSelected(true);
                    } else {
                        topics.get(i).setSelected(false);
                    }
                }
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getString(R.string.txt_topic_animal);


    }


    /**
     * Builds one list fragment per topic, in topic order, each given that topic's shuffled items
     * and its own index.
     */
    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < topics.size(); i ++){
            fragments.add(new FragmentListPicLayer(buildTopicItems(topics.get(i).getName()),i));
        }
        return fragments;
    }

    /**
     * The order of these calls fixes both the tag order and the page order. The first topic is the
     * only one created selected, matching the pager's first page shown by default. A topic added
     * or renamed here also needs a matching branch in buildTopicItems, since a topic's images are
     * chosen by its title.
     */
    public final void loadTopics() {
        topics.clear();
        topics.add(new TopicItem(getString(R.string.txt_topic_animal), true));
        topics.add(new TopicItem(getString(R.string.txt_topic_big_car), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_big_man), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_bling), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_cartoon), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_christmas), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_double), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_drip), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_fashion_frame), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_halloween), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_lightning), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_magic), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_new_year), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_one_stock), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_plastic), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_science_fiction), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_spiral), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_steam), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_the_fire), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_true_love), false));
        topics.add(new TopicItem(getString(R.string.txt_topic_upside_down), false));
        topicAdapter.notifyDataSetChanged();

    }

    /**
     * Picks the asset list by comparing the given name with each topic's localized title string,
     * so the match depends on these being the same string resources used in loadTopics; a name
     * that matches no branch yields an empty list. Each asset entry becomes an unselected item
     * holding its asset URL and the topic title. If two titles had identical text in some locale,
     * the earlier branch would serve both topics.
     */
    public final ArrayList<TopicItem> buildTopicItems(String name){
        ArrayList<TopicItem> items = new ArrayList<>();
        if (name.equals(getString(R.string.txt_topic_animal))){
            for (String s : AssetUrls.ANIMAL_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_animal), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_big_car))){
            for (String s : AssetUrls.BIG_CAR_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_big_car), false));
            }
        }
        else if (name.equals(getString(R.string.txt_topic_big_man))){
            for (String s : AssetUrls.BIG_MAN_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_big_man), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_bling))){
            for (String s : AssetUrls.BLING_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_bling), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_cartoon))){
            for (String s : AssetUrls.CARTOON_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_cartoon), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_christmas))){
            for (String s : AssetUrls.CHRISTMAS_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_christmas), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_double))){
            for (String s : AssetUrls.DOUBLE_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_double), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_drip))){
            for (String s : AssetUrls.DRIP_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_drip), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_fashion_frame))){
            for (String s : AssetUrls.FASHION_FRAME_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_fashion_frame), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_halloween))){
            for (String s : AssetUrls.HALLOWEEN_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_halloween), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_lightning))){
            for (String s : AssetUrls.LIGHTNING_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_lightning), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_magic))){
            for (String s : AssetUrls.MAGIC_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_magic), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_new_year))){
            for (String s : AssetUrls.NEW_YEAR_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_new_year), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_one_stock))){
            for (String s : AssetUrls.ONE_STOCK_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_one_stock), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_plastic))){
            for (String s : AssetUrls.PLASTIC_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_plastic), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_science_fiction))){
            for (String s : AssetUrls.SCIENCE_FICTION_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_science_fiction), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_spiral))){
            for (String s : AssetUrls.SPIRAL_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_spiral), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_steam))){
            for (String s : AssetUrls.STEAM_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_steam), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_the_fire))){
            for (String s : AssetUrls.FIRE_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_the_fire), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_true_love))){
            for (String s : AssetUrls.TRUE_LOVE_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_true_love), false));
            }
        } else if (name.equals(getString(R.string.txt_topic_upside_down))){
            for (String s : AssetUrls.UPSIDE_DOWN_IMAGES) {
                items.add(new TopicItem(AssetUrls.getAssetUrl(s), getString(R.string.txt_topic_upside_down), false));
            }
        }
        // Shuffled on every call, so each time the activity is created a topic's images appear in
        // a new order.
        Collections.shuffle(items);
        return items;
    }

    /**
     * Handles a tag tap: marks that topic alone as selected and turns the pager to its page. When
     * the page really changes, onPageSelected also runs and writes the same flags again, which
     * leaves the same state.
     */
    @Override
    public void onTopicSelected(int position) {
        for (int i = 0; i < topics.size(); i++) {
            if (i == position) {
                topics.get(i).setSelected(true);
            } else {
                topics.get(i).setSelected(false);
            }
        }
        mainPager.setCurrentItem(position);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * An item selection takes no action at this level.
     */
    @Override
    public void onItemSelected(int position) {

    }
}
