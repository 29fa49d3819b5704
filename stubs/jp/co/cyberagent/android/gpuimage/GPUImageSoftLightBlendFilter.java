// Stand-in for GPUImage's soft light blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        if (overlay <= 0.5f) return base - (1f - 2f * overlay) * base * (1f - base);
        float lifted = base <= 0.25f ? ((16f * base - 12f) * base + 4f) * base : (float) Math.sqrt(base);
        return base + (2f * overlay - 1f) * (lifted - base);
    }
}
