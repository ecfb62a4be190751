/*
 * Drives the bottom-sheet shopping cart dialog for one store. It keeps the last CartStoreBean, the
 * selected 1-based bag id and the mode type, and mirrors them into two bars: the cart bar outside
 * the dialog (realCartView) and the bar inside it (cartBottomDialogView, picked by setType). List
 * edits either go through CartPresenter and then broadcast CartProductNumEvent through
 * CartDataObservable, or change CartDataManage locally and re-render through
 * upLoadStoreCartInside. The store must be set with initBottomView and the presenter with
 * setCartPresenter before any edit, because calls go through storeId and cartPresenter?. Closing
 * runs a slide-out animation before the dialog really goes away.
 */
package com.dorlalio.takeaways.module.cart.manage

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.event.TogetherOperationEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.DialogCartBinding
import com.dorlalio.takeaways.module.buried_point.StoreBuriedPointHelper
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.view.CartBottomDialogView
import com.dorlalio.takeaways.module.cart.view.CartBottomView
import com.dorlalio.takeaways.module.submit_order.SubmitOrderActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

import org.greenrobot.eventbus.EventBus

class CartDialogHelp(var context: Context) {

    /**
     * The dialog is built once in init and reused by every show and dismiss.
     */
    private val dialog: BaseCartDialog
    var bind: DialogCartBinding
    var store: Store? = null
    /**
     * The cart bar that sits outside the dialog, on the store page; every method that uses it
     * treats it as optional.
     */
    private var realCartView: CartBottomView? = null
    /**
     * The bar inside the dialog that is currently visible; it stays null until setType chooses one
     * of the two bound bars.
     */
    var cartBottomDialogView: CartBottomDialogView? = null
    private var cartPresenter: CartPresenter? = null
    /**
     * Selected bag, counted from 1; CartDataManage indexes bags from 0, so local calls pass bagId
     * - 1.
     */
    private var bagId = 1
    var cartStore: CartStoreBean? = null
    /**
     * Compared with CartBottomView.MODE_PAY, MODE_ADD and MODE_COMMONT; the value 0 also decides
     * whether clearCartLocal sends the clear event.
     */
    var mModeType = 0
    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private val DURATION_TIME = 100L

