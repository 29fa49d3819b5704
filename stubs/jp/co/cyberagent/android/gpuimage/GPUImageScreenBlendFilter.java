// Stand-in for GPUImage's screen blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return base + overlay - base * overlay;
    }
}
