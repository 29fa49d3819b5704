package com.obravia.photoeditor.collage.freestyle.common.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.interfaces.OnCropSelectedListener;

import java.util.ArrayList;

//选择列表adapter(有大小)
public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.ImageHolder> {
    /**
     * Shows crop options as icons whose width depends on each item's size factor. With
     * dimUnselected it shows the asset list and fades unselected icons; otherwise it shows the
     * ratio list and swaps in the selected icon.
     */
    public Context context;
    public boolean dimUnselected;
    public ArrayList<CropItem> items;
    public int selectedPosition = 0;//当前选择的值

    public OnCropSelectedListener clickListener;

    public CropRatioAdapter(Context context, boolean dimUnselected) {
        this.context = context;
        this.dimUnselected = dimUnselected;
        if (dimUnselected) {
            // In dim mode nothing starts selected, so every row draws at 0.2 alpha until the first
            // click.
            selectedPosition = -1;
        }
        items = CropCatalog.getInstance(context).getItems(dimUnselected);
    }

    @Override
    public void onBindViewHolder(@NonNull CropRatioAdapter.ImageHolder holder, int position) {
        CropItem item = items.get(position);
        ViewGroup.LayoutParams ivParams = holder.imageView.getLayoutParams();
        // Width is size1 times the item's factor, e.g. factor 44 gives 44 × size1; height is
        // always 60 × size1.
        ivParams.width = (int) (context.getResources().getDimension(R.dimen.size1) * item.getSizeFactor());
        ivParams.height = (int) (context.getResources().getDimension(R.dimen.size1) * 60);

        if (dimUnselected) {
            if (position == selectedPosition) {
                holder.imageView.setAlpha(1.0f);
            } else {
                holder.imageView.setAlpha(0.2f);
            }
            Glide.with(context).load(item.getNormalIconId()).override(ivParams.width, ivParams.height).into(holder.imageView);
        } else {
            if (position == selectedPosition) {
                Glide.with(context).load(item.getSelectedIconId()).override(ivParams.width, ivParams.height).into(holder.imageView);
            } else {
                Glide.with(context).load(item.getNormalIconId()).override(ivParams.width, ivParams.height).into(holder.imageView);
            }
        }

        // The click handler is set only on rows bound while a listener exists; rows bound earlier
        // get none.
        if (clickListener != null) {
            holder.itemView.setOnClickListener((v) -> {
                // The listener is told before the highlight moves.
                clickListener.onCropSelected(item);
                selectPosition(position);
            });
        }

    }

    public void selectPosition(int position) {
        // Clicking the already selected row does nothing, not even a rebind.
        if (selectedPosition != position) {
            int oldPos = selectedPosition;
            selectedPosition = position;
            // Both rows are rebound, so the old one loses its highlight and the new one gains it.
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CropRatioAdapter.ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_crop, null, true);
        return new ImageHolder(v);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.cropiv);
        }
    }

    //设置点击监听
    public void setOnItemClickListener(OnCropSelectedListener listener) {
        clickListener = listener;
    }

}
