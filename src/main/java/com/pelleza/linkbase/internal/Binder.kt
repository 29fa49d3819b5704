/*
 * A single action, bind, that takes nothing and returns nothing.
 */
package com.pelleza.linkbase.internal

interface Binder {
    fun bind()
}
