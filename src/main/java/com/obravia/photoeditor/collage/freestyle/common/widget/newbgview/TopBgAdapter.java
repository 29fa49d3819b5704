/*
 * Shows a row of category icons, given as drawable resource ids, with a bottom marker under the
 * selected one. selectedPosition starts at 0. A tap moves it and tells the CategoryListener, while
 * updateSelection moves it from outside without notifying the listener.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;

import java.util.ArrayList;

public class TopBgAdapter extends RecyclerView.Adapter<TopBgAdapter.ItemViewHolder> {

    public Context context;
    public ArrayList<Integer> items = null;
    public CategoryListener categoryListener;
    /**
     * Index into items of the marked icon, compared by value with each bound position.
     */
    public Integer selectedPosition = 0;

    public TopBgAdapter(Context context, ArrayList<Integer> items) {

        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView bottomShow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.top_bg_img);
            bottomShow = (ImageView) itemView.findViewById(R.id.bottomshow);

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.list_top_bg_item, null);
        return new ItemViewHolder(layout);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int position) {
        // Each item is a drawable resource id, set directly as the icon.
        viewHolder.image.setImageResource(items.get(position));
        if (position == selectedPosition) {
            viewHolder.bottomShow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomShow.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                // Taps do nothing until a listener is set. With one, the selection moves first so
                // the listener sees the new state, then every row is rebound to move the marker.
                if (categoryListener != null) {
                    String names = selectedPosition + "                 " + position;
                    selectedPosition = position;
                    // The name passed is always the literal "category", so only pos tells the
                    // categories apart.
                    categoryListener.onCategoryChosen("category", position);

                    notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Rebinds only the previous and new rows; for example, moving from 0 to 3 rebinds rows 0 and
     * 3.
     */
    public void updateSelection(Integer position){
        Integer previous = selectedPosition;
        selectedPosition=position;
        if (previous != null) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    public void setCategoryListener(CategoryListener listener) {
        this.categoryListener = listener;
    }
}
