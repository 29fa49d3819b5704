// Stand-in for ImageGLSurfaceView of android-gpuimage-plus (org.wysaid.view), an OpenGL view that
// can't run here: it shows the picture with the CGE rule applied on the CPU by CGENativeLibrary,
// mixed with the original by the filter intensity, fitted into the view.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGENativeLibrary;

public class ImageGLSurfaceView extends ImageView {
    private Bitmap source;
    private String config;
    private float intensity = 1f;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public static class Viewport {
        public int x, y, width, height;
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        render();
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
        render();
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
        render();
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(source == null ? null : CGENativeLibrary.filterImage_MultipleEffects(source, config, intensity));
    }

    /** Where the picture lies in the view, in view pixels. */
    public Viewport getRenderViewport() {
        Viewport viewport = new Viewport();
        if (source == null || getWidth() == 0 || getHeight() == 0) return viewport;
        float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        viewport.width = Math.round(source.getWidth() * scale);
        viewport.height = Math.round(source.getHeight() * scale);
        viewport.x = (getWidth() - viewport.width) / 2;
        viewport.y = (getHeight() - viewport.height) / 2;
        return viewport;
    }

    private void render() {
        getResultBitmap(super::setImageBitmap);
    }
}
