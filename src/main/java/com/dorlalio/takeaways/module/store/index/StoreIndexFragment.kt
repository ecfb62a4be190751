package com.dorlalio.takeaways.module.store.index

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.FragmentIndexStoreBinding
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpFragment
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.adapter.StoreViewPagerAdapter
import com.dorlalio.takeaways.module.store.evaluate.StoreEvaluateFragment
import com.dorlalio.takeaways.module.store.info.StoreInfoFragment
import com.dorlalio.takeaways.module.store.product.ProductListFragment
import com.dorlalio.takeaways.module.store.search.StoreSearchActivity
import com.dorlalio.takeaways.module.store.view.StoreHeadView
import com.dorlalio.takeaways.module.store.view.StoreRightToolbar
import com.dorlalio.takeaways.module.store.view.StoreTogetherEnterView
import org.greenrobot.eventbus.Subscribe

class StoreIndexFragment : DefaultMvpFragment<FragmentIndexStoreBinding>(), ViewPager.OnPageChangeListener {

    var storeInfor: Store? = null
    /**
     * Assigned only in initViewPager, so the search click and the "must" event throw if they fire
     * before setStore.
     */
    lateinit var productListFragment: ProductListFragment
    lateinit var storeInfoFragment: StoreInfoFragment
    /**
     * Must be set through setCartHelp before setStore, which passes it straight to the product
     * list.
     */
    lateinit var cartDialogHelp: CartDialogHelp

    companion object {
        fun newInstance(): StoreIndexFragment {
            val fragment = StoreIndexFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewBinding(): FragmentIndexStoreBinding =
        FragmentIndexStoreBinding.inflate(layoutInflater)

    fun setCartHelp(cartHelp: CartDialogHelp) {
        this.cartDialogHelp = cartHelp
    }

    override fun initLogic() {
        super.initLogic()
        get().toolbar.setNavigationOnClickListener { (activity as? StoreActivity)?.back() }
        get().rightToolbar.setOnSearchClickListener {
            // Does nothing until a store has been set; the search screen gets the current bag
            // index, the "must" flag and the together token when the activity provides one.
            storeInfor?.let {
                StoreSearchActivity.start(
                    context ?: return@setOnSearchClickListener,
                    it,
                    productListFragment.getBagIndex(),
                    productListFragment.getSuperMustEnable(),
                    (requireActivity() as? StoreActivity)?.getCartPresenter()?.getTogetherToken()
                )
            }
        }
        get().rightToolbar.setOnFavoriteListener {
            (activity as? StoreActivity)?.requestFavorite()
        }
    }

    fun getStoreHeaderView(): StoreHeadView? {
        return getViewBinding()?.headView
    }

    fun getStoreRightView(): StoreRightToolbar? {
        return getViewBinding()?.rightToolbar
    }

    private fun initViewPager(storeId: Int) {
        val fragments = ArrayList<Fragment>()
        productListFragment = ProductListFragment.newInstance(storeId)
        val evaluateFragment = StoreEvaluateFragment.newInstance(storeId)
        storeInfoFragment = StoreInfoFragment()
        fragments.add(productListFragment)
        fragments.add(evaluateFragment)
        fragments.add(storeInfoFragment)

        getViewBinding()?.businessViewPager?.apply {
            // Tab titles come from R.array.business_tab in page order: products, evaluations,
            // info.
            adapter = StoreViewPagerAdapter(
                childFragmentManager,
                fragments,
                this@StoreIndexFragment.resources.getStringArray(R.array.business_tab)
            )
        }
        getViewBinding()?.apply {
            toolbarTab?.setupWithViewPager(businessViewPager)
        }
        getViewBinding()?.apply {
            businessViewPager?.addOnPageChangeListener(this@StoreIndexFragment)
        }
        getViewBinding()?.apply {
            // A limit equal to the page count keeps all three child fragments alive, so data
            // pushed in setStore is not lost when a page is swiped away.
            businessViewPager?.offscreenPageLimit = fragments.size
        }
    }

    /**
     * Needed so onEventOperation receives OperationEvent posts.
     */
    override fun needEventBus(): Boolean {
        return true
    }

    fun setStore(store: Store) {
        this.storeInfor = store
        get().headView.setStoreInfo(store)
        get().rightToolbar.setData(store)
        // Builds fresh product, evaluate and info fragments on every call, so productListFragment
        // and storeInfoFragment exist only after this line; setStore must reach it before the
        // calls below.
        initViewPager(store.store_id)
        productListFragment.setCartViewHelp(cartDialogHelp)
        productListFragment.getProductList(store.type)
        storeInfoFragment.upStoreData(store)
        setAnnouncement()
        setHeadCoupons()
    }

    fun getTogetherView(): StoreTogetherEnterView? {
        return getViewBinding()?.headView?.getTogetherView()
    }

    fun getTogetherText(): TextView? {
        return getViewBinding()?.tvFriendTogether
    }

    private fun setAnnouncement() {
        (activity as? StoreActivity)?.let { storeActivity ->
            getViewBinding()?.headView?.apply {
                setAnnouncement(storeActivity.getAnnouncementBean())
            }
            get().rightToolbar?.apply {
                // The toolbar shows only the announcement text and gets null when there is no
                // announcement.
                setAnnouncement(storeActivity.getAnnouncementBean()?.content)
            }
        }
    }

    private fun setHeadCoupons() {
        (activity as? StoreActivity)?.let { storeActivity ->
            if (!storeActivity.getCouponsList().isNullOrEmpty()) {
                getViewBinding()?.apply {
                    headView?.setCouponsList(storeActivity.getCouponsList()!!)
                }
            }
            // Collection order is applied even without coupons.
            getViewBinding()?.apply {
                headView?.setCollectionOrder(storeActivity.getCollectionOrder())
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    // The bottom cart is only shown on the product page.
    override fun onPageSelected(position: Int) {
        (activity as? StoreActivity)?.setBottomCartViewVis(position == 0)
    }

    // Jumps the product list to the first "must" type, or to the top if there is none.
    @Subscribe
    fun onEventOperation(event: OperationEvent) {
        if (event.operation == "must") {
            productListFragment.getLeftDataList()?.let {
                // An empty list means the product data has not loaded yet, so the event is
                // ignored.
                if (it.isEmpty()) {
                    return@let
                }
                // Takes the first left-list entry whose type is "must"; with no match it falls
                // back to index 0, the top of the list.
                var mustPosition = it.indexOfFirst {
                    it.type == "must"
                }
                if (mustPosition < 0) {
                    mustPosition = 0
                }
                LogUtils.d("移动到必点商品$mustPosition")
                productListFragment.setTypeSelectByPosition(mustPosition)
            }
        }
    }
}
