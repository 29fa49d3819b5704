/*
 * Supplies one shared transformer, applied with compose, that subscribes upstream on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.pelleza.androidutils.rx

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Transformer to be used with RxJava Observable - adds default threading pattern that we want
 */
class RxSchedulers {
    companion object {
        /**
         * The single Any-typed instance is cast to each T; the cast holds because these operators
         * never touch item types.
         */
        fun <T : Any> applySchedulers(): ObservableTransformer<T, T> =
            SchedulersTransformer as ObservableTransformer<T, T>

        private object SchedulersTransformer : ObservableTransformer<Any, Any> {
            override fun apply(upstream: Observable<Any>): Observable<Any> {
                return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }
}
