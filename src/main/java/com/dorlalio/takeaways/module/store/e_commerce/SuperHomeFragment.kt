/*
 * Shows a store's home page as a two-column staggered product grid below a header of banners,
 * categories and a search box, and keeps the toolbar, a back-to-top view and cart quantities in
 * step as the user scrolls and edits the cart. The host calls setStore, which builds the list and
 * starts an automatic refresh, and the presenter answers through requestDataResult with a request
 * code for each section. Product taps either add one unit locally and sync it with the server,
 * open the details screen, or open an attribute dialog. Cart changes arrive as EventBus
 * CartLeftNumEvent messages and through CartDataObservable, and each path redraws the adapter and
 * pushes the store's cart data to the dialog helper and the activity's bottom bar.
 */
package com.dorlalio.takeaways.module.store.e_commerce

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.cart.event.CartLeftNumEvent
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.SuperHomeProductBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.SuperBannerBean
import com.dorlalio.takeaways.databinding.FragmentSuperHomeBinding
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.cart.manage.CartObserver
import com.dorlalio.takeaways.module.product.ProductDetailsActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.StoreContract
import com.dorlalio.takeaways.module.store.adapter.SuperProductAdapter
import com.dorlalio.takeaways.module.store.dialog.ProductSuperAttrDialog
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperHomeFoodView
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperHomeHeaderView
import com.dorlalio.takeaways.module.store.product.ProductHelper
import com.dorlalio.takeaways.module.store.search.StoreSearchActivity
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.SuperStaggeredDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view of its own presenter, as a cart view for CartPresenter, and as an observer that
 * initLogic registers with CartDataObservable and onDestroy removes.
 */
