package com.obravia.photoeditor.collage.freestyle.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that reports the user's moves: each new value while the thumb is dragged, and the
 * value it is let go at. Values set by code are not reported.
 */
public class SeekBarView extends AppCompatSeekBar {
    public OnProgressListener progressListener;

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && progressListener != null) {
                    progressListener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (progressListener != null) {
                    progressListener.onProgressFinished(seekBar.getProgress());
                }
            }
        });
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public interface OnProgressListener {
        void onProgressChanged(int progress);

        void onProgressFinished(int progress);
    }
}
