// Stand-in for GPUImage's divide blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDivideBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return overlay <= 0f ? 1f : Math.min(1f, base / overlay);
    }
}
