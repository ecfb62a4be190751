/*
 * Runs a store's landing screen: a collapsing header, a toolbar with search and favorite actions,
 * a tab strip of product types, and a child ProductListFragment that lists the products.
 * setCartHelp must be called before setStore, because setStore builds the child fragment and hands
 * it the cart helper. Members that touch productListFragment throw if called before setStore has
 * run. Header, announcement and coupon data come from the hosting StoreActivity. Both tab clicks
 * and "must" operation events from EventBus move the tab selection and the product list's type
 * selection together.
 */
package com.dorlalio.takeaways.module.store.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.FragmentIndexEnStoreBinding
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpFragment
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.product.ProductListFragment
import com.dorlalio.takeaways.module.store.search.StoreSearchActivity
import com.dorlalio.takeaways.module.store.view.StoreHeadView
import com.dorlalio.takeaways.module.store.view.StoreRightToolbar
import com.dorlalio.takeaways.module.store.view.StoreTogetherEnterView
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class StoreIndexEnFragment : DefaultMvpFragment<FragmentIndexEnStoreBinding>() {
    var storeInfor: Store? = null
    lateinit var productListFragment: ProductListFragment
    lateinit var cartDialogHelp: CartDialogHelp

    fun setCartHelp(cartHelp: CartDialogHelp) {
        this.cartDialogHelp = cartHelp
    }

    companion object {
        fun newInstance(): StoreIndexEnFragment {
            val args = Bundle()
            val fragment = StoreIndexEnFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewBinding(): FragmentIndexEnStoreBinding {
        return FragmentIndexEnStoreBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()

        // The toolbar turns white once the header has scrolled up by at least half the store image
        // height. For a 400 px image, an offset of -200 gives white and -199 gives transparent. If
        // headView is missing, the threshold is 0, so the toolbar is always white.
        viewBinding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            if (abs(verticalOffset) >= (viewBinding?.headView?.getStoreImageHeight() ?: 0) / 2) {
                viewBinding?.showToolbar?.setBackgroundResource(R.color.white)
            } else {
                viewBinding?.showToolbar?.setBackgroundResource(R.color.transparent)
            }
        })

        viewBinding?.toolbar?.setNavigationOnClickListener {

            (activity as? StoreActivity)?.back()
        }

        viewBinding?.rightToolbar?.setOnSearchClickListener {

            // Search opens only after setStore has set a store. The together token may be null and
            // is passed on unchanged.
            storeInfor?.let {
                context?.let { context ->
                    val token = (requireActivity() as? StoreActivity)?.cartPresenter?.getTogetherToken()
                    StoreSearchActivity.start(context, it, productListFragment.getBagIndex(), productListFragment.getSuperMustEnable(), token)
                }
            }
        }

        viewBinding?.rightToolbar?.setOnFavoriteListener {

            (activity as? StoreActivity)?.requestFavorite()
        }
    }

    /**
     * 设置门店数据
     */
    fun setStore(store: Store) {
        this.storeInfor = store

        get().headView.setStoreInfo(store)
        get().rightToolbar.setData(store)

        // Each call adds a new ProductListFragment to contentFrame. The commit runs synchronously,
        // so the fragment is attached before setCartViewHelp and getProductList are called on it.
        productListFragment = ProductListFragment.newInstance(store.store_id)
        childFragmentManager.beginTransaction()
            .add(R.id.contentFrame, productListFragment)
            .commitNowAllowingStateLoss()

        // cartDialogHelp is lateinit, so this throws unless setCartHelp was called earlier.
        productListFragment.setCartViewHelp(cartDialogHelp)
        productListFragment.getProductList(store.type)
        setAnnouncement()
        setHeadCoupons()
    }

    fun getTogetherView(): StoreTogetherEnterView? = viewBinding?.headView?.togetherView

    fun getTogetherText(): TextView? = viewBinding?.headView?.togetherTextView

    private fun setAnnouncement() {
        (activity as? StoreActivity)?.let {
            viewBinding?.headView?.setAnnouncement(it.announcementBean)
            get().rightToolbar?.setAnnouncement(it.announcementBean?.content)
        }
    }

    private fun setHeadCoupons() {
        (activity as? StoreActivity)?.let {
            // Only a non-empty list is passed on. A null or empty list leaves the header coupons
            // unchanged.
            if (it.couponsList?.isEmpty() == false) {
                viewBinding?.headView?.setCouponsList(it.couponsList!!)
            }
        }
    }

    // TypeTab相关
    fun getTypeSelect(): Int = viewBinding?.toolbarTab?.selectedTabPosition ?: 0

    /**
     * Rebuilds the tab strip with one tab per type, in list order, so a tab's position equals the
     * type's index in the list. An empty list leaves no tabs.
     */
    fun setTypeList(list: List<ProductType>) {

        // 移除原有的Mark
        viewBinding?.toolbarTab?.removeAllTabs()

        // 创建新的Mark
        list.onEachIndexed { index, type ->
            viewBinding?.toolbarTab!!.newTab().apply {

                customView = createTabView()

                (customView?.findViewById<View>(R.id.tvTabName) as TextView).text = type.name

                // The index is stored as the view tag, so the click handler can tell which tab was
                // pressed.
                customView?.tag = index

                customView?.setOnClickListener {
                    // A tag that is not an Int gives null, and the click is then ignored.
                    val tagPos: Int? = it.tag as? Int
                    LogUtils.d(tagPos)
                    if (tagPos != null) {
                        setTypeScrollByPosition(tagPos)
                        // The tab and the product list are updated together so that their type
                        // selections stay in step.
                        productListFragment.setTypeAdapterClick(tagPos)
                    }
                }

                viewBinding?.toolbarTab?.addTab(this)
            }
        }
    }

    fun setTypeScrollByPosition(position: Int) {
        // getTabAt returns null for a position out of range, and nothing is then selected.
        viewBinding?.toolbarTab?.getTabAt(position)?.select()
    }

    private fun createTabView(): View = LayoutInflater.from(context).inflate(R.layout.common_tab_store_en, null)

    fun getStoreHeaderView(): StoreHeadView? {
        return viewBinding?.headView
    }

    fun getStoreRightView(): StoreRightToolbar? {
        return viewBinding?.rightToolbar
    }

    override fun needEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun onEventOperation(event: OperationEvent) {
        // Finds the first left-list entry whose type is "must" and selects that index in both the
        // tab strip and the product list. For types [hot, must, drinks] the index is 1. If no
        // entry matches, findIndex stays 0 and the first type is selected.
        if (event.operation == "must") {
            productListFragment.getLeftDataList()?.let {
                if (it.isNotEmpty()) {
                    var findIndex: Int = 0

                    for ((index, product) in it.withIndex()) {
                        if (product.type == "must") {
                            findIndex = index
                            break
                        }
                    }

                    LogUtils.d("移动到必点商品$findIndex")
                    setTypeScrollByPosition(findIndex)
                    productListFragment.setTypeSelectByPosition(findIndex)
                }
            }
        }
    }
}
