package com.obravia.baseapp.model;

import android.view.Gravity;

/** The text the editor's text dialog hands to the text sticker it makes: the words, colour, font and alignment. */
public class TextInfo {
    private String text = "";
    private int textColor = 0xFFFFFFFF;
    private String fontName = "";
    private int textAlign = Gravity.CENTER;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** One of the names of TextEditorDialogFragment.FONTS. */
    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /** Gravity.LEFT, Gravity.CENTER or Gravity.RIGHT. */
    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }
}
