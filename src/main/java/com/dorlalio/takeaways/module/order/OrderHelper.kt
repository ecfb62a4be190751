/*
 * Stateless helpers that order screens share. showDriverInfo gates the rider section.
 * contractRider and contractStore build IMParams tagged with the order number and "TAKEAWAY", then
 * pass them to BusinessHelper. contractStore falls back to phone calls when chat is not possible.
 */
package com.dorlalio.takeaways.module.order

import android.app.Activity
import com.dorlalio.im.bean.IMUser
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 订单页共用：联系骑手、联系商家，以及是否显示骑手信息。
 */
object OrderHelper {

    /**
     * 平台配送、已有骑手信息、且订单未结束时显示骑手信息
     */
    fun showDriverInfo(orderInfoBean: OrderInfoBean?): Boolean {
        orderInfoBean ?: return false
        if (!orderInfoBean.isDeliveryPlatform) return false
        // A rider object and a positive rider_id are both required, so an id of 0 hides the info.
        if (orderInfoBean.riderInfo == null || orderInfoBean.rider_id <= 0) return false
        // Once the earlier checks pass, only a cancelled order hides it.
        return !orderInfoBean.isCancel
    }

    /**
     * 联系骑手：支持聊天时进入与骑手的会话（带订单号），否则拨打骑手电话
     */
    fun contractRider(activity: Activity, orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        val rider = orderInfoBean.riderInfo
        // Passes the rider's phone, which may be null, together with the chat params.
        // BusinessHelper.contactRider chooses between chat and call.
        BusinessHelper.contactRider(activity, rider?.mobile, IMParams().apply {
            keyword = orderInfoBean.order_no
            keywordType = "TAKEAWAY"
            chatUserInfo = IMUser().apply {
                // The id is converted even when riderInfo is null.
                user_id = orderInfoBean.rider_id.toString()
                user_name = rider?.nickname
                avatar = rider?.avatar
                client_type = "RIDER"
            }
        })
    }

    /**
     * 联系商家：商家支持聊天时进入会话，否则拨打商家电话
     */
    fun contractStore(activity: Activity, orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        // Chat needs both the order's etalk to support stores and the app-level etalk switch.
        if (orderInfoBean.etalk?.supportStore() == true && DorlaLioUtils.isSupportEtalk()) {
            BusinessHelper.contactStore(activity, IMParams().apply {
                keyword = orderInfoBean.order_no
                keywordType = "TAKEAWAY"
                chatUserInfo = IMUser().apply {
                    user_id = orderInfoBean.store_id?.toString()
                    user_name = orderInfoBean.storeName
                    avatar = orderInfoBean.store_logo
                    client_type = "STORE"
                }
            })
            // Returns here, so neither phone fallback runs after a chat has been opened.
            return
        }
        val phone = orderInfoBean.store_mobile
        // Uses the store phone when it is present; a null or empty store phone falls back to the
        // platform service line.
        if (!phone.isNullOrEmpty()) {
            DorlaLioUtils.callPhone(activity, phone)
        } else {
            BusinessHelper.contactServicePhone(activity)
        }
    }
}
