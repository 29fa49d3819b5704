package com.pelleza.ribs

/**
 * Built for one router: hands its interactor what the interactor needs.
 */
interface Component<R : Router<R, C, I>, C : Component<R, C, I>, I : Interactor<R, C, I>> {
  fun setInteractor(interactor: I)
}
