/*
 * Holds one order's after-sales refund data: refund items, bags of ordered products, payment
 * method and progress records. It derives what the refund views show from that data. Most queries
 * walk `list` and pick items by status code: 1, 2 and 4 count as effective, while amounts and
 * products add up only items with 2 or 4. getProducts matches those items against the products in
 * `bags` by serial and writes refund counts back into the bag's product objects. getFilterRecords
 * keeps progress records with selected status codes and caches them, and RecordInfoBean turns one
 * record into two display strings.
 */
package com.dorlalio.takeaways.bean.order

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.utils.toResString

class OrderRefundInfoBean {
    var list: List<OrderRefundItemBean>? = null
    var bags: ArrayList<CartBagBean>? = null
    var currency_code: String? = null
    var pay_method: Int? = null
    var total_pay_amount: Double = 0.0
    /**
     * A value of 1 makes isApplyPlatformDealing true, which in turn makes isStatusValid accept
     * every refund item whatever its own status.
     */
    var service_status : Int? = null // 特殊处理标识
    var refund_record: ArrayList<RecordInfoBean>? = null //售后进度
    /**
     * Cache filled by getFilterRecords on first use; it is rebuilt only while it is null or empty.
     */
    var filterRecordList: ArrayList<RecordInfoBean>? = null //筛选进度
    var account : AfterSalesAccountInfo? = null

    /**
     * Null bags count as zero, so this is true only with two or more bags.
     */
    val multiBag: Boolean
        get() = (bags?.size ?: 0) > 1

    /**
     * A null pay_method gives false; RecordInfoBean picks between alternative texts based on this
     * result.
     */
    fun isCash(): Boolean {
        return pay_method != null && pay_method == 98
    }

    val refundType: Int
        @JvmName("refundTypeValue") get() = getRefundType()

    /**
     * Returns refund_type of the first item with status 1, 2 or 4, else that of the first item;
     * list must be non-null and non-empty, or the fallback list!![0] throws.
     */
    fun getRefundType(): Int {
        list?.let {
            it.forEach {
                if (listOf(1, 2, 4).contains(it.status)) {
                    return it.refund_type
                }
            }
        }
        return list!![0].refund_type
    }

    val refundAmount: Double
        @JvmName("refundAmountValue") get() = getRefundAmount()

    /**
     * Sums actual_amount over items with status 2 or 4 only; items with status 1 are excluded.
     * Example: (status 2, 5.0), (1, 3.0), (4, 2.5) gives 7.5; a null list gives 0.0.
     */
    fun getRefundAmount(): Double {
        var refundAmount = 0.0
        list?.forEach {
            if (listOf(2, 4).contains(it.status)) {
                refundAmount += it.actual_amount
            }
        }
        return refundAmount
    }

    val refundProduct: List<OrderRefundItemBean.RefundProductBean>
        @JvmName("refundProductValue") get() = getRefundProduct()

    /**
     * The local `list` shadows the field, so the field is reached through this.list; the result is
     * a new list, empty when nothing matches.
     */
    fun getRefundProduct(): List<OrderRefundItemBean.RefundProductBean> {
        val list = ArrayList<OrderRefundItemBean.RefundProductBean>()
        this.list?.forEach {
            if (listOf(2, 4).contains(it.status)) {
                val product = it.product
                if (!product.isNullOrEmpty()) {
                    list.addAll(product)
                }
            }
        }
        return list
    }

    /**
     * Uses only the first refund item. Example: reason_id "5", reason text "Late", content "Cold"
     * gives "Late: Cold"; with reason_id "10000" the reason text and separator are skipped, giving
     * "Cold". Returns null only for a null or empty list.
     */
    fun getRefundReason(): String? {
        if (list.isNullOrEmpty()) {
            return null
        }
        val reasonInfo = list!![0]
        val builder = StringBuilder()
        if (reasonInfo.reason_id != "10000") {
            val reasonCode = reasonInfo.reason?.getCurrentText()
            if (!reasonCode.isNullOrEmpty()) {
                builder.append(reasonInfo.reason?.getCurrentText())
            }
        }
        val content = reasonInfo.content
        if (!content.isNullOrEmpty()) {
            if (reasonInfo.reason_id != "10000") {
                builder.append(": ")
            }
            builder.append(reasonInfo.content)
        }
        return builder.toString()
    }

    /**
     * Status 1, 2 or 4 passes, and so does every status while service_status is 1.
     */
    private fun isStatusValid(status: Int): Boolean {
        if (listOf(1, 2, 4).contains(status) ||
            isApplyPlatformDealing()) {
            return true
        }
        return false
    }

