/*
 * Supplies pages for a looping pager, each showing one icon picked from the page position rather
 * than from the stored Integer values. The base class receives the value list and the infinite
 * flag, and it drives page creation through inflateView and bindView.
 */
package com.obravia.libstoryviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.applovin.sdk.R;
import com.obravia.libloopingviewpager.LoopingPagerAdapter;

import java.util.ArrayList;

public class LoopingIconAdapter extends LoopingPagerAdapter<Integer> {

	public Context context;

	public LoopingIconAdapter(Context context, ArrayList<Integer> values, boolean infinite) {
		super(context, values, infinite);
		this.context = context;
	}

	@NonNull
	@Override
	public View inflateView(final int viewType, @NonNull ViewGroup viewGroup, int position) {
		return LayoutInflater.from(context).inflate(R.layout.item_pager_2, null);
	}

	@Override
	public void bindView(@NonNull View view, int pos, final int viewType) {
		ImageView imageIcon = view.findViewById(R.id.image);
		// The drawable depends only on pos, so the Integer held in the list at that position has
		// no effect on what is shown.
		imageIcon.setImageResource(getIconRes(pos));
	}

	public final int getIconRes(int pos) {
		// Positions 1 to 8 each have their own drawable, and every other value falls to the
		// default. For example, pos 3 gives premium_icon_3, while pos 0 or 9 gives the default
		// icon.
		switch (pos) {
			case 1:
				return R.drawable.premium_icon_1;
			case 2:
				return R.drawable.premium_icon_2;
			case 3:
				return R.drawable.premium_icon_3;
			case 4:
				return R.drawable.premium_icon_4;
			case 5:
				return R.drawable.premium_icon_5;
			case 6:
				return R.drawable.premium_icon_6;
			case 7:
				return R.drawable.premium_icon_7;
			case 8:
				return R.drawable.premium_icon_8;
			default:
				return R.drawable.premium_icon_default;
		}
	}
}
