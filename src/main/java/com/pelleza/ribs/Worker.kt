/*
 * Gives a worker an AutoDispose lifecycle that runs STOPPED to STARTED and back. start and stop
 * only emit through the serialized relay, so an override that skips super leaves the lifecycle
 * unchanged. Scopes opened while STARTED end at the next STOPPED, and one opened while STOPPED
 * reaches the LifecycleEndedException branch.
 */
package com.pelleza.ribs

import androidx.annotation.CallSuper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.ribs.lifecycle.WorkerEvent
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable

abstract class Worker : LifecycleScopeProvider<WorkerEvent> {

  private val behaviorRelay = BehaviorRelay.createDefault(WorkerEvent.STOPPED)
  private val lifecycleRelay = behaviorRelay.toSerialized()

  override fun correspondingEvents(): CorrespondingEventsFunction<WorkerEvent> = lifecycleMapper

  override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)

  @CallSuper
  open fun start() {
    // Repeated calls emit STARTED again; nothing guards against them.
    lifecycleRelay.accept(WorkerEvent.STARTED)
  }

  @CallSuper
  open fun stop() {
    // Ends scopes opened while STARTED.
    lifecycleRelay.accept(WorkerEvent.STOPPED)
  }

  override fun lifecycle(): Observable<WorkerEvent> = lifecycleRelay.hide()

  /**
   * createDefault seeds STOPPED, so this reads STOPPED before the first start.
   */
  override fun peekLifecycle(): WorkerEvent = behaviorRelay.value ?: WorkerEvent.STOPPED

  private class WorkerEndFunction private constructor() : CorrespondingEventsFunction<WorkerEvent> {
    companion object {
      internal val instance = WorkerEndFunction()
    }

    override fun apply(workerEvent: WorkerEvent): WorkerEvent {
      return when (workerEvent) {
        WorkerEvent.STARTED -> WorkerEvent.STOPPED
        else -> throw LifecycleEndedException()
      }
    }
  }

  companion object {

    private val lifecycleMapper = WorkerEndFunction.instance
  }
}
