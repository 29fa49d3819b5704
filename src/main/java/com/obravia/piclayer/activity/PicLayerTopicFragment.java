/*
 * Shows image topics as a horizontal strip of tabs above a ViewPager that has one page per topic,
 * and keeps the two in step. onCreateView fills listTopics with the fixed topic names, then builds
 * one FragmentListPicLayer page for each entry, so topic index i and page index i always mean the
 * same topic. Swiping to a page marks that topic selected and scrolls the strip to it, while
 * tapping a tab marks it selected and moves the pager. Both paths change the selected flags in
 * listTopics in place and then rebind the whole strip.
 */
package com.obravia.piclayer.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;
import com.obravia.piclayer.adapter.PicLayerPagerAdapter;
import com.obravia.piclayer.adapter.TopicAdapter;
import com.obravia.piclayer.adapter.TopicItemListener;
import com.obravia.piclayer.fragment.FragmentListPicLayer;
import com.obravia.piclayer.model.TopicItem;

import java.util.ArrayList;

/**
 * Registers itself as the click listener of the topic adapter in onCreateView, so taps on the
 * strip arrive at the selection handlers below.
 */
public class PicLayerTopicFragment extends Fragment implements TopicAdapter.ItemClickListener, TopicItemListener.OnItemSelectListener {

    public PicLayerTopicFragment() {

    }

    /**
     * Found in onCreateView but not used anywhere else in this class.
     */
    private ProgressBar pbLoading;
    private RecyclerView recyclerView_topic;
    /**
     * Holds one page per entry of listTopics, in the same order.
     */
    private ViewPager viewPager;
    /**
     * Wraps listTopics itself, so changes to that list show only after a notifyDataSetChanged call
     * on this adapter.
     */
    private TopicAdapter topicAdapter;
    private PicLayerPagerAdapter pagerAdapter;
    private RelativeLayout layout_top;

    /**
     * Read by the topic adapter, by createFragments and by both selection handlers. Its order sets
     * both the tab order and the page order, and at most one entry should have its selected flag
     * set at a time.
     */
    ArrayList<TopicItem> listTopics = new ArrayList<>();

    @Override
    public void onItemSelected(int positon) {

    }


