/*
 * Binds BannerBean items to an image page of a banner. Each page shows either a bundled drawable
 * or an image loaded from a URL. A tap may pass the item's link to BusinessHelper.dealRouteData,
 * and then every registered listener is told. The two constructors differ in layout and in whether
 * that routing is on by default, and subclasses can change the loaded URL through getImageUrl.
 */
package com.dorlalio.takeaways.module.common.banner.base

import android.widget.ImageView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.load
import com.zhpan.bannerview.BaseViewHolder

/**
 * 默认 Banner 适配器，专门用于图片类型 Banner
 */
open class DefaultBannerAdapter : DorlaLioBaseBannerAdapter<BannerBean> {
    /**
     * 自定义布局，默认不开启默认点击处理
     */
    constructor(layoutResId: Int, list: List<BannerBean>?, clickActionImpl: Boolean = false) : super(
        layoutResId,
        list
    ) {
        // The field's initializer runs before this constructor body, so this assignment is what
        // decides the value.
        this.clickActionImpl = clickActionImpl
    }

    /**
     * 默认布局，默认开启默认点击处理
     */
    constructor(list: List<BannerBean>?, clickActionImpl: Boolean = true) : super(
        R.layout.adapter_default_banner,
        list
    ) {
        this.clickActionImpl = clickActionImpl
    }

    override fun bindData(
        holder: BaseViewHolder<BannerBean>?,
        data: BannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // If the layout has no defaultBannerItemImage view, the page is left unbound and gets no
        // click listener.
        holder?.findViewById<ImageView>(R.id.defaultBannerItemImage)?.let {
            // The drawable is used only when itemIcon is blank and defaultImg is nonzero. A
            // non-blank itemIcon sends the page to the URL branch, which loads getImageUrl's value
            // (image by default) rather than itemIcon.
            if (data?.itemIcon.isNullOrBlank() && data?.defaultImg != 0) {
                // banner 使用了默认资源
                it.setImageResource(data?.defaultImg ?: 0)
            } else {
                data?.let { banner ->
                    it.load(getImageUrl(banner))
                }
            }
            // Binding sets a fresh click listener each time, so a recycled view never keeps an
            // earlier item's data or position.
            it.setOnClickListener { _ ->
                // 只有在开启默认事件的时候才执行
                if (clickActionImpl) {
                    data?.let { banner ->
                        BusinessHelper.dealRouteData(banner.itemLink)
                    }
                }

                // Listeners run on every tap, whether or not routing ran, and receive the bound
                // position.
                executeListener(ACTION_CLICK, data, position)
            }
        }
    }

    companion object {
        /**
         * 点击事件
         */
        val ACTION_CLICK = 1
    }

    /**
     * 是否开启默认处理操作
     */
    private var clickActionImpl: Boolean = true

    /**
     * 图片加载链接优化处理，子类可以重写后自定义
     */
    open fun getImageUrl(data: BannerBean?): String? {
        // Returns the raw image field, or null for null data.
        return data?.image
    }

    /**
     * Kept in registration order, and executeListener walks it in that order.
     */
    private val listeners = ArrayList<DefaultBannerAdapterListener>()

    /**
     * 触发事件
     */
    private fun executeListener(action: Int, data: BannerBean?, position: Int) {
        for (listener in listeners) {
            listener(action, data, position)
        }
    }

    /**
     * 注册事件
     */
    fun registerListener(listener: DefaultBannerAdapterListener?) {
        // A null listener is ignored, and one already equal to a registered listener is not added
        // twice.
        if (listener == null) return
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 监听接口
     */
    fun interface DefaultBannerAdapterListener {
        /**
         * Because this is an operator, executeListener can call a listener like a function.
         */
        operator fun invoke(action: Int, data: BannerBean?, position: Int)
    }
}
