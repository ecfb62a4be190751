/*
 * Runs every login-related request. Each request comes from LoginModel, is bound to the view with
 * bindEventAndSchedulersThread and is handled by a DorlaLioCommonObserver2. The calls that return
 * a token (password, captcha login, register, third-party bind, and third-party login with a
 * token) all go through loginSuccess. loginSuccess saves the login and reloads the profile.
 * afterLogin then posts a LoginEvent, opens the set-password page or the main page, and finishes
 * the login activities. Password and mobile changes show a toast and close the view instead.
 */
package com.dorlalio.takeaways.module.login

import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.DorlaLioResult
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.login.AuthorizationBean
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.login.LoginThirdData
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.common.captcha.CaptchaModel
import com.dorlalio.takeaways.module.common.helper.DorlaLioReportHelper
import com.dorlalio.takeaways.module.login.activity.BaseLoginActivity
import com.dorlalio.takeaways.module.login.activity.CaptchaActivity
import com.dorlalio.takeaways.module.login.activity.ForgetPasswordActivity
import com.dorlalio.takeaways.module.login.activity.LoginActivity
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.login.activity.SetPasswordActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.mine.MineModel
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.showToast
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * 登录、注册（验证码登录）、三方登录与绑定、找回/修改/设置密码、更换手机号
 */
class LoginPresenter(v: LoginContract.LoginView) : LoginContract.Presenter(v, LoginModel()) {

    /**
     * The result goes through loginObserver, which does nothing when the response has no token.
     */
    override fun login(mobile: String, password: String) {
        mModel.login(mobile, password).bindEventAndSchedulersThread(mView)
            .subscribe(loginObserver())
    }

