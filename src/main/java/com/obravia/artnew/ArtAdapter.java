package com.obravia.artnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Holds the caller's list by reference, so changes to it need the matching notify calls.
 */
public class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.ArtViewHolder> {
    public ArrayList<ArtItem> items;
    public Context context;


    public ArtAdapter(ArrayList<ArtItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ArtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_horizontal_list, parent, false);
        return new ArtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtViewHolder holder, final int position) {
        ArtItem item = items.get(position);

        // Shows the placeholder while loading and the error drawable on failure. Loading into a
        // recycled view replaces that view's previous request.
        Glide.with(context).load(items.get(position).getImage())
                .placeholder(R.drawable.default_load_image)
                .error(R.drawable.default_load_error)
                .into(holder.image);

        // Both branches are needed because holders are recycled. Otherwise a check mark would
        // remain on a reused row.
        if (item.isChecked()) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count tracks the live list size.
        return items.size();
    }

    public static class ArtViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout checkLayout;

        public ArtViewHolder(View itemView) {
            super(itemView);
            checkLayout = itemView.findViewById(R.id.rl_check);
            image = itemView.findViewById(R.id.horizontal_item_view_image);
        }
    }
}
