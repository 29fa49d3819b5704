/*
 * Rx error consumer that passes every throwable to Logger.e.
 */
package com.pelleza.crashreporting.batch

import com.pelleza.plog.Logger
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.e(t)
    }
}
