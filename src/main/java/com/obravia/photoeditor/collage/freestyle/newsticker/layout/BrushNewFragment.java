/*
 * Shows one brush sticker category, either as a preview card with buy, ad or download actions or
 * as a three-column grid of its stickers. onCreateView inflates the layout and runs bindViews and
 * then setupListeners. onStart picks the card or the grid from the BrushSticker state, so
 * setStickerType has to run before the fragment starts. Downloads go through the
 * ResourceDownloader instance, whose completion callback either swaps in the preview image or
 * calls revealContent to show the grid. Taps on grid items add or remove sticker names in the
 * static selection collections on StickerForNew, and the static allowClick flag, cleared while
 * scrolling, decides whether item taps reach tapListener.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.FontUtils;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadListener;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForBrush;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter.BrushStickerAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.BillingSwitch;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.StickerPurchases;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.RecyclerItemTouchListener;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.RecyclerScrollListener;

import java.io.File;

public class BrushNewFragment extends Fragment {
    public ImageView bgImage;
    public BrushStickerAdapter stickerAdapter;
    public RecyclerView stickerRecycler;
    /**
     * Group index handed to the adapter; the value -1 makes selection toggles use group 0 instead.
     */
    public int stickerPosition;
    public View rootView;
    public OnStyleChangeListener styleListener;
    /**
     * Stays ACCESS until setStickerType replaces it.
     */
    public BrushSticker stickerType = BrushSticker.ACCESS;
    public OnTapListener tapListener;
    /**
     * Static, so every instance shares it: scrolling clears it and scroll idle restores it, and
     * item taps reach tapListener only while it is true.
     */
    public static boolean allowClick = true;
    public OnSelectionListener selectionListener;
    public View progressLayout;
    public View loadLayout;
    public View noNetworkLayout;
    public View stickerLayout;
    public ImageView stickerImg;
    public TextView stickerTitle;
    public TextView stickerNumber;
    public TextView stickerSize;
    public TextView stickerBuyName;
    public View stickerDetails;
    public View stickerNext;
    public View rlBuy;
    public View rlAd;
    public View rlDownIcon;
    public View rlAdIcon;
    public View btnPro;

    /**
     * Copy of the stored per-type flag, refreshed by readShowIntroFlag and cleared by
     * dismissIntro.
     */
    public boolean showIntro = true;

    /**
     * Used both as the SharedPreferences file name and as the boolean key inside that file, so
     * each sticker type keeps its own flag.
     */
    public String prefName;

    /**
     * Decoded preview reused by showStickerImage. It is cleared in onStop, in onDestroyView and
     * when the reveal fade-in ends, so the next display decodes the file again.
     */
    public Bitmap cachedBitmap;

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Call before onStart and before any intro-flag read or write, because prefName stays null
     * until this runs.
     */
    public void setStickerType(BrushSticker type, int position) {
        this.stickerType = type;
        this.stickerPosition = position;
        this.prefName = type.name();
    }

    public interface OnStyleChangeListener {
        void onStyleChanged(String style, BrushSticker type);
    }

    /**
     * Forwards the style with the current stickerType, and does nothing when no listener is set.
     */
    public void notifyStyleChange(String style) {
        if (styleListener != null) {
            styleListener.onStyleChanged(style, stickerType);
        }
    }

    public interface OnTapListener {
        void onTap();
    }

    public interface OnSelectionListener {
        void onSelected();
    }

    public interface OnPickListener {
    }

    /**
     * If the file exists at filesDir plus assetPath, the preview card shows the decoded image.
     * Otherwise the loading area appears with the no-network view when neither download source is
     * on, or with the progress view while the thumbnail URL is fetched into that same file.
     * assetPath is appended to the directory string as is, so it needs a leading separator.
     * Decoding reads stickerType.getFileName(), which each caller in this class also passes as
     * assetPath.
     */
    @SuppressLint("WrongConstant")
    public final void showStickerImage(String assetPath) {
        stickerLayout.setVisibility(View.VISIBLE);
        loadLayout.setVisibility(View.GONE);
        try {
            File stickerFile = new File(App.appContext.getFilesDir().toString() + assetPath);
            if (stickerFile.exists()) {
                // read from file
                if (cachedBitmap == null) {
                    cachedBitmap = decodeBitmap(stickerType.getFileName());
                }
                stickerImg.setImageBitmap(cachedBitmap);
            } else {
                // Swap the card for the loading area until the file arrives.
                stickerLayout.setVisibility(View.GONE);
                loadLayout.setVisibility(View.VISIBLE);
                if (!ResourceDownloader.useGoogleSource && !ResourceDownloader.useQiniuSource) {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                } else {
                    noNetworkLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    ResourceDownloader.getInstance(getContext()).setListener(new DownloadListener() {
                        @Override
                        public void onComplete() {
                            // Runs when the downloader reports completion, decodes the fetched
                            // file, and puts the card back in place of the loading area.
                            if (cachedBitmap == null) {
                                cachedBitmap = decodeBitmap(stickerType.getFileName());
                            }
                            stickerImg.setImageBitmap(cachedBitmap);
                            loadLayout.setVisibility(View.GONE);
                            stickerLayout.setVisibility(View.VISIBLE);
                        }

                        // Progress, error and cancel callbacks do nothing, so after a failure the
                        // progress view stays as it was.
                        @Override
                        public void onProgress(int current, int total) {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).onFileReady(stickerType.getThumbnailUrl(), stickerFile);
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the views keep whatever visibility was set before
            // the failure.
            e.printStackTrace();
        }
    }

    /**
     * 获取一个Bitmap对象
     */
    public Bitmap decodeBitmap(final String path) {
        // Decodes at filesDir plus path, or returns null if BitmapFactory cannot decode it or both
        // attempts run out of memory.
        BitmapFactory.Options op = new BitmapFactory.Options();

        op.inPurgeable = true;

        op.inInputShareable = true;
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        // Sample size comes from StickerForNew.listOffset: 50 gives 3, 150 gives 2, and 200 leaves
        // the default 0, which BitmapFactory treats as 1.
        if (StickerForNew.listOffset < 94) {
            op.inSampleSize = 3;
        } else if (StickerForNew.listOffset < 192) {
            op.inSampleSize = 2;
        }

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(App.appContext.getFilesDir().toString() + path, op);
        } catch (OutOfMemoryError e) {
            // On the first OutOfMemoryError, request collection and then retry at a coarser
            // sample: 3 becomes 4, 2 becomes 3, and 0 becomes 2.
            System.gc();
            System.runFinalization();

            if (op.inSampleSize >= 2) {
                op.inSampleSize = op.inSampleSize + 1;
            } else {
                op.inSampleSize = 2;
            }
            try {
                bmp = BitmapFactory.decodeFile(App.appContext.getFilesDir().toString() + path, op);
            } catch (OutOfMemoryError e2) {
                // A second OutOfMemoryError gives up and returns null, so callers may pass null to
                // setImageBitmap.
                bmp = null;
            }
        }

        return bmp;
    }

    public BrushNewFragment() {
        super();
    }

    @SuppressLint("WrongConstant")
    public void startDownload() {
        if (!ResourceDownloader.useGoogleSource && !ResourceDownloader.useQiniuSource) {
            loadLayout.setVisibility(View.GONE);
            ResourceDownloader.reset();
        } else {
            if (stickerLayout != null) {
                stickerLayout.setVisibility(View.VISIBLE);
            }
            ResourceDownloader.getInstance(StickerForNew.appContext).setListener(new DownloadListener() {

                @Override
                public void onComplete() {
                    // The same two tests that onStart uses for its buy and intro branches, without
                    // the BillingSwitch check.
                    boolean showPurchase = stickerType.isLocked()
                            && StickerPurchases.shouldShowBuy(getContext(),
                            stickerType.getSku());
                    boolean shouldAutoScroll = stickerType.isNew()
                            && readShowIntroFlag()
                            && StickerForNew.autoScroll;
                    // Clearing the ready flag sends later onStart and updateStickerView calls to
                    // the grid path instead of the download card.
                    stickerType.setReady(false);
                    if (!showPurchase && !shouldAutoScroll) {
                        revealContent();
                    }
                }

                @Override
                public void onProgress(int current, int total) {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onCancel() {

                }

            }).downloadSticker(stickerType.getPath());
        }
    }

    /**
     * Sets the card to GONE and fades it and the loading area out over 500 ms, while the grid
     * fades in over 1000 ms. When the fade-in ends, the card's drawing cache, cachedBitmap and the
     * stickerLayout reference are dropped, which is why other code looks the card up again or
     * checks it for null.
     */
    public void revealContent() {
        loadLayout.setVisibility(View.GONE);

        // An earlier reveal may have nulled the field in its animation-end callback, so look the
        // view up again.
        if (stickerLayout == null) {
            stickerLayout = rootView.findViewById(R.id.sticker_layout);
        }
        stickerLayout.setVisibility(View.GONE);
        // One animation object drives both fade-outs, so the card and the loading area fade out
        // together.
        AlphaAnimation set = new AlphaAnimation(1, 0);
        set.setDuration(500L);
        set.setFillAfter(false);
        stickerLayout.startAnimation(set);
        loadLayout.startAnimation(set);
        // Releases the preview image held by the card before the grid takes over.
        BitmapLoader2.releaseImage(stickerImg);
        setupAdapter();
        stickerRecycler.setVisibility(View.VISIBLE);
        set = new AlphaAnimation(0, 1);
        set.setDuration(1000L);
        set.setFillAfter(false);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stickerLayout.destroyDrawingCache();
                cachedBitmap = null;
                stickerLayout = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        stickerRecycler.startAnimation(set);
        // Rebinds all items even when setupAdapter kept an existing adapter.
        stickerAdapter.notifyDataSetChanged();
        CrashLogger.writeLog("Sticker - down complet");
    }

    /**
     * Returns true when nothing is stored yet, so a new type shows its intro card until
     * persistIntroFlag runs.
     */
    public boolean readShowIntroFlag() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(prefName, Activity.MODE_PRIVATE);
        showIntro = sharedPreferences.getBoolean(prefName, true);
        return showIntro;
    }

    /**
     * Saves the flag before updateStickerView so a later onStart skips the intro branch.
     */
    public void dismissIntro() {
        showIntro = false;
        persistIntroFlag();
        updateStickerView();
    }

    /**
     * A type flagged ready shows the card and loader and starts a download; any other type reveals
     * the grid at once.
     */
    public final void updateStickerView() {
        if (stickerType.getReady()) {
            stickerLayout.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
            startDownload();
        } else {
            revealContent();
        }
    }

    /**
     * Needs rootView from onCreateView, and every later method relies on the views it finds.
     */
    public final void bindViews() {
        stickerRecycler = (RecyclerView) rootView.findViewById(R.id.sticker_recycler);
        bgImage = (ImageView) rootView.findViewById(R.id.bcimg);

        loadLayout = rootView.findViewById(R.id.load_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        noNetworkLayout = rootView.findViewById(R.id.nonetwork_layout);

        stickerLayout = rootView.findViewById(R.id.sticker_layout);
        stickerImg = (ImageView) rootView.findViewById(R.id.sticker_img);
        stickerTitle = (TextView) rootView.findViewById(R.id.sticker_title);
        stickerNumber = (TextView) rootView.findViewById(R.id.sticker_number);
        stickerSize = (TextView) rootView.findViewById(R.id.sticker_size);
        stickerBuyName = (TextView) rootView.findViewById(R.id.sticker_buy_name);

        stickerTitle.setTypeface(FontUtils.typeface);
        stickerNumber.setTypeface(FontUtils.typeface);
        stickerSize.setTypeface(FontUtils.typeface);
        stickerBuyName.setTypeface(FontUtils.typeface);

        stickerDetails = rootView.findViewById(R.id.sticker_details);
        stickerDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        ViewUtils.applyClickEffect(stickerDetails);

        stickerNext = rootView.findViewById(R.id.sticker_next);
        rlBuy = rootView.findViewById(R.id.rl_buy);
        rlAd = rootView.findViewById(R.id.rl_ad);
        rlDownIcon = rootView.findViewById(R.id.rl_down_icon);
        rlAdIcon = rootView.findViewById(R.id.rl_ad_icon);

        btnPro = rootView.findViewById(R.id.btn_pro);
        ViewUtils.applyClickEffect(btnPro);

        // Measured once from the display metrics and kept in a static field, so later instances
        // reuse the first value.
        if (screenWidth == -1) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
        }
    }

    public final void setupListeners() {
        // Long and double clicks are ignored; a single tap goes to tapListener only while
        // allowClick is true.
        stickerRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(
                StickerForBrush.appContext,
                new RecyclerItemTouchListener.OnItemTouchCallback() {

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }

                    @Override
                    public void onItemDoubleClick(View view, int position) {
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        if (allowClick) {
                            if (tapListener != null) {
                                tapListener.onTap();
                            }
                        }
                    }
                }));

        stickerRecycler.addOnScrollListener(new RecyclerScrollListener() {
            // One Runnable per scroll listener, so removeCallbacks can cancel the exact re-enable
            // that is still pending.
            private final Runnable enableClick = new Runnable() {
                @Override
                public void run() {
                    allowClick = true;
                }
            };

            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                // Scrolling in either direction cancels a pending re-enable and blocks taps at
                // once.
                stickerRecycler.removeCallbacks(enableClick);
                allowClick = false;
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                stickerRecycler.removeCallbacks(enableClick);
                allowClick = false;
            }

            // Taps come back 100 ms after scrolling stops, set on the main thread. A new
            // scroll in that window cancels the pending re-enable.
            @Override
            public void onScrollIdle() {
                super.onScrollIdle();
                // re-enable item clicks shortly after scrolling stops
                stickerRecycler.removeCallbacks(enableClick);
                stickerRecycler.postDelayed(enableClick, 100L);
            }

            @Override
            public void onScrollDragging() {
                super.onScrollDragging();
                // Dragging blocks taps in the same way, so a touch that starts a drag is not
                // treated as a tap.
                stickerRecycler.removeCallbacks(enableClick);
                allowClick = false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * -1 means not yet measured; bindViews fills it in.
     */
    public static int screenWidth = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the attach flag has no effect and the view is returned for
        // the fragment to attach.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new, null, true);
        bindViews();
        setupListeners();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the preview reference along with the view hierarchy.
        this.cachedBitmap = null;
        super.onDestroyView();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onStart() {
        // Checks these states in order: a locked pack that still needs a purchase, a new pack
        // whose intro is not dismissed while auto-scroll is on, a pack flagged ready, and
        // otherwise the plain grid. The first two are skipped when BillingSwitch is enabled.
        super.onStart();

        // The grid stays INVISIBLE until the last branch here or revealContent shows it.
        stickerRecycler.setVisibility(View.INVISIBLE);
        if (stickerType != null) {
            if (stickerType == BrushSticker.ACCESS
                    || stickerType == BrushSticker.MANHAIRSTYLE
                    || stickerType == BrushSticker.FEMALEHAIRSTYLE) {
                bgImage.setBackgroundColor(Color.parseColor("#525252"));
            }

            // info[0] is the title, info[1] the count shown before the title string, info[2] the
            // size, and an optional info[3] a color string for the grid background; a non-empty
            // array must have at least three entries.
            String info[] = stickerType.getInfo();
            if (null != info && info.length > 0) {
                stickerTitle.setText(info[0]);
                stickerNumber.setText(info[1]
                        + " "
                        + getString(R.string.title));
                stickerSize.setText(info[2]);
                if (info.length > 3) {
                    stickerRecycler.setBackgroundColor(Color.parseColor(info[3]));
                }
            }
            // Paid types show the details button, whatever branch follows.
            if (stickerType.getPaid()) {
                stickerDetails.setVisibility(View.VISIBLE);
            }

            if (stickerType.isLocked()
                    && StickerPurchases
                    .shouldShowBuy(getContext(),
                            stickerType.getSku()) && !BillingSwitch.isEnabled(getContext())) {

                stickerLayout.setVisibility(View.VISIBLE);
                rlBuy.setVisibility(View.VISIBLE);
                rlAd.setVisibility(View.GONE);

                // Puts the price on the buy button.
                stickerBuyName.setText(stickerType.getPrice());

                showStickerImage(stickerType.getFileName());
                stickerNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Reports the SKU through notifyStyleChange and then starts the
                            // download; any exception is only printed.
                            BrushNewFragment.this.notifyStyleChange(BrushNewFragment.this.stickerType.getSku());
                            File file = new File(ResourceDownloader.getStickerZipPath(stickerType.getPath()));
                            file.exists();
                            startDownload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (stickerType.isNew() && readShowIntroFlag() && StickerForNew.autoScroll && !BillingSwitch.isEnabled(getContext())) {

                stickerLayout.setVisibility(View.VISIBLE);
                rlBuy.setVisibility(View.GONE);
                rlAd.setVisibility(View.VISIBLE);

                rlDownIcon.setVisibility(View.GONE);
                rlAdIcon.setVisibility(View.VISIBLE);

                showStickerImage(stickerType.getFileName());
                stickerNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no download source enabled, the tap does nothing.
                        if (!ResourceDownloader.useQiniuSource && !ResourceDownloader.useGoogleSource) {
                            return;
                        }
                        startDownload();
                    }
                });
            } else if (stickerType.getReady()) {
                rlBuy.setVisibility(View.GONE);
                rlAd.setVisibility(View.VISIBLE);
                rlDownIcon.setVisibility(View.VISIBLE);
                rlAdIcon.setVisibility(View.GONE);
                showStickerImage(stickerType.getFileName());
                btnPro.setVisibility(View.GONE);
                // Animates the next button to draw attention to the download action.
                ViewUtils.animateView(stickerNext);
                stickerNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // stickerLayout may already be null after a reveal's fade-in ended, in
                        // which case the tap does nothing.
                        if (stickerLayout != null) {
                            stickerLayout.setVisibility(View.VISIBLE);
                            loadLayout.setVisibility(View.VISIBLE);
                            noNetworkLayout.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.VISIBLE);
                            startDownload();
                        }
                    }
                });
            } else {
                // Nothing to buy, unlock or download, so the grid shows straight away and the
                // card's image is released.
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
                BitmapLoader2.releaseImage(stickerImg);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the cache means the next onStart decodes the preview again.
        this.cachedBitmap = null;
    }

    public final void setupAdapter() {
        // Builds the grid only when no adapter exists yet or the recycler has lost it, so repeated
        // reveals keep the current selection state.
        if (stickerAdapter == null || stickerRecycler.getAdapter() == null) {
            // Vertical grid with three columns; the same count is passed to the adapter.
            stickerRecycler.setLayoutManager(new GridLayoutManager(StickerForNew.appContext,
                    3,
                    GridLayoutManager.VERTICAL, false));
            stickerAdapter = new BrushStickerAdapter(
                    getContext(), stickerType,
                    stickerPosition,
                    3
            );
            stickerAdapter.setHasStableIds(true);
            stickerRecycler.setAdapter(stickerAdapter);
            stickerAdapter.setOnItemClickListener(new BrushStickerAdapter.BrushItemClickListener() {
                @Override
                public void onItemClick(View view, int groupPosition, int childPosition) {
                    // Looks up the tapped resource by childPosition. A name already in the set is
                    // removed and its item toggled off. A new name is toggled on and added only
                    // while fewer than 20 are selected, so at 20 a tap on a new item changes
                    // nothing, but selectionListener still fires.
                    if (stickerAdapter != null) {
                        StickerBitmapResource sr = (StickerBitmapResource) stickerAdapter.getResourceManager().getResource(childPosition);
                        if (StickerForNew.selectedStickers.remove(sr.getName())) {
                            if (stickerPosition == -1) {
                                stickerAdapter.toggleSelection(0, childPosition, view);
                            } else {
                                stickerAdapter.toggleSelection(
                                        stickerPosition, childPosition, view);
                            }
                        } else {
                            if (StickerForNew.selectedStickers.size() < 20) {
                                if (stickerPosition == -1) {
                                    stickerAdapter.toggleSelection(0, childPosition, view);
                                } else {
                                    stickerAdapter.toggleSelection(
                                            stickerPosition, childPosition, view);
                                }
                                StickerForNew.selectedStickers.add(sr.getName());
                                // Keeps the resource keyed by name so other screens can reach it
                                // through StickerForNew.selectedResources.
                                StickerForNew.selectedResources.put(sr.getName(), sr);
                            }
                        }
                        if (selectionListener != null) {
                            selectionListener.onSelected();
                        }
                        try {
                            sr.getIconFileName().split("/");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * commit writes synchronously, so a readShowIntroFlag right after this returns false.
     */
    public void persistIntroFlag() {
        SharedPreferences sharedPreferences =
                getContext().getSharedPreferences(prefName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(prefName, false);
        editor.commit();
    }

    public void setStyleListener(OnStyleChangeListener styleListener) {
        this.styleListener = styleListener;
    }

    public void setPickListener(OnPickListener pickListener) {

    }

    /**
     * Called from single item taps in the grid, but only while allowClick is true.
     */
    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Notified after every handled item tap, even when the 20-item limit left the selection
     * unchanged.
     */
    public void setSelectionListener(OnSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
