package com.pelleza.ribs.android.permission

interface PermissionCallback {
  /**
   * The user turned these down before: explain, then ask again.
   */
  fun onRationaleRequired(permissionNames: List<String>)
}
