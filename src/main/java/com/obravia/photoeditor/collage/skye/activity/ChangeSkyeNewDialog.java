/*
 * Replaces the photo's sky with another picture and hands the result back to a host through
 * SkyListener. The dialog is built with the photo, its sky mask and an optional cut-out
 * foreground, and it starts with the first bundled sky. Each sky choice calls render, which stacks
 * sky, mask and foreground and stores the picture in result. Save passes result to the host, while
 * close, back and a mask without sky all call onCancelSky. A picked photo returns through
 * setSkyImage, which renders again.
 */
package com.obravia.photoeditor.collage.skye.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * Sky: the photo's sky area (transparent in the mask, the photo with its sky taken out) takes the
 * chosen sky picture, a placeholder of the list or a photo picked through the host. A photo with
 * no sky area gives the segmentation error and closes the tool.
 */
public class ChangeSkyeNewDialog extends DialogFragment {
    /**
     * Asset paths of the bundled skies; the first one is the default, and each one gets a tile in
     * the list.
     */
    public static final String[] SKIES = {"sky/sky_1.png", "sky/sky_2.png", "sky/sky_3.png"};

    public final Activity activity;
    public final Bitmap photo;
    public final Bitmap mask;
    public final Bitmap foreground;
    public Bitmap sky;
    public SkyListener listener;
    public Bitmap result;
    public ImageView resultView;

    public interface SkyListener {
        void onSkySaved(Bitmap bitmap);

        void onCancelSky();

        /** Asks the host to pick a picture; it comes back through setSkyImage. */
        void startPicker(int position);
    }

    /**
     * Android uses this constructor to recreate a fragment, so every bitmap is null here and
     * onCreate closes the dialog.
     */
    public ChangeSkyeNewDialog() {
        activity = null;
        photo = null;
        mask = null;
        foreground = null;
    }

    public ChangeSkyeNewDialog(Activity activity, Bitmap photo, SkyListener listener, Bitmap mask, Bitmap foreground) {
        this.activity = activity;
        this.photo = photo;
        this.listener = listener;
        this.mask = mask;
        this.foreground = foreground;
        // Sets the default sky so that render has a picture before the user picks one.
        sky = ImageUtils.fromAsset(activity, SKIES[0]);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has no photo to work on, so it closes before its view is built.
        if (photo == null) dismissAllowingStateLoss();
    }

    public void setListener(SkyListener listener) {
        this.listener = listener;
    }

    public void setSkyImage(Bitmap bitmap, String path) {
        sky = bitmap;
        render();
    }

    public static void showSegmentationError(Context context) {
        Toast.makeText(context, R.string.sky_not_found, Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_skye_new, container, false);
        resultView = view.findViewById(R.id.img_sky);
        LinearLayout skies = view.findViewById(R.id.ll_sky_list);
        for (String path : SKIES) {
            View item = inflater.inflate(R.layout.item_list_sky, skies, false);
            Bitmap picture = ImageUtils.fromAsset(activity, path);
            ((ImageView) item.findViewById(R.id.img_sky_item)).setImageBitmap(picture);
            // Each tile's listener holds its own decoded picture, so a tap renders that sky
            // without decoding it again.
            item.setOnClickListener(v -> setSkyImage(picture, path));
            skies.addView(item);
        }
        view.findViewById(R.id.tv_pick_sky).setOnClickListener(v -> {
            // Only asks the host to pick; the dialog changes when the host calls setSkyImage.
            if (listener != null) listener.startPicker(0);
        });
        view.findViewById(R.id.tv_close_sky).setOnClickListener(v -> {
            if (listener != null) listener.onCancelSky();
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_save_sky).setOnClickListener(v -> {
            // result already holds a picture because onCreateView called render before any button
            // could be tapped.
            if (listener != null) listener.onSkySaved(result);
            dismissAllowingStateLoss();
        });
        render();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns at the first pixel that is not fully opaque, since that pixel is sky to replace.
        // If every alpha is 255, the photo has no sky and the tool shows the error and closes.
        for (int pixel : ImageUtils.pixels(mask)) {
            if (pixel >>> 24 != 255) return;
        }
        showSegmentationError(activity);
        if (listener != null) listener.onCancelSky();
        dismissAllowingStateLoss();
    }

    /** The back key cancels as close does. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancelSky();
    }

    /** The sky, stretched over the photo, under the photo without its sky, under the person. */
    public void render() {
        // The sky is stretched nearest-neighbour to the photo's size, for example 800x600 to
        // 1080x1920. The mask is then stretched to that size and laid on top, so its opaque pixels
        // keep the photo and its transparent pixels show the sky.
        result = ImageUtils.overlay(ImageUtils.resize(sky, photo.getWidth(), photo.getHeight()), mask);
        // Putting the cut-out person on last keeps the person in front of the new sky.
        if (foreground != null) result = ImageUtils.overlay(result, foreground);
        // resultView is still null before onCreateView, so an early render only updates result.
        if (resultView != null) resultView.setImageBitmap(result);
    }
}
