/*
 * Quick-login variant of BaseLoginActivity whose behaviour comes from extras written by start.
 * "type" controls the jump to the main page, "data" flags third-party binding, and "name" carries
 * the third-party login data.
 */
package com.dorlalio.takeaways.module.login.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.dorlalio.takeaways.bean.login.LoginThirdData

/**
 * 快捷登录
 */
class QuickLoginActivity : BaseLoginActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context, isStartMain: Boolean = false, newTask: Boolean = false,
            isThirdBind: Boolean = false, thirdData: LoginThirdData? = null
        ) {
            context.startActivity(Intent(context, QuickLoginActivity::class.java).apply {
                if (newTask) {
                    // NEW_TASK allows launching from a non-activity context, and CLEAR_TOP removes
                    // activities above an existing instance.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // start writes false by default, while isStartMain falls back to true only when
                // the extra is absent.
                putExtra("type", isStartMain)
                putExtra("data", isThirdBind)
                putExtra("name", thirdData)
            })
        }
    }

    /**
     * 是否需要跳转主页
     */
    override fun isStartMain() = intent?.getBooleanExtra("type", true) ?: true

    /**
     * 是否是第三方绑定账号
     */
    override fun isBind(): Boolean = intent?.getBooleanExtra("data", false) ?: false

    /**
     * 第三方登录的数据
     */
    override fun thirdData(): LoginThirdData? = intent?.getParcelableExtra<Parcelable>("name") as? LoginThirdData
    override fun haveQuickLogin() = true

}
