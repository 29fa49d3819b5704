// Stand-in for GPUImage's vibrance filter (OpenGL): raises the saturation of the dull colours more
// than that of the vivid ones; on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageVibranceFilter extends GPUImageFilter {
    private final float vibrance;

    public GPUImageVibranceFilter(float vibrance) {
        this.vibrance = vibrance;
    }

    @Override
    void filterColour(float[] rgb) {
        float max = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        float min = Math.min(rgb[0], Math.min(rgb[1], rgb[2]));
        float gain = 1f + vibrance * (1f - (max - min));
        float grey = lum(rgb);
        for (int i = 0; i < 3; i++) rgb[i] = grey + (rgb[i] - grey) * gain;
    }
}
