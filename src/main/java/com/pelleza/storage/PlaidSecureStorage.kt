package com.pelleza.storage

import android.content.Context
import java.io.File
import java.io.FileNotFoundException

/**
 * One private file per key, in the app's no-backup folder.
 */
class PlaidSecureStorage(private val dir: File) : SecureStorage {

    /**
     * @throws FileNotFoundException when nothing is stored under [key]
     */
    @Throws(FileNotFoundException::class)
    override operator fun get(key: String): String = File(dir, key).readText()

    fun put(key: String, value: String) {
        dir.mkdirs()
        File(dir, key).writeText(value)
    }

    override fun store(key: String, value: String) = put(key, value)

    override fun remove(key: String) {
        File(dir, key).delete()
    }

    companion object {
        @JvmStatic
        fun getStorage(context: Context) = PlaidSecureStorage(File(context.noBackupFilesDir, "link_storage"))
    }
}
