/*
 * Binds each Store into a StoreItemView row; a click reports analytics chosen by from and then
 * opens the store page. Cart counts and prices change through partial binds: notifyItemChanged is
 * called with a string payload, and the payload overload of convert routes it to refreshCartNum or
 * refreshPriceRelevant. The adapter registers itself on the default EventBus when it is built, and
 * onEventOperation turns cart OperationEvents into those partial updates. onDestroy is the only
 * unregister call, so the owner must call it when the list is discarded.
 */
package com.dorlalio.takeaways.module.store.list.fragment.adapter

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.module.buried_point.SearchBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.list.StoreListActivity
import com.dorlalio.takeaways.module.takeaway.TakeawayFragment
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class StoreListCommonAdapter : DorlaLioBaseAdapter<Store> {
    /**
     * Passed unchanged as the last argument of the search click report.
     */
    var sortId = "1"
    /**
     * Drives the StoreHelper checks that pick the click reporting path, and is copied into every
     * StoreItemView on bind.
     */
    var from = 1
    /**
     * The JvmName keeps this function's JVM name apart from the setFrom setter that Kotlin already
     * generates for the from property.
     */
    @JvmName("setFromFn") fun setFrom(v: Int) { from = v }

    /**
     * Every instance subscribes to EventBus here, whichever constructor was used.
     */
    constructor(layoutResId: Int, datas: List<Store>?) : super(layoutResId, datas) {
        onInit()
    }

    constructor(datas: List<Store>?) : this(R.layout.item_recycler_store, datas)

    /**
     * Returns the store_id of the last row, or 0 when the data is null or empty.
     */
    fun getLastId(): Int {
        return if (data.isNullOrEmpty()) {
            0
        } else data.last().store_id
    }

    override fun convert(holder: BaseViewHolder, item: Store) {
        val storeItem = holder.getViewOrNull<StoreItemView>(R.id.commonStoreItem)
        // Set before refresh so the view already holds the current from value when it redraws.
        storeItem?.from = from
        storeItem?.refresh(item, holder.absoluteAdapterPosition)

        // The listener is replaced on each bind, so it always captures the current item and
        // holder.
        storeItem?.setOnClickListener {
            if (StoreHelper.isFromTakeaway(from) || StoreHelper.isFromStoreList(from)) {
                //动作：点击商家 (正常获取数据的页面)
                var isBuriedPoint = false
                var currentStoreCharacteristicItem: StoreFilter.StoreFilterItem? = null
                var currentStoreCategory: StoreCategory? = null
                var currentStoreSort: StoreSort? = null
                var currentStoreFilterItem: Map<String, List<StoreFilter.StoreFilterItem>>? = null

                //标签列表页
                val activity = ActivityUtils.getActivityByContext(context)
                // Filter state is collected only when MainActivity's fragment 1 is a
                // TakeawayFragment at currentPos 0, or the host is a StoreListActivity with a
                // fragment. In any other host isBuriedPoint stays false and nothing is reported.
                if (activity is MainActivity) {
                    val currentFragment = activity.getFragmentById(1)
                    if (currentFragment is TakeawayFragment && currentFragment.currentPos == 0) {
                        isBuriedPoint = true
                        currentStoreCharacteristicItem = currentFragment.currentStoreCharacteristicItem
                        currentStoreCategory = currentFragment.selectStoreCategory
                        currentStoreSort = currentFragment.selectStoreSort
                        currentStoreFilterItem = currentFragment.selectStoreFilterItem
                    }
                }
                //商家列表页
                if (activity is StoreListActivity) {
                    activity.getFragment()?.let { fragment ->
                        isBuriedPoint = true
                        currentStoreCategory = fragment.selectStoreCategory
                        currentStoreSort = fragment.selectStoreSort
                        currentStoreFilterItem = fragment.selectStoreFilterItem
                    }
                }
                // The position is reported 1-based, so the first row is sent as 1.
                if (isBuriedPoint) TakeawayBuriedPointHelper.takeawayShopItemClick(
                    item,
                    holder.absoluteAdapterPosition + 1,
                    currentStoreCharacteristicItem,
                    currentStoreCategory,
                    currentStoreSort,
                    currentStoreFilterItem
                )
            }
            // Independent of the check above, and it uses the 0-based layoutPosition.
            if (StoreHelper.isFromSearch(from)) {
                //搜索商家点击次数
                SearchBuriedPointHelper.searchDetailClick(
                    1,
                    holder.layoutPosition,
                    item.store_id,
                    null,
                    sortId
                )
            }

            // Navigation runs on every click, whether or not any report was sent.
            StoreActivity.start(
                context,
                StoreBundleData(item.store_id).withStoreAid(item.aid)
            )
        }

        val tvShopOutRange = holder.getView<View>(R.id.shopOutRange)
        // The out-of-range label shows only when all four conditions hold; otherwise
        // visible(false) hides it.
        tvShopOutRange.visible(
            isZh && from == 2 && item.isBusiness && item.haveOutRange()
        )

        // Bottom padding is adjusted only when isZh. It is 11dp if hot products are shown and the
        // list is non-empty, otherwise 12dp.
        if (isZh) {
            if (StoreHelper.isShowHotProduct(from) && !item.products.isNullOrEmpty()) {
                storeItem?.setPadding(
                    storeItem.paddingLeft,
                    storeItem.paddingTop,
                    storeItem.paddingRight,
                    11f.dp()
                )
            } else {
                storeItem?.setPadding(
                    storeItem.paddingLeft,
                    storeItem.paddingTop,
                    storeItem.paddingRight,
                    12f.dp()
                )
            }
        }
    }

    /**
     * Payload bind: an empty payload list does nothing here, and strings other than the two
     * handled ones are ignored.
     */
    override fun convert(holder: BaseViewHolder, item: Store, payloads: List<Any>) {
        if (payloads.isEmpty()) return
        if (null == holder.getViewOrNull<StoreItemView>(R.id.commonStoreItem)) return

        payloads.forEach {payload ->
            when(payload) {
                "Refresh_Cart_Num" -> {
                    holder.getViewOrNull<StoreItemView>(R.id.commonStoreItem)?.refreshCartNum(item, holder.absoluteAdapterPosition)
                }
                "Refresh_Price" -> {
                    holder.getViewOrNull<StoreItemView>(R.id.commonStoreItem)?.refreshPriceRelevant(item, holder.absoluteAdapterPosition)
                }
            }
        }

    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice.
     */
    private fun onInit() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * clearCart and submitOrderSuccess pass no count, so matching rows drop to 0. For
     * updateCartNum, an obj that is not an Int also gives 0.
     */
    @Subscribe
    fun onEventOperation(event: OperationEvent) {
        when (event.operation) {
            "clearCart" -> {
                updateCartNumByStoreId(event.storeId)
            }
            "submitOrderSuccess" -> {
                updateCartNumByStoreId(event.storeId)
            }
            "updateCartNum" -> {
                updateCartNumByStoreId(event.storeId, event.obj as? Int)
            }
        }
    }

    /**
     * A null storeId returns at once. A storeId of 0 matches every row. For example, storeId 0
     * with num 5 over three stores sets all three to 5 and sends three notifications. Indices are
     * gathered first and notified after the loop.
     */
    private fun updateCartNumByStoreId(storeId: Int?, num: Int? = null) {
        if (storeId == null) return
        val indexs = mutableListOf<Int>()
        data.forEachIndexed { index, store ->
            if (storeId != null && store?.store_id == storeId || (storeId != null && storeId == 0)) {
                store?.cart_product_num = num ?: 0
                indexs.add(index)
            }
        }
        indexs.forEach {
            notifyItemChanged(it, "Refresh_Cart_Num")
        }

    }

    /**
     * Sends the Refresh_Price payload for every row, so each row redraws only its price-related
     * views.
     */
    private fun updateCurrency() {
        data.forEachIndexed { index, store ->
            notifyItemChanged(index, "Refresh_Price")
        }
    }
}
