/*
 * Shows a horizontal list of ArtItem rows, each with a Glide-loaded image, a name, and a check
 * overlay that appears only for checked items. When the adapter is attached to a RecyclerView, it
 * adds an ItemTouchHandler that forwards tapped positions to an optional OnArtClickListener, and
 * long presses are ignored. The adapter keeps the list reference it was given, not a copy.
 */
package com.obravia.artnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.artnew.ItemTouchHandler;
import com.obravia.artnew.modle.ArtItem;

import java.util.ArrayList;

public class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.ArtViewHolder> {
    public ArrayList<ArtItem> items;
    public Context context;
    public OnArtClickListener listener;

    /** Hears which item was tapped. */
    public interface OnArtClickListener {
        void onItemSelected(int position);
    }

    public ArtAdapter(ArrayList<ArtItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnArtClickListener listener) {
        this.listener = listener;
    }

    /** Taps on the list's rows reach the listener. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The listener field is read at tap time, so setListener works whether it is called before
        // or after attachment.
        recyclerView.addOnItemTouchListener(new ItemTouchHandler(context, recyclerView, new ItemTouchHandler.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Drops negative positions, which RecyclerView returns as NO_POSITION for a view
                // not currently bound to an adapter position.
                if (listener != null && position >= 0) listener.onItemSelected(position);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        }));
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

        // Shows the placeholder while the image loads and the error drawable if loading fails.
        Glide.with(context).load(items.get(position).getImage())
                .placeholder(R.drawable.default_load_image)
                .error(R.drawable.default_load_error)
                .into(holder.image);
        holder.name.setText(item.getName());

        // Both branches set visibility because a recycled holder still shows its previous item's
        // check state.
        if (item.isChecked()) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public static class ArtViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout checkLayout;
        public TextView name;

        public ArtViewHolder(View itemView) {
            super(itemView);
            checkLayout = itemView.findViewById(R.id.rl_check);
            image = itemView.findViewById(R.id.horizontal_item_view_image);
            name = itemView.findViewById(R.id.tv_art_name);
        }
    }
}
