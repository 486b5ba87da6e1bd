/*
 * Reads device identifiers, turning any telephony failure or null answer into an empty string, and
 * keeps one random ID per install in private preferences.
 */
package com.cybefen.rxhj.utils

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.UUID

object DeviceUtils {
    /**
     * Every telephony lookup goes through here, so a missing service (the !! throws), a refused
     * permission or a null answer yields "" instead of an exception.
     */
    private fun phone(context: Context, id: (TelephonyManager) -> String?) =
        try { id(context.getSystemService(TelephonyManager::class.java)!!) ?: "" } catch (e: Exception) { "" }

    @JvmStatic fun getImei1(context: Context) = phone(context) { it.getImei(0) }
    @JvmStatic fun getImei2(context: Context) = phone(context) { it.getImei(1) }
    @JvmStatic fun getMeid(context: Context) = phone(context) { it.meid }
    /**
     * Unlike the telephony getters, this one can return null.
     */
    @JvmStatic fun getAndroidID(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic fun getUniqueId(context: Context): String {
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        // The first call creates and stores a UUID, and later calls return the stored one, so the
        // value lasts until app data is cleared.
        return prefs.getString("uniqueId", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("uniqueId", it).apply() }
    }
}
