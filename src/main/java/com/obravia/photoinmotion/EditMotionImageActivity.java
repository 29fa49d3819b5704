package com.obravia.photoinmotion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.photoeditor.collage.R;

/**
 * The editor's animation tool: it opens on the photo the editor leaves in MainApp.sharedBitmap,
 * sets it in motion (a sideways motion streak, as long as the slider says), and on save leaves the
 * result in MainApp.pendingBitmap, which the editor takes into its history when it resumes.
 */
public class EditMotionImageActivity extends AppCompatActivity {
    public Bitmap source;
    public Bitmap result;
    public ImageView motionImage;
    public SeekBar strengthBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_motion_image);
        source = MainApp.sharedBitmap;
        result = source;
        motionImage = findViewById(R.id.motion_image);
        motionImage.setImageBitmap(source);
        strengthBar = findViewById(R.id.motion_strength);
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                result = streak(source, progress);
                motionImage.setImageBitmap(result);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.motion_close).setOnClickListener(v -> finish());
        findViewById(R.id.motion_save).setOnClickListener(v -> {
            MainApp.pendingBitmap = result;
            finish();
        });
    }

    /**
     * Each pixel becomes the mean of itself and the length - 1 pixels to its left, as a thing
     * moving to the right leaves a trail; a length of 0 or 1 leaves the photo as it is.
     */
    public static Bitmap streak(Bitmap bitmap, int length) {
        if (length <= 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            // The sums of the window move along the row: the pixel at x comes in, the one length
            // to its left goes out.
            int a = 0, r = 0, g = 0, b = 0;
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
                if (x >= length) {
                    int o = in[y * w + x - length];
                    a -= o >>> 24;
                    r -= (o >> 16) & 0xFF;
                    g -= (o >> 8) & 0xFF;
                    b -= o & 0xFF;
                }
                int n = Math.min(x + 1, length);
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
