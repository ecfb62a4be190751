/*
 * Declares the MVP contract for requesting a captcha. The model's captcha call takes a mobile
 * number and returns the raw response body as an Observable.
 */
package com.dorlalio.takeaways.module.common.captcha

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface CaptchaContract {
    interface CaptchaView : BaseView

    abstract class Presenter(v: CaptchaView, m: CaptchaModel) : BasePresenter<CaptchaView, CaptchaModel>(v, m)

    interface CaptchaModel : BaseModel {
        /**
         * Returns the raw body without parsing it.
         */
        fun captcha(mobile: String): Observable<ResponseBody>
    }
}
