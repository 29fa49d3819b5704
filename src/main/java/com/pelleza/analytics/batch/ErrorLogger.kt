package com.pelleza.analytics.batch

import com.pelleza.plog.Logger
import io.reactivex.functions.Consumer

/**
 * The error consumer for BatchEventQueue.flush; it passes each throwable to Logger.e.
 */
internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.e(throwable)
    }
}
