// Stand-in for GPUImage's normal blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageNormalBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return overlay;
    }
}
