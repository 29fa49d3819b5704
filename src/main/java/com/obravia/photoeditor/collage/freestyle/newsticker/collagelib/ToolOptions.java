/*
 * Holds a tool's name, enabled and flagged states, and a level. The boolean and level setters
 * return this so that calls can be chained.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

public class ToolOptions {
    public String name;
    public boolean enabled;
    public boolean flagged;
    public int level = 0;

    public ToolOptions setEnabled(boolean _enabled) {
        enabled = _enabled;
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getLevel() {
        return level;
    }

    public ToolOptions setFlagged(boolean _flagged) {
        flagged = _flagged;
        return this;
    }

    public ToolOptions setLevel(int _level) {
        level = _level;
        return this;
    }

    public void setName(String aName) {
        name = aName;
    }

    /**
     * setDescription stores nothing. The setBordered, setCacheable, setShadowed, setRounded and
     * setMargin setters below also store nothing and return this only so they fit into a chain.
     */
    public void setDescription(String aDescription) {

    }

    public ToolOptions setBordered(boolean b) {
        return this;
    }

    public ToolOptions setCacheable(boolean b) {
        return this;
    }

    public ToolOptions setShadowed(boolean b) {
        return this;
    }

    public ToolOptions setRounded(boolean b) {
        return this;
    }

    public ToolOptions setMargin(float v) {
        return this;
    }
}
