package com.pelleza.linkbase

import android.app.Activity
import android.content.Intent
import com.pelleza.linkbase.models.LinkConfiguration
import com.pelleza.linkbase.models.LinkEvent

/**
 * The SDK's entry. [open] starts the link screen for a result: the host's onActivityResult gets
 * code 100 with a LinkConnection, 101 with a LinkCancellation, 102 with a PlaidApiError or -100
 * with the exception, each in the extra "link_result". Events of the flow go to [callback].
 */
object Link {
    const val EXTRA_CONFIGURATION = "link_configuration"
    const val VERSION = "1.0"

    @JvmStatic
    var callback: EventCallback? = null

    @JvmStatic
    fun open(activity: Activity, configuration: LinkConfiguration, requestCode: Int) {
        val intent = Intent(activity, LinkActivity::class.java).putExtra(EXTRA_CONFIGURATION, configuration)
        activity.startActivityForResult(intent, requestCode)
    }

    interface EventCallback {
        fun onEvent(linkEvent: LinkEvent)
    }
}
