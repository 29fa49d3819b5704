// Stand-in for GPUImage's hue filter (OpenGL): turns the hue by the given degrees, on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    private float hue;

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    @Override
    void filterColour(float[] rgb) {
        // Rotation of the colour about the grey axis.
        double angle = Math.toRadians(hue);
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        float r = rgb[0], g = rgb[1], b = rgb[2];
        rgb[0] = r * (0.213f + 0.787f * c - 0.213f * s) + g * (0.715f - 0.715f * c - 0.715f * s) + b * (0.072f - 0.072f * c + 0.928f * s);
        rgb[1] = r * (0.213f - 0.213f * c + 0.143f * s) + g * (0.715f + 0.285f * c + 0.140f * s) + b * (0.072f - 0.072f * c - 0.283f * s);
        rgb[2] = r * (0.213f - 0.213f * c - 0.787f * s) + g * (0.715f - 0.715f * c + 0.715f * s) + b * (0.072f + 0.928f * c + 0.072f * s);
    }
}
