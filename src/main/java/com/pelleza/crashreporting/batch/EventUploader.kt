package com.pelleza.crashreporting.batch

import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.ListenableWorker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelleza.crashreporting.models.CrashApiOptions
import com.pelleza.crashreporting.models.CrashEvent
import com.pelleza.storage.SecureStorage
import io.reactivex.Single

/**
 * Reads every batch CrashBatcher stored (names under "fileNames"), sends their events through the
 * crash api named in the input data, and removes them once sent.
 */
internal class EventUploader(
    private val secureStorage: SecureStorage,
    private val sharedPreferences: SharedPreferences,
    private val crashApiFactory: CrashApiFactory
) {
    private val gson = Gson()

    fun upload(inputData: Data): Single<ListenableWorker.Result> {
        val crashApi = crashApiFactory.createCrashApi(inputData.getString("crashesApiClass"))
        val options = gson.fromJson(inputData.getString("crashOptions"), CrashApiOptions::class.java)
        val listType = object : TypeToken<List<CrashEvent>>() {}.type
        val events = mutableListOf<CrashEvent>()
        val fileNames = sharedPreferences.getStringSet("fileNames", setOf()).orEmpty().toList()
        fileNames.forEach {
            events.addAll(gson.fromJson<List<CrashEvent>>(secureStorage[it], listType))
        }
        return crashApi.upload(options, events).toSingle {
            // Names stored during the upload stay for the next run.
            val left = sharedPreferences.getStringSet("fileNames", setOf()).orEmpty() - fileNames
            sharedPreferences.edit().putStringSet("fileNames", left.ifEmpty { null }).apply()
            fileNames.forEach { secureStorage.remove(it) }
            ListenableWorker.Result.success()
        }.onErrorReturn { ListenableWorker.Result.retry() }
    }
}