    /**
     * Wires the list callbacks. The once-insert and once-reduce paths change only CartDataManage,
     * while insert-num, reduce-num and empty-cart go to the server through cartPresenter.
     */
    private fun initViewClick() {
        // The list reports which bag to empty and whether suspension is active; clearCart uses bag
        // 1 in that case.
        bind?.storeCartContent?.setEmptyCartListener { bagId, haveSuspension ->
            clearCart(bagId, haveSuspension)
        }
        bind?.storeCartContent?.setCloseDialog {
            dismssDialg()
        }
        bind?.storeCartContent?.setOnInsertNumListener { product, _, bagId, parentsPosition, position, curNum ->
            postProductNum(product, bagId, parentsPosition, position, curNum, true)
        }
        // Local plus-one: it takes the stored quantity as the base so the product's own count is
        // ignored, then adds in bag index bagId - 1. If nothing comes back, the list is not
        // refreshed.
        bind?.storeCartContent?.setOnOnceInsertListener { product, _, bagId, parentsPosition, position ->
            val puyNum = CartDataManage.get().getProductQuantity(storeId,product)
            LogUtils.d("操作前 商品${product.serial},数量${puyNum}," +
                    "${product.condiments},配料${product.appendagesAllList}")
            product.quantity = puyNum
            val cartStoreLocal = CartDataManage.get().productCartLocalAdd(
                store?.store_id ?: 0,
                bagId - 1,
                product,
                false
            )
            cartStoreLocal?.let {
                upLoadStoreCartInside(it)
                bind?.storeCartContent?.notifyAdapter(parentsPosition, position)
            }
        }
        bind?.storeCartContent?.setOnOnceReduceListener { product, _, bagId, parentsPosition, position ->
            val puyNum = CartDataManage.get().getProductQuantity(storeId,product)
            LogUtils.d("操作前 商品${product.serial},数量${puyNum}")
                product.quantity = puyNum
            // The last argument true makes the same local call reduce instead of add.
            val cartStoreLocal = CartDataManage.get().productCartLocalAdd(
                store?.store_id ?: 0,
                bagId - 1,
                product,
                true
            )
            cartStoreLocal?.let {
                LogUtils.d(it.bags?.size)
                // An empty bag list after a local reduce clears the whole cart.
                if (it.bags?.size == 0){
                    clearCartLocal()
                }
                // Refreshes the totals and the must-product flag, and re-renders the list with the
                // bag held in this.bagId, not the bag that was edited.
                upLoadStoreCartInside(it)
                bind?.storeCartContent?.notifyAdapter(parentsPosition, position)
            }

        }
        // Server path for typed or stepped reductions. A count below 1 removes the product line
        // from its bag, and any other count is sent as an update.
        bind?.storeCartContent?.setOnReduceNumListener { product, _, operateBagId, parentsPosition, position, curNum ->
            LogUtils.d("减少${curNum}")
            product.quantity = curNum
            if (curNum < 1) {
                // The null first argument passes no confirmation text, unlike the store-wide
                // clear. The product id, variant and appendage values pick the one line to remove.
                cartPresenter?.clearCart(
                    null,
                    storeId,
                    operateBagId,
                    product.id,
                    product.variant_id,
                    product.getAppendagesValueList(),
                ) {
                    // A null result means the removal failed and nothing is updated.
                    it?.let {
                        LogUtils.d("清空打包袋id$operateBagId,商品ID${product.id}"
                                + ",变体${product.variant_id},${product.quantity},${this.bagId}")
                        val cartProductNumEvent =
                            CartProductNumEvent(CartProductNumEvent.numChange)
                        // Position -1 sends no list row with this numChange event.
                        cartProductNumEvent.position = -1
                        cartProductNumEvent.product = product
                        if (product.condiments?.isNullOrEmpty() == false) {
                            cartProductNumEvent.condiments = product.condiments
                        }
                        cartProductNumEvent.bagId = this.bagId
                        CartDataObservable.get().notifyNum(cartProductNumEvent)
                        // Removing a line can remove its bag, so a current bag at or after the one
                        // edited moves down by one, and bag 1 stays 1. For example, operateBagId 2
                        // with current 3 gives 2; operateBagId 4 with current 3 keeps 3.
                        val currentBagId = if (operateBagId <= this.bagId && this.bagId!=1) {
                            this.bagId - 1
                        } else this.bagId

                        val cartProductBag = CartProductNumEvent(CartProductNumEvent.bagId)
                        cartProductBag.bagId = currentBagId
                        CartDataObservable.get().notifyNum(cartProductBag)
                        // The list is rebuilt from CartDataManage, not from cartStore, and is left
                        // as it was when that store has no bags.
                        val cartData = CartDataManage.get().getCartDataByStoreId(storeId)
                        if (!cartData?.bags.isNullOrEmpty()) {
                            bind?.storeCartContent?.setData(currentBagId, cartData!!.bags!!)
                        }
                    }
                }
            } else {
                postProductNum(product, operateBagId, parentsPosition, position, curNum, false)
            }
        }
    }

    /**
     * Sends a quantity to the server for a product already in the cart. curNum is not used; the
     * quantity comes from CartDataManage.
     */
    private fun postProductNum(
        product: Product, bagId: Int, parentsPosition: Int,
        position: Int, curNum: Int, haveInsert: Boolean,
    ) {
        // Saves the current quantity in the product before it is overwritten below.
        product.saveOldQuantity(product.quantity)
        val puyNum = CartDataManage.get().getProductQuantity(storeId,product)
        // A stored quantity of 0 or less means the product is not in the local cart, so no request
        // is sent.
        if(puyNum<=0){
            return
        }
        product.quantity = puyNum
        LogUtils.d("购物车数据" + product.variant_id + ",数量" + product.quantity
                + ",加减" + haveInsert + ",配料" + product.getAppendagesValueList())
        // Caps the request at the product's stock. For example, a stored 7 with finalInventory 5
        // sends 5.
        if (product.quantity > product.finalInventory) {
            product.quantity = product.finalInventory
        }
        // Only a non-null result sends the numChange event, so other screens update only after the
        // server accepted the change.
        cartPresenter?.insertProduct(storeId, bagId, product) {
            if (it!=null) {
                val cartProductNumEvent =
                    CartProductNumEvent(CartProductNumEvent.numChange)
                cartProductNumEvent.product = product
                if (product.condiments?.isNullOrEmpty() == false) {
                    cartProductNumEvent.condiments = product.condiments
                }
                cartProductNumEvent.bagId = bagId
                CartDataObservable.get().notifyNum(cartProductNumEvent)
            } else {
                LogUtils.d("添加商品失败"+product.quantity)
            }
        }
    }

