// Stand-in for GPUImage's sharpen filter (OpenGL), on the CPU: each pixel is pushed away from the
// mean of its four neighbours by the sharpness (0 leaves the picture; below 0 blurs).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private final float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    void filterPixels(int[] pixels, int width, int height) {
        int[] source = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int centre = source[y * width + x];
                int left = source[y * width + Math.max(0, x - 1)];
                int right = source[y * width + Math.min(width - 1, x + 1)];
                int up = source[Math.max(0, y - 1) * width + x];
                int down = source[Math.min(height - 1, y + 1) * width + x];
                float[] rgb = new float[3];
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    float around = ((left >> shift & 0xff) + (right >> shift & 0xff) + (up >> shift & 0xff) + (down >> shift & 0xff)) / 255f;
                    rgb[c] = (centre >> shift & 0xff) / 255f * (1f + 4f * sharpness) - sharpness * around;
                }
                pixels[y * width + x] = argb(centre >>> 24, rgb);
            }
        }
    }
}
