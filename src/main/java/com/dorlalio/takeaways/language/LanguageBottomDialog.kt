/*
 * A bottom sheet with three language rows. On opening, it highlights the index stored under Hawk
 * key "language" (default 0) and sends nothing. Tapping a row highlights it, closes the sheet and
 * posts the choice to the server. Only a success response switches the locale of both the dialog's
 * context and the application context. That response also stores the index, sets Api.LANGUAGE and
 * restarts WaiMaiMainActivity. The index 0, 1 or 2 picks the Chinese, English or Khmer row,
 * request value and locale.
 */
package com.dorlalio.takeaways.language

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.library.base.BaseDialog
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.WaiMaiMainActivity
import com.dorlalio.takeaways.model.V1SNSLogin
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.orhanobut.hawk.Hawk
import java.util.Locale

class LanguageBottomDialog(context: Context) : BaseDialog(context, R.style.bottom_dialog) {

    override fun isShowBottom(): Boolean = true

    override fun initWidth(): Int = LinearLayout.LayoutParams.MATCH_PARENT

    override fun cancelable(): Boolean = true

    override fun canceledOnTouchOutside(): Boolean = true

    override fun initContentView(): View =
        View.inflate(context, R.layout.dialog_language_bottom, null)

    override fun initLogic() {
        super.initLogic()
        // Cancel only closes the sheet and sends no request.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Each row passes its fixed index with isClick true, so a tap both highlights and submits.
        findViewById<LinearLayout>(R.id.languageCNLayout).setOnClickListener {
            switchLanguage(0, true)
        }
        findViewById<LinearLayout>(R.id.languageENLayout).setOnClickListener {
            switchLanguage(1, true)
        }
        findViewById<LinearLayout>(R.id.languageKMLayout).setOnClickListener {
            switchLanguage(2, true)
        }

        // The stored index is passed with isClick false, so opening the sheet only marks the row
        // and never posts or dismisses.
        selectLanguage = Hawk.get("language", 0)
        switchLanguage(selectLanguage,false)
    }

    /**
     * 切换语言
     */
    private fun switchLanguage(language: Int, isClick: Boolean) {
        // All three rows are cleared first, so exactly one row is marked once the when below runs.
        findViewById<LinearLayout>(R.id.languageCNLayout).apply {
            updateLayoutSelectStatus(this)
        }

        findViewById<LinearLayout>(R.id.languageENLayout).apply {
            updateLayoutSelectStatus(this)
        }
        findViewById<LinearLayout>(R.id.languageKMLayout).apply {
            updateLayoutSelectStatus(this)
        }

        selectLanguage = language
        // Any index other than 1 or 2 falls into else; a stored 7 would show the Chinese row as
        // selected.
        when (language) {
            1 -> findViewById<LinearLayout>(R.id.languageENLayout).apply {
                updateLayoutSelectStatus(this, true)
            }
            2 -> findViewById<LinearLayout>(R.id.languageKMLayout).apply {
                updateLayoutSelectStatus(this, true)
            }
            else -> findViewById<LinearLayout>(R.id.languageCNLayout).apply {
                updateLayoutSelectStatus(this, true)
            }
        }

        // The sheet closes right after the request is sent, and the outcome is handled later by
        // the callback.
        if (isClick) {
            updateSelectLanguage()
            dismiss()
        }
    }

    /**
     * Only the container and its direct TextView children change state; other or nested children
     * keep theirs. The default false clears a row.
     */
    private fun updateLayoutSelectStatus(layout: ViewGroup, selected: Boolean = false) {
        //遍历容器里面的view,改变子控件状态
        layout.isSelected = selected
        for (i in 0 until layout.childCount) {
            (layout.getChildAt(i) as? TextView)?.apply {
                this.isSelected = selected
            }
        }
    }

    /**
     * Set before the request and read again in the success callback, so it must still hold the
     * tapped index when the response arrives.
     */
    private var selectLanguage: Int = 0
    /**
     * A progress dialog is shown, then the language code for the index and the system language are
     * posted to member/updatelanguage.
     */
    private fun updateSelectLanguage() {
        ProgressDialogUtil.showProgressDialog(context)
        HttpParams().apply {
            put("language", Utils.getV1Language(selectLanguage))
            put("system_language", Utils.getSystemLanguage())
        }.also {
            HttpUtils.postV1Url(context, "member/updatelanguage", it , true, object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onErrorAnimate() {

                }

                override fun onSuccess(url: String?, response: String?) {
                    // A response that cannot be parsed is reported as unreadable and the locale
                    // stays unchanged.
                    try {
                        val result = Gson().fromJson(response, V1SNSLogin::class.java)
                        // A status above zero counts as success; any other status shows the
                        // server's msg and keeps the current locale.
                        if (result.status > 0) {
                            setLanguage(selectLanguage)
                        } else {
                            ToastUtil.show(result.msg)
                        }
                    } catch (e: Exception) {
                        ToastUtil.show(R.string.数据解析异常)
                    }
                }
            })
        }
    }

    /**
     * 根据选择的语言切换应用语言并重新打开主页
     */
    private fun setLanguage(language: Int) {
        // For an index outside 0..2 the locale stays null and updateLanguage returns early, but
        // switchDisplay still stores the index.
        var locale: Locale? = null
        when (language) {
            0 -> locale = Locale.SIMPLIFIED_CHINESE
            1 -> locale = Locale.ENGLISH
            2 -> locale = Locale("km")
        }
        // Both contexts are updated so strings resolved through either one come out in the new
        // language.
        updateLanguage(context, locale)
        updateLanguage(context.applicationContext, locale)
        switchDisplay(language)

        // Records under this key that a language switch took place.
        Hawk.put("chanage_language", true)
        ProgressDialogUtil.dismiss(context)
        // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing WaiMaiMainActivity in the
        // task are closed, and the action string marks the launch as a language change.
        Intent(context, WaiMaiMainActivity::class.java).apply {
            action = "updateLanguage"
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(this)
        }
    }

    private fun updateLanguage(context: Context, locale: Locale?) {
        if (locale == null) {
            return
        }
        // The Configuration from resources is changed in place and then applied with
        // updateConfiguration. Locale.setDefault also changes the process-wide default locale.
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        Locale.setDefault(locale)
        //7.0及以上更新方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun switchDisplay(language: Int) {
        // Persisting the index lets the next opening of the sheet restore it, and Api.LANGUAGE
        // gets the matching server code.
        Hawk.put("language", language)
        Api.LANGUAGE = Utils.getV1Language(language)
    }
}
