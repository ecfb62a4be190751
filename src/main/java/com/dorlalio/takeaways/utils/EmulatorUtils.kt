/*
 * Guesses whether the app runs in an emulator by combining several independent heuristics and
 * returning true if any one of them fires. Build fields, the telephony operator name and a dial
 * intent are checked locally. The baseband system property, read through reflection, is paired
 * with the step-counter sensor. Two third-party detectors supply the remaining signals, and their
 * exceptions count as "not an emulator".
 */
package com.dorlalio.takeaways.utils

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.Utils
import com.lahm.library.EasyProtectorLib
import com.snail.antifake.jni.EmulatorDetectUtil
import java.util.Locale

object EmulatorUtils {

    //多方面检测模拟器
    fun checkRunningInEmulator(context: Context):Boolean{

        val emulator = isEmulator()
        val check1 = try {
            EasyProtectorLib.checkIsRunningInEmulator(context,null)
        }catch (e:Exception){
            e.printStackTrace()
            false
        }

        val baseBand = getBaseBand()
        // Counts as an emulator sign only when the baseband is missing, empty or filtered out by
        // getBaseBand, and no step-counter sensor is present as well.
        val check2 = baseBand.isNullOrEmpty() && EmulatorUtils.getSensorByType(context,Sensor.TYPE_STEP_COUNTER)==null
        val check3 = try {
            EmulatorDetectUtil.isEmulatorFromAll(context)
        }catch (e:Exception){
            e.printStackTrace()
            false
        }


        return emulator || check1 || check2 || check3

    }

    fun getBaseBand():String?{
        val baseband = getProperty("gsm.version.baseband")
        if (!baseband.isNullOrEmpty() && baseband.contains("1.0.0.0")) return null
        return baseband
    }


    private fun getProperty(propName:String):String?{
        var result:String? = null

        try {
            // Calls the SystemProperties.get method through reflection. Any Throwable, including a
            // missing class or method, leaves the result null.
            result = Class.forName("android.os.SystemProperties")
                .getMethod("get",String::class.java).invoke(null,propName) as? String
        }catch (throwable:Throwable){}
        return result
    }


    /**该类型的传感器类型。取值范围为Sensor.xxx,如Sensor.TYPE_ALL取值为-1*/
    fun getSensorByType(context: Context, type:Int):Sensor?{
        var temp:Sensor? = null
        // Scans every sensor and keeps the last one whose type matches. Returns null when none
        // matches or the sensor list is null.
        getSensor(context)?.forEach {
            if (it.type==type) temp = it
        }
        return temp
    }
    /**系统中所有传感器的集合*/
    private fun getSensor(context: Context):List<Sensor>?{
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        return   sensorManager.getSensorList(Sensor.TYPE_ALL)
    }

    /**
     * 通过特征码和运营商判断是不是模拟器
     *
     */
    fun isEmulator(): Boolean{
        //判断设备
        val fingerprint = Build.FINGERPRINT
        // A match on any fingerprint, model, manufacturer, brand and device, or product string
        // returns true before the telephony checks run.
        if (fingerprint.startsWith("generic")
                || fingerprint.lowercase(Locale.getDefault()).contains("vbox")
                || fingerprint.lowercase(Locale.getDefault()).contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT) {
            return true
        }
        //判断运营商
        val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorName = telephonyManager.networkOperatorName ?: ""
        val result = operatorName.lowercase(Locale.getDefault())
        // An operator name equal to "android", compared in lowercase, also counts as an emulator.
        if (result == "android") return true
        // Only on API level Q or lower: if no activity can handle a dial intent for a tel: URI,
        // the device is taken as an emulator. Exceptions here are printed and ignored.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            try {
                val intent = Intent()
                intent.data = Uri.parse("tel:" + "123456")
                intent.action = Intent.ACTION_DIAL
                if (intent.resolveActivity(Utils.getApp().packageManager)==null) return true
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return false
    }
}
