// Stand-in for GPUImage's contrast filter (OpenGL): 1 leaves the picture, more spreads the tones
// from the middle grey, less gathers them; on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void filterColour(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] = (rgb[i] - 0.5f) * contrast + 0.5f;
    }
}
