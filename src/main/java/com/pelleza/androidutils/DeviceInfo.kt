/*
 * Gathers app, OS and device details as string maps. Each function builds a fresh map and returns
 * null if it stays empty. Only getAppInfo can fail, on its package lookup, and then it leaves out
 * whatever it could not read.
 */
package com.pelleza.androidutils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun getAppInfo(application: Context): Map<String, String>? {
    val appInfo = mutableMapOf<String, String>()
    var version: String? = null
    var build: String? = null
    var name: String? = null
    try {
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        version = packageInfo.versionName
        // The integer versionCode is stored as its decimal string.
        build = packageInfo.versionCode.toString()
        name =
            packageInfo.applicationInfo?.loadLabel(application.packageManager).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    version?.let { appInfo["version"] = it }
    build?.let { appInfo["build"] = it }
    name?.let { appInfo["name"] = it }

    // Only keys that have a value are added, and with none the caller gets null instead of an
    // empty map.
    return if (appInfo.isEmpty()) null else appInfo
}

fun getOsInfo(): Map<String, String>? {
    val appInfo = mutableMapOf<String, String>()
    // The CODENAME constant is reported as the OS name.
    val name = Build.VERSION.CODENAME
    val version = getOsVersion()

    appInfo["name"] = name
    appInfo["version"] = version

    return if (appInfo.isEmpty()) null else appInfo
}

fun getOsVersion(): String {
    val release = Build.VERSION.RELEASE
    val sdkVersion = Build.VERSION.SDK_INT
    // Formats the SDK level followed by the release in brackets, e.g. 33 (13).
    return "$sdkVersion ($release)"
}

fun getBuildInfo(): Map<String, String>? {
    val appInfo = mutableMapOf<String, String>()
    val id = Build.ID
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val name = Build.DEVICE
    val type = Build.TYPE
    val version = Build.VERSION.RELEASE

    appInfo["id"] = id
    appInfo["manufacturer"] = manufacturer
    appInfo["model"] = model
    appInfo["name"] = name
    appInfo["type"] = type
    appInfo["version"] = version

    return if (appInfo.isEmpty()) null else appInfo
}
