/*
 * Lists house ads in a RecyclerView. setData replaces the whole list and redraws it; each row
 * shows an ad's name and loads its icon through one AdImageLoader shared by all rows. A tap on a
 * row passes the ad's package name to HouseAdsUtils.openLink.
 */
package com.obravia.libs.ads.houseads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.libs.ads.houseads.R;
import com.obravia.libs.ads.houseads.bean.AdBean;
import com.obravia.libs.ads.houseads.ui.AdImageLoader;
import com.obravia.libs.ads.houseads.utils.HouseAdsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The house ads as icon and name; a tap opens the app's store page.
 */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdHolder> {
    private final Context context;
    private final AdImageLoader imageLoader;
    /**
     * The adapter's own list, filled by copying in setData, so later changes to the caller's list
     * show only after the next setData.
     */
    private final List<AdBean> items = new ArrayList<>();

    public AdsAdapter(Context context) {
        this.context = context;
        this.imageLoader = new AdImageLoader(context);
    }

    public void setData(List<AdBean> ads) {
        // Clearing before addAll makes repeated calls replace the list rather than append to it; a
        // null list makes addAll throw.
        items.clear();
        items.addAll(ads);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(context).inflate(R.layout.powerads_item_top_sug, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdHolder holder, int position) {
        AdBean bean = items.get(position);
        holder.name.setText(bean.getName());
        imageLoader.loadImage(holder.icon, bean);
        // The listener is set again on every bind, so a recycled row opens the ad it now shows.
        holder.itemView.setOnClickListener(v -> HouseAdsUtils.openLink(context, bean.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps a row's icon and name views so that binding does not look them up again.
     */
    static class AdHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        AdHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_ad_icon);
            name = itemView.findViewById(R.id.tv_ad_name);
        }
    }
}
