/*
 * Each page holds its own list of pictures and a topic ordinal, and shows the pictures in a
 * two-column grid. A tap starts EditPicLayerMainActivity with the topic and the picture's index in
 * that topic's image array. The main constructor also copies the picture addresses and the topic
 * into the arguments. onCreate rebuilds the list from them only when the fragment was made empty,
 * so both paths reach the same state before the view is built.
 */
package com.obravia.piclayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;
import com.obravia.piclayer.Util.PositionExtras;
import com.obravia.piclayer.activity.EditPicLayerMainActivity;
import com.obravia.piclayer.data.PicLayerType;
import com.obravia.piclayer.model.TopicItem;

import java.util.ArrayList;

/**
 * A page of the topic browser: a grid of one topic's pictures. A tap opens the layer editor on
 * that topic and the item the picture shows.
 */
public class FragmentListPicLayer extends Fragment {
    public ArrayList<TopicItem> items;
    /**
     * An ordinal of PicLayerType, passed on as the editor's title position.
     */
    private int topic;

    /** As the system makes it again (after a rotation): its pictures and topic from its arguments. */
    public FragmentListPicLayer() {
    }

    public FragmentListPicLayer(ArrayList<TopicItem> items, int topic) {
        this.items = items;
        this.topic = topic;
        // Only the thumbnails are saved, so rebuilt items carry no name and are not selected.
        ArrayList<String> thumbs = new ArrayList<>();
        for (TopicItem item : items) thumbs.add(item.getThumb());
        Bundle args = new Bundle();
        args.putStringArrayList("thumbs", thumbs);
        args.putInt("topic", topic);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // items is null only after the no-argument constructor, so a fragment built directly keeps
        // its own list objects.
        if (items == null) {
            topic = requireArguments().getInt("topic");
            items = new ArrayList<>();
            for (String thumb : requireArguments().getStringArrayList("thumbs")) items.add(new TopicItem(thumb, null, false));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_list_pic_layer, container, false);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_pic_layer, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide.with(fragment) ties the load to the fragment's lifecycle; the thumb is
                // loaded as stored, with no AssetUrls step.
                Glide.with(FragmentListPicLayer.this).load(items.get(position).getThumb()).into(holder.itemView.<ImageView>findViewById(R.id.img_pic_layer));
                holder.itemView.findViewById(R.id.tv_pic_layer).setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> openEditor(items.get(holder.getAdapterPosition())));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return grid;
    }

    /** The pages' pictures are shuffled: the item is the one whose picture this is. */
    private void openEditor(TopicItem picture) {
        String[] images = PicLayerType.values()[topic].images;
        // Stays 0 when no image matches, so an unmatched picture opens the topic's first item.
        int content = 0;
        for (int i = 0; i < images.length; i++) {
            // Compares whole addresses, and the scan does not stop at a match, so with duplicates
            // the last match wins; a match at index 3 gives content 3.
            if (AssetUrls.getAssetUrl(images[i]).equals(picture.getThumb())) content = i;
        }
        Intent intent = new Intent(getActivity(), EditPicLayerMainActivity.class);
        intent.putExtra(PositionExtras.positionTitle, topic);
        intent.putExtra(PositionExtras.positionContent, content);
        startActivity(intent);
    }
}
