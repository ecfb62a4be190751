/*
 * Collects shared business helpers. They route links to a web view or an in-app screen, open image
 * previews, check for payment apps and prompt when one is missing, store splash banners as JSON,
 * and build H5 page URLs. Most URL getters start from a fixed address and pass it through
 * urlAddLangParams. That method relies on urlAddParams, which appends a query pair only when its
 * key is absent. contactService and openChatContactList pick a channel in order: login, then
 * whether chat is available at all (else a phone call), then Etalk IM through openChat or the
 * MQManager chat through startChat. Location helpers copy AMapLocation fields into a LocationBean
 * and join them into one address string.
 */
package com.dorlalio.takeaways.module.common.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.HttpUrlUtils
import com.dorlalio.library.image2.album.PictureSelectorHelper
import com.dorlalio.library.image2.album.bean.BaseImageItem
import com.dorlalio.library.location.bean.LocationBean
import com.dorlalio.library.meiqia.MQManager
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.bean.push.PushExtrasBean
import com.dorlalio.takeaways.bean.store.ProductQuick
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog
import com.dorlalio.takeaways.module.im.manager.EGetSIMManager
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.getDorlaLioTopActivity
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object BusinessHelper {

    var dServeSecond = 0L

    var showCouponFloatingView = true

    fun dealRouteData(link: String?) {
        dealRouteData(null, link)
    }

    /**
     * 处理路由数据
     *
     * @param context
     * @param link 网址
     */
    fun dealRouteData(context: Context?, link: String?) {
        // A null link is ignored before any activity lookup.
        if (link == null) return
        // When no top activity is found, the link is dropped without any feedback.
        getDorlaLioTopActivity(context)?.let { activity ->
            // 判断H5网址
            if (HttpUrlUtils.isHttpUrl(link)) {
                // Links that pass isHttpUrl open in WebViewActivity and return here, so only other
                // strings, such as app schemes, reach the Uri parse below.
                WebViewActivity.start(activity, link)
                return
            }

            // Any non-http text is parsed as a Uri and handed to
            // DorlaLioAppLinkUtils.openActivityByUri, which decides which screen matches.
            val uri = Uri.parse(link)
            DorlaLioAppLinkUtils.openActivityByUri(activity, uri)
        }
    }

    /**
     * 预览大图
     *
     * @param activity
     * @param imageItem 图片
     */
    fun openPreviewPicture(activity: Activity, imageItem: ImageBean) {
        // Wraps the single image in a one-item list, so the preview starts at index 0.
        openPreviewPicture(activity, mutableListOf(imageItem))
    }

    /**
     * 预览大图
     *
     * @param activity
     * @param imageList 图片列表
     * @param startPos 起始位置
     */
    fun openPreviewPicture(activity: Activity, imageList: List<ImageBean>, startPos: Int = 0) {
        // An empty list returns here, so no preview opens with nothing to show.
        if (imageList.isEmpty()) return
        val tempList = mutableListOf<BaseImageItem>()
        imageList.forEach { temp ->
            val baseImageItem = BaseImageItem()
            // Each URL goes through formatCDN with the "!840.jpg" OSS suffix before preview.
            // startPos is passed through unchanged, so it must be a valid index into imageList.
            baseImageItem.imageUrl = formatCDN(temp.imageUrl, "!840.jpg")
            tempList.add(baseImageItem)
        }
        PictureSelectorHelper.openPreviewPicture(activity, tempList, startPos)
    }


    /**
     * 预览大图
     *
     * @param activity
     * @param uriList 图片uri列表
     */
    fun openPreviewPicture(activity: Activity, uriList: ArrayList<Uri>, position: Int = 0) {
        val tempList = mutableListOf<BaseImageItem>()
        uriList.forEach { temp ->
            val baseImageItem = BaseImageItem()
            // The Uri is turned into text and formatted with isResize = true, which the ImageBean
            // overload leaves at its default.
            baseImageItem.imageUrl =
                formatCDN(uri = temp.toString(), ossSuffix = "!840.jpg", isResize = true)
            tempList.add(baseImageItem)
        }
        PictureSelectorHelper.openPreviewPicture(activity, tempList, position)
    }

    /**
     * Returns true at once when the checked package ID is installed. Otherwise it can show a
     * one-button hint dialog, then returns false right away without waiting for the user.
     */
    fun judgeABAIsInstall(
        activity: Activity,
        showDialog: Boolean = true,
        onClickListener: View.OnClickListener? = null,
    ): Boolean {
        if (AppUtils.isAppInstalled("com.paygo24.ibank")) return true
        if (showDialog) {
            val abaHintDialog = CommonSingleBtnDialog(activity)
            abaHintDialog
                .setMsg(R.string.ask_install_aba)
                .setLeftBtnText(R.string.confirm.toResString())
                .setOnDismissListener {
                    // The callback is tied to dismissal rather than to a button click, so it runs
                    // whenever the dialog is dismissed. It receives the view found under the
                    // confirm ID.
                    onClickListener?.onClick(abaHintDialog.findViewById(R.id.commonConfirmConfirm))
                }
            abaHintDialog.show()
        }
        return false
    }

    /**
     * Same flow as judgeABAIsInstall, with a different package ID and message.
     */
    fun judgeBCELIsInstall(
        activity: Activity,
        showDialog: Boolean = true,
        onClickListener: View.OnClickListener? = null,
    ): Boolean {
        if (AppUtils.isAppInstalled("com.bcel.bcelone")) return true
        if (showDialog) {
            val bCELHintDialog = CommonSingleBtnDialog(activity)
            bCELHintDialog
                .setMsg(R.string.ask_install_bcel)
                .setLeftBtnText(R.string.confirm.toResString())
                .setOnDismissListener {
                    onClickListener?.onClick(bCELHintDialog.findViewById(R.id.commonConfirmConfirm))
                }
            bCELHintDialog.show()
        }
        return false
    }

    /**
     * Same flow as judgeABAIsInstall, with its own package ID and message.
     */
    fun judgeUpayIsInstall(
        activity: Activity,
        showDialog: Boolean = true,
        onClickListener: View.OnClickListener? = null,
    ): Boolean {
        if (AppUtils.isAppInstalled("com.upay.paypoint")) return true
        if (showDialog) {
            val bCELHintDialog = CommonSingleBtnDialog(activity)
            bCELHintDialog
                .setMsg(R.string.ask_install_upay)
                .setLeftBtnText(R.string.confirm.toResString())
                .setOnDismissListener {
                    onClickListener?.onClick(bCELHintDialog.findViewById(R.id.commonConfirmConfirm))
                }
            bCELHintDialog.show()
        }
        return false
    }

    /**
     * Shows the one-button dialog with a caller-chosen message and makes no install check.
     * onClickListener runs on dismiss, as in the judge methods.
     */
    fun appIsNotInstall(
        context: Context,
        @StringRes msgRes: Int,
        onClickListener: View.OnClickListener? = null,
    ) {
        val appUninstallHintDialog = CommonSingleBtnDialog(context)
        appUninstallHintDialog
            .setMsg(msgRes)
            .setLeftBtnText(R.string.confirm.toResString())
            .setOnDismissListener {
                onClickListener?.onClick(appUninstallHintDialog.findViewById(R.id.commonConfirmConfirm))
            }
        appUninstallHintDialog.show()
    }

    // 始终视为已安装
    fun isUnionPayInstall(
        context: Context,
        showDialog: Boolean = true,
        onClickListener: View.OnClickListener? = null,
    ): Boolean {
        return true
    }

    /**
     * Same flow as judgeABAIsInstall, with its own package ID and message.
     */
    fun judgeAcledaIsInstall(
        activity: Activity,
        showDialog: Boolean = true,
        onClickListener: View.OnClickListener? = null,
    ): Boolean {
        if (AppUtils.isAppInstalled("com.domain.acledabankqr")) return true
        if (showDialog) {
            val bCELHintDialog = CommonSingleBtnDialog(activity)
            bCELHintDialog
                .setMsg(R.string.ask_install_acleda)
                .setLeftBtnText(R.string.confirm.toResString())
                .setOnDismissListener {
                    onClickListener?.onClick(bCELHintDialog.findViewById(R.id.commonConfirmConfirm))
                }
            bCELHintDialog.show()
        }
        return false
    }

    // 保存启动页广告
    fun saveSplashBanner(splashBannerBeanList: List<BannerBean>?) {
        // Gson turns a null list into the JSON text null, which getSplashBanner later reads back
        // as an empty list.
        val strJson = Gson().toJson(splashBannerBeanList)
        LogUtils.dTag("Splash_Banner", "保存启动页广告，条数 = ${splashBannerBeanList?.size ?: 0}")
        EGetSSPUtils.put("splash_banner", strJson)
    }

    // 获取启动页广告
    fun getSplashBanner(): MutableList<BannerBean> {
        val strJson = EGetSSPUtils.getString("splash_banner")
        // Any parse failure yields null instead of throwing, so corrupt stored JSON ends up as an
        // empty result.
        val resultData = try {
            val type = object : TypeToken<MutableList<BannerBean?>?>() {}.type
            Gson().fromJson<MutableList<BannerBean>>(strJson, type)
        } catch (e: Exception) {
            null
        }
        // Only banners whose isValid() is true are kept. A null parse result gives a new empty
        // list, so callers never get null.
        return resultData?.filter { it.isValid() }?.toMutableList() ?: mutableListOf()
    }

    // 服务协议
    fun getServiceProtocol(): String {
        // urlAddLangParams appends the current language, giving ...?type=16&lang=<language>. It
        // never adds a second lang if one is already present.
        val urlStr = "https://h5.foodorder.example/member/protocol?type=16"
        return urlStr.urlAddLangParams()
    }

    fun getPrivacyAgreement(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=15"
        return urlStr.urlAddLangParams()
    }

    fun getRankingExplain(): String {
        val urlStr = "https://h5.foodorder.example/search/ranking-list-rules"
        return urlStr.urlAddLangParams()
    }

    // 店铺分享网址
    fun getStoreShareUrl(storeId: Int, shareContentId: String?): String {
        // Example: storeId 5 and shareContentId "abc" give
        // ...shop?shop_id=5&region_code=<region>&s_id=abc&share=1&lang=<language>. A null or empty
        // shareContentId just omits s_id.
        var urlStr: String? = "https://h5.foodorder.example/shop?shop_id=${storeId}&region_code=${
            DorlaLioUtils.getRegionCode()
        }"

        if (!shareContentId.isNullOrEmpty()) {
            val tempUrlStr = urlStr.urlAddParams("s_id", shareContentId)
            // urlAddParams returns null only for a null receiver or key, and this check keeps the
            // previous URL in that case.
            if (tempUrlStr != null) {
                urlStr = tempUrlStr
            }
        }

        // share is appended after any s_id, and lang is always added last.
        urlStr = urlStr.urlAddParams("share", "1")
        return urlStr.urlAddLangParams()
    }

    // 商品分享网址
    fun getProductShareUrl(storeId: Int, productId: Int?, shareContentId: String?): String {
        var urlStr: String? = "https://h5.foodorder.example/shop?shop_id=${storeId}&region_code=${
            DorlaLioUtils.getRegionCode()
        }"

        // Any non-null productId is added, including 0, and it comes before s_id in the query.
        if (productId != null) {
            val tempUrlStr = urlStr.urlAddParams("product_id", "${productId}")
            if (tempUrlStr != null) {
                urlStr = tempUrlStr
            }
        }

        if (!shareContentId.isNullOrEmpty()) {
            val tempUrlStr = urlStr.urlAddParams("s_id", shareContentId)
            if (tempUrlStr != null) {
                urlStr = tempUrlStr
            }
        }

        urlStr = urlStr.urlAddParams("share", "1")
        return urlStr.urlAddLangParams()
    }

    //拼团店铺分享链接
    fun getTogetherStoreShareUrl(storeId: Int, togetherToken: String, name: String): String {
        // The token and name are inserted into the query text exactly as passed.
        var urlStr: String? = "https://h5.foodorder.example/shop?shop_id=${storeId}&region_code=${
            DorlaLioUtils.getRegionCode()
        }&c_t=${togetherToken}&nickname=${name}"
        urlStr = urlStr.urlAddParams("share", "1")
        return urlStr.urlAddLangParams()
    }

    // 用户协议(使用协议)
    fun getUserAgreement(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=17"
        return urlStr.urlAddLangParams()
    }

    // 注册协议
    fun getRegisterProtocol(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=13"
        return urlStr.urlAddLangParams()
    }

    // 红包规则
    fun getRedRule(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=14"
        return urlStr.urlAddLangParams()
    }

    // 邀请好友
    fun getInvitationFriendUrl(): String {
        // The UID from DorlaLioUtils.getUid() becomes user_uuid before lang is appended.
        val urlStr = "https://h5.foodorder.example/member/invite?user_uuid=${DorlaLioUtils.getUid()}"
        return urlStr.urlAddLangParams()
    }

    // 关于我们
    fun getAboutUsUrl(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=11"
        return urlStr.urlAddLangParams()
    }

    // 同城快送协议
    fun getCityExpressAgreementUrl(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=12"
        return urlStr.urlAddLangParams()
    }

    // 销毁账号协议
    fun getDestroyAccountAgreementUrl(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=18"
        return urlStr.urlAddLangParams()
    }

    // 订单超时说明
    fun getOrderOverTimeUrl(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=19"
        return urlStr.urlAddLangParams()
    }

    // 拼团
    fun getTicketsGroupUrl(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=40"
        return urlStr.urlAddLangParams()
    }

    //跳转红包选择商家
    fun getRedStoreList(redId: Int): String {
        // The red packet id goes in as id. lang is still appended because urlAddParams matches
        // only ?lang= or &lang=.
        val urlStr = "https://h5.foodorder.example/delivery/availableMerchants?id=${redId}"
        return urlStr.urlAddLangParams()
    }

    //完成订单任务规则
    fun getOrderCollectionRule(storeId: Int, storeName: String): String {
        // storeName goes into the query exactly as passed, followed by lang.
        val urlStr =
            "https://h5.foodorder.example/shop/order-task-description?shop_id=${storeId}&store_name=${storeName}"
        return urlStr.urlAddLangParams()
    }

    //幸运转盘
    fun getUserLucyPoint(id: Int, title: String): String {
        // id and title are inserted as passed, followed by lang.
        val urlStr = "https://h5.foodorder.example/member/lucky-spin?id=${id}&title=${title}"
        return urlStr.urlAddLangParams()
    }

    //加入商家
    fun getStoreSettle(): String {
        val urlStr = "https://h5.foodorder.example/member/merchant-settlement"
        return urlStr.urlAddLangParams()
    }

    //获取积分规则
    fun getPointRule(): String {
        val urlStr = "https://h5.foodorder.example/member/protocol?type=102"
        return urlStr.urlAddLangParams()
    }

    //订单抽奖
    fun orderLucky(id: Int): String {
        val urlStr = "https://h5.foodorder.example/delivery/lucky-draw?id=${id}"
        return urlStr.urlAddLangParams()
    }

    // 网址添加语言参数
    fun String?.urlAddLangParams(): String {
        // Reads the current language on every call. The result is empty only when the receiver is
        // null.
        return this.urlAddParams("lang", DorlaLioLanguageUtils.getLanguage()) ?: ""
    }

    // 网址添加参数
    fun String?.urlAddParams(key: String?, value: String?): String? {
        // A null receiver or null key returns the receiver unchanged, which is the only way this
        // method yields null.
        if (this == null) return this
        if (key == null) return this

        val fromIndex = this.indexOf("?")
        if (fromIndex < 0) {
            return "$this?$key=$value"
        }

        // The key only matches right after ? or &, so checking id against ?shop_id=5 finds nothing
        // and id is still appended. The search starts at the first ?, so the path is ignored.
        val start = this.indexOf("?$key=", fromIndex)
        val start2 = this.indexOf("&$key=", fromIndex)

        return if (start < 0 && start2 < 0) {
            "$this&$key=$value"
        } else this
    }

    //地图
    fun getWebmapUrl(latitude: Double, longitude: Double, address: String): String {
        // Coordinates and address are written straight into the query. Unlike most URL helpers
        // here, no lang parameter is added.
        return "https://h5.foodorder.example/native-map?lat=$latitude&lng=$longitude&address=$address"
    }

    // 配送范围
    fun getServiceAreaUrl(): String {
        val urlStr = "https://h5.foodorder.example/delivery/announcement"
        return urlStr.urlAddLangParams()
    }

    // 初始化聊天
    fun initChat(activity: Activity, showLoading: Boolean = true) {
        // Does nothing unless Etalk is supported and the user is logged in. Only an DorlaLioActivity
        // can start the connection, so any other activity is silently skipped.
        if (!isSupportEtalk()) return

        // 未登录不显示
        if (!DorlaLioUtils.isHasLogin()) return

        (activity as? DorlaLioActivity<*, *>)?.also { act ->
            act.imPresenter.requestIMData(IMParams(), showLoading, false) {
                // Runs only once requestIMData delivers its result, which is handed on to
                // EGetSIMManager.startConnect.
                EGetSIMManager.startConnect(activity, it!!)
            }
        }
    }

    /**
     * Builds the extra client info sent with an MQManager chat. It holds the source, the
     * customer's uuid under three keys plus name and phone when a customer exists, and the display
     * language name. It also holds the stored latitude and longitude with 0.0 as fallback, an
     * optional order_id, and comment set to the prefixed uuid.
     */
    private fun createMqBaseNeedInfo(orderId: String?): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap.put("source", "Android")
        var uuid = ""

        val language = DorlaLioLanguageUtils.getLanguage()

        // Only zh_cn and km_kh map to their own language names. Any other code is shown as
        // English.
        val languageInfo = when (language) {
            "zh_cn" -> R.string.chinese.toResString()

            "km_kh" -> R.string.km.toResString()

            else -> R.string.english.toResString()
        }

        // 用户信息
        DorlaLioUtils.getCustomer()?.also {
            // Without a customer, uuid stays empty, the user keys are left out, and comment
            // becomes just "ser_".
            uuid = (it.uuid ?: "")

            // 用户ID
            hashMap.put("用户ID", uuid)
            hashMap.put("uid", uuid)
            hashMap.put("uuid", uuid)

            hashMap.put("name", it.nickname ?: "")
            hashMap.put("tel", it.mobile ?: "")
        }

        //客户端系统语言
        hashMap.put("系统语言", languageInfo)
        //客户端纬度(Lat)
        hashMap.put("纬度(Lat)", "${DorlaLioUtils.getLat(0.0)}")
        //客户端经度(Lng)
        hashMap.put("经度(Lng)", "${DorlaLioUtils.getLng(0.0)}")
        orderId?.also {
            hashMap.put("order_id", it)
        }
        hashMap.put("comment", uuid.getMQUid())
        return hashMap
    }

    // 获取美洽UID
    private fun String.getMQUid() = "ser_" + this

    // 处理推送信息
    fun dealPushMessage(context: Context, pushExtrasBean: PushExtrasBean?): Boolean {
        // Returns true when the push is handled as either chat type. It returns false for a null
        // bean or any other type.
        pushExtrasBean ?: return false
        if (pushExtrasBean.isTalkorType()) {
            // With a top activity, a known chat id opens that chat with isChat true, and no chat
            // id opens with isChat false. from = 1 is set in both cases.
            getDorlaLioTopActivity(context)?.let { act ->
                val chatId = pushExtrasBean.talkorChatId
                if (chatId != null) {
                    openChat(activity = act, true, IMParams().also {
                        it.chat_id = chatId
                        it.from = 1
                    })

                } else {
                    openChat(act, false, IMParams().also {
                        it.from = 1
                    })
                }

            } ?: let {
                // Without a top activity it falls back to the URL scheme, which can start from
                // this context because openChatByScheme adds FLAG_ACTIVITY_NEW_TASK by default.
                openChatByScheme(context, pushExtrasBean.getTalkorChatId())
            }
            return true
        } else if (pushExtrasBean.isMeiqiaType()) {
            // For isMeiqiaType pushes the MQ chat starts only if a top activity exists, yet true
            // is returned either way.
            getDorlaLioTopActivity(context)?.also { ac ->
                contactServiceForMQ(ac)
            }
            return true
        }
        return false
    }

    /**
     * 通过URL Scheme打开聊天
     */
    fun openChatByScheme(
        context: Context,
        chatId: String?,
        flagNewTask: Boolean = true,
    ): Boolean {
        // A null or empty chat id opens the chat list route. Otherwise the id is placed as the
        // chatid query value.
        val schemas = if (TextUtils.isEmpty(chatId)) {
            "egetsapp://redirect/imchatlist"
        } else {
            "egetsapp://redirect/imchat?chatid=$chatId"
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, so only callers passing an Activity should turn it off.
        if (flagNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setData(Uri.parse(schemas))
        // Any exception, such as no app handling the scheme, is caught and reported as false
        // instead of crashing.
        try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * If no one is logged in, the login page opens and no chat starts.
     */
    fun startChat(activity: Activity, orderId: String? = null) {
        // 账号是否登录
        if (!DorlaLioUtils.isHasLogin()) {
            DorlaLioUtils.openLoginPage(activity)
            return
        }

        // 用户相关信息
        val hashMap = createMqBaseNeedInfo(orderId)
        val phone = DorlaLioUtils.getServiceMobile()

        val language = DorlaLioLanguageUtils.getLanguage()

        // Uses the same three-way language choice as createMqBaseNeedInfo but yields codes for
        // MQManager. Anything other than zh_cn or km_kh gets language_EN.
        val languageInfo = when (language) {
            "zh_cn" -> "language_CN"

            "km_kh" -> "language_km"

            else -> "language_EN"
        }

        // The chat user id is the UID with the ser_ prefix, built the same way as the comment
        // field. A null UID gives just "ser_".
        MQManager.start(
            activity,
            (DorlaLioUtils.getUid() ?: "").getMQUid(),
            hashMap,
            languageInfo,
            phone
        )
    }

    // 是否支持聊天
    private fun isSupportChatOnline() = DorlaLioUtils.isImAvailable()

    // 是否支持Etalk
    private fun isSupportEtalk() = DorlaLioUtils.isSupportEtalk()

    // 打开客服列表
    fun openChatContactList(activity: Activity) {
        // Login comes first. Then, if chat is unavailable, the service phone is called instead.
        // Only after both checks does Etalk decide between IM and the MQ chat.
        if (!DorlaLioUtils.isHasLogin()) {
            DorlaLioUtils.openLoginPage(activity)
            return
        }

        if (!isSupportChatOnline()) {
            contactServicePhone(activity)
            return
        }

        if (isSupportEtalk()) {
            // isChat = false with default IMParams, the same call a chat push makes when it has no
            // chat id.
            openChat(activity, isChat = false, null)
        } else {
            contactServiceForMQ(activity)
        }
    }

    // 联系客服
    fun contactService(activity: Activity, imParams: IMParams? = null) {
        // Same order of checks as openChatContactList, but the Etalk branch opens the IM chat with
        // isChat = true and the caller's imParams.
        if (!DorlaLioUtils.isHasLogin()) {
            DorlaLioUtils.openLoginPage(activity)
            return
        }

        if (!isSupportChatOnline()) {
            contactServicePhone(activity)
            return
        }

        // 支持etalk
        if (isSupportEtalk()) {
            contactServiceForIm(activity, imParams)
        } else {
            // Only the keyword survives on the MQ path. It is passed as startChat's orderId, so it
            // lands under the order_id key.
            contactServiceForMQ(activity, imParams?.keyword)
        }
    }

    // 联系商家
    fun contactStore(activity: Activity, imParams: IMParams? = null) {
        // Goes straight to IM, with none of the login, chat-availability or Etalk checks that
        // contactService makes.
        contactServiceForIm(activity, imParams)
    }

    // 联系骑手
    fun contactRider(activity: Activity, mobile: String?, imParams: IMParams? = null) {
        // Without Etalk, the rider is phoned if a number was given, and nothing happens otherwise.
        // With Etalk, the IM chat opens, with no login check.
        if (!isSupportEtalk()) {
            if (!mobile.isNullOrEmpty()) {
                DorlaLioUtils.callPhone(activity, mobile)
            }
            return
        }

        contactServiceForIm(activity, imParams)
    }

    // 通过MQ联系客服
    private fun contactServiceForMQ(activity: Activity, keyword: String? = null) {
        startChat(activity, keyword)
    }

    // 通过IM联系客服
    private fun contactServiceForIm(activity: Activity, imParams: IMParams?) {
        openChat(activity, isChat = true, imParams)
    }

    /**
     * Only a DorlaLioActivity can make the IM request through its imPresenter, so any other
     * Activity is skipped. Null imParams becomes a fresh IMParams. The second argument is always
     * true here, in the place where initChat passes its showLoading.
     */
    fun openChat(activity: Activity, isChat: Boolean, imParams: IMParams?) {
        (activity as? DorlaLioActivity<*, *>)?.also { act ->
            act.imPresenter.requestIMData(imParams ?: IMParams(), true, true) {
                // isChat is forwarded unchanged to EGetSIMManager.startChat with the delivered IM
                // data.
                EGetSIMManager.startChat(activity, it!!, isChat)
            }
        }
    }

    // 联系电话
    fun contactServicePhone(context: Context) {
        DorlaLioUtils.getServiceMobile().also {
            // This return exits contactServicePhone itself, so a missing or empty service number
            // skips the call.
            if (it.isNullOrEmpty()) return
            DorlaLioUtils.callPhone(context, it)
        }
    }

    // 是否有真实的位置信息
    fun haveRealLocationInfo(): Boolean {
        // 0.0 is passed as the fallback to both getters, and either coordinate equal to 0.0 counts
        // as no real location.
        return DorlaLioUtils.getRealLat(0.0) != 0.0 && DorlaLioUtils.getRealLng(0.0) != 0.0
    }

    // 设置定位数据
    fun changeLocationBean(aMapLocation: AMapLocation?): LocationBean {
        // A null aMapLocation leaves every copied field null, but the address is still built from
        // them.
        val locationBean = LocationBean()
        locationBean.latitude = aMapLocation?.latitude
        locationBean.longitude = aMapLocation?.longitude
        locationBean.country = aMapLocation?.country
        locationBean.province = aMapLocation?.province
        locationBean.city = aMapLocation?.city
        locationBean.district = aMapLocation?.district
        locationBean.street = aMapLocation?.street
        // The address is built from the address fields copied above.
        locationBean.address = getLocationAddress(locationBean)
        return locationBean
    }

    // 拼接地址
    fun getLocationAddress(locationBean: LocationBean?): String {
        // Parts are joined in the order country, province, city, district, street, with no
        // separator. A null bean gives an empty string.
        val sb = StringBuffer()
        locationBean?.also {
            sb.append(it.country)
            sb.append(it.province)
            sb.append(it.city)
            sb.append(it.district)
            sb.append(it.street)
        }
        return "$sb"
    }

    // 拼接地址
    fun getLocationAddress2(location: AMapLocation?): String {
        // Same join and order as getLocationAddress, read straight from AMapLocation without
        // building a LocationBean first.
        val sb = StringBuffer()
        location?.also {
            sb.append(it.country)
            sb.append(it.province)
            sb.append(it.city)
            sb.append(it.district)
            sb.append(it.street)
        }
        return "$sb"
    }

    // 去店铺详情页
    fun toStoreDetail(
        context: Context,
        storeId: Int,
        productId: Int = 0,
        variantId: Int = 0,
        addToCart: Boolean = false,
    ) {
        val bundleData = StoreBundleData(storeId)
        // With productId 0 or less only the store id and setBuried(6) are set. For example,
        // toStoreDetail(ctx, 12) opens store 12 with no product.
        if (productId > 0) {
            bundleData.setProductId(productId)
            // With addToCart, the product goes in as a ProductQuick carrying its variant. The
            // plain product id is then cleared, so only the quick-add data is passed.
            if (addToCart) {
                bundleData.setProductQuick(ProductQuick().also {
                    it.product_id = productId
                    it.variant_id = variantId
                })
                bundleData.setProductId(null)
            }

            // Applied whenever a positive productId is given, whether or not the product is added
            // to the cart.
            bundleData.setIsLimitedTime(18)
        }

        bundleData.setBuried(6)
        StoreActivity.start(context, bundleData)
    }

    fun isOssImage(imageUrl: String): Boolean {
        return if (TextUtils.isEmpty(imageUrl)) false else imageUrl.contains("foodorder-cdn.example") || imageUrl.contains(
            "foodorder.example"
        )
    }

    fun groupRedUrl(): String {
        // Returned as is, with no lang parameter. The route sits in the fragment after #.
        return "https://group.foodorder.example/#/welfare-list"
    }
}
