/*
 * Holds display settings for one view: text fields, visibility and interaction flags, an index and
 * two JSON arrays. Most setters return this for chaining, but setHint, setSummary and the two
 * array setters return void, so a chain must end before them.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import org.json.JSONArray;

public class ViewConfig {
    public String name;
    public String label;
    public String subtitle;
    public String hint;

    /**
     * All flags start false.
     */
    public boolean visible = false;
    public boolean clickable = false;
    public boolean editable = false;
    public String summary;
    public JSONArray primaryArray, secondaryArray;
    /**
     * Stays -1 until setIndex is called.
     */
    public int index = -1;
    public boolean selected = false;
    public boolean locked = false;


    public ViewConfig setIndex(int anIndex) {
        index = anIndex;
        return this;
    }

    /**
     * Does nothing; no tag is stored.
     */
    public void clearTag(String tag) {

    }

    public ViewConfig setClickable(boolean _clickable) {
        clickable = _clickable;
        return this;
    }

   public ViewConfig setEditable(boolean _editable) {
        editable = _editable;
        return this;
    }


    public ViewConfig setSelected(boolean _selected) {
        selected = _selected;
        return this;
    }

    public ViewConfig setLocked(boolean _locked) {
        locked = _locked;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public ViewConfig setVisible(boolean aVisible) {
        visible = aVisible;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ViewConfig setSubtitle(String aSubtitle) {
        subtitle = aSubtitle;
        return this;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public ViewConfig setLabel(String aLabel) {
        label = aLabel;
        return this;
    }

    public void setHint(String ahint) {
        hint = ahint;
    }

    public JSONArray getPrimaryArray() {
        return primaryArray;
    }

    public void setSummary(String aSummary) {
        summary = aSummary;
    }


    public String getSummary() {
        return summary;
    }

    public ViewConfig setName(String aName) {
        name = aName;
        return this;
    }

    public JSONArray getSecondaryArray() {
        return secondaryArray;
    }


    /**
     * Stores the given reference itself, so later changes to that array show through
     * getPrimaryArray; setSecondaryArray does the same.
     */
    public void setPrimaryArray(JSONArray primaryArray) {
        this.primaryArray = primaryArray;
    }

    public void setSecondaryArray(JSONArray secondaryArray) {
        this.secondaryArray = secondaryArray;
    }
}
