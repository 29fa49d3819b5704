// Stand-in for GPUImage's colour dodge blend (OpenGL), on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return base <= 0f ? 0f : overlay >= 1f ? 1f : Math.min(1f, base / (1f - overlay));
    }
}
