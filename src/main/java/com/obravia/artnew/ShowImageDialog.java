/*
 * A full-screen dialog that shows the art result and lets the user pick a style from a horizontal
 * list. Each pick, each picked picture and the view's creation call render, which blends the
 * ArtState photo with the style's picture through the style's two-input GPUImage filter and lays
 * the cut-out on top. The close, save and edit buttons tell the listener and dismiss; the pick
 * button only asks the host, whose answer comes back through setImage.
 */
package com.obravia.artnew;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.artnew.adapter.ArtAdapter;
import com.obravia.artnew.modle.ArtItem;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.util.ImageUtils;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Art: the photo (ArtState) under an art style, a picture laid over it by a blend mode, with the
 * cut-out person kept on top as it is. The photo button asks the host for the style's picture.
 */
public class ShowImageDialog extends DialogFragment implements ArtAdapter.OnArtClickListener {
    /** Where Glide finds the app's assets. */
    public static final String ASSETS = "file:///android_asset/";
    /**
     * Null only through the no-arg constructor, which Android uses when it recreates the fragment;
     * onCreate then dismisses it.
     */
    public final Activity activity;
    public final Bitmap cutOut;
    public final ArrayList<ArtItem> styles = new ArrayList<>();
    /**
     * Index into styles; 0 matches the entry the constructor marks selected.
     */
    public int selected;
    /** A picked picture that takes the place of the style's own. */
    public Bitmap pickedImage;
    /**
     * The last rendered picture, handed to onSave and onEdit; null before the first render.
     */
    public Bitmap result;
    public ResultListener listener;
    public ArtAdapter adapter;
    public ImageView resultView;

    public interface ResultListener {
        void onEdit(Bitmap bitmap);

        void onSave(Bitmap bitmap);

        void onClose();

        /** Asks for a picture for the style at this position. */
        void onPickImage(int tab);
    }

    public ShowImageDialog() {
        activity = null;
        cutOut = null;
    }

    public ShowImageDialog(Activity activity, Activity host, Bitmap cutOut) {
        this.activity = activity;
        this.cutOut = cutOut;
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The first entry has no picture and no filter, so render shows the photo as it is, with
        // the cut-out.
        styles.add(new ArtItem(activity.getString(R.string.art_original), null, null));
        // Style pictures are asset paths under ASSETS; render strips the prefix to read the file
        // itself.
        styles.add(new ArtItem(activity.getString(R.string.art_screen), ASSETS + "art/art_1.png", new GPUImageScreenBlendFilter()));
        styles.add(new ArtItem(activity.getString(R.string.art_multiply), ASSETS + "art/art_2.png", new GPUImageMultiplyBlendFilter()));
        styles.add(new ArtItem(activity.getString(R.string.art_hard_light), ASSETS + "art/art_3.png", new GPUImageHardLightBlendFilter()));
        styles.get(0).setSelected(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has no activity or cut-out to render with, so it closes at once.
        if (activity == null) dismissAllowingStateLoss();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** The picked picture becomes the chosen style's art. */
    public void setImage(Bitmap bitmap) {
        pickedImage = bitmap;
        // Before the view exists, this only updates result.
        render();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_show_image2, container, false);
        resultView = view.findViewById(R.id.img_art_result);
        RecyclerView list = view.findViewById(R.id.rv_art_style);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ArtAdapter(styles, activity);
        adapter.setListener(this);
        list.setAdapter(adapter);
        view.findViewById(R.id.tv_close_art).setOnClickListener(v -> {
            if (listener != null) listener.onClose();
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_save_art).setOnClickListener(v -> {
            if (listener != null) listener.onSave(result);
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_edit_art).setOnClickListener(v -> {
            if (listener != null) listener.onEdit(result);
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_pick_art).setOnClickListener(v -> {
            // The index tells the host which style the picture is for.
            if (listener != null) listener.onPickImage(selected);
        });
        render();
        return view;
    }

    @Override
    public void onItemSelected(int position) {
        styles.get(selected).setSelected(false);
        styles.get(position).setSelected(true);
        selected = position;
        // A picture picked for one style doesn't carry over to another.
        pickedImage = null;
        // Two entries changed, so the whole list is rebound.
        adapter.notifyDataSetChanged();
        render();
    }

    /** The photo under the chosen style, the person over it. */
    public void render() {
        Bitmap photo = ArtState.getBitmap();
        ArtItem style = styles.get(selected);
        GPUImageFilter filter = style.getFilter();
        Bitmap art = pickedImage;
        if (art == null && style.getImage() != null) {
            art = ImageUtils.fromAsset(activity, style.getImage().substring(ASSETS.length()));
        }
        Bitmap background = photo;
        // The original's null filter fails this test, as does a blend with no picture, so the
        // photo goes through unchanged.
        if (filter instanceof GPUImageTwoInputFilter && art != null) {
            ((GPUImageTwoInputFilter) filter).setBitmap(art);
            // The filter object belongs to the entry, so the picture just set on it stays there
            // until the next render.
            GPUImage gpuImage = new GPUImage(activity);
            gpuImage.setImage(photo);
            gpuImage.setFilter(filter);
            background = gpuImage.getBitmapWithFilterApplied();
        }
        // The cut-out goes over the blended background, so the person stays untouched by the
        // style.
        result = cutOut == null ? background : ImageUtils.overlay(background, cutOut);
        if (resultView != null) resultView.setImageBitmap(result);
    }
}
