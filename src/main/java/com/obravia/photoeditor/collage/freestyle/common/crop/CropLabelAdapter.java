package com.obravia.photoeditor.collage.freestyle.common.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;

import java.util.ArrayList;

//编辑底部列表数据适配
public class CropLabelAdapter extends RecyclerView.Adapter<CropLabelAdapter.LabelHolder> {
    /**
     * Text list of the ratio options, with the selected label in the selected theme color.
     */
    public Context context;
    public ArrayList<CropItem> items;
    public int selectedPosition = 0;//当前选择的值

    public OnCropItemClickListener clickListener;

    public CropLabelAdapter(Context context) {
        this.context = context;
        items = CropCatalog.getInstance(context).getItems(false);
    }


    @Override
    public void onBindViewHolder(LabelHolder holder, final int position) {
        CropItem item = items.get(position);

        // Row 0 always shows the free-crop text, whatever the item's showText holds.
        if (position == 0) {
            holder.textView.setText(R.string.crop_free);
        } else {
            holder.textView.setText(item.getShowText());
        }

        if (selectedPosition == position) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_color_selected_theme));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_color_theme));
        }
        // The item is kept on the view so the listener can read it back from the view it is given.
        holder.textView.setTag(item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight moves before the listener runs; unlike CropRatioAdapter, clicking
                // the same row still rebinds it.
                selectPosition(position);
                if (clickListener != null) {
                    // The position passed is the one captured when the row was bound.
                    clickListener.onItemClick(holder.textView, position);
                }
            }
        });

    }

    public void selectPosition(int position) {
        int oldPos = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.layout_crop_item, null, true);
        return new LabelHolder(v);
    }

    public class LabelHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public LabelHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.crop_item);
        }
    }

    //设置点击监听
    public void setOnItemClickListener(OnCropItemClickListener listener) {
        clickListener = listener;
    }

    //列表点击回调
    public interface OnCropItemClickListener {
        void onItemClick(View v, int position);
    }

}
