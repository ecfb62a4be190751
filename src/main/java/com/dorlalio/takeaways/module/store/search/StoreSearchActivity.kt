/*
 * Searches one store's products by keyword and lets the user change the cart without leaving the
 * page. The intent carries the Store, a bag index and an optional group token. The store's type
 * picks the supermarket or plain layout, cart view and attribute dialog. Results come in pages and
 * get the store currency and the counts already in the cart. The activity stays registered with
 * CartDataObservable until onDestroy, so cart changes made elsewhere redraw the list.
 */
package com.dorlalio.takeaways.module.store.search

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ActivityStoreSearchBinding
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.cart.manage.CartObserver
import com.dorlalio.takeaways.module.cart.view.CartBottomView
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity
import com.dorlalio.takeaways.module.product.ProductDetailsActivity
import com.dorlalio.takeaways.module.search.view.SearchToolbar
import com.dorlalio.takeaways.module.store.adapter.StoreSearchAdapter
import com.dorlalio.takeaways.module.store.api.StoreApiService
import com.dorlalio.takeaways.module.store.dialog.ProductAttrDialog
import com.dorlalio.takeaways.module.store.dialog.ProductSuperAttrDialog
import com.dorlalio.takeaways.module.store.product.ProductHelper
import com.dorlalio.takeaways.utils.visible

/**
 * 店内搜索: products of one store found by a keyword, 20 a page, with the store's cart at the
 * bottom. Products are added as on the store page; a shared cart token ("from") adds to the
 * group order.
 */
class StoreSearchActivity : DefaultMvpActivity<ActivityStoreSearchBinding>(), CartContract.CartView, CartObserver {

    companion object {
        /**
         * A full page is 20 results. A shorter page turns load-more off.
         */
        private const val PAGE_SIZE = 20

        /**
         * The Store travels under "name", the bag index under "id", mustEnable under "value" and
         * the group token under "from". The lazy fields below read the same keys.
         */
        fun start(context: Context, store: Store, bagIndex: Int, mustEnable: Boolean, token: String? = null) {
            context.startActivity(Intent(context, StoreSearchActivity::class.java).apply {
                putExtra("name", store)
                putExtra("id", bagIndex)
                putExtra("value", mustEnable)
                putExtra("from", token)
            })
        }
    }

    private val store: Store? by lazy { intent?.getParcelableExtra<Store>("name") }
    private val storeId: Int get() = store?.store_id ?: 0
    /**
     * Store type 99 selects the super layout, the super cart view and ProductSuperAttrDialog
     * everywhere in this screen.
     */
    private val haveSuper: Boolean get() = store?.type == 99
    /**
     * The bag index is 1-based: a missing, zero or negative extra becomes 1. Calls into
     * CartDataManage pass bagId - 1 as the 0-based bag.
     */
    private val bagId: Int by lazy { intent?.getIntExtra("id", 1)?.takeIf { it > 0 } ?: 1 }
    private val token: String? by lazy { intent?.getStringExtra("from") }
    private val cartPresenter by lazy { CartPresenter(this) }
    private val cartDialogHelp by lazy { CartDialogHelp(this) }
    /**
     * The row layout is fixed on first use, which comes after the intent and its Store are
     * available.
     */
    private val adapter by lazy {
        StoreSearchAdapter(if (haveSuper) R.layout.item_recycler_store_search_super else R.layout.item_recycler_store_search)
    }
    private var keyword: String? = null
    private var page = 1

