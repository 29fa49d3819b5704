/*
 * Shows one page of the background picker: a horizontal list of backgrounds for a single
 * BackgroundType, plus a preview panel with buy, watch-ad and download controls used while the
 * type cannot be shown yet. The host sets the type first (setType, which also binds the download
 * button and chooses the controls), then calls setupList, which builds either a home adapter over
 * user uris or a resource adapter for the type. updateButtons chooses among the purchase, ad,
 * download and plain-list states. startDownload drives the progress bar through ResourceDownloader
 * and swaps the list back in on completion. Picks go to the BgViewListener and buy taps to the
 * OnThumbClickListener.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;
import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity;
import com.obravia.photoeditor.collage.freestyle.common.brush.ItemOffsetDecoration;
import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.CrashLogger;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadListener;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.BillingSwitch;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.StickerPurchases;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.ButtonProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgpagerItem extends RelativeLayout {
    public View shopView;
    public TextView rewardText;
    public Context context;
    public RecyclerView listView;
    public BackgroundAdapter bgAdapter;
    public BgImageAdapter homeAdapter;
    public static int defaultId=1002;
    public View iconView;
    public View downloadLayout;
    public TextView freeDownloadText;
    public View rewardImage;
    public ButtonProgressBar progressBar;
    /**
     * The last list given to setLayoutList; setupList copies it into homeUris once, and later
     * lists go straight to the home adapter.
     */
    public List<Uri> layoutUris;
    public View adView;
    public View buyButton;
    public ImageView iconImage;
    public View downView;
    public TextView sizeText;
    public TextView numberText;
    public TextView priceText;
    public View adBuyLayout;
    public View downLayout;
    public BackgroundType bgType;
    public List<Uri> homeUris;

    public View bottomLeftImage;

    public BgpagerItem(Context context) {
        super(context);
        initViews(context);
    }

    public BgpagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BgpagerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }



    public BgViewNew.BgViewListener bgListener;



    public BgViewNew.OnThumbClickListener clickBuyListener;

    /**
     * True only when bgType.isSelected() holds and StickerPurchases reports no valid purchase for
     * the type's tag; bgType must be set first.
     */
    private boolean getBuy() {
        if (!bgType.isSelected()) return false;
        boolean buy;
        buy = !StickerPurchases.isPurchaseValid(getContext(), bgType.getTag());

        return buy;
    }





    /**
     * Prefixed to the type's online path so Glide loads the preview image from the app's assets.
     */
    public String assetPrefix="file:///android_asset/";
    @SuppressLint("WrongConstant")
    public final void initViews(final Context context) {
        this.context=context;
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.bg_pageritem, this, true);
        listView=(RecyclerView)findViewById(R.id.list_second);
        iconView=findViewById(R.id.iv_icon);
        rewardText=(TextView)findViewById(R.id.rewarde_tv);
        freeDownloadText=(TextView)findViewById(R.id.freedownload_tv);


        // The labels are read from static fields of FreeStyleCollageActivity at construction, so
        // they must be filled before a page is built.
        freeDownloadText.setText(FreeStyleCollageActivity.freeDownloadLabel);
        rewardText.setText(FreeStyleCollageActivity.freeDownloadLabel);
        rewardText.setTypeface(FotoCollageApplication.secondaryTypeface);

        freeDownloadText.setTypeface(FotoCollageApplication.secondaryTypeface);
        ((TextView)findViewById(R.id.bg_tv)).setText(FreeStyleCollageActivity.backgroundLabel);

        downloadLayout=findViewById(R.id.downview);
        downLayout=findViewById(R.id.ll_down);
        rewardImage=findViewById(R.id.rewarde_img);
        ViewUtils.applyClickEffect(rewardImage);
        progressBar= (ButtonProgressBar) findViewById(R.id.button_progressbar);
        shopView = findViewById(R.id.iv_shop);
        adView = findViewById(R.id.bg_ad);
        downView = findViewById(R.id.bg_down);
        adBuyLayout = findViewById(R.id.ll_ad_buy);
        buyButton = findViewById(R.id.bt_pro);


        bottomLeftImage = findViewById(R.id.bottom_left_img);
        // priceText and rewardText refer to the same view (and iconImage and iconView to the same
        // icon), so writing the price replaces the free-download label.
        priceText = (TextView)findViewById(R.id.rewarde_tv);
        iconImage = (ImageView)findViewById(R.id.iv_icon);
        numberText = (TextView)findViewById(R.id.tv_number);
        sizeText = (TextView)findViewById(R.id.tv_size);
    }


    public  boolean isAdShown(BackgroundType type) {
        // Flags are kept per folder in the "bgadshow" preferences, and a folder with no stored
        // flag counts as shown.
        SharedPreferences preferences = context.getSharedPreferences("bgadshow", Context.MODE_PRIVATE);
        return preferences.getBoolean(type.getFolder(), true);
    }


    public void bindDownloadButton(final BackgroundType bgType) {

        downView.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // With neither download source available, the downloader is reset and the tap is
                // logged, and the views are left as they were so the user can tap again.
                if(!ResourceDownloader.useGoogleSource && !ResourceDownloader.useQiniuSource) {
                    ResourceDownloader.reset();
                    CrashLogger.writeLog("bg - down network error");
                    return;
                }
                adBuyLayout.setVisibility(GONE);
                downLayout.setVisibility(GONE);
                downView.setVisibility(View.VISIBLE);
                // The download view is shown but made unclickable, so a second tap cannot start
                // another download while this one runs.
                downView.setClickable(false);
                ViewUtils.animateView(downView);
                startDownload(bgType.getFolder(), false);

            }
        });
        updateButtons();
    }
    @SuppressLint("WrongConstant")
    public final void updateButtons() {
        if (getBuy() && !BillingSwitch.isEnabled(context)) {
            com.socks.library.a.a(("bug："+bgType.getFolder()));
            com.socks.library.a.a("price："+bgType.getLabel());

            adView.setVisibility(VISIBLE);
            buyButton.setVisibility(VISIBLE);
            adBuyLayout.setVisibility(VISIBLE);
            downView.setVisibility(GONE);


            bottomLeftImage.setVisibility(GONE);
            shopView.setVisibility(VISIBLE);
            priceText.setText(bgType.getLabel());

            showPreview();
            adView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expects setClickBuy to have been called before the user can tap.
                    clickBuyListener.onBuyClick(bgType.getTag());
                }
            });

        } else if (getShowAD() && !BillingSwitch.isEnabled(context)) {
            adView.setVisibility(VISIBLE);
            buyButton.setVisibility(VISIBLE);
            adBuyLayout.setVisibility(VISIBLE);
            downView.setVisibility(GONE);

            shopView.setVisibility(View.VISIBLE);

            showPreview();


            adView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bgListener != null) {
                        bgListener.onShowAd(bgType);
                        CrashLogger.writeLog("Bg - show ad");
                        // The download starts as soon as onShowAd returns; nothing here waits for
                        // the ad to finish, and nothing runs if no listener is set.
                        startDownload(bgType.getFolder(), true);
                    }
                }
            });

