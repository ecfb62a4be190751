/*
 * Holds one order's evaluation as nullable fields filled from a response, plus derived flags:
 * delivery_type is matched against the app's delivery constants, and can_delete is matched against
 * 1.
 */
package com.dorlalio.takeaways.bean.evaluate

import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.product.Product

/**
 * The evaluation of an order: the store's part (scores 1-5, tags, text, photos, the store's reply)
 * and the rider's part; delivery_time is when it was delivered (unix seconds).
 */
class EvaluateInfoBean {
    /**
     * Compared with DorlaLioConstant values by isDeliveryPlatform and isDeliveryStore; null or any
     * other value makes both flags false.
     */
    var delivery_type: Int? = null
    var store_name: String? = null
    var store_logo: String? = null
    var store_score: Double? = null
    var store_score_taste: Double? = null
    var store_score_package: Double? = null
    var store_comment: String? = null
    var store_comment_tags: ArrayList<TagItemBean>? = null
    var store_images: ArrayList<String>? = null
    var reply: String? = null
    var order_products: ArrayList<Product>? = null
    var rider_nickname: String? = null
    var rider_avatar: String? = null
    var rider_score: Double? = null
    var rider_comment: String? = null
    var rider_comment_tags: ArrayList<TagItemBean>? = null
    var delivery_time: Long? = null
    /** 1: the user may delete this evaluation. */
    var can_delete: Int = 0

    /** Delivered by the platform's riders. */
    val isDeliveryPlatform: Boolean
        get() = delivery_type == DorlaLioConstant.ORDER_DELIVERY_PLATFORM

    /** Delivered by the store itself. */
    val isDeliveryStore: Boolean
        get() = delivery_type == DorlaLioConstant.ORDER_DELIVERY_BUSINESS

    /**
     * Only exactly 1 counts; the default 0, or any other number, keeps the delete option off.
     */
    fun haveDelete(): Boolean = can_delete == 1
}
