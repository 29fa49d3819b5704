// Stand-in for GPUImage's hard light blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return overlay <= 0.5f ? 2f * base * overlay : 1f - 2f * (1f - base) * (1f - overlay);
    }
}
