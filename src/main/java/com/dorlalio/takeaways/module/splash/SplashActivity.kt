/*
 * Runs the launch screen. beforeOnCreate installs the AndroidX splash screen and fades it out on
 * Android 12 and later, and isContinueAfterOnCreate can end the screen early for a "redirect/back"
 * link or a brought-to-front launch. Once the logo is laid out, the privacy dialog runs. After the
 * user agrees, init reports app start and registers the device, and only the registration callback
 * starts SDKs, configs, currency data, activity reports and IM before showing splash banners with
 * a five-second countdown. Skip, a banner tap, the countdown's end or its error all lead to
 * openNextPage; taps dispose downTimerDisposable first so the timer cannot navigate again.
 */
package com.dorlalio.takeaways.module.splash

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.RxUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ActivitySplashBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.helper.DorlaLioReportHelper
import com.dorlalio.takeaways.module.currency.common.CurrencyCommonContract
import com.dorlalio.takeaways.module.currency.common.CurrencyCommonPresenter
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.policy.PolicyContract
import com.dorlalio.takeaways.module.policy.PolicyPresenter
import com.dorlalio.takeaways.module.splash.view.SplashBannerView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.trello.rxlifecycle4.android.ActivityEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 启动页
 */
class SplashActivity :
    DorlaLioActivity<SplashContract.Presenter, ActivitySplashBinding>(),
    SplashContract.SplashView, PolicyContract.PolicyView, CurrencyCommonContract.CurrencyCommonView {
    override fun createPresenter(): SplashContract.Presenter {
        return SplashPresenter(this)
    }

    override fun beforeOnCreate() {
        super.beforeOnCreate()
        try {
            actionBar?.hide()
        }catch ( e: Exception){
            e.printStackTrace()
        }
        // The exit-animation listener is attached only on API 31 (S) and above; on older versions
        // the splash is installed without a custom exit.
        val splashScreen=installSplashScreen()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreenExitAnimation(splashScreen)
        }
    }

    private fun splashScreenExitAnimation(splashScreen:SplashScreen) {
        // 设置启动页的退出动画
        splashScreen.setOnExitAnimationListener { splashScreenView->
            val animationSet = AnimatorSet()
            val alpha=ObjectAnimator.ofFloat(//透明度变为0
                splashScreenView.view,
                "alpha",
                1f,
                0f
            )
            // The fade from alpha 1 to 0 lasts 50 ms; remove() in onAnimationEnd detaches the
            // splash view, because this listener owns that removal once it is set.
            animationSet.setDuration((50).toLong())
            animationSet.play(alpha)
            animationSet.addListener(object :Animator.AnimatorListener{
                override fun onAnimationEnd(animator: Animator) {
                    splashScreenView.remove()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            animationSet.start()

        }
    }
    override fun createViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    private var downTimerDisposable: Disposable? = null//倒计时
    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown on destroy, alongside the DESTROY binding in startDownTimer.
        downTimerDisposable?.dispose()
    }

    override fun isContinueAfterOnCreate(): Boolean {
        //链接为 redirect/back 且首页已存在时，直接回到已有任务
        val uri=intent.dataString
        // When a "redirect/back" link arrives while MainActivity is in the stack, the task of the
        // second entry in the activity list moves to front with its home and this screen finishes.
        // Returning false ends the create flow, and the list must hold at least two activities.
        if (uri?.contains("redirect/back") == true&&ActivityUtils.isActivityExistsInStack(MainActivity::class.java)){
            // 获取当前堆栈的Activity列表
            val activities = ActivityUtils.getActivityList()
            val activity=activities[1]
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            finish()
            return false
        }else{
            // A launch that carries FLAG_ACTIVITY_BROUGHT_TO_FRONT goes straight to openNextPage
            // and returns false instead of continuing.
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                //启动时带有 FLAG_ACTIVITY_BROUGHT_TO_FRONT
                getPresenter().openNextPage()
                return false
            }
        }
        return super.isContinueAfterOnCreate()
    }

    override fun initLogic() {
        super.initLogic()
        get().splashSkip.setOnClickListener {
            // Disposing the timer before navigating keeps a later tick from calling openNextPage a
            // second time.
            downTimerDisposable?.dispose()
            getPresenter().openNextPage()
        }
        get().splashBannerView.setSplashBannerItemClickListener(object:
            SplashBannerView.SplashBannerItemClickListener {
            override fun itemClick(item: BannerBean?) {
                // A null item is ignored; otherwise the banner's link is parsed into a Uri and
                // handed to openNextPage once the timer is stopped.
                item?.apply {
                    val uri=Uri.parse(link)
                    //停止倒计时
                    downTimerDisposable?.dispose()
                    getPresenter().openNextPage(uri)
                }
            }
        })
        get().splashBannerLayout.visibility=View.GONE
    }

    /**
     * post defers the privacy check until the logo view is attached and the current main-thread
     * work has finished.
     */
    override fun initData() {
        get().splashLogo.post {
            //请求隐私政策弹窗
            PolicyPresenter(this).showPrivacyPolicy { type, object1 ->
                if (type==0){
                    // Type 0 means the policy was accepted, so initAfterAgreesPrivacyPolicy runs
                    // before init; both branches of the first_open check call init.
                    DorlaLioApplication.getApplicationObj().initAfterAgreesPrivacyPolicy()
                    if (EGetSSPUtils.getBoolean("first_open", true)){
                        init()
                    }else{
                        //直接加载 Banner 数据
                        init()
                    }
                }
                // Type 1 is a refusal, which only makes the logo visible again.
                if (type==1){
                    //隐私政策拒绝
                    get().splashLogo.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only the start report and the device registration run directly. Everything else waits for
     * the registerDevice callback, whose three arguments are unused, so SDKs, configs and IM start
     * only after registration answers.
     */
    fun init(){

        //上报 App 启动数据
        CommonBuriedPointHelper.appStart()
        //注册设备
        getPresenter().registerDevice { type, object1, object2 ->
            val app=DorlaLioApplication.getApplicationObj()
            app.initOtherSDK()//初始化其他SDK
            //设备 uuid
            DorlaLioUtils.getHeaderFeValue()
            //请求日志参数
            getPresenter().requestConfigInfo()
            currencyCommonPresenter.requestCurrencyRateList()//货币汇合信息
            currencyCommonPresenter.requestAllCurrencyList()//货币数据
            getPresenter().requestOtherConfigInfo()
            //请求原生配置项信息
            initNativeData()

            //上报启动信息
            if (!DorlaLioUtils.isHasLogin|| DorlaLioUtils.uid.isNullOrEmpty()){
                // A device-level activity report is sent when the user is not logged in or has no
                // uid; otherwise a user-level report is sent.
                DorlaLioReportHelper.reportDeviceActive()
            }else{
                DorlaLioReportHelper.reportUserActive()
            }
            //注册IM
            app.initIMChat()
            //请求启动广告数据
            val imgList=BusinessHelper.getSplashBanner()
            LogUtils.d("启动页广告数："+(imgList?.size ?: 0))
            // With no splash banners the screen navigates at once; otherwise the banner layout
            // replaces the logo and the countdown begins.
            if (imgList.isNullOrEmpty()){
                getPresenter().openNextPage()
            }else{
                viewBinding?.splashBannerView?.init(imgList)
                viewBinding?.splashBannerLayout?.visibility=View.VISIBLE
                viewBinding?.splashLogo?.visibility=View.GONE
                startDownTimer()
            }
        }
    }
    //倒计时
    private var downTimeSeconds: Long = 5
    private fun startDownTimer() {
        downTimerDisposable?.dispose()
        // intervalRange(0, 6, 0, 1 s) emits 0 to 5 one second apart, starting immediately. Ticks 0
        // to 4 show 5 to 1 seconds left, tick 5 equals downTimeSeconds and navigates, and an error
        // also navigates. An earlier timer is disposed first, so restarts never overlap.
        downTimerDisposable = Observable.intervalRange(
            0,
            downTimeSeconds + 1,
            0,
            1,
            TimeUnit.SECONDS
        )
            .compose(RxUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aLong: Long? ->
                if (aLong != null && aLong.compareTo(downTimeSeconds) == 0) {
                    //倒计时结束
                    getPresenter().openNextPage()
                } else {
                    updateSkipTimeText(downTimeSeconds - (aLong!!))
                }
            }, { throwable: Throwable? ->
                getPresenter().openNextPage()
            }) { }
    }
    //更新广告跳过倒计时
    private fun updateSkipTimeText(time: Long) {
        viewBinding?.splashSkip?.apply {
            visibility=View.VISIBLE
            val skipText: String = getString(R.string.skip)
            val length=skipText.length
            val spanText= SpannableStringBuilder(skipText)
            spanText.append(time.toString()+"S")
            val color=ForegroundColorSpan(
                ContextCompat.getColor(
                    this@SplashActivity,
                    R.color.gray_typeface
                )
            )
            // With 3 seconds left the text is the skip label followed by "3S"; only the label,
            // from 0 to length, gets the gray color and the 12 dp size.
            spanText.setSpan(color, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val big=AbsoluteSizeSpan(
                12,
                true
            )
            spanText.setSpan(big, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            text=spanText
        }
    }

    //请求原生数据
    private fun initNativeData() {
        // Only sets BusinessHelper's coupon floating-view flag to true; no request is made here.
        BusinessHelper.showCouponFloatingView = true
    }

    /**
     * Created lazily on first use inside the registration callback, with this activity as its
     * currency view.
     */
    private val currencyCommonPresenter by lazy {
        CurrencyCommonPresenter(this)
    }
}
