/*
 * Lists brush colors for a RecyclerView. Row 0 is a circular "no color" image, and rows from 1 on
 * are round swatches of the static colors table, shifted by one. A tap reports the row's position
 * to the listener and then moves the selection ring to that row, rebinding only the old row and
 * the new one.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.MyRoundView;
import com.obravia.photoeditor.collage.freestyle.newsticker.view.XCRoundRectImageView;

public class BrushColorAdapter extends RecyclerView.Adapter<BrushColorAdapter.ColorViewHolder> {

    /**
     * Row n shows colors[n - 1], so getItemCount is one more than this table's length.
     */
    public static int[] colors = new int[]{Color.WHITE, Color.BLACK,
            -138382, -73243, -480611, -2971945, -8278550, -8657922,
            -5058364, -5583224, -2767983, -3460540, -294851, -38749,
            -6014065, -15782263, -16413760, -14644869, -9534933, -9222356,
    };
    public Context context;

    public OnColorSelectedListener listener;

    /**
     * Starts at row 1, which shows the first table entry, Color.WHITE.
     */
    public int selectedIndex = 1;
    public int previousIndex;

    public BrushColorAdapter(Context mcontext) {
        this.context = mcontext;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
        if (position == 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.noframercolor);
            // Replaces the resource set just above with a decoded bitmap of the same drawable.
            holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.noframercolor));
            holder.image.setChoose(selectedIndex == 0 ? true : false);
            holder.roundView.setVisibility(View.GONE);
            // The round view is hidden here, but its ring is still reset so that a recycled holder
            // does not carry one over.
            holder.roundView.setIshasside(position == selectedIndex);
        } else {
            holder.roundView.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.roundView.setColor(colors[position - 1]);
            holder.roundView.setIshasside(position == selectedIndex);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at tap time. setListener must have been
                // called before the first tap, and the listener hears of the tap before the
                // selection moves.
                listener.onColorSelected(holder.getAdapterPosition());
                setSelectedIndex(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Selecting the current row again does nothing; otherwise both rows are rebound, so moving
     * from 1 to 5 rebinds rows 1 and 5.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            previousIndex = this.selectedIndex;
            this.selectedIndex = selectedIndex;
            notifyItemChanged(previousIndex);
            notifyItemChanged(this.selectedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length + 1;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the item root's XML layout params are not applied.
        return new ColorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brushcolor, null));
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public MyRoundView roundView;
        public XCRoundRectImageView image;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            roundView = (MyRoundView) itemView.findViewById(R.id.myroundview);
            image = (XCRoundRectImageView) itemView.findViewById(R.id.myroundimg);
            image.setCircle(true);
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int position);
    }
}
