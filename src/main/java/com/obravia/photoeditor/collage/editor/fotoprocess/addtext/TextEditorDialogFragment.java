/*
 * Lets the user type a text and set its colour, font and alignment, working on the fragment's own
 * TextInfo, which show fills from four fields of the caller's. onCreateView builds colour swatches
 * and font items from COLORS and FONTS and wires the alignment buttons. It then applies the
 * starting values through the same setters the buttons use, so the text box previews each choice
 * as it is made. done checks the trimmed text and only then passes the TextInfo to the listener
 * and closes. Every close also reports onDismiss.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.addtext;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obravia.baseapp.model.TextInfo;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;

/**
 * The text tool's editor: type a text, pick its colour, font and alignment. Done hands the text
 * on; an empty text is refused and the editor stays open.
 */
public class TextEditorDialogFragment extends PhotoToolDialog {
    public static final String TAG = "TextEditorDialogFragment";
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0};
    public static final String[] FONTS = {"sans-serif", "serif", "monospace", "sans-serif-condensed"};

    public interface TextEditorListener {
        void onDone(TextInfo textInfo);

        void onDismiss();
    }

    public TextInfo textInfo = new TextInfo();
    public TextEditorListener listener;
    public EditText editText;
    public TextView creditsView;
    /**
     * -1 means no count has been given; setCredits may be called before or after the view exists.
     */
    public int credits = -1;

    public static TextEditorDialogFragment show(@NonNull AppCompatActivity activity) {
        return show(activity, new TextInfo());
    }

    /** Opens the editor on a copy of a text to change: only done hands the changes back. */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity activity, TextInfo textInfo) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        // Copying field by field leaves any other TextInfo fields at the fresh object's defaults.
        fragment.textInfo.setText(textInfo.getText());
        fragment.textInfo.setTextColor(textInfo.getTextColor());
        fragment.textInfo.setFontName(textInfo.getFontName());
        fragment.textInfo.setTextAlign(textInfo.getTextAlign());
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditorListener listener) {
        this.listener = listener;
    }

    /** The text credits the user holds, shown in the editor. */
    public void setCredits(int credits) {
        this.credits = credits;
        // Before onCreateView the view is not there yet; onCreateView shows the stored count once
        // it is built.
        if (creditsView != null) creditsView.setText(String.valueOf(credits));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_text_dialog, container, false);
        editText = view.findViewById(R.id.add_text_edit_text);
        editText.setText(textInfo.getText());
        creditsView = view.findViewById(R.id.tv_credits);
        if (credits >= 0) setCredits(credits);
        LinearLayout colors = view.findViewById(R.id.ll_text_colors);
        for (int color : COLORS) {
            View swatch = inflater.inflate(R.layout.item_text_color, colors, false);
            swatch.findViewById(R.id.text_color_swatch).setBackgroundColor(color);
            // Each lambda captures its own loop value, so a swatch sets exactly the colour it was
            // filled with.
            swatch.setOnClickListener(v -> setColor(color));
            colors.addView(swatch);
        }
        LinearLayout fonts = view.findViewById(R.id.ll_text_fonts);
        for (String font : FONTS) {
            TextView item = (TextView) inflater.inflate(R.layout.item_text_font, fonts, false);
            // Each item is drawn in the font it picks.
            item.setTypeface(Typeface.create(font, Typeface.NORMAL));
            item.setOnClickListener(v -> setFont(font));
            fonts.addView(item);
        }
        view.findViewById(R.id.img_align_left).setOnClickListener(v -> setAlign(Gravity.LEFT));
        view.findViewById(R.id.img_align_center).setOnClickListener(v -> setAlign(Gravity.CENTER));
        view.findViewById(R.id.img_align_right).setOnClickListener(v -> setAlign(Gravity.RIGHT));
        // Must run after editText is found, because these setters write to editText and would
        // throw before it is set.
        setColor(textInfo.getTextColor());
        // An empty stored font name falls back to the first font, sans-serif.
        setFont(textInfo.getFontName().isEmpty() ? FONTS[0] : textInfo.getFontName());
        setAlign(textInfo.getTextAlign());
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(v -> done());
        return view;
    }

    private void setColor(int color) {
        textInfo.setTextColor(color);
        editText.setTextColor(color);
    }

    private void setFont(String font) {
        textInfo.setFontName(font);
        editText.setTypeface(Typeface.create(font, Typeface.NORMAL));
    }

    private void setAlign(int gravity) {
        textInfo.setTextAlign(gravity);
        // The button's horizontal alignment is combined with vertical centring in the text box;
        // only the horizontal value is stored.
        editText.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    private void done() {
        // Leading and trailing spaces are dropped, so a text of only spaces counts as empty.
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            editText.setError(getString(R.string.text_empty));
            return;
        }
        textInfo.setText(text);
        if (listener != null) listener.onDone(textInfo);
        // Dismissing also runs onDismiss below, so the listener hears onDone and then onDismiss.
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss();
    }
}