class SuperHomeFragment :
    DorlaLioFragment<SuperHomeContract.Presenter, FragmentSuperHomeBinding>(),
    SuperHomeContract.SuperHomeView, CartContract.CartView, CartObserver {

    companion object {
        /**
         * Request codes that come back as the what argument of requestDataResult and tell which
         * section a result belongs to.
         */
        const val request_banner = 1
        const val request_category = 2
        const val request_product = 3

        /**
         * The arguments bundle stays empty, because the store is supplied later through setStore.
         */
        fun newInstance(): SuperHomeFragment {
            val args = Bundle()
            val fragment = SuperHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): SuperHomeContract.Presenter = SuperHomePresent(this)
    override fun createViewBinding() = FragmentSuperHomeBinding.inflate(layoutInflater)

    private val homeHeaderView: SuperHomeHeaderView by lazy { SuperHomeHeaderView(requireActivity()) }
    private val recyclerFoodView: SuperHomeFoodView by lazy { SuperHomeFoodView(requireContext()) }
    /**
     * The header view is attached once, when the adapter is created, so it stays in front of the
     * products across setList and addData calls.
     */
    private val homeAdapter: SuperProductAdapter by lazy {
        SuperProductAdapter().apply {
            addHeaderView(homeHeaderView)
        }
    }
    /**
     * currentCount holds hot_count from the last product response and is sent with the next
     * request. currentPage is 1-based, and page 1 means a full reload.
     */
    var currentCount = 0
    var currentPage = 1
    /**
     * Measured height of the header search box, refreshed on each layout pass. While it is 0 the
     * colour blend in onScrollSearch is skipped.
     */
    var searchViewHeight = 0
    var storeInfor: Store? = null
    private val cartPresenter: CartPresenter by lazy {
        CartPresenter(this)
    }
    /**
     * Set by the host. Every use is null-safe, so cart uploads are skipped while it is unset.
     */
    private var cartDialogHelp: CartDialogHelp? = null
    fun setCartHelp(cartHelp: CartDialogHelp) {
        this.cartDialogHelp = cartHelp
    }

    override fun initLogic() {
        super.initLogic()
        CartDataObservable.get().addObserver(this)
        // The toolbar search passes the group-order token read from the activity's cart presenter,
        // while the header search box below opens the same screen without one.
        viewBinding?.superToolbar?.setOnSearchClickListener {
            val token = (requireActivity() as? StoreActivity)?.getCartPresenter()?.getTogetherToken()
            storeInfor?.let {
                StoreSearchActivity.start(requireContext(), it, 1, false, token)
            }
        }
        homeHeaderView.getSearchView().setOnClickListener {
            storeInfor?.let {
                StoreSearchActivity.start(requireContext(), it, 1, false)
            }
        }
        // Before setStore has built the list, the layout manager is null and a tap does nothing.
        getTopView()?.setOnClickListener {
            staggeredGridLayoutManager?.scrollToPosition(0)
        }
    }

    private var staggeredGridLayoutManager: StaggeredGridLayoutManager? = null
    /**
     * Refresh resets currentPage to 1. Load more increments currentPage before requesting, so the
     * first load-more after a refresh asks for page 2.
     */
    private fun initRecycler() {
        viewBinding?.refreshLayout?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener {
                currentPage = 1
                requestData()
            }
            setOnLoadMoreListener {
                currentPage++
                requestData()
            }
            setEnableAutoLoadMore(true)
        }
        // autoRefresh fires the refresh listener set above, which requests page 1.
        viewBinding?.refreshLayout?.autoRefresh()
        staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding?.productRecycler?.apply {
            layoutManager = staggeredGridLayoutManager
            addItemDecoration(SuperStaggeredDividerItemDecoration(context, 8))
            adapter = homeAdapter
        }
        homeHeaderView.getSearchView().viewTreeObserver.addOnGlobalLayoutListener {
            searchViewHeight = homeHeaderView.getSearchView().height
        }

        // state holds the last scroll state. During a drag or fling (non-zero) each scroll hides
        // the top view, and when scrolling settles to idle (0) it is shown again.
        viewBinding?.productRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var state = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScrollSearch(dy)
                onScrollHeader()
                if (state != 0) {
                    showOrHideTopAnimator(false)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                state = newState
                if (newState == 0) {
                    showOrHideTopAnimator(true)
                }
            }
        })

        /*只涉及单个商品，没有复杂属性，点一次就添加*/
        homeAdapter.setonOnceClickListener { view, _, _, product: Product ->
            val bean = CartDataManage.get().productLocalAdd("list", storeId, bagIndex - 1, product, false, null)
            // productLocalAdd with type "list" updates the local cart first; any cart data it
            // returns is uploaded through the dialog helper before the fly-to-cart animation
            // starts from the tapped view.
            bean?.let { cartDialogHelp?.upLoadStoreCart(it) }
            showAddAnimation(view)
            // The quantity is re-read from the local cart. Example: with finalInventory 5 and
            // productAllNum 5 the handler returns without a server call; a quantity of 7 against
            // finalInventory 5 is capped to 5 before sending.
            product.quantity = CartDataManage.get().getProductQuantity(storeId, product)
            if (product.productAllNum >= product.finalInventory) return@setonOnceClickListener
            if (product.quantity > product.finalInventory) {
                product.quantity = product.finalInventory
            }
            LogUtils.d("后台请求的商品数量" + product.quantity)
            // The server receives bagIndex (1), but the product keeps per-bag counts zero-based,
            // hence bagIndex - 1 when storing the quantity the server returns.
            cartPresenter.insertProduct(storeId, bagIndex, product) {
                if (it != null) {
                    product.setProductNum(bagIndex - 1, it.getQuantity())
                }
            }
        }

        // store!! relies on setStore having run, which holds because these handlers are installed
        // only from initRecycler.
        homeAdapter.setItemViewListener { _, _, position, product ->
            ProductDetailsActivity.start(requireContext(), product, 1, store!!.store_id, store!!, position)
        }
        /*二级属性弹窗*/
        homeAdapter.setOnSelectListener { view, _, position, product ->
            product.clearProductVariants()
            // After old variant choices are cleared, the product is re-seeded from the store's
            // cart bags so the dialog opens with what is already in the cart. Each tap replaces
            // attrSuperDialog, so cart events reach the newest dialog.
            val cartData = CartDataManage.get().getCartDataByStoreId(storeId)
            cartData?.bags?.let {
                LogUtils.d("商品在一次初始化")
                ProductHelper.initProductByCart(it, product)
            }
            attrSuperDialog = ProductSuperAttrDialog(
                requireContext(), position, storeId,
                1, product
            )
            attrSuperDialog?.let {
                it.upCartBagData(cartData)
                it.setCartPresenter(cartPresenter)
                it.show()
            }
        }
    }

    fun showOrHideTopAnimator(isShow: Boolean) {
        if (isShow) {
            getTopView()?.show()
        } else {
            getTopView()?.hide()
        }
    }

    /**
     * The tapped view's screen coordinates are the start point of the animation, which plays only
     * when the context is a StoreActivity.
     */
    private fun showAddAnimation(view: View) {
        val startLocation = IntArray(2)
        view.getLocationOnScreen(startLocation)
        (context as? StoreActivity)?.playInsertAnimation(startLocation)
    }

    /**
     * While the header search box is visible with a non-zero top, the toolbar and status bar take
     * the theme colour, the toolbar search is hidden and elevation is 0; otherwise both turn
     * white, with the toolbar search shown and elevation 2.
     */
    private fun onScrollSearch(dy: Int) {
        val rect = Rect()
        val isVisible = homeHeaderView.getSearchView().getGlobalVisibleRect(rect)
        if (isVisible && rect.top != 0) {
            viewBinding?.superToolbar?.setToolbarStatus(true, false, true)
            viewBinding?.statusLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.super_theme))
            viewBinding?.superToolbar?.setSearchLayoutVisible(false)
            viewBinding?.statusLayout?.elevation = 0f
        } else {
            viewBinding?.superToolbar?.setToolbarStatus(false, false, false)
            viewBinding?.statusLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            viewBinding?.superToolbar?.setSearchLayoutVisible(true)
            viewBinding?.statusLayout?.elevation = 2f
        }
        // Example: 30 of a 60 px box visible gives fraction 0.5, so the evaluator returns the
        // colour halfway between the theme colour and white; a fully visible box gives the theme
        // colour.
        if (rect.top > 0 && searchViewHeight != 0 && dy != 0) {
            val fraction = rect.height() * 1.0f / searchViewHeight
            val color: Int = ArgbEvaluator().evaluate(1 - fraction, ContextCompat.getColor(requireContext(), R.color.super_theme), Color.WHITE) as Int
            viewBinding?.statusLayout?.setBackgroundColor(color)
        } else if (rect.top == 0) {
            viewBinding?.superToolbar?.setSearchLayoutVisible(true)
        }
    }

    /**
     * The top view is hidden while the header shows below the top edge, and it is shown once the
     * header has scrolled away.
     */
    private fun onScrollHeader() {
        val rect = Rect()
        if (homeHeaderView.getGlobalVisibleRect(rect) && rect.top != 0) {
            getTopView()?.visible(false)
        } else {
            getTopView()?.visible(true)
        }
    }

    private fun getTopView() = (activity as? StoreActivity)?.getTopView()

    /**
     * storeId throws until a store is set. bagIndex is always 1.
     */
    private val storeId: Int get() = store!!.store_id
    internal val bagIndex: Int get() = 1

    /**
     * Both indicators are stopped, since either a refresh or a load-more may be the one running.
     */
    override fun finishRefresh() {
        super.finishRefresh()
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
    }

    override fun needEventBus() = true

    /**
     * Page 1 goes through requestData with the flag true, and later pages go through
     * requestLoadData. Both carry currentCount.
     */
    fun requestData() {
        if (currentPage > 1) {
            presenter.requestLoadData(currentCount, currentPage)
        } else {
            presenter.requestData(currentCount, currentPage, true)
        }
    }

    /**
     * initRecycler runs here rather than in initLogic because its handlers read storeId, which
     * needs the store.
     */
    fun setStore(store: Store) {
        storeInfor = store
        viewBinding?.superToolbar?.setData(storeInfor!!)
        viewBinding?.superToolbar?.setToolbarStatus(true, false, true)
        viewBinding?.superToolbar?.setOnBackListener {
            activity?.onBackPressed()
        }
        initRecycler()
    }

    fun setStorePresenter(p: StoreContract.Presenter) {
        viewBinding?.superToolbar?.setStorePresenter(p)
    }

    private var attrSuperDialog: ProductSuperAttrDialog? = null
    override val store: Store? get() = storeInfor

    /**
     * Banner results fill the top and middle banners, and category results fill the category grid;
     * both arrive as SuperBannerBean.
     */
    override fun requestDataResult(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            request_banner -> {
                val superBanner = obj as? SuperBannerBean
                superBanner?.apply {
                    homeHeaderView.setBannerData(this.eshop_top)
                    homeHeaderView.setBannerBottomData(this.eshop_middle)
                }
            }
            request_category -> {
                val superBanner = obj as? SuperBannerBean
                superBanner?.apply {
                    homeHeaderView.setCategoryData(this.eshop)
                }
            }
            request_product -> {
                val superHomeProductBean = obj as? SuperHomeProductBean
                superHomeProductBean?.apply {
                    currentCount = hot_count ?: 0
                    // obj2 == true marks a load-more page, which is appended; an empty page adds
                    // the end footer and turns load more off. Any other value replaces the list,
                    // removes the footer and turns load more back on.
                    if (obj2 == true) {
                        superHomeProductBean.product_list?.apply {
                            homeAdapter.addData(this)
                            if (this.isEmpty()) {
                                homeAdapter.addFooterView(recyclerFoodView)
                                viewBinding?.refreshLayout?.setEnableLoadMore(false)
                            } else {
                                homeAdapter.removeFooterView(recyclerFoodView)
                                viewBinding?.refreshLayout?.setEnableLoadMore(true)
                            }
                        }

                    } else {
                        homeAdapter.setList(superHomeProductBean.product_list)
                        homeAdapter.removeFooterView(recyclerFoodView)
                        viewBinding?.refreshLayout?.setEnableLoadMore(true)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread, and the type names where the cart change came from. Every branch
     * redraws the adapter, except that "list" returns early when the host is not a StoreActivity,
     * and "list" and "detail" skip the cart upload when the store has no cart data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CartLeftNumEvent) {
        LogUtils.d("本地连续操作事件$event")
        when (event.type) {
            "list" -> {
                homeAdapter.notifyDataSetChanged()
                val storeActivity = activity as? StoreActivity ?: return
                val cartData = CartDataManage.get().getCartDataByStoreId(storeId) ?: return
                cartDialogHelp?.upLoadStoreCart(cartData)
                storeActivity.upBottomCartView(cartData)
            }
            "cart" -> {
                val cartData = CartDataManage.get().getCartDataByStoreId(storeId)
                if (cartData != null) {
                    attrSuperDialog?.upCartBagData(cartData)
                    (activity as? StoreActivity)?.let {
                        cartDialogHelp?.upLoadStoreCart(cartData)
                        it.upBottomCartView(cartData)
                    }
                }
                homeAdapter.notifyDataSetChanged()
            }
            "attr" -> {
                LogUtils.d("本地连续操作事件属性弹窗," + event.collectionId?.size)
                val cartData = CartDataManage.get().getCartDataByStoreId(storeId)
                if (cartData != null) cartDialogHelp?.upLoadStoreCart(cartData)
                homeAdapter.notifyDataSetChanged()
            }
            "detail" -> {
                LogUtils.d("详情来的通知")
                homeAdapter.notifyDataSetChanged()
                val cartData = CartDataManage.get().getCartDataByStoreId(storeId) ?: return
                cartDialogHelp?.upLoadStoreCart(cartData)
            }
            "off" -> {
                LogUtils.d("后台通知商品下架")
                // Products went off shelf, so the store cart is fetched from the server. In the
                // callback paging is reset and page 1 reloaded, then the fetched cart is stored in
                // CartDataManage and pushed to the dialog and helper.
                cartPresenter.getStoreCart(storeId, false, true) {
                    currentPage = 1
                    currentCount = 0
                    requestData()
                    it?.setProductCurrency()
                    CartDataManage.get().upCartData(storeId, it)
                    attrSuperDialog?.upCartBagData(it)
                    if (it != null) cartDialogHelp?.upLoadStoreCart(it)
                    homeAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only the clear type is handled. The helper is cleared and reset to bag 1 only in mode 0
     * while the fragment is still added.
     */
    override fun notifyNum(number: CartProductNumEvent) {
        LogUtils.d("事件类型" + number.type + "," + number)
        when (number.type) {
            CartProductNumEvent.clear -> {
                LogUtils.d(isAdded)
                homeAdapter.notifyDataSetChanged()
                if (cartDialogHelp != null && cartDialogHelp!!.mModeType == 0 && isAdded) {
                    cartDialogHelp?.clearCart()
                    cartDialogHelp?.setCurrentBagId(1)
                }
            }
        }
    }

    override fun notifyLeft(any: Any?) {
    }

    override fun onDestroy() {
        // Unregistering here stops the shared observable from notifying a destroyed fragment.
        CartDataObservable.get().deleteObserver(this)
        super.onDestroy()
    }

}
