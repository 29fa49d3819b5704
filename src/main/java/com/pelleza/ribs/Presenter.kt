/*
 * Gives a presenter, which holds the view it works on, an AutoDispose lifecycle that runs UNLOADED
 * to LOADED and back. load emits LOADED before onLoad, and unload emits UNLOADED only after
 * onUnload, so work scoped while LOADED stays live through both hooks. Scopes opened while
 * UNLOADED reach the LifecycleEndedException branch.
 */
package com.pelleza.ribs

import androidx.annotation.CallSuper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.ribs.lifecycle.PresenterEvent
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable
import android.view.View

abstract class Presenter<V: View>(view: V) : LifecycleScopeProvider<PresenterEvent> {

  protected val view: V = view

  private val behaviorRelay = BehaviorRelay.createDefault(PresenterEvent.UNLOADED)
  private val lifecycleRelay = behaviorRelay.toSerialized()

  override fun correspondingEvents(): CorrespondingEventsFunction<PresenterEvent> = lifecycleMapper

  override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)

  fun load() {
    behaviorRelay.accept(PresenterEvent.LOADED)
    onLoad()
  }

  fun unload() {
    // Runs while the lifecycle is still LOADED, so onUnload can use subscriptions scoped to it.
    onUnload()
    behaviorRelay.accept(PresenterEvent.UNLOADED)
  }

  @CallSuper
  protected open fun onLoad() {}

  @CallSuper
  protected open fun onUnload() {}

  override fun lifecycle(): Observable<PresenterEvent> = lifecycleRelay.hide()

  override fun peekLifecycle(): PresenterEvent = behaviorRelay.value ?: PresenterEvent.UNLOADED

  private class PresenterEndFunction : CorrespondingEventsFunction<PresenterEvent> {
    companion object {
      internal val instance = PresenterEndFunction()
    }

    /**
     * Only LOADED has an end event, which is UNLOADED; resolving a scope from any other state
     * throws LifecycleEndedException.
     */
    override fun apply(presenterEvent: PresenterEvent): PresenterEvent {
      return when (presenterEvent) {
        PresenterEvent.LOADED -> PresenterEvent.UNLOADED
        else -> throw LifecycleEndedException()
      }
    }
  }

  companion object {

    private val lifecycleMapper = PresenterEndFunction.instance
  }
}
