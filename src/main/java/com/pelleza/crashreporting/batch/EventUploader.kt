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
 * Reads every batch CrashBatcher stored (names under "fileNames"), removes them, and sends their
 * events through the crash api named in the input data.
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
        sharedPreferences.getStringSet("fileNames", setOf())?.forEach {
            events.addAll(gson.fromJson<List<CrashEvent>>(secureStorage[it], listType))
            secureStorage.remove(it)
        }
        sharedPreferences.edit().clear().apply()
        return crashApi.upload(options, events).toSingle { ListenableWorker.Result.success() }
    }
}
