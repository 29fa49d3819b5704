package com.pelleza.storage

import android.content.Context

/**
 * The store as the crash reporter names it; the same files as PlaidSecureStorage.
 */
interface SecureStorage {
    fun store(key: String, value: String)

    operator fun get(key: String): String

    fun remove(key: String)

    object StorageFactory {
        @JvmStatic
        fun create(context: Context): SecureStorage = PlaidSecureStorage.getStorage(context)
    }
}
