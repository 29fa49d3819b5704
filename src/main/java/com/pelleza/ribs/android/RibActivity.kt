package com.pelleza.ribs.android

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.pelleza.androidutils.wrappers.PermissionHelper
import com.pelleza.ribs.ViewComponentBuilder
import com.pelleza.ribs.ViewRouter
import com.pelleza.ribs.android.permission.PermissionCallback
import com.pelleza.ribs.android.permission.PermissionManager

/**
 * Hosts one view router: builds it with the builder D feeds, shows its view and keeps it attached
 * while the activity lives. Permission answers go to [permissionManager].
 */
abstract class RibActivity<R : ViewRouter<*, *, *, *>, D> : Activity() {

  val permissionManager = PermissionManager()
  private val permissionHelper = PermissionHelper()
  private var router: R? = null

  protected abstract fun createBuilder(): ViewComponentBuilder<R, D>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val root = FrameLayout(this)
    val router = createBuilder().buildView(root)
    root.addView(router.view)
    setContentView(root)
    this.router = router
    router.attach()
  }

  override fun onDestroy() {
    router?.detach()
    super.onDestroy()
  }

  /**
   * Asks for [permissions]; if the user turned one down before and [showRationale] is set, hands
   * those to [callback] instead.
   */
  fun requestPermissionsWithRationale(permissions: Array<String>, callback: PermissionCallback, showRationale: Boolean) {
    val rationale = permissions.filter { permissionHelper.shouldShowRationale(this, it) }
    if (showRationale && rationale.isNotEmpty()) {
      callback.onRationaleRequired(rationale)
    } else {
      permissionHelper.requestPermissions(this, permissions, PERMISSIONS_REQUEST)
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == PERMISSIONS_REQUEST) {
      permissionManager.onResults(permissions, grantResults)
    }
  }

  private companion object {
    const val PERMISSIONS_REQUEST = 1
  }
}
