/*
 * Binds one list of frames from the FrameData singleton into RecyclerView cells, each showing a
 * Glide-loaded thumbnail and a 1-based number. A tap on a frame already on the device notifies the
 * OnFrameSelectListener, moves the highlight and records this adapter's mode in the static
 * lastSelectedMode. A tap on a frame that still needs downloading is routed to the cell's download
 * view, whose FrameClickListener starts a download and leaves the same steps to DownloadCallback.
 * An ad badge in the frame's theme colour appears only when billing, unlock and purchase checks
 * pass.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.MyRoundView;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.bill.BillingSwitch;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    public Context context;
    /**
     * This is the singleton's own list, shared with every adapter and callback, so flag changes
     * made here or in DownloadCallback persist across rebinds; it is null when the config could
     * not be read.
     */
    public List<FrameData> frames;
    public int selectedPosition;
    public int mode;
    public String iconBaseUrl = "file:///android_asset/framer/logo/";
    public OnFrameSelectListener listener;
    /**
     * Set by DownloadCallback.onCancel and cleared by FrameClickListener whenever a download
     * starts.
     */
    public boolean cancelled = false;
    /**
     * -1 means not yet computed; the first bind converts 70dp to pixels once and every later bind
     * reuses that value.
     */
    public int thumbSize = -1;

    public FrameAdapter(Context context, int selectedPosition, int mode) {
        this.context = context;
        this.mode = mode;
        this.selectedPosition = selectedPosition;
        // A mode equal to FrameViewNew.selectedIndex selects the regular list, and any other value
        // selects the holiday list.
        if (mode == FrameViewNew.selectedIndex) {

            this.frames = FrameData.getInstance().getFrames();
        } else {

            this.frames = FrameData.getInstance().getHolidayFrames();
        }
    }

    public void setOnFrameSelectListener(OnFrameSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with 3 selected, a call with 7 rebinds cells 7 and 3 so the highlight moves;
     * passing -1 stores -1 but notifies nothing, so the old cell keeps its highlight until it is
     * rebound.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (selectedPosition != -1) {
            notifyItemChanged(position);
            notifyItemChanged(oldPosition);
        }
    }

    @Override
    public int getItemCount() {
        return frames == null ? 0 : frames.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final FrameViewHolder holder, final int position) {

        if (thumbSize == -1) {
            thumbSize = DensityUtils.dpToPx(context, 70.0F);
        }

        // The path is the asset-folder URL in iconBaseUrl plus the image file name, e.g. 15.png
        // for frame 15 or noframer.png for frame 0, loaded as a thumbSize square.
        Glide.with(context).load(iconBaseUrl + frames.get(position).getImageFile())
                .override(thumbSize, thumbSize).into(holder.thumbnail);

        holder.nameText.setText(String.valueOf(position + 1));


        // Handle selection
        if (position == selectedPosition && mode == lastSelectedMode) {
            // -1 is the ARGB int for opaque white, the same colour as the other branch, so only
            // the mask marks the selected cell. Both conditions are needed because several
            // adapters share lastSelectedMode.
            holder.nameText.setTextColor(-1);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.maskView.setVisibility(View.GONE);
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
        }

        ViewUtils.applyClickEffect(holder.itemView);
        // Set click listener
        if (listener != null) {
            // The handler is attached only if a listener was set before this bind; cells bound
            // earlier get one only when they are rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Frames not on the device yet go through the download button, and
                    // selection happens in DownloadCallback once the download completes.
                    if (frames.get(position).needsDownload) {
                        // Runs the FrameClickListener that is attached to downloadLayout further
                        // down in this same bind.
                        holder.downloadLayout.performClick();
                    } else {

                        listener.onFrameClick(position, mode);
                        listener.onFrameChosen(frames.get(position));
                        setSelectedPosition(position);
                        lastSelectedMode = mode;

                    }
                }
            });
        }
        // Reset on every bind because a recycled holder may still carry another frame's theme
        // colour.
        holder.tvLayout.setBackgroundColor(Color.parseColor("#141414"));

        // Ad badge in the frame's theme colour, otherwise the ad and download views are hidden
        if (!BillingSwitch.isEnabled(context) && frames.get(position).isAdRequired()
                && isUnlocked(frames.get(position))
                && !PrefUtils.getBoolean(context, PrefUtils.PrefKey.ISBUY_AD, false)) {
            holder.adLayout.setVisibility(View.VISIBLE);

            holder.tvLayout.setBackgroundColor(Color.parseColor(frames.get(position).getColor()));
            holder.roundView.setColor(Color.parseColor(frames.get(position).getColor()));
            holder.roundView.setVisibility(View.VISIBLE);
        } else {
            // Clearing adRequired on the shared FrameData means the frame fails this test on every
            // later bind too, so its badge does not come back while the singleton lives.
            holder.roundView.setColor(0);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.GONE);
            frames.get(position).setAdRequired(false);
            frames.get(position).setDownloaded(false);
        }

        holder.adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the birthday and easter themes start a download from the badge; a tap on
                // any other themed badge does nothing.
                if ("framer_birthday".equals(frames.get(position).getThemeName()) || "framer_easter".equals(frames.get(position).getThemeName())) {
                    holder.downloadLayout.performClick();
                }

            }
        });
        holder.downloadLayout.setOnClickListener(new FrameClickListener(this, position));
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating without a parent drops the root's XML layout params, so the width (size68) and
        // the full height are set here.
        View view = layoutInflater.inflate(R.layout.view_frame_image_item, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams
                (context.getResources().getDimensionPixelOffset(R.dimen.size68),
                        ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        return new FrameViewHolder(view);
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public View maskView;
        public RelativeLayout downloadLayout;
        public RelativeLayout adLayout;
        public MyRoundView roundView;
        public RelativeLayout tvLayout;


        public FrameViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.bg_icon_image);
            thumbnail.setBackgroundColor(Color.parseColor("#1e1e1e"));
            maskView = itemView.findViewById(R.id.bg_icon_image_mask);

            nameText = itemView.findViewById(R.id.bg_itme_name);

            downloadLayout = itemView.findViewById(R.id.bg_frame_down);

            adLayout = itemView.findViewById(R.id.bg_frame_ad);

            roundView = itemView.findViewById(R.id.bg_round);


            tvLayout = itemView.findViewById(R.id.bg_tv);


        }
    }

    /**
     * The adapter and DownloadCallback call onFrameClick and then onFrameChosen, in that order,
     * before they update the selection.
     */
    public interface OnFrameSelectListener {
        void close();

        void onFrameClick(int position, int tab);

        void cancel();

        void onFrameChosen(FrameData theme);

        void onFrameDownloaded(FrameData theme);

        void onIconUrl(String url);
    }

    /**
     * Static and shared by every adapter instance. It starts at 0, so until a frame is chosen only
     * an adapter whose mode is 0 can show a highlight.
     */
    public static int lastSelectedMode = 0;

    public boolean isUnlocked(FrameData frame) {

        SharedPreferences prefs = context.getSharedPreferences(FrameData.PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a theme with no stored entry counts as unlocked.
        return prefs.getBoolean(frame.getThemeName(), true);

    }


}
