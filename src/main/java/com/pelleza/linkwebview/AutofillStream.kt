/*
 * Holds the latest autofill script as an Optional, starting empty; subscribers get the current
 * value, and publishing null clears it.
 */
package com.pelleza.linkwebview

import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.androidutils.Optional
import io.reactivex.Observable

class AutofillStream {
  private val relay: BehaviorRelay<Optional<String>> = BehaviorRelay.createDefault(Optional.empty())

  fun publish(data: String?) {
    relay.accept(Optional.ofNullable(data))
  }

  fun observe(): Observable<Optional<String>> {
    return relay.hide().replay(1).refCount()
  }
}
