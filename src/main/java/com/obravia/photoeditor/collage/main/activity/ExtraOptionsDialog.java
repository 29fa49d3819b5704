/*
 * A plain Dialog that shows the colorize tutorial layout. Close only dismisses it; the try button
 * dismisses it and then tells the listener, passing REQUEST_TUTORIAL as the request string.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.app.Activity;
import android.app.Dialog;

import com.obravia.photoeditor.collage.R;

/** The explanation shown before colorize is first used; its button asks for the colorizer. */
public class ExtraOptionsDialog extends Dialog {
    public static final String REQUEST_TUTORIAL = "tutorial";

    public OptionListener listener;

    public interface OptionListener {
        void onColorizerRequested(String request);
    }

    public ExtraOptionsDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_tutorial_colorize);
        findViewById(R.id.tv_close_tutorial).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_try_colorize).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onColorizerRequested(REQUEST_TUTORIAL);
        });
    }

    /**
     * It returns this so it can be chained, e.g. new ExtraOptionsDialog(a).setListener(l).show().
     * If no listener is set, the try button only dismisses.
     */
    public ExtraOptionsDialog setListener(OptionListener listener) {
        this.listener = listener;
        return this;
    }
}
