/*
 * Builds the supermarket home header from its layout: a search view, a top banner, a bottom banner
 * and a category view, all reached through the binding. Each setter forwards its list to one
 * child, as a mutable copy for the banners, and a null list is passed on as null. getSearchView
 * hands the search child to callers.
 */
package com.dorlalio.takeaways.module.store.e_commerce.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewSuperHomeHeaderBinding

class SuperHomeHeaderView : LinearLayout {
    lateinit var bind: ViewSuperHomeHeaderBinding

    constructor(context: Context?) : super(context) {
        // inflate attaches the layout to this view and returns this view, so the binding is built
        // on it.
        bind = ViewSuperHomeHeaderBinding.bind(inflate(context, R.layout.view_super_home_header,
            this@SuperHomeHeaderView))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewSuperHomeHeaderBinding.bind(inflate(context, R.layout.view_super_home_header,
            this@SuperHomeHeaderView))
    }

    fun setBannerData(bannerList: List<BannerBean>?) {
        bind.superHeadView.setBannerData(bannerList?.toMutableList())
    }

    fun setBannerBottomData(bannerList: List<BannerBean>?) {
        bind.superBannerBottomView.setBannerData(bannerList?.toMutableList())
    }

    fun setCategoryData(dataList: List<BannerBean>?) {
        // The binding types the category view as nullable, so this call is skipped when it is
        // absent.
        bind.superCategoryView?.setData(dataList)
    }

    fun getSearchView() = bind.superSearchView
}
