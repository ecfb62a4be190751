/*
 * Hosts a single WaiMai_ShopCarFragment in shopCartContentLayout, with an immersive, dark-mode
 * status bar. initLogic either adopts the fragment the FragmentManager already restored or creates
 * and adds a new one. Either way, shopCarFragment is assigned on every path.
 */
package com.dorlalio.takeaways.activity

import android.content.Context
import android.content.Intent
import com.dorlalio.common.utils.StatusBarUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.base.BaseActivity
import com.dorlalio.takeaways.fragment.WaiMai_ShopCarFragment

class ShopCartActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopCartActivity::class.java))
        }
    }

    /**
     * Reading this before initLogic runs throws UninitializedPropertyAccessException.
     */
    lateinit var shopCarFragment: WaiMai_ShopCarFragment
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_cart
    }

    override fun initData() {
    }

    override fun initLogic() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.darkMode(this)
        // After recreation, such as a rotation, the FragmentManager restores the earlier fragment.
        // Reusing it avoids stacking a second, overlapping copy.
        val existing = supportFragmentManager.findFragmentById(R.id.shopCartContentLayout) as? WaiMai_ShopCarFragment
        if (existing != null) {
            shopCarFragment = existing
            return
        }
        shopCarFragment = WaiMai_ShopCarFragment()
        // The fragment is added only when shopCartContentLayout does not already hold one.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.shopCartContentLayout,
                shopCarFragment
            ).commit()
    }
}
