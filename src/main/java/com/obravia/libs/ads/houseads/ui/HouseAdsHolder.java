package com.obravia.libs.ads.houseads.ui;

import com.obravia.libs.ads.houseads.bean.AdBean;

import java.util.ArrayList;

/**
 * The house ads loaded last, shared by the views that show them.
 */
public class HouseAdsHolder {
    public static ArrayList<AdBean> ads = new ArrayList<>();
}
