/*
 * Shows one sticker pack inside a fragment, and onStart picks one of four screens: a purchase
 * preview, a first-visit ad preview, a download prompt, or the sticker grid. The preview screens
 * decode a downsampled thumbnail from the app files directory; if the file is missing, they hand
 * its URL to the shared ResourceDownloader. startDownload fetches the pack, and finishDownload
 * then fades the preview out and fades in a RecyclerView grid built by setupAdapter. Grid taps add
 * or remove sticker names in StickerForNew's static selection set and map, up to 20 names.
 * setCategory must run before the pack's first-visit flag in SharedPreferences is read, and
 * bindViews must run on the inflated rootView before any view field is used.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.layout;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadListener;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter.StickerGridAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.BillingSwitch;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.StickerPurchases;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.io.File;

public class StickerNewFragment extends Fragment {
    public View rootView;
    public StickerPack category;
    public StickerGridAdapter adapter;
    public RecyclerView stickerRecycler;
    public String prefsName;
    /**
     * In-memory copy of the pack's first-visit flag. loadFirstVisit sets it from
     * SharedPreferences, and resetAndReload sets it to false.
     */
    public boolean firstVisit = true;
    public ImageView backgroundImage;
    public View loadLayout,progressLayout,noNetworkLayout;
    public View stickerLayout;
    public ImageView stickerImage;
    public View buyLayout, adLayout,downIconLayout,adIconLayout,proButton;
    public TextView titleText;
    public TextView numberText;
    public TextView sizeText;
    public TextView buyNameText;
    public TextView adTopText;
    public View nextButton;
    public View detailsButton;
    public View newBadge;
    public StickerPickListener listener;
    /**
     * Thumbnail decoded once by loadStickerImage or its download callback and reused until onStop,
     * onDestroyView or the end of finishDownload's fade-in sets it back to null.
     */
    public Bitmap cachedBitmap;
    /**
     * Static, so every instance shares it. The value -1 means not read yet, and bindViews fills it
     * from the display width once per process.
     */
    public static int screenWidth = -1;
    public ActionListener actionCallback;
    /**
     * Passed to the adapter and to toggleSelection. The click handler turns -1 into 0 before
     * calling toggleSelection.
     */
    public int selectedIndex;

    public StickerNewFragment() {
        BrushSticker brushSticker = BrushSticker.ACCESS;
        // EMOJI is only the default; setCategory replaces it.
        category = StickerPack.EMOJI;
    }

    /**
     * Also sets prefsName, which is both the SharedPreferences file name and the key of the
     * first-visit flag. loadFirstVisit and clearFirstVisit read it, so this call has to come
     * first.
     */
    public void setCategory(StickerPack cat, int index) {
        category = cat;
        selectedIndex = index;
        prefsName = category.name();
    }

    /**
     * Shows the preview layout with the pack thumbnail. If the file is not on disk, it shows the
     * loading layout instead, with a progress view when a download source flag is set and the
     * no-network view when none is.
     */
    @SuppressLint("WrongConstant")
    public final void loadStickerImage(String filePath){
        // stickerLayout must not be null here, because this line runs outside the try; the end of
        // finishDownload's fade-in sets it to null.
        stickerLayout.setVisibility(View.VISIBLE);
        loadLayout.setVisibility(View.GONE);
        try{
            // filePath is appended straight to the files directory with no separator added, so it
            // has to begin with one of its own.
            File file = new File(App.appContext.getFilesDir().toString() + filePath);
            if(file.exists()){
                // When cachedBitmap is already set, the thumbnail is not decoded again.
                if(cachedBitmap == null){
                    cachedBitmap = decodeSticker(category.getFileName());
                }
                stickerImage.setImageBitmap(cachedBitmap);
            }else{
                stickerLayout.setVisibility(View.GONE);
                loadLayout.setVisibility(View.VISIBLE);

                // At least one of the downloader's two source flags must be set for a fetch to be
                // tried.
                if(ResourceDownloader.useGoogleSource || ResourceDownloader.useQiniuSource){
                    noNetworkLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    // Only onComplete does anything: it decodes the thumbnail if it has not been
                    // cached yet and swaps the loading layout back for the preview. Progress,
                    // error and cancel leave the progress view showing.
                    ResourceDownloader.getInstance(getContext()).setListener(new DownloadListener() {
                        @Override
                        public void onProgress(int progress, int max) {

                        }

                        @Override
                        public void onComplete() {
                            if(cachedBitmap == null){
                                cachedBitmap = decodeSticker(category.getFileName());
                            }
                            stickerImage.setImageBitmap(cachedBitmap);
                            loadLayout.setVisibility(View.GONE);
                            stickerLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).onFileReady(category.getThumbnailUrl(), file);
                }else{
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                }
            }
        }catch(Exception e){
            // Any exception leaves the layouts in whatever visibility they had already been given.
            e.printStackTrace();
        }
    }

    /**
     * Decodes an image from the app files directory in RGB_565. The subsampling factor depends on
     * the static StickerForNew.listOffset, and an OutOfMemoryError gets one retry with a coarser
     * factor. It returns null if the file cannot be decoded or both tries run out of memory.
     */
    public Bitmap decodeSticker(String filePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        options
                .inPreferredConfig = Bitmap.Config.RGB_565;// 默认是Bitmap.Config.ARGB_8888
        // Example: a listOffset of 50 gives inSampleSize 3 (one third of the width and height),
        // 150 gives 2, and 200 or more leaves the factor unset, so the image decodes at full size.
        int listOffset = StickerForNew.listOffset;

        // 设置好缩放比例后，加载图片进内容时候，byt[]数组就会根据比例适当减少，如果不设就按照原图片大小，就有可能报OOM
        if (listOffset<94) {
            options.inSampleSize = 3;
        } else if (listOffset<192) {
            options.inSampleSize = 2;
        }

        try {
            // BitmapFactory.decodeFile returns null instead of throwing when the file is missing
            // or cannot be read.
            bitmap = BitmapFactory.decodeFile(
                    App.appContext.getFilesDir().toString() + filePath, options);
        } catch (OutOfMemoryError e) {
            // Only one retry is made. An OutOfMemoryError from the second decode gives no bitmap.
            System.gc();
            System.runFinalization();
            // The retry uses a factor one larger than the first try if that try used 2 or more,
            // and a factor of 2 in every other case, including a first try with no factor set.
            if (options.inSampleSize >= 2) {
                options.inSampleSize = options.inSampleSize + 1;
            } else {
                options.inSampleSize = 2;
            }
            try {
                bitmap = BitmapFactory.decodeFile(
                        App.appContext.getFilesDir().toString() + filePath, options);
            } catch (OutOfMemoryError e2) {
                bitmap = null;
            }
        }
        // A null result leaves cachedBitmap null, so the next call tries the decode again.
        return bitmap;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * Receives the pack's SKU when the Next button is tapped on the purchase preview.
     */
    public static interface StickerPickListener {
        public void onStickerPicked(String sku, StickerPack category);
    }

    public static interface ResultListener {
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void notifySelected(String sku){
        if(listener != null)listener.onStickerPicked(sku, category);
    }

    /**
     * Fired after every tap on the grid, whether the tap added a sticker, removed one or was
     * refused by the cap.
     */
    public static interface ActionListener {
        public void onAction();
    }

    /**
     * Asks the shared downloader for the pack at category.getPath(). The listener's onComplete
     * decides whether the grid replaces the preview now or the preview stays.
     */
    public void startDownload(){
        // With neither source flag set, it hides the loading layout, resets the downloader, shows
        // a check-network toast and does not start a download.
        if (!ResourceDownloader.useGoogleSource && !ResourceDownloader.useQiniuSource) {
            loadLayout.setVisibility(View.GONE);
            ResourceDownloader.reset();
            Toast.makeText(getContext(), R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // The null check is needed because finishDownload's fade-in callback sets stickerLayout to
        // null.
        if (stickerLayout != null) {
            stickerLayout.setVisibility(View.VISIBLE);
        }

        ResourceDownloader.getInstance(StickerForNew.appContext).setListener(new DownloadListener() {
            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onComplete() {
                // Lock and first-visit state are worked out again when the download ends. The
                // local firstVisit hides the field, but loadFirstVisit still updates the field.
                boolean locked = category.isLocked()
                        && StickerPurchases.shouldShowBuy(getContext(), category.getSku());
                boolean firstVisit = category.isNew()
                        && loadFirstVisit() && StickerForNew.autoScroll;
                // In this code, getReady() true means the pack still has to be downloaded; setting
                // it to false sends later showStickerOrDownload calls straight to finishDownload.
                category.setReady(false);
                // When the billing switch is on, the grid is always shown. Otherwise a locked pack
                // or a first visit keeps the preview: for example, locked false and firstVisit
                // true leaves the preview on screen.
                if(BillingSwitch.isEnabled(getContext())){
                    finishDownload();
                }else if (!locked && !firstVisit) {
                    finishDownload();
                }

            }

            @Override
            public void onError() {
                // Uses the static activity context, so the toast does not need this fragment to
                // still be attached.
                Toast.makeText(StickerForNew.appContext, R.string.check_net,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }
        }).downloadSticker(category.getPath());
    }

    /**
     * Replaces the preview with the grid. This is also the path showStickerOrDownload takes when
     * the pack needs no download.
     */
    public void finishDownload(){

        loadLayout.setVisibility(View.GONE);

        // stickerLayout is looked up again because the previous fade-in's end callback set it to
        // null.
        if (stickerLayout == null) {
            stickerLayout = rootView.findViewById(R.id.sticker_layout);
        }
        stickerLayout.setVisibility(View.GONE);
        // A 500 ms fade from opaque to clear that does not stay applied; one instance is started
        // on both the preview and the loading layout.
        AlphaAnimation aa = new AlphaAnimation(1, (float) 0);
        aa.setDuration(500);
        aa.setFillAfter(false);
        stickerLayout.startAnimation(aa);
        loadLayout.startAnimation(aa);
        // The preview image is released before the grid is built to free its bitmap.
        BitmapLoader2.releaseImage(stickerImage);
        setupAdapter();
        // setupAdapter has to run first so that stickerRecycler has its layout manager and adapter
        // before it is shown and animated.
        stickerRecycler.setVisibility(View.VISIBLE);
        // Animation
        AlphaAnimation animation = new AlphaAnimation(0, (float) 1);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // When the 1000 ms fade-in ends, the thumbnail cache and the stickerLayout reference
            // are dropped.
            @Override
            public void onAnimationEnd(Animation animation) {
                stickerLayout.destroyDrawingCache();
                cachedBitmap = null;
                stickerLayout = null;
            }
        });
        stickerRecycler.startAnimation(animation);
        // adapter is never null here, since setupAdapter has just assigned it.
        adapter.notifyDataSetChanged();
        CrashLogger.writeLog("Sticker - down complet");
    }

    /**
     * A missing preference counts as a first visit, so a pack that has never been cleared returns
     * true.
     */
    public boolean loadFirstVisit(){
        SharedPreferences sp = getContext().getSharedPreferences(prefsName, 0);
        firstVisit = sp.getBoolean(prefsName, true);
        return firstVisit;
    }

    /**
     * Marks the first visit as done both in memory and on disk before showing the pack, so later
     * lock and first-visit checks see false.
     */
    public void resetAndReload(){
        firstVisit = false;
        clearFirstVisit();
        showStickerOrDownload();
    }

    /**
     * Starts the download when getReady() is true; otherwise it goes straight to the grid.
     */
    @SuppressLint("WrongConstant")
    public final void showStickerOrDownload() {

        if (category.getReady()) {
            stickerLayout.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
            startDownload();
        } else {
            finishDownload();
        }
    }

    /**
     * Needs rootView to be inflated, so it is called from onCreateView right after inflation.
     * Every other method that uses a view field depends on it having run.
     */
    public final void bindViews() {
        stickerRecycler = (RecyclerView) rootView.findViewById(R.id.sticker_recycler);
        backgroundImage = (ImageView) rootView.findViewById(R.id.bcimg);
        loadLayout = rootView.findViewById(R.id.load_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        noNetworkLayout = rootView.findViewById(R.id.nonetwork_layout);
        stickerLayout = rootView.findViewById(R.id.sticker_layout);
        stickerImage = (ImageView) rootView.findViewById(R.id.sticker_img);
        titleText = (TextView) rootView.findViewById(R.id.sticker_title);
        numberText = (TextView) rootView.findViewById(R.id.sticker_number);
        sizeText = (TextView) rootView.findViewById(R.id.sticker_size);
        buyNameText = (TextView) rootView.findViewById(R.id.sticker_buy_name);
        adTopText = (TextView) rootView.findViewById(R.id.ad_top_tv);
        titleText.setTypeface(com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.FontUtils.typeface);
        numberText.setTypeface(com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.FontUtils.typeface);
        sizeText.setTypeface(com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.FontUtils.typeface);
        buyNameText.setTypeface(com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.FontUtils.typeface);
        nextButton =  rootView.findViewById(R.id.sticker_next);
        buyLayout = rootView.findViewById(R.id.rl_buy);
        adLayout = rootView.findViewById(R.id.rl_ad);
        downIconLayout = rootView.findViewById(R.id.rl_down_icon);
        adIconLayout = rootView.findViewById(R.id.rl_ad_icon);
        detailsButton =  rootView.findViewById(R.id.sticker_details);
        newBadge =  rootView.findViewById(R.id.sticker_new);
        proButton = rootView.findViewById(R.id.btn_pro);
        ViewUtils.applyClickEffect(proButton);
        // The width is read only on the first bind in the process; later instances keep the cached
        // value.
        if(screenWidth == -1){
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Builds the grid. The column count is passed to both the layout manager and the adapter so
     * they agree: 3 columns for the five packs listed, 4 for all others.
     */
    @SuppressLint("WrongConstant")
    public final void setupAdapter() {
        if (category.equals(StickerPack.CARTOON)
                || category.equals(StickerPack.STRANGE)
                || category.equals(StickerPack.QUEEN)
                || category.equals(StickerPack.EASTEREGG)
                || category.equals(StickerPack.WOW)) {
            // The third argument 1 is RecyclerView's vertical orientation, and false means items
            // are not laid out in reverse.
            stickerRecycler.setLayoutManager(new GridLayoutManager(
                    StickerForNew.appContext, 3, 1, false));
            adapter = new StickerGridAdapter(getContext(), category, selectedIndex,3);
        } else {
            stickerRecycler.setLayoutManager(new GridLayoutManager(
                    StickerForNew.appContext, 4, 1, false));
            adapter = new StickerGridAdapter(getContext(), category, selectedIndex,4);
        }
        // Has to come before setAdapter, because RecyclerView throws if stable ids change once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        stickerRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new StickerGridAdapter.StickerItemClickListener() {
            @Override
            public void onItemClick(View view,
                                    int selectedIndex, int position) {
                // Each tap removes or adds the resource's name in StickerForNew's shared set. The
                // StickerBitmapResource cast assumes the adapter's resource manager holds only
                // that type.
                if (adapter != null) {
                    final Res res = (StickerBitmapResource) adapter
                            .getResourceManager()
                            .getResource(position);
                    // remove returning true means the sticker was already selected, so this tap
                    // only clears its highlight.
                    boolean remove = StickerForNew.selectedStickers.remove(res.getName());
                    if (!remove) {
                        // With 20 names already selected, a new sticker is not added and a toast
                        // appears; with 19 names, the sticker becomes the 20th and is added.
                        if (StickerForNew.selectedStickers.size() < 20) {
                            // A selectedIndex of -1 is passed to toggleSelection as 0.
                            if(StickerNewFragment.this.selectedIndex == -1){
                                adapter.toggleSelection(0, position, view);
                            }else{
                                adapter.toggleSelection(StickerNewFragment.this.selectedIndex, position, view);
                            }

                            StickerForNew.selectedStickers
                                    .add(res.getName());
                            StickerForNew.selectedResources
                                    .put(res.getName(),
                                            (StickerBitmapResource) res);
                        } else {
                            Toast.makeText(
                                            getContext(),
                                            getResources()
                                                    .getString(
                                                            R.string.sticker_dialog_choose),
                                            Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if(StickerNewFragment.this.selectedIndex == -1){
                            adapter.toggleSelection(0, position, view);
                        }else{
                            adapter.toggleSelection(StickerNewFragment.this.selectedIndex, position, view);
                        }
                    }
                    // Runs after both the selection and deselection paths, and after a refused
                    // tap.
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                    try {
                        String[] d = res.getIconFileName().split("/");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout is not attached to container and bindViews can
        // read rootView at once.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new, null, true);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView(){
        // The cached thumbnail goes with the view, so a new view decodes it again.
        cachedBitmap = null;
        super.onDestroyView();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onStart() {
        super.onStart();
        // The grid starts hidden; only the grid branch below, or finishDownload, makes it visible.
        stickerRecycler.setVisibility(View.INVISIBLE);

        if (category != null) {
            // Sticker pack info
            String[] info = category.getInfo();
            // Entries 0 to 2 are read whenever the array is not empty, so a non-empty info must
            // hold at least three. The optional entry 3 is a color string.
            if (info != null && info.length > 0) {
                titleText.setText(info[0]);
                numberText.setText(info[1] + " " + this.getString(R.string.title));
                sizeText.setText(info[2]);
                if (info.length > 3) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    stickerRecycler.setBackgroundColor(Color.parseColor(info[3]));
                }
            }

            // The new badge is shown only for the SCHOOL pack.
            if (category.equals(StickerPack.SCHOOL)) {
                newBadge.setVisibility(View.VISIBLE);
            }

            // The details button is made visible only for paid packs; for others it keeps the
            // layout's default visibility.
            if(category.getPaid()){
                detailsButton.setVisibility(View.VISIBLE);
            }
            detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ViewUtils.applyClickEffect(detailsButton);
            // Sticker pack to buy: first visit or not
            if (category.isLocked()
                    && StickerPurchases.shouldShowBuy(getContext(), category.getSku())
                    &&!BillingSwitch.isEnabled(getContext())) {
                // Purchase branch, taken only when the pack is locked, a buy should be shown and
                // the billing switch is off. Next hands the SKU to the pick listener instead of
                // downloading.
                stickerLayout.setVisibility(View.VISIBLE);
                buyLayout.setVisibility(View.VISIBLE);
                adLayout.setVisibility(View.GONE);
                buyNameText.setText(category.getPrice());

                loadStickerImage(category.getFileName());
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // Exceptions from the listener are printed and go no further.
                            notifySelected(category.getSku());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            } else if (category.isNew() && loadFirstVisit() && StickerForNew.autoScroll
                    && !BillingSwitch.isEnabled(getContext())) {
                //AdLayout
                stickerLayout.setVisibility(View.VISIBLE);
                // First-visit branch for new packs when autoScroll is set and billing is off: the
                // ad icon is shown instead of the download icon, and Next starts the download.
                buyLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                downIconLayout.setVisibility(View.GONE);
                adIconLayout.setVisibility(View.VISIBLE);
                loadStickerImage(category.getFileName());
                nextButton.setOnClickListener(v -> {
                    // The same source check as startDownload, done here so that the loading layout
                    // is not hidden or the downloader reset.
                    if (!ResourceDownloader.useQiniuSource && !ResourceDownloader.useGoogleSource) {
                        Toast.makeText(getContext(), R.string.check_net, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startDownload();
                });
            }else if (category.getReady()) {
                // Download-prompt branch for packs that still need their download. The pro button
                // is hidden and Next is animated.
                buyLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                downIconLayout.setVisibility(View.VISIBLE);
                adIconLayout.setVisibility(View.GONE);
                loadStickerImage(category.getFileName());
                proButton.setVisibility(View.GONE);
                ViewUtils.animateView(nextButton);
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a finished download stickerLayout is null, so a later tap on Next
                        // does nothing.
                        if(stickerLayout != null){
                            stickerLayout.setVisibility(View.VISIBLE);
                            loadLayout.setVisibility(View.VISIBLE);
                            noNetworkLayout.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.VISIBLE);
                            startDownload();
                        }
                    }
                });
            } else {
                // The pack is ready, so the grid is built and shown at once without any fade, and
                // the preview image is released.
                setupAdapter();
                if (loadLayout != null) {
                    loadLayout.setVisibility(View.GONE);
                }

                if (stickerRecycler != null) {
                    stickerRecycler.setVisibility(View.VISIBLE);
                }

                if (stickerLayout != null) {
                    stickerLayout.setVisibility(View.GONE);
                }
                BitmapLoader2.releaseImage(stickerImage);
            }
        }

    }

    @Override
    public void onStop(){
        super.onStop();
        // The thumbnail cache is dropped, so the next onStart decodes it again.
        cachedBitmap = null;
    }

    /**
     * Writes false under prefsName, so loadFirstVisit returns false for this pack from then on.
     */
    public void clearFirstVisit(){
        // Put the new value in shared prefs.
        SharedPreferences sp = getContext().getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(prefsName, false);
        // commit writes to disk before it returns, unlike apply.
        editor.commit();
    }

    public void setListener(StickerPickListener l) {
        listener = l;
    }

    public void setActionCallback(ActionListener l) {
        actionCallback = l;
    }

    public void setResultListener(ResultListener l) {
    }
}
