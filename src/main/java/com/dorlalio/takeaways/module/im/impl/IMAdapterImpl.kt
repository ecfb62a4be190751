/*
 * Gives the chat library's AdapterImpl its app-specific behaviour: region and user agent values,
 * media picking and preview, handling of picker results, order links inside chat, and navigation
 * requests. Media picking takes two steps. startAlbumOrCamera opens a picker activity, and
 * dealOnActivityResult later turns the returned Intent into IMChatFileBean items or a string list.
 * Incoming messages and navigation requests are not acted on here. They are posted as CommonEvent
 * objects on the default EventBus, and the event code tells subscribers which case occurred.
 */
package com.dorlalio.takeaways.module.im.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.im.bean.ChatConversationBean
import com.dorlalio.im.bean.ChatMessage
import com.dorlalio.im.bean.IMChatFileBean
import com.dorlalio.im.bean.IMChatOrderInfo
import com.dorlalio.im.bean.IMOrderContent
import com.dorlalio.im.callback.IMCallBack
import com.dorlalio.im.interfaces.AdapterImpl
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.image2.album.AlbumConstant
import com.dorlalio.library.image2.album.PictureSelectorHelper
import com.dorlalio.library.image2.album.bean.BaseImageItem
import com.dorlalio.library.image2.album.bean.PictureSelectorParams
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.event.CommonEvent
import com.dorlalio.takeaways.module.area.location.SelectLocationActivity
import com.dorlalio.takeaways.module.area.location.navigation.NavigationLocationActivity
import com.dorlalio.takeaways.module.message.MessageCenterActivity
import com.dorlalio.takeaways.module.order.select.OrderSelectActivity
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.showToast
import org.greenrobot.eventbus.EventBus

class IMAdapterImpl : AdapterImpl() {

    override fun getRegionCode(): Long? {
        return DorlaLioUtils.getRegionCode(0L)
    }

    override fun getXLldValue(): String? {
        return CommonUtils.getLldValue(DorlaLioApplication.getApplicationObj(), DorlaLioUtils.getRegionCode(0L))
    }

    override fun getUAValueStr(): String {
        return DorlaLioUtils.buildUserAgent()
    }

    /**
     * 打开 图片 视频 选择
     */
    override fun startAlbumOrCamera(activity: Activity?, type: Int, imCallBack: IMCallBack<*>?) {
        // isAlbumType chooses between the gallery (up to 9 items, no crop, with video limits) and
        // the camera. activity must not be null, because the !! throws a NullPointerException
        // otherwise.
        if (isAlbumType(type)) {
             PictureSelectorHelper.openAlbumAll(activity!!, PictureSelectorParams.Builder()
                .setCropValue(false).setSelectNumValue(9)
                .setSelectVideoMaxSeconds_2(3)
                .setRecorderVideoMaxSeconds_2(1).build())
        } else {
            PictureSelectorHelper.takePhoto(activity!!, PictureSelectorParams.Builder()
                .setCropValue(false)
                .setSelectNumValue(9).build())
        }
    }

    /**
     * 显示预览图片
     */
    override fun openPreviewPicture(activity: Activity?, imageUrls: MutableList<String>?, startPos: Int) {
        // Does nothing when the activity is null or destroyed, or when the list is null or empty.
        // Each URL becomes a BaseImageItem in the same order, so startPos still points at the same
        // picture.
        if (activity?.isDestroyed == false && (imageUrls?.size ?: 0 > 0)) {
            val imageItemList = mutableListOf<BaseImageItem>()
            imageUrls!!.forEach { image ->
                imageItemList.add(BaseImageItem().apply { this.imageUrl = image })
            }
            PictureSelectorHelper.openPreviewPicture(activity, imageItemList, startPos)
        }
    }

