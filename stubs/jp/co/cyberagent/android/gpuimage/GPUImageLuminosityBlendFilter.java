// Stand-in for GPUImage's luminosity blend (OpenGL), on the CPU: the hue and saturation of the
// base with the luminance of the overlay.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLuminosityBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void blend(float[] base, float[] overlay, float[] result) {
        setLum(base, lum(overlay), result);
    }
}
