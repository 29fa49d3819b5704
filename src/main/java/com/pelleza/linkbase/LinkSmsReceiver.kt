package com.pelleza.linkbase

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.pelleza.androidutils.wrappers.PermissionHelper
import com.pelleza.androidutils.wrappers.SmsParser

/**
 * Receives SMS_RECEIVED while the link screen waits for a one-time code: hands the first run of
 * 4 to 8 digits in the message to [listener].
 */
class LinkSmsReceiver(
    private val permissionHelper: PermissionHelper,
    private val smsParser: SmsParser
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (permissionHelper.checkPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val text = smsParser.extractMessages(intent)?.joinToString("") { it.messageBody ?: "" } ?: return
        CODE.find(text)?.let { listener?.onSmsCode(it.value) }
    }

    interface Listener {
        fun onSmsCode(code: String)
    }

    companion object {
        private val CODE = Regex("\\b\\d{4,8}\\b")

        var listener: Listener? = null
    }
}
