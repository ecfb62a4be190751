/*
 * Chooses the IM environment, fills in default avatars and starts the IM chat library through the
 * IMChatHelper singleton. createDefaultConfig builds the library config, including an AdapterImpl
 * whose callbacks bridge album, camera, preview, toast, order picking and link handling to app
 * code. Every public entry point that talks to the server calls beforeStart first, so the helper
 * is set up on first use. After that, connect receives login data that createInitParams builds
 * from IMParams and the stored customer. startChat always connects before it routes to a screen.
 */
package com.dorlalio.takeaways.module.im

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.im.bean.IMChatFileBean
import com.dorlalio.im.bean.IMChatOrderInfo
import com.dorlalio.im.bean.IMInitParams
import com.dorlalio.im.bean.IMMessageInfo
import com.dorlalio.im.bean.IMOrderContent
import com.dorlalio.im.bean.IMTokenInfo
import com.dorlalio.im.callback.IMCallBack
import com.dorlalio.im.config.IMDefaultConfig
import com.dorlalio.im.config.IMEnvironment
import com.dorlalio.im.config.IMThemeStyle
import com.dorlalio.im.helper.IMChatHelper
import com.dorlalio.im.interfaces.AdapterImpl
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.image2.album.AlbumConstant
import com.dorlalio.library.image2.album.PictureSelectorHelper
import com.dorlalio.library.image2.album.bean.BaseImageItem
import com.dorlalio.library.image2.album.bean.PictureSelectorParams
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.module.im.activity.IMSelectOrderActivity
import com.dorlalio.takeaways.module.im.config.ImageDisplayModule
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.showToast

/**
 * description: Im管理类
 */

object EGetSIMManager {

    /**
     * Recomputed on each read, but the input is a constant, so the result is fixed for a run. An
     * address ending in ".com" gives RELEASE, one containing "dev-" gives DEV, and anything else
     * falls through to HK.
     */
    private val imEnvironment: IMEnvironment
        get() = if ("https://api.takeaway.example".endsWith(".com")) {
            IMEnvironment.RELEASE
        } else if ("https://api.takeaway.example".contains("dev-")) {
            IMEnvironment.DEV
        } else {
            IMEnvironment.HK
        }

    private fun isReleaseEnvironment() = imEnvironment == IMEnvironment.RELEASE

    fun getDefaultUserAvatar(): String {
        // Every non-RELEASE environment, HK included, gets the dev image host.
        return if (!isReleaseEnvironment()) "https://img.dev.takeaway.example/p/118159/947e64399b53031a97d1a41951a10361.png"
        else "https://img.takeaway.example/p/118159/d78c08aa665203ee692249a63e3e68cc.png"
    }

    fun getDefaultStoreAvatar(): String {
        return if (!isReleaseEnvironment()) "https://img.dev.takeaway.example/p/118144/31e5d644619979e3341f00a4464a0906.png"
        else "https://img.takeaway.example/p/118144/341793f1f2545091760aa83506f77930.png"
    }

    fun getDefaultRiderAvatar(): String {
        return if (!isReleaseEnvironment()) "https://img.dev.takeaway.example/p/118159/e8f983ef195be1c4f95829f0d8657e13.png"
        else "https://img.takeaway.example/p/118159/f8af5858a6cf6db038a613d1c0925b9a.png"
    }

    /**
     * A null or empty avatar is replaced by the default, so the result is never null or empty. For
     * example, "" returns getDefaultUserAvatar().
     */
    fun getUserAvatar(avatar: String?): String? {
        return if (avatar.isNullOrEmpty()) {
            getDefaultUserAvatar()
        } else {
            avatar
        }
    }

    fun getStoreAvatar(avatar: String?): String? {
        return if (avatar.isNullOrEmpty()) {
            getDefaultStoreAvatar()
        } else {
            avatar
        }
    }

    fun getRiderAvatar(avatar: String?): String? {
        return if (avatar.isNullOrEmpty()) {
            getDefaultRiderAvatar()
        } else {
            avatar
        }
    }

    fun init(context: Context) {
        // Can be called directly or lazily through beforeStart. The library keeps the config built
        // here.
        IMChatHelper.getInstance().init(context, createDefaultConfig())
    }

