/*
 * Shows one product's details inside a store and lets the user add it to or remove it from a
 * per-store cart that is split into numbered bags. Intent extras supply the bag number, store id,
 * store, list position and an optional group token. initData hands loading to the presenter, and
 * setProductDetails receives the product and sets up either the plain or the super cart bar, based
 * on the store's type. Quantity gestures on productItemView update CartDataManage locally or go
 * through CartPresenter, then refresh the bottom bar through CartDialogHelp. Cart changes come
 * back through CartDataObservable callbacks and EventBus events, which resync the product's
 * per-bag counts and the pickup button.
 */
package com.dorlalio.takeaways.module.product

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioThirdActivity
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartLeftNumEvent
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.event.TogetherModeEvent
import com.dorlalio.takeaways.bean.event.TogetherOperationEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ActivityProductDetailsBinding
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.cart.manage.CartObserver
import com.dorlalio.takeaways.module.cart.view.CartBottomView
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.common.utils.ProductAnimationUtils
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.module.store.dialog.ProductAttrDialog
import com.dorlalio.takeaways.module.store.dialog.ProductSuperAttrDialog
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.product.ProductHelper
import com.dorlalio.takeaways.module.store.search.StoreSearchActivity
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductDetailsActivity : DorlaLioThirdActivity<ProductContract.Presenter, ActivityProductDetailsBinding>(),
    ProductContract.ProductView, CartContract.CartView, CartObserver, CommonContract.CommonBaseView {


    /**
     * Set only when setProductDetails receives a non-null product; every listener, notifyNum and
     * notifyLeft dereference it, so they must not run before it is assigned.
     */
    lateinit var product: Product
    /**
     * Rebuilt on each selection in non-super mode; the "cart" event branch checks isInitialized
     * before touching it.
     */
    lateinit var attrDialog: ProductAttrDialog
    /**
     * Created only when haveSuper is true, on each selection tap.
     */
    private var attrSuperDialog: ProductSuperAttrDialog? = null
    private val cartPresenter by lazy { CartPresenter(this) }
    private val shareDialog: ShareDialog by lazy { ShareDialog(this) }

    private val cartDialogHelp by lazy { CartDialogHelp(this) }

    // Currently selected bag, 1-based; cart data indexes bags from 0
    var bagId = 1

    /**
     * Read-only alias of bagId; the insert and reduce listeners use it, while other code reads
     * bagId directly.
     */
    val bagId1: Int
        get() = bagId

    /**
     * Filled from the "name" extra in setProductDetails; while null, every pickup visibility check
     * below evaluates to false.
     */
    var store: Store? = null

    /**
     * Starts empty and is replaced by the announcement content in commonResult, which may set it
     * to null.
     */
    var shareContent: String? = ""

    /**
     * True when the store's type is 99; it picks the super cart view, the super attribute dialog
     * and the icon used as the animation target.
     */
    var haveSuper = false

    override fun createPresenter(): ProductContract.Presenter {
        return ProductPresent(this)
    }

    override fun createViewBinding(): ActivityProductDetailsBinding {
        return ActivityProductDetailsBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        // The "id" extra holds the 1-based bag number; a missing extra or intent falls back to bag
        // 1.
        bagId = intent?.getIntExtra("id", 1) ?: 1
        viewBinding?.apply {
            ivClose?.setOnClickListener {
                finish()
            }

            ivShare.setOnClickListener {
                // Building the share item needs a token that arrives asynchronously, so the dialog
                // is filled and shown inside the callback with the current store, product and
                // shareContent.
                presenter.getShareContent { token ->
                    val item = StoreHelper.buildShareProduct(store,product,token,shareContent)
                    shareDialog.setShareItemData(item)
                    shareDialog.show()
                }
            }
        }
        // Paired with deleteObserver in onDestroy.
        CartDataObservable.get().addObserver(this)
        onViewClick()
    }


    private fun onViewClick() {
        get().productItemView.setOnProductSelectListener {
            if (haveSuper) {
                // Before opening a dialog, the product's variant counts are wiped and rebuilt from
                // the stored bags so the dialog starts from the cart's current selection; with no
                // cart or no bags the old counts stay as they are.
                val cart = CartDataManage.get().getCartDataByStoreId(getStoreId())
                cart?.bags?.let {
                    product.clearProductVariants()
                    ProductHelper.initProductByCart(it, product)
                }
                // A new dialog is made on every tap, bound to the current list position, store id
                // and 1-based bag number.
                attrSuperDialog =
                    ProductSuperAttrDialog(
                        this,
                        position,
                        getStoreId(),
                        bagId,
                        product
                    )
                attrSuperDialog?.upCartBagData(cart)
                attrSuperDialog?.setCartPresenter(cartPresenter)
                attrSuperDialog?.show()
            } else {

                val cart = CartDataManage.get().getCartDataByStoreId(getStoreId())
                cart?.bags?.let {
                    product.clearProductVariants()
                    ProductHelper.initProductByCart(it, product)
                }
                attrDialog =
                    ProductAttrDialog(
                        this,
                        position,
                        getStoreId(),
                        bagId,
                        product,
                        store
                    )
                attrDialog.upCartBagData(cart)
                attrDialog.setCartPresenter(cartPresenter)
                attrDialog.setShareContent(shareContent)
                attrDialog.show()
            }
        }

        get().productItemView.setonOnceClickListener {
            // One-tap add: the product is added locally to bag index bagId - 1 (bag 2 becomes
            // index 1), and any returned store cart is pushed to the bottom bar.
            val cartData = CartDataManage.get().productLocalAdd(
                "detail",
                getStoreId(),
                bagId - 1,
                product,
                false,
                null
            )
            cartData?.let {
                cartDialogHelp.upLoadStoreCart(it)
            }
            // getLocationInWindow writes the tapped view's x and y into this array, giving the
            // animation its start point.
            val location = IntArray(2)
            it.getLocationInWindow(location)
            // The fly-in animation targets the cart icon of whichever bar is visible for this
            // store type.
            val cartImageIcon =
                if (haveSuper) viewBinding?.superCartView?.binding?.cartLogo else viewBinding?.cartView?.binding?.cartLogo
            ProductAnimationUtils.playInsertAnimation(
                this,
                viewBinding?.multipleStatusView!!,
                cartImageIcon!!,
                location
            )

        }


        get().productItemView.setOnInsertNumListener { view, i ->
            // The listener reports the total; only the part not held in other bags goes into this bag
            val num =
                CartDataManage.get().getQuantityByOtherBag(
                    getStoreId(), bagId1 - 1,
                    product
                )
            // The listener reports the total across all bags, so this bag gets the total minus
            // what other bags hold: a total of 5 with 2 elsewhere gives 3.
            product.quantity = i - (num)
            LogUtils.d("$i,商品添加数量${product.quantity},当前打包袋id" + bagId1 + "," + num)
            // Clamps to stock: with finalInventory 2, the 3 from the example becomes 2.
            if (product.quantity > product.finalInventory) {
                product.quantity =
                    product.finalInventory
            }
            // A result of zero or less means the other bags already cover the total, so nothing is
            // sent.
            if (product.quantity <= 0) {
                return@setOnInsertNumListener
            } else {
                cartPresenter.insertProduct(
                    getStoreId(),
                    bagId1,
                    product
                ) { p ->
                    if (p == null) {
                        product.quantity = product.quantity - i
                    } else {
                        // On a non-null result the product's count for this bag index is set to
                        // the quantity returned, and observers receive the refreshed store cart.
                        product.setProductNum(bagId1 - 1, p.quantity)
                        CartDataObservable.get().notifyLeft(CartDataManage.get().getCartDataByStoreId(getStoreId()))
                    }
                }
            }
        }

        get().productItemView.setOnReduceNumListener { view, i ->
            val choice = product.productAllNum - (i)
            LogUtils.d(
                "当前打包袋有该商品" +
                        " 次数$choice" +
                        " 商品的数量${product.quantity}" +
                        " , 打包袋id$bagId1"
            )
            // choice is the amount to remove, productAllNum minus the reported count, for example
            // 5 - 3 = 2. When the current bag holds the product, removal is handed to
            // recursionProduct with this bag id; otherwise it goes to recursionCartBag over
            // bagNum, and nothing happens if bagNum is null.
            if (product.haveProductByBagId(bagId1 - 1)) {
                ProductHelper.recursionProduct(
                    cartPresenter,
                    cartDialogHelp,
                    getStoreId(),
                    choice,
                    bagId1,
                    position,
                    product
                )
            } else {
                product.bagNum?.let {
                    ProductHelper.recursionCartBag(
                        cartPresenter,
                        cartDialogHelp,
                        getStoreId(),
                        choice,
                        position,
                        product,
                        it
                    )
                }
            }
        }

        get().productItemView.setOnOnceReduceListener {
            // One-tap reduce mirrors one-tap add: a local removal from bag index bagId - 1, then a
            // bottom bar refresh when a cart comes back.
            val cartData = CartDataManage.get().productLocalReduce(
                "detail",
                getStoreId(),
                bagId - 1,
                product,
                null
            )
            cartData?.let {
                cartDialogHelp.upLoadStoreCart(it)
            }
        }
    }

    override fun initData() {
        // Loading is handed to the presenter with the launch intent; setProductDetails is the
        // ProductView callback that receives the product.
        presenter.getIntentData(intent)
        // commonResult reads a what value of 1 as an AnnouncementBean and keeps its content as
        // share text.
        CommonPresenter(this).requestAnnouncementByType(2, 8, getStoreId())
    }

    override fun setProductDetails(product: Product?) {
        // The store is read again from the intent on every call, not passed in with the product.
        store = intent?.getParcelableExtra("name")

        store?.apply {
            // Every later branch in this method, the item view setup and the animation target
            // depend on this flag being set here first.
            haveSuper = type == 99
            cartDialogHelp.setType(haveSuper)

            if (haveSuper) {
                viewBinding?.apply {
                    superCartView?.setCartDialogHelp(cartDialogHelp)
                    cartView.visible(false)
                    superCartView.visible(true)
                }
                // The bottom bar helper is given whichever cart view was made visible above.
                cartDialogHelp.setRealCartView(viewBinding?.superCartView!!)
            } else {
                viewBinding?.apply {
                    cartView?.setCartDialogHelp(cartDialogHelp)
                }
                cartDialogHelp.setRealCartView(viewBinding?.cartView!!)
            }

            cartDialogHelp.setCartPresenter(cartPresenter)
            if (haveSuper) {
                viewBinding?.apply {
                    superCartView?.apply {
                        // Uses the store's default tip string when the store has no promotion
                        // title.
                        val tips = promotionTitle ?: getString(R.string.store_default_tips)
                        setPromotionTitle(tips)
                    }
                }
            } else {
                viewBinding?.apply {
                    cartView?.apply {
                        val tips = promotionTitle ?: getString(R.string.store_default_tips)
                        setPromotionTitle(tips)
                    }
                }
            }


            // The locally stored cart for this store is loaded into the bar straight away, with no
            // network call.
            cartDialogHelp.initBottomView(this)
            val cartData = CartDataManage.get().getCartDataByStoreId(store_id)
            cartData?.let {
                cartDialogHelp.upStoreCartByRequest(it, false)
            }
            viewBinding?.apply {
                // Pickup shows only when haveShowPickup and isBusiness both return true and the
                // cart has at least one bag; a null cart or null bags makes the elvis give false.
                pickupLayout.visible(
                    haveShowPickup() &&
                            isBusiness() &&
                            cartData?.bags?.run { isNotEmpty() }
                        ?: false
                )
            }
        }

        viewBinding?.tvPickup?.setOnClickListener {
            cartDialogHelp.setICartClick(this, it, true)
        }

        // A null product leaves the lateinit field unset and the item view empty.
        product?.let {
            this.product = it
            get().productItemView.setProductDetails(store, it, haveSuper)
        }


        // Each main image string becomes one banner entry, in order.
        product?.main_img?.let {
            var list: MutableList<BannerBean> = ArrayList()
            for (s in it) {
                list.add(BannerBean(s))
            }
            get().bannerView.init(list)
        }

        // start always writes "from", but getStringExtra returns null when cart_token was null, so
        // this block runs only for a real token. It switches the presenter to together mode, hides
        // pickup and sets the bar to MODE_ADD.
        intent?.getStringExtra("from")?.let {
            cartPresenter.setTogetherMode(true)
            cartPresenter.setTogetherToken(it)
            viewBinding?.apply {
                pickupLayout.visible(false)
            }
            cartDialogHelp.setModeType(CartBottomView.MODE_ADD)
        }
    }

    override fun getProductId(): Int {
        // Falls back to 1 when the extra or the intent is missing.
        return intent?.getIntExtra("data", 1) ?: 1
    }

    override fun getStoreId(): Int {
        // Falls back to 1 when the extra or the intent is missing; this id keys every
        // CartDataManage lookup here.
        return intent?.getIntExtra("storeId", 1) ?: 1
    }

    /**
     * Comes from the "value" extra, default 0, and is handed to the attribute dialogs and
     * ProductHelper.
     */
    val position: Int
        get() = intent?.getIntExtra("value", 0) ?: 0

    override fun onDestroy() {
        super.onDestroy()
        CartDataObservable.get().deleteObserver(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TogetherModeEvent) {
        // Lets other screens change the group token and edit flag while this page is open.
        cartPresenter.setTogetherToken(event.token)
        cartPresenter.setTogetherMode(event.edit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TogetherOperationEvent) {
        LogUtils.d("事件类型" + event.operation)
        // An add operation closes the store search screen and this page together.
        if (event.operation == TogetherOperationEvent.operation_add ) {
            ActivityUtils.finishActivity(StoreSearchActivity::class.java)
            finish()
        } else if (event.operation == TogetherOperationEvent.operation_pay) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CartLeftNumEvent) {
        LogUtils.d("本地连续操作事件$event")
        // "cart" refreshes the count, the pickup button and an open attribute dialog's bag data;
        // "attr" refreshes pickup and pushes the cart to the bottom bar before the count.
        when (event.type) {
            "cart" -> {
                get().productItemView.notifySelectNum(product)
                val cartData = CartDataManage.get().getCartDataByStoreId(getStoreId())
                if (null != cartData) {
                    viewBinding?.apply {
                        pickupLayout.visible(
                            null != store &&
                                    store!!.haveShowPickup() &&
                                    store!!.isBusiness() &&
                                    cartData?.bags?.run { isNotEmpty() } ?: false
                        )
                    }
                    // attrDialog exists only after a non-super selection; reading it earlier would
                    // throw UninitializedPropertyAccessException.
                    if (::attrDialog.isInitialized) {
                        attrDialog.upCartBagData(cartData)
                    }
                }
            }

            "attr" -> {
                val cartData = CartDataManage.get().getCartDataByStoreId(getStoreId())
                if (null != cartData) {
                    viewBinding?.apply {
                        pickupLayout.visible(
                            null != store &&
                                    store!!.haveShowPickup() &&
                                    store!!.isBusiness() &&
                                    cartData?.bags?.run { isNotEmpty() } ?: false
                        )
                    }
                    cartDialogHelp.upLoadStoreCart(cartData)
                }
                get().productItemView.notifySelectNum(product)
            }
        }
    }

    override fun notifyNum(numEvent: CartProductNumEvent) {
        LogUtils.d("事件类型" + numEvent.type + "," + numEvent)

        when (numEvent.type) {
            CartProductNumEvent.numChange -> {
                // Products with options update the variant matching the event's variant_id for the
                // current bag index, using the event's condiments; plain products set the bag
                // count directly.
                if (product.haveOptions(haveSuper)) {
                    val variantsById = product.getVariantsById(numEvent.product!!.variant_id)
                    variantsById?.setVariantsNum(
                        bagId - 1,
                        variantsById.id!!,
                        numEvent.product!!.quantity,
                        product.builtinAppendagesIdByList(numEvent.condiments)
                    )
                } else {
                    product.setProductNum(bagId - 1, numEvent.product!!.quantity)
                }
            }

            CartProductNumEvent.clear -> {
                // Clearing empties the product's counts and resets to the first bag, and the
                // helper is told about the new bag.
                product.clearProduct()
                get().productItemView.notifySelectNum(product)
                bagId = 1
                cartDialogHelp.setCurrentBagId(bagId)
            }

            CartProductNumEvent.attr -> {
                LogUtils.d("属性弹窗${numEvent.variants?.variantsBagList}")
                // Copies the per-bag list from the event's variant onto the product's variant with
                // the same id; no match leaves all variants unchanged.
                product.variants?.forEach {
                    if (it.id == numEvent.variants?.id) {
                        it.variantsBagList = numEvent.variants?.variantsBagList
                    }
                }
                LogUtils.d(product.productAllNum)
                get().productItemView.notifySelectNum(product)
                val storeCart =
                    CartDataManage.get().getCartDataByStoreId(getStoreId())
                storeCart?.let {
                    cartDialogHelp.upLoadStoreCart(it)
                }

            }
            CartProductNumEvent.continuedReduce -> {
                cartDialogHelp.upStoreCart(false)
            }
            CartProductNumEvent.attr_Reduce -> {
                get().productItemView.notifySelectNum(product)
            }
            CartProductNumEvent.bagId -> {
                // Bag ids of zero or less are stored as 1, keeping bagId - 1 a valid index.
                bagId = if (numEvent.bagId <= 0) 1 else numEvent.bagId
                cartDialogHelp.setCurrentBagId(bagId)
            }
            CartProductNumEvent.clearBag -> {
                LogUtils.d("清除木偶哥购物车")
                bagId = numEvent.bagId
                // Refetches this store's cart, then reapplies currency, updates the bar and
                // prices, and rebuilds the product's per-bag counts from the returned bags.
                cartPresenter.getStoreCart(
                    getStoreId(),
                    false,
                    true
                ) {
                    it?.setProductCurrency()
                    cartDialogHelp.upStoreCart(it, true)

                    it?.let { it1 ->
                        cartDialogHelp.setCartPriceByRequest(it1, true)
                    }

                    it?.bags?.let { it1 ->
                        ProductHelper.initProductByCart(it1, product)
                        get().productItemView.notifySelectNum(product)
                    }
                }
            }

        }
    }

    override fun notifyLeft(any: Any?) {
        LogUtils.d("购物车数据变化" + any)
        var cart: CartStoreBean? = null
        // Any value that is not a CartStoreBean, including null, is treated as an emptied cart:
        // the visible bars are cleared and the product's counts wiped.
        when (any) {
            is CartStoreBean -> {
                cart = any
            }
            else -> {
                if (haveSuper) {
                    get().superCartView?.clearCart()
                }
                get().cartView.clearCart()
                product.clearProduct()
            }
        }
        get().productItemView.notifySelectNum(product)

        // In group mode, meaning a non-null token, pickup is always hidden; otherwise the same
        // store and non-empty bag rule applies.
        if (cartPresenter.getTogetherToken() != null) {
            viewBinding?.apply {
                pickupLayout.visible(false)
            }
        } else {
            viewBinding?.apply {
                pickupLayout.visible(
                    null != store && store!!.haveShowPickup() && store!!.isBusiness() &&
                            cart?.bags?.run {
                                isNotEmpty()
                            } ?: false
                )
            }
        }
    }

    override fun commonResult(what: Int, obj1: Any?, obj2: Any?) {
        when (what) {
            1 -> {
                // as? gives null for any other type, which sets shareContent to null.
                val bean = obj1 as? AnnouncementBean
                shareContent = bean?.content
            }
        }
    }


    override fun needEventBus(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            productId: Product?,
            bagNumber: Int? =1,
            storeId: Int?,
            store: Store?,
            position: Int,
            cart_token: String? = null,

            ) {
            // Writes the extras under the keys read elsewhere in this activity: "data" holds the
            // product, "id" the bag number, "storeId" the store id, "name" the store, "value" the
            // position and "from" the group token.
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("data", productId)
            intent.putExtra("id", bagNumber)
            intent.putExtra("storeId", storeId)
            intent.putExtra("name", store)
            intent.putExtra("value", position)
            intent.putExtra("from", cart_token)
            context.startActivity(intent)
        }
    }
}