    /**
     * Returns null unless resultCode is RESULT_OK, the request code is a handled one, and the
     * Intent carries data.
     */
    override fun dealOnActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?): Any? {
        var resultData: List<*>? = null
        if (resultCode == Activity.RESULT_OK) {
            // 37155 / 37157: 相册与拍照的返回
            if (requestCode == AlbumConstant.CHOOSE_REQUEST || requestCode == AlbumConstant.TAKE_PHOTO_REQUEST) {
                data?.let {
                    // parsePictureDataList receives activity!!, so activity must not be null once
                    // picker data has arrived.
                    val result = PictureSelectorHelper.parsePictureDataList(activity!!, data)
                    if (!result.isNullOrEmpty()) {
                        val resultMedia = mutableListOf<IMChatFileBean>()
                        result.forEach {
                            val imMedia = IMChatFileBean()
                            imMedia.localFileUrl = it.imageUrl
                            imMedia.localFileUri = it.imagePath
                            imMedia.duration = it.duration
                            // A video gives file_type 3, audio gives 2, and anything else gives 1.
                            // For example, a recorded clip yields 3.
                            imMedia.file_type = if (it.isVideo()) {
                                3
                            } else if (it.isAudio()) {
                                2
                            } else {
                                1
                            }
                            resultMedia.add(imMedia)
                        }
                        resultData = resultMedia
                    }
                }
            }

            // Request 276 yields the string list stored under the extra named "data", or null when
            // that extra is absent.
            if (requestCode == 276) {
                data?.let {
                    resultData = it.getStringArrayListExtra("data")
                    LogUtils.d("--$resultData")
                }
            }
        }
        return resultData
    }

    /**
     * 聊天窗口某个布局item被点击
     */
    override fun onClickInChatContentItem(context: Context, what: Int, obj: Any?) {
        // 这里根据实际业务自己去捕获
        if (what == 7) {
            // A what of 7 may carry either of two object types. Each as? cast lets only the
            // matching branch run, so an obj of another type is ignored.
            val orderInfo = obj as? IMChatOrderInfo
            orderInfo?.let {
                showToast(this, "点击了订单模块: ${it.order_id}")
            }

            // 如果是可以点击的订单类型，可以根据跳转规则跳转
            (obj as? IMOrderContent)?.let {
                // The link opens only when linkItem and its value both exist and the context
                // resolves to an Activity. The value is parsed as a Uri for app link routing.
                it.linkItem?.let { item ->
                    item.value?.let { link ->
                        val uri = Uri.parse(link)
                        ActivityUtils.getActivityByContext(context)?.let {
                            DorlaLioAppLinkUtils.openActivityByUri(it, uri)
                        }
                    }
                }
            }
        }
    }

    override fun showMessageToast(context: Context, message: String) {
        showToast(this, message)
    }

    override fun chooseOrderItem(activity: Activity?, carParam: MutableMap<String, String>?) {
        activity?.let {
            // A null activity does nothing; otherwise the order picker starts with carParam and
            // request code 275.
            OrderSelectActivity.start(it, carParam, 275)
        }
    }

    override fun choosePosition(activity: Activity?, requestCode: Int) {
        activity?.let {
            // The caller's requestCode is passed on unchanged, so the caller can match the result
            // later.
            SelectLocationActivity.startForResult(it, requestCode)
        }
    }

    override fun showMapForNavigation(activity: Activity?, chatMessage: ChatMessage?) {
        if (activity != null && chatMessage != null) {
            chatMessage.positionMessage?.let {
                // Only messages that have a positionMessage open the navigation screen, using its
                // lat, lng and address.
                NavigationLocationActivity.start(activity, it.lat, it.lng, it.address)
            }
        }
    }

    override fun getCurrentLang(): String {
        // Each of the four listed codes is returned as is. Any other value falls back to en_us;
        // for example, fr_fr gives en_us.
        return when(DorlaLioLanguageUtils.getLanguage()) {
            "zh_cn" -> { "zh_cn" }
            "vi_vn" -> { "vi_vn" }
            "km_kh" -> { "km_kh" }
            "lo_la" -> { "lo_la" }
            else -> { "en_us" }
        }
    }

    override fun receiveChatMessage(chatMessage: ChatMessage?, chatConversationBean: ChatConversationBean?) {
        // Event code 1 carries the message in obj and the conversation in obj2. Both fields are
        // set inside apply before the post, so subscribers always see both.
        CommonEvent(1).apply {
            this.obj = chatMessage
            this.obj2 = chatConversationBean
            EventBus.getDefault().post(this)
        }
    }

    /**
     * 是否通知聊天信息,页面在 com.dorlalio.takeaways.module.message.MessageCenterActivity 的时候不通知
     */
    override fun notifyWhenReceiveChatMessage(chatMessage: ChatMessage?): Boolean {
        // Compares only the simple class names. When there is no top activity, the comparison
        // fails and the base class decides.
        if (ActivityUtils.getTopActivity()?.javaClass?.simpleName == MessageCenterActivity::class.simpleName) {
            return false
        }
        return super.notifyWhenReceiveChatMessage(chatMessage)
    }

    override fun sendNotification(context: Context?, chatMessage: ChatMessage?) {
        // 具体业务自己执行
    }

    override fun executeCallBack(action: Int, obj: Any?, obj2: Any?) {
        // Action 1 posts CommonEvent(2) with no payload. Action 2 posts CommonEvent(3) with the
        // conversation, but only when obj is a ChatConversationBean. Any other action does
        // nothing.
        if (action == 1) {
            // 进入 会话列表页面
            CommonEvent(2).apply {
                EventBus.getDefault().post(this)
            }

        } else if (action == 2) {
            // 进入 会话详情页面
            (obj as? ChatConversationBean)?.let { bean ->
                CommonEvent(3).apply {
                    this.obj = bean
                    EventBus.getDefault().post(this)
                }
            }
        }
    }

    override fun quitChat(action: Int) {
        // 具体业务自行处理
    }
}
