// Stand-in for the flip direction of the ImageFlipper library (com.github.flipzeus), which is
// not served on Maven Central.
package com.github.flipzeus;

public enum FlipDirection {
    HORIZONTAL, VERTICAL
}
