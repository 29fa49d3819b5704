/*
 * RibActivity passes each permission answer to onResults, which publishes it as one list to
 * current subscribers of permissionResults. A PublishRelay replays nothing, so answers sent before
 * anyone subscribes are lost.
 */
package com.pelleza.ribs.android.permission

import android.content.pm.PackageManager
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Passes on the answers to the permission requests of its activity.
 */
class PermissionManager {
  private val results = PublishRelay.create<List<PermissionResult>>()

  fun permissionResults(): Observable<List<PermissionResult>> = results.hide()

  fun onResults(permissions: Array<out String>, grantResults: IntArray) {
    // Results pair by index, and a name with no matching grant result counts as not granted.
    results.accept(permissions.mapIndexed { i, permission ->
      PermissionResult(permission, grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED)
    })
  }

  data class PermissionResult(val permission: String, val granted: Boolean)
}
