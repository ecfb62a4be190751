/*
 * Routes in-app deep links to actions or screens. openActivityByUri takes a URI under the base
 * scheme and first checks whether login is required. It then tries toast, dialog, snackbar, back
 * and chat routes in a fixed order. Anything left over is rewritten to the newer scheme and
 * started as an ACTION_VIEW intent inside this app's own package. The remaining helpers read query
 * parameters, or cut out an embedded web URL.
 */
package com.dorlalio.takeaways.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper

object DorlaLioAppLinkUtils {

    /**
     * 通过scheme的URI匹配包含以下地址需要先判断是否登录
     */
    private fun urlNeedLogin(url: String?): Boolean {
        // A null or empty URL never requires login.
        if (url.isNullOrEmpty()) {
            return false
        }
        val routeList = ArrayList<String>().apply {
            add("balancerecharge")
            add("orderdetail?orderno")
            add("express/orderdetail?orderno")
            add("redirect/airticket")
            add("redirect/airticket/orderdetail?orderno")
            add(URI_CHAT_DETAIL_PATH)
            add(URI_CHAT_LIST_PATH)
        }
        // Matching is by plain substring, so one entry can cover several routes. For example,
        // "orderdetail?orderno" also matches "express/orderdetail?orderno", and
        // URI_CHAT_DETAIL_PATH matches "redirect/imchat?chatid=5".
        for (item in routeList) {
            if (!item.isNullOrEmpty()) {
                if (url.contains(item)) {
                    return true
                }
            }
        }
        return false
    }

    const val URI_BASE_SCHEME = "egetsapp://"
    const val URI_NEW_BASE_SCHEME = "egetstakeaways://"


    const val URI_BACK = "redirect/back"
    const val URI_CHAT_BASE_SCHEME = "redirect/imchat"
    const val URI_CHAT_LIST_PATH = "redirect/imchatlist"
    const val URI_CHAT_DETAIL_PATH = "redirect/imchat?chatid"
    const val URI_CHAT_SCHEME_KEY_ID = "chatid"


    /**
     * 通过scheme的URI打开某个页面
     */
    fun openActivityByUri(activity: Activity, uri: Uri?): Boolean {
        if (uri != null) {
            val url = uri.toString()

            // URIs under any other scheme, including the newer one, are not handled here and
            // return false.
            if (!url.startsWith(URI_BASE_SCHEME)) {
                return false
            }

            // The login check runs before every other branch. A guarded route opened while logged
            // out only shows the login page and reports true.
            if (urlNeedLogin(url) && !DorlaLioUtils.isHasLogin()) {
                DorlaLioUtils.openLoginPage(activity)
                return true
            }

            // The back route is consumed with no further action.
            if (!url.isNullOrEmpty() && url.startsWith("${URI_BASE_SCHEME}${URI_BACK}")) {
                return true
            }

            // tip/toast
            if (url.startsWith("${URI_BASE_SCHEME}tip/toast")) {
                val newUri = Uri.parse(url)
                val msgKey = "msg"
                val value = getQueryParameterByUri(newUri, msgKey)
                // The msg parameter holds Base64 text, which is decoded before display.
                showToast(DorlaLioUtils.base64ToString(value))
                return true
            }

            // tip/dialog
            if (url.startsWith("${URI_BASE_SCHEME}tip/dialog")) {
                val newUri = Uri.parse(url)
                val msgKey = "msg"
                val msg = getQueryParameterByUri(newUri, msgKey)
                val destKey = "to"
                val dest = getQueryParameterByUri(newUri, destKey)
                val forceKey = "force"
                var forceValue = getQueryParameterByUri(newUri, forceKey)
                // When force is missing, it defaults to "true". The later contains check treats
                // any value that includes "true" as true.
                if (forceValue.isNullOrEmpty()) {
                    forceValue = "true"
                }
                CommonSingleBtnDialog(activity, forceValue.contains("true"))
                    .setTitleTips(R.string.remind)
                    .setMsg(DorlaLioUtils.base64ToString(msg))
                    .setRightClickListener {
                        // The "to" parameter may be null. Routing that target happens only when
                        // the right button is clicked.
                        BusinessHelper.dealRouteData(activity, dest)
                    }.show()
                return true
            }

            // tip/snackbar
            if (url.startsWith("${URI_BASE_SCHEME}tip/snackbar")) {
                val newUri = Uri.parse(url)
                val msgKey = "msg"
                val msg = getQueryParameterByUri(newUri, msgKey)
                // The activity's content root is used as the snackbar's anchor view.
                val view = activity.findViewById<View>(android.R.id.content)
                showSnackbar(view, DorlaLioUtils.base64ToString(msg))
                return true
            }

            // egetsapp://redirect/imchat
            if (url.startsWith("${URI_BASE_SCHEME}${URI_CHAT_BASE_SCHEME}")) {
                val newUri = Uri.parse(url)
                var uri = getQueryParameterByUri(newUri, URI_CHAT_SCHEME_KEY_ID)

                // The list path also starts with URI_CHAT_BASE_SCHEME, so it must be excluded
                // explicitly. "redirect/imchatlist" opens the contact list, and so does
                // "redirect/imchat" when it has no chatid.
                if (!TextUtils.isEmpty(uri) && !url.contains(URI_CHAT_LIST_PATH)) {
                    val params = IMParams()
                    params.setChat_id(uri)
                    params.setFrom(1)
                    BusinessHelper.openChat(activity, true, params)
                } else {
                    BusinessHelper.openChatContactList(activity)
                }
                // This branch returns false even after it opens a chat screen.
                return false
            }

            // egetsapp
            val redirectUrl = url.replace(URI_BASE_SCHEME, URI_NEW_BASE_SCHEME)
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(redirectUrl)
                // Limiting the intent to this package keeps resolution within the app's own
                // activities.
                intent.setPackage(activity.packageName)
                // Only the first matching route adds its extra. Checks are substring based, in
                // this order.
                if (redirectUrl.contains("redirect/takeaway")) {
                    intent.putExtra("id", 1)
                } else if (redirectUrl.contains("redirect/home")) {
                    intent.putExtra("id", 0)
                } else if (redirectUrl.contains("redirect/shopdetail")) {//外卖常规旧版
                    intent.putExtra("buried_from", 4)
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                showToast(R.string.tip_error_version)
                e.printStackTrace()
                return false
            }
            return true
        }
        return false
    }

    /**
     * 根据 Intent 拿到 Scheme 参数
     */
    fun getQueryParameterByIntent(intent: Intent?, key: String): String? {
        // Returns null when the intent, its data or the key is absent.
        return intent?.data?.getQueryParameter(key)
    }

    /**
     * 获取 Url 中的 Scheme 参数
     */
    fun getQueryParameterByUri(uri: Uri?, key: String): String? {
        return uri?.getQueryParameter(key)
    }

    /**
     * 获取 Url 中一段完整的网络路径
     */
    fun getWebViewPathUrl(uri: Uri?, valueDefault: String) : String {
        var pathUrl = valueDefault
        if(uri != null) {
            // Takes everything from the first "http" to the end. For "…?url=https…&a=1", the
            // result starts at "https" and keeps "&a=1". With no "http", or a null uri,
            // valueDefault is returned.
            val httpIndex = uri.toString().indexOf("http")
            if(httpIndex >= 0){
                val urlSpace = uri.toString()
                pathUrl = urlSpace.substring(httpIndex)
            }
        }
        return pathUrl
    }
}
