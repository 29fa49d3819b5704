/*
 * Gives an interactor an AutoDispose lifecycle that runs INACTIVE to ACTIVE and back, and holds
 * its router. attach and detach push events through a serialized relay and then call the subclass
 * hooks. Scopes opened while ACTIVE end at the next INACTIVE, and opening one while INACTIVE
 * reaches the LifecycleEndedException branch.
 */
package com.pelleza.ribs

import androidx.annotation.CallSuper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.ribs.lifecycle.InteractorEvent
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable

abstract class Interactor<R: Router<R, C, I>, C: Component<R, C, I>, I: Interactor<R, C, I>> : LifecycleScopeProvider<InteractorEvent> {

  /**
   * Assigned by Router's init block from createRouter; reading it before then throws.
   */
  lateinit var router: R

  private val behaviorRelay = BehaviorRelay.createDefault(InteractorEvent.INACTIVE)
  private val lifecycleRelay = behaviorRelay.toSerialized()

  override fun correspondingEvents(): CorrespondingEventsFunction<InteractorEvent> = lifecycleMapper

  override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)

  fun attach() {
    // Emitted before onAttach so subscriptions scoped inside onAttach see ACTIVE and end at
    // INACTIVE.
    lifecycleRelay.accept(InteractorEvent.ACTIVE)
    onAttach()
  }

  fun detach() {
    // Emitted before onDetach, so subscriptions scoped to ACTIVE are already disposed when
    // onDetach runs.
    lifecycleRelay.accept(InteractorEvent.INACTIVE)
    onDetach()
  }

  @CallSuper
  protected open fun onAttach() {}

  @CallSuper
  protected open fun onDetach() {}

  override fun lifecycle(): Observable<InteractorEvent> = lifecycleRelay.hide()

  override fun peekLifecycle(): InteractorEvent = behaviorRelay.value ?: InteractorEvent.INACTIVE

  private class InteractorEndFunction private constructor() : CorrespondingEventsFunction<InteractorEvent> {
    companion object {
      internal val instance = InteractorEndFunction()
    }

    override fun apply(interactorEvent: InteractorEvent): InteractorEvent {
      return when (interactorEvent) {
        InteractorEvent.ACTIVE -> InteractorEvent.INACTIVE
        else -> throw LifecycleEndedException()
      }
    }
  }

  companion object {

    private val lifecycleMapper = InteractorEndFunction.instance

  }
}
