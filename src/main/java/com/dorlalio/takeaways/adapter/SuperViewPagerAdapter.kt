/*
 * Each page binds one SuperProductBean to a SuperProductListView. If a spec listener has been set,
 * it is passed down to that bean's own superAdapter, so spec clicks from every page reach the same
 * callback.
 */
package com.dorlalio.takeaways.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.adapter.DorlaLioBaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.SuperProductBean
import com.dorlalio.takeaways.model.Goods
import com.dorlalio.takeaways.super_.SuperProductListView

class SuperViewPagerAdapter : DorlaLioBaseAdapter<SuperProductBean>(R.layout.item_viewpager_super, null) {

    var guiGeListener: ((Goods) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: SuperProductBean) {
        val productListView = holder.getView<SuperProductListView>(R.id.productList)
        productListView.setSuperBean(item)
        // Pages bound before setGuiGeOnClick is called get the listener only when they are bound
        // again.
        guiGeListener?.apply {
            item.superAdapter.setGuiGeOnClick(this)
        }
    }

    fun setGuiGeOnClick(l: (Goods) -> Unit) {
        guiGeListener = l
    }

}
