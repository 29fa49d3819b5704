package com.obravia.baseapp.model;

/**
 * The text the editor's text dialog hands to the text sticker it makes. What it holds is set by
 * those two, which come with the editor.
 */
public class TextInfo {
}
