/*
 * Shows a store's products in two panes, a category list on the left and a product list on the
 * right, and keeps both in step with the shared cart data. The presenter fetches categories and
 * products and calls back setCollectionList, setRightList, setLoadMoreData, setSuperRefreshData
 * and setSuperLoadMoreData, which replace or extend dataList, the list the right adapter draws.
 * Scrolling the right list moves the category selection, and tapping a category scrolls to it or
 * requests it. Add and reduce taps go through CartPresenter and CartDataManage; cart changes come
 * back through EventBus events and the CartObserver callbacks, which re-sync product counts, the
 * left counts and the bottom cart view. The haveSuper flag, read from the arguments in initData,
 * picks between a mode that loads one category page by page and a mode that holds many categories
 * in one list.
 */
package com.dorlalio.takeaways.module.store.product

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartLeftNumEvent
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.event.TogetherModeEvent
import com.dorlalio.takeaways.bean.product.MultiProduct
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductListBean
import com.dorlalio.takeaways.bean.product.ProductMust
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.bean.product.SuperProductBean
import com.dorlalio.takeaways.bean.store.ProductQuick
import com.dorlalio.takeaways.databinding.FragmentProductListBinding
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.cart.manage.CartObserver
import com.dorlalio.takeaways.module.product.ProductDetailsActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.dialog.ProductAttrDialog
import com.dorlalio.takeaways.module.store.dialog.ProductComDialog
import com.dorlalio.takeaways.module.store.dialog.ProductSuperAttrDialog
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.index.StoreIndexEnFragment
import com.dorlalio.takeaways.module.store.index.StoreSuperFragment
import com.dorlalio.takeaways.module.store.product.adapter.LeftAdapter
import com.dorlalio.takeaways.module.store.product.adapter.RightAdapter
import com.dorlalio.takeaways.module.store.product.view.ProductHoverView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.sticky.StickViewScroll
import com.dorlalio.takeaways.widget.sticky.StickyItemDecoration
import com.dorlalio.takeaways.widget.sticky.TopSmoothScroller
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

/**
 * 商品列表
 */
