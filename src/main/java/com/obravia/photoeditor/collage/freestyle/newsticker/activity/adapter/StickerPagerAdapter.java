/*
 * Creates one StickerNewFragment page for each entry of a BannerResourceManager built at
 * construction. Each page receives its StickerPack and index together with the action and result
 * listeners held at the moment it is created. The pick listener goes only to locked packs, and the
 * DIY pack's fragment is kept in diyFragment instead. setPrimaryItem records the visible page, and
 * setSelectListener also pushes its listener into that page.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obravia.photoeditor.collage.freestyle.newsticker.layout.StickerNewFragment;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager.BannerResourceManager;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;

/**
 * Page fragment adapter
 *
 */
public class StickerPagerAdapter extends FragmentPagerAdapter {
	public Context context;
	public StickerNewFragment currentFragment;
	public BannerResourceManager resourceManager;

	public StickerNewFragment.StickerPickListener itemListener;
	public StickerNewFragment.ActionListener selectListener;
	public StickerNewFragment diyFragment;
	public StickerNewFragment.ResultListener changeListener;

	public StickerPagerAdapter(FragmentManager fragmentManager,
							   Context context) {
		super(fragmentManager);
		this.context = context;
		resourceManager = new BannerResourceManager(this.context, true, true);
	}

	public void setItemListener(StickerNewFragment.StickerPickListener listener) {
		this.itemListener = listener;
	}

	public StickerNewFragment getCurrentFragment() {
		return currentFragment;
	}

	public void release() {

	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public int getCount() {
		// A null manager yields zero pages.
		return resourceManager != null ? resourceManager.getSize() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		// The cast assumes every resource the manager returns is a StickerResource; any other type
		// throws ClassCastException here.
		StickerResource resource = (StickerResource) resourceManager
				.getResource(position);
		StickerPack type = resource.getStickerPack();
		StickerNewFragment fragment = new StickerNewFragment();
		fragment.setCategory(type, position);
		fragment.setActionCallback(selectListener);
		fragment.setResultListener(changeListener);

		// The DIY check comes first, so the DIY page never receives itemListener even if its pack
		// reports locked; diyFragment holds the most recently created DIY page.
		if (type == StickerPack.DIY) {
			diyFragment = fragment;
		} else if (type.isLocked()) {
			if (itemListener != null) {
				fragment.setListener(itemListener);
			}
		}
		return fragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The cast holds because getItem only ever returns StickerNewFragment instances.
		currentFragment = (StickerNewFragment)object;
		super.setPrimaryItem(container, position, object);
	}

	public void setSelectListener(StickerNewFragment.ActionListener listener) {
		this.selectListener = listener;
		// Only the visible page is updated; other pages already created keep the listener they
		// were given in getItem.
		if (currentFragment != null) {
			currentFragment.setActionCallback(selectListener);
		}
	}

	public void setChangeListener(StickerNewFragment.ResultListener filterListener) {
		// Only pages created after this call receive the new result listener.
		this.changeListener = filterListener;
	}
}