    /**
     * Falls back to 0 while no store is set, so the presenter calls would then target store 0.
     */
    private val storeId: Int
        get() = store?.store_id ?: 0

    fun setRealCartView(carBottomView: CartBottomView) {
        realCartView = carBottomView
    }

    fun setCartPresenter(cartPresenter: CartPresenter) {
        this.cartPresenter = cartPresenter
    }

    fun setCurrentBagId(bagId: Int) {
        this.bagId = bagId
    }

    /**
     * Shows exactly one of the two bound bars and makes it cartBottomDialogView. Call this before
     * the setters that go through cartBottomDialogView, or they do nothing.
     */
    fun setType(haveSuper:Boolean){
        bind?.cartBottomDialog?.visible(!haveSuper)
        bind?.cartBottomSuperDialog?.visible(haveSuper)
        cartBottomDialogView = if(haveSuper){
            bind?.cartBottomSuperDialog
        }else{
            bind?.cartBottomDialog
        }
        bind?.storeCartContent?.setType(haveSuper)
    }

    /**
     * Pushes the mode to both bound bars and to the outer bar, and refreshes the outer bar's right
     * text. Any mode other than MODE_COMMONT turns the list's together display on.
     */
    fun setModeType(modeType: Int) {
        mModeType = modeType
        bind?.cartBottomDialog?.modeType = modeType
        bind?.cartBottomSuperDialog?.modeType = modeType
        realCartView?.modeType = modeType
        realCartView?.upRightText()
        bind?.storeCartContent?.haveTogether(modeType!=CartBottomView.MODE_COMMONT)
    }

