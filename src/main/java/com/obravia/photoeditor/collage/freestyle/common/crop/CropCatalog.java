package com.obravia.photoeditor.collage.freestyle.common.crop;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

import java.util.ArrayList;

//初始化所有的crop比例
public class CropCatalog {
    /**
     * Holds two fixed lists built once: plain ratios and asset shapes.
     */
    public ArrayList<CropItem> ratioItems;
    public ArrayList<CropItem> assetItems;


    public static CropCatalog instance;

    /**
     * Built on the first call only; later contexts are ignored, and every item keeps the first
     * caller's context.
     */
    public static CropCatalog getInstance(Context context) {
        if (instance == null) {
            instance = new CropCatalog(context);
        }
        return instance;
    }

    public CropCatalog(Context context) {
        ratioItems = new ArrayList<CropItem>();
        assetItems = new ArrayList<CropItem>();

        // Entry 0 is the free crop with ratio 0:0; CropLabelAdapter expects the free option at
        // position 0. Ratios are width:height, so 16:9 is wide and 9:16 tall.
        ratioItems.add(createRatioItem(context, 36, "C1", R.drawable.crop1, R.drawable.crop1_selected, context.getResources().getString(R.string.crop_free), 0, 0));
        ratioItems.add(createRatioItem(context, 44, "C2", R.drawable.crop2, R.drawable.crop2_selected, "1:1", 1, 1));
        ratioItems.add(createRatioItem(context, 44, "C3", R.drawable.crop3, R.drawable.crop3_selected, "4:5", 4, 5));
        ratioItems.add(createRatioItem(context, 36, "C4", R.drawable.crop4, R.drawable.crop4_selected, "2:3", 2, 3));
        ratioItems.add(createRatioItem(context, 40, "C5", R.drawable.crop5, R.drawable.crop5_selected, "3:4", 3, 4));
        ratioItems.add(createRatioItem(context, 54, "C6", R.drawable.crop6, R.drawable.crop6_selected, "4:3", 4, 3));
        ratioItems.add(createRatioItem(context, 54, "C7", R.drawable.crop7, R.drawable.crop7_selected, "16:9", 16, 9));
        ratioItems.add(createRatioItem(context, 30, "C8", R.drawable.crop8, R.drawable.crop8_selected, "9:16", 9, 16));


        // Every asset entry shares the name C9 and crop type 2 and points to its own path file.
        // Ratios are given either as small pairs such as 1:1 or as raw sizes such as 360:324. No
        // selected icon is set, so selectedIconId stays 0; dim mode only loads the normal icon.
        assetItems.add(createAssetItem(context, 52, "C9", R.drawable.a1, "ceshi1", 360, 324, 2, "path/1.xml"));
        assetItems.add(createAssetItem(context, 48, "C9", R.drawable.a2, "ceshi2", 1, 1, 2, "path/2.xml"));
        assetItems.add(createAssetItem(context, 48, "C9", R.drawable.a3, "ceshi3", 1, 1, 2, "path/3.xml"));
        assetItems.add(createAssetItem(context, 56, "C9", R.drawable.a4, "ceshi4", 360, 300, 2, "path/4.xml"));
        assetItems.add(createAssetItem(context, 54, "C9", R.drawable.a5, "ceshi5", 1, 1, 2, "path/5.xml"));
        assetItems.add(createAssetItem(context, 44, "C9", R.drawable.a6, "ceshi6", 316, 360, 2, "path/6.xml"));
        assetItems.add(createAssetItem(context, 44, "C9", R.drawable.a7, "ceshi7", 316, 360, 2, "path/7.xml"));
        assetItems.add(createAssetItem(context, 42, "C9", R.drawable.a8, "ceshi8", 1, 2, 2, "path/8.xml"));
        assetItems.add(createAssetItem(context, 38, "C9", R.drawable.a9, "ceshi9", 254, 360, 2, "path/9.xml"));
        assetItems.add(createAssetItem(context, 48, "C9", R.drawable.a10, "ceshi10", 1, 1, 2, "path/10.xml"));
        assetItems.add(createAssetItem(context, 48, "C9", R.drawable.a11, "ceshi11", 1, 1, 2, "path/11.xml"));
        assetItems.add(createAssetItem(context, 48, "C9", R.drawable.a12, "ceshi12", 1, 1, 2, "path/12.xml"));
        assetItems.add(createAssetItem(context, 50, "C9", R.drawable.a13, "ceshi13", 360, 346, 2, "path/13.xml"));
        assetItems.add(createAssetItem(context, 48, "C9", R.drawable.a14, "ceshi14", 1, 1, 2, "path/14.xml"));
        assetItems.add(createAssetItem(context, 48, "C9", R.drawable.a15, "ceshi15", 1, 1, 2, "path/15.xml"));
    }

    /**
     * Ratio items keep cropType at -1 and assetPath null, which is how they differ from asset
     * items.
     */
    public final CropItem createRatioItem(Context cxt, int sizeFactor, String id, int normalIconId, int selectedIconId, String showText, int ratioWidth, int ratioHeight) {
        CropItem item = new CropItem();
        item.setContext(cxt);
        item.setName(id);// 设置名字
        item.setNormalIconId(normalIconId);// 设置icon
        item.setSelectedIconId(selectedIconId);//设置icon
        item.setShowText(showText);// 设置文字
        item.setIconType(Res.SourceType.ASSERT);// 设置资源来源
        item.setRatioWidth(ratioWidth);// 设置比例1
        item.setRatioHeight(ratioHeight);// 设置比例2
        item.setSizeFactor(sizeFactor);// 设置缩放比
        return item;
    }

    public final CropItem createAssetItem(Context cxt, int sizeFactor, String id, int normalIconId, String showText, int ratioWidth, int ratioHeight, int assetType, String assetPath) {
        CropItem item = new CropItem();
        item.setContext(cxt);
        item.setName(id);
        item.setShowText(showText);
        item.setIconType(Res.SourceType.ASSERT);
        item.setRatioWidth(ratioWidth);
        item.setRatioHeight(ratioHeight);
        item.setSizeFactor(sizeFactor);
        item.setNormalIconId(normalIconId);

        item.setCropType(assetType);
        item.setAssetPath(assetPath);

        return item;
    }

    /**
     * true returns the asset list, false the ratio list. The shared lists themselves are returned,
     * so a change by one caller shows up in every adapter.
     */
    public ArrayList<CropItem> getItems(boolean exclusive) {
        if (exclusive) {
            return assetItems;
        }
        return ratioItems;
    }
}
