/*
 * Wraps the IM chat helper singleton for the takeaway app: it picks an IM environment, builds the
 * SDK config from it, and maps app-side IMParams plus the stored customer and last mobile into the
 * SDK's init params. Each public request first calls beforeStart, which initializes the helper on
 * first use. It then rebuilds the init params and hands them to the helper, so callers need no
 * separate init step. The same environment choice also selects which set of default avatar URLs
 * the getters return.
 */
package com.dorlalio.takeaways.module.im.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.dorlalio.im.bean.ChatConversationBean
import com.dorlalio.im.bean.IMInitParams
import com.dorlalio.im.bean.IMMessageInfo
import com.dorlalio.im.bean.IMTokenInfo
import com.dorlalio.im.callback.IMCallBack
import com.dorlalio.im.config.IMDefaultConfig
import com.dorlalio.im.config.IMEnvironment
import com.dorlalio.im.config.IMThemeStyle
import com.dorlalio.im.helper.IMChatHelper
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.http.DorlaLioApiHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.upload.UploadModel
import com.dorlalio.takeaways.module.im.config.ImageDisplayModule
import com.dorlalio.takeaways.module.im.impl.IMAdapterImpl
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatCDN

object EGetSIMManager {

    /**
     * 根据接口地址判断IM环境
     */
    private fun getIMEnvironment(): IMEnvironment =
        when {
            "https://api.takeaway-service.example".endsWith(".com") -> IMEnvironment.RELEASE
            "https://api.takeaway-service.example".contains("dev-") -> IMEnvironment.DEV
            else -> {
                // When neither literal test matches, the result rests on the config check: DEV if
                // it reports a dev setup, otherwise HK.
                if (DorlaLioApiHelper.isDevEnvironmentByConfig()) {
                    IMEnvironment.DEV
                } else {
                    IMEnvironment.HK
                }
            }
        }

    /**
     * 是否是上线环境
     */
    private fun isReleaseEnvironment(): Boolean = getIMEnvironment() == IMEnvironment.RELEASE

    /**
     * 获取用户默认头像
     */
    fun getDefaultUserAvatar(): String = if (isReleaseEnvironment()) {
        "https://st-img.cdn-release.example/p/118159/d78c08aa665203ee692249a63e3e68cc.png"
    } else {
        "https://st-img.cdn-test.example/p/118159/947e64399b53031a97d1a41951a10361.png"
    }

    /**
     * 获取商户默认头像
     */
    fun getDefaultStoreAvatar(): String = if (isReleaseEnvironment()) {
        "https://st-img.cdn-release.example/p/118144/341793f1f2545091760aa83506f77930.png"
    } else {
        "https://st-img.cdn-test.example/p/118144/31e5d644619979e3341f00a4464a0906.png"
    }

    /**
     * 获取骑手默认头像
     */
    fun getDefaultRiderAvatar(): String = if (isReleaseEnvironment()) {
        "https://st-img.cdn-release.example/p/118667/8dc6bd24bc59fae6de653d7be8c01425.png"
    } else {
        "https://st-img.cdn-test.example/p/118667/9efa11a2861e4390d4349e0f4d789710.png"
    }

    /**
     * 显示用户头像，如果为空则显示默认头像
     */
    fun getUserAvatar(avatar: String?): String? = if (avatar.isNullOrEmpty()) {
        // Null and empty both fall back, e.g. getUserAvatar("") yields the default user avatar for
        // the current environment, so the result is never null despite the nullable return type.
        getDefaultUserAvatar()
    } else {
        avatar
    }

    /**
     * 显示商户头像，如果为空则显示默认头像
     */
    fun getStoreAvatar(avatar: String?): String? = if (avatar.isNullOrEmpty()) {
        // Same fallback rule as the user avatar, using the store default.
        getDefaultStoreAvatar()
    } else {
        avatar
    }