class ProductListFragment :
    DorlaLioFragment<ProductListContract.Presenter, FragmentProductListBinding>(),
    ProductListContract.GoodsListView, OnRefreshListener, OnLoadMoreListener,
    CartContract.CartView, CartObserver {
    /**
     * Created on first use with this fragment as its CartView. The adapter callbacks, the dialogs
     * and the quick-add path all share this one presenter, so the together-order token and mode
     * set in onEvent(TogetherModeEvent) reach every cart request made from here.
     */
    val cartPresenter by lazy { CartPresenter(this) }

    /**
     * 打包袋id
     */
    private var bagId = 1

    /**
     * 店铺类型
     */
    private var storeType = 0

    /**
     * 是否有超市
     */
    private var haveSuper: Boolean = false

    /**
     * 取第几页
     */
    private var currentPages: Int = 1

    /**
     * 当前选中的专题
     */
    private var currentLeftPosition = 0

    /**
     * 当前选中的超市专题
     */
    private var currentProductType: ProductType? = null

    /**
     * 是否有下一页
     */
    private var haveNext = false

    /**
     * 是否有下一个分类的首页
     */
    private var haveNextCollection = false

    /**
     * 搜索到的商品
     */
    private var superSearchProduct: MultiProduct? = null

    /**
     * 上次到达是否到本页加载完成
     */
    private var haveModerAgain = false

    /**
     * 当前快速下单的商品
     */
    private var quickPrudct: ProductQuick? = null

    /**
     * 默认添加商品的位置
     */
    private var quickPosition: Int = 0

    /**
     * 第一次快速下单
     */
    private var firstQuick: Boolean = false

    /**
     * Backing list of the right adapter. The adapter is built with this same instance and
     * setRightList points both this field and rightAdapter.dataList at the new list; the two must
     * keep sharing one list, or positions from adapter callbacks index the wrong data.
     */
    private var dataList: MutableList<MultiProduct> = mutableListOf()
    /**
     * Categories behind the left list, in display order. setCollectionList replaces it and
     * setSearchProduct inserts the search entry at index 0.
     */
    private var leftDataList: MutableList<ProductType> = mutableListOf()
    /**
     * Sub-categories of the current category in the paged mode, filled by setSecondTypeData. The
     * scroll listener matches visible rows to them by name.
     */
    private var secondStageList: List<ProductType> = mutableListOf()

    /**
     * 是否是二级切换
     */
    private var hasSecondClick = false

    /**
     * Lazy, so it reads haveSuper on first access. initData sets haveSuper before
     * initRightRecycler touches the adapter, and that order must stay.
     */
    private val rightAdapter by lazy { RightAdapter(requireContext(), dataList, haveSuper) }
    private val leftAdapter by lazy { LeftAdapter() }
    private var superDataList: MutableList<SuperProductBean> = mutableListOf()
    /**
     * lateinit, built in initRightRecycler. setLoadMoreData and setSearchProduct call
     * setForceFresh on it when isZh() is true, so those must not run before initData.
     */
    lateinit var stickyItemDecoration: StickyItemDecoration

    companion object {
        /**
         * 创建ProductListFragment
         * @param storeId 商店ID
         * @param haveSuper 是否有超市  true：有超市
         * @param productId 商品ID
         */
        fun newInstance(storeId: Int, haveSuper: Boolean? = false, productId: Int? = null) =
            ProductListFragment().apply {
                // haveSuper is stored under the key "type" and read back from that key in
                // initData. productId is written only when given, so otherwise the key is absent
                // rather than set to 0.
                arguments = Bundle().apply {
                    putInt("storeId", storeId)
                    haveSuper?.let {
                        putBoolean("type", it)
                    }
                    productId?.let {
                        putInt("productId", it)
                    }
                }
            }
    }


    /**
     * Order matters: haveSuper must be read before initRightRecycler, whose setup branches on it
     * and first touches the lazy adapter. The cart observer added last is removed again in
     * onDestroy.
     */
    override fun initData() {
        super.initData()
        this.haveSuper = arguments?.getBoolean("type", false) ?: false
        initRightRecycler()
        initLeftRecycler()
        CartDataObservable.get().addObserver(this)
    }

    override fun createPresenter(): ProductListContract.Presenter {
        return ProductListPresenter(this)
    }

    override fun createViewBinding(): FragmentProductListBinding {
        return FragmentProductListBinding.inflate(layoutInflater)
    }

    /**
     * lateinit, created in initRightRecycler; every scroll helper below assumes initData has run.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var leftLinearLayoutManager: LinearLayoutManager

    /**
     * 获取商家商品列表
     */
    fun getProductList(type: Int) {
        // Chooses the first load by store type. Type 2 turns on pull-down and pull-up and requests
        // the first supermarket block with num 0 and empty load_data. Type 99 asks for the store's
        // collections. Any other type loads the plain product list with both pulls off.
        // leftDataList is emptied first so the next setCollectionList starts fresh, and the
        // activity's top view is hidden.
        storeType = type
        LogUtils.d("店铺类型$type")
        leftDataList.clear()
        (requireActivity() as? StoreActivity)?.getTopView()?.visible(false)
        when (type) {
            2 -> { //超级店铺
                viewBinding?.refreshLayout?.setEnableRefresh(true)
                viewBinding?.refreshLayout?.setEnableLoadMore(true)
                val requestMap = hashMapOf<String, String>(
                    "store_id" to getStoreId().toString(),
                    "num" to 0.toString(),
                    "load_data" to ""
                )
                presenter.getSuperMarketFirst(requestMap)
            }
            99 -> {
                presenter.getSuperStoreCollection(getStoreId())
                viewBinding?.refreshLayout?.setEnableRefresh(false)
                viewBinding?.refreshLayout?.setEnableLoadMore(false)
            }
            else -> { //普通商户
                presenter.getProductList(getStoreId())
                viewBinding?.refreshLayout?.setEnableRefresh(false)
                viewBinding?.refreshLayout?.setEnableLoadMore(false)
            }
        }
    }

    /**
     * 设置商品帮助类
     */
    var cartHelp: CartDialogHelp? = null

    /**
     * 设置购物车帮助类
     */
    fun setCartViewHelp(cartHelp: CartDialogHelp) {
        this.cartHelp = cartHelp
    }

    /**
     * Reused for every smooth scroll in setTypeSelectByPosition; its targetPosition is overwritten
     * before each startSmoothScroll.
     */
    val topSmoothScroller: TopSmoothScroller by lazy {
        TopSmoothScroller(getContext())
    }

    private fun initRightRecycler() {
        // Wires the whole right pane: refresh callbacks, the paged-mode sub-category bar, the
        // scroll listener that drives the category selection, item spacing, and the adapter's
        // click, add and reduce callbacks. It must run after haveSuper is known.
        viewBinding?.refreshLayout?.setOnRefreshListener(this)
        viewBinding?.refreshLayout?.setOnLoadMoreListener(this)
        stickyItemDecoration = StickyItemDecoration(ProductHoverView(requireContext()))
        // Paged mode only: content is blocked while loading and auto load-more is off, so each
        // next page or next category needs a pull.
        if (haveSuper) {
            viewBinding?.refreshLayout?.setEnablePureScrollMode(false)
            viewBinding?.refreshLayout?.setDisableContentWhenLoading(true)
            viewBinding?.refreshLayout?.setDisableContentWhenRefresh(true)
            viewBinding?.classics?.setLastModel()
            viewBinding?.superClassicsFooter?.setNextModel()
            viewBinding?.refreshLayout?.setEnableAutoLoadMore(false)
            // Position 0 is the all-items entry: it restores the full list and is the only
            // sub-category that allows pull-down. Any other position swaps in the sub-category
            // product list from CartDataManage. Position 1 goes to the top with a 12 dp offset,
            // and later positions scroll to the first row whose hover name matches that entry.
            // hasSecondClick is set so the scroll caused here does not reselect a sub-category.
            viewBinding?.secondCollectionView?.setStageTypeClick { position, list ->
                setEnableRefresh(position == 0)
                when (position) {
                    0 -> {
                        val tempList = CartDataManage.get()
                            .getSconeAllProductList()
                        dataList.clear()
                        dataList.addAll(tempList)
                        rightAdapter.notifyDataSetChanged()
                        linearLayoutManager.scrollToPositionWithOffset(0, 0)
                    }
                    1 -> {
                        hasSecondClick = true
                        val tempList = CartDataManage.get()
                            .getSconedProductList()
                        dataList.clear()
                        dataList.addAll(tempList)
                        rightAdapter.notifyDataSetChanged()
                        linearLayoutManager.scrollToPositionWithOffset(0, dp(12f))
                    }
                    else -> {
                        hasSecondClick = true
                        val tempList = CartDataManage.get()
                            .getSconedProductList()
                        dataList.clear()
                        dataList.addAll(tempList)
                        rightAdapter.notifyDataSetChanged()
                        list[position]?.let {
                            linearLayoutManager.scrollToPositionWithOffset(
                                getRightIndexTopByTop(
                                    it
                                ), dp(12f)
                            )
                        }
                    }
                }
            }
        }
        linearLayoutManager = LinearLayoutManager(getContext())
        viewBinding?.rightRecycler?.layoutManager = linearLayoutManager
        viewBinding?.rightRecycler?.adapter = rightAdapter
        // When isZh() or haveSuper is true, the right pane takes full width through weight 1 and
        // the footer follows the last row when there is no more data. The hover bar is shown only
        // in paged mode.
        if (isZh() || haveSuper) {
            viewBinding?.refreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
            val params = viewBinding?.rightLayout?.layoutParams as? LinearLayout.LayoutParams
            params?.weight = 1.0f
            viewBinding?.rightLayout?.layoutParams = params
            viewBinding?.hoverViewLayout?.visible(haveSuper)
            if (haveSuper) {
                viewBinding?.rightRecycler?.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (hasSecondClick) {
                            hasSecondClick = false
                            return
                        }
                        // In paged mode the first visible row's hover name selects the matching
                        // sub-category, unless the all-items entry is selected. Every match is
                        // applied, so with duplicate names the last one wins.
                        val visible = linearLayoutManager.findFirstVisibleItemPosition()
                        if (visible != -1) {
                            val isAllType = viewBinding?.secondCollectionView?.getSelectPosition() == 0
                            if (!isAllType) {
                                val item = dataList[visible]
                                for ((pos, itemType) in secondStageList.withIndex()) {
                                    if (item.hoverData?.name == itemType?.name) {
                                        viewBinding?.secondCollectionView?.setSelectPosition(pos)
                                    }
                                }
                            }
                        }
                    }
                })
            } else {
                // Sectioned mode with isZh(): the sticky header decoration reports the section
                // pinned at the top, and the left item with the same collectionIndex is selected.
                viewBinding?.rightRecycler?.addItemDecoration(stickyItemDecoration)
                stickyItemDecoration.setStickScroll(object : StickViewScroll {
                    override fun setStickData(data: ProductType) {
                        leftDataList.forEachIndexed { i, leftType ->
                            if (data?.collectionIndex == leftType.collectionIndex) {
                                leftAdapter.setSelect(i)
                            }
                        }
                    }
                })
            }
        } else {
            // Otherwise the category list lives in the parent fragment: the first visible row's
            // collectionIndex is matched against leftDataList and the parent is given the matching
            // index.
            viewBinding?.rightRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visible = linearLayoutManager.findFirstVisibleItemPosition()
                    if (visible != -1) {
                        val item = dataList[visible]
                        for ((pos, itemType) in leftDataList.withIndex()) {
                            if (item.hoverData?.collectionIndex == itemType?.collectionIndex) {
                                setTypeScrollByPosition(pos)
                            }
                        }
                    }
                }
            })
        }
        // Spacing: 12 dp under each row in paged mode and 16 dp otherwise, plus 12 dp above the
        // first row in paged mode only.
        viewBinding?.rightRecycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                outRect.bottom = if (haveSuper) dp(12f) else dp(16f)
                outRect.top = if (haveSuper && position == 0) dp(12f) else 0
            }
        })
        // When neither isZh() nor haveSuper is true, a product without options opens the plain add
        // dialog, and one with options opens the attribute dialog after its variant counts are
        // rebuilt from the cart bags. In every other case the details screen opens with the
        // together-order token.
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            val product = dataList[position].item
            if (!isZh() && !haveSuper) {
                product?.let {
                    if (!it.haveOptions()) {
                        ProductComDialog(
                            requireContext(),
                            position,
                            getStoreId(),
                            getBagIndex(),
                            dataList[position].item!!,
                            cartHelp?.store
                        ).apply {
                            setCartPresenter(cartPresenter)
                            setShareContent(getStoreAnnouncement())
                        }.show()
                    } else {
                        val cartStore =
                            CartDataManage.get().getCartDataByStoreId(getStoreId())
                        // The variant counts are cleared only when this store has a cart, so
                        // without one the product keeps the counts it had.
                        cartStore?.bags?.let { it1 ->
                            it.clearProductVariants()
                            LogUtils.d("商品在一次初始化")
                            ProductHelper.initProductByCart(it1, it)
                        }
                        attrDialog = ProductAttrDialog(
                            requireContext(),
                            position,
                            getStoreId(),
                            getBagIndex(),
                            it,
                            cartHelp?.store
                        )
                        attrDialog?.upCartBagData(cartStore)
                        attrDialog?.setCartPresenter(cartPresenter)
                        attrDialog?.setShareContent(getStoreAnnouncement())
                        attrDialog?.show()
                    }
                }
            } else {
                ProductDetailsActivity.start(
                    requireContext(),
                    dataList[position].item!!,
                    getBagIndex(),
                    getStoreId(),
                    cartHelp?.store,
                    position,
                    cartPresenter.getTogetherToken()
                )
            }
        }
        // Typed quantity handler. num is the total across all bags, so the amount already in other
        // bags is taken off and only this bag's share is sent; for example num 5 with 2 in other
        // bags sends 3, capped at finalInventory. Nothing is sent once productAllNum has reached
        // finalInventory.
        rightAdapter.setOnInsertNumListener { adapter, view, position, num ->
            if (position >= dataList.size) return@setOnInsertNumListener
            val product = dataList[position].item
            if (product != null) {
                //其他打包袋中的数量
                val otherBagsInputNumber =
                    CartDataManage.get()
                        .getQuantityByOtherBag(getStoreId(), getBagIndex() - 1, product)
                product.quantity = num - otherBagsInputNumber
                if (product.productAllNum < product.finalInventory) {
                    if (product.quantity > product.finalInventory) { //填入的商品数量大于库存
                        product.quantity = product.finalInventory
                    }
                    LogUtils.d("后台请求的商品数量" + product.quantity.toString() + "," + num + ",在其他打包袋的数量" + otherBagsInputNumber)
                    // On success every row holding this product, which can appear in several rows,
                    // gets an "Insert" payload refresh, and the count for bag index bagId - 1 is
                    // set to num.
                    cartPresenter?.insertProduct(getStoreId(), getBagIndex(), product) {
                        val getItemPositions = ProductHelper.getProductPosition(product, dataList)
                        getItemPositions.forEach { itemPosition ->
                            rightAdapter.notifyItemChanged(
                                itemPosition,
                                "Insert"
                            )
                        }
                        product.setProductNum(getBagIndex() - 1, num)
                        LogUtils.d("最新的商品数量" + product.productAllNum.toString())
                    }
                }
            }
        }

        /**
         * 单次回调
         */
        rightAdapter.setonOnceClickListener { view, position ->
            val product = dataList[position].item
            if (product != null) {
                val localAdd = CartDataManage.get()
                    .productLocalAdd(
                        "list",
                        getStoreId(),
                        getBagId() - 1,
                        product,
                        false,
                        dataList[position].hoverData!!
                    )
                localAdd?.let { it1 ->
                    cartHelp?.upLoadStoreCart(it1)
                }
                val getItemPositions =
                    ProductHelper.getProductPosition(product, dataList)
                getItemPositions.forEach { itemPosition ->
                    rightAdapter.notifyItemChanged(
                        itemPosition,
                        "Insert"
                    )
                }
            }
            showAddAnimation(view)
        }

        /**
         * 减购事件
         */
        rightAdapter.setOnReduceNumListener { adapter, view, position, num ->
            if (dataList.size < position) return@setOnReduceNumListener
            val product = dataList[position].item
            if (product != null) {
                LogUtils.d("当前商品数据" + product.bagNum + ",打包袋id" + getBagIndex())
                //点击减购按钮的时候先确定一下，这次要减购的数量
                //然后在根据数量买购物车找所在的打包袋，然后再递归除去该商品
                val reduceInputNumber = product.productAllNum - num
                if (product.haveProductByBagId(getBagIndex() - 1)) {
                    LogUtils.d("当前打包袋有该商品 次数${reduceInputNumber} 商品的数量${product.quantity} , 打包袋id${getBagIndex()}")
                    ProductHelper.recursionProduct(
                        cartPresenter!!,
                        cartHelp,
                        getStoreId(),
                        reduceInputNumber,
                        getBagIndex(),
                        position,
                        product
                    )
                } else {
                    LogUtils.d("当前选择的打包袋没有改商品,开始递归的找,")
                    product.bagNum?.let { it1 ->
                        ProductHelper.recursionCartBag(
                            cartPresenter!!,
                            cartHelp,
                            getStoreId(),
                            reduceInputNumber,
                            position,
                            product,
                            it1
                        )
                    }
                }
            }
        }
        // Local counterpart of the single-tap add: the change goes through CartDataManage with the
        // same bag index and hover data, and every row of the product is refreshed.
        rightAdapter.setOnOnceReduceListener { view, position ->
            val product = dataList[position].item
            if (product != null) {
                val localReduce = CartDataManage.get()
                    .productLocalReduce(
                        "list",
                        getStoreId(),
                        getBagId() - 1,
                        product,
                        dataList[position].hoverData!!
                    )
                localReduce?.let { it1 ->
                    cartHelp?.upLoadStoreCart(it1)
                }
                val getItemPositions =
                    ProductHelper.getProductPosition(product, dataList)
                getItemPositions.forEach { itemPosition ->
                    rightAdapter.notifyItemChanged(
                        itemPosition,
                        "Insert"
                    )
                }
            }
        }
        // Variant picker: paged mode uses the supermarket attribute dialog, the other mode the
        // standard one.
        rightAdapter.setOnProductSelectListener { adapter, view, position ->
            val product = dataList[position].item
            if (product != null) {
                if (haveSuper) { //有超市选择规格
                    showSuperVarianteDialog(product, position)
                } else {
                    showDefaultVarianteDialog(product, position)
                }
            }
        }
        superItemViewOnClick()
    }

    /**
     * 获取商户公告
     */
    private fun getStoreAnnouncement(): String? {
        // Returns an empty string when not hosted by StoreActivity, but null when the activity has
        // no announcement or no content.
        val storeActivity = activity as? StoreActivity ?: return ""
        return storeActivity.getAnnouncementBean()?.content
    }

    /**
     * 超级商店,选择规格
     */
    private fun showSuperVarianteDialog(product: Product, position: Int) {
        // Unlike showDefaultVarianteDialog, the variant counts are cleared even when the store has
        // no cart, then rebuilt from the bags if there are any. The dialog is kept in
        // attrSuperDialog.
        product.clearProductVariants()
        val cartStoreBean = CartDataManage.get().getCartDataByStoreId(getStoreId())
        cartStoreBean?.bags?.let { it1 ->
            LogUtils.d("商品在一次初始化")
            ProductHelper.initProductByCart(it1, product)
        }
        attrSuperDialog =
            ProductSuperAttrDialog(
                requireContext(),
                position,
                getStoreId(),
                getBagIndex(),
                product
            )
        attrSuperDialog?.upCartBagData(cartStoreBean)
        attrSuperDialog?.setCartPresenter(cartPresenter)
        attrSuperDialog?.show()
    }

    /**
     * 有选项的商品
     */
    private fun showDefaultVarianteDialog(product: Product, position: Int) {
        // Counts are cleared and rebuilt from the bags only when a cart exists. The dialog is kept
        // in attrDialog so cart events can push fresh bag data into it while it is open.
        val cartDataByStoreId =
            CartDataManage.get().getCartDataByStoreId(getStoreId())
        cartDataByStoreId?.bags?.let { listCart ->
            product.clearProductVariants()
            LogUtils.d("商品在一次初始化")
            ProductHelper.initProductByCart(listCart, product)
        }
        attrDialog = ProductAttrDialog(
            requireContext(),
            position,
            getStoreId(),
            getBagIndex(),
            product,
            cartHelp?.store
        )
        attrDialog?.upCartBagData(cartDataByStoreId)
        attrDialog?.setCartPresenter(cartPresenter)
        attrDialog?.setShareContent(getStoreAnnouncement())
        attrDialog?.show()
    }

    /**
     * 有属性选项的商品弹窗
     */
    private var attrDialog: ProductAttrDialog? = null
    private var attrSuperDialog: ProductSuperAttrDialog? = null


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 通过滑动右侧的切换左侧的item
     * @param position 专题的位置
     */
    private fun setTypeScrollByPosition(position: Int) {
        // Only StoreIndexEnFragment and StoreSuperFragment parents are told; under any other
        // parent the call does nothing.
        if (parentFragment is StoreIndexEnFragment) {
            (parentFragment as StoreIndexEnFragment).setTypeScrollByPosition(position)
        } else if (parentFragment is StoreSuperFragment) {
            (parentFragment as StoreSuperFragment).setTypeScrollByPosition(position)
        }
    }

    /**
     * Rebuilds one product's counts from the cart bags and refreshes every row that shows it; pos
     * must be a valid index in dataList.
     */
    private fun setProductByCart(pos: Int, cartList: List<CartBagBean>) {
        val product = dataList[pos].item
        if (product != null) {
            product.clearProduct()
            ProductHelper.initProductByCart(cartList, product)
            val getItemPositions =
                ProductHelper.getProductPosition(
                    product,
                    getDataList()
                )
            getItemPositions.forEach { itemPosition ->
                rightAdapter.notifyItemChanged(
                    itemPosition,
                    "Insert"
                )
            }
        }
    }


    private fun upCartData(event: CartProductNumEvent, isModle: Boolean) {
        // Fetches the store cart, stores it in CartDataManage and re-syncs the rows. A null cart
        // counts as empty: with isModle only rows of the event's product are refreshed, otherwise
        // the rows that had a count, and every product is cleared in both cases.
        cartPresenter.getStoreCart(getStoreId(), false, true) {
            CartDataManage.get().upCartData(getStoreId(), it)
            if (it == null) {
                val itemPositions: MutableList<Int> = mutableListOf()
                if (isModle) {
                    dataList.forEachIndexed { index, product ->
                        product.item?.let { item ->
                            if (item.id == event.product?.id) {
                                itemPositions.add(index)
                            }
                            item.clearProduct()
                        }
                    }
                } else {
                    // productAllNum is read before clearProduct, so the rows collected are those
                    // that held items before the reset.
                    dataList.forEachIndexed { index, product ->
                        if (product.item != null) {
                            if (product.item!!.productAllNum > 0) {
                                itemPositions.add(index)
                            }
                            product.item?.clearProduct()
                        }
                    }
                }
                itemPositions.forEach { itemPosition ->
                    rightAdapter.notifyItemChanged(
                        itemPosition,
                        "Insert"
                    )
                }
            } else {
                // With a cart, a valid event position rebuilds just that row, while position -1
                // rebuilds every product in dataList.
                it.setProductCurrency()
                if (event.position != -1) {
                    setProductByCart(event.position!!, it.bags!!)
                } else {
                    dataList.forEach { product ->
                        val data = product.item
                        if (data != null) {
                            data.clearProduct()
                            ProductHelper.initProductByCart(it.bags!!, data)
                            val getItemPositions =
                                ProductHelper.getProductPosition(data, getDataList())
                            getItemPositions.forEach { itemPosition ->
                                rightAdapter.notifyItemChanged(
                                    itemPosition,
                                    "Insert"
                                )
                            }
                        }
                    }
                }
                cartHelp?.setCartPriceByRequest(it, true)
            }
            // A full redraw follows either way, and the dialog, the cart helper and the left
            // counts get the new cart, or null.
            rightAdapter.notifyDataSetChanged()
            attrDialog?.upCartBagData(it)
            cartHelp?.upStoreCart(it)
            setLeftNumb(it?.bags)
        }
    }

    /**
     * 添加商品交给其他页面
     */
    private fun showAddAnimation(view: View) {
        // Passes the tapped view's screen position to the activity so the add animation starts
        // there; outside StoreActivity nothing happens.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        (context as? StoreActivity)?.playInsertAnimation(location)
    }

    /**
     * 获取右边的item的top
     */
    fun getRightIndexTopByLeft(leftType: ProductType): Int {
        // Linear scan for the first row whose hover data has the category's collectionIndex. A
        // result of -1 tells callers the category is not loaded in dataList.
        dataList.forEachIndexed { index, product ->
            val hoverData = product.hoverData
            if (hoverData != null && hoverData.collectionIndex == leftType.collectionIndex) {
                return index
            }
        }
        return -1
    }


    /**
     * 获取右边的item的top
     */
    fun getRightIndexTopByTop(leftType: ProductType): Int {
        // Same scan as getRightIndexTopByLeft but matched by name, as the sub-category bar needs.
        dataList.forEachIndexed { index, product ->
            val hoverData = product.hoverData
            if (hoverData != null && hoverData.name == leftType.name) {
                return index
            }
        }
        return -1
    }

    /**
     * 获取右边的最后一列
     */
    fun getRightIndexLastByLeft(leftType: ProductType): Int {
        // Returns the last matching row, or 0 when none matches, so unlike the two scans above a
        // miss looks the same as a match at row 0.
        var recordIndex = 0
        dataList.forEachIndexed { index, product ->
            val hoverData = product.hoverData
            if (hoverData != null && hoverData.collectionIndex == leftType.collectionIndex) {
                recordIndex = index
            }
        }
        return recordIndex
    }

    /**
     * adapter先定下来，后期根据UI进行更改
     */
    private fun initLeftRecycler() {
        leftLinearLayoutManager = LinearLayoutManager(getContext())
        viewBinding?.leftRecycler?.layoutManager = leftLinearLayoutManager
        viewBinding?.leftRecycler?.adapter = leftAdapter
        // Item 0 starts selected before any data arrives.
        leftAdapter.setSelect(0)
        // In paged mode a tap loads page 1 of that category and resets the end-of-category and
        // sub-category flags; pull-down is allowed except on the first category. In the other mode
        // a loaded category is scrolled to, and one not yet in dataList clears the presenter's
        // cached pages and requests its block again. The tapped item is selected in both cases.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            currentLeftPosition = position
            if (haveSuper) { //选择了超市
                currentProductType = leftDataList[position]
                currentPages = 1
                haveModerAgain = false
                hasSecondClick = false
                setEnableRefresh(position != 0)
                requestSuperStoreProduct(currentProductType!!, isLoadMore = true, showLoading = true)
            } else {
                val tempType = adapter.data[position] as? ProductType? //选中分类
                tempType?.let {
                    val firstPosition = getRightIndexTopByLeft(it)
                    if (firstPosition == -1) {
                        presenter.getAllPageData().clear()
                        presenter.getRightCollection().clear()
                        presenter.getMustProductList().clear()
                        onClickCollectionRequest(tempType, position, true)
                    } else {
                        //移动到具体位置
                        linearLayoutManager.scrollToPositionWithOffset(firstPosition, 0)
                    }
                }
            }
            leftAdapter.setSelect(position)
        }
    }

    /**
     * 选中状态下
     */
    fun setTypeSelectByPosition(position: Int) {
        // Selects the item and smooth-scrolls the right list so that category's first row comes to
        // the top; position must be inside leftDataList.
        leftAdapter.setSelect(position)
        val tempType = leftDataList[position] //选中分类
        tempType?.let {
            val firstPosition = getRightIndexTopByLeft(it)
            // No smooth scroll is started when the category is not loaded.
            if (firstPosition != -1) {
                topSmoothScroller.targetPosition = firstPosition
                linearLayoutManager.startSmoothScroll(topSmoothScroller)
            }
        }
    }

    /**
     * 获取超市必买清单
     */
    fun getSuperMustList(): List<ProductListBean> = presenter.getMustProductList()

    /**
     * 点击二级分类
     */
    fun setTypeAdapterClick(position: Int) {
        // Category taps forwarded from the parent fragment, handled like the left list's own tap
        // in the sectioned mode. A category not loaded yet is requested unless storeType is 1; a
        // loaded one is jumped to.
        if (position >= leftDataList.size) return
        val item = leftDataList[position]
        LogUtils.d(position)
        if (item != null) {
            val firstPosition = getRightIndexTopByLeft(item)
            if (firstPosition == -1) {
                if (getStoreType() != 1) {
                    presenter.getAllPageData().clear()
                    presenter.getRightCollection().clear()
                    presenter.getMustProductList().clear()
                    onClickCollectionRequest(item, position, true)
                }
            } else {
                //移动到具体位置
                linearLayoutManager.scrollToPositionWithOffset(firstPosition, 0)
            }
        }
    }

    /**
     * Ends both the refresh and the load-more animation, whichever is running.
     */
    override fun finishRefresh() {
        super.finishRefresh()
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // In paged mode pull-down steps back one category: currentLeftPosition is lowered first
        // and, unless it has become -1, page 1 of that category is requested and the left
        // selection follows, so from index 3 it loads index 2. Pull-down stays allowed unless the
        // new index is 0. The other mode reloads the visible block.
        if (haveSuper) {
            currentLeftPosition--
            if (currentLeftPosition != -1) {
                currentProductType = leftDataList[currentLeftPosition]
                leftAdapter.setSelect(currentLeftPosition)
                currentPages = 1
                currentProductType?.let {
                    requestSuperStoreProduct(
                        it,
                        isLoadMore = true,
                        showLoading = false
                    )
                }
                setEnableRefresh(currentLeftPosition != 0)
            }
        } else {
            refreshRequest()
        }
    }

    /**
     * 刷新请求
     */
    private fun refreshRequest() {
        // Clears the presenter's cached pages, right collections and must-buy list before
        // reloading. Selection 0 reloads everything through getProductList with the current store
        // type; any other selection requests that category's block.
        presenter.getAllPageData().clear()
        presenter.getRightCollection().clear()
        presenter.getMustProductList().clear()
        val type =
            if (isZh()) leftAdapter.getSelectPosition() else (parentFragment as? StoreIndexEnFragment)?.getTypeSelect()
                ?: 0//选中分类
        if (type == 0) { //刷新推荐和全部
            getProductList(storeType)
        } else { //刷新选中分类，切换选中分类
            // The parent's selection positions are one ahead of leftDataList, so its collection is
            // at type - 1; left adapter positions index leftDataList directly.
            val index = if (isZh()) type else type - 1
            val item =
                if (type == 0) leftDataList[type] else leftDataList[index] //选中分类
            if (isZh()) {
                leftAdapter.setSelect(index)
            } else {
                setTypeScrollByPosition(index)
            }
            onClickCollectionRequest(item, index)
        }
    }

    /**
     * 超市分类请求
     * @param productType 选中的品类
     */
    private fun onClickCollectionRequest(
        productType: ProductType,
        collectionPosition: Int,
        onRefresh: Boolean = false
    ) {
        // Builds load_data from up to three collection ids starting at the tapped category. While
        // a search product is shown, positions after 0 move down by one. Promotions come before
        // categories in the left list, so their count is subtracted: with 2 promotions, position 4
        // gives subPosition 2 and ids 2, 3 and 4 of a category list of at least 5. haveNest is
        // true when the window reaches the list's end.
        val offTagItem =
            if (superSearchProduct != null && collectionPosition != 0) collectionPosition - 1 else collectionPosition
        LogUtils.d(productType, collectionPosition)
        // Entries are told apart by the text in collectionIndex: "category", "search", and
        // anything else is handled as a promotion.
        if (productType.collectionIndex.contains("category")) { //普遍分类
            val originProductList = presenter.getProductCollectionList()
            val promotionList = CartDataManage.get().getCollectionList(getStoreId())
            val subPosition: Int = offTagItem - (promotionList?.size ?: 0)
            var collectionIds = StringBuffer()
            var secondStagePosition = subPosition + 3
            if (secondStagePosition > originProductList.size) secondStagePosition =
                originProductList.size
            for (i in subPosition until secondStagePosition) {
                collectionIds.append(originProductList[i].id.toString())
                collectionIds.append(",")
            }
            val haveNest: Boolean = secondStagePosition == originProductList.size

            val requestMap = hashMapOf<String, String>(
                "store_id" to getStoreId().toString(),
                "num" to 0.toString(),
                "load_data" to collectionIds.toString()
            )
            LogUtils.d("请求参数$requestMap")
            presenter.getSuperMarket(
                requestMap,
                true,
                haveNest,
                onRefresh
            )
        } else if (productType.collectionIndex.contains("search")) { //搜索
            leftAdapter.setSelect(0)
            refreshRequest()
        } else { //促销
            // The promotion window ends at index 3, or at the list size when that is smaller; for
            // example position 1 among 5 promotions sends ids 1 and 2.
            val originProductList = CartDataManage.get().getCollectionList(getStoreId())
            var collectionIds = StringBuffer()
            originProductList?.let {
                val secondStagePosition = if (3 > it.size) it.size else 3
                for (i in offTagItem until secondStagePosition) {
                    collectionIds.append(originProductList[i].id.toString())
                    collectionIds.append(",")
                }
            }
            val requestMap = hashMapOf<String, String>(
                "store_id" to getStoreId().toString(),
                "num" to 0.toString(),
                "load_data" to collectionIds.toString()
            )
            LogUtils.d("请求参数$requestMap")
            presenter.loadMorePromotion(
                requestMap,
                true,
                onRefresh
            )
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Paged mode: with another page, the page number goes up and the same category is
        // requested. At the last page the first pull-up only finishes and sets haveModerAgain; the
        // second moves currentLeftPosition to the next category on page 1 and sets
        // haveNextCollection so the answer replaces the rows.
        if (haveSuper) {
            LogUtils.d("下一页${haveNext},${haveModerAgain}")
            if (haveNext) {
                currentPages++
                haveNextCollection = false
                haveModerAgain = false
            } else {
                if (!haveModerAgain) {
                    haveModerAgain = true
                    finishRefresh()
                    return
                } else {
                    haveModerAgain = false
                    if (++currentLeftPosition < leftDataList.size) {
                        currentProductType = leftDataList[currentLeftPosition]
                        currentPages = 1
                    }
                    haveNextCollection = true
                }
            }
            currentProductType?.let {
                requestSuperStoreProduct(
                    it,
                    isLoadMore = false,
                    showLoading = false
                )
            }
        } else {
            // The selection comes from the left adapter when isZh() is true, and otherwise from a
            // StoreIndexEnFragment parent, or 0 without one. An empty category list just ends the
            // spinner.
            val selectPosition = if (isZh()) leftAdapter.getSelectPosition()
            else (parentFragment as? StoreIndexEnFragment)?.getTypeSelect() ?: 0
            if (selectPosition >= 0) {
                if (leftDataList.isEmpty()) {
                    finishRefresh()
                    return
                }
                val item = leftDataList[selectPosition] //选中分类
                item?.let {
                    createLoadRequest(it, selectPosition)
                }
            }
        }

    }


    /**
     * 创建超市加载方法
     * @param productType 选中的品类
     */
    private fun createLoadRequest(
        productType: ProductType,
        collectionPosition: Int,
        onRefresh: Boolean = false
    ) {
        // Works out the next block from what the presenter has already loaded: the loop sums
        // product counts by kind over all cached pages, notes whether the selected category and
        // each page's last category have further pages, and counts the selected category's
        // products.
        var haveNextPageByType = false  //选中分类是否有下一页
        var haveNextTemporPageByType = false //最后一个分类是否有下一页
        var productTypeProductCount = 0//选中分类的商品数量
        var haveNextProductLength = 0
        var collectionPositionPromotion = 0
        // Category products add to haveNextProductLength and others to
        // collectionPositionPromotion. The match joins id and type, so id 12 with type category
        // gives "12category". The last entry of each page sets haveNextTemporPageByType, so after
        // the loop it holds the last page's value.
        presenter.getAllPageData().forEach {
            it?.product_list?.forEachIndexed { index, any ->
                val item = any
                item.product?.let {
                    if (item.type == "category") {
                        haveNextProductLength += it.size
                    } else {
                        collectionPositionPromotion += it.size
                    }
                }
                if (productType.collectionIndex == "${item.id}${item.type}") {
                    haveNextPageByType = item.next_page
                    productTypeProductCount += item.product?.size ?: 0
                }
                if (index == it!!.product_list!!.size - 1) {
                    haveNextTemporPageByType = item.next_page
                }
            }
        }
        if (productType.collectionIndex.contains("category")) { //普遍分类
            val originProductList = presenter.getProductCollectionList()
            val promotionList = CartDataManage.get().getCollectionList(getStoreId())
            var subPosition: Int = collectionPosition - (promotionList?.size ?: 0)
            // When the last loaded category has no more pages, the window starts one category
            // later and num restarts at 0; otherwise num carries the number of the selected
            // category's products already loaded.
            if (!haveNextTemporPageByType) {
                subPosition++
                productTypeProductCount = 0
            }
            val collectionIds = StringBuffer()
            var secondStagePosition = subPosition + 3
            var haveNest: Boolean = false
            if (originProductList != null) {
                if (secondStagePosition > originProductList.size)
                    secondStagePosition = originProductList.size
                // Same three-id window as onClickCollectionRequest; subPosition 1 in a list of 3
                // gives ids 1 and 2 and sets haveNest.
                for (i in subPosition until secondStagePosition) {
                    collectionIds.append(originProductList[i].id.toString())
                    collectionIds.append(",")
                }
                haveNest = secondStagePosition == originProductList.size
                LogUtils.d("开始$subPosition,结束$secondStagePosition")
            }
            val requestMap = hashMapOf<String, String>(
                "store_id" to getStoreId().toString(),
                "num" to productTypeProductCount.toString(),
                "load_data" to collectionIds.toString()
            )
            LogUtils.d(
                "商品请求参数" + requestMap.toString() +
                        ",促销分类" + promotionList?.size.toString() +
                        ",普通" + originProductList?.size.toString()
            )
            presenter.getSuperMarket(
                requestMap,
                onRefresh,
                haveNest
            )
        } else { //促销
            // A promotion with more pages sends ids from its position on, with num equal to all
            // promotion products loaded so far. Once promotions are done, the first three category
            // ids are sent with num equal to the category products loaded so far, and haveNest is
            // false.
            if (haveNextPageByType) { //促销请求
                val originProductList = CartDataManage.get().getCollectionList(getStoreId())
                val collectionIds = StringBuffer()
                if (originProductList != null) {
                    var secondStagePosition = collectionPosition + 3
                    if (secondStagePosition > originProductList.size)
                        secondStagePosition = originProductList.size
                    for (i in collectionPosition until secondStagePosition) {
                        collectionIds.append(originProductList[i].id.toString())
                        collectionIds.append(",")
                    }
                }
                val requestMap = hashMapOf<String, String>(
                    "store_id" to getStoreId().toString(),
                    "num" to collectionPositionPromotion.toString(),
                    "load_data" to collectionIds.toString()
                )
                LogUtils.d("促销下一页请求参数" + requestMap.toString())
                presenter.loadMorePromotion(
                    requestMap,
                    onRefresh
                )
            } else { //普遍下一页请求
                val originProductList = presenter.getProductCollectionList()
                val collectionIds = StringBuffer()
                if (originProductList != null) {
                    val secondStagePosition = if (3 > originProductList.size) originProductList.size else 3
                    for (i in 0 until secondStagePosition) {
                        collectionIds.append(originProductList[i].id.toString())
                        collectionIds.append(",")
                    }
                }
                val requestMap = hashMapOf<String, String>(
                    "store_id" to getStoreId().toString(),
                    "num" to haveNextProductLength.toString(),
                    "load_data" to collectionIds.toString()
                )
                LogUtils.d("促销请求参数$requestMap")
                presenter.getSuperMarket(
                    requestMap,
                    onRefresh,
                    false
                )
            }
        }
    }

    /**
     * 超市请求超市的商品
     * @param type 选中的品类
     */
    private fun requestSuperStoreProduct(
        type: ProductType,
        isLoadMore: Boolean,
        showLoading: Boolean
    ) {
        // Requests one page of a category in paged mode, with sort_type and order fixed at 1 and
        // the current page. isLoadMore resets the footer to its next-category style before the
        // answer arrives, and the bar above the list shows the category name. A type id of 0 is
        // the search entry, which shows the cached search product without a request.
        val requestMap = hashMapOf<String, String>(
            "store_id" to getStoreId().toString(),
            "type" to type.type.toString(),
            "collection_id" to type.id.toString(),
            "sort_type" to "1",
            "order" to "1",
            "page" to currentPages.toString()
        )
        if (isLoadMore) viewBinding?.superClassicsFooter?.setNextModel()
        viewBinding?.secondCollectionView?.setText(type.name)
        if (type.id == 0) { //搜索
            updateSuperSearchProduct()
        } else {
            presenter.getSuperStoreProduct(requestMap, type, isLoadMore, showLoading)
        }
    }

    /**
     * 拿到搜索过的商品
     */
    private fun updateSuperSearchProduct() {
        // haveNext is cleared so the next pull-up treats the search entry as finished. With a
        // search product the rows become just that product and entry 0 becomes current, which
        // needs leftDataList to be non-empty.
        haveNext = false
        finishRefresh()
        superSearchProduct?.let {
            LogUtils.d("搜索的商品,${currentProductType}")
            currentProductType = getLeftDataList()[0]
            currentLeftPosition = 0
            getDataList().clear()
            getDataList().add(it)
            rightAdapter.notifyDataSetChanged()
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }


    /**
     * 获取打包袋id
     */
    override fun getBagIndex(): Int {
        return bagId
    }

    /**
     * 获取店铺id
     */
    override fun getStoreId(): Int {
        // 0 when arguments are missing; Bundle.getInt also gives 0 when the key is absent.
        return arguments?.getInt("storeId") ?: 0
    }

    fun getBagId(): Int {
        return bagId
    }

    fun setBagId(bagId: Int) {
        this.bagId = bagId
    }

    fun getStoreType(): Int {
        return storeType
    }

    fun setStoreType(storeType: Int) {
        this.storeType = storeType
    }

    fun getHaveSuper(): Boolean {
        return haveSuper
    }

    fun setHaveSuper(haveSuper: Boolean) {
        this.haveSuper = haveSuper
    }

    fun getCurrentPages(): Int {
        return currentPages
    }

    fun setCurrentPages(currentPages: Int) {
        this.currentPages = currentPages
    }

    fun getCurrentLeftPosition(): Int {
        return currentLeftPosition
    }

    fun setCurrentLeftPosition(currentLeftPosition: Int) {
        this.currentLeftPosition = currentLeftPosition
    }

    fun getCurrentProductType(): ProductType? {
        return currentProductType
    }

    fun setCurrentProductType(currentProductType: ProductType?) {
        this.currentProductType = currentProductType
    }

    fun getHaveNext(): Boolean {
        return haveNext
    }

    fun setHaveNext(haveNext: Boolean) {
        this.haveNext = haveNext
    }

    fun getHaveNextCollection(): Boolean {
        return haveNextCollection
    }

    fun setHaveNextCollection(haveNextCollection: Boolean) {
        this.haveNextCollection = haveNextCollection
    }

    fun getSuperSearchProduct(): MultiProduct? {
        return superSearchProduct
    }

    fun setSuperSearchProduct(superSearchProduct: MultiProduct?) {
        this.superSearchProduct = superSearchProduct
    }

    fun getHaveModerAgain(): Boolean {
        return haveModerAgain
    }

    fun setHaveModerAgain(haveModerAgain: Boolean) {
        this.haveModerAgain = haveModerAgain
    }


    fun getQuickPrudct(): ProductQuick? {
        return quickPrudct
    }

    fun setQuickPrudct(quickPrudct: ProductQuick?) {
        this.quickPrudct = quickPrudct
    }

    fun getQuickPosition(): Int {
        return quickPosition
    }

    fun setQuickPosition(quickPosition: Int) {
        this.quickPosition = quickPosition
    }

    fun getFirstQuick(): Boolean {
        return firstQuick
    }

    fun setFirstQuick(firstQuick: Boolean) {
        this.firstQuick = firstQuick
    }

    fun getDataList(): MutableList<MultiProduct> {
        return dataList
    }

    /**
     * Only replaces this field; callers must also point the adapter at the same list, as
     * setRightList does.
     */
    fun setDataList(dataList: MutableList<MultiProduct>) {
        this.dataList = dataList
    }

    fun getLeftDataList(): MutableList<ProductType> {
        return leftDataList
    }

    fun setLeftDataList(leftDataList: MutableList<ProductType>) {
        this.leftDataList = leftDataList
    }

    fun getSecondStageList(): List<ProductType> {
        return secondStageList
    }

    fun setSecondStageList(secondStageList: List<ProductType>) {
        this.secondStageList = secondStageList
    }

    fun getHasSecondClick(): Boolean {
        return hasSecondClick
    }

    fun setHasSecondClick(hasSecondClick: Boolean) {
        this.hasSecondClick = hasSecondClick
    }

    fun getSuperDataList(): MutableList<SuperProductBean> {
        return superDataList
    }

    fun setSuperDataList(superDataList: MutableList<SuperProductBean>) {
        this.superDataList = superDataList
    }

    /**
     * 设置商品大列表
     */
    override fun setRightList(dataList: List<MultiProduct>?) {
        // The list is cast, not copied, so the caller's list becomes both dataList and the
        // adapter's data, and later edits here change it too.
        dataList?.let {
            LogUtils.d("右边商品数量" + dataList.size.toString())
            setDataList(dataList as MutableList<MultiProduct>)
            rightAdapter.dataList = dataList
            rightAdapter.notifyDataSetChanged()
        }
        (activity as? StoreActivity)?.let {
            if (hasQuickProduct() && !getFirstQuick()) {
                getQuickPrudct()?.let {
                    initQuickProduct(it)
                    setFirstQuick(true)
                }
            } else {
                it.hideLoadingDialog()
            }
        }
    }

    /**
     * 快速下单
     */
    private fun initQuickProduct(quickProduct: ProductQuick) {
        // Looks for the product in the loaded rows first, which also records its row as
        // quickPosition. If it is absent, its details are fetched and it is added at the stored
        // quickPosition, 0 unless set earlier.
        val product = hasFirstPageProduct(quickProduct)
        if (product == null) {
            LogUtils.d("不在第一页")
            presenter.getProductDetails(quickProduct.product_id ?: 0) {
                it?.let {
                    quickAddProduct(
                        quickProduct, it,
                        getQuickPosition()
                    )
                }
            }
        } else {
            quickAddProduct(quickProduct, product, getQuickPosition())
        }
    }

    /**
     * Sets the quantity to the cart count plus one and, when variant_id is 0, inserts it into the
     * current bag; on success the local cart, the rows and the bag count are updated from the
     * returned quantity. Otherwise the matching variant dialog opens. The activity's
     * SequentialSkyFallDialog is then called, and for a row after the first the list scrolls there
     * 300 ms later with a 140 pixel offset.
     */
    private fun quickAddProduct(quick: ProductQuick, product: Product?, position: Int) {
        product?.let { it ->
            //先获取已经在购物车中商品数量
            it.quantity = getProductNumInCart(quick)
            if (quick.variant_id == 0) {
                cartPresenter?.insertProduct(getStoreId(), getBagIndex(), it) { result ->
                    result?.let { res ->
                        val localAdd = CartDataManage.get()
                            .productLocalAdd(
                                "list",
                                getStoreId(),
                                getBagId() - 1,
                                it,
                                false,
                                dataList[position].hoverData!!
                            )
                        localAdd?.let { it1 ->
                            cartHelp?.upLoadStoreCart(it1)
                        }
                        val getItemPositions =
                            ProductHelper.getProductPosition(it, dataList)
                        getItemPositions.forEach { itemPosition ->
                            rightAdapter.notifyItemChanged(
                                itemPosition,
                                "Insert"
                            )
                        }
                        it.setProductNum(getBagIndex() - 1, res.quantity)
                    }
                }
            } else {
                if (haveSuper) { //有超市选择规格
                    showSuperVarianteDialog(product, position)
                } else {
                    showDefaultVarianteDialog(product, position)
                }
            }
            (activity as? StoreActivity)?.SequentialSkyFallDialog()
        }
        if (getQuickPosition() > 0) {
            viewBinding?.refreshLayout?.postDelayed({
                LogUtils.d()
                linearLayoutManager.scrollToPositionWithOffset(position, 140)
            }, 300)
        }
    }


    /**
     * Returns the first row's product whose id matches, storing that row as quickPosition; null
     * when no loaded row has it.
     */
    private fun hasFirstPageProduct(quick: ProductQuick): Product? {
        dataList.forEachIndexed { index, product ->
            if (product.item?.id == quick.product_id) {
                setQuickPosition(index)
                return product.item
            }
        }
        return null
    }

    /**
     * 购物车中是否有该商品，如果有购物车中的商品数量
     */
    private fun getProductNumInCart(quick: ProductQuick): Int {
        // Looks only at the first bag of the cart helper's store cart: a match returns its
        // quantity plus one, so 2 in the bag gives 3; no cart, no bags or no match gives 1.
        cartHelp?.cartStore?.bags?.let { bags ->
            if (bags.isNotEmpty()) {
                if (cartHelp!!.cartStore!!.bags!![0].products != null) {
                    cartHelp!!.cartStore!!.bags!![0].products!!.forEach { product ->
                        if (product.id == quick.product_id) {
                            return product.quantity + 1
                        }
                    }
                }
            }
        }
        return 1
    }

    /**
     * 是否有快速下单的商品
     */
    private fun hasQuickProduct(): Boolean {
        (activity as? StoreActivity)?.let {
            // Reads the parcelable extra "name" from the activity intent on each call and stores
            // it, so the answer reflects the intent now rather than an earlier result.
            setQuickPrudct(it.intent.getParcelableExtra("name"))
            if (getQuickPrudct() != null) {
                return true
            }
        }
        return false
    }

    /**
     * 设置加载更多加载更多的商品列表
     */
    override fun setLoadMoreData(
        dataList: List<MultiProduct>?,
        isLoadMore: Boolean,
        haveNext: Boolean,
        clearDataForRefresh: Boolean
    ) {
        // Inside, dataList is the parameter; the field is reached through getDataList(). With
        // isLoadMore, haveNext replaces the rows, otherwise the block goes in front, after
        // clearing when clearDataForRefresh is set, and both scroll to the top. Without isLoadMore
        // the block is appended and only the new range is refreshed, so 10 rows plus 5 refresh
        // rows 10 to 14; a full redraw follows when the list was empty.
        dataList?.let {
            LogUtils.d("onRefresh===$isLoadMore,haveNext==$haveNext,数量=${dataList.size},$clearDataForRefresh")
            if (isZh()) {
                stickyItemDecoration.setForceFresh()
            }
            if (isLoadMore) {
                if (haveNext) {
                    getDataList().clear()
                    getDataList().addAll(dataList)
                } else {
                    if (clearDataForRefresh) getDataList().clear()
                    getDataList().addAll(0, dataList)
                }
                if (isZh()) {
                    stickyItemDecoration.setForceFresh()
                }
                rightAdapter.notifyDataSetChanged()
                linearLayoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                getDataList().addAll(dataList)
                if (isZh()) {
                    stickyItemDecoration.setForceFresh()
                }
                rightAdapter
                    .notifyItemRangeChanged(getDataList().size - dataList.size, dataList.size)
                if (getDataList().size == dataList.size) {
                    rightAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Currency code of the store held by the cart helper, or null when either is missing.
     */
    override fun getStoreCurrency(): String? {
        return (cartHelp?.store?.currency_code)?.run {
            return this
        }
    }

    /**
     * 网络更新数据,没数据就默认显示全品类
     */
    override fun setCollectionList(typeList: List<ProductType>?) {
        // The categories are cast, not copied. In paged mode, and only when the activity's product
        // id is 0, page 1 of the starting category is requested: the first one, or the one whose
        // id equals the activity's collection id, falling back to the first when none matches. The
        // list must then be non-empty.
        typeList?.let {
            setLeftDataList(it as MutableList<ProductType>)
            if (getHaveSuper()) {
                setCurrentPages(1) //每次有新的品类的第一次都是第一页
                // getProductId returns Int?, and null is not equal to 0, so nothing is requested
                // when the activity is missing or gives no id.
                if (getProductId() == 0) {
                    val currentProductType: ProductType? =
                        if (getCollectionId() == null) {
                            it[0]
                        } else {
                            setCurrentCollection(it, getCollectionId()!!) ?: it[0]
                        }
                    setCurrentProductType(currentProductType)
                    getCurrentProductType()?.let {
                        requestSuperStoreProduct(it, true, showLoading = false)
                    }
                }
            }
        }
        //横向的分类
        if (isZh() || getHaveSuper()) {
            // The categories fill this fragment's left list when isZh() or haveSuper, with counts
            // from the stored cart; otherwise they go to a StoreIndexEnFragment parent.
            leftAdapter.setList(typeList)
            val cartStore = CartDataManage.get().getCartDataByStoreId(getStoreId())
            cartStore?.bags?.let {
                setLeftNumb(it)
            }
        } else {
            typeList?.let {
                (parentFragment as? StoreIndexEnFragment)?.setTypeList(it)
            }
        }
        // Store type 1 takes the must-buy status from CartDataManage; other types check whether
        // the presenter's must-buy list has items.
        if (storeType == 1) { //超级店铺使用的是必买清单
            cartHelp?.setCartHaveMustStatus(CartDataManage.get().haveMustStatus(getStoreId()))
        } else {
            cartHelp?.setCartHaveMustStatus(presenter.getMustProductList().isNotEmpty())
        }
    }

    /**
     * 从品类跳转，设置当前选择的位置
     */
    private fun setCurrentCollection(typeList: List<ProductType>, i: Int): ProductType? {
        // Finds the category whose id equals i, selects it, makes it current and allows pull-down
        // unless it is the first; returns null when none matches, leaving the selection as it was.
        typeList.forEachIndexed { index, productType ->
            if (productType.id != null && i == productType.id) {
                leftAdapter.setSelect(index)
                setCurrentLeftPosition(index)
                setEnableRefresh(getCurrentLeftPosition() != 0)
                return productType
            }
        }
        return null
    }


    /**
     * 获取collectionId
     */
    fun getCollectionId(): Int? {
        // Uses a hard cast, so the fragment must be hosted by StoreActivity when this runs.
        return (activity as StoreActivity).collectionID
    }

    /**
     * 获取productID
     */
    override fun getProductId(): Int? {
        return (activity as? StoreActivity)?.getProductId() ?: null
    }

    /**
     * 可以购买必买清单按钮
     */
    fun getSuperMustEnable(): Boolean {
        return (presenter.getMustProductList().isNotEmpty())
    }

    /**
     * 搜索商品
     */
    override fun setSearchProduct(product: MultiProduct) {
        // Puts a search entry at the front of the categories and the product at the front of the
        // rows. The entry's type is the activity's category type, or -17 when that is 0 and a
        // shared product id is set.
        val cateType = (activity as? StoreActivity)?.getCateType() ?: 0
        var type = if (cateType == 0 &&
            (activity as? StoreActivity)?.getMShareProductId() != null
        ) {
            -17
        } else {
            cateType
        }
        val searchType = StoreHelper.buildProductType(type)
        // Inserting at 0 shifts every category index by one, which onClickCollectionRequest takes
        // back through superSearchProduct.
        leftDataList.add(0, searchType)
        leftAdapter.setList(leftDataList)
        //放到首位
        dataList.add(0, product)
        this.superSearchProduct = product

        if (getHaveSuper()) {
            viewBinding?.secondCollectionView?.let {
                it.setText(searchType.name)
                it.setList(null)
            }
        } else {
            // In the sectioned mode an extra row built with MultiProduct(1) and carrying the entry
            // as hoverData goes before the product, so getRightIndexTopByLeft can find the entry.
            val roll = MultiProduct(1)
            roll.hoverData = searchType
            dataList.add(0, roll)
        }
        rightAdapter.notifyDataSetChanged()
        if (isZh()) {
            stickyItemDecoration.setForceFresh()
        } else {
            (parentFragment as? StoreIndexEnFragment)?.setTypeList(getLeftDataList())
        }
        (activity as? StoreActivity)?.let {
            // When the activity carries a positive shared product id, the product is opened right
            // away.
            if (it.getMShareProductId() != null && it.getMShareProductId()!! > 0) {
                shareProduct(product)
            }
        }
    }

    /**
     * 分享商品
     */
    private fun shareProduct(product: MultiProduct) {
        // Follows the item tap at row 0: details screen when isZh() or haveSuper, otherwise the
        // plain or attribute dialog depending on haveOptions.
        if (isZh() || haveSuper) {
            ProductDetailsActivity.start(
                requireContext(),
                product.item!!,
                getBagIndex(),
                getStoreId(),
                cartHelp?.store,
                0,
                cartPresenter.getTogetherToken()
            )
        } else {
            product.item?.let {
                if (!it.haveOptions()) {
                    ProductComDialog(
                        requireContext(),
                        0,
                        getStoreId(),
                        getBagIndex(),
                        product.item!!,
                        cartHelp?.store
                    ).apply {
                        setCartPresenter(cartPresenter)
                        setShareContent(getStoreAnnouncement())
                    }.show()
                } else {
                    val cartStore =
                        CartDataManage.get().getCartDataByStoreId(getStoreId())
                    cartStore?.bags?.let { it1 ->
                        it.clearProductVariants()
                        LogUtils.d("商品在一次初始化")
                        ProductHelper.initProductByCart(it1, it)
                    }
                    attrDialog = ProductAttrDialog(
                        requireContext(),
                        0,
                        getStoreId(),
                        getBagIndex(),
                        it,
                        cartHelp?.store
                    )
                    attrDialog?.upCartBagData(cartStore)
                    attrDialog?.setCartPresenter(cartPresenter)
                    attrDialog?.setShareContent(getStoreAnnouncement())
                    attrDialog?.show()
                }
            }
        }
    }

    /**
     * 超市商品列表
     */
    override fun setSuperRefreshData(data: List<MultiProduct>?, stageList: List<ProductType>, haveNext: Boolean) {
        // First page of a category in paged mode: replaces the rows and scrolls to the top. The
        // footer shows no more data only on the last category's last page; otherwise it stays
        // open, in its default style while pages remain and next-category style at a category's
        // end. The sub-category bar is refilled and a pending quick order is started once.
        this.haveNext = haveNext
        data?.let {
            getDataList().clear()
            getDataList().addAll(it)
            rightAdapter.notifyDataSetChanged()
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            if (
                !haveNext &&
                getCurrentLeftPosition() == getLeftDataList().size - 1
            ) {
                LogUtils.d("当前数据加载完成")
                viewBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                viewBinding?.refreshLayout?.setNoMoreData(false)
                if (haveNext) {
                    viewBinding?.superClassicsFooter?.setDefault()
                } else {
                    viewBinding?.superClassicsFooter?.setNextModel()
                }
            }
            viewBinding?.refreshLayout?.closeHeaderOrFooter()
        }
        setSecondTypeData(stageList)
        val storeActivity = activity as? StoreActivity
        if (storeActivity != null) {
            if (hasQuickProduct() && !getFirstQuick()) {
                getQuickPrudct()?.let {
                    initQuickProduct(it)
                    setFirstQuick(true)
                }
            }
        }
    }

    /**
     * 超市加载更多
     */
    override fun setSuperLoadMoreData(data: List<MultiProduct>?, stageList: List<ProductType>, haveNext: Boolean) {
        // Next page, or the next category's first page, in paged mode. An empty page only resets
        // the footer and keeps the rows. For a new category the rows are cleared first and the
        // sub-category bar is refilled. The footer follows the same rules as setSuperRefreshData,
        // and the left selection follows currentLeftPosition while it is in range.
        LogUtils.d("下一页" + haveNext.toString() + ",分类首页${getHaveNextCollection()},$currentLeftPosition")
        this.haveNext = haveNext
        setEnableRefresh(currentLeftPosition != 0)
        if (data != null && data.isEmpty()) {
            LogUtils.d("刚好20个")
            viewBinding?.superClassicsFooter?.setNextModel()
        } else if (data != null) {
            if (getHaveNextCollection()) {
                getDataList().clear()
            }
            if (!haveNext) {
                viewBinding?.superClassicsFooter?.setNextModel()
                if (getCurrentLeftPosition() == getLeftDataList().size - 1) {
                    LogUtils.d("当前数据加载完成")
                    viewBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    viewBinding?.refreshLayout?.setNoMoreData(false)
                }
            } else {
                viewBinding?.superClassicsFooter?.setDefault()
            }
            if (currentLeftPosition < getLeftDataList().size) {
                leftAdapter.setSelect(getCurrentLeftPosition())
            }
            getDataList().addAll(data)
            rightAdapter.notifyDataSetChanged()
            if (getHaveNextCollection()) {
                // Timer runs on its own thread, so the scroll after 700 ms is posted back with
                // runOnUiThread; if the fragment is detached by then, activity is null and nothing
                // runs.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            LogUtils.d("滑动顶部")
                            linearLayoutManager.scrollToPositionWithOffset(0, 0)
                        }
                    }
                }, 700)
                setSecondTypeData(stageList)
            }
        }
    }


    /**
     * 是否可以刷新的
     */
    fun setEnableRefresh(isRefresh: Boolean) {
        viewBinding?.refreshLayout?.setEnableRefresh(isRefresh)
    }


    /**
     * 广播是否要请求更多数据了
     */
    override fun setEnableLoadMore(enableLoadMore: Boolean) {
        viewBinding?.refreshLayout?.setEnableLoadMore(enableLoadMore)
    }

    /**
     * An empty list is passed to the view as null.
     */
    fun setSecondTypeData(stageList: List<ProductType>) {
        secondStageList = stageList
        viewBinding?.secondCollectionView?.setList(if (stageList.isEmpty()) null else stageList)
    }

    override fun setMustProduct(mustProduct: ProductMust) {
    }


    /**
     * 设置左侧选中的数量
     */
    private fun setLeftNumb(cartBagList: List<CartBagBean>?) {
        // Sums cart quantities per collection id over all bags and products; a product in two
        // collections counts toward both, so quantities 2 and 3 in collection 7 give 5. Each left
        // item then gets its total, or 0 when absent, and the list is redrawn. Null input resets
        // every count to 0.
        val cartTypeMap = HashMap<Int, Int>()
        cartBagList?.forEach { bag ->
            bag.products?.let { productList ->
                productList.forEach { product ->
                    product.collection_ids?.forEach {
                        val previousQuantity: Int = cartTypeMap.get(it) ?: 0
                        cartTypeMap.put(it, product.quantity)
                        cartTypeMap.get(it)?.let { n -> cartTypeMap.put(it, n + previousQuantity) }
                    }
                }
            }
        }
        LogUtils.d("左边列表 分类的总数量$cartTypeMap")
        leftAdapter.data?.let { leftTypes ->
            if (leftTypes.isNotEmpty()) {
                leftAdapter.data.forEach { productType ->
                    productType.quanity = cartTypeMap.get(productType.collectionId) ?: 0
                }
                leftAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // Drops the observer added in initData before the base class tears down.
        CartDataObservable.get().deleteObserver(this)
        super.onDestroy()
    }

    /**
     * 注册EventBus
     */
    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * 监听购物车数量增减
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CartLeftNumEvent) {
        // Local cart changes, dispatched by type string. "detail" redraws rows and pushes the
        // stored cart to the helper and counts; "off" fetches the cart again and reloads the list;
        // "attr", "cart" and "list" recount only the category entries whose collectionId is in the
        // event, then sync the cart views; "LoadMore" toggles pull-up, off when the event gives no
        // value.
        LogUtils.d("本地连续操作事件$event")

        when (event.type) {
            "detail" -> { //购物车数量改变
                LogUtils.d("详情来的通知")
                rightAdapter.notifyDataSetChanged()
                val cartStore = CartDataManage
                    .get()
                    .getCartDataByStoreId(getStoreId())
                cartStore?.let {
                    cartHelp?.upLoadStoreCart(it)
                }
                setLeftNumb(cartStore?.bags)
                notifySuperPage()
            }
            "off" -> { //下架的通知
                LogUtils.d("后台通知商品下架")
                cartPresenter?.getStoreCart(getStoreId(), false, true) {
                    refreshRequest()
                    it?.setProductCurrency()
                    CartDataManage.get().upCartData(getStoreId(), it)
                    setLeftNumb(it?.bags)
                    attrDialog?.upCartBagData(it)
                    it?.let { it1 ->
                        cartHelp?.upLoadStoreCart(it1)
                    }
                    rightAdapter.notifyDataSetChanged()
                }
            }
            "attr" -> { //属性弹窗
                LogUtils.d("本地连续操作事件属性弹窗" + "," + event.collectionId?.size)
                for ((index, typeData) in leftDataList.withIndex()) {
                    // Only category entries carry a count; promotion and search entries are
                    // skipped.
                    if (typeData.type == "category") {
                        event.collectionId?.forEach { collectionId ->
                            if (null != typeData.collectionId && typeData.collectionId == collectionId) {
                                typeData.quanity = CartDataManage.get().getTypeNum(
                                    getStoreId(),
                                    collectionId
                                )
                                leftAdapter.notifyItemChanged(index, "change")
                            }
                        }
                    }
                }
                CartDataManage
                    .get()
                    .getCartDataByStoreId(getStoreId())?.run {
                        cartHelp?.upLoadStoreCart(this)
                        rightAdapter.notifyDataSetChanged()
                    }
                event.product?.let { notifySuperPage(it) }
            }
            "cart" -> {
                for ((index, typeData) in leftDataList.withIndex()) {
                    LogUtils.d(typeData)
                    if (typeData.type == "category") {
                        event.collectionId?.forEach { collectionId ->
                            if (null != typeData.collectionId && typeData.collectionId == collectionId) {
                                typeData.quanity = CartDataManage.get().getTypeNum(
                                    getStoreId(),
                                    collectionId
                                )
                                leftAdapter.notifyItemChanged(index, "change")
                            }
                        }
                    }
                }
                rightAdapter.notifyDataSetChanged()
                val cartStore = CartDataManage.get().getCartDataByStoreId(getStoreId())
                //要刷新弹窗
                cartStore?.run {
                    attrDialog?.upCartBagData(this)
                    ((activity as? StoreActivity?))?.upBottomCartView(this)
                }
                event.product?.let { notifySuperPage(it) }
            }
            "list" -> { //点击加入事件
                for ((index, typeData) in leftDataList.withIndex()) {
                    if (typeData.type == "category") {
                        event.collectionId?.forEach { collectionId ->
                            if (null != typeData.collectionId && typeData.collectionId == collectionId) {
                                typeData.quanity = CartDataManage.get().getTypeNum(
                                    getStoreId(),
                                    collectionId
                                )
                                leftAdapter.notifyItemChanged(index, "change")
                            }
                        }
                    }
                    if (typeData.type == "search") {
                        LogUtils.d(
                            event.collectionId
                        )
                    }
                }
                // Returns when this store has no stored cart, so the bottom view keeps its last
                // state.
                val cartStore = CartDataManage.get().getCartDataByStoreId(getStoreId()) ?: return
                ((activity as? StoreActivity?))?.upBottomCartView(cartStore)
            }
            "LoadMore" -> {
                viewBinding?.refreshLayout?.setEnableLoadMore(event.enableMore ?: false)
            }
        }
    }

    /**
     * 监听一起点单的token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TogetherModeEvent) {
        // Switches the shared cart presenter into or out of together mode with the event's token,
        // then redraws the rows and re-syncs the cart helper and counts from the stored cart.
        LogUtils.d("token=${event.token},edit=${event.edit}")
        cartPresenter.setTogetherToken(event.token)
        cartPresenter.setTogetherMode(event.edit)
        rightAdapter.notifyDataSetChanged()
        val cartStore = CartDataManage
            .get()
            .getCartDataByStoreId(getStoreId())
        cartStore?.let {
            cartHelp?.upLoadStoreCart(it)
        }
        setLeftNumb(cartStore?.bags)
    }

    /**
     * 购物车数量改变通知商品列表
     */
    override fun notifyNum(numEvent: CartProductNumEvent) {
        // numChange updates matching rows through ProductHelper and posts the store's new total.
        // clear empties every product's counts and resets the bag to 1. attr fetches the cart for
        // the open dialog. attr_Reduce and continuedReduce rebuild rows through upCartData. The
        // bag events keep bagId in step in the dialog and helper, and com_add fetches the cart and
        // redraws.
        LogUtils.d("事件类型" + numEvent.type + "," + numEvent.toString())
        when (numEvent.type) {
            CartProductNumEvent.numChange -> { //购物车数量改变
                numEvent.product?.let {
                    ProductHelper.getProductPosition(numEvent.bagId, numEvent, getDataList())
                }
                CartDataManage.get().getCartDataByStoreId(getStoreId())?.let {
                    StoreHelper.postUpdateStoreCartEvent(getStoreId(), it.total_quantity)
                }
            }
            CartProductNumEvent.clear -> { //购物车清空
                dataList.forEach {
                    it.item?.let { result ->
                        result.clearProduct()
                    }
                }
                rightAdapter.notifyDataSetChanged()
                bagId = 1
                cartHelp?.setCurrentBagId(bagId)
                notifySuperPage()
            }
            CartProductNumEvent.attr -> { //打开属性弹窗，需要初始化属性弹窗的数据
                cartPresenter?.getStoreCart(getStoreId(), false, true) {
                    it?.setProductCurrency()
                    setLeftNumb(it?.bags)
                    attrDialog?.upCartBagData(it)
                    cartHelp?.upStoreCart(it)
                }
            }
            CartProductNumEvent.attr_Reduce -> { //通过属性弹窗改变商品，需要再次初始化商品列表
                upCartData(numEvent, true)
            }
            CartProductNumEvent.continuedReduce -> {
                upCartData(numEvent, false)
            }
            CartProductNumEvent.bagId -> {//更改打包袋id
                // A bag id of 0 or less falls back to 1.
                bagId = if (numEvent.bagId > 0) numEvent.bagId
                else 1
                attrDialog?.setBagId(bagId)
                cartHelp?.setCurrentBagId(bagId)
            }
            CartProductNumEvent.bagIdRecursion -> {//删除对应的打包袋，恢复打包袋id
                // After a bag is deleted: a non-positive id gives 1, and a current bag at or after
                // the deleted id moves to that id, while an earlier bag stays; current 3 with
                // deleted 2 gives 2, and current 1 stays 1.
                bagId = when {
                    numEvent.bagId <= 0 -> 1
                    bagId >= numEvent.bagId -> numEvent.bagId
                    else -> bagId
                }
                attrDialog?.setBagId(bagId)
                cartHelp?.setCurrentBagId(bagId)
            }
            CartProductNumEvent.com_add -> {//普通商品点击加
                cartPresenter?.getStoreCart(getStoreId(), false, false) {
                    it?.setProductCurrency()
                    cartHelp?.upStoreCart(it)
                    if (it != null) {
                        cartHelp?.upLoadStoreCart(it)
                        rightAdapter.notifyDataSetChanged()
                    }
                    attrDialog?.upCartBagData(it)
                }
            }
            CartProductNumEvent.clearBag -> { //清空打包袋
                // Takes the event's bag id as it is, then hands the stored cart to the observers
                // through notifyLeft.
                bagId = numEvent.bagId
                attrDialog?.setBagId(bagId)
                cartHelp?.setCurrentBagId(bagId)
                CartDataManage
                    .get()
                    .getCartDataByStoreId(getStoreId())?.run {
                        cartHelp?.upLoadStoreCart(this)
                        setLeftNumb(this.bags)
                        attrDialog?.upCartBagData(this)
                        CartDataObservable.get().notifyLeft(this)
                    }
                rightAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 主动通知刷新左边的数量
     */
    override fun notifyLeft(any: Any?) {
        // A null argument, or anything that is not a CartStoreBean, counts as an empty cart: local
        // cart data and left counts are cleared and the bottom view is emptied. Otherwise the
        // helper and bottom view get the cart. The store-wide clear or update event is posted only
        // when the activity has no together-order token.
        val data = any as? CartStoreBean?
        if (data == null) {
            CartDataManage.get().clearCartData(getStoreId())
            leftAdapter.clearNum()
        } else {
            cartHelp?.upStoreCart(data, false)
        }
        LogUtils.d("togetherToken${cartPresenter.getTogetherToken()}")
        (activity as? StoreActivity?)?.let {
            if (data == null) {
                it.bottomCartViewClear()
                if (it.getMTogetherToken() == null) {
                    StoreHelper.postClearStoreCartEvent(getStoreId())
                }
            } else {
                it.upBottomCartView(data)
                if (it.getMTogetherToken() == null) {
                    StoreHelper.postUpdateStoreCartEvent(getStoreId(), data.total_quantity)
                }
            }
        }
    }

    private fun notifySuperPage() {
    }

    private fun notifySuperPage(product: Product) {
    }

    private fun superItemViewOnClick() {
    }

}
