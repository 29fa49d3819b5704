/*
 * Builds a tree of routers, each tying a component to an interactor, with an AutoDispose lifecycle
 * that runs DETACHED to ATTACHED and back. Construction gives the component its interactor and the
 * interactor its router. attach runs onAttach, starts the interactor (loading any presenter) and
 * then emits ATTACHED. detach tears down the children, the interactor and onDetach before emitting
 * DETACHED.
 */
package com.pelleza.ribs

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.ribs.lifecycle.RouterEvent
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable

abstract class Router<R: Router<R, C, I>, C: Component<R, C, I>, I: Interactor<R, C, I>> constructor(
  component: C,
  interactor: I
) : LifecycleScopeProvider<RouterEvent> {

  val component: C = component
  protected val interactor: I = interactor
  protected var attached = false

  private val behaviorRelay = BehaviorRelay.createDefault(RouterEvent.DETACHED)
  private val lifecycleRelay = behaviorRelay.toSerialized()
  private val children = ArrayList<Router<*, *, *>>()

  /**
   * Runs inside the base constructor, so subclass properties still hold default values when
   * createRouter is called here.
   */
  init {
    component.setInteractor(interactor)
    interactor.router = createRouter()
  }

  override fun correspondingEvents(): CorrespondingEventsFunction<RouterEvent> = lifecycleMapper

  override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)

  @MainThread
  protected fun attachChild(childRouter: Router<*, *, *>) {
    // ArrayList allows duplicates, so attaching one router twice adds two entries and detachChild
    // removes only one.
    children.add(childRouter)
    childRouter.attach()
  }

  @MainThread
  protected fun detachChild(childRouter: Router<*, *, *>?) {
    // A null or unknown router is ignored, so a second detach of the same child does nothing.
    if (childRouter != null && children.contains(childRouter)) {
      children.remove(childRouter)
      childRouter.detach()
    }
  }

  protected abstract fun createRouter(): R

  protected open fun handlesBackPress(): Boolean {
    return false
  }

  // True if this router or any of its attached children handles the back press.
  fun isAttachedInTree(): Boolean {
    if (handlesBackPress()) {
      return true
    }
    return children.any { it.isAttachedInTree() }
  }

  override fun lifecycle(): Observable<RouterEvent> = lifecycleRelay.hide()

  override fun peekLifecycle(): RouterEvent = behaviorRelay.value ?: RouterEvent.DETACHED

  @CallSuper
  fun attach() {
    if (!attached) {
      attached = true
    }
    // ATTACHED is emitted only after onAttach and the interactor start, so a scope opened in those
    // steps still sees DETACHED and reaches the LifecycleEndedException branch.
    onAttach()
    if (interactor is PresenterInteractor<*, *, *, *>) {
      interactor.attachAndLoad()
    } else {
      interactor.attach()
    }
    behaviorRelay.accept(RouterEvent.ATTACHED)
  }

  @CallSuper
  fun detach() {
    children.forEach { it.detach() }
    children.clear()
    if (interactor is PresenterInteractor<*, *, *, *>) {
      interactor.detachAndUnload()
    } else {
      interactor.detach()
    }
    onDetach()
    // Emitted last, so scopes opened while ATTACHED stay live through the interactor's detach and
    // onDetach.
    behaviorRelay.accept(RouterEvent.DETACHED)
  }

  @CallSuper
  protected open fun onAttach() {}

  @CallSuper
  protected open fun onDetach() {}

  private class RouterEndFunction private constructor() : CorrespondingEventsFunction<RouterEvent> {
    companion object {
      internal val instance = RouterEndFunction()
    }

    override fun apply(routerEvent: RouterEvent): RouterEvent {
      return when (routerEvent) {
        RouterEvent.ATTACHED -> RouterEvent.DETACHED
        else -> throw LifecycleEndedException()
      }
    }
  }

  companion object {

    private val lifecycleMapper = RouterEndFunction.instance
  }
}
