/*
 * Shows a store's group order: one list row per member's cart bag, a header with members and
 * status, and a bottom bar with the total and a submit button. Callers should set the store and
 * token through setStore and setTogetherToken before calling setType, because every request uses
 * them. setType fires the first requests and starts a polling timer. requestOrderData receives
 * each TogetherBean and redraws the list, header and bottom bar. The list's child clicks and the
 * submit button lead back into the presenter or into StoreActivity, and later callbacks refresh
 * the same views and fields.
 */
package com.dorlalio.takeaways.module.store.together

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.event.TogetherOperationEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.together.TogetherBean
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import com.dorlalio.takeaways.databinding.FragmentStoreTogetherBinding
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.together.adapter.StoreTogetherAdapter
import com.dorlalio.takeaways.module.store.together.dialog.TogetherConfirmDialog
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class StoreTogetherFragment : DorlaLioFragment<StoreTogetherContract.Presenter, FragmentStoreTogetherBinding>(),
    StoreTogetherContract.StoreTogetherView, CartContract.CartView {
    /**
     * Number of polling ticks between two kick-status checks.
     */
    private val TOTAL_COUNT = 3
    var pollingDisposable: Disposable? = null
    /**
     * Polling ticks since the last kick check; startPollingData and onDestroy reset it to 0.
     */
    private var count = 0
    /**
     * When the field is null, the getter falls back to the hosting StoreActivity's storeInfor, so
     * a null set here still reads the activity's store.
     */
    var store: Store? = null
        get() = field ?: (activity as? StoreActivity)?.storeInfor
    /**
     * JvmName keeps this function from clashing with the property's own JVM setter of the same
     * signature; the same holds for the two functions below.
     */
    @JvmName("setStoreFn") fun setStore(v: Store?) { store = v }
    /**
     * 0 for the initiator and 1 for a participant, matching the companion constants; setType
     * assigns it.
     */
    var mType = 0
    var cartBagList: List<CartBagBean>? = null
    /**
     * Latest known order status, from the status callback, requestOrderData or a successful
     * patchOrderStatus.
     */
    var currentStatus = 0
    @JvmName("getCurrentStatusFn") fun getCurrentStatus() = currentStatus
    /**
     * Latest order data; haveMustProduct reads it and postOrderDraft checks required products only
     * when it is set.
     */
    var mData: TogetherBean? = null
    var togetherToken: String? = null
    @JvmName("setTogetherTokenFn") fun setTogetherToken(v: String?) { togetherToken = v }
    val listAdapter by lazy { StoreTogetherAdapter() }

    init {
        store = (activity as? StoreActivity)?.storeInfor
    }

    override fun createViewBinding(): FragmentStoreTogetherBinding {
        return FragmentStoreTogetherBinding.inflate(layoutInflater)
    }

    // The toolbar's back arrow does what the screen's back does (asks before leaving the group).
    override fun back() = (activity as StoreActivity).back()

    /**
     * The submit view acts only when selected, and requestOrderData selects it only for a
     * non-empty cart that has reached the minimum price.
     */
    override fun initLogic() {
        super.initLogic()
        initRecycler()
        viewBinding?.tvAccount?.setOnClickListener {
            if (it.isSelected) {
                postOrderDraft()
            }
        }
    }

    private fun initRecycler() {
        viewBinding?.apply {
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = listAdapter
            recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        // The adapter passes clicks on these child ids to the listener below; other ids are
        // ignored.
        listAdapter!!.addChildClickViewIds(
            R.id.editProduct,
            R.id.outOrder,
            R.id.addProduct,
            R.id.ivDelete
        )
        listAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Adding and editing behave the same: the bottom bar is hidden and the activity
                // switches to edit mode for this group token.
                R.id.addProduct -> {
                    viewBinding?.run {
                        layoutBottom?.visible(false)
                    }
                    (activity as? StoreActivity)?.setModeEdit(true, togetherToken)
                }
                R.id.editProduct -> {
                    viewBinding?.run {
                        layoutBottom?.visible(false)
                    }
                    (activity as? StoreActivity)?.setModeEdit(true, togetherToken)
                }
                // After confirmation, updateCart is sent for the tapped bag's index with a zero
                // and an empty Product, with this fragment as the cart view.
                R.id.ivDelete -> {
                    var cartData: CartBagBean? = null
                    cartData = adapter.data[position] as? CartBagBean
                    TogetherConfirmDialog(requireActivity())
                        .setTitleTips(R.string.dialog_clear_product)
                        .setMsg(R.string.dialog_clear_product_message)
                        .setRightClickListener {
                            presenter?.apply {
                                updateCart(
                                    store?.store_id,
                                    cartData?.index,
                                    togetherToken,
                                    0,
                                    Product(),
                                    null,
                                    this@StoreTogetherFragment
                                )
                            }
                        }
                        .show()
                }
                R.id.outOrder -> {
                    (activity as? StoreActivity)?.showTogetherOutDialog()
                }
            }
        }
    }

    /**
     * Needs the view to exist: with a null viewBinding the titles and visibility stay unchanged,
     * but the requests and polling below still start.
     */
    fun setType(type: Int) {
        mType = type
        if (type == 0) {
            setTitleValue(R.string.title_together)
            viewBinding?.tvStoreName?.visible(false)
            viewBinding?.layoutBottom?.visible(true)
        } else {
            setTitleValue(R.string.title_together_details)
            viewBinding?.tvStoreName?.visible(true)
            viewBinding?.tvStoreName?.text = store?.name
            viewBinding?.layoutBottom?.visible(false)
        }
        viewBinding?.headerView?.setType(type)
        //请求拼单详情
        getTogetherCart()
        //开启轮训
        startPollingData()
        //轮询拼单状态
        presenter?.getOrderStatus(store?.store_id ?: 0, togetherToken) {
            // A null result changes nothing; otherwise the status goes to the field, the adapter
            // and the header.
            if (it != null) {
                currentStatus = it.status
                listAdapter?.setStatus(it.status)
                viewBinding?.headerView?.updateStatus(it.status)
                // Status 3 shows the activity's dialog only to participants.
                if (it.status == 3 && mType == 1) { //参与者
                    (requireActivity() as? StoreActivity)?.showTogetherSingleDialog(it.status)
                }
            }
        }
        //轮询全局购购物车状态
        presenter?.getTogetherStoreCart(store?.store_id ?: 0, togetherToken) { it: CartStoreBean? ->
            val activity = activity as? StoreActivity
            // No store cart on the server clears both the cached cart for this store and the
            // activity's local cart.
            if (it == null) {
                LogUtils.d("当前购物车无数据，清空一下本地记录")
                CartDataManage.get().clearCartData(store?.store_id ?: 0)
                activity?.cartDialogHelp?.clearCartLocal()
            }
            // The response is stamped with the store's currency and id before product currencies
            // are set and the cart is cached.
            if (it != null) {
                it.currency_code = store?.currency_code
                it.store_id = store?.store_id ?: 0
                it.setProductCurrency()
                CartDataManage.get().upCartData(store?.store_id ?: 0, it)
                activity?.cartDialogHelp?.upStoreCartByRequest(it, false)
            }
        }
        // Only participants check at setup whether they were removed; a positive result is posted
        // on EventBus as a kick operation.
        if (mType == 1) //参与者轮询是否被踢
        {
            presenter?.getKickStatus(store?.store_id ?: 0, togetherToken) {
                if (it != null && it.is_kicked == 1 && mType == 1) {
                    LogUtils.d("被人提了")
                    val event = TogetherOperationEvent()
                    event.operation = TogetherOperationEvent.operation_kick
                    EventBus.getDefault().post(event)
                }
            }
        }
        (requireActivity() as? StoreActivity)?.apply {
            pickUpLayoutHide()
            getBottomCartView()?.visible(false)
            this@StoreTogetherFragment.viewBinding?.headerView?.bind?.invitationView?.store = storeInfor
            this@StoreTogetherFragment.viewBinding?.headerView?.bind?.invitationView?.togetherToken = this@StoreTogetherFragment.togetherToken
        }
    }


    /**
     * 提交订单草稿
     */
    fun postOrderDraft() {
        // The required-product check runs only once order data has arrived: if the bottom dialog
        // requires one and no bag holds a product with must == 1, a toast shows and nothing is
        // posted.
        if (mData != null) {
            (requireActivity() as? StoreActivity)?.let {
                if (it.cartDialogHelp?.cartBottomDialogView?.haveMustStatus!! && !haveMustProduct()) { //校验是否有必选商品
                    showToast(com.dorlalio.takeaways.utils.toResString(R.string.add_required_product))
                    return
                }
            }
        }
        // On confirmation the draft is posted with the current cart bags, and the cart list is
        // fetched again afterwards.
        TogetherConfirmDialog(requireActivity())
            .setTitleTips(com.dorlalio.takeaways.utils.toResString(R.string.dialog_together_draft))
            .setMsg(com.dorlalio.takeaways.utils.toResString(R.string.dialog_together_draft_message))
            .setRightClickListener {
                presenter?.postOrderDraft(
                    store?.store_id,
                    togetherToken,
                    store?.name,
                    cartBagList
                ) {
                    getTogetherCart()
                }
            }
            .show()
    }

    /**
     * Scans every product of every bag and returns true at the first one with must == 1; a null
     * mData, cart or product list counts as none.
     */
    fun haveMustProduct(): Boolean {
        if (mData != null) {
            val bagBeans = mData?.cart
            if (bagBeans != null) {
                for (cartbag in bagBeans) {
                    val products = cartbag?.products
                    if (products != null) {
                        for (product in products) {
                            if (product.must == 1) { //有必选商品
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 更改拼单的状态
     */
    fun patchOrderStatus(status: Int) {
        // currentStatus changes only in the success callback; status 2 also reloads the cart list.
        presenter?.patchTogetherStatus(store?.store_id ?: 0, togetherToken, status) {
            currentStatus = status
            if (status == 2) {
                getTogetherCart()
            }
        }
    }

    /**
     * 获取参与方用户加入的购物车
     *
     */
    fun getTogetherCart() {
        // Reused after a draft is posted, after a status patch to 2 and whenever polling reports a
        // change.
        presenter?.getCartList(
            store?.store_id ?: 0, togetherToken
        )
    }

    /**
     * 开启轮询拼单变更状态
     */
    private fun startPollingData() {
        // Disposing first keeps repeated setType calls from running two timers at once.
        pollingDisposable?.dispose()
        count = 0
        // The first tick comes after 10 s and then one every 5 s, on the main thread. Ticks fall
        // at 10, 15 and 20 s, so the first kick check comes at 20 s and the next at 35 s.
        pollingDisposable = Flowable.interval(
            10000L,
            5000L, TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                presenter?.getAlteration(
                    store?.store_id
                    ?: 0, togetherToken
                ) {
                    getTogetherCart()
                }
                // Every third tick also asks whether this user was removed, but only participants
                // act on the answer.
                count++
                if (count >= TOTAL_COUNT) {
                    LogUtils.d("轮询被人提接口" + count)
                    count = 0
                    presenter?.getKickStatus(store?.store_id ?: 0, togetherToken) {
                        if (it != null && it.is_kicked == 1 && mType == 1) {
                            val event = TogetherOperationEvent()
                            event.operation = TogetherOperationEvent.operation_kick
                            EventBus.getDefault().post(event)
                        }
                    }
                }
            }
            .subscribe(
                {
                },
                {
                }
            )
    }

    override fun createPresenter(): StoreTogetherContract.Presenter {
        return StoreTogetherPresent(this)
    }

    /**
     * sortedByDescending on is_my() puts the current user's bags first, since true sorts above
     * false.
     */
    override fun requestOrderData(data: TogetherBean) {
        mData = data
        val list = data.cart?.sortedByDescending { it.is_my() }
        listAdapter.setType(mType)
        // With no currency code in the data, the adapter formats amounts as USD.
        listAdapter.setCurrencyCode(data.currency_code ?: "USD")
        // A null or empty cart list empties the adapter and cartBagList too.
        listAdapter?.setList(list)
        cartBagList = data.cart
        viewBinding?.headerView?.update(data.members)
        viewBinding?.headerView?.updateStatus(
            data.status ?: 1
        )
        listAdapter?.setStatus(
            data.status ?: 1
        )
        // A null status is treated as 1 here and in the two views above.
        currentStatus = data.status ?: 1

        viewBinding?.tvTotal?.setText(
            com.dorlalio.takeaways.utils.formatRateSymbolValue(
                data.getFinalAmount(), data.currency_code, true
            )
        )

        (requireActivity() as? StoreActivity)?.apply {
            // The tips text is copied from the activity's bottom cart view.
            this@StoreTogetherFragment.viewBinding?.tvTips?.text = getBottomCartView()?.binding?.tvTips?.text
            // Operation controls show only when the current user is among the members.
            getTogetherView()?.setOperationViewVisible(haveJoinIn(data.members) != null)
            val minPrice: Double =
                storeInfor?.min_amount.formatRateValue(storeInfor?.currency_code)
            val curPrice: Double =
                data.total_final_amount.formatRateValue(data.currency_code)
            // For example, a minimum of 20 and a total of 15 give false, which later leaves the
            // submit view unselected.
            var reachedMinPrice = curPrice >= minPrice//目标
            LogUtils.d("起送价${minPrice},总价$curPrice,$reachedMinPrice")
            val value = OperationUtils.sub(minPrice, curPrice)
            // A positive value shows the remaining amount to reach the minimum. A zero total that
            // is not below the minimum shows the minimum-price text. Anything else shows the
            // submit label.
            if (value > 0) {
                this@StoreTogetherFragment.viewBinding?.tvAccount?.setText(
                    String.format(getString(R.string.poor_price_s), value.addCurrencySymbol())
                )
            } else if (curPrice == 0.0) {
                this@StoreTogetherFragment.viewBinding?.tvAccount?.setText(
                    String.format(getString(R.string.cart_min_price), minPrice.addCurrencySymbol()
                    )
                )
            } else {
                this@StoreTogetherFragment.viewBinding?.tvAccount?.setText(
                    com.dorlalio.takeaways.utils.toResString(R.string.cart_submit)
                )
            }
            // An empty or null cart leaves the view unselected even when the minimum is reached,
            // for example with a minimum of 0.
            this@StoreTogetherFragment.viewBinding?.tvAccount?.isSelected = data.cart?.run {
                isNotEmpty() && reachedMinPrice
            } ?: false
            // Status 5 shows the cancel-or-complete dialog only to participants.
            if (data.status == 5 && mType == 1) { //参与者弹出对话框
                showTogetherCancelOrComplete()
            }
            if (!data.members.isNullOrEmpty()) {
                // The member list is cast to MutableList for setImageList and is skipped when null
                // or empty.
                getTogetherView()?.setImageList(data.members!! as MutableList<TogetherMemberBean>)
            }
        }
    }

    //查找当前用户对应的成员
    private fun haveJoinIn(members: List<TogetherMemberBean>?): TogetherMemberBean? {
        if (members != null) {
            for (togetherMemberBean in members) {
                if (togetherMemberBean.is_my == 1) {
                    return togetherMemberBean
                }
            }
        }
        return null
    }

    override fun getType(): Int {
        return mType
    }

    /**
     * Stops the polling timer so no further presenter calls come from this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        count = 0
        pollingDisposable?.dispose()
    }

    /**
     * These constants are the values setType and mType use; newInstance attaches an empty argument
     * bundle.
     */
    companion object {
        const val TYPE_INITIATOR = 0
        const val TYPE_PARTICIPANT = 1
        fun newInstance(): StoreTogetherFragment {
            val args = Bundle()
            val fragment = StoreTogetherFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
