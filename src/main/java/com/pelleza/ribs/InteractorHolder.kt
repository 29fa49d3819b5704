/*
 * Keeps one interactor, given at construction, in a read-only property.
 */
package com.pelleza.ribs

abstract class InteractorHolder<I: Interactor<*, *, *>>(interactor: I) {

  val interactor: I = interactor
}
