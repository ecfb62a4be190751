/*
 * Plain login screen built on BaseLoginActivity. It has no quick login, no third-party binding and
 * no third-party data. It goes to the main page unless the caller passes false.
 */
package com.dorlalio.takeaways.module.login.activity

import android.content.Context
import android.content.Intent

import com.dorlalio.takeaways.bean.login.LoginThirdData

/**
 * 登录
 */
class LoginActivity : BaseLoginActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context, isStartMain: Boolean = true
        ) {
            context.startActivity(Intent(context, LoginActivity::class.java).apply {
                // isStartMain also falls back to true when this extra is missing.
                putExtra("type", isStartMain)
            })
        }
    }

    /**
     * 是否需要跳转主页
     */
    override fun isStartMain() = intent?.getBooleanExtra("type", true) ?: true

    override fun haveQuickLogin() = false

    override fun isBind() = false

    override fun thirdData(): LoginThirdData? = null

}
