package com.obravia.photoeditor.collage.main.adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The home page's grid of saved photos: the album's photo grid.
 */
public class GalleryImageAdapter extends AlbumAdapter {
    public GalleryImageAdapter(Activity activity, ArrayList<String> paths) {
        super(activity, paths);
    }
}
