/*
 * Adapter for a row of overlay groups that fills each cell with the group's icon resource and its
 * title. A tap sends only the group's position to the GroupSelectListener, which is left to pick
 * the matching content list.
 */
package com.obravia.photoeditor.collage.cutimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.adapter.callback.GroupSelectListener;
import com.obravia.photoeditor.collage.cutimage.model.CutImageGroup;

import java.util.ArrayList;

/** The strip of overlay groups: icon and title; a tap reports the group's position. */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
    private final ArrayList<CutImageGroup> groups;
    private final Context context;
    private GroupSelectListener listener;

    public GroupAdapter(ArrayList<CutImageGroup> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spiral_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CutImageGroup group = groups.get(position);
        // The icon is a drawable resource id, set directly without any loading library.
        holder.icon.setImageResource(group.getIcon());
        holder.title.setText(group.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The position is taken when the tap happens, not when bound, so it stays right after
            // the list moves; with no listener set the tap does nothing.
            if (listener != null) listener.onGroupSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are found once when the holder is made and reused on every bind.
            icon = itemView.findViewById(R.id.img_spiral_group);
            title = itemView.findViewById(R.id.tv_spiral_group);
        }
    }
}
