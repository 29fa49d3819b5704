/*
 * Declares no methods; RedirectState keeps one in its redirectListener field.
 */
package com.pelleza.link.redirect;

public interface RedirectListener {
}