    /**
     * 三方登录：账号未绑定手机号（没有 token）时，带上三方数据去快捷登录页绑定手机号
     */
    override fun thirdLogin(bind: String, type: String, value: String?) {
        mModel.thirdLogin(bind, type, value).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<LoginBean>(true, true, mView) {
                override fun onSuccess(t: LoginBean?) {
                    // A null response also lands here, because t?.token is then null. The quick
                    // login page is then opened with a null bing_id.
                    if (t?.token.isNullOrEmpty()) {
                        val thirdData = LoginThirdData().apply {
                            bing_type = bind
                            bing_id = t?.bind_uuid
                        }
                        // Passes on this screen's isStartMain value, so the page where the phone
                        // number is bound can decide again where to go after login.
                        QuickLoginActivity.start(mView.activityOrContext, isStartMain(), false, true, thirdData)
                    } else {
                        // t is non-null here: a null t gives a null token, and that takes the
                        // first branch.
                        loginSuccess(t!!)
                    }
                }
            })
    }

    override fun changeMobile(mobile: String, captcha: String) {
        mModel.changeMobile(mobile, captcha).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    showToast(R.string.update_success)
                    // 重新获取个人信息（保存并通知界面刷新）
                    MineModel().getUserInfo().schedulersThread().subscribe({}, {})
                    mView.killMySelf()
                }
            })
    }

    override fun thirdBind(bind: String, bindId: String, name: String, code: String) {
        // A successful bind returns a login token, which loginObserver handles like any other
        // login.
        mModel.thirdBind(bind, bindId, name, code).bindEventAndSchedulersThread(mView)
            .subscribe(loginObserver())
    }

    /**
     * 已注册的手机号用验证码登录，未注册的注册
     */
    override fun existMobile(mobile: String, code: String) {
        mModel.exist(mobile, code).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<LoginBean>(true, true, mView) {
                override fun onSuccess(t: LoginBean?) {
                    // is_exist == 1 means the number has an account. Any other value, or a null
                    // response, registers instead. Both paths reuse the same mobile and SMS code.
                    if (t?.is_exist == 1) captchaLogin(mobile, code) else register(mobile, code)
                }
            })
    }

    /**
     * 发送短信验证码；mobile 为空时发给当前登录账号的手机号
     */
    override fun postCaptcha(mobile: String?) {
        // A null mobile falls back to the saved customer's mobile, and then to an empty string.
        CaptchaModel().captcha(mobile ?: DorlaLioUtils.getCustomer()?.mobile ?: "")
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<DorlaLioResult?>(true, true, mView) {
                override fun onSuccess(t: DorlaLioResult?) {
                    // 有 message 说明请求被拒绝
                    if (t?.message.isNullOrEmpty()) {
                        mView.captcha(true)
                    } else {
                        showToast(t?.message)
                        mView.captcha(false)
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    // A failed request also reports false, so the view can handle it the same way
                    // as a refused request.
                    mView.captcha(false)
                }
            })
    }

    override fun captchaLogin(mobile: String, code: String) {
        mModel.captchaLogin(mobile, code).bindEventAndSchedulersThread(mView)
            .subscribe(loginObserver())
    }

    override fun postPassword(password: String) {
        // On success the view is closed after the toast.
        mModel.postPassword(password).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    showToast(R.string.update_success)
                    mView.killMySelf()
                }
            })
    }

    /**
     * 邀请码只需上报一次，成功后清掉本地保存的
     */
    override fun postInvite(userId: String?, code: String) {
        mModel.postInvite(userId, code).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(false, false, mView) {
                override fun onSuccess(t: Any?) {
                    // The saved code is cleared only on success. If the request fails, it stays
                    // stored for a later attempt.
                    DorlaLioUtils.saveInvitationCode("")
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * forget 为找回密码（未登录），isChange 为修改密码（已登录）
     */
    override fun putPassword(mobile: String, captcha: String, password: String, forget: Boolean, isChange: Boolean) {
        // forget selects mModel.putPassword. Otherwise mModel.patchPassword is used with the same
        // arguments.
        val observable = if (forget) mModel.putPassword(mobile, captcha, password)
        else mModel.patchPassword(mobile, captcha, password)
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    showToast(R.string.update_success)
                    mView.killMySelf()
                }
            })
    }

    /**
     * 验证码登录：未注册的手机号会同时注册
     */
    override fun register(mobile: String, code: String) {
        mModel.register(mobile, code).bindEventAndSchedulersThread(mView)
            .subscribe(loginObserver())
    }

    override fun getAuthorizationInfo(client_id: String, callback: (AuthorizationBean) -> Unit) {
        mModel.requestAuthorizationInfo(client_id).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<AuthorizationBean>(true, true, mView) {
                override fun onSuccess(t: AuthorizationBean?) {
                    // The callback runs only for a non-null bean. A null result ends with no
                    // callback.
                    t?.let(callback)
                }
            })
    }

    override fun requestAuthorization(params: HashMap<String, String>, callback: (AuthorizationBean) -> Unit) {
        mModel.requestAuthorization(params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<AuthorizationBean>(true, true, mView) {
                override fun onSuccess(t: AuthorizationBean?) {
                    // Same as getAuthorizationInfo: a null result is dropped without calling back.
                    t?.let(callback)
                }
            })
    }

    /**
     * A new observer is built for each request. A null response or an empty token ends quietly,
     * with no navigation.
     */
    private fun loginObserver() = object : DorlaLioCommonObserver2<LoginBean>(true, true, mView) {
        override fun onSuccess(t: LoginBean?) {
            if (t == null || t.token.isNullOrEmpty()) return
            loginSuccess(t)
        }
    }

    /**
     * 保存登录信息，取回个人信息后通知登录成功并离开登录页；新用户先去设置密码
     */
    private fun loginSuccess(loginBean: LoginBean) {
        // The login is saved before the profile request. The userInfo that comes with the login
        // response is saved too, as the customer to use until the fresh profile arrives.
        DorlaLioUtils.saveLogin(loginBean)
        loginBean.userInfo?.let { DorlaLioUtils.saveCustomer(it) }
        // Both outcomes reach afterLogin: the fresh profile on success, or the login response's
        // userInfo on failure. The flow therefore always finishes once the profile request ends.
        MineModel().getUserInfo().bindEventAndSchedulersThread(mView)
            .subscribe({ afterLogin(it) }, { afterLogin(loginBean.userInfo) })
    }

    private fun afterLogin(customer: Customer?) {
        // If the view or its context is gone, nothing is posted and no page is opened.
        val activity = mView?.activityOrContext ?: return
        EventBus.getDefault().post(LoginEvent(LoginEvent.type_login))
        // A null customer counts as not new, so it reports a login and may go to the main page.
        if (customer?.is_new == 1) DorlaLioReportHelper.registerUserActive() else DorlaLioReportHelper.loginUserActive()
        // A new user is sent to set a password instead of the main page. The main page opens only
        // when isStartMain is true.
        if (customer?.is_new == 1) {
            SetPasswordActivity.start(activity)
        } else if (isStartMain()) {
            MainActivity.start(activity)
        }
        // All four login-flow activities are finished, and then this view itself, so Back cannot
        // return into the login screens.
        ActivityUtils.finishActivity(CaptchaActivity::class.java)
        ActivityUtils.finishActivity(ForgetPasswordActivity::class.java)
        ActivityUtils.finishActivity(LoginActivity::class.java)
        ActivityUtils.finishActivity(QuickLoginActivity::class.java)
        mView?.killMySelf()
    }

    /**
     * 登录后是否打开首页（登录页由启动参数决定）
     */
    private fun isStartMain(): Boolean = when (val view = mView) {
        is BaseLoginActivity -> view.isStartMain()
        is CaptchaActivity -> view.isStartMain()
        else -> false
    }
}
