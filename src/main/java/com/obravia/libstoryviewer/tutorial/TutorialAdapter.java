/*
 * Supplies the six tutorial pages as images, one per drawable in imageResources, so the item count
 * and the positions 0 to 5 come from that array. Each holder's root view reports taps to the
 * single itemClickListener along with the holder's adapter position, and the tutorial activity
 * uses that position as a page index.
 */
package com.obravia.libstoryviewer.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.R;

public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.ImageViewHolder> {

    /**
     * Array order is page order: position n shows element n, and setPage styles the same index n.
     */
    public int[] imageResources = new int[]{R.drawable.intro_image_0, R.drawable.intro_image_1, R.drawable.intro_image_2, R.drawable.intro_image_3, R.drawable.intro_image_4, R.drawable.intro_image_5};

    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.image.setImageResource(imageResources[position]);
        holder.image.setTag(position);
    }

    @Override
    public int getItemCount() {
        return imageResources.length;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still lets the item layout's params apply.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_introduction, parent, false));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            // Set once per holder, not on each bind; getAdapterPosition is read at tap time, so a
            // recycled holder reports its current position, or NO_POSITION (-1) while its item is
            // being removed or the data is changing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setItemClickListener is called are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }
}
