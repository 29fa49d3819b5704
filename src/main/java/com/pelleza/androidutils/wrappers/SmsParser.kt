/*
 * Converts an SMS-received broadcast intent into its SmsMessage parts using Telephony's intent
 * helper.
 */
package com.pelleza.androidutils.wrappers

import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage

/**
 * Thin wrapper around Android APIs.
 */
class SmsParser {
    fun extractMessages(intent: Intent): Array<SmsMessage>? {
        return Telephony.Sms.Intents.getMessagesFromIntent(intent)
    }
}
