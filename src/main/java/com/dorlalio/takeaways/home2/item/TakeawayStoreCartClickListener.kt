/*
 * Routes a tap on the cart icon of TakeawayStoreCartView. A non-empty Api.TOKEN opens
 * ShopCartActivity; otherwise Utils.GoLogin is called instead. Both paths use the cart view's
 * context.
 */
package com.dorlalio.takeaways.home2.item

import android.text.TextUtils
import android.view.View

import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.activity.ShopCartActivity

/**
 * 购物车点击：已登录进入购物车，未登录先去登录
 */
internal class TakeawayStoreCartClickListener(cartView: TakeawayStoreCartView) : View.OnClickListener {

    private val cartView: TakeawayStoreCartView

    init {
        this.cartView = cartView
    }

    override fun onClick(view: View) {
        if (!TextUtils.isEmpty(Api.TOKEN)) {
            ShopCartActivity.start(cartView.context)
        } else {
            // Passes ShopCartActivity's class name to GoLogin as the target, together with the
            // cart view's context.
            Utils.GoLogin(ShopCartActivity::class.java.name, cartView.context)
        }
    }
}
