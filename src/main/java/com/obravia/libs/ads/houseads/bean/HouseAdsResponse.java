package com.obravia.libs.ads.houseads.bean;

import java.util.List;

/**
 * The house-ads server's answer: the apps to offer.
 */
public class HouseAdsResponse {
    private List<AdBean> ads;

    public List<AdBean> getAds() {
        return ads;
    }
}
