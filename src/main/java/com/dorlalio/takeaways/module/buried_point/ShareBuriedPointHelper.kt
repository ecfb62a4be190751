/*
 * Reports share-page analytics. Each public method builds a fresh map seeded with "位置" from
 * info.from, adds the merchant id and url when they qualify, and posts it through
 * BuriedPointDelegate under a fixed event name. The success event also maps the integer channel
 * through getChannel.
 */
package com.dorlalio.takeaways.module.buried_point

import com.dorlalio.takeaways.bean.share.ShareBuriedPointBean

object ShareBuriedPointHelper {
    private fun getEventParams(from: Int): HashMap<String, Any> {
        return hashMapOf("位置" to from)
    }

    fun shareShow(info: ShareBuriedPointBean) {
        val params = getEventParams(info.from)
        // The merchant id is sent only when present and positive, so an id of 0 or a negative id
        // leaves "商家id" out of the map. An empty url is likewise left out.
        info.id?.let { id ->
            if (id > 0) {
                params["商家id"] = id
            }
        }
        info.url?.takeIf { it.isNotEmpty() }?.let { url ->
            params["url"] = url
        }
        BuriedPointDelegate.getInstance().postReportBean(
            BuriedPointDelegate.buildReportBean("behavior.share_page_view", params)
        )
    }

    fun shareSuccess(info: ShareBuriedPointBean, channel: Int) {
        val params = getEventParams(info.from)
        info.id?.let { id ->
            if (id > 0) {
                params["商家id"] = id
            }
        }
        info.url?.takeIf { it.isNotEmpty() }?.let { url ->
            params["url"] = url
        }
        params["分享渠道"] = getChannel(channel)
        BuriedPointDelegate.getInstance().postReportBean(
            BuriedPointDelegate.buildReportBean("behavior.share_page_share_success", params)
        )
    }

    private fun getChannel(channel: Int):String{
        // Codes without a branch, such as 4 or 5, report an empty string instead of failing.
        return when (channel) {
            1 -> "facebok"
            2 -> "微信"
            3 -> "朋友圈"
            6 -> "messenger"
            7 -> "telegram"
            8 -> "whatsapp"
            9 -> "line"
            else -> ""
        }
    }
}
