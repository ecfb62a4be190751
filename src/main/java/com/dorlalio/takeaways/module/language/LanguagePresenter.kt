/*
 * Presenter for the language picker and for switching languages. showLanguageDialog loads the list
 * and opens a bottom dialog whose choice goes to changeLanguage with a page restart.
 * changeLanguage saves the code, applies it to the application locale, syncs it to the account
 * when logged in, and notifies the view. It then restarts MainActivity only when asked to and when
 * the language actually changed. requestLanguageList answers from the cache when possible.
 */
package com.dorlalio.takeaways.module.language

import android.content.Context
import androidx.fragment.app.Fragment
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.common.LanguageBean
import com.dorlalio.takeaways.module.language.dialog.LanguageBottomDialog
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils

class LanguagePresenter(v: LanguageContract.LanguageBaseView) :
    LanguageContract.Presenter(v, LanguageModel()) {

    /**
     * The view may be an Activity or a Fragment; any other view type gives null.
     */
    private val context: Context?
        get() = (mView as? Context) ?: (mView as? Fragment)?.context

    override fun showLanguageDialog(type: Int) {
        // Without a context, no dialog is shown and no list is requested.
        val context = context ?: return
        requestLanguageList { list ->
            LanguageBottomDialog(context).apply {
                initData(list, DorlaLioLanguageUtils.getLanguage())
                setCallBack { language ->
                    changeLanguage(language, true)
                }
            }.show()
        }
    }

    /**
     * 保存并应用语言；已登录时同步到账号。同一语言不做处理
     */
    override fun changeLanguage(language: String, isRefreshPage: Boolean) {
        if (language.isEmpty()) return
        // Read before the new value is saved, so the restart check below compares against the
        // previous language.
        val oldLanguage = DorlaLioLanguageUtils.getLanguage()
        EGetSSPUtils.put("language", language)
        val application = DorlaLioApplication.getApplicationObj()
        DorlaLioLanguageUtils.updateLocaleLanguage(application, language)
        if (DorlaLioUtils.isHasLogin()) {
            // Both the result and the error are ignored; the local switch does not wait for or
            // depend on the server.
            mModel.updateUserLanguage(language)
                .schedulersThread()
                .subscribe({}, {})
        }
        // The view is told of success on every non-empty call, including when the language is
        // unchanged.
        mView.updateLanguageResult(true, language)
        // Only the restart depends on the language having changed; saving, applying and notifying
        // always happen.
        if (isRefreshPage && oldLanguage != language) {
            MainActivity.reStart(application)
        }
    }

    /**
     * 先用本地缓存，缓存为空时请求接口，仍为空时使用默认语言列表
     */
    override fun requestLanguageList(method: (List<LanguageBean>) -> Unit) {
        // A non-empty cache calls method at once, synchronously, without any request.
        val list = DorlaLioUtils.getLanguageList()
        if (list.isNotEmpty()) {
            method(list)
            return
        }
        mModel.getLanguageList {
            // If the model replies with an empty list, the default list is passed instead.
            method(it.ifEmpty { com.dorlalio.takeaways.app.DorlaLioConstant.defaultLanguageList })
        }
    }
}
