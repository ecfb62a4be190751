/*
 * Loads the user's cart through the presenter and shows it as store cards built by buildCartList.
 * It handles pull-to-refresh, retry, and the error, empty and content states. A child click on a
 * card opens the store, expands its bags, opens the store page with its cart for ordering, or
 * deletes. A long press on an invalid product deletes that product. Each delete and clear callback
 * ends with requestCart, so the list is rebuilt from the server rather than edited in place. A
 * successful clear also drops the local CartDataManage data first.
 */
package com.dorlalio.takeaways.module.cart.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.databinding.FragmentCartBinding
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.adapter.CartFragmentAdapter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.store.StoreActivity

/**
 * 购物车: one card a store (its bags, total and place-order button); the invalid products of the
 * stores follow as cards of their own, the first of them under the invalid-goods tip.
 */
class CartFragment : DorlaLioFragment<CartContract.CartPresenter, FragmentCartBinding>(),
    CartContract.CartView {

    companion object {
        @JvmStatic
        fun newInstance() = CartFragment()
    }

    private val adapter = CartFragmentAdapter()

    override fun createPresenter(): CartContract.CartPresenter {
        return CartPresenter(this)
    }

    override fun createViewBinding(): FragmentCartBinding {
        return FragmentCartBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        get().ivClose?.setOnClickListener { back() }

        get().recycler.layoutManager = LinearLayoutManager(context)
        get().recycler.adapter = adapter
        get().refreshLayout.setEnableLoadMore(false)
        get().refreshLayout.setOnRefreshListener { requestCart() }
        get().multipleStatusView.setOnRetryClickListener {
            get().multipleStatusView.showLoading()
            // Retry shows the loading state itself, because requestCart does not.
            requestCart()
        }

        // Only these child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.tvStoreName, R.id.tvSeeAll, R.id.tvPlaceOrder, R.id.ivDelete)
        adapter.setOnItemChildClickListener { _, view, position ->
            onStoreClick(view, adapter.data[position], position)
        }
        // 长按失效商品: delete it
        adapter.setItemLongClick { _, _, product ->
            presenter?.clearInvalidCart(false, product) { requestCart() }
        }
        //清空购物车: every store (store id 0)
        get().tvRemove?.setOnClickListener {
            presenter?.clearCart(R.string.clear_cart_all, 0, null, null, null, null) {
                // A null result leaves the local cart and the list as they are.
                if (it != null) {
                    CartDataManage.get().clearCartData(0)
                    requestCart()
                }
            }
        }
    }

    override fun initData() {
        get().multipleStatusView.showLoading()
        requestCart()
    }

    private fun onStoreClick(view: View, item: CartStoreBean, position: Int) {
        when (view.id) {
            R.id.tvStoreName -> StoreActivity.start(requireContext(), StoreBundleData(item.store_id).setBuried(3))
            R.id.tvSeeAll -> {
                item.expand = !item.expand
                // Passes item.expand as the change payload for the card at position.
                adapter.notifyItemChanged(position, item.expand)
            }
            // Place order: the store page opens with its cart sheet, where the order is checked out.
            R.id.tvPlaceOrder -> if (view.isSelected) {
                StoreActivity.start(requireContext(), StoreBundleData(item.store_id).setCartOpen().setBuried(3))
            }
            // An invalid card holds a single bag with all of the store's invalid products. Its
            // delete passes true and the first product, while a long press passes false and the
            // pressed product.
            R.id.ivDelete -> if (item.haveInvalid) {
                presenter?.clearInvalidCart(true, item.bags?.firstOrNull()?.products?.firstOrNull()) { requestCart() }
            } else {
                presenter?.clearCart(R.string.clear_cart_store, item.store_id, null, null, null, null) {
                    if (it != null) {
                        CartDataManage.get().clearCartData(item.store_id)
                        requestCart()
                    }
                }
            }
        }
    }

    private fun requestCart() {
        presenter?.getUserCart { stores ->
            val bind = viewBinding ?: return@getUserCart
            bind.refreshLayout.finishRefresh()
            // Null means the request failed, which shows the error state. An empty result shows
            // the empty state instead.
            if (stores == null) {
                bind.multipleStatusView.showError()
                return@getUserCart
            }
            val list = buildCartList(stores)
            if (list.isEmpty()) bind.multipleStatusView.showEmpty() else bind.multipleStatusView.showContent()
            adapter.setList(list)
        }
    }

    /**
     * The stores with products first, then a card for each store's invalid products.
     */
    private fun buildCartList(stores: List<CartStoreBean>): MutableList<CartStoreBean> {
        val list = mutableListOf<CartStoreBean>()
        stores.forEach { store ->
            store.bags = store.bags?.filter { !it.products.isNullOrEmpty() }?.let { ArrayList(it) }
            if (!store.bags.isNullOrEmpty()) {
                store.setProductCurrency()
                list.add(store)
            }
        }
        // index counts only stores that have invalid products, so haveInvalidFirst marks the first
        // invalid card. For example, stores A (none), B and C give B true and C false.
        stores.filter { !it.invalid_products.isNullOrEmpty() }.forEachIndexed { index, store ->
            list.add(CartStoreBean().apply {
                store_id = store.store_id
                name = store.name
                name_lang = store.name_lang
                currency_code = store.currency_code
                haveInvalid = true
                haveInvalidFirst = index == 0
                // Each invalid product gets its store's id written into it, which changes the
                // original product objects.
                store.invalid_products?.forEach { it.store_id = store.store_id }
                bags = arrayListOf(CartBagBean().apply { products = store.invalid_products })
                setProductCurrency()
            })
        }
        return list
    }
}
