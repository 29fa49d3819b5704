// Stand-in for GPUImage's saturation filter (OpenGL): 0 is grey, 1 leaves the picture; on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private final float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    void filterColour(float[] rgb) {
        float grey = lum(rgb);
        for (int i = 0; i < 3; i++) rgb[i] = grey + (rgb[i] - grey) * saturation;
    }
}