    override fun createViewBinding(): ActivityStoreSearchBinding = ActivityStoreSearchBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        // Registered here and removed in onDestroy. notifyNum and notifyLeft are the callbacks it
        // delivers.
        CartDataObservable.get().addObserver(this)
        get().searchToolbar.onClick = object : SearchToolbar.OnClick {
            override fun close() = finish()

            override fun search(search: String?) {
                // Surrounding whitespace is dropped. A query that is then empty makes
                // requestProducts return without a request.
                keyword = search?.trim()
                requestProducts(false)
            }

            override fun afterTextChanged(search: String?) {}

            override fun onSearchClicked() {}

            // Dropping the keyword also makes a later load-more ask for nothing, while the list is
            // emptied at once.
            override fun onClear() {
                keyword = null
                adapter.setList(null)
            }
        }
        get().recycler.layoutManager = LinearLayoutManager(this)
        get().recycler.adapter = adapter
        get().refreshLayout.setEnableRefresh(false)
        get().refreshLayout.setEnableLoadMore(false)
        get().refreshLayout.setOnLoadMoreListener { requestProducts(true) }
        initAdapterClick()
        initCartView()
    }

    /**
     * Without a Store nothing is wired here: no cart view, presenter link or group mode.
     */
    private fun initCartView() {
        val store = store ?: return
        cartDialogHelp.setType(haveSuper)
        // Only one of the two cart views is shown, and cartDialogHelp and that view are linked to
        // each other.
        val cartView = if (haveSuper) get().superCartView else get().cartSearchView
        get().superCartView.visible(haveSuper)
        get().cartSearchView.visible(!haveSuper)
        cartView.setCartDialogHelp(cartDialogHelp)
        cartDialogHelp.setRealCartView(cartView)
        cartDialogHelp.setCartPresenter(cartPresenter)
        cartDialogHelp.setCurrentBagId(bagId)
        cartDialogHelp.initBottomView(store)
        // A group token switches the cart presenter to group mode with that token and puts the
        // bottom view into MODE_ADD.
        token?.let {
            cartPresenter.setTogetherMode(true)
            cartPresenter.setTogetherToken(it)
            cartDialogHelp.setModeType(CartBottomView.MODE_ADD)
        }
        // If local cart data exists for this store, the bottom view is filled from it now, before
        // any search.
        CartDataManage.get().getCartDataByStoreId(storeId)?.let { cartDialogHelp.upStoreCartByRequest(it, false) }
        get().pickupLayout.visible(false)
    }

    private fun initAdapterClick() {
        adapter.setOnItemClickListener { _, _, position ->
            ProductDetailsActivity.start(this, adapter.data[position], bagId, storeId, store, position, token)
        }
        // A select tap opens the attribute dialog for that row's product.
        adapter.setOnProductSelectListener { _, _, position -> showAttrDialog(adapter.data[position], position) }
        adapter.setOnOnceInsertClickListener { _, _, position ->
            val product = adapter.data[position]
            // The product is added locally to this bag (0-based). A non-null result refreshes the
            // bottom cart view.
            CartDataManage.get().productLocalAdd("list", storeId, bagId - 1, product, false, null)
                ?.let { cartDialogHelp.upLoadStoreCart(it) }
        }
        adapter.setOnOnceReduceListener { _, _, position ->
            CartDataManage.get().productLocalReduce("list", storeId, bagId - 1, adapter.data[position], null)
                ?.let { cartDialogHelp.upLoadStoreCart(it) }
        }
        adapter.setOnInsertNumListener { _, _, position, num ->
            val product = adapter.data[position]
            // num is the total of all bags; only this bag's share is sent, at most the stock left
            product.quantity = minOf(num - CartDataManage.get().getQuantityByOtherBag(storeId, bagId - 1, product), product.getFinalInventory())
            // Worked example: num 5, 2 in other bags and 10 in stock gives min(3, 10) = 3 sent. If
            // num equals the other bags' count, the result is 0 and no request is made.
            if (product.quantity <= 0) return@setOnInsertNumListener
            // On success the bag's count is set from the server's quantity and only this row is
            // rebound with the "num" payload. A null result leaves the row unchanged.
            cartPresenter.insertProduct(storeId, bagId, product) {
                it ?: return@insertProduct
                product.setProductNum(bagId - 1, it.quantity)
                adapter.notifyItemChanged(position + adapter.headerLayoutCount, "num")
            }
        }
        adapter.setOnReduceNumListener { _, _, position, num ->
            val product = adapter.data[position]
            // The amount to remove is the product's count over all bags minus num: 5 in the cart
            // and num 3 passes 2.
            ProductHelper.recursionProduct(
                cartPresenter, cartDialogHelp, storeId, product.getProductAllNum() - num, bagId, position, product
            )
        }
    }

    /**
     * The product's variant state is cleared and rebuilt from the current cart bags, so the dialog
     * opens with the counts already in the cart. If there is no cart, the counts stay cleared.
     */
    private fun showAttrDialog(product: Product, position: Int) {
        val cart = CartDataManage.get().getCartDataByStoreId(storeId)
        product.clearProductVariants()
        cart?.bags?.let { ProductHelper.initProductByCart(it, product) }
        // Supermarket stores get ProductSuperAttrDialog, which takes no Store. Others get
        // ProductAttrDialog with the Store.
        if (haveSuper) {
            ProductSuperAttrDialog(this, position, storeId, bagId, product).apply {
                upCartBagData(cart)
                setCartPresenter(cartPresenter)
                show()
            }
        } else {
            ProductAttrDialog(this, position, storeId, bagId, product, store).apply {
                upCartBagData(cart)
                setCartPresenter(cartPresenter)
                show()
            }
        }
    }

    /**
     * An empty keyword asks for nothing.
     */
    private fun requestProducts(loadMore: Boolean) {
        // The value is copied to a local so the null check holds for the whole method.
        // finishLoadMore still runs on the early return, so a load-more spinner is closed.
        val word = keyword
        if (word.isNullOrEmpty()) {
            get().refreshLayout.finishLoadMore()
            return
        }
        // A new search always asks for page 1, and load-more asks for page + 1. page moves only
        // when that page arrives, so a failed load-more asks for the same page again.
        val requestPage = if (loadMore) page + 1 else 1
        val params = hashMapOf(
            "store_id" to storeId.toString(),
            "keyword" to word,
            "page" to requestPage.toString()
        )
        DorlaLioHttpManager.createService(StoreApiService::class.java).searchStoreProduct(params)
            .bindEventAndSchedulersThread(this)
            .subscribe(object : DorlaLioCommonObserver2<List<Product>>(true, !loadMore, this) {
                override fun onSuccess(t: List<Product>?) {
                    // A null body counts as an empty page.
                    val list = t.orEmpty()
                    val bags = CartDataManage.get().getCartDataByStoreId(storeId)?.bags
                    // Each result gets the store's currency and its counts from the cart bags
                    // before it is shown.
                    list.forEach { product ->
                        product.currency_code = store?.currency_code
                        bags?.let { ProductHelper.initProductByCart(it, product) }
                    }
                    page = requestPage
                    if (loadMore) adapter.addData(list) else adapter.setList(list)
                    // The empty state depends on the whole list, not this page. Load-more is then
                    // enabled only if this page had at least 20 items: 20 allows another request,
                    // 19 ends paging.
                    if (adapter.data.isEmpty()) get().multipleStatusView.showEmpty() else get().multipleStatusView.showContent()
                    get().refreshLayout.finishLoadMore()
                    get().refreshLayout.setEnableLoadMore(list.size >= PAGE_SIZE)
                }

                // On failure page is left as it was and only the load-more spinner is closed.
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    get().refreshLayout.finishLoadMore()
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * A clear event resets every listed product's counts. Any event redraws all rows.
     */
    override fun notifyNum(number: CartProductNumEvent) {
        if (number.type == CartProductNumEvent.clear) {
            adapter.data.forEach { it.clearProduct() }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Anything other than a CartStoreBean with bags clears every product. Otherwise each product's
     * variants are reset and its counts rebuilt from the bags. A CartStoreBean also refreshes the
     * bottom cart view.
     */
    override fun notifyLeft(any: Any?) {
        val bags = (any as? CartStoreBean)?.bags
        adapter.data.forEach { product ->
            product.clearProductVariants()
            if (bags == null) product.clearProduct() else ProductHelper.initProductByCart(bags, product)
        }
        (any as? CartStoreBean)?.let { cartDialogHelp.upLoadStoreCart(it) }
        adapter.notifyDataSetChanged()
    }

    /**
     * Unregistering comes before super.onDestroy, so the shared observable stops calling into this
     * finished activity.
     */
    override fun onDestroy() {
        CartDataObservable.get().deleteObserver(this)
        super.onDestroy()
    }
}
