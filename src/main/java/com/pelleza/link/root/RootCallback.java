/*
 * Declares no methods; RootState keeps one in its rootCallback field.
 */
package com.pelleza.link.root;

public interface RootCallback {
}
