/*
 * Declares a method-less interface, so implementers gain no behavior from it.
 */
package com.obravia.photoeditor.collage.freestyle.isseiaoki.simplecropview.callback;

public interface ImageLoadCallback {
}
