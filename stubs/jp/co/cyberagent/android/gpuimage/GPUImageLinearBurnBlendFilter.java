// Stand-in for GPUImage's linear burn blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return Math.max(0f, base + overlay - 1f);
    }
}
