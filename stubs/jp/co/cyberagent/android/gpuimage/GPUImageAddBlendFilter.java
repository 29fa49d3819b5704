// Stand-in for GPUImage's add blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return Math.min(1f, base + overlay);
    }
}
