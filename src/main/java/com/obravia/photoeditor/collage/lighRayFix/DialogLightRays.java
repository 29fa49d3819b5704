/*
 * Every picture in the assets folder is decoded into a bitmap and listed, and the first is shown
 * over the photo in a ZoomImageView that the finger moves and scales. Tapping a row swaps the
 * light that is shown and stores its index in selected. On save, compose maps each photo pixel to
 * its spot in the photo's view, then back through the light view's left, top and scale to a light
 * pixel, and screen-blends the two; the listener gets the new bitmap and the dialog closes. The
 * close button and back both report onCancel.
 */
package com.obravia.photoeditor.collage.lighRayFix;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.LightRay.imageTouch.ZoomImageView;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The light-ray tool: a light picture from the list is laid over the photo, moved and scaled by
 * the finger; apply hands back the photo with the light screened over it where it lies.
 */
public class DialogLightRays extends PhotoToolDialog {
    /** The light pictures, in assets. */
    public static final String FOLDER = "lightray";

    public interface OnLightRaysListener {
        void onApply(Bitmap bitmap);

        void onCancel();
    }

    /**
     * compose returns this bitmap as it is when no light is shown; otherwise it builds a new
     * bitmap from a pixel array.
     */
    public final Bitmap bitmap;
    public final Context context;
    public final Activity activity;
    public OnLightRaysListener listener;
    public ImageView photoView;
    public ZoomImageView rayView;
    public final List<Bitmap> rays = new ArrayList<>();
    /**
     * Starts at 0, which matches the first light shown when the view opens.
     */
    public int selected;

    /**
     * The no-argument constructor leaves bitmap null, so a fragment that the system re-creates
     * this way is dismissed in onCreate.
     */
    public DialogLightRays() {
        this(null, null, null);
    }

    public DialogLightRays(Bitmap bitmap, Context context, Activity activity) {
        this.bitmap = bitmap;
        this.context = context;
        this.activity = activity;
    }

    public void setListener(OnLightRaysListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no photo there is nothing to show or compose, so the dialog is dismissed.
        if (bitmap == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_light_rays, container, false);
        photoView = view.findViewById(R.id.img_origin);
        photoView.setImageBitmap(bitmap);
        rayView = view.findViewById(R.id.img_light_ray);
        loadRays();
        RecyclerView list = view.findViewById(R.id.rv_filter_light_ray);
        list.setAdapter(new RayAdapter());
        // With an empty folder no light is set, and compose then hands back the photo unchanged.
        if (!rays.isEmpty()) rayView.setImageBitmap(rays.get(0), true);
        view.findViewById(R.id.imgSave).setOnClickListener(v -> {
            // compose runs at tap time, so it reads the views' current sizes and the light's
            // current position and scale.
            listener.onApply(compose());
            dismiss();
        });
        view.findViewById(R.id.imgClose).setOnClickListener(v -> {
            listener.onCancel();
            dismissWithAd();
        });
        return view;
    }

    /** Back closes the tool as its close button does. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancel();
    }

    private void loadRays() {
        rays.clear();
        try {
            // The names come back from list and are decoded in that order, so the rows follow it.
            // If list or any open throws, the loop ends and the lights decoded so far are kept.
            String[] names = context.getAssets().list(FOLDER);
            for (String name : names) {
                // try-with-resources closes each stream even if decoding throws.
                try (InputStream in = context.getAssets().open(FOLDER + "/" + name)) {
                    rays.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The photo with the light screened over it, each photo pixel meeting the light pixel shown above it. */
    public Bitmap compose() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = ImageUtils.pixels(bitmap);
        Bitmap ray = rayView.getBitmap();
        if (ray == null) return bitmap;
        float scale = rayView.getBitmapScale();
        // The photo is fitted in the middle of its view, which lies under the light's view.
        float photoScale = Math.min(photoView.getWidth() / (float) width, photoView.getHeight() / (float) height);
        float photoLeft = (photoView.getWidth() - width * photoScale) / 2f;
        float photoTop = (photoView.getHeight() - height * photoScale) / 2f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixel's centre (x + 0.5) is mapped into view coordinates. In the example
                // above, photo pixel (0,0) lands at view (0.25, 250.25); with the light at left 0,
                // top 200 and scale 2 it meets light pixel (0.125, 25.125), floored to (0, 25).
                float viewX = photoLeft + (x + 0.5f) * photoScale;
                float viewY = photoTop + (y + 0.5f) * photoScale;
                // floor, rather than a cast alone, makes points just left of or above the light
                // give −1, so they are skipped instead of truncating to 0.
                int rx = (int) Math.floor((viewX - rayView.getBitmapLeft()) / scale);
                int ry = (int) Math.floor((viewY - rayView.getBitmapTop()) / scale);
                // Photo pixels that no light covers keep their colour.
                if (rx < 0 || ry < 0 || rx >= ray.getWidth() || ry >= ray.getHeight()) continue;
                pixels[y * width + x] = screen(pixels[y * width + x], ray.getPixel(rx, ry));
            }
        }
        // The result always has the photo's size, whatever the light's resolution.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Screen blend of the light over the photo pixel, by the light's alpha. */
    static int screen(int photo, int light) {
        // The light's alpha, from 0 to 1, weights the blend; the photo's alpha byte is copied to
        // the result as it is.
        float alpha = (light >>> 24) / 255f;
        int result = photo & 0xff000000;
        // Shifts 0, 8 and 16 walk the blue, green and red bytes.
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = photo >> shift & 0xff;
            int b = light >> shift & 0xff;
            // The screen formula uses integer division. For a = 100 and b = 200 it gives 255 −
            // 155·55/255 = 255 − 33 = 222; at light alpha 128 (≈0.502) the channel becomes
            // round(100 + 122·0.502) = 161.
            int screened = 255 - (255 - a) * (255 - b) / 255;
            // The value always lies between a and screened, so it stays within 0..255 and cannot
            // spill into the next byte when it is OR-ed in.
            result |= Math.round(a + (screened - a) * alpha) << shift;
        }
        return result;
    }

    class RayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_light_ray, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.img_light_ray_item);
            image.setImageBitmap(rays.get(position));
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time; notifyDataSetChanged then rebinds every row,
                // so the old row loses its selected state and the new one gains it.
                selected = holder.getAdapterPosition();
                rayView.setImageBitmap(rays.get(selected), false);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return rays.size();
        }
    }
}
