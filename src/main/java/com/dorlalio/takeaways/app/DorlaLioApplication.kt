/*
 * Sets up the app process: a static block installs default pull-to-refresh header and footer
 * builders, then onCreate runs a fixed sequence of local setup covering crash files, the key-value
 * store, reset flags, language, HTTP, reporting, image defaults, app status and buried points.
 * Heavier or consent-bound SDKs wait for initAfterAgreesPrivacyPolicy, initOtherSDK and
 * initIMChat, which callers must invoke themselves. Companion helpers reach the running instance
 * through getApplicationObj, so they only work once the application object exists. The locale is
 * taken through DorlaLioLanguageUtils at startup and again on every configuration change, and
 * startOnceLocation wraps a single location request with bounded retries.
 */
package com.dorlalio.takeaways.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.hawk.HawkHelper
import com.dorlalio.library.base.base.BaseActivityLifecycleCallbacks
import com.dorlalio.library.base.utils.LibFileUtils
import com.dorlalio.library.image2.ImageDisplayUtils
import com.dorlalio.library.location.MapLocationManager
import com.dorlalio.library.location.bean.LocationBean
import com.dorlalio.library.location.bean.LocationParams
import com.dorlalio.library.location.listener.LocationCallBack
import com.dorlalio.library.meiqia.MQManager
import com.dorlalio.library.report.ReportHelper
import com.dorlalio.library.report.ReportHelper2
import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.upload.UploadManager
import com.dorlalio.push.jg.JPushManager
import com.dorlalio.takeaway.libs.app.DorlaLioBaseApplication
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.http.DorlaLioApiHelper
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.broadcast.NetBroadcastReceiver
import com.dorlalio.takeaways.module.buried_point.BuriedPointDelegate
import com.dorlalio.takeaways.module.common.app_status.DorlaLioAppStatusUtils
import com.dorlalio.takeaways.module.im.manager.EGetSIMManager
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport

import java.util.Locale

open class DorlaLioApplication : DorlaLioBaseApplication() {

