/*
 * Loads remote images into ImageView widgets through the shared Picasso instance, showing an error
 * drawable when a download fails.
 */
package com.obravia.libs.ads.houseads.ui;

import android.content.Context;
import android.widget.ImageView;

import com.obravia.libs.ads.houseads.R;
import com.obravia.libs.ads.houseads.bean.AdBean;
import com.squareup.picasso.Picasso;

public class AdImageLoader {
    public Context context;
    public AdImageLoader(Context context) {
        this.context = context;
    }
    public final void loadImage(ImageView imageView, AdBean bean) {
        // Exceptions thrown while starting the request are printed and swallowed; the String
        // overload lets them reach the caller.
        try {
            Picasso.get().load(bean.getImageUrl()).error(R.drawable.prepare_load).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void loadImage(ImageView imageView, String url_image, int defaultSource) {
        Picasso.get().load(url_image).error(defaultSource).into(imageView);
    }

}