    /**
    product 为该订单有效的退单申请，包含申请退全单，退部分商品的意向
    val products: List<Product>?
        @JvmName("productsValue") get() = getProducts()

     */
    fun getProducts(): List<Product>? {
        // Without bags there is nothing to match refund items against, so null is returned rather
        // than an empty list.
        if (bags == null || bags!!.isEmpty()) {
            return null
        }
        //遍历所有refundList所有有效的商品
        val productMap = HashMap<String, Int>()
        // First pass: sums refund quantities per serial over all valid items. Example: "A" x1 in
        // one item and "A" x2 in another gives A=3. Serials must be non-null because of the !!
        // below. The same map is later looked up by both product and condiment serials.
        list?.forEach {
            if (isStatusValid(it.status)) {
                it.product?.forEach {
                    val serial = it.serial!!
                    if (productMap.containsKey(serial)) {
                        productMap[serial] = productMap[serial]!! + it.quantity
                    } else {
                        productMap[serial] = it.quantity
                    }
                }
            }
        }
        // Second pass: the Product and condiment objects inside bags are modified in place, so the
        // refund counts and the trimmed condiment lists stay on bags after this call.
        val showProducts = ArrayList<Product>()
        bags?.forEach {
            it.products?.forEach { product ->
                if (!list.isNullOrEmpty()) {
                    // Only the first refund item decides between whole-order and per-serial
                    // handling; with an empty list no product is added.
                    val refundListInfo = list!![0]
                    if (refundListInfo.refund_type == 1 &&
                            isStatusValid(refundListInfo.status)) {
                        // Whole-order case: every product is refunded in full. Each condiment's
                        // count is its quantity times the product's count, e.g. product quantity 2
                        // and condiment quantity 1 give condiment refundNum 2.
                        product.refundNum = product.quantity
                        product.condiments?.forEach {
                            it.refundNum = it.quantity * product.refundNum
                        }
                        showProducts.add(product)
                    } else {
                        // Per-serial case: products absent from the map get 0, so counts from an
                        // earlier call do not linger.
                        if (productMap.containsKey(product.serial)) {
                            product.refundNum = productMap[product.serial]?:0
                        } else {
                            product.refundNum = 0
                        }
                        val condiments = ArrayList<ProductAppendages>()
                        product.condiments?.forEach {
                            if (productMap.containsKey(it.serial)) {
                                it.refundNum = productMap[it.serial]?:0
                                condiments.add(it)
                            }
                        }
                        // Replaces the product's condiments with those that have refund
                        // quantities. A repeated call therefore starts from this reduced list.
                        product.condiments = condiments
                        // A product is listed if it or at least one of its condiments has
                        // something refunded.
                        if (product.refundNum > 0 || condiments.size > 0) {
                            showProducts.add(product)
                        }
                    }
                }
            }
        }
        return showProducts
    }

    /**
     * Only the first refund item's images are returned; null when list is null or empty.
     */
    fun getImages(): List<String>? {
        if (!list.isNullOrEmpty()) {
            return list!![0].image
        }
        return null
    }

    /**
     * Unlike isStatusValid, this ignores service_status and looks only at item statuses 1, 2 and
     * 4.
     */
    fun hasEffectiveRefund(): Boolean {
        list?.forEach {
            if (listOf(1, 2, 4).contains(it.status)) {
                return true
            }
        }
        return false
    }

    fun isApplyPlatformDealing(): Boolean {
        return service_status == 1
    }

    /**
     * Returns null when there are no records; otherwise it returns the cached list, which callers
     * share and can modify.
     */
    fun getFilterRecords(): ArrayList<RecordInfoBean>? {
        if (refund_record.isNullOrEmpty()) {
            return null
        }
        if (filterRecordList.isNullOrEmpty()) {
            // Records whose status is not listed here are dropped; this order has no effect, since
            // it is used only for membership checks.
            var showStatus = listOf(
                1,
                2,
                8,
                4,
                16,
                32,
                64,
                128,
                16384,
                256,
                512,
                1024,
                2048
            )
            // A new list is assigned before filling; if no record matches, it stays empty and is
            // rebuilt on the next call.
            filterRecordList = ArrayList()
            refund_record?.forEach {
                if (showStatus.contains(it.status)) {
                    filterRecordList!!.add(it)
                }
            }
        }
        return filterRecordList
    }

    /**
     * One entry of the refund progress; getStatusName needs the enclosing bean only to ask isCash.
     */
    class RecordInfoBean {
        var status: Int = 0 //售后状态
        var content: ProgressContentBean? = null
        var is_aftersale: Int = 0
        var reason_id: Int? = null //原因id,10000:表示为其它原因
        var reason: String? = null
        var create_time: Long = 0

