/*
 * Builds the request parameters for a captcha from a mobile number and sends them through the
 * CommonApiService created by DorlaLioHttpManager.
 */
package com.dorlalio.takeaways.module.common.captcha

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.common.CommonApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class CaptchaModel : CaptchaContract.CaptchaModel {
    /**
     * The number is sent under the parameter name "mobile", and the returned Observable is handed
     * to the caller as is.
     */
    override fun captcha(mobile: String): Observable<ResponseBody> {
        return ParamsBuilder().add("mobile", mobile).build().let {
            DorlaLioHttpManager.createService(CommonApiService::class.java).captcha(it)
        }
    }
}
