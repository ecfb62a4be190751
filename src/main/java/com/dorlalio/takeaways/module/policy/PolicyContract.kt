/*
 * MVP contract for the privacy policy check: the model reports whether the user has already
 * agreed, and the presenter turns that into a callback, 0 for agree and -1 for refuse.
 */
package com.dorlalio.takeaways.module.policy

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

/**
 * 隐私政策
 */
interface PolicyContract {
    interface PolicyView : BaseView
    interface PolicyModel : BaseModel {
        //是否已同意隐私政策
        fun hasAgreePrivacyPolicy(): Boolean
    }

    abstract class Presenter(v: PolicyView, m: PolicyModel) : BasePresenter<PolicyView, PolicyModel>(v, m) {
        /**
         * 已同意时直接回调 type 0；否则弹出隐私政策弹窗，同意回调 0，拒绝回调 -1
         */
        abstract fun showPrivacyPolicy(method: (type: Int, object1: Any?) -> Unit)
    }
}
