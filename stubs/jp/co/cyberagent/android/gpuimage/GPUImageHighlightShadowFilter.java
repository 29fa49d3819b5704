// Stand-in for GPUImage's highlight and shadow filter (OpenGL), on the CPU. shadows from 0 (as
// is) to 1 lifts the dark tones; highlights from 1 (as is) to 0 lowers the light ones.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private final float shadows;
    private final float highlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    void filterColour(float[] rgb) {
        float lum = lum(rgb);
        float dark = 1f - lum;
        float target = lum + shadows * 0.5f * dark * dark * lum - (1f - highlights) * 0.5f * lum * lum * dark;
        if (lum <= 0f) {
            for (int i = 0; i < 3; i++) rgb[i] = target;
            return;
        }
        for (int i = 0; i < 3; i++) rgb[i] *= target / lum;
    }
}
