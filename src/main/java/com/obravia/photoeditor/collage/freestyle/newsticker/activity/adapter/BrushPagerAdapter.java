/*
 * Supplies one BrushNewFragment page for each entry of an OrderedResourceManager built from the
 * context at construction, so both the page count and each page's BrushSticker come from that
 * manager. The listener fields are copied into a fragment when the pager asks getItem for it, so a
 * listener reaches a page only if it was set before that page was created. The selection listener
 * is the one exception: it is also pushed into the page currently shown. setPrimaryItem keeps a
 * reference to that shown page for getCurrentFragment.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obravia.photoeditor.collage.freestyle.newsticker.layout.BrushNewFragment;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager.OrderedResourceManager;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;

/**
 * Page fragment adapter
 */
public class BrushPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public BrushNewFragment currentFragment;
    /**
     * Assigned in the constructor; getCount still guards against null and reports zero pages in
     * that case.
     */
    public OrderedResourceManager resourceManager;
    public BrushNewFragment.OnStyleChangeListener optionListener;
    public BrushNewFragment.OnTapListener itemListener;
    public BrushNewFragment.OnPickListener changeListener;
    public BrushNewFragment.OnSelectionListener selectionListener;

    public BrushPagerAdapter( FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        resourceManager = new OrderedResourceManager(this.context);
    }

    public void setOptionListener(BrushNewFragment.OnStyleChangeListener optionListener) {
        this.optionListener = optionListener;
    }

    public BrushNewFragment getCurrentFragment() {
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
        // A null manager yields zero pages, so the pager never calls getItem.
        return resourceManager != null ? resourceManager.getSize() : 0;
    }

    @Override
    public Fragment getItem(int position) {

        // The cast assumes every resource the manager returns is a StickerResource; any other type
        // throws ClassCastException here.
        StickerResource resource = (StickerResource) resourceManager
                .getResource(position);
        BrushSticker brushSticker = resource.getBrushSticker();

        BrushNewFragment brushFragment = new BrushNewFragment();
        // Tells the fragment which sticker type it shows and its page index.
        brushFragment.setStickerType(brushSticker, position);
        brushFragment.setSelectionListener(selectionListener);
        brushFragment.setTapListener(itemListener);
        brushFragment.setPickListener(changeListener);

        // The style listener is attached only to locked stickers, and only when one has been set,
        // so unlocked pages never receive it.
        if (brushSticker.isLocked()) {
            if (optionListener != null) {
                brushFragment.setStyleListener(optionListener);
            }
        }
        return brushFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // FragmentPagerAdapter passes the fragment it holds for the shown page; the cast holds
        // because getItem only ever returns BrushNewFragment instances.
        currentFragment = (BrushNewFragment)object;
        super.setPrimaryItem(container, position, object);
    }

    public void setItemListener(BrushNewFragment.OnTapListener listener) {
        this.itemListener = listener;
    }

    public void setSelectionListener(BrushNewFragment.OnSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        // Pages already created keep the listener they were given in getItem; only the visible
        // page is updated here.
        if (currentFragment != null) {
            currentFragment.setSelectionListener(selectionListener);
        }
    }

    public void setChangeListener(BrushNewFragment.OnPickListener changeListener) {
        // Only fragments created after this call receive the new pick listener.
        this.changeListener = changeListener;
    }
}
