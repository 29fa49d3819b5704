package com.dalrezo.richads.networking.houseads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalrezo.richads.networking.ads.AdsPreferences;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obravia.libs.ads.houseads.bean.AdBean;
import com.obravia.libs.ads.houseads.bean.HouseAdsResponse;
import com.obravia.libs.ads.houseads.service.api.HouseAdsApi;
import com.obravia.libs.ads.houseads.ui.HouseAdsHolder;
import com.obravia.libs.ads.houseads.ui.HouseAdsListener;
import com.obravia.libs.ads.houseads.utils.HouseAdsUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches house ads into the static HouseAdsHolder.ads. The result is also stored in preferences
 * as JSON, with a save time, for reuse within a day.
 */
public class HouseAdsLoader {

    public Callback<?> callback;

    /**
     * The request is asynchronous. The callback is kept in a wildcard field and cast back to its
     * type when enqueued.
     */
    public void load(Context paramContext, Callback<HouseAdsResponse> callback) {
        this.callback = callback;
        api()
                .getHouseAds(MainApp.getAppCode(), paramContext.getPackageName())
                .enqueue((Callback<HouseAdsResponse>) this.callback);
    }


    public final HouseAdsApi api() {
        return createService(HouseAdsApi.class, MainApp.getBaseUrl());
    }


    /**
     * A new client and Retrofit instance are built on every call; nothing is shared between loads.
     */
    public final <S> S createService(Class<S> serviceClass, String baseUrl) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.readTimeout(15, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(15, TimeUnit.SECONDS);
        OkHttpClient client = okHttpClient.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        return retrofitBuilder.build().create(serviceClass);
    }

    /**
     * Returns onSuccess at once when ads are held and forceUpdate is false. Otherwise it tries the
     * preference cache, then the network, and reports onError when offline.
     */
    public static void loadData(final Context context, boolean forceUpdate, final HouseAdsListener listenerLocal) {
        if (!HouseAdsHolder.ads.isEmpty() && !forceUpdate) {
            if (listenerLocal != null) {
                listenerLocal.onSuccess();
            }
        } else {
            // A missing timestamp defaults to now, so a first run counts as fresh. It then finds
            // an empty cached string and falls through to the network.
            long lastUpdate = AdsPreferences.getInstance().getLong(AppConstants.currentTimeHouseAd, System.currentTimeMillis());
            // The cache holds for 86400 seconds. Saved 23 hours ago it is reused; saved 25 hours
            // ago it is refetched.
            if ((System.currentTimeMillis() - lastUpdate) / 1000 < 60 * 60 * 24) { // day
                try {
                    String cachedJson = AdsPreferences.getInstance().getString(AppConstants.prefAllHouseAd, "");
                    String message = "getData:2 " + cachedJson;

                    // An empty cached string does not return; control goes on to the network
                    // fetch.
                    if (!TextUtils.isEmpty(cachedJson)) {
                        HouseAdsHolder.ads = new Gson().fromJson(cachedJson, new TypeToken<ArrayList<AdBean>>() {
                        }.getType());
                        if (listenerLocal != null) {
                            listenerLocal.onSuccess();
                        }
                        return;
                    }
                } catch (Exception e) {
                    // After onError, execution still continues to the network fetch below, which
                    // calls the listener again.
                    if (listenerLocal != null) {
                        listenerLocal.onError();
                    }
                    e.printStackTrace();
                }
            }

            // Reached when the cache is stale, empty or failed to parse.
            if (HouseAdsUtils.isNetworkAvailable(context)) {
                new HouseAdsLoader().load(context, new Callback<HouseAdsResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<HouseAdsResponse> call, @NonNull Throwable t) {
                        if (listenerLocal != null) {
                            listenerLocal.onError();
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<HouseAdsResponse> call, @NonNull Response<HouseAdsResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // Clearing first makes a usable response replace the held ads
                                    // rather than append to them.
                                    HouseAdsHolder.ads.clear();
                                    if (response.body().getAds() != null && !response.body().getAds().isEmpty()) {
                                        for (AdBean bean : response.body().getAds()) {
                                            if (bean != null) {
                                                String hostPackageName = bean.getPackageName();
                                                String message = "getData: " + hostPackageName;

                                                // Skip ads for apps that are already installed
                                                if (!HouseAdsUtils.isPackageInstalled(context, hostPackageName)) {
                                                    HouseAdsHolder.ads.add(bean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Runs even when the response was not usable. The current list is
                            // saved and the timestamp reset, which starts a new one-day window.
                            String toJson = new Gson().toJson(HouseAdsHolder.ads);
                            AdsPreferences.getInstance().putString(AppConstants.prefAllHouseAd, toJson);
                            AdsPreferences.getInstance().putLong(AppConstants.currentTimeHouseAd, System.currentTimeMillis());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // onSuccess is reported even if parsing or saving threw.
                            if (listenerLocal != null) {
                                listenerLocal.onSuccess();
                            }
                        }
                    }
                });
            } else if (listenerLocal != null) {
                listenerLocal.onError();
            }
        }
    }
}
