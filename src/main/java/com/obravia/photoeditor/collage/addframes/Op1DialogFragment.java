/*
 * Dialog holding a horizontal row of a fixed number of frames, each loaded by Glide from an asset
 * address built from its position. Frames past the tenth show a crown unless the remove-ad
 * preference is set. A tap passes the frame's address and position to the listener and then closes
 * the dialog, whether or not a listener is set.
 */
package com.obravia.photoeditor.collage.addframes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.R;

/**
 * The frame list of the add-frame screen: the frames shipped with the app in a row, those past
 * the tenth with a crown unless ads are removed. A tap hands the frame's address and position to
 * the listener and closes the list.
 */
public class Op1DialogFragment extends DialogFragment {
    /**
     * The row always shows this many frames, and they are named fr_1.png to fr_12.png.
     */
    public static final int FRAME_COUNT = 12;

    public interface FrameSelectListener {
        void loadSelectedImage(String pathImage, int position);
    }

    public FrameSelectListener listener;
    public RecyclerView frameList;

    public static Op1DialogFragment newInstance(Context context, AppCompatActivity activity) {
        return new Op1DialogFragment();
    }

    public static String framePath(int position) {
        // Positions are zero-based but file names are one-based: position 0 loads fr_1.png and
        // position 11 loads fr_12.png.
        return AssetUrls.getAssetUrl("addframes/fr_" + (position + 1) + ".png");
    }

    public void setListener(FrameSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.op1_dialog_frame, container, false);
        frameList = root.findViewById(R.id.rcv_frame);
        frameList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        frameList.setAdapter(new FrameAdapter());
        return root;
    }

    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.op1_item_rcv_frame, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView).load(framePath(position))
                    .into((ImageView) holder.itemView.findViewById(R.id.img_item_frame));
            // The crown shows only for positions 10 and 11, the eleventh and twelfth frames, and
            // only while ads are not removed.
            holder.itemView.findViewById(R.id.img_item_crown).setVisibility(
                    position > 9 && !PrefsManager.isRemoveAd() ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it matches the row's current place.
                    listener.loadSelectedImage(framePath(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
                // This closes the dialog even after its state has been saved, where a plain
                // dismiss could throw.
                dismissAllowingStateLoss();
            });
        }

        @Override
        public int getItemCount() {
            return FRAME_COUNT;
        }
    }
}
