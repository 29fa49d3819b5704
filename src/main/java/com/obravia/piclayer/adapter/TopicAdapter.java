/*
 * Lists topic names as tabs and marks each one from its item's own selected flag. The adapter
 * never changes the flags, so when the choice moves the owner updates isSelected on the items and
 * notifies the adapter. A tap reports the row's current position to an optional listener.
 */
package com.obravia.piclayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.piclayer.R;
import com.obravia.piclayer.model.TopicItem;

import java.util.ArrayList;

/** The topic browser's tabs: each topic's name, the selected one marked; a tap reports its position. */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {
    public interface ItemClickListener {
        void onTopicSelected(int position);
    }

    private final ArrayList<TopicItem> topics;
    private final Context context;
    /**
     * Null until set; taps are then ignored.
     */
    private ItemClickListener listener;

    public TopicAdapter(ArrayList<TopicItem> topics, Context context) {
        this.topics = topics;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_piclayer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(topics.get(position).getName());
        // Sets the view's selected state, which the layout's state styling can show.
        holder.name.setSelected(topics.get(position).isSelected());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it stays right after rows move.
            if (listener != null) listener.onTopicSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_tag_piclayer);
        }
    }
}
