/*
 * Runs a background picker: a horizontal category strip on top and a ViewPager below, with one
 * page per strip thumbnail. The two stay in step: tapping a thumbnail jumps the pager, and
 * selecting a page scrolls and highlights the matching thumbnail, then notifies the listener. The
 * inner adapter builds pages lazily and caches them in an array sized from thumbIds, so
 * setupTopList, which loads thumbIds, must run before setupPager creates the adapter. Uri lists
 * for the home page and the pause/resume calls pass through this view to the adapter, which
 * forwards them to the cached pages.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;

public class BgViewNew extends RelativeLayout  {
    
    public RecyclerView topList;
    public RecyclerView.ItemDecoration itemDecoration;
    public ViewPager pager;
    public BgPagerAdapter pagerAdapter;
    public BgViewListener bgListener;
    public Context context;
    public LinearLayout cancelLayout;
    public int currentIndex;
    public View finishButton;
    /**
     * Callbacks the host supplies through setBgClick; this view fires close and onPageChanged
     * itself and hands the listener to every page it builds, and those pages fire the other
     * callbacks.
     */
    public  interface BgViewListener{
        public void onImageSelected(Uri uri,int index,String s);

        public  void onShowAd(BackgroundType backgroundType);
        public void onShowPopup();
        public void onFirstItemClick();
        public void onResourceSelected(BgImageRes bgImageRes);
        public void close();
        public void onPageChanged();
    }
    public OnThumbClickListener adListener;
    /**
     * Passed to each page as it is built; a page calls onBuyClick with its background tag when its
     * buy view is tapped.
     */
    public interface OnThumbClickListener{
        public void onBuyClick(String tag);
    }

    /**
     * Detaches both adapters and drops the references, so afterwards none of the pass-through
     * methods (onPause, onResume, updateCurrentPage, addUri and the rest) can be used; call it
     * last.
     */
    public void clearAdapters(){
        if (pager!=null){
            pager.setAdapter(null);
        }
        if (topList!=null){
            topList.setAdapter(null);
        }
        // lastItem is static and shared by all instances, so it is cleared only when the page was
        // built with this view's context.
        if (lastItem!=null && lastItem.getContext()==context){
            lastItem=null;
        }
        topList=null;
        bgListener=null;
        topAdapter=null;
        pagerAdapter=null;
    }

    /**
     * Only the home page reacts to a pause, by clearing its selection.
     */
    public void onPause(){
        pagerAdapter.onPause();

    }

    /**
     * Every cached page re-binds its download button and re-evaluates its buy, ad and download
     * state.
     */
    public void onResume(){
        pagerAdapter.onResume();
    }

    /**
     * Expects the page at the pager's current position to be built already; that page may start a
     * download if its files are missing.
     */
    public void updateCurrentPage(){
        pagerAdapter.updateItem(pager.getCurrentItem());

    }

    /**
     * Uses the public field currentIndex, not the pager's current item, to pick the page whose
     * buttons are re-evaluated.
     */
    public void refreshCurrentItem(){
         pagerAdapter.refreshItem(currentIndex);
    }

    /**
     * Pages copy the listener when they are built, so setting it later does not reach pages that
     * already exist.
     */
    public void setBgClick(BgViewListener listener){
        this.bgListener=listener;
    }

    public void setClickByAd(OnThumbClickListener listener){
        this.adListener=listener;

    }


    public BgViewNew(Context context){
       this(context,null);
    }

    /**
     * The context is stored before initViews because setupTopList and the adapters read this
     * field.
     */
    public BgViewNew(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
        this.context=context;
        initViews();

    }


    @SuppressLint("WrongConstant")
    public void initViews(){
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this RelativeLayout the parent of the layout's
        // views.
        li.inflate(R.layout.newbglistview, this, true);
        topList=(RecyclerView)findViewById(R.id.list_top);
        finishButton=findViewById(R.id.finish_bglist) ;
        // The strip must be set up first: it fills thumbIds, which sizes the page cache, and it
        // creates topAdapter, which the page-change listener uses.
        setupTopList();
        setupPager();
        ViewUtils.applyClickEffect(finishButton);
        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bgListener != null) {
                    bgListener.close();
                }
            }
        });
        cancelLayout = (LinearLayout)findViewById(R.id.ll_cancel_bg);
        // Cancel behaves exactly like the finish button.
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bgListener!=null){
                    bgListener.close();
                }
            }
        });
    }


    public final void setupPager(){
         pager=(ViewPager)findViewById(R.id.mypager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

               // Strip and pager positions match one to one because both are counted from
               // thumbIds.
               topList.smoothScrollToPosition(position);
               topAdapter.updateSelection(position);
                if(bgListener != null)
                    bgListener.onPageChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter =new BgPagerAdapter();

        pager.setAdapter(pagerAdapter);
        // Opens on index 1, the first category after the home page at index 0.
        pager.setCurrentItem(1);
    }

public ArrayList<Integer> thumbIds;

    /**
     * The order here fixes the page order: index 0 becomes the home page and every other index is
     * turned into a type by BackgroundType.fromIndex. The eight entries set both the page count
     * and the size of the page cache.
     */
    public void loadThumbIds(){
        thumbIds=new ArrayList<>();
   thumbIds.add(R.mipmap.btn_backdrop_00);
        thumbIds.add(R.drawable.btn_color);
        thumbIds.add(R.mipmap.btn_gradient);
         thumbIds.add(R.mipmap.btn_valentine);
        thumbIds.add(R.mipmap.btn_valentine2);
        thumbIds.add(R.mipmap.btn_dark);
        thumbIds.add(R.mipmap.btn_light);
        thumbIds.add(R.mipmap.btn_golden);

    }

    public TopBgAdapter topAdapter;
@SuppressLint("WrongConstant")
    public void setupTopList() {
    loadThumbIds();
    topList.setLayoutManager( new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
      topAdapter=new TopBgAdapter(context,thumbIds);
      topList.setAdapter(topAdapter);
    // After a fling, the snap helper settles the strip with one thumbnail aligned.
    SnapHelper snapHelper = new LinearSnapHelper();
    snapHelper.attachToRecyclerView(topList);

    topAdapter.setCategoryListener(new CategoryListener() {
        @Override
        public void onCategoryChosen(String s, int clickposition) {
             // Jumps without a scroll animation; onPageSelected still runs and updates the strip
             // highlight.
             pager.setCurrentItem(clickposition,false);


        }
    });
        itemDecoration=new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds the same right gap after every thumbnail, the last one included.
                outRect.right= DensityUtils.dpToPx(context, 8.0f);

            }
        };
        topList.addItemDecoration(itemDecoration);

    }
    /**
     * Reverses the caller's list in place before storing it, so the caller also sees the new
     * order; for example [a, b, c] becomes [c, b, a]. A null list is ignored.
     */
    public void setLayoutList(ArrayList<Uri> list){
        if (list!=null){
            Collections.reverse(list);
            pagerAdapter.setUris(list);
        }

    }
    public void addUri(Uri uri){
        pagerAdapter.addUri(uri);
    }

    /**
     * Holds three uri lists: baseUris is the list last set, uris is a copy of it, and newUris
     * collects uris added since, newest first. The home page always receives visibleUris, which is
     * newUris followed by uris.
     */
    public class BgPagerAdapter extends PagerAdapter {
        public ArrayList<Uri> baseUris;
        public ArrayList<Uri> uris;
        public ArrayList<Uri> visibleUris;
        public ArrayList<Uri> newUris;//newly added uris
        /**
         * Sized once, when the adapter is created, so thumbIds must already be loaded.
         */
        public BgpagerItem items[] = new BgpagerItem[thumbIds.size()];

        /**
         * Only page 0 shows uris; if it is not built yet, the list waits in visibleUris and is
         * applied when the page is created.
         */
        public void updateItemsLayout(ArrayList<Uri> uriList) {
            if(items[0] != null)
                items[0].setLayoutList(uriList);

        }

        /**
         * If nothing has been set yet, uris is seeded from baseUris. Example: with uris [a, b],
         * adding x and then y gives newUris [y, x] and visibleUris [y, x, a, b].
         */
        public void addUri(Uri uri) {
            if (uris == null) {
                uris = new ArrayList<>();
                if (baseUris != null) {
                    uris.addAll(baseUris);
                }
            }
            if (newUris == null) {
                newUris = new ArrayList<>();
            }
            newUris.add(0, uri);
            visibleUris = new ArrayList<>();

            // A new list is built on every call, so a list passed to the home page earlier is not
            // changed by this one.
            visibleUris = new ArrayList<>();
            visibleUris.addAll(newUris);
            visibleUris.addAll(uris);

            updateItemsLayout(visibleUris);
        }

        /**
         * Replaces the base list but keeps newUris, so added uris stay in front: with newUris [x],
         * setting [a, b] shows [x, a, b].
         */
        public void setUris(ArrayList<Uri> list) {
            baseUris = list;

            uris = new ArrayList<>();// copy of the base uris
            if (list != null) {
                uris.addAll(list);
            }

            if (newUris == null) {
                newUris = new ArrayList<>();
            }
            visibleUris = new ArrayList<>();
            visibleUris.addAll(newUris);
            visibleUris.addAll(uris);
            updateItemsLayout(visibleUris);

        }
        /**
         * Does nothing until that page has been built.
         */
        public void refreshItem(int index){
            if(items != null && items[index] != null)
                items[index].refresh();
        }

        public void onResume() {
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        // rebind re-attaches the download tap and recomputes which controls the
                        // page shows.
                        items[i].rebind();
                    }
                }
            }
        }

        @Override
        public int getCount()

        {
            return thumbIds.size();
        }

        /**
         * On a revisit, the cached page is re-added. Only a new home page takes the current uri list here;
         * later changes reach it through updateItemsLayout.
         */
        @Override
        public View instantiateItem(ViewGroup container,int position){
            if (items[position]!=null){
                container.addView(items[position]);
                lastItem=items[position];
                return items[position];
            }else {
                // The type must be set before setupList because setupList branches on it; setType
                // also binds the download button.
                BgpagerItem bgpagerItem=new BgpagerItem(context,null);
                if (position == 0){
                    bgpagerItem.setType(BackgroundType.home);
                    // The merged list is preferred; baseUris is used only when no merged list has
                    // been built yet.
                    if (visibleUris != null) {
                        bgpagerItem.setLayoutList(visibleUris);
                    } else if (baseUris != null) {
                        bgpagerItem.setLayoutList(baseUris);
                    }
                } else {

                    bgpagerItem.setType(BackgroundType.fromIndex(position));
                }
                bgpagerItem.setupList();
                bgpagerItem.setBgClick(bgListener);
                bgpagerItem.setClickBuy(adListener);
                items[position]=bgpagerItem;
                lastItem=items[position];
                container.addView(items[position]);
                return bgpagerItem;
            }

        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        /**
         * The view is removed but kept in items, so returning to the page reuses it with its state
         * intact.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(items[position]);
        }

        public void updateItem(int currentItem) {
            // Expects the page at this position to be built already.
            items[currentItem].updateState();
        }

        public void onPause() {
            if (items != null) {
                if (items[0] != null) {
                    items[0].refreshHome();
                }
            }
        }
    }
    /**
     * The page most recently created or re-added by any instance's adapter.
     */
    public static BgpagerItem lastItem;


}