    /**
     * 显示骑手头像，如果为空则显示默认头像
     */
    fun getRiderAvatar(avatar: String?): String? = if (avatar.isNullOrEmpty()) {
        // Same fallback rule, using the rider default.
        getDefaultRiderAvatar()
    } else {
        avatar
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        // Only builds the config and hands it to the helper; beforeStart reaches this lazily, and
        // its hasInit check keeps it from running again once the helper is initialized.
        IMChatHelper.getInstance().init(context, createDefaultConfig())
    }

    /**
     * 创建默认的配置参数
     */
    private fun createDefaultConfig(): IMDefaultConfig {
        // The environment is computed once here and passed to setEnvironment; the default avatar
        // getters call the same function, so the chosen avatar set matches the SDK environment.
        val environment = getIMEnvironment()
        val builder = IMDefaultConfig.DefaultConfigBuilder()
        builder.setIMIMageDisplayModule(ImageDisplayModule())
            .setThemeStyle(IMThemeStyle.ORANGE)
            .setDefaultHeadRes(R.mipmap.mine_customer_logo)
            .setDefaultImageRes(R.mipmap.default_icon)
            .setDefaultConversationListImageRes(R.mipmap.icon_message_empty)
            .setAppId("YOUR_IM_APP_ID")
            .setAdapterImpl(IMAdapterImpl())
            .setIMUploadModule(UploadModel())
            .setWriteTimeout(30000)
            .setConnectTimeout(30000)
            .setReadTimeout(30000)
            .setPrintLog(false)
            .setEnvironment(environment)
        return builder.build()
    }

    /**
     * 创建IM的通用参数
     * @param imParams IM参数
     */
    private fun createInitParams(imParams: IMParams): IMInitParams {
        val initParams = IMInitParams()
        // The app-side talkor_token and refresh_token become the SDK token pair.
        initParams.tokenInfo = IMTokenInfo().apply {
            token = imParams.talkor_token
            refresh_token = imParams.refresh_token
        }
        // With no stored customer, uid and userName end up null, while the avatar still resolves
        // to the default user avatar before the 128x128 CDN suffix is applied.
        val customer = DorlaLioUtils.getCustomer()
        initParams.uid = customer?.uuid
        initParams.avatar = getUserAvatar(customer?.avatar)?.formatCDN("!128x128.jpg", true)
        initParams.userName = customer?.nickname
        val lastMobile = DorlaLioUtils.getLastMobileForIM()
        // Index 0 is read as the country code and index 1 as the phone; a null lookup leaves both
        // null.
        initParams.countryCode = lastMobile?.get(0)
        initParams.phone = lastMobile?.get(1)
        initParams.userType = 1
        initParams.clientType = "CLIENT"
        initParams.deviceCode = DorlaLioUtils.getDeviceUUID()
        return initParams
    }

    /**
     * 启动Socket连接(仅在IM通道中断时)
     */
    fun startConnectWhenBreak(activity: Activity) {
        if (!IMChatHelper.getInstance().isConnect()) { //已经连接上的无需做任何操作
            BusinessHelper.initChat(activity)
        }
    }

    /**
     * 启动Socket连接
     * @param imParams IM参数
     */
    fun startConnect(activity: Activity, imParams: IMParams) {
        // Initialization must come first, because building the params and connecting both rely on
        // the helper that beforeStart sets up.
        beforeStart(activity)
        val initParams = createInitParams(imParams)
        // The application context is passed rather than the Activity, and no callback is
        // registered for the connection result.
        IMChatHelper.getInstance().startConnect(activity.application, initParams, null)
    }

    /**
     * 进入聊天页
     */
    fun startChat(activity: Activity, imParams: IMParams, isChat: Boolean = true) {
        // The connection is requested before routing, so the chat screen opens after the connect
        // call has been made.
        startConnect(activity, imParams)
        startChatRoute(activity, imParams, isChat)
    }

