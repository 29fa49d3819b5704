/*
 * Nests the presenter's loaded span inside the interactor's active span: attach before load,
 * unload before detach.
 */
package com.pelleza.ribs

abstract class PresenterInteractor<R: Router<R, C, I>, C: Component<R, C, I>, I: Interactor<R, C, I>, P: Presenter<*>>
  : Interactor<R, C, I>() {

  lateinit var presenter: P

  fun attachAndLoad() {
    attach()
    presenter.load()
  }

  fun detachAndUnload() {
    presenter.unload()
    detach()
  }
}
