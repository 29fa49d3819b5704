/*
 * Shows topic covers with their titles, using ContentAdapter's cell layout and holder. Unlike
 * ContentAdapter, it keeps the title shown and loads each cover address as given, without
 * AssetUrls. A tap passes the row's current position to an optional ItemClickCallback; the list is
 * held by reference.
 */
package com.obravia.piclayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.piclayer.R;
import com.obravia.piclayer.adapter.callback.ItemClickCallback;
import com.obravia.piclayer.model.TopicItem2;

import java.util.ArrayList;

/** A strip of topics, each its cover and title; a tap reports the topic's position. */
public class TopicAdapter2 extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    private final ArrayList<TopicItem2> topics;
    private final Context context;
    /**
     * Null until setListener is called; taps are then ignored.
     */
    private ItemClickCallback listener;

    public TopicAdapter2(ArrayList<TopicItem2> topics, Context context) {
        this.topics = topics;
        this.context = context;
    }

    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class comes from ContentAdapter, so this layout must keep the ids that holder
        // looks up.
        return new ContentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_layer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentAdapter.ViewHolder holder, int position) {
        Glide.with(context).load(topics.get(position).getThumb()).into(holder.image);
        holder.title.setText(topics.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onTopicClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }
}
