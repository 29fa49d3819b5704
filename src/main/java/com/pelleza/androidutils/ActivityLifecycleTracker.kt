/*
 * Turns application-wide activity callbacks into foreground, background and session events for an
 * optional listener. A started counter reports foreground on its first start and background when
 * the last started activity stops, while a resumed counter plus a paused flag tell a real session
 * start or end apart from one activity handing over to another.
 */
package com.pelleza.androidutils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker(
    val listener: Listener?
) : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    private var resumedCount = 0
    private var paused = false

    override fun onActivityPaused(activity: Activity) {
        paused = true
        --resumedCount
    }

    override fun onActivityResumed(activity: Activity) {
        // When switching activities, A pauses (paused true, count 0) before B resumes, so no new
        // session is reported.
        if ((resumedCount == 0) && !paused) {
            listener?.onSessionStart()
        }
        paused = false
        ++resumedCount
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount == 0) {
            listener?.onForeground()
        }
        ++startedCount
    }

    override fun onActivityStopped(activity: Activity) {
        // This is tested before the decrement, so 1 means the last started activity is stopping.
        if (startedCount == 1) {
            if (listener != null) {
                if (paused && (resumedCount == 0)) {
                    listener.onSessionEnd()
                }
                listener.onBackground()
            }
        }
        paused = false
        --startedCount
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    interface Listener {

        fun onSessionStart()
        fun onSessionEnd()
        fun onForeground()
        fun onBackground()
    }
}
