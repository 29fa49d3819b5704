package com.obravia.libs.ads.houseads.service.api;

import com.obravia.libs.ads.houseads.bean.HouseAdsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The house-ads server: the apps it offers to the app that asks.
 */
public interface HouseAdsApi {
    @GET("houseads")
    Call<HouseAdsResponse> getHouseAds(@Query("appCode") String appCode, @Query("packageName") String packageName);
}
