/*
 * Holds a PresenterInteractor together with an Android view instance.
 */
package com.pelleza.ribs

import android.view.View

abstract class InteractorView<I: PresenterInteractor<*, *, *, *>, out V: View>(
  interactor: I,
  val view: V
) : InteractorHolder<I>(interactor)