//            Show Download View
        } else if (isDownloaded(bgType)){
            String s = isDownloaded(bgType)+"          s";

            adBuyLayout.setVisibility(GONE);
            downView.setVisibility(VISIBLE);

            showPreview();
            } else {

            // Reached when the files are present or the type is not resizable.
            hidePreview();
            listView.setVisibility(VISIBLE);
        }
    }
    public void setupList(){
        // The home page copies layoutUris once here; lists that arrive later go through
        // setLayoutList to the adapter.
        if (bgType==BackgroundType.home){
            if (homeUris==null){
                homeUris=new ArrayList<>();
            }
            if (layoutUris!=null){
                homeUris.addAll(layoutUris);
            }
            homeAdapter=new BgImageAdapter(context,homeUris,null);
            homeAdapter.setItemListener(new BgImageAdapter.ItemListener() {
                @Override
                public void onItemSelected(Uri uri, int i) {
                    // Position 0 triggers onFirstItemClick, and any other position reports its uri
                    // and index with a null string; bgListener must be set by then.
                    if (i == 0){
                        bgListener.onFirstItemClick();}
                        else {
                        bgListener.onImageSelected(uri,i ,null);}
                }

            });


            homeAdapter.setPopup(new BgImageAdapter.Showable() {
                @Override
                public void show() {
                    bgListener.onShowPopup();
                }
            });
            listView.setAdapter(homeAdapter);
        } else {
            bgAdapter=new BackgroundAdapter(context,bgType);
            bgAdapter.setListener(new BackgroundAdapter.OnResourceSelectedListener() {
                @Override
                public void onSelected(BgImageRes bgImageRes) {
                    // Any exception from the listener is caught and logged, including the one
                    // thrown when no listener is set yet.
                    try {
                        bgListener.onResourceSelected(bgImageRes);
                    } catch (Exception e) {
                        CrashLogger.writeLog("bg - select error: " + e);
                    }
                }

            });
            listView.setAdapter(bgAdapter);

        }
        // Each call adds one more ItemOffsetDecoration, so calling it again would stack the
        // offsets.
        listView.setLayoutManager( new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        listView.addItemDecoration(new ItemOffsetDecoration());
    }

    @SuppressLint("WrongConstant")
    public final void showPreview() {
        // Fills the preview from bgType: an icon from the assets, the item count and the resource
        // name.
        listView.setVisibility(GONE);
        downloadLayout.setVisibility(VISIBLE);
        Glide.with(context).load(assetPrefix+bgType.getOnlinePath()).into(iconImage);
        numberText.setText(String.valueOf(bgType.getNumber()));
        sizeText.setText(bgType.getResName());
    }
    public void rebind(){
        bindDownloadButton(bgType);

    }




    public void refresh() { updateButtons();

    }

    public boolean getShowAD() {
        // All four conditions must hold: no ad-removal purchase in PrefUtils (false when unset),
        // an online type, the folder's ad flag still set, and billing switched off.
        return !PrefUtils.getBoolean(getContext(), PrefUtils.PrefKey.ISBUY_AD, false) && bgType.isOnline()
                && isAdShown(bgType) && !BillingSwitch.isEnabled(context);
    }
    public void setBgClick(BgViewNew.BgViewListener listener){
        bgListener=listener;
    }

    public void setClickBuy(BgViewNew.OnThumbClickListener listener) {
        this.clickBuyListener=listener;
    }

    /**
     * Before setupList this only stores the list; afterwards it also replaces the home adapter's
     * contents, and the list must then not be null.
     */
    public void setLayoutList(List<Uri> uriList) {
        this.layoutUris = uriList;
        if (homeAdapter != null) {
            homeAdapter.setUris(uriList);
            for (int i = 0; i < uriList.size(); i++) {
                String s = String.valueOf(layoutUris.get(i)) + "               s";
            }
        }
    }

    // true when the folder holds no files or cannot be listed
    public final boolean isDirEmpty(String filePath) {
        // Only a regular file makes the result false, so subdirectories alone count as empty; a
        // folder that does not exist makes listFiles return null, and the loop's exception ends in
        // true.
        List<String> it = new ArrayList<>();
        try {
            File dir = new File(filePath);
            File[] subFiles = dir.listFiles();
            for (File f : subFiles) {
                if (f.isFile()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return true;
    }


    public void setFirsturi(Uri uri){

    }


    // true when the background is online-only and its folder has no files yet
    public final boolean isDownloaded(BackgroundType bgType){

        // Each type's files live in a subfolder, named after the type's folder, under a fixed path
        // in the app's internal files directory.
        String location = context.getFilesDir().toString() + "/photocollage//.newbackgroud/";
        String s = bgType.getFolder() + "           " +bgType.getTag() + "               "+bgType.getOnlinePath();
        // Types that are not resizable never count as missing files, so they never show the
        // download state.
        if(!bgType.isResizable()){
            return false;
        }
        return isDirEmpty(location + bgType.getFolder());
    }

    public void refreshHome() {
        // Only valid on the home page, the only page where homeAdapter is created.
        homeAdapter.clearSelection();
    }

    public void setType(BackgroundType bgType) {
        // The assignment must come first because bindDownloadButton runs updateButtons, which
        // reads bgType.
        this.bgType = bgType;
        bindDownloadButton(bgType);
    }

    @SuppressLint("WrongConstant")
    public void hidePreview() {
        downloadLayout.setVisibility(GONE);
    }

    /**
     * When files are missing, the download starts automatically and the download view is
     * disabled while it runs.
     */
    @SuppressLint("WrongConstant")
    public void updateState() {
        // With files present, or a type that is not resizable, the preview is hidden and the list
        // is shown.
        if (!isDownloaded(this.bgType)) {
            downloadLayout.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        } else {
            adBuyLayout.setVisibility(GONE);
            downLayout.setVisibility(GONE);
            downView.setVisibility(VISIBLE);
            downView.setClickable(false);

            startDownload(bgType.getFolder(), false);
        }
    }
    public void startDownload(String folder, final boolean showAd) {
        // The bar is reset to 0 before the listener is registered with the downloader from
        // getInstance and downloadBackground starts for the folder.
        progressBar.setMAX(1.0f);
        progressBar.setMIX(1);
        progressBar.setProgress(0);
        ResourceDownloader.getInstance(context).setListener(new DownloadListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onComplete() {
                //file download complete
                com.socks.library.a.a("下载成功");
                // On completion the resource list is refreshed and replaces the preview panel;
                // this relies on bgAdapter, which only pages other than home have.
                bgAdapter.refresh();
                listView.setVisibility(VISIBLE);
                downloadLayout.setVisibility(GONE);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onCancel() {

            }

            @Override
            @SuppressLint("WrongConstant")
            public void onError() {
                // On failure the bar goes back to 0, the retry layout is shown and the download
                // view accepts taps again.
                progressBar.setProgress(0);
                downLayout.setVisibility(VISIBLE);
                downView.setClickable(true);
            }

            @Override
            public void onProgress(int received, int length){
                // Both values are offset by 100000, so the ratio is
                // (100000+received)/(100000+length): for example, 25000 of 50000 gives
                // 125000/150000, and the ratio reaches 1 exactly when received equals length.
                progressBar.setMAX(100000+length);
                progressBar.setProgress(100000+received);
            }

        }).downloadBackground(folder);
    }
}
