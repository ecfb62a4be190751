/*
 * Contract for switching the app language: a view that receives the switch result, a model that
 * loads the language list and sends the user's language to the backend, and a presenter that opens
 * the picker and applies a choice.
 */
package com.dorlalio.takeaways.module.language

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.LanguageBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 语言切换
 */
interface LanguageContract {
    interface LanguageBaseView : BaseView {
        /**
         * 切换语言结果，obj 为切换后的语言
         */
        fun updateLanguageResult(success: Boolean, obj: Any?)
    }

    interface LanguageBaseModel : BaseModel {
        /**
         * 请求语言列表并保存，回调本地保存的（支持的）语言列表；请求失败时回调已缓存的列表
         */
        fun getLanguageList(method: (List<LanguageBean>) -> Unit)

        /**
         * 更新用户语言
         */
        fun updateUserLanguage(language: String): Observable<ResponseBody>
    }

    abstract class Presenter(v: LanguageBaseView, m: LanguageBaseModel) :
        BasePresenter<LanguageBaseView, LanguageBaseModel>(v, m) {
        /**
         * 语言选择弹窗，type 0 首页 1 我的
         */
        abstract fun showLanguageDialog(type: Int)

        /**
         * 切换语言，isRefreshPage 为 true 时重启首页
         */
        abstract fun changeLanguage(language: String, isRefreshPage: Boolean = true)

        /**
         * The list is delivered through method rather than returned, since it may have to wait for
         * a network request.
         */
        abstract fun requestLanguageList(method: (List<LanguageBean>) -> Unit)
    }
}
