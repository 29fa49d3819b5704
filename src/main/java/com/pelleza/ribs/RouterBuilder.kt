package com.pelleza.ribs

import android.view.View

/**
 * The component of a router whose interactor has a presenter P on a view V.
 */
interface RouterBuilder<R : Router<R, C, I>, C : Component<R, C, I>, I : Interactor<R, C, I>, P : Presenter<V>, V : View> :
  Component<R, C, I>
