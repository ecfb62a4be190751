/*
 * Base for the app's activities, running a fixed order in onCreate: apply the saved locale before
 * inflation so the layout picks up the right strings, set the layout, call initView and initLogic,
 * wire the toolbar back arrow, register the WeChat, Facebook and QQ SDKs if the subclass asks for
 * them, and finally call initData. Subclasses supply the layout id and override the hooks.
 * Facebook and QQ login results arrive through onActivityResult, and a successful Facebook login
 * is passed on to loginSuccessForPlatform. It also implements BaseView using a shared progress
 * dialog.
 */
package com.dorlalio.takeaways.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.StatusBarUtil
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.LanguageUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * Created only in registerFacebook, so it stays null unless needSharePlatformApi returns true.
     */
    private var mCallbackManager: CallbackManager? = null //facebook
    private var mTencent: Tencent? = null //QQ
    /**
     * Set by subclasses through setIUiListener; QQ results are forwarded only while it is
     * non-null.
     */
    private var mIUiListener: IUiListener? = null //qq
    private var mWeChatApi: IWXAPI? = null //weChat
    var baseView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化语言
        updateLanguage()

        // An id of zero or less skips inflation and leaves baseView null, so the subclass must set
        // its own content.
        if (getLayoutId() > 0) {
            baseView = View.inflate(this, getLayoutId(), null)
            setContentView(baseView)
        }

        initView()
        initLogic()

        // Looked up after initView, so any layout with a Toolbar of id toolbar gets a back arrow
        // that finishes the activity.
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }

        // The SDKs are registered after initView and initLogic but before initData. Calls to
        // getWeChatApi, getTencent or getCallbackManager from the first two hooks therefore return
        // null.
        if (needSharePlatformApi()) {
            registerWeChat()
            registerFacebook()
            registerTencent()
        }

        initData()
    }

    abstract fun getLayoutId(): Int
    open fun initView() {}
    open fun initLogic() {}
    open fun initData() {}

    open fun backFinish() {
        finish()
    }

    /**
     * toast
     */
    fun showToast(message: String?) {
        // A null or empty message is dropped without showing a toast.
        if (message.isNullOrEmpty()) {
            return
        }

        // Posting to the UI thread lets this be called from background callbacks.
        runOnUiThread {
            ToastUtil.show(message)
        }
    }

    /**
     * statusBar
     */
    fun initStatusBar(toolbar: View? = null) {
        // Falls back to the view with id toolbar. If neither exists, the status bar is still made
        // immersive and dark, but no padding is added.
        val view = toolbar ?: findViewById<View>(R.id.toolbar)
        StatusBarUtil.immersive(this)
        StatusBarUtil.darkMode(this)
        view?.apply {
            StatusBarUtil.setPaddingSmart(this@BaseActivity, this)
        }
    }

    /**
     * 更新语言
     */
    fun updateLanguage() {
        LanguageUtils.updateLocaleLanguage(this)
    }

    /**
     * weChatApi
     */
    private fun registerWeChat() {
        mWeChatApi = WXAPIFactory.createWXAPI(
            this,
            "YOUR_WECHAT_APP_ID", true
        )
        mWeChatApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    fun getWeChatApi(): IWXAPI? {
        return mWeChatApi
    }

    /**
     * facebook
     */
    open fun getCallbackManager(): CallbackManager? {
        return mCallbackManager
    }

    private fun registerFacebook() {
        mCallbackManager = CallbackManager.Factory.create()
        // Results reach this callback only through the forwarding to mCallbackManager in
        // onActivityResult.
        LoginManager.getInstance().registerCallback(
            mCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Log.e("BaseActivity", "登录成功")
                    // Facebook logins are reported with what = 2; cancel and error are only
                    // logged.
                    loginSuccessForPlatform(2, loginResult)
                }

                override fun onCancel() {
                    Log.e("BaseActivity", "登录取消")
                }

                override fun onError(error: FacebookException) {
                    Log.e("BaseActivity", "登录错误")
                }
            }
        )
    }

    //qq
    protected open fun registerTencent() {
        // Built with the application context rather than the activity.
        mTencent =
            Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext, "YOUR_QQ_APP_KEY")
    }

    /**
     * Must be set before the QQ result comes back, or onActivityResult has no listener to forward
     * it to.
     */
    fun setIUiListener(mIUiListener: IUiListener?) {
        this.mIUiListener = mIUiListener
    }

    fun getTencent(): Tencent? {
        return mTencent
    }

    /**
     * 需要使用分享API
     */
    protected open fun needSharePlatformApi(): Boolean {
        // Defaults to false, so no SDK is registered unless a subclass overrides this.
        return false
    }

    /**
     * 第三方登录成功
     */
    protected open fun loginSuccessForPlatform(what: Int, obj: Any?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is offered to both the Facebook and QQ handlers, whatever its request code.
        mCallbackManager?.onActivityResult(requestCode, resultCode, data) //facebook
        mIUiListener?.apply {
            Tencent.onActivityResultData(requestCode, resultCode, data, this)  //qq
        }
    }

    override fun getActivityOrContext(): Activity {
        return this
    }

    override fun showLoading() {
        ProgressDialogUtil.showProgressDialog(this)
    }

    override fun hideLoading() {
        ProgressDialogUtil.dismiss()
    }

}