    /**
     * Order matters: the binding must exist before the listeners, and initViewClick runs last so
     * the list callbacks capture a fully built dialog.
     */
    init {
        dialog = BaseCartDialog(this.context, R.style.shoppingCartDialog)
        val layoutInflater = LayoutInflater.from(this.context)
        val view = layoutInflater.inflate(R.layout.dialog_cart, null)
        bind = DialogCartBinding.bind(view)
        dialog.setContentView(view)
        // Both bars get the same handlers: close, checkout through setICartClick and
        // tap-to-dismiss. The isShowing check keeps close from dismissing twice.
        bind?.cartBottomDialog?.setClose {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        bind?.cartBottomDialog?.setToAccounts {
            setICartClick(this.context, it, false)
        }
        bind?.cartBottomDialog?.setOnClickListener {
            dialog.dismiss()
        }
        bind?.cartBottomSuperDialog?.setClose {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        bind?.cartBottomSuperDialog?.setToAccounts {
            setICartClick(this.context, it, false)
        }
        bind?.cartBottomSuperDialog?.setOnClickListener {
            dialog.dismiss()
        }
        bind?.dismissLayout?.setOnClickListener {
            dialog.dismiss()
        }
        // This hook runs dismissAnim, and the animation end calls myDismiss, so dialog.dismiss()
        // alone only starts the slide-out.
        dialog.setBeforeDismiss(object : BaseCartDialog.IBeforeDismiss{
            override fun onBeforeDismiss() {
                dismissAnim()
            }
        })
        val window: Window? = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // On API 30 and later the decor no longer fits system windows, so the sheet can draw
        // behind the bars. From API 21 the status bar is drawn transparent, and older versions use
        // the translucent status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 30) {
                window?.setDecorFitsSystemWindows(false)
            }
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT
        } else {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // The window fills the screen and sits at the bottom; the dismissLayout area around the
        // content takes the outside taps that close it.
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setGravity(Gravity.BOTTOM)
        initViewClick()

    }

    /**
     * Sets the flag on both bars at once, so checkout in either bar sees the same state.
     */
    fun setCartHaveMustProduct(haveMust: Boolean) {
        realCartView?.haveMust = haveMust
        cartBottomDialogView?.haveMust = haveMust
    }

    /**
     * Re-runs upStoreCart on the cached cart without notifying observers, so the must-product flag
     * is worked out again under the new mode.
     */
    fun setCartHaveMustStatus(haveMustStatus: Boolean) {
        realCartView?.haveMustStatus = haveMustStatus
        cartBottomDialogView?.haveMustStatus = haveMustStatus
        LogUtils.d("初始化是否必点商品模式:$haveMustStatus")
        upStoreCart(cartStore, false)
    }

    /**
     * Updates both bars with the item count and a total. For server data the prices are worked out
     * again through CartDataManage, with USD when the store has no currency. Local data is used as
     * it is.
     */
    fun setCartPriceByRequest(data: CartStoreBean, fromService: Boolean = true) {
        LogUtils.d(
            "数据来源是否为服务器" + fromService + "," +
                    data.total_packing_fee + "," +
                    data.total_packing_fee
                        .formatRateValue(this.store?.currency_code) + ",币种${this.store?.currency_code}," +
                    data.total_final_amount + "," +
                    "打包费${data.total_packing_fee}"
        )
        cartStore = data
        val prices: CartStoreBean? = if (fromService) CartDataManage.get()
            .getAllLocalPrice(data, this.store?.currency_code ?: "USD") else null
        val cartPrice = when (fromService) {
            true -> prices?.total_final_amount
            else -> data.total_final_amount
        }
        val packFee = when (fromService) {
            // The value shown is the final amount combined with the packing fee through
            // OperationUtils.sum, so the bars show the amount including packing.
            true -> OperationUtils.sum(cartPrice, prices?.total_packing_fee)
            else -> OperationUtils.sum(
                cartPrice,
                data.total_packing_fee
            )
        }
        // A quantity of 0 empties the outer bar and closes an open dialog. The inner bar still
        // gets setData so it shows zero.
        if (data.total_quantity == 0) {
            realCartView?.clearCart()
            if (getDialogStatus()) {
                dismssDialg()
            }
        } else {
            realCartView?.setData(data.total_quantity, packFee)
        }
        cartBottomDialogView?.setData(data.total_quantity, packFee)
    }

    /**
     * Asks for confirmation and empties one bag on the server. The text names all carts for super
     * stores and this store's cart otherwise. Local state changes only in the callback.
     */
    private fun clearCart(cartBagId: Int, haveSuspension: Boolean) {
        var bagId = cartBagId
        if (haveSuspension) {
            bagId = 1
        }
        LogUtils.d("要上删除的购物车id$bagId,当前的打包带${bagId},${cartStore?.bags}")
        val clearText =
            if (store?.haveSuperStore() == true) R.string.clear_cart_all else R.string.clear_cart_store

        cartPresenter?.clearCart(clearText, storeId, bagId, null, null, null) {
            // Clears bag index bagId - 1 locally before the cached bags are checked below.
            CartDataManage.get().clearStoreCart(storeId,bagId - 1,this.store?.currency_code?:"USD")
            if (cartStore?.bags?.isEmpty() == true) {
                clearCartLocal()
            } else {
                cartStore?.bags?.let { bags ->
                    if (bagId == 1 && bags.size == 1){
                        clearCartLocal()
                    }

                    val deleteId = bagId
                    // Deleting a bag at or before the current one shifts the current bag down by
                    // one, and deleting bag 1 selects bag 1.
                    val currentBagId = if (bagId == 1) {
                        1
                    } else if (bagId <= this.bagId) {
                        this.bagId - 1
                    } else this.bagId

                    if (bags.isEmpty()) {
                        clearCartLocal()
                    } else {
                        bind?.storeCartContent?.setData(currentBagId, bags)
                        CartDataObservable.get().notifyLeft(cartStore)
                        // The clearBag event carries both the removed bag id and the newly
                        // selected one, so listeners can renumber their own bag state.
                        val cartProductNumEvent = CartProductNumEvent(CartProductNumEvent.clearBag)
                        cartProductNumEvent.bagId = currentBagId
                        cartProductNumEvent.deleteId = deleteId
                        CartDataObservable.get().notifyNum(cartProductNumEvent)
                    }
                }
            }
        }
    }

    /**
     * Full reset: it tells observers the cart is gone, empties the outer bar, closes the dialog
     * and drops the cache. The clear-count event goes out only in mode 0.
     */
    fun clearCartLocal() {
        CartDataObservable.get().notifyLeft(null)
        if (mModeType == 0) {
            CartDataObservable.get()
                .notifyNum(CartProductNumEvent(CartProductNumEvent.clear))
        }
        realCartView?.clearCart()
        dismssDialg()
        cartStore = null
    }

    /**
     * Same reset as clearCartLocal, but nothing is sent to observers.
     */
    fun clearCart() {
        realCartView?.clearCart()
        dismssDialg()
        cartStore = null
    }

    /**
     * Checkout. The guards run in order: double-tap, closed store, tracking, login, together
     * modes, required product, then the minimum amount. Only the last step asks for an order
     * draft.
     */
    fun setICartClick(context: Context, view: View?, isPickUp: Boolean = false) {
        if (DorlaLioUtils.isFastClick()) {
            return
        }
        if (realCartView?.haveClose == true || cartBottomDialogView?.haveClose == true) {
            return
        }
        StoreBuriedPointHelper.checkClick(context, store?.store_id)
        if (!DorlaLioUtils.isHasLogin()) {
            DorlaLioUtils.openLoginPage(context)
            return
        }
        else if (mModeType == CartBottomView.MODE_PAY){
            TogetherOperationEvent().apply {
                operation = TogetherOperationEvent.operation_pay
                EventBus.getDefault().post(this)
            }
            dismssDialg()
            return
        }
        else if (mModeType == CartBottomView.MODE_ADD){
            TogetherOperationEvent().apply {
                operation = TogetherOperationEvent.operation_add
                EventBus.getDefault().post(this)
            }
            dismssDialg()
            return
        }
        else if (cartBottomDialogView?.haveMustStatus!!
            && !cartBottomDialogView?.haveMust!!
        ) {
            // Shows a toast, closes the dialog and posts the "must" OperationEvent to whoever
            // shows the required products.
            R.string.add_required_product.toResString().showToast()
            dismssDialg()
            EventBus.getDefault().post(OperationEvent("must"))
            return
        } else if (cartBottomDialogView?.minHave != false || isPickUp) {
            // The button stays disabled until the draft callback returns, so one tap cannot post
            // two drafts. It is enabled again whether or not the draft worked.
            view?.isEnabled = false
            cartPresenter?.postOrderDraft(
                null,
                storeId,
                store?.name,
                cartStore?.bags
            ) {
                view?.isEnabled = true
                if (null != it) {
                    // Opens order submission with the draft number. This needs store to be set,
                    // because it is passed with a non-null assertion.
                    SubmitOrderActivity.start(
                        context,
                        store!!,
                        it.order_no,
                        isPickUp
                    )
                }
            }
        }
    }

    /**
     * After a successful put the cart is fetched again with the default loading and list refresh.
     */
    fun putCart() {
        cartPresenter?.putCart {
            if (null != it) {
                upStoreCart()
            }
        }
    }

    fun setBottomCartTips(tips: String) {

        cartBottomDialogView?.setStoreTips(tips)
    }

    fun setBottomMin(min: Double) {
        LogUtils.d("设置起送价$min")
        realCartView?.setSubmitText(min)
        cartBottomDialogView?.setSubmitText(min)
    }

    fun setHaveClose(close: Boolean) {
        realCartView?.setClose(close)
        cartBottomDialogView?.setClose(close)
    }

    /**
     * Call this first: it sets the store that storeId and currency formatting read. It formats the
     * minimum amount in the store currency and sets the closed flag from the business and
     * order-close state.
     */
    fun initBottomView(store: Store) {
        this.store = store
        setBottomMin(store.min_amount.formatRateValue(store.currency_code))
        setHaveClose(!store.isBusiness && !store.isOrderClose)
    }

    /**
     * The guard keeps a second show from replaying the slide-in on an open dialog.
     */
    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
            showAnim()
        }
    }

    fun getDialogStatus() = dialog.isShowing

    fun dismssDialg() {
        dialog.dismiss()
    }

    /**
     * Slides the content up from 1000 pixels below its resting place.
     */
    private fun showAnim() {
        val translateAnimation = TranslateAnimation(0f, 0f, 1000f, 0f)
        translateAnimation.duration = DURATION_TIME
        bind?.contentLayout?.startAnimation(translateAnimation)
    }

    /**
     * Slides the content down by its own height. The content view must exist with a height, or the
     * non-null assertion throws.
     */
    private fun dismissAnim() {
        val translateAnimation =
            TranslateAnimation(0f, 0f, 0f, bind?.contentLayout?.height?.toFloat()!!)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // the dialog is really closed only after the slide-out has finished
            override fun onAnimationEnd(animation: Animation?) {
                dialog.myDismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        translateAnimation.duration = DURATION_TIME
        bind?.contentLayout?.startAnimation(translateAnimation)
    }

    /**
     * Re-renders from local data: totals first with fromService false, then the must-product flag,
     * then the list with the current bag. A bag list that is empty or null leaves the list as it
     * was.
     */
    fun upLoadStoreCartInside(cartStoreBean: CartStoreBean) {
        setCartPriceByRequest(cartStoreBean, false)
        // Each product that is not required sets the flag to false until a required one sets it to
        // true and ends the scan. With no products the flag is not touched.
        run checkMust@{
            cartStoreBean.bags?.forEach { cartBag ->
                cartBag.products?.forEach { product ->
                    if (product.must == 1) {
                        setCartHaveMustProduct(true)
                        return@checkMust
                    } else {
                        setCartHaveMustProduct(false)
                    }
                }
            }
        }
        if (!cartStoreBean.bags.isNullOrEmpty()) {
            bind?.storeCartContent?.setData(bagId, cartStoreBean.bags!!)
        }
    }

    /**
     * Runs the same steps as upLoadStoreCartInside.
     */
    fun upLoadStoreCart(cartStoreBean: CartStoreBean) {
        setCartPriceByRequest(cartStoreBean, false)
        run checkMust@{
            cartStoreBean.bags?.forEach { cartBag ->
                cartBag.products?.forEach { product ->
                    if (product.must == 1) {
                        setCartHaveMustProduct(true)
                        return@checkMust
                    } else {
                        setCartHaveMustProduct(false)
                    }
                }
            }
        }
        if (!cartStoreBean.bags.isNullOrEmpty()) {
            bind?.storeCartContent?.setData(bagId, cartStoreBean.bags!!)
        }
    }

    /**
     * The cached cart and flags are updated first without notifying, then prices are worked out
     * again as server data. With again true the dialog is shown afterwards.
     */
    fun upStoreCartByRequest(
        data: CartStoreBean,
        again: Boolean = false,
    ) {
        upStoreCart(data,false)
        setCartPriceByRequest(data)
        if (again) {
            show()
        }
    }

    /**
     * Caches the cart and, unless haveNotify is false, notifies observers. Null empties the outer
     * bar and closes the dialog. Prices are not touched here.
     */
    fun upStoreCart(
        it: CartStoreBean?,
        haveNotify: Boolean = true
    ){
        this.cartStore = it
        if (haveNotify) CartDataObservable.get().notifyLeft(cartStore)
        if (it == null) {
            realCartView?.clearCart()
            if (getDialogStatus()) {
                dismssDialg()
            }
        } else {
            // With no bags the method returns before the must check, so the must flag keeps its
            // last value.
            if (it.bags.isNullOrEmpty()) {
                return
            }
            // stops at the first required product
            run checkMust@{
                it.bags?.forEach { cartBag ->
                    cartBag.products?.forEach { product ->
                        if (product.must == 1) {
                            setCartHaveMustProduct(true)
                            return@checkMust
                        } else {

                            setCartHaveMustProduct(false)
                        }
                    }
                }
            }
            // The list is re-rendered only while the dialog is hidden, so an open list does not
            // change under the user.
            if (!getDialogStatus()) {
                if (!it.bags.isNullOrEmpty()) {
                    bind?.storeCartContent?.setData(bagId, it.bags!!)
                }
            }
        }


    }

    /**
     * Fetches the cart from the server and always tells observers, null included.
     */
    fun upStoreCart(
        showLoading: Boolean = true,
        upContentView: Boolean = true,
    ) {
        cartPresenter?.getStoreCart(
            storeId,
            showLoading
        ) {
            cartStore = it
            CartDataObservable.get().notifyLeft(cartStore)
            if (it == null) {
                realCartView?.clearCart()
                if (getDialogStatus()) {
                    dismssDialg()
                }
                // A missing server cart also wipes the local store, using key 1 when no store is
                // set.
                CartDataManage.get().clearCartData(store?.store_id?:1)
            } else {
                // The store currency is set on the cart, and setProductCurrency runs next, before
                // anything reads prices from it.
                it.currency_code = this.store?.currency_code
                it.setProductCurrency()
                run checkMust@{
                    it.bags?.forEach { cartBag ->
                        cartBag.products?.forEach { product ->
                            if (product.must == 1) {
                                setCartHaveMustProduct(true)
                                return@checkMust
                            } else {

                                setCartHaveMustProduct(false)
                            }
                        }
                    }
                }
                // With upContentView false only the cache, the observers and the must flag are
                // updated.
                if (upContentView) {
                    LogUtils.d("当前打包袋${this.bagId},${it.bags?.size}")
                    if (!it.bags.isNullOrEmpty() && it.bags != null) {
                        bind?.storeCartContent?.setData(
                            bagId, it.bags!!
                        )
                    }
                }
            }
        }
    }
}
