/*
 * Forwards rationale checks, permission requests and permission checks to ActivityCompat and
 * ContextCompat through an instance, without added logic.
 */
package com.pelleza.androidutils.wrappers

import android.app.Activity
import android.content.Context
import androidx.annotation.IntRange
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHelper {
    fun shouldShowRationale(activity: Activity, permissionName: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
    }

    /**
     * requestCode must be non-negative, and the activity's permission result callback receives
     * this same code.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, @IntRange(from = 0) requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun checkPermission(
        context: Context,
        permission: String
    ): Int {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED as an Int.
        return ContextCompat.checkSelfPermission(context, permission)
    }
}
