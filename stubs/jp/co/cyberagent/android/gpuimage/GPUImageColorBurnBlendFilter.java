// Stand-in for GPUImage's colour burn blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return base >= 1f ? 1f : overlay <= 0f ? 0f : 1f - Math.min(1f, (1f - base) / overlay);
    }
}
