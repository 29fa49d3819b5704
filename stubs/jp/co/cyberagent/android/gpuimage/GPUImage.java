// Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), an OpenGL renderer that
// can't run here: the filters compute their effect on the CPU from the input bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : filter.apply(image);
    }

    public void deleteImage() {
        image = null;
    }
}