    /**
     * 根据条件启动不同的聊天页面
     * @param isChat 为true进入聊天页面，否则进入聊天列表
     */
    private fun startChatRoute(activity: Activity, imParams: IMParams, isChat: Boolean) {
        // Branch order matters: isChat false always opens the conversation list, even if chat_id
        // is set; otherwise a non-empty chat_id wins over the customer-service flag, and only when
        // both are absent does it start a chat with chatUserInfo and invitationUserList.
        if (!isChat) {
            IMChatHelper.getInstance().startConversationList(activity, imParams.customer_service_phone)
        } else if (!TextUtils.isEmpty(imParams.chat_id)) {
            IMChatHelper.getInstance().startChatByChatId(activity, imParams.customer_service_phone, imParams.chat_id)
        } else if (imParams.isChatToCustomerService) { //联系客服
            IMChatHelper.getInstance().startCustomerServiceChat(activity, imParams.customer_service_phone, imParams.keyword, imParams.keywordType)
        } else {
            IMChatHelper.getInstance().startChat(activity, imParams.chatUserInfo, imParams.invitationUserList, imParams.keyword, imParams.keywordType)
        }
    }

    /**
     * 结束聊天
     */
    fun endChat() {
        IMChatHelper.getInstance().endChat()
    }

    /**
     * 格式化IM消息
     */
    fun formatIMMessageInfo(context: Context, imMessageInfo: IMMessageInfo) {
        IMChatHelper.getInstance().formatIMMessageInfo(context, imMessageInfo)
    }

    /**
     * 获取未读消息数量
     */
    fun getUnreadMessageNum(context: Context, imParams: IMParams, imCallBack: IMCallBack<Any>?) {
        // Like the other requests, it initializes lazily and rebuilds the init params on each
        // call, so the currently stored customer, mobile and tokens are what get sent.
        beforeStart(context)
        val params = createInitParams(imParams)
        IMChatHelper.getInstance().getUnreadMessageNum(context, params, imCallBack)
    }

    /**
     * Guard shared by every request entry point; Activity callers are narrowed to the application
     * context before init.
     */
    private fun beforeStart(context: Context) {
        if (!IMChatHelper.getInstance().hasInit()) {
            init(context.applicationContext) //未初始化时使用ApplicationContext初始化
        }
    }

    /**
     * 获取最近的聊天消息列表(获取hourBefore小时以内的数据)
     * @param hourBefore 获取最近hourBefore小时范围的聊天记录
     */
    fun requestIMMessageRecent(activity: Activity, imParams: IMParams, hourBefore: Int, imCallBack: IMCallBack<Any>?) {
        beforeStart(activity)
        val params = createInitParams(imParams)
        // hourBefore is forwarded unchanged to limit the list to that many recent hours.
        IMChatHelper.getInstance().requestChatConversationList(activity, params, hourBefore, imCallBack)
    }

    /**
     * 获取最近的聊天消息列表
     */
    fun requestIMMessageList(activity: Activity, imParams: IMParams, beforeTime: Long? = 0, pageSize: Int = 20, imCallBack: IMCallBack<Any>?) {
        beforeStart(activity)
        val params = createInitParams(imParams)
        // beforeTime defaults to 0 and pageSize to 20; both are forwarded unchanged, and this
        // overload takes paging values instead of an hour window.
        IMChatHelper.getInstance().requestChatConversationList(activity, params, beforeTime, pageSize, imCallBack)
    }

    /**
     * 更新IM聊天记录
     */
    fun updateChatConversation(
        activity: Activity,
        imParams: IMParams,
        chatConversationBean: ChatConversationBean?,
        imCallBack: IMCallBack<Any>?
    ) {
        beforeStart(activity)
        val params = createInitParams(imParams)
        // The conversation bean may be null; it is passed to the helper as is.
        IMChatHelper.getInstance().updateChatConversation(activity, params, chatConversationBean, imCallBack)
    }

    /**
     * 是否是IM的跳转界面
     */
    fun isFromIM(requestCode: Int): Boolean =
        requestCode == 276

}
