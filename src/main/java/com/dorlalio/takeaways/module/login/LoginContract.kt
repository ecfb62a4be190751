/*
 * Declares the login module's MVP contract. LoginModel lists the account network calls, LoginView
 * holds the one view callback, and Presenter lists the actions a screen can trigger. A Presenter
 * receives a LoginView and a LoginModel when it is built and passes both to BasePresenter, so a
 * concrete presenter turns each requested action into a model Observable. Every model call except
 * transferToken hands back the raw ResponseBody and leaves parsing to the caller; transferToken
 * emits an Int instead.
 */
package com.dorlalio.takeaways.module.login

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.login.AuthorizationBean
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.ResponseBody

interface LoginContract {

    /**
     * The LoginModel class below implements this interface by building request parameters from
     * these arguments and returning the service's Observable.
     */
    interface LoginModel : BaseModel {
        // 用token换取登录信息
        fun transferToken(token: String): Observable<Int>

        //注册
        fun register(mobile: String, code: String): Observable<ResponseBody>

        //带密码登录
        fun login(mobile: String, password: String): Observable<ResponseBody>

        /**
         * value is nullable and is passed into the request as given.
         */
        fun thirdLogin(bind: String, type: String, value: String?): Observable<ResponseBody>

        //三方绑定
        fun thirdBind(bind: String, bindId: String, name: String, code: String): Observable<ResponseBody>

        //找回密码
        fun putPassword(mobile: String, captcha: String, password: String): Observable<ResponseBody>

        /**
         * Takes the same arguments as putPassword; the implementation differs only by also sending
         * type 1.
         */
        fun patchPassword(mobile: String, captcha: String, password: String): Observable<ResponseBody>

        // 解绑
        fun thirdUnBind(bind_type: String): Observable<ResponseBody>

        // 绑定
        fun loginThirdBind(bind_type: String, k: String, value: String?): Observable<ResponseBody>

        fun changeMobile(mobile: String, captcha: String): Observable<ResponseBody>

        //验证手机是否存在
        fun exist(mobile: String, code: String): Observable<ResponseBody>

        //验证码登陆
        fun captchaLogin(mobile: String, code: String): Observable<ResponseBody>

        //退出
        fun logout(): Observable<ResponseBody>

        //设置密码
        fun postPassword(password: String): Observable<ResponseBody>

        //邀请码
        fun postInvite(userId: String?, code: String?): Observable<ResponseBody>

        //授权码信息
        fun requestAuthorizationInfo(client_id: String): Observable<ResponseBody>

        //授权码确认
        fun requestAuthorization(params: HashMap<String, String>): Observable<ResponseBody>
    }

    interface LoginView : BaseView {
        /**
         * The only callback this contract adds to BaseView; it reports a captcha outcome as a
         * plain Boolean.
         */
        fun captcha(isSuccess: Boolean)
    }

    /**
     * Concrete presenters take the view and the model at construction and pass both up to
     * BasePresenter. The abstract methods return Unit, so results reach the screen through the
     * view or, for the two authorization calls, through the supplied callback.
     */
    abstract class Presenter(v: LoginView, m: LoginModel) : BasePresenter<LoginView, LoginModel>(v, m) {

        abstract fun login(mobile: String, password: String)

        abstract fun thirdLogin(bind: String, type: String, value: String?)

        abstract fun changeMobile(mobile: String, captcha: String)

        /**
         * bind and bindId stay separate because the model sends bind outside the parameter map and
         * bindId inside it as bind_uuid.
         */
        abstract fun thirdBind(bind: String, bindId: String, name: String, code: String)

        //验证手机是否存在
        abstract fun existMobile(mobile: String, code: String)

        //请求验证码
        abstract fun postCaptcha(mobile: String?)

        //验证码登陆
        abstract fun captchaLogin(mobile: String, code: String)

        //设置密码
        abstract fun postPassword(password: String)

        //邀请码
        abstract fun postInvite(userId: String?, code: String)

        //忘记密码
        abstract fun putPassword(mobile: String, captcha: String, password: String, forget: Boolean, isChange: Boolean)

        //注册
        abstract fun register(mobile: String, code: String)

        //授权码信息
        abstract fun getAuthorizationInfo(client_id: String, callback: (AuthorizationBean) -> Unit)

        //授权码确认
        abstract fun requestAuthorization(params: HashMap<String, String>, callback: (AuthorizationBean) -> Unit)
    }
}
