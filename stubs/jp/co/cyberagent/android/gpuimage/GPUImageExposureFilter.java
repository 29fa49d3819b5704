// Stand-in for GPUImage's exposure filter (OpenGL): each stop doubles the light; on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    private final float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    void filterColour(float[] rgb) {
        float gain = (float) Math.pow(2, exposure);
        for (int i = 0; i < 3; i++) rgb[i] *= gain;
    }
}
