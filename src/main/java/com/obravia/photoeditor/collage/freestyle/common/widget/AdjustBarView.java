/*
 * Hosts two SeekBarView sliders and a padding-mode toggle button, inflated from view_adjust_bar,
 * and forwards their changes to one AdjustListener. Slider moves are written into the static
 * innerProgress and roundProgress fields, then reported through onInnerProgress and
 * onRoundProgress. Both the static fields and the callbacks update only after
 * setAdjustBarProgressListener has set a listener. The button's selected state flips on each
 * click.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.view.SeekBarView;

public class AdjustBarView extends FrameLayout {

    /**
     * Receives every change from this bar; while null, clicks and slider moves are dropped
     * entirely.
     */
    public AdjustListener listener;

    public View paddingModelButton;

    public SeekBarView innerSeekBar;

    public SeekBarView roundSeekBar;

    public AdjustBarView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Static, so every AdjustBarView instance shares and overwrites it; holds the last inner value
     * reported while a listener was set.
     */
    public static int innerProgress;

    public static int roundProgress;

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_adjust_bar, this, true);

        paddingModelButton = findViewById(R.id.btn_padding_model);

        // A selected button reports true and is then cleared by setSelectPaddingModel(true); an
        // unselected one reports false and becomes selected. Each click with a listener flips the
        // state; without a listener nothing changes.
        paddingModelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                } else if (paddingModelButton.isSelected()) {
                    listener.onPaddingModelToggled(true);
                    setSelectPaddingModel(true);
                } else {
                    listener.onPaddingModelToggled(false);
                    setSelectPaddingModel(false);
                }

            }
        });
        innerSeekBar = findViewById(R.id.adjust_seek_bar_in);

        SeekBarView.OnProgressListener progressChangeListener = new SeekBarView.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                // The static field is updated only inside this check, so moves made before a
                // listener is set are not remembered.
                if (listener != null) {
                    innerProgress = progress;
                    listener.onInnerProgress(progress);
                }
            }

            @Override
            public void onProgressFinished(int progress) {
            }
        };
        innerSeekBar.setProgressListener(progressChangeListener);

        roundSeekBar = findViewById(R.id.adjust_seek_bar_round);
        SeekBarView.OnProgressListener roundProgressListener = new SeekBarView.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (listener != null) {
                    roundProgress = progress;
                    listener.onRoundProgress(progress);
                }
            }

            @Override
            public void onProgressFinished(int progress) {

            }
        };
        roundSeekBar.setProgressListener(roundProgressListener);
    }

    public void setSwitchOnClcikListener(OnClickListener listener) {
    }

    public void setAdjustBarProgressListener(AdjustListener listener) {
        this.listener = listener;
    }

    /**
     * Null checks only matter if a call arrives before initViews has run; the constructor always
     * runs it first.
     */
    public void setSeekBarInProgress(int progress) {
        if (innerSeekBar != null) {
            innerSeekBar.setProgress(progress);
        }
    }

    public void setSeekRoundBarProgress(int progress) {
        if (roundSeekBar != null) {
            roundSeekBar.setProgress(progress);
        }
    }

    // The button's selected state is the inverse of the padding model
    public void setSelectPaddingModel(boolean isSelect) {
        paddingModelButton.setSelected(!isSelect);
    }

    /**
     * Callback contract for the bar; progress values are whatever SeekBarView reports, passed
     * through unchanged.
     */
    public interface AdjustListener {
        void onRoundProgress(int progress);

        void onPaddingModelToggled(boolean isOn);

        void onInnerProgress(int progress);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
