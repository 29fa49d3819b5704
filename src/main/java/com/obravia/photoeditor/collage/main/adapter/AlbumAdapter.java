package com.obravia.photoeditor.collage.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.R;

import java.util.ArrayList;

/**
 * The album's grid: one cell per saved file of the list it is given (the album refills that same
 * list). Mode 1 shows photos; mode 2 videos, whose cells carry a play mark.
 */
public class AlbumAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<String> paths;
    public int mode = 1;

    public AlbumAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.dalrezo_photo_item_album, parent, false);
        }
        Glide.with(activity).load(paths.get(position)).into((ImageView) convertView.findViewById(R.id.img_album_item));
        convertView.findViewById(R.id.tv_album_play).setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
