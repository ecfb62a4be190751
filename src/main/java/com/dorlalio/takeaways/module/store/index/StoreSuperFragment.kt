/*
 * Shows a store page inside a collapsing app bar, made of a header view, a sort-tab strip and a
 * child product-list fragment, under a toolbar that fades from transparent to white as the bar
 * collapses. The host must call setCartHelp before setStore, because setStore reads the lateinit
 * cart helper while it attaches the list. setStore also pulls the announcement, coupons and
 * promotions from StoreActivity. Full expansion or collapse posts a CartLeftNumEvent on EventBus
 * to switch load-more off or on, and changes the toolbar mode.
 */
package com.dorlalio.takeaways.module.store.index

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.event.CartLeftNumEvent
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.FragmentSuperStoreBinding
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpFragment
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.StoreContract
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperStoreInfoHeaderView
import com.dorlalio.takeaways.module.store.helper.LAppBarLayoutStateListener
import com.dorlalio.takeaways.module.store.product.ProductListFragment
import com.dorlalio.takeaways.module.store.search.StoreSearchActivity
import com.dorlalio.takeaways.module.store.view.StoreTogetherEnterView
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class StoreSuperFragment : DefaultMvpFragment<FragmentSuperStoreBinding>() {

    /**
     * Null until setStore runs, so search clicks do nothing before a store arrives.
     */
    var storeInfor: Store? = null // 店铺信息
    /**
     * Assigned only in setStore, right after storeInfor, so the search listener, which waits for
     * storeInfor, finds it set.
     */
    lateinit var productListFragment: ProductListFragment
    /**
     * Lateinit, so setStore throws if it reaches the list setup before setCartHelp has run.
     */
    lateinit var cartDialogHelp: CartDialogHelp

    override fun createViewBinding() = FragmentSuperStoreBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()

        viewBinding?.superToolbar?.let {
            it.setToolbarStatus(true, true, false)
        }

        get().superToolbar.setOnSearchClickListener {

            storeInfor?.apply {
                context?.let {
                    // The token is null when the host is not a StoreActivity or has no cart
                    // presenter, and it is passed on as it is.
                    val token = (requireActivity() as? StoreActivity)?.cartPresenter?.getTogetherToken()
                    StoreSearchActivity.start(
                        it, this,
                        productListFragment.getBagIndex(),
                        productListFragment.getSuperMustEnable(),
                        token
                    )
                }
            }
        }

        viewBinding?.appBarLayout?.addOnOffsetChangedListener(object : LAppBarLayoutStateListener() {
            override fun onVerticalOffset(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                appBarLayout?.let {
                    // verticalOffset runs from 0 when expanded to -totalScrollRange when
                    // collapsed, so -150 with a range of 300 gives 0.5, a half blend.
                    val offset = abs(verticalOffset * 1.0f / it.totalScrollRange)
                    val transparent = ContextCompat.getColor(requireContext(), R.color.transparent)
                    val white = ContextCompat.getColor(requireContext(), R.color.white)
                    // A fraction of 0 gives fully transparent, 1 gives white, and values in
                    // between blend each ARGB channel.
                    val currentColor =   ArgbEvaluator().evaluate(offset, transparent, white) as Int
                    get().toolbarLayout.setBackgroundColor(currentColor)
                }
            }

            override fun onStateChang(
                appBarLayout: AppBarLayout,
                state: Int,
                verticalOffset: Int
            ) {
                // The end states set the final colour again, whatever the last offset blend
                // produced.
                when(state) {
                    STATUS_EXPANED -> {
                        // Expanded means the header is showing, so listeners are told to stop
                        // loading more.
                        EventBus.getDefault().post(
                            CartLeftNumEvent("LoadMore").apply {
                                enableMore = false
                            }
                        )
                        viewBinding?.superToolbar?.let {
                            it.setToolbarStatus(true, true, false)
                            it.setSearchLayoutVisible(false)
                            it.setSearchStoreNameVVisible(false)
                        }
                        get().toolbarLayout.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.transparent))
                    }
                    STATUS_INTERMEDIATE -> {

                    }
                    STATUS_COLLAPSED -> {
                        // Collapsed means the list fills the page, so load-more is switched back
                        // on.
                        EventBus.getDefault().post(
                            CartLeftNumEvent("LoadMore").apply {
                                enableMore = true
                            }
                        )
                        viewBinding?.superToolbar?.let {
                            // Compact toolbar mode with the search box visible, the reverse of the
                            // expanded setup.
                            it.setToolbarStatus(false, false, false)
                            it.setSearchLayoutVisible(true)
                        }
                        get().toolbarLayout.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.white))

                    }
                }
            }
        })
    }


    fun getTogetherView(): StoreTogetherEnterView? {
        return viewBinding?.superHeadView?.getTogetherView()
    }

    fun getTogetherText(): TextView? {
        return viewBinding?.superHeadView?.getTogetherText()
    }

    fun setCartHelp(cartHelp: CartDialogHelp) {
        cartDialogHelp = cartHelp
    }

    fun getStoreInfoHeaderView(): SuperStoreInfoHeaderView? {
        return viewBinding?.superHeadView
    }

    fun setTypeList(list: MutableList<ProductType>) {
        viewBinding?.superSortView?.setSortData(list)
    }

    fun setTypeScrollByPosition(position: Int) {
        // An out-of-range position gives a null tab, and nothing is selected.
        viewBinding?.superSortView?.bind?.sortTab?.getTabAt(position)?.select()
    }

    fun setStore(store: Store) {
        this.storeInfor = store
        viewBinding?.superHeadView?.setStoreInfo(store)
        // Each call builds a new list fragment, and also adds it to contentFrame when the fragment
        // is attached.
        productListFragment = ProductListFragment.newInstance(store.store_id, true)
        viewBinding?.superToolbar?.let {
            it.setData(store)
        }

        // When not attached, only the field, header and toolbar data are set, and the list, back
        // button, announcement and coupons are skipped.
        if (!this.isAdded) return
        childFragmentManager.beginTransaction()
            .add(R.id.contentFrame, productListFragment)
            .commitNowAllowingStateLoss()

        productListFragment.run {
            setCartViewHelp(this@StoreSuperFragment.cartDialogHelp)
            getProductList(store.type)
        }

        viewBinding?.superToolbar?.setOnBackListener {
            (activity as? StoreActivity)?.back()
        }

        // Both helpers read their data from StoreActivity and do nothing under any other host.
        this.setAnnouncement()

        this.setHeadCouponsPromotion()
    }

    private fun setAnnouncement(){
        val activity = (activity as? StoreActivity)
        activity?.let { mActivity ->
            viewBinding?.superHeadView?.setAnnouncement(mActivity.announcementBean)
            get().superToolbar?.setAnnouncement(mActivity.announcementBean?.content)
        }
    }

    private fun setHeadCouponsPromotion(){
        val activity = (activity as? StoreActivity)
        activity?.let { mActivity ->
            if (!mActivity.couponsList.isNullOrEmpty()) {
                viewBinding?.superHeadView?.setCouponsList(mActivity.couponsList!!)
            }

            if (!mActivity.promotionList.isNullOrEmpty()) {
                viewBinding?.superHeadView?.setStorePromotion(mActivity.promotionList!!)
            }
        }
    }

    fun setStorePresenter(presenter: StoreContract.Presenter?) {
        viewBinding?.superToolbar?.setStorePresenter(presenter)
    }


    companion object {
        /**
         * The arguments bundle stays empty, and all store data comes later through setStore.
         */
        fun newInstance(): StoreSuperFragment {
            val args = Bundle()
            val fragment = StoreSuperFragment()

            fragment.arguments = args
            return fragment
        }
    }



}
