/*
 * Singleton that handles push work. It uploads push info once the main screen exists, reacts to
 * pushed messages that end the login session, and routes opened notifications. initPushInfo is
 * guarded by a stored push_init flag, a MainActivity presence check and an in-flight flag shared
 * across calls. Four message types clear login info and show a one-button dialog whose button logs
 * out. An opened notification sends a logged-out user to quick login. Otherwise it offers the
 * parsed extras to BusinessHelper first and then routes the link.
 */
package com.dorlalio.takeaways.module.push

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.push.PushExtrasBean
import com.dorlalio.takeaways.bean.push.PushInfoBean
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.login.activity.QuickLoginActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.EventBus

object PushHelper {

    /**
     * Set while an upload subscription is active, so overlapping calls return early.
     */
    private var isInitPushInfoIng = false
    private val pushModel: PushModel by lazy { PushModel() }

    fun buildPushInitObservable(): Observable<PushInfoBean> {
        return pushModel.initPushInfo()
    }

    fun initPushInfo() {

        // A true push_init preference ends the call before any other check; nothing in this object
        // writes it.
        if (EGetSSPUtils.getBoolean("push_init", false)) {
            return
        }

        // Only upload once the main screen exists
        var activity: Activity? = null
        // The matched activity is only used to confirm MainActivity exists; a null list leaves
        // activity null and the call returns.
        ActivityUtils.getActivityList()?.forEach {
            if (it.javaClass.name == MainActivity::class.java.name) {
                activity = it
                return@forEach
            }
        }
        activity ?: return

        // 防止重复加载
        if (isInitPushInfoIng) return
        isInitPushInfoIng = true

        // All three callbacks clear the flag, so the first emitted item already allows another
        // upload to start.
        buildPushInitObservable().subscribe(
            {
                isInitPushInfoIng = false
            },
            {
                isInitPushInfoIng = false
            }, {
                isInitPushInfoIng = false
            })

    }

    fun onMessageReceived(context: Context, extras: PushExtrasBean?) {
        LogUtils.d("-----onMessageReceived -- extras: $extras")
        // Null extras are ignored, and types other than the four below fall through with no
        // effect.
        extras ?: return
        when (extras.type) {
            "loginOff" -> {
                // 退出登录
                DorlaLioUtils.clearLoginInfo(false)
                // Only the loginOff branch posts the loginOut event; the other three clear login
                // info and show the dialog without it.
                if (extras.type == "loginOff") {
                    EventBus.getDefault().post(LoginEvent("loginOut"))
                }
                showSingleDialog(extras.title, extras.content, R.string.dialog_registered_login)
            }
            "resetPwd"  -> {
                // 重置登录密码成功
                DorlaLioUtils.clearLoginInfo(false)
                showSingleDialog(extras.title, extras.content, R.string.dialog_registered_login)
            }
            "changeAccount" -> {
                // 切换手机号成功(本机APP端)
                DorlaLioUtils.clearLoginInfo(false)
                showSingleDialog(extras.title, extras.content, R.string.dialog_registered_login)
            }
            "disableAccount" -> {
                // 封号(本机APP端)
                DorlaLioUtils.clearLoginInfo(false)
                showSingleDialog(extras.title, extras.content, R.string.dialog_registered_login)
            }
        }
    }

    private fun dealAction(context: Context, extrasBean: PushExtrasBean) {
        LogUtils.d("-----dealAction -- link: ${extrasBean.link}")
        // A true result from BusinessHelper means the message was handled, so the link is not
        // routed; an empty link also ends here.
        if (BusinessHelper.dealPushMessage(context, extrasBean)) return
        if (extrasBean.link.isNullOrEmpty()) return
        BusinessHelper.dealRouteData(context, extrasBean.link)
    }

    private fun showSingleDialog(title: String?, content: String?, ids: Int) {
        // With no top activity no dialog appears, although the caller has already cleared login
        // info.
        ActivityUtils.getTopActivity()?.let { activity ->
            CommonSingleBtnDialog(activity, false)
                .setTitleTips(title)
                .setMsg(content)
                .setRightButton(ids) {
                    DorlaLioUtils.loginOut(activity)
                }
                .show()
        }
    }

    fun onMessageOpened(context: Context, extras: String?) {
        LogUtils.d("-----onMessageOpened -- extras: $extras")
        // Parsed before the login check; a null result never reaches dealAction.
        val extrasBean = Gson().fromJson(extras, PushExtrasBean::class.java)
        // For a logged-out user the parsed extras are dropped after opening quick login.
        if (!DorlaLioUtils.isHasLogin()) {
            ActivityUtils.getTopActivity()?.let { activity ->
                QuickLoginActivity.start(activity)
            }
            return
        }
        extrasBean?.let { dealAction(context, it) }
    }
}
