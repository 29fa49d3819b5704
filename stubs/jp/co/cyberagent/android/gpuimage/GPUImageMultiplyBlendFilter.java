// Stand-in for GPUImage's multiply blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return base * overlay;
    }
}
