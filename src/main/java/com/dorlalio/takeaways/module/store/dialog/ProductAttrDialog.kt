/*
 * Builds and drives the bottom sheet where a takeaway product's variant, appendage counts and
 * quantity are chosen for one cart bag. initData reads the cart bags set through upCartBagData to
 * pick a starting variant, or else the first one in stock. It then wires the option list, the
 * appendage list and either the Chinese adder or the English -/+ controls. Each option or
 * appendage change updates currentVariantsData, appendagesCurrentId and finalPrice, which the
 * price, stock and cart calls read. Reducing walks the cart bags backwards, trimming or clearing
 * each through CartPresenter until the amount is removed, then notifies the cached cart's
 * observers.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.content.Context
import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.product.ProductBagNum
import com.dorlalio.takeaways.bean.product.ProductVariants
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.DialogProductAttrBinding
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.product.ProductHelper
import com.dorlalio.takeaways.module.store.product.adapter.ProductAppendagesListAdapter
import com.dorlalio.takeaways.module.store.product.adapter.ProductAttrAdapter
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * 商品规格弹窗 (takeaway stores): options (规格) choose the variant, appendages (配料) are
 * counted per item. In Chinese the adder changes the cart at once; elsewhere the count is set
 * with -/+ and "add to cart" sends it. Results come back through the callbacks of this package.
 */
