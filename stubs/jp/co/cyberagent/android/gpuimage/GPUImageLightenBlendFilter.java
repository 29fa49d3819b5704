// Stand-in for GPUImage's lighten blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return Math.max(base, overlay);
    }
}