    companion object {

        /**
         * Runs once when the class is loaded, before onCreate, so refresh layouts built later find
         * these header and footer builders already registered.
         */
        init {
            //静态代码块，在Application或者Activity初始化之前就能初始化好
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.transparent, R.color.color_333333)//全局设置主题颜色
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so titles are 15dp and the time text is
                // 12dp.
                ClassicsHeader(context).setTextSizeTitle(1, 15f).setTextSizeTime(1, 12f)
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> //指定为经典Footer，默认是 BallPulseFooter
                ClassicsFooter(context).apply { setDrawableSize(20f) }.setTextSizeTitle(1, 12f)
            }
        }

        /**
         * Casts the base class's stored application, so the call throws if the running application
         * is not a DorlaLioApplication, and every companion helper below fails the same way.
         */
        fun getApplicationObj(): DorlaLioApplication = application as DorlaLioApplication

        /**
         * 初始化美洽
         */
        fun initMeiqia(key: String?) {
            // A null key skips customer-service setup silently, and any exception from
            // MQManager.init is caught and printed so startup continues.
            if (null == key) return
            try {
                MQManager.init(getApplicationObj(), false, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun initPush() {
            // Clears push slot 1 before registering, so a stale ID is not kept if JPush init
            // throws. The ID read right after init is then stored in the same slot and logged.
            DorlaLioUtils.savePushId(1, null)
            JPushManager.init(getApplicationObj(), false)//默认初始化极光
            DorlaLioUtils.savePushId(1, JPushInterface.getRegistrationID(getApplicationObj()))
            LogUtils.i("JPush", "注册成功，registerId为：${DorlaLioUtils.getPushId(1)}")
        }

        fun initUpload() {
            // isDebug is true whenever the image host is not the release environment. It selects
            // the test bucket and endpoint and is passed to both upload init calls.
            val isDebug = !DorlaLioApiHelper.isReleaseEnvironment("https://img.takeaway.example")
            val uploadBucketName = if (isDebug) "sample-bucket-test" else "sample-bucket"
            val endpoint = if (isDebug) "https://img-test.takeaway.example" else "https://oss-ap-southeast-1.aliyuncs.com"
            // After the bucket come the upload API address, the OSS endpoint and the image host,
            // each run through DorlaLioHttpManager.serverUrl, and then the debug flag.
            UploadManager.getInstance().init(getApplicationObj(), isDebug, 1).initOssWhenNull(uploadBucketName, DorlaLioHttpManager.serverUrl("https://api.takeaway.example/1.0/user/upload/app"), DorlaLioHttpManager.serverUrl(endpoint), DorlaLioHttpManager.serverUrl("https://img.takeaway.example"), isDebug)
        }
    }

    override fun getActivityLifecycleCallbacks(): BaseActivityLifecycleCallbacks {
        return DorlaLioActivityLifecycleCallbacks()
    }

    /**
     * With a context, the locale comes from the app's own language setting. A null context falls
     * back to the base class.
     */
    override fun getLocale(base: Context?): Locale? {
        return if (null != base) {
            DorlaLioLanguageUtils.getLanguageLocale(base)
        } else {
            super.getLocale(base)
        }
    }

    /**
     * Only local setup runs here. Push, the network receiver, upload, location, maps, Bugly,
     * third-party login and IM start only when the public init methods are called, and onCreate
     * calls none of them.
     */
    override fun onCreate() {
        super.onCreate()
        fixWebViewBugInMultiProcessAfterAndroid9()//修复Android 9以上WebView多进程的bug
        initRxError()
        initCrash(LibFileUtils.createFilePathInExternalFiles(this, "crash", false))
        initHawk()//开启键值对数据库
        // Runs on every cold start, so push_init reads false and the removed keys are absent in
        // each new process.
        resetInitData()//重置初始化相关状态
        onLanguageChange()
        initHttp()//初始化请求框架
        initReport()
        // The same default icon is passed for all three arguments.
        ImageDisplayUtils.init(R.mipmap.default_icon, R.mipmap.default_icon, R.mipmap.default_icon)
        LogUtils.getConfig().setGlobalTag("Takeaway")
        DorlaLioAppStatusUtils.instance.init()
        BuriedPointDelegate.getInstance().init()
    }

    /**
     * 重置初始化相关状态
     */
    private fun resetInitData() {
        EGetSSPUtils.put("push_init", false)
        DorlaLioUtils.clearRequestId()
        DorlaLioUtils.clearSPAndroidId()
        DorlaLioUtils.clearUpdate()
        EGetSSPUtils.remove("showoutofrangdialog")
        EGetSSPUtils.remove("dorlalio_emulator2")
        DorlaLioUtils.clearHuaweiConfigure()
    }

    /**
     * 开启键值对数据库
     */
    private fun initHawk() {
        HawkHelper.init(this)
    }

    /**
     * 初始化定位
     */
    private fun initLocation() {
        MapLocationManager.initWhenNull(this, 1)
    }

    /**
     * 初始化googleMap
     */
    private fun initGoogleMap() {
        // Requests the LATEST renderer, and the callback logs whichever renderer the Maps SDK
        // actually chose, which may be LEGACY.
        MapsInitializer.initialize(
            applicationContext,
            MapsInitializer.Renderer.LATEST,
            OnMapsSdkInitializedCallback { renderer: MapsInitializer.Renderer ->
                when (renderer) {
                    MapsInitializer.Renderer.LATEST -> LogUtils.i("GoogleMap", "The latest version of the renderer is used.")
                    MapsInitializer.Renderer.LEGACY -> LogUtils.i("GoogleMap", "The legacy version of the renderer is used.")
                }
            })
    }

    /**
     * 初始化请求框架
     */
    private fun initHttp() {
        DorlaLioHttpManager.init()
    }

    @SuppressLint("CheckResult")
    private fun initReport() {
        ReportHelper.init(false, false)
        ReportHelper2.init(false, false)
    }


    /**
     * 同意隐私声明后再初始化部分SDK
     */
    fun initAfterAgreesPrivacyPolicy() {
        // initPush stores the registration ID synchronously, so it is saved before the network
        // receiver is registered.
        initPush()
        NetBroadcastReceiver.register(this)
    }

    /**
     * 其他SDK
     */
    fun initOtherSDK() {
        // Bugly crash reporting starts here rather than in onCreate, with its debug flag set to
        // false.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        initUpload()//图片上传初始化
        // startOnceLocation also calls initLocation, so location may be set up even if this method
        // never runs.
        initLocation()
        initGoogleMap()
        ThirdHelper.InitEnabled()
    }

    /**
     * 初始化即时通讯
     */
    fun initIMChat() {
        EGetSIMManager.init(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the saved or system language after every configuration change, such as a
        // device locale switch.
        onLanguageChange()
    }

    /**
     * 监控语言切换
     */
    private fun onLanguageChange() {
        // The app's saved language wins and the system language is the fallback. If both are null,
        // the current locale is left as it is.
        val language = DorlaLioLanguageUtils.getLanguage(this, null) ?: DorlaLioLanguageUtils.getSystemLanguage()
        if (null != language) {
            DorlaLioLanguageUtils.updateLocaleLanguage(this, language)
        }
    }

    /**
     * This is the highest failure count that still triggers another attempt in startOnceLocation.
     */
    private val locationFailRetryNum = 3

    /**
     * locationFailNum counts failures so far. Starting from 0, attempts run with 0, 1, 2 and 3 and
     * the failure is delivered on the fourth; starting from 1 gives three attempts.
     */
    fun startOnceLocation(locationFailNum: Int, locationCallBack: LocationCallBack? = null) {
        initLocation()
        val params = LocationParams()
        // The cache is turned off so each attempt asks for a fresh fix instead of a stored one.
        params.setLocationCacheEnable(false)
        val onceCallBack = object : LocationCallBack {
            override fun location(locationBean: LocationBean) {
                // The listener unregisters itself first, so retries do not stack listeners on
                // MapLocationManager.
                MapLocationManager.removeLocationCallBack(this)
                if (locationBean.success) {
                    // Coordinates are saved only when longitude or latitude is above zero, with
                    // nulls counting as 0.0. For example, 0.0 and -33.9 is not saved, but the
                    // caller still receives the bean.
                    if ((locationBean.longitude ?: 0.0) > 0 || (locationBean.latitude ?: 0.0) > 0) {
                        DorlaLioUtils.saveLocationInfo(locationBean)
                        locationCallBack?.location(locationBean)
                    } else {
                        locationCallBack?.location(locationBean)
                    }
                } else {
                    if (locationFailNum < locationFailRetryNum) {
                        startOnceLocation(locationFailNum + 1, locationCallBack)
                    } else {
                        locationCallBack?.location(locationBean)
                    }
                }
            }
        }
        MapLocationManager.addLocationCallBack(onceCallBack)
        MapLocationManager.startOnce(params)
    }

}