        /**
         * Returns a two-string array of resource texts for this record's status, several of them
         * filled with getReasonFinal. It returns null for statuses not handled here, and also for
         * statuses 1 and 2 when refund_user_type is null or is neither 1 nor 2.
         */
        fun getStatusName(infoBean: OrderRefundInfoBean): Array<String>? {
            when (status) {
                1 -> {
                    // An is_aftersale value of 1 takes precedence over refund_user_type for status
                    // 1.
                    if (is_aftersale == 1) {
                        return arrayOf(
                            toResString(R.string.status_refund_user_apply),
                            toResString(R.string.status_refund_user_apply)
                        )
                    }
                    // For status 1 the user and shop roles map to different texts than for status
                    // 2, where role 2 comes first and role 1 yields the agree-shop texts.
                    val refundRole = content?.refund_user_type
                    refundRole?.let {
                        when (it) {
                            1 -> {
                                return arrayOf(
                                    toResString(R.string.status_refund_applying),
                                    toResString(R.string.refund_progress_apply_user)
                                )
                            }
                            2 -> {
                                return arrayOf(
                                    toResString(R.string.status_refund_shop),
                                    if (!infoBean.isCash()) toResString(
                                        R.string.refund_progress_apply_shop,
                                        getReasonFinal()
                                    ) else toResString(
                                        R.string.refund_progress_apply_shop2,
                                        getReasonFinal()
                                    )
                                )
                            }
                        }
                    }
                }
                2 -> {
                    val refundRole = content?.refund_user_type
                    refundRole?.let {
                        when (it) {
                            2 -> {
                                return arrayOf(
                                    toResString(R.string.status_refund_shop),
                                    if (!infoBean.isCash()) toResString(
                                        R.string.refund_progress_apply_shop,
                                        getReasonFinal()
                                    ) else toResString(
                                        R.string.refund_progress_apply_shop2,
                                        getReasonFinal()
                                    )
                                )
                            }
                            1 -> {
                                return arrayOf(
                                    toResString(R.string.status_refund_agree_shop),
                                    if (!infoBean.isCash())
                                        toResString(R.string.refund_progress_agree_shop) else
                                        toResString(
                                            R.string.refund_progress_agree_shop2, getReasonFinal()
                                        )
                                )
                            }
                        }
                    }
                }
                2048 -> {
                    return arrayOf(toResString(R.string.status_refund_plat_apply),
                        toResString(R.string.status_refund_plat_apply))
                }
                4 -> {
                    // The second text depends on whether admin_name is present. With a name it
                    // includes the reason; without one it does not.
                    val dealPerson = content?.admin_name
                    return if (dealPerson.isNullOrEmpty()) {
                        arrayOf(
                            toResString(R.string.status_refund_agree_plat),
                            if (!infoBean.isCash())
                                toResString(R.string.status_refund_agree_plat2) else
                                toResString(R.string.status_refund_agree_plat3)
                        )
                    } else {
                        arrayOf(
                            toResString(R.string.status_refund_agree_plat),
                            if (!infoBean.isCash())
                                toResString(
                                    R.string.refund_progress_agree_plat,
                                    getReasonFinal()
                                ) else
                                toResString(
                                    R.string.refund_progress_agree_plat2,
                                    getReasonFinal()
                                )
                        )
                    }
                }
                8 -> {
                    return arrayOf(
                        toResString(R.string.status_refund_refuse_shop),
                        toResString(R.string.refund_progress_refuse_shop, getReasonFinal())
                    )
                }
                64 -> {
                    return arrayOf(
                        toResString(R.string.status_refund_agree_plat),
                        toResString(R.string.status_refund_agree_plat)
                    )
                }
                16 -> {
                    return arrayOf(
                        toResString(R.string.status_refund_refuse_plat),
                        toResString(R.string.refund_progress_refuse_plat, getReasonFinal())
                    )
                }
                128 -> {
                    return arrayOf(
                        toResString(R.string.status_refund_refuse_plat),
                        toResString(R.string.status_refund_cancel_plat)
                    )
                }
                32 -> {
                    return arrayOf(
                        toResString(R.string.status_refund_cancel),
                        toResString(R.string.refund_progress_cancel))
                }
                1024 -> {
                    return arrayOf(toResString(R.string.status_refund_user_apply),
                        toResString(R.string.status_refund_user_apply))
                }
                256 -> {
                    return arrayOf(toResString(R.string.status_refund_plat_checking),
                        toResString(R.string.status_refund_plat_checking2))
                }
                512 -> {
                    return arrayOf(toResString(R.string.status_refund_plat_cancel),
                        toResString(R.string.status_refund_plat_cancel2, getReasonFinal()))
                }
                16384 -> {
                    return arrayOf(toResString(R.string.status_ask_service),
                        toResString(R.string.refund_progress_plat))
                }
            }
            // Reached by unhandled statuses and by status 1 or 2 branches whose role matched
            // nothing.
            return null
        }

        /**
         * Joins the reason and the nested content text with ", ". Example: reason "Out of stock"
         * and content "Sorry" give "Out of stock, Sorry". reason_id 10000 drops the reason, giving
         * "Sorry"; with neither it returns an empty string.
         */
        private fun getReasonFinal(): String {
            val builder = StringBuilder()
            // A null reason_id is treated like any id other than 10000, so the reason text is
            // kept.
            if (reason_id == null || reason_id != 10000) {
                if (!reason.isNullOrEmpty()) {
                    builder.append(reason)
                }
            }
            content?.let {
                val content = it.content
                if (!content.isNullOrEmpty()) {
                    if (builder.isNotEmpty()) {
                        builder.append(", ")
                    }
                    builder.append(it.content)
                }
            }
            return builder.toString()
        }
    }
}
