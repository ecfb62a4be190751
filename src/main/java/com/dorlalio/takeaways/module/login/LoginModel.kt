/*
 * Implements the login contract's model. Each method turns its arguments into a parameter map with
 * ParamsBuilder and hands it to a LoginApiService obtained from DorlaLioHttpManager. Every method
 * except transferToken returns the service's Observable<ResponseBody> unchanged, so parsing and
 * error handling stay with the subscriber. transferToken parses the response itself, stores the
 * login through DorlaLioUtils, and fetches the user info through MineModel before it emits. Calls
 * that carry a password pass it through SHAUtils.MD5 first.
 */
package com.dorlalio.takeaways.module.login

import com.dorlalio.library.base.utils.SHAUtils
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.login.api.LoginApiService
import com.dorlalio.takeaways.module.mine.MineModel
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.ResponseBody

class LoginModel : LoginContract.LoginModel {
    /**
     * Every emission is 1, whatever happens. A failed or data-less result, a request error and a
     * failed user-info fetch all end in Observable.just(1), so the value marks completion, not
     * success.
     */
    override fun transferToken(token: String): Observable<Int> {
        val params =
            ParamsBuilder()
                .add("token", token)
                .add("user_type", 1)
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java)
            .transferToken(params)
            .flatMap { responseBody ->
                object : HttpResultBuilder<Customer>(responseBody) {}.build().let {
                    // Both checks are needed because data is read with !! below. A success result
                    // without data falls to the else branch and emits 1 without saving anything.
                    if (it.isSuccess && it.data != null) {
                        LoginBean().apply {
                            this.token = it.data!!.token
                            ucasta = it.data!!.ucasta
                            // bind_uuid is filled from the customer's uuid field.
                            bind_uuid = it.data!!.uuid
                        }.run {
                            // The login is saved before getUserInfo is requested. If that request
                            // fails, the error branch calls clearLoginInfo(false), yet the stream
                            // still emits 1.
                            DorlaLioUtils.saveLogin(this)
                            // 获取个人信息
                            MineModel().getUserInfo()
                                .flatMap {
                                    Observable.just(1)
                                }
                                .onErrorResumeNext { _ ->
                                    DorlaLioUtils.clearLoginInfo(false)
                                    Observable.just(1)
                                }
                        }
                    } else Observable.just(1)
                }
            }
            .onErrorResumeNext { _ ->
                Observable.just(1)
            }
    }

    /**
     * Sends the code under the key captcha, together with type 1 and the region code from
     * getRegionCode(0); no password is part of this request.
     */
    override fun register(mobile: String, code: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("mobile", mobile)
                .add("captcha", code)
                .add("type", 1)
                .add("region_code", DorlaLioUtils.getRegionCode(0))
                .build()
        return DorlaLioHttpManager.createService(LoginApiService::class.java).register(params)
    }

    /**
     * The mobile argument is sent under the key name, and the password is sent only after
     * SHAUtils.MD5 transforms it.
     */
    override fun login(mobile: String, password: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("name", mobile)
                .add("password", SHAUtils.MD5(password))
                .add("type", 1)
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).login(params)
    }

    /**
     * value may be null and is added to the map as given, under v, with type under k.
     */
    override fun thirdLogin(bind_type: String, type: String, value: String?): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("bind_type", bind_type)
                .add("region_code", DorlaLioUtils.getRegionCode(0))
                .add("k", type)
                .add("v", value)
                .build()
        return DorlaLioHttpManager.createService(LoginApiService::class.java).thirdLogin(params)
    }

    /**
     * bindType is handed to the service apart from the map, bindId goes in as bind_uuid, and the
     * name argument is sent under the key mobile.
     */
    override fun thirdBind(bindType: String, bindId: String, name: String, code: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("bind_uuid", bindId)
                .add("mobile", name)
                .add("captcha", code)
                .add("type", 1)
                .add("region_code", DorlaLioUtils.getRegionCode(0))
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).thirdBind(bindType, params)
    }

    /**
     * Sends the same fields as patchPassword, except that no type is included.
     */
    override fun putPassword(mobile: String, captcha: String, password: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("mobile", mobile)
                .add("captcha", captcha)
                .add("password", SHAUtils.MD5(password))
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).putPassword(params)
    }

    /**
     * Same as putPassword plus type 1, sent through the service's patchPassword endpoint.
     */
    override fun patchPassword(mobile: String, captcha: String, password: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("mobile", mobile)
                .add("captcha", captcha)
                .add("password", SHAUtils.MD5(password))
                .add("type", 1)
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).patchPassword(params)
    }

    /**
     * No parameter map is built; the bind type string alone is passed to unbind.
     */
    override fun thirdUnBind(bind_type: String): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(LoginApiService::class.java).unbind(bind_type)
    }

    /**
     * Unlike thirdLogin, the map carries no bind_type or region_code entry; bind_type is passed to
     * thirdLoginBind alongside the map.
     */
    override fun loginThirdBind(bind_type: String, k: String, value: String?): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("k", k)
                .add("v", value)
                .build()
        return DorlaLioHttpManager.createService(LoginApiService::class.java).thirdLoginBind(bind_type, params)
    }

    override fun changeMobile(mobile: String, captcha: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("mobile", mobile)
                .add("captcha", captcha)
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).changeMobile(params)
    }

    /**
     * The mobile is passed directly to exist rather than wrapped in a parameter map.
     */
    override fun exist(mobile: String, code: String): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(LoginApiService::class.java).exist(mobile)
    }

    /**
     * Sends the same fields as register without region_code, through the captcha login endpoint.
     */
    override fun captchaLogin(mobile: String, code: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("mobile", mobile)
                .add("captcha", code)
                .add("type", 1)
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).captchaLogin(params)
    }

    override fun logout(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(LoginApiService::class.java).logout()
    }

    override fun postPassword(password: String): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("password", SHAUtils.MD5(password))
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).postPassword(params)
    }

    /**
     * Both values are nullable and are added to the map as given.
     */
    override fun postInvite(userId: String?, code: String?): Observable<ResponseBody> {
        val params =
            ParamsBuilder()
                .add("user_id", userId)
                .add("code", code)
                .build()

        return DorlaLioHttpManager.createService(LoginApiService::class.java).invite(params)
    }

    override fun requestAuthorizationInfo(client_id: String): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(LoginApiService::class.java).authorizationInfo(client_id)
    }

    /**
     * The caller's map is passed straight through, with no fields added or transformed.
     */
    override fun requestAuthorization(params: HashMap<String, String>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(LoginApiService::class.java).authorization(params)
    }
}