    private fun createDefaultConfig(): IMDefaultConfig {
        // Read once so the builder and this method use the same environment value.
        val environment = imEnvironment
        // Both network timeouts are 30 * 1000 = 30000. Logging is off in every environment.
        return IMDefaultConfig.DefaultConfigBuilder()
            .setIMIMageDisplayModule(ImageDisplayModule())
            .setThemeStyle(IMThemeStyle.ORANGE)
            .setDefaultHeadRes(R.mipmap.mine_customer_logo)
            .setDefaultImageRes(R.mipmap.default_icon)
            .setDefaultConversationListImageRes(R.mipmap.icon_message_empty)
            .setAppId("YOUR_IM_APP_ID")
            .setAdapterImpl(object : AdapterImpl() {

                override fun getCurrentLang(): String {
                    // Only these four app languages are passed through. Any other value, such as
                    // "th_th", is reported as "en_us".
                    return when (DorlaLioLanguageUtils.getLanguage()) {
                        "zh_cn" -> "zh_cn"
                        "km_kh" -> "km_kh"
                        "vi_vn" -> "vi_vn"
                        "lo_la" -> "lo_la"
                        else -> "en_us"
                    }
                }

                override fun startAlbumOrCamera(activity: Activity?, type: Int, imCallBack: IMCallBack<*>?) {
                    // The album path allows up to 9 picks plus the video limits set here. The
                    // camera path sets only crop and count. Both use activity!!, so a null
                    // activity throws.
                    if (isAlbumType(type)) {
                        //选择多媒体
                        val params = PictureSelectorParams.Builder()
                            .setCropValue(false)
                            .setSelectNumValue(9)
                            .setSelectVideoMaxSeconds_2(3)
                            .setRecorderVideoMaxSeconds_2(1).build()
                        // Results come back through the activity result. dealOnActivityResult
                        // turns them into chat files.
                        PictureSelectorHelper.openAlbumAll(activity!!, params)
                    } else {
                        val params = PictureSelectorParams.Builder()
                            .setCropValue(false)
                            .setSelectNumValue(9).build()
                        PictureSelectorHelper.takePhoto(activity!!, params)
                    }
                }

                override fun openPreviewPicture(activity: Activity?, imageUrls: List<String>?, startPos: Int) {
                    // A destroyed or missing activity gets no preview.
                    if (activity == null || activity.isDestroyed) {
                        return
                    }
                    // A null or empty URL list opens nothing. Otherwise each URL becomes one
                    // BaseImageItem in the same order, and startPos is passed through unchanged.
                    if (imageUrls != null && imageUrls.size > 0) {
                        val list = mutableListOf<BaseImageItem>()
                        for (i in imageUrls.indices) {
                            val baseImageItem = BaseImageItem()
                            baseImageItem.imageUrl = imageUrls[i]
                            list.add(baseImageItem)
                        }
                        PictureSelectorHelper.openPreviewPicture(activity, list, startPos)
                    }
                }


                override fun dealOnActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?): List<IMChatFileBean> {
                    // Only RESULT_OK with the album or camera request code is read. Cancelled or
                    // unrelated results fall through to the empty list.
                    if (resultCode == Activity.RESULT_OK && (requestCode == AlbumConstant.CHOOSE_REQUEST || requestCode == AlbumConstant.TAKE_PHOTO_REQUEST)) {
                        if (data != null) {
                            val list = PictureSelectorHelper.parsePictureDataList(activity!!, data)
                            if (!list.isNullOrEmpty()) {
                                val srcList = mutableListOf<IMChatFileBean>()
                                for (i in list.indices) {
                                    val imChatFileBean = IMChatFileBean()
                                    imChatFileBean.localFileUrl = list[i].imageUrl
                                    imChatFileBean.localFileUri = list[i].imagePath
                                    imChatFileBean.duration = list[i].duration
                                    // Video is tested first, so an item flagged as both video and
                                    // audio gets file_type 3. Anything neither video nor audio is
                                    // 1.
                                    imChatFileBean.file_type = if (list[i].isVideo) {
                                        3
                                    } else if (list[i].isAudio) {
                                        2
                                    } else {
                                        1
                                    }
                                    srcList.add(imChatFileBean)
                                }
                                return srcList
                            }
                        }
                    }
                    // Returns an empty mutable list, never null, so the library can always iterate
                    // the result.
                    return mutableListOf()
                }


                override fun onClickInChatContentItem(context: Context?, what: Int, obj: Any?) {
                    when (what) {
                        // Only item code 7 is handled, and every other code is ignored. The two
                        // type checks below are independent, so an object that is neither type
                        // does nothing.
                        7 -> {
                            val orderInfo = (if (obj is IMChatOrderInfo) obj else null)
                            if (orderInfo != null) {
                                // Shows the order id in a toast for IMChatOrderInfo items.
                                showToast("点击了订单模块: " + orderInfo.order_id)
                            }
                            (obj as? IMOrderContent)
                                ?.linkItem?.value
                                ?.let {
                                    // An IMOrderContent whose link value is non-null is parsed as
                                    // a URI and opened through the app-link router.
                                    DorlaLioAppLinkUtils.openActivityByUri(ActivityUtils.getActivityByContext(context), Uri.parse(it))
                                }
                        }
                    }
                }

                override fun showMessageToast(context: Context?, message: String?) {
                    showToast(message)
                }

                override fun chooseOrderItem(activity: Activity?, map: MutableMap<String, String>?) {
                    // Opens the order picker with request code 275 and the library's map. A null
                    // activity does nothing.
                    activity?.let { IMSelectOrderActivity.start(it, map, 275) }
                }

                override fun getXLldValue(): String {
                    // The region code is looked up with 0L.
                    return CommonUtils.getLldValue(DorlaLioApplication.application, DorlaLioUtils.getRegionCode(0L))
                }
            })
            .setWriteTimeout(30 * 1000)
            .setConnectTimeout(30 * 1000)
            .setPrintLog(false)
            .setEnvironment(environment)
            .build()
    }


    /**
     * Tokens come from IMParams, and identity comes from the stored customer. With no customer,
     * uid and userName are null, but the avatar still falls back to the default.
     */
    private fun createInitParams(imParams: IMParams): IMInitParams {
        val imInitParams = IMInitParams()
        val imTokenInfo = IMTokenInfo()
        imTokenInfo.token = imParams.talkor_token
        imTokenInfo.refresh_token = imParams.refresh_token
        imInitParams.tokenInfo = imTokenInfo
        val customer = DorlaLioUtils.getCustomer()
        imInitParams.uid = customer?.uuid
        val avatar = getUserAvatar(customer?.avatar)
        // getUserAvatar never returns null here, so the formatCDN suffix "!128x128.jpg" is always
        // applied.
        imInitParams.avatar = if (avatar == null) null else avatar.formatCDN("!128x128.jpg")
        imInitParams.userName = customer?.nickname
        val lastMobileForIM = DorlaLioUtils.getLastMobileForIM()
        // Index 0 is the country code and index 1 is the phone. A null list leaves both null.
        imInitParams.countryCode = lastMobileForIM?.get(0)
        imInitParams.phone = lastMobileForIM?.get(1)
        imInitParams.userType = 1
        imInitParams.clientType = "CLIENT"
        return imInitParams
    }

    fun startConnect(activity: Activity, imParams: IMParams) {
        beforeStart(activity)
        // Login params are rebuilt on each call, so they reflect the current customer. No callback
        // is passed.
        IMChatHelper.getInstance().startConnect(activity, createInitParams(imParams), null)
    }

    fun startChat(activity: Activity, imParams: IMParams, isChat: Boolean = true) {
        // Connecting comes first, so the chat screen opens on an existing session.
        startConnect(activity, imParams)
        startChatRoute(activity, imParams, isChat)
    }

    private fun startChatRoute(activity: Activity?, imParams: IMParams, isChat: Boolean) {
        // With isChat false, the conversation list opens and no chat is started.
        if (!isChat) {
            IMChatHelper.getInstance().startConversationList(activity, imParams.customer_service_phone)
            return
        }
        // A non-empty chat_id takes priority. Otherwise isChatToCustomerService chooses between
        // the service chat and a direct chat with chatUserInfo and the invitees.
        if (!TextUtils.isEmpty(imParams.chat_id)) {
            IMChatHelper.getInstance().startChatByChatId(activity, imParams.customer_service_phone, imParams.chat_id)
        } else {
            if (imParams.isChatToCustomerService) {
                IMChatHelper.getInstance().startCustomerServiceChat(activity, imParams.customer_service_phone, imParams.keyword, imParams.keywordType)
            } else {
                IMChatHelper.getInstance().startChat(activity, imParams.chatUserInfo, imParams.invitationUserList, imParams.keyword, imParams.keywordType)
            }
        }
    }

    fun endChat() {
        IMChatHelper.getInstance().endChat()
    }

    fun formatIMMessageInfo(context: Context, imMessageInfo: IMMessageInfo) {
        IMChatHelper.getInstance().formatIMMessageInfo(context, imMessageInfo)
    }

    fun getUnreadMessageNum(context: Context, imParams: IMParams, imCallBack: IMCallBack<Any?>?) {
        // Lazily initialises the helper like startConnect, then queries the unread count with
        // freshly built login params.
        beforeStart(context)
        val imInitParams = createInitParams(imParams)
        IMChatHelper.getInstance().getUnreadMessageNum(context, imInitParams, imCallBack)
    }

    private fun beforeStart(context: Context) {
        if (!IMChatHelper.getInstance().hasInit()) {
            // Passes the application context so the long-lived singleton holds no activity
            // reference.
            init(context.applicationContext)
        }
    }
}
