/*
 * Shows the house ads held in HouseAdsHolder.ads as a horizontal strip, and hides itself while
 * that list is empty. Each constructor calls setupView, which attaches a horizontal
 * LinearLayoutManager and an AdsAdapter and then calls updateVisibility at once. If the network is
 * reachable and the shared list is still empty, setupView asks HouseAdsLoader to load data and
 * calls updateVisibility again on success or on error, so the view appears only once ads exist.
 */
package com.dalrezo.richads.networking.houseads;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.libs.ads.houseads.adapter.AdsAdapter;
import com.obravia.libs.ads.houseads.ui.HouseAdsHolder;
import com.obravia.libs.ads.houseads.ui.HouseAdsListener;
import com.obravia.libs.ads.houseads.utils.HouseAdsUtils;

public class PowerAdsHouseRV extends RecyclerView {

    public AdsAdapter adapter;
    public Context context;


    public PowerAdsHouseRV(@NonNull Context context) {
        super(context);
        setupView(context);
    }


    public PowerAdsHouseRV(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }


    public PowerAdsHouseRV(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }


    public void setupView(Context context) {
        this.context = context;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);

        adapter = new AdsAdapter(context);
        setAdapter(adapter);

        updateVisibility();

        // Loading starts only when the shared list is empty, so a view created after an earlier
        // load reuses the held ads instead of fetching them again.
        if (HouseAdsUtils.isNetworkAvailable(this.context) && HouseAdsHolder.ads.isEmpty()) {
            HouseAdsLoader.loadData(this.context, true, new HouseAdsListener() {
                @Override
                public void onSuccess() {
                    updateVisibility();
                }


                @Override
                public void onError() {
                    updateVisibility();
                }
            });
        }

    }


    /**
     * Reads the shared list on each call, so it reflects whatever the loader has stored since the
     * last call; on an empty list setData is not called, so the adapter keeps its previous data
     * and only the view is hidden.
     */
    public void updateVisibility() {
        if (!HouseAdsHolder.ads.isEmpty()) {
            setVisibility(VISIBLE);
            adapter.setData(HouseAdsHolder.ads);
        } else {
            setVisibility(GONE);
        }

    }
}