    /**
     * Clears first so a second call, such as when the view is created again, does not add the
     * topics twice. Must run after topicAdapter exists, because its last line calls
     * notifyDataSetChanged and would throw NullPointerException otherwise. Only the first topic
     * starts selected, which matches the pager opening on page 0.
     */
    private void initTopics() {
        listTopics.clear();

        listTopics.add(new TopicItem(getString(R.string.txt_topic_animal), true));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_big_car), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_big_man), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_bling), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_cartoon), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_christmas), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_double), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_drip), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_fashion_frame), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_halloween), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_lightning), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_magic), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_new_year), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_one_stock), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_plastic), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_science_fiction), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_spiral), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_steam), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_the_fire), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_true_love), false));
        listTopics.add(new TopicItem(getString(R.string.txt_topic_upside_down), false));
        // Rebinds the strip because the adapter holds this same list.
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The order of steps matters here. The adapter must exist before initTopics runs, and
     * initTopics must run before createFragments, which reads listTopics to decide how many pages
     * to build.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sends one analytics event with no parameters each time the view is created.
        FirebaseAnalytics mFirebaseAnalytics  = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("PicLayerTopicActivity", null);
        View view = inflater.inflate(R.layout.activity_piclayer_topic, container, false);
        // Asks for storage write permission through the host activity, so the answer is delivered
        // to that activity with request code 141, not to this fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                141);

        String outputPath = getActivity().getFilesDir().toString() + "/PhotoEditorSN/MultiPicLayer/";

        pbLoading = (ProgressBar) view.findViewById(R.id.loading_theme);

        recyclerView_topic = view.findViewById(R.id.lv_tag_frame_slot);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext());
        // Horizontal, so the topics scroll sideways as a tab strip.
        linearlayoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_topic.setLayoutManager(linearlayoutmanager);
        // Passes the shared list itself rather than a copy, which is why the selection handlers
        // can change items and then just notify.
        topicAdapter = new TopicAdapter(listTopics, getContext());
        topicAdapter.setItemClickListener(this);
        recyclerView_topic.setAdapter(topicAdapter);

        viewPager = view.findViewById(R.id.vpg_main);
        // Fills the list now that topicAdapter is set.
        initTopics();

        layout_top = view.findViewById(R.id.rl_top);
        // Keeps the top bar out of sight and out of the layout.
        layout_top.setVisibility(View.GONE);
        // Uses the child fragment manager so the topic pages are nested inside this fragment.
        // createFragments gives 21 pages, one for each topic added by initTopics.
        pagerAdapter = new PicLayerPagerAdapter(getChildFragmentManager(), createFragments());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String gop = position + "                        2";

                // Brings the matching tab into view, since with many topics it may be off screen.
                recyclerView_topic.scrollToPosition(position);
                // Sets every flag in one pass, which clears the previous selection without
                // tracking which entry had it.
                for (int i = 0; i < listTopics.size(); i++) {
                    if (i == position) {
                        listTopics.get(i).setSelected(true);
                    } else {
                        listTopics.get(i).setSelected(false);
                    }
                }
                // Rebinds the whole strip so both the old and the new selected tab are redrawn.
                topicAdapter.notifyDataSetChanged();

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * Builds the pages in listTopics order and gives each page its item list plus its index. If
     * listTopics is empty, the pager has no pages.
     */
    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < listTopics.size(); i++) {
            fragments.add(new FragmentListPicLayer(loadTopicList(listTopics.get(i).getName())
                    , i));
        }
        return fragments;
    }

    // Builds the item list for the given topic name from its asset paths.
    private ArrayList<TopicItem> loadTopicList(String topicName){
        // Matches topicName against the localized topic strings, so it only recognises names made
        // by initTopics under the same locale. A name that matches no branch gives an empty list.
        // For a match, each asset path is turned into a full URL by AssetUrls.getAssetUrl and
        // stored with its topic name and selected set to false. For example, the animal topic
        // yields one item for each entry in ANIMAL_IMAGES.
        ArrayList<TopicItem> pathList = new ArrayList<TopicItem>();
        if (topicName.equals(getString(R.string.txt_topic_animal))){
            for (String path : AssetUrls.ANIMAL_IMAGES){
                pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_animal),false));
            }
        }else

            if (topicName.equals(getString(R.string.txt_topic_big_car))){
            for (String path : AssetUrls.BIG_CAR_IMAGES){
                pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_big_car),false));
            }
        }else

                if (topicName.equals(getString(R.string.txt_topic_big_man))){
                for (String path : AssetUrls.BIG_MAN_IMAGES){
                    pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_big_man),false));
                }
        }else

                    if (topicName.equals(getString(R.string.txt_topic_bling))){
                    for (String path : AssetUrls.BLING_IMAGES){
                        pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_bling),false));
                    }
            }else

                        if (topicName.equals(getString(R.string.txt_topic_cartoon))){
                        for (String path : AssetUrls.CARTOON_IMAGES){
                            pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_cartoon),false));
                        }
        }else

                            if (topicName.equals(getString(R.string.txt_topic_christmas))){
                            for (String path : AssetUrls.CHRISTMAS_IMAGES){
                                pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_christmas),false));
                            }
        }else

            if (topicName.equals(getString(R.string.txt_topic_double))){
                for (String path : AssetUrls.DOUBLE_IMAGES){
                    pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_double),false));
                }
        }else

                if (topicName.equals(getString(R.string.txt_topic_drip))){
                    for (String path : AssetUrls.DRIP_IMAGES){
                        pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_drip),false));
                    }
        }else

                    if (topicName.equals(getString(R.string.txt_topic_fashion_frame))){
                        for (String path : AssetUrls.FASHION_FRAME_IMAGES){
                            pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_fashion_frame),false));
                        }
        }else

                        if (topicName.equals(getString(R.string.txt_topic_halloween))){
                            for (String path : AssetUrls.HALLOWEEN_IMAGES){
                                pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_halloween),false));
                            }
        }else

                            if (topicName.equals(getString(R.string.txt_topic_lightning))){
                                for (String path : AssetUrls.LIGHTNING_IMAGES){
                                    pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_lightning),false));
                                }
        }else

                                if (topicName.equals(getString(R.string.txt_topic_magic))){
                                    for (String path : AssetUrls.MAGIC_IMAGES){
                                        pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_magic),false));
                                    }
        }else

                                    if (topicName.equals(getString(R.string.txt_topic_new_year))){
                                        for (String path : AssetUrls.NEW_YEAR_IMAGES){
                                            pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_new_year),false));
                                        }
        }else

                                        if (topicName.equals(getString(R.string.txt_topic_one_stock))){
                                            for (String path : AssetUrls.ONE_STOCK_IMAGES){
                                                pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_one_stock),false));
                                            }
        }else

                                            if (topicName.equals(getString(R.string.txt_topic_plastic))){
                                                for (String path : AssetUrls.PLASTIC_IMAGES){
                                                    pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_plastic),false));
                                                }
        }else

                                                if (topicName.equals(getString(R.string.txt_topic_science_fiction))){
                                                    for (String path : AssetUrls.SCIENCE_FICTION_IMAGES){
                                                        pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_science_fiction),false));
                                                    }
        }else

                                                    if (topicName.equals(getString(R.string.txt_topic_spiral))){
                                                        for (String path : AssetUrls.SPIRAL_IMAGES){
                                                            pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_spiral),false));
                                                        }
        }else

                                                        if (topicName.equals(getString(R.string.txt_topic_steam))){
                                                            for (String path : AssetUrls.STEAM_IMAGES){
                                                                pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_steam),false));
                                                            }
        }else

                                                            if (topicName.equals(getString(R.string.txt_topic_the_fire))){
                                                                // The fire topic reads FIRE_IMAGES.
                                                                for (String path : AssetUrls.FIRE_IMAGES){
                                                                    pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_the_fire),false));
                                                                }
        }else

                                                                if (topicName.equals(getString(R.string.txt_topic_true_love))){
                                                                    for (String path : AssetUrls.TRUE_LOVE_IMAGES){
                                                                        pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_true_love),false));
                                                                    }
        }else

                                                                    if (topicName.equals(getString(R.string.txt_topic_upside_down))){
                                                                        for (String path : AssetUrls.UPSIDE_DOWN_IMAGES){
                                                                            pathList.add(new TopicItem(AssetUrls.getAssetUrl(path),getString(R.string.txt_topic_upside_down),false));
                                                                        }
        }

        // Empty when no topic name matched.
        return pathList;
    }

    /**
     * Handles a tap on the strip. It marks only the tapped topic as selected and moves the pager
     * to the page with the same index. If that page is not already current, ViewPager also calls
     * onPageSelected above, which repeats the flag update and scrolls the strip to the tab.
     */
    @Override
    public void onTopicSelected(int position) {
        for (int i = 0; i < listTopics.size(); i++) {
            if (i == position) {
                listTopics.get(i).setSelected(true);
            } else {
                listTopics.get(i).setSelected(false);
            }
        }
        // Moves to the page with the same index, since pages were built in listTopics order.
        viewPager.setCurrentItem(position);
        // Rebinds the strip so the flag changes above appear.
        topicAdapter.notifyDataSetChanged();
    }

}