class ProductAttrDialog(
    context: Context,
    var position: Int,
    var storeId: Int,
    bagId: Int,
    var product: Product,
    var store: Store?
) : DorlaLioBaseDialog2<DialogProductAttrBinding>(context, R.style.bottom_dialog) {

    /**
     * Bag ids count from 1 while cart lists are indexed from 0, so most cart calls below pass
     * bagId - 1.
     */
    private var currentBagId = bagId

    /** 打包袋id (from 1) */
    val bagId: Int get() = currentBagId

    var adapter: ProductAttrAdapter? = null
    var condimentsAdapter: ProductAppendagesListAdapter? = null
    var currentVariantsData: ProductVariants? = null
    var cartBagData: MutableList<CartBagBean>? = null //购物车的数据
    /**
     * Appendage key of the current choice, "" when nothing is chosen; see buildAppendagesId.
     */
    var appendagesCurrentId = ""
    /**
     * Unit price in the product's currency after rate conversion: the variant or product price
     * plus the chosen appendages.
     */
    var finalPrice = 0.0
    private var cartPresenter: CartPresenter? = null
    private var shareContent: String? = null
    /**
     * Maps each in-stock variant's builtin_sku to its inventory; a variant whose inventory is null
     * is stored as 0 but still counts as available.
     */
    private val inventoryHashMap = HashMap<String, Int>()
    /**
     * Read once at construction; every later choice between the two layouts uses this value.
     */
    private val isZhStore = isZh()

    /**
     * Public, as the callbacks of this package read it (the base keeps its own protected).
     */
    val viewBinding: DialogProductAttrBinding by lazy { DialogProductAttrBinding.inflate(layoutInflater) }

    override fun initViewBinding(): DialogProductAttrBinding = viewBinding

    override fun isShowBottom(): Boolean = true

    override fun initWidthMargin(): Int = 0

    override fun initLogic() {
        initData()
    }

    fun setCartPresenter(cartPresenter: CartPresenter?) {
        this.cartPresenter = cartPresenter
    }

    fun setShareContent(shareContent: String?) {
        this.shareContent = shareContent
    }

    fun setBagId(bagId: Int) {
        currentBagId = bagId
    }

    /**
     * Sets the cart bags that getDefaultVariantsByCart reads; a null store bean leaves the
     * product's variant counts untouched.
     */
    fun upCartBagData(cartBagData: CartStoreBean?) {
        this.cartBagData = cartBagData?.bags
        cartBagData?.bags?.let {
            // The variant counts are rebuilt from the new cart bags.
            product.clearProductVariants()
            ProductHelper.initProductByCart(it, product)
        }
    }

    private fun initData() {
        viewBinding.apply {
            ivDialogClose.setOnClickListener { dismiss() }
            ivShare.setOnClickListener { showShareDialog() }
            tvName.text = product.title
            tvDesc.text = product.desc
            tvDesc.visible(!product.desc.isNullOrEmpty())
            // The discount tag takes precedence over the reduction tag; without a promotion no tag
            // is shown.
            val discountContent = if (product.havePromotion()) {
                when {
                    product.haveDiscount() -> product.getDiscountTag()
                    product.haveReductionPrice() -> product.getReductionPriceTag()
                    else -> null
                }
            } else null
            discountLayout.visible(!discountContent.isNullOrEmpty())
            tvDiscount.text = discountContent
            tvDiscount.visible(!product.hasAllowance())
            tvLimit.visible(product.haveLimitQuantity())
            tvLimit.text = product.getLimitTitle()
            if (product.main_img.isNullOrEmpty()) {
                ivProductLogo.load("")
            } else {
                // Only the first main image is shown, requested through formatCDN with the
                // "!144x144.jpg" suffix.
                ivProductLogo.load(product.main_img!![0].formatCDN("!144x144.jpg"))
            }
            // zh: the adder; other languages: -/+ and an "add to cart" button
            productAdderView.visible(isZhStore)
            tvProductSelect.visible(false)
            addLayout.visible(!isZhStore)
            tvProductSelectEn.visible(!isZhStore)
            tvShowPrice.visible(!isZhStore)
            tvPrice.visible(isZhStore)
        }

        //盘点库存不等于0的规格
        product.variants?.forEach {
            if (it.inventory == null || it.inventory != 0) {
                // Every variant kept here must have a builtin_sku, or the !! throws.
                inventoryHashMap[it.builtin_sku!!] = it.inventory ?: 0
            }
        }
        // A variant already in this bag in the cart is preferred; otherwise initDefaultData picks
        // the first one in stock.
        val findDefaultVariants = getDefaultVariantsByCart()
        if (findDefaultVariants == null) {
            initDefaultData()
        } else {
            initCartVariants(findDefaultVariants)
        }
        initRecycler()
        adapter?.setList(product.options)
        initCondiments()
        if (isZhStore) initOnClick() else initOnClickEn()
        // Runs after the option list and the default selection are in place, because it reads each
        // option's selected id.
        updateOptionsInventory()
        refreshPrice()
        setProductViewEnable()
        // The adder is enabled when some variant has stock, or when the product has no variants at
        // all.
        viewBinding.productAdderView.setEnable(inventoryHashMap.isNotEmpty() || product.variants.isNullOrEmpty())
    }

    private fun refreshPrice() {
        if (currentVariantsData == null) changeShowPrice() else changShowPrice(currentVariantsData!!, true)
    }

    //盘点库存，将库存状态更新
    private fun updateOptionsInventory() {
        // For each option, every value is tried in place of that option's current choice while the
        // other choices stay, and it is enabled only if the resulting sku is in inventoryHashMap.
        // For example, with current ids 3 and 12, value 7 of the first option is checked as
        // "7_12".
        val selectOption = arrayListOf<Int>()
        product.options?.forEach { selectOption.add(it.getSelectId()) }
        val createOption = createSKU(selectOption)
        product.options?.forEachIndexed { index, optionsBean ->
            val skuList = createOption.split("_").toMutableList()
            optionsBean.value?.forEach {
                if (index < skuList.size) skuList[index] = it.id.toString()
                it.haveEnabled = inventoryHashMap.containsKey(createSKUString(skuList))
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Joins the ids in the given order without sorting; updateOptionsInventory later splits the
     * result by position.
     */
    private fun createSKU(sku: List<Int>): String = sku.joinToString("_")

    /**
     * Ids sorted by their numeric value, so ["12","3","7"] becomes "3_7_12".
     */
    private fun createSKUString(sku: List<String>): String =
        sku.sortedWith(SkuStringComparator<String>()).joinToString("_")

    //根据购物车更新数据，规格
    private fun initCartVariants(findDefaultVariants: ProductVariants) {
        product.variant_id = findDefaultVariants.id ?: 0
        currentVariantsData = findDefaultVariants
        // The first bag entry's appendage key becomes the current one, so the counts shown are for
        // that combination.
        if (!findDefaultVariants.variantsBagList.isNullOrEmpty()) {
            appendagesCurrentId = findDefaultVariants.variantsBagList!![0].appendagesId ?: ""
        }
        val variantNum = findDefaultVariants.getVariantsAllNum(appendagesCurrentId)
        setSelectVisible(variantNum == 0)
        viewBinding.productAdderView.setCurrentNum(variantNum)
        // The English count starts at 1 when the variant is not in the cart yet, so the first add
        // sends 1.
        viewBinding.tvNumEn.text = (if (variantNum == 0) 1 else variantNum).toString()
        //查找到对应的选中，更新数据
        if (!findDefaultVariants.skus.isNullOrEmpty()) {
            // All selections are cleared first; then every option value whose id matches one of
            // the variant's skus is marked.
            product.options?.forEach { it.value?.forEach { optionItem -> optionItem.haveSelect = false } }
            findDefaultVariants.skus?.forEach { sku ->
                product.options?.forEach { optionBean ->
                    optionBean.value?.forEach { optionItem ->
                        if (optionItem.id == sku.id) optionItem.haveSelect = true
                    }
                }
            }
        }
        // The appendage id alternates id and count, e.g. "5-2-9-1": item 5 twice, item 9 once.
        val appendagesAllList = product.getAppendagesAllList()
        appendagesAllList?.forEach { it.quantity = 0 }
        if (appendagesCurrentId.isNotEmpty()) {
            val parts = appendagesCurrentId.split("-")
            // Steps by two over id/count pairs; a trailing unpaired id is skipped, because the
            // loop stops before the last index.
            for (index in 0 until parts.size - 1 step 2) {
                appendagesAllList?.forEach {
                    if (it.id == parts[index].toIntValue()) it.quantity = parts[index + 1].toIntValue()
                }
            }
        }
    }

    //更新价格
    fun changShowPrice(variants: ProductVariants, haveInit: Boolean = false) {
        // The variant's final price is converted with the product's currency code, and then the
        // appendage total is added. For example, 10.0 plus two appendages at 1.5 each gives 13.0.
        finalPrice = OperationUtils.sum(
            variants.final_price.formatRateValue(product.currency_code),
            getAppendagesAmount()
        )
        viewBinding.tvPrice.text = finalPrice.addCurrencySymbol()
        // The English count is read back from the text view, so the view must already hold a
        // number here.
        showBottomPriceEn(viewBinding.tvNumEn.text.toString().toIntValue(), haveInit)
    }

    //没有选择规格的时候，最终价格
    private fun changeShowPrice() {
        finalPrice = OperationUtils.sum(product.final_price.formatRateValue(product.currency_code), getAppendagesAmount())
        viewBinding.tvPrice.text = finalPrice.addCurrencySymbol()
        showBottomPriceEn(viewBinding.tvNumEn.text.toString().toIntValue(), true)
    }

    /**
     * Sums the converted final_price times quantity over all appendage items with a positive
     * quantity.
     */
    private fun getAppendagesAmount(): Double {
        var appendagesAmount = 0.0
        product.getAppendagesAllList()?.forEach {
            if (it.quantity > 0) {
                appendagesAmount = OperationUtils.sum(
                    OperationUtils.multiply(it.final_price.formatRateValue(product.currency_code), it.quantity.toDouble()),
                    appendagesAmount
                )
            }
        }
        return appendagesAmount
    }

    /**
     * 底部价格显示（英文板）: unit price, crossed-out original price and the total on the button.
     */
    private fun showBottomPriceEn(num: Int, haveInit: Boolean = false) {
        if (isZhStore) return
        // Uses the chosen variant's price when there is one, otherwise the product's, before the
        // count is applied.
        val unitPrice = currentVariantsData?.final_price ?: product.final_price
        viewBinding.tvShowPrice.text = unitPrice.formatRateSymbolValue(product.currency_code)
        viewBinding.tvShowOldPrice.visible(product.final_price != product.price)
        viewBinding.tvShowOldPrice.text = product.price.formatRateSymbolValue(product.currency_code)
        viewBinding.tvShowOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Zero stock hides the add row and the live button and shows the invalid button instead.
        val soldOut = getCurrentInventory() == 0
        viewBinding.tvProductSelectEn.visible(!soldOut)
        viewBinding.tvProductSelectEnInvalid.visible(soldOut)
        viewBinding.addLayout.visible(!soldOut)
        // Sets product.quantity to the shown count before the product is passed to
        // buildProductDiscountAdd.
        product.quantity = num
        val finalDiscount = CartDataManage.get()
            .buildProductDiscountAdd(storeId, bagId - 1, product, currentVariantsData, haveInit)
            .final_discount
        // With a promotion the total is split by final_discount; without one it is finalPrice
        // times the count.
        val showPrice = if (product.havePromotion()) {
            getCurrencyTotalFinalPrice(finalDiscount, num)
        } else {
            OperationUtils.multiply(finalPrice, num.toDouble())
        }
        viewBinding.tvProductSelectEn.text = context.getString(R.string.en_add_cart) + showPrice.addCurrencySymbol()
    }

    //含有折扣时计算总价：超出折扣数量的按原价，其余按折扣价，再加配料价格
    fun getCurrencyTotalFinalPrice(off: Int, quantity: Int): Double {
        // Assuming rate conversion leaves prices unchanged: price 10, final_price 8, off 2 and
        // quantity 5 give 3 x 10 + 2 x 8 = 46 plus the condiments total. With quantity 2 the
        // result is 2 x 8 plus condiments. A first_quantity of 0 always takes the second branch.
        return if (quantity > off && product.first_quantity != 0) {
            val originalPrice = OperationUtils.multiply(
                product.price.formatRateValue(product.currency_code), (quantity - off).toDouble()
            )
            val discountPrice = OperationUtils.multiply(
                product.final_price.formatRateValue(product.currency_code), off.toDouble()
            )
            OperationUtils.sum(originalPrice, discountPrice + product.getCondimentsTotalPrice())
        } else {
            val discountPrice = OperationUtils.multiply(
                product.final_price.formatRateValue(product.currency_code), quantity.toDouble()
            )
            OperationUtils.sum(discountPrice, product.getCondimentsTotalPrice())
        }
    }

    //当没有规格的时候，数量按单规格计算
    private fun setViewBySerial() {
        val quantityByBagSerialId = product.getQuantityByBagSerialId()
        setSelectVisible(quantityByBagSerialId == 0)
        viewBinding.productAdderView.setCurrentNum(quantityByBagSerialId)
    }

    //购物车数据来判断当前数据：当前打包袋里的该商品的变体
    private fun getDefaultVariantsByCart(): ProductVariants? {
        val bags = cartBagData
        // bagId counts from 1, so bag 3 needs at least three bags; with fewer bags, or none, the
        // cart gives no default.
        if (bags.isNullOrEmpty() || bags.size <= bagId - 1) return null
        bags[bagId - 1].products?.forEach { cartProduct ->
            product.variants?.forEach {
                // The first cart product in this bag whose variant_id matches one of the product's
                // variants wins.
                if (cartProduct.variant_id == it.id) return it
            }
        }
        return null
    }

    private fun initDefaultData() {
        // The starting appendage key comes from product.condiments; it is non-empty only if some
        // condiment already has a positive quantity.
        if (!product.appendages.isNullOrEmpty()) {
            appendagesCurrentId = buildAppendagesId(product.condiments)
        }
        val variants = product.variants
        if (variants.isNullOrEmpty()) {
            setViewBySerial()
            return
        }
        //得到商品中的第一个有库存的变体，然后给出默认选择
        getFirstVariants()?.let { variant ->
            product.variant_id = variant.id ?: 0
            currentVariantsData = variant
            val currentVariantsAllNum = variant.getVariantsAllNum(appendagesCurrentId)
            setSelectVisible(currentVariantsAllNum == 0)
            viewBinding.productAdderView.setCurrentNum(currentVariantsAllNum)
            initOptionSelect(variant)
            product.getAppendagesAllList()?.forEach { it.quantity = 0 }
        }
    }

    /**
     * A variant with null inventory counts as in stock, the same rule inventoryHashMap uses.
     */
    private fun getFirstVariants(): ProductVariants? =
        product.variants?.firstOrNull { it.inventory == null || it.inventory != 0 }

    //初始化选中第一个有库存的规格
    private fun initOptionSelect(variant: ProductVariants) {
        // The n-th part of builtin_sku selects a value in the n-th option, e.g. "3_12" selects
        // value 3 in option 0 and value 12 in option 1.
        val sku = variant.builtin_sku?.split("_")
        if (sku.isNullOrEmpty()) return
        product.options?.forEachIndexed { indexOption, optionsBean ->
            val skuItem = sku.getOrNull(indexOption)
            optionsBean.value?.forEach { it.setHaveSelect(it.id.toString() == skuItem) }
        }
    }

    fun buildAppendagesId(appendage: ArrayList<ProductAppendages>?): String {
        // Each chosen item gives "id-qty", joined with "-", e.g. "5-2-9-1"; nothing chosen gives "".
        return appendage.orEmpty().filter { it.quantity > 0 }
            .joinToString("-") { "${it.id}-${it.quantity}" }
    }

    private fun initRecycler() {
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        adapter = ProductAttrAdapter(false)
        viewBinding.recycler.adapter = adapter
        // Runs after the adapter has changed the selection. Availability is recomputed first, and
        // then the variant whose sku matches every selected id becomes current. If no variant
        // matches, the previous variant, price and count stay as they were.
        adapter?.setAttrItemOnClick {
            //根据属性找到商品的变体id, 更新库存、数量和价格
            updateOptionsInventory()
            val optionSelectId = arrayListOf<Int>()
            product.options?.forEach { optionSelectId.add(it.getSelectId()) }
            val variant = product.variants?.firstOrNull { optionsEquals(it.builtin_sku ?: "", optionSelectId) }
                ?: return@setAttrItemOnClick
            product.variant_id = variant.id ?: 0
            currentVariantsData = variant
            changShowPrice(variant)
            setProductViewEnable()
            val currentVariantsAllNum = getShowCartProductNum()
            setSelectVisible(currentVariantsAllNum == 0)
            viewBinding.productAdderView.setCurrentNum(currentVariantsAllNum)
        }
    }

    /**
     * The selected option ids, in numeric order, against the variant's sku ("3_12" for 12 and 3).
     */
    fun optionsEquals(builtin_sku: String, selectIds: List<Int>): Boolean {
        // Empty parts are dropped, so "3__12" and "3_12" compare alike.
        val sku = builtin_sku.split("_").filter { it.isNotEmpty() }.map { it.toIntValue() }
        val sortedIds = selectIds.sortedWith(OptionIdComparator<Int>())
        // The sizes must match, so a variant with fewer sku parts than there are selected ids
        // never matches.
        return sku.size == sortedIds.size &&
                sku.sortedWith(OptionIndexComparator()).zip(sortedIds).all { (a, b) -> OptionsEqualsComparator().compare(a, b) == 0 }
    }

    private fun initCondiments() {
        viewBinding.condimentsRecycler.layoutManager = LinearLayoutManager(context)
        // Falls back to "USD" when the product has no currency code.
        condimentsAdapter = ProductAppendagesListAdapter(product.currency_code ?: "USD")
        viewBinding.condimentsRecycler.adapter = condimentsAdapter
        viewBinding.condimentsRecycler.visible(!product.appendages.isNullOrEmpty())
        condimentsAdapter?.setList(product.appendages)
        // position is the appendage group and itemPosition the item within it; num is added and
        // then capped at limit_num with a toast. For example, limit 2, quantity 2 and num 1 give
        // 3, which is set back to 2.
        condimentsAdapter?.setInsertListener { position, itemPosition, num ->
            product.appendages?.let {
                it[position].items?.let { items ->
                    val findItemsBean = items[itemPosition]
                    findItemsBean.quantity = findItemsBean.quantity + num
                    if (findItemsBean.limit_num < findItemsBean.quantity) {
                        showToast(R.string.add_limit_tipes.toResString(findItemsBean.limit_num))
                        findItemsBean.quantity = findItemsBean.limit_num
                    }
                }
                //单选时只有当前项可以加
                if (it[position].haveSingleSelect()) {
                    it[position].items?.forEachIndexed { index, item -> item.haveAdd = index == itemPosition }
                }
            }
            condimentsAdapter?.notifyItemChanged(position, arrayOf(itemPosition))
            selectQuantityByAppendages()
        }
        condimentsAdapter?.setReduceListener { position, itemPosition, num ->
            product.appendages?.let {
                it[position].items?.let { items ->
                    val findItemsBean = items[itemPosition]
                    // The quantity never drops below 0; once an item in a single-select group
                    // reaches 0, every item in that group can be added again.
                    findItemsBean.quantity = maxOf(findItemsBean.quantity - num, 0)
                    if (findItemsBean.quantity == 0 && it[position].haveSingleSelect()) {
                        items.forEach { item -> item.haveAdd = true }
                    }
                }
            }
            condimentsAdapter?.notifyItemChanged(position, arrayOf(itemPosition))
            selectQuantityByAppendages()
        }
    }

    //选择了配料后，需要计算当前选择了之后的商品数量
    fun selectQuantityByAppendages() {
        // Rebuilds the full key from every group's items, e.g. group A gives "5-2" and group B
        // gives "9-1", joined to "5-2-9-1". Groups with nothing chosen add no empty segment.
        appendagesCurrentId = product.appendages.orEmpty().map { buildAppendagesId(it.items) }
            .filter { it.isNotEmpty() }.joinToString("-")
        val variant = currentVariantsData
        if (variant == null) {
            changeShowPrice()
            setViewBySerial()
        } else {
            val variantNum = variant.getVariantsAllNum(appendagesCurrentId)
            setSelectVisible(variantNum <= 0)
            viewBinding.productAdderView.setCurrentNum(variantNum)
            changShowPrice(variant)
        }
    }

    // 中文版: the adder changes the cart at once
    private fun initOnClick() {
        viewBinding.tvProductSelect.setOnClickListener {
            // 第一次加入购物车
            if (getCartProductNum() >= getCurrentInventory()) {
                showToast(context.getString(R.string.cart_product_inventory))
                return@setOnClickListener
            }
            product.quantity = 1
            // The Chinese first add sends quantity 1 for this bag and is confirmed through
            // ProductAddCallback.
            cartPresenter?.insertProduct(storeId, bagId, product, callBack = ProductAddCallback(this))
        }
        viewBinding.productAdderView.setOnInsertListener { _, num ->
            val variant = currentVariantsData
            if (variant == null) {
                // num is the total of all bags; only this bag's share is sent
                val subQuantity = num - product.getQuantityByBagSerialIdOther(bagId - 1)
                if (subQuantity <= 0) return@setOnInsertListener
                // The quantity sent is capped at the current stock.
                product.quantity = min(subQuantity, getCurrentInventory())
                cartPresenter?.insertProduct(storeId, bagId, product, callBack = ProductBagCallback(this))
            } else {
                if (getCartProductNum() > getCurrentInventory()) return@setOnInsertListener
                val subQuantity = num - variant.getQuantityByOtherBag(bagId - 1)
                if (subQuantity <= 0) return@setOnInsertListener
                product.quantity = min(subQuantity, getCurrentInventory())
                cartPresenter?.insertProduct(storeId, bagId, product, callBack = ProductListCallback(this))
            }
        }
        // Single taps update the cached cart locally and re-check the stock limit, without any
        // request.
        viewBinding.productAdderView.setonOnceClickListener {
            CartDataManage.get().productAttrLocalAdd(storeId, bagId - 1, product, currentVariantsData)
            setProductViewEnable()
        }
        viewBinding.productAdderView.setOnOnceReduceListener {
            CartDataManage.get().productAttrLocalReduce(storeId, bagId - 1, product, currentVariantsData)
            setProductViewEnable()
        }
        // num is the new total; the difference from the cart total is the amount to remove, bag by
        // bag.
        viewBinding.productAdderView.setOnReduceListener { _, num ->
            val variant = currentVariantsData
            if (variant == null) {
                //没有规格(配料)，使用通用接口
                if (product.haveProductInBagNum(product.createSerial(bagId))) {
                    recursionSerial(product.getQuantityByBagSerialId() - num, bagId, product)
                } else {
                    recursionCartSerial(product.getQuantityByBagSerialId() - num, product)
                }
            } else if (variant.haveBagIdInListByBagIndex(bagId - 1, variant.id!!, appendagesCurrentId)) {
                recursionProduct(product.getProductAllNum() - num, bagId, product)
            } else {
                variant.variantsBagList?.let { recursionCartBag(product.getProductAllNum() - num, product, it) }
            }
        }
    }

    // 英文版: -/+ set the count of this bag, "add to cart" sends it; 0 removes the product
    private fun initOnClickEn() {
        // Starts at this bag's count, or at 1 when the bag has none.
        viewBinding.tvNumEn.text = currentNumEn().let { if (it == 0) 1 else it }.toString()
        viewBinding.ivNumReduce.setOnClickListener {
            val num = viewBinding.tvNumEn.text.toString().toIntValue()
            // The count can go down to 0, which the add button treats as a removal.
            if (num > 0) {
                viewBinding.tvNumEn.text = (num - 1).toString()
                showBottomPriceEn(num - 1)
            }
        }
        viewBinding.ivAdd.setOnClickListener {
            val num = viewBinding.tvNumEn.text.toString().toIntValue()
            // Checked against the current stock, e.g. with stock 3 and 3 shown, a fourth is
            // refused.
            if (num + 1 > getCurrentInventory()) {
                showToast(context.getString(R.string.cart_product_inventory))
                return@setOnClickListener
            }
            viewBinding.tvNumEn.text = (num + 1).toString()
            showBottomPriceEn(num + 1)
        }
        viewBinding.tvProductSelectEn.setOnClickListener {
            val num = viewBinding.tvNumEn.text.toString().toIntValue()
            // A 0 with nothing in the bag just closes the dialog; a 0 with a count clears this
            // bag's line; any other count is sent as this bag's quantity.
            if (num == 0) {
                if (currentNumEn() == 0) {
                    dismiss()
                    return@setOnClickListener
                }
                cartPresenter?.clearCart(
                    null, storeId, bagId, product.id, product.variant_id, product.getAppendagesValueList(),
                    CartReduceCallback(this)
                )
            } else {
                product.quantity = num
                cartPresenter?.insertProduct(storeId, bagId, product, callBack = ProductReduceCallback(this))
            }
        }
    }

    // 当前打包袋中该规格(配料)的数量
    private fun currentNumEn(): Int =
        currentVariantsData?.getVariantsNumByBagId(bagId - 1, appendagesCurrentId)
            ?: product.getQuantityByBagSerialId(bagId - 1)

    private fun showShareDialog() {
        // Share data is loaded only on tap; then the store, the product, the loaded content and
        // the text from setShareContent go into the dialog.
        cartPresenter?.getShareContent { content ->
            ShareDialogFactory(context).invoke().apply {
                setShareItemData(StoreHelper.buildShareProduct(store, product, content, shareContent))
                show()
            }
        }
    }

    //递归寻找购物车中的打包袋，直到没有商品停止
    fun recursionCartBag(number: Int, product: Product, currentVariantsBagList: MutableList<ProductBagNum>) {
        // Stops when the amount is used up or no entries remain, and then only refreshes the
        // views.
        if (number <= 0 || currentVariantsBagList.isEmpty()) {
            notifyDataReduce()
            return
        }
        // Entries are tried from the last one back; a non-matching entry is dropped from a copy
        // and the rest are searched again.
        val bagNumItem = currentVariantsBagList.last()
        // The match key is "variantId-appendagesId"
        val currentProductId = product.variant_id.toString() + "-" + appendagesCurrentId
        if (bagNumItem.variants_id.toString() + "-" + bagNumItem.appendagesId == currentProductId) {
            // bagIndex is 0-based, while recursionProduct takes a 1-based bag.
            recursionProduct(number, bagNumItem.bagIndex + 1, product)
        } else {
            recursionCartBag(number, product, currentVariantsBagList.dropLast(1).toMutableList())
        }
    }

    //递归的开始找(商品规格)
    private fun recursionProduct(number: Int, bag: Int, product: Product) {
        val variantId = currentVariantsData?.id ?: return
        if (number <= 0) {
            notifyDataReduce()
            return
        }
        val quantityByBagId = product.getQuantityByBagId(bag - 1, variantId, appendagesCurrentId)
        // For example, 5 in this bag with 3 to remove sends 2 for the bag. With 3 in the bag and 3
        // to remove, the bag is cleared and RecursionProductCallback is handed the bag and the
        // amount.
        if (quantityByBagId > number) {
            //当前打包袋的数量够：减去扣除数量
            product.quantity = quantityByBagId - number
            // The amount left in the bag is sent as the product quantity; the quantity returned is
            // stored in the variant's per-bag count under the current appendage key.
            cartPresenter?.insertProduct(storeId, bag, product) {
                it ?: return@insertProduct
                currentVariantsData?.setVariantsNum(bag - 1, variantId, it.quantity, appendagesCurrentId)
                notifyDataReduce()
            }
        } else {
            //不够：清空这个打包袋，再找上一个
            cartPresenter?.clearCart(
                null, storeId, bag, product.id, product.variant_id, product.getAppendagesValueList(),
                RecursionProductCallback(bag, this, number, product)
            )
        }
    }

    //递归的开始找(单规格)
    private fun recursionSerial(number: Int, bag: Int, product: Product) {
        if (number <= 0) {
            notifyDataReduce()
            return
        }
        val quantityByBagSerialId = product.getQuantityByBagSerialId(bag - 1)
        if (quantityByBagSerialId > number) {
            product.quantity = quantityByBagSerialId - number
            cartPresenter?.insertProduct(storeId, bag, product, callBack = RecursionSerialProductCallback(product, bag, this))
        } else {
            // Ref.IntRef carries this bag's count into the callback, which holds the reference
            // rather than a copy of the number.
            val deleted = Ref.IntRef().apply { element = quantityByBagSerialId }
            cartPresenter?.clearCart(
                null, storeId, bag, product.id, product.variant_id, product.getAppendagesValueList(),
                RecursionSerialCartCallback(bag, product, this, number, deleted)
            )
        }
    }

    //递归的方式查找购物车
    fun recursionCartSerial(number: Int, product: Product) {
        if (number <= 0 || product.bagNum.isNullOrEmpty()) {
            notifyDataReduce()
            return
        }
        // Continues at the last bag holding the product, converting its 0-based bagIndex to a
        // 1-based bag.
        val last = product.lastBagHoldingSerial()
        if (last != null) {
            recursionSerial(number, last.bagIndex + 1, product)
        } else {
            notifyDataReduce()
        }
    }

    fun notifyDataReduce() {
        // The Chinese select button reappears once the adder shows 0; the store's cached cart is
        // then pushed to CartDataObservable.
        setSelectVisible(viewBinding.productAdderView.getCurrentNum() <= 0)
        CartDataManage.get().getCartDataByStoreId(storeId)?.let { CartDataObservable.get().notifyLeft(it) }
        setProductViewEnable()
    }

    /**
     * Records the confirmed quantity for the bag index and then notifies observers the same way
     * notifyDataReduce does.
     */
    fun notifyListData(quantity: Int, bagIndex: Int) {
        setProductCartData(bagIndex, quantity)
        CartDataManage.get().getCartDataByStoreId(storeId)?.let { CartDataObservable.get().notifyLeft(it) }
        setProductViewEnable()
    }

    // 英文版: the count sent is this bag's, so the cached cart takes it as set (productAttrLocalENAdd),
    // then the bar, rows and sheet follow at once, as ProductAddCallback does for the adder
    fun notifyListDataEn(quantity: Int, bagIndex: Int) {
        CartDataManage.get().productAttrLocalENAdd(storeId, bagIndex, product, currentVariantsData)
        notifyListData(quantity, bagIndex)
    }

    private fun setProductCartData(bagIndex: Int, quantity: Int) {
        val variant = currentVariantsData
        if (variant != null) {
            variant.setVariantsNum(bagIndex, variant.id!!, quantity, appendagesCurrentId)
            val currentVariantsNum = product.getLoadVariantsAllNum(bagId, variant)
            setSelectVisible(currentVariantsNum <= 0)
            viewBinding.productAdderView.setCurrentNum(currentVariantsNum)
            return
        }
        product.setProductNum(bagIndex, quantity)
        setViewBySerial()
    }

    private fun getCurrentInventory(): Int {
        // Stock comes from the variant, or from the product's final inventory when no variant is
        // chosen or its stock is null. A promotion caps it, e.g. stock 20 and discount_inventory 5
        // give 5.
        val variant = currentVariantsData ?: return product.getFinalInventory()
        val inventory = variant.inventory ?: product.getFinalInventory()
        return if (product.havePromotion()) min(inventory, product.discount_inventory) else inventory
    }

    private fun getCartProductNum(): Int {
        val variant = currentVariantsData
        // With a promotion, or with no variant chosen, the whole product's cart count is used;
        // otherwise only the current variant's count without appendages is used.
        return if (variant == null || product.havePromotion()) product.getLoadProductAllNum()
        else product.getLoadVariantsAllNumNotAppendages(variant)
    }

    /**
     * Unlike getCartProductNum, a promotion does not switch to the whole-product count.
     */
    private fun getShowCartProductNum(): Int {
        val variant = currentVariantsData ?: return product.getLoadProductAllNum()
        return product.getLoadVariantsAllNumNotAppendages(variant)
    }

    private fun setProductViewEnable() {
        // 达到库存上限后不能再加
        viewBinding.productAdderView.setHaveLimit(getCartProductNum() >= getCurrentInventory())
        // The listener is set again on every call; it only shows the toast when the adder reaches
        // the limit.
        viewBinding.productAdderView.setLimitListener {
            showToast(context.getString(R.string.cart_product_inventory))
        }
    }

    // 中文版: "选规格" until the product is in the cart, then the adder
    private fun setSelectVisible(b: Boolean) {
        // Has no effect in the English layout, where the adder stays hidden.
        if (!isZhStore) return
        viewBinding.tvProductSelect.visible(b)
        viewBinding.productAdderView.visible(!b)
    }
}
