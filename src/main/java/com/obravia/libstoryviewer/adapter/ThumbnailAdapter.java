/*
 * Shows image thumbnails from drawable resource ids, loading each through Glide and sizing it from
 * the full screen width. Set positions get short or tall cards, giving a staggered look. Taps go
 * to the listener as adapter positions. Callers replace the whole id list through setIds, which
 * rebinds every row.
 */
package com.obravia.libstoryviewer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obravia.libstoryviewer.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

	public static interface OnItemClickListener {
		void onThumbnailClick(int position);
	}

	public ThumbnailAdapter(Context context, OnItemClickListener listener) {
		super();
		this.context = context;
		this.listener = listener;
	}

	public ArrayList<Integer> ids = new ArrayList<>();
	public Context context;
	public OnItemClickListener listener;

	@Override
	public int getItemCount() {
		// A null list passed to setIds counts as empty instead of throwing.
		if (ids == null) {
			return 0;
		}
		return ids.size();
	}

	public void setIds(ArrayList<Integer> ids) {
		this.ids = ids;
		// No finer change information is kept, so every row is rebound.
		this.notifyDataSetChanged();
	}

	@NonNull
	@Override
	public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_popular, parent, false);
		return new ThumbnailHolder(rootView);
	}

	@Override
	public void onBindViewHolder(@NonNull final ThumbnailHolder holder, final int position) {
		int id = ids.get(position);
		Glide.with(context).load(Integer.valueOf(id)).into(holder.image);
		switch (position) {
			case 0:
			case 3:
			case 4:
			case 6:
			case 9:
				// Short card: half the screen width minus 20 px wide and half the width plus 50 px
				// tall, so 520 by 590 on a 1080 px screen. Positions above 9 get no new params and
				// keep whatever the recycled view last had.
				holder.image.setLayoutParams(new RelativeLayout.LayoutParams(getScreenWidth() / 2 - 20, getScreenWidth() / 2 + 50));
				break;
			case 1:
			case 2:
			case 5:
			case 7:
			case 8:
				// Tall card: same width but 150 px more than half the width in height, so 520 by
				// 690 on a 1080 px screen.
				holder.image.setLayoutParams(new RelativeLayout.LayoutParams(getScreenWidth() / 2 - 20, getScreenWidth() / 2 + 150));
				break;
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reports the position captured when this row was bound.
				listener.onThumbnailClick(position);
			}
		});
	}

	public class ThumbnailHolder extends RecyclerView.ViewHolder {

		public RoundedImageView image;

		public ThumbnailHolder(@NonNull View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.stories_card_image);
		}
	}

	public static int getScreenWidth() {
		// System resources give the whole display width in pixels, not the width of the
		// RecyclerView.
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
