/*
 * Binds an order card's products in one of two layouts. The view type depends on how many products
 * the list holds, not on the row. A single product gets the detailed row, and each product in a
 * longer list shows only its picture.
 */
package com.dorlalio.takeaways.module.order.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 订单卡片里的商品：只有一件商品时显示图片、名称、规格、数量和价格，多件时只横排图片。
 */
class OrderProductsListAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_recycler_order_products_single) {

    private val TYPE_SINGLE = 1
    private val TYPE_MULTI = 2

    /**
     * With one product its row is single. With three products all three rows are multi and show
     * only images.
     */
    override fun getDefItemViewType(position: Int): Int =
        if (data.size == 1) TYPE_SINGLE else TYPE_MULTI

    /**
     * Chooses the layout per view type instead of the constructor's default.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(
            parent,
            if (viewType == TYPE_SINGLE) R.layout.item_recycler_order_products_single
            else R.layout.item_recycler_order_products_multi
        )

    override fun convert(holder: BaseViewHolder, item: Product) {
        // Every row gets the image, using the CDN size suffix "!180x180.jpg".
        holder.getView<RoundedImageView>(R.id.ivPicture).load(item.img.formatCDN("!180x180.jpg"))
        // Multi rows stop here and never touch the text views.
        if (holder.itemViewType != TYPE_SINGLE) return
        holder.setText(R.id.tvName, item.title_lang?.currentText)
        val spec = item.getOptionStrAndIngredient(",")
        holder.setText(R.id.tvSpec, spec)
        // The spec line is hidden when it is null or empty.
        visible(holder.getView(R.id.tvSpec), !spec.isNullOrEmpty())
        // A quantity of 2 shows as "x2".
        holder.setText(R.id.tvNum, "x${item.quantity}")
        holder.setText(R.id.tvPrice, item.showPayPrice.formatRateSymbolValue(item.currency_code))
    }
}
