// Stand-in for GPUImage's exclusion blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return base + overlay - 2f * base * overlay;
    }
}
