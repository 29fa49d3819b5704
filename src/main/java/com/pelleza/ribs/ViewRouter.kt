/*
 * A Router that also carries an Android view of type V.
 */
package com.pelleza.ribs

import android.view.View

abstract class ViewRouter<R: ViewRouter<R, C, I, V>, C: Component<R, C, I>, I: Interactor<R, C, I>, out V: View>(
  component: C,
  interactor: I,
  val view: V
) : Router<R, C, I>(component, interactor)
