package com.dorlalio.takeaways.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import java.util.UUID

/**
 * The ids a device is registered with (DeviceModel): the phone's id, a second id this install
 * keeps, the previous second id (psn) and the Android id.
 */
object PhoneUtils {

    private const val SP_KEY_DEVICE_ID2 = "device_id2"
    private const val SP_KEY_PSN = "psn"

    /** The telephony device id where the app may read it, else the Android id. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getDeviceID(context: Context?): String? {
        context ?: return null
        // Reading the telephony id needs a permission the app may not hold. The SecurityException,
        // like a null or empty id, falls back to the Android id.
        val telephonyId = try {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
        } catch (e: SecurityException) {
            null
        }
        return if (telephonyId.isNullOrEmpty()) getAndroidID(context) else telephonyId
    }

    /** An id made once for this install and kept. */
    fun getDeviceID2(context: Context?): String? {
        // The first call makes a random UUID and saves it, and every later call returns the saved
        // value. An empty saved value is treated as none and replaced.
        val saved = EGetSSPUtils.getString(SP_KEY_DEVICE_ID2, null)
        if (!saved.isNullOrEmpty()) return saved
        val id = UUID.randomUUID().toString()
        EGetSSPUtils.put(SP_KEY_DEVICE_ID2, id)
        return id
    }

    /** The second id saved at the previous registration ("" before the first). */
    fun getPSN(): String = EGetSSPUtils.getString(SP_KEY_PSN, null) ?: ""

    /**
     * Whatever is saved here is what getPSN returns next time.
     */
    fun savePSN(psn: String?) {
        EGetSSPUtils.put(SP_KEY_PSN, psn)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
}
