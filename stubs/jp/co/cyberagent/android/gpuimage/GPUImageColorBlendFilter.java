// Stand-in for GPUImage's colour blend (OpenGL), on the CPU: the hue and saturation of the
// overlay with the luminance of the base.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void blend(float[] base, float[] overlay, float[] result) {
        setLum(overlay, lum(base), result);
    }
}
