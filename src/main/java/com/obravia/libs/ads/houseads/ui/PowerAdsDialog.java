/*
 * Shows a full-screen dialog that lists house ads from the static HouseAdsHolder.ads list in a
 * three-column grid. One button closes the dialog and another opens the store search through
 * HouseAdsUtils.openStore. onCreate sets the style, and onCreateView builds the views and adapter
 * and then calls updateAdsVisibility. That method either pushes the list into the adapter or
 * dismisses the dialog when there is nothing to show.
 */
package com.obravia.libs.ads.houseads.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.libs.ads.houseads.R;
import com.obravia.libs.ads.houseads.adapter.AdsAdapter;
import com.obravia.libs.ads.houseads.utils.HouseAdsUtils;

public class PowerAdsDialog extends DialogFragment {
    public RecyclerView recyclerView;
    public AdsAdapter adapter;

    /**
     * Relies on recyclerView and adapter being assigned, which onCreateView does before calling
     * it; an empty list hides the grid and closes the dialog straight away.
     */
    public void updateAdsVisibility() {
        if (!HouseAdsHolder.ads.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(HouseAdsHolder.ads);
        } else {
            recyclerView.setVisibility(View.GONE);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog and its view are created, so the full-screen
        // theme applies.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.powerads_ad_dialog_moreapp, container, false);

        recyclerView = rootView.findViewById(R.id.rv_list_ads);
        rootView.findViewById(R.id.back_main_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rootView.findViewById(R.id.btn_view_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HouseAdsUtils.openStore(getContext());
            }
        });

        adapter = new AdsAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        updateAdsVisibility();
        return rootView;
    }
}
