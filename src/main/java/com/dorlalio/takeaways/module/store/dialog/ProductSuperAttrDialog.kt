/*
 * Runs a bottom-sheet dialog where a user picks one option value per group for a product with
 * variants, sees the matching variant's price and stock, and changes how many units sit in one
 * cart bag. On show(), initData marks in-stock SKUs, picks a starting variant from the cart or
 * else the first in-stock one, prices it, and wires the option list and the quantity adder. Option
 * clicks map the sorted selection ids to a variant's builtin_sku. Adds go to
 * CartPresenter.insertProduct for this bag's share only. Removals walk the bags from the current
 * one or the last one, trimming or clearing each until the requested count is gone. The product,
 * currentVariantsData and appendagesCurrentId are shared, mutable state across all these paths;
 * upCartBagData and setCartPresenter must run before show() for the cart lookup and requests to
 * work.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.product.ProductBagNum
import com.dorlalio.takeaways.bean.product.ProductVariants
import com.dorlalio.takeaways.databinding.DialogProductSuperAttrBinding
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.store.product.ProductHelper
import com.dorlalio.takeaways.module.store.product.adapter.ProductAppendagesListAdapter
import com.dorlalio.takeaways.module.store.product.adapter.ProductAttrAdapter
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getScreenWidth
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import kotlin.math.min

//超市的属性弹窗
class ProductSuperAttrDialog (context: Context, var position: Int, var storeId: Int,
                              var bagId: Int, var product: Product):
    Dialog(context, R.style.bottom_dialog){
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use of bind
     * reuses that one view tree.
     */
    val bind by lazy { DialogProductSuperAttrBinding.inflate(layoutInflater) }
    /**
     * Created in initRecycler during initData, so it stays null until the dialog has been shown.
     */
    var adapter: ProductAttrAdapter? = null
    /**
     * Null means no variant is chosen, and the product is handled as single-spec; most price,
     * stock and cart branches below switch on this.
     */
    var currentVariantsData: ProductVariants? = null
    var cartPresenter: CartPresenter? = null
    /**
     * The JvmName is needed because the property var cartPresenter already generates a JVM setter
     * with the same name and parameter type.
     */
    @JvmName("setCartPresenterFn") fun setCartPresenter(v: CartPresenter?) { cartPresenter = v }
    var condimentsAdapter: ProductAppendagesListAdapter? = null
    /**
     * Bags of this store's cart, set by upCartBagData; getDefaultVarientsByCart indexes it with
     * bagId - 1, so bagId is 1-based.
     */
    var cartBagData: MutableList<CartBagBean>? = null //购物车的数据
    /**
     * Appendage key in the form id-quantity-id-quantity, as built by buildAppendagesId; paired
     * with a variant id it picks out one cart line.
     */
    var appendagesCurrentId = ""
    /**
     * Rate-converted unit price of the current variant, or of the product when no variant is
     * chosen, plus the selected appendages.
     */
    var finalPrice = 0.0
    /**
     * Keys are builtin_sku strings of variants with null or non-zero inventory; a null inventory
     * is stored as 0 but still counts as in stock.
     */
    var inventoryHashMap = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        // Stretches the dialog to the full screen width and pins it to the bottom; the attributes
        // are assigned back so the window applies them.
        window?.let {
            val params = it.attributes
            params?.width = getScreenWidth(this@ProductSuperAttrDialog)
            it.setGravity(Gravity.BOTTOM)
            it.attributes = params
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show(), so the views from onCreate exist; each later show() rebuilds
        // the selection, price and listeners again.
        initData()
    }

    private fun initData() {
        bind.ivDialogClose.setOnClickListener { dismiss() }
        bind.tvName.text = product.title
        // A discount tag takes priority over a reduction-price tag; with no promotion, or a
        // promotion of neither kind, the label is null and the layout hides.
        val discountContent = if (product.havePromotion()) {
            //有折扣
            if (product.haveDiscount()){
                product.discountTag
            }else if (product.haveReductionPrice()){
                product.reductionPriceTag
            }else{
                null
            }
        } else {
            null
        }
        bind.discountLayout.visible(!discountContent.isNullOrEmpty())
        bind.tvDiscount.text = discountContent

        // This visibility depends only on hasAllowance, separately from the discountLayout check
        // above.
        bind.tvDiscount.visible(!product.hasAllowance())
        bind.tvLimit.visible(product.haveLimitQuantity())
        bind.tvLimit.text = product.getLimitTitle(true)

        //盘点库存不等于0的规格
        product.variants?.forEach {
            // Every variant that passes this check needs a non-null builtin_sku, because the !!
            // throws otherwise.
            if (it.inventory == null || it.inventory != 0){
                inventoryHashMap[it.builtin_sku!!] = it.inventory ?: 0
            }
        }
        //第一次做数据初始化，如果没有使用购物车的数据判断
        val findDefaultVariants = getDefaultVarientsByCart()
        // A variant already in the cart wins; only when none is found does the first in-stock
        // variant become the default.
        if (findDefaultVariants == null){
            initDefaultData() //初始默认特定显示的商品
        }else{
            //更新数据，处理选择项
            initCartVariants(findDefaultVariants)
        }
        //保存当前的最终价格
        if (currentVariantsData == null){
            // No variant chosen, so the price comes from the product's own final_price.
            changeShowPrice()
        }else{
            changShowPrice(currentVariantsData!!,true)
        }
        // The returned value is discarded.
        getCurrentInventory()

        val tagImage = product.main_img
        // A null or empty image list loads an empty path; otherwise only the first image is used,
        // with a CDN size suffix.
        if (tagImage == null || tagImage.isEmpty()) {
            bind.ivProduct.load("")
        } else {
            bind.ivProduct.load(tagImage[0].formatCDN("!144x144.jpg"))
        }
        initRecycler()
        // The adapter must exist before the options are handed to it, which is why initRecycler
        // runs first.
        adapter?.setList(product.options)
        LogUtils.d("有配料" + "${product.appendages},${product.bagNum}")
        initOnClick()
        setProductViewEnable()
        bind.productAdderView.setSuper(true)

        // Runs after the default or cart selection is set, so each option value's enabled flag
        // reflects the current choice in the other groups.
        updateOptionsInventory()
        // The adder is disabled when no variant has stock, which includes a product with no
        // variants at all, since the map is then empty.
        bind.productAdderView.setEnable(inventoryHashMap.isNotEmpty())
    }
    //盘点库存，将库存状态更新
    private fun updateOptionsInventory() {
        // Collects the selected id of each option group, in group order.
        var selectOption = arrayListOf<Int>()
        product.options?.forEach {
            selectOption.add(it.selectId)
        }
        val createOption = createSKU(selectOption)
        // For each group, every candidate value replaces that group's selection while the other
        // groups keep theirs, and the value is enabled only if that combination is an in-stock
        // SKU. With selections [5, 9], candidate 7 in group 0 gives "7_9", and candidate 2 in
        // group 1 gives "2_5" after sorting.
        product.options?.forEachIndexed { index, optionsBean ->
            var skuList = createOption.split("_").toMutableList()
            optionsBean.value?.forEach {
                skuList[index] = it.id.toString()
                val createLastOption = createSKUString(skuList)
                // The key is sorted before lookup, so inventoryHashMap keys must also be ascending
                // numeric sku strings for a match.
                it.setHaveEnabled(inventoryHashMap.containsKey(createLastOption))
            }
        }
        // One full refresh, because a change in one group can enable or disable values in every
        // other group.
        adapter?.notifyDataSetChanged()
    }
    /**
     * Joins ids with underscores in the order given, with no sorting: [3, 12] gives "3_12", and an
     * empty list gives an empty string.
     */
    private fun createSKU(sku: List<Int>): String{
        val sb = StringBuffer()
        sku.forEach {
            if (sb.isEmpty()){
                sb.append(it)
            }else{
                sb.append("_" + it)
            }
        }
        return sb.toString()
    }

    /**
     * Sorts numerically before joining, so ["12", "3"] gives "3_12"; an entry that isn't an
     * integer makes toInt throw.
     */
    private fun createSKUString(sku: List<String>): String{
        val list = sku.sortedBy { it.toInt() }
        val sb = StringBuffer()
        list.forEach {
            if (sb.isEmpty()){
                sb.append(it)
            }else{
                sb.append("_" + it)
            }
        }
        return sb.toString()
    }

    //根据购物车更新数据，规格
    private fun initCartVariants(findDefaultVariants: ProductVariants) {
        //初始化变体以及配料id
        LogUtils.d(findDefaultVariants,findDefaultVariants.skus)
        // A variant with a null id leaves variant_id at 0.
        product.variant_id = findDefaultVariants.id ?: 0
        currentVariantsData = findDefaultVariants
        // The appendage key is taken from the variant's first bag entry only.
        if (!findDefaultVariants.variantsBagList.isNullOrEmpty()){
            appendagesCurrentId = findDefaultVariants.variantsBagList!![0].appendagesId
        }
        // Counts this variant with this appendage key across the cart bags; the adder starts from
        // that number.
        val variantNum = findDefaultVariants.getVariantsAllNum(appendagesCurrentId)
        setSelectVisible(variantNum == 0)
        LogUtils.d("商品数量" + variantNum)
        bind.productAdderView?.setCurrentNum(variantNum)
        //查找到对应的选中，更新数据
        val skus = findDefaultVariants.skus
        // Clears every selection first, then selects each option value whose id matches one of the
        // variant's skus; values not in skus stay unselected.
        if (!skus.isNullOrEmpty()) {
            product.options?.forEach {
                it.value?.forEach { optionItem ->
                    optionItem.setHaveSelect(false)
                }
            }
            findDefaultVariants.skus?.forEach {
                product.options?.forEach { optionBean ->
                    optionBean.value?.forEach { optionItem ->
                        if (optionItem.id == it.id) {
                            optionItem.setHaveSelect(true)
                        }
                    }
                }
            }
        }
        // Rebuilds appendage quantities from the first bag entry's key, whose dash-separated parts
        // alternate id and quantity. For "4-2-9-1", appendage 4 gets 2 and appendage 9 gets 1.
        if (!findDefaultVariants.variantsBagList.isNullOrEmpty()) {
            if (findDefaultVariants.variantsBagList!![0].appendagesId.isNullOrEmpty()){
                product.appendagesAllList?.forEach {
                    it.setQuantity(0)
                }
            }else{
                val s = findDefaultVariants.variantsBagList!![0].appendagesId!!.split("-")
                val appendagesAllList = product.appendagesAllList
                val list1 = mutableSetOf<String>()
                val list2 = arrayListOf<String>()
                s.forEachIndexed { index, s ->
                    if (index % 2 == 0){
                        list1.add(s)
                    }else{
                        list2.add(s)
                    }
                }
                // Every appendage is reset to 0 first, so any appendage missing from the key ends
                // at 0.
                appendagesAllList?.forEach {
                    it.setQuantity(0)
                }
                list1.forEachIndexed { index, s ->
                    appendagesAllList?.forEach {
                        if (it.id == s.toIntValue()){
                            it.setQuantity(list2[index].toIntValue())
                        }
                    }
                }
                LogUtils.d("配料id集合" + "${list1}" + "  对应数量集合" + "${list2}" + ", ${s}")
            }
        }
    }

    //更新价格
    private fun changShowPrice(variants: ProductVariants, haveInit: Boolean = false) {
        // Adds final_price × quantity of each appendage with a positive quantity, after rate
        // conversion. For example, a converted variant price of 10.0 plus one appendage at 1.5 × 2
        // gives 13.0.
        var appendagesAmount = 0.0
        product.appendagesAllList?.forEach {
            if (it.getQuantity() > 0){
                appendagesAmount = OperationUtils.sum(
                    OperationUtils.multiply(it.final_price.formatRateValue(product.currency_code), it.getQuantity().toDouble()),
                    appendagesAmount
                )
            }
        }
        LogUtils.d("商品变体的单价${variants.final_price},配料单价$appendagesAmount")
        // The shown price is the variant's converted final_price plus the appendage total, also
        // kept in finalPrice.
        finalPrice = OperationUtils.sum(variants.final_price.formatRateValue(product.currency_code), appendagesAmount)
        bind.tvPrice.text = finalPrice.addCurrencySymbol()
        val originalPrice = if (isZh()) {
            OperationUtils.sum(product.price.formatRateValue(product.currency_code), appendagesAmount)
        } else {
            OperationUtils.sum(product.price.formatRateValue(product.currency_code), appendagesAmount)
        }
    }

    //没有选择的时候，最终价格
    private fun changeShowPrice() {
        // The same sum as changShowPrice, but based on the product's final_price; used when
        // currentVariantsData is null.
        var appendagesAmount = 0.0
        product.appendagesAllList?.forEach {
            if (it.getQuantity() > 0){
                appendagesAmount = OperationUtils.sum(
                    OperationUtils.multiply(it.final_price.formatRateValue(product.currency_code), it.getQuantity().toDouble()),
                    appendagesAmount
                )
            }
        }
        LogUtils.d("商品变体的单价${product.final_price},配料单价$appendagesAmount")
        finalPrice = OperationUtils.sum(product.final_price.formatRateValue(product.currency_code), appendagesAmount)
        bind.tvPrice.text = finalPrice.addCurrencySymbol()
        val originalPrice = if (isZh()) {
            OperationUtils.sum(product.price.formatRateValue(product.currency_code), appendagesAmount)
        } else {
            OperationUtils.sum(product.price.formatRateValue(product.currency_code), appendagesAmount)
        }
    }

    //当省略规格和配料的时候，需要为0，并控制隐藏　
    private fun setViewBySerial() {
        LogUtils.d()
        // Single-spec path: the adder shows the product's count under its bag serial key, and the
        // select state follows whether that count is 0.
        val quantityByBagSerialId = product.getQuantityByBagSerialId()
        setSelectVisible(quantityByBagSerialId == 0)
        bind.productAdderView.setCurrentNum(quantityByBagSerialId)
    }

    //购物车数据来判断当前数据
    private fun getDefaultVarientsByCart(): ProductVariants? {
        // Returns the first product variant whose id equals the variant_id of a cart product, or
        // null when there is no cart data or no match.
        if (cartBagData.isNullOrEmpty()) return null

        // In the zh locale, every bag is scanned in order and the first matching variant in any
        // bag is returned; otherwise only the bag at bagId - 1 is checked.
        if (isZh()){
            if (cartBagData != null) {
                cartBagData!!.forEachIndexed { index, cartBagBean ->
                    if (isZh()){
                        cartBagBean.products?.forEach { cartProduct ->
                            product.variants?.forEach {
                                if (cartProduct.variant_id == it.id) {
                                    // This return sits inside inline forEach lambdas, so it leaves
                                    // getDefaultVarientsByCart itself, not just the loop.
                                    return it
                                }
                            }
                        }
                    }else{
                        //判断当前打包袋id是否匹配
                        if (index != bagId - 1){
                            LogUtils.d("当前打包带无该商品数据,打包带" + bagId)
                            return null
                        }else{
                            LogUtils.d(bagId)
                            cartBagBean.products?.forEach { cartProduct ->

                            }
                        }
                    }
                }
            }
        }else{
            // Guards the index: with bagId 3 and two bags, 2 <= 2, so null is returned instead of
            // reading past the list.
            if (cartBagData!!.size <= bagId-1){
                return null
            }
            cartBagData!![bagId-1].products?.forEach { cartProduct ->
                product.variants?.forEach {
                    if (cartProduct.variant_id == it.id) {
                        return it
                    }
                }
            }
        }
        return null
    }

    private fun initDefaultData() {
        // The key is built from the quantities in product.condiments, and only when
        // product.appendages is non-empty; otherwise appendagesCurrentId keeps its value.
        if (!product.appendages.isNullOrEmpty()){
            appendagesCurrentId = buildAppendagesId(product.condiments)
        }
        LogUtils.d("默认配料id=$appendagesCurrentId")
        // A null variants list does nothing here; an empty list switches to the single-spec view.
        product.variants?.let {
            if (it.isEmpty()) {
                setViewBySerial()
            } else {
                //得到商品中的第一个变体，然后给出默认选择
                getFirstVariants()?.let { variant ->
                    LogUtils.d("默认的第一个选择商品" + variant.product_id, "属性id=" + variant.id, variant.variantsBagList)
                    product.variant_id = variant.id ?: 0
                    this.currentVariantsData = variant
                    val currentVariantsAllNum = variant.getVariantsAllNum(appendagesCurrentId)//当前变体下的所有数量
                    setSelectVisible(currentVariantsAllNum == 0)
                    bind.productAdderView.setCurrentNum(currentVariantsAllNum)//默认选第一个
                    //默认第一个商品变体选中
                    initOptionSelect()
                    // Appendage quantities are reset for the new default, after
                    // appendagesCurrentId was already built above.
                    product.appendagesAllList?.forEach {
                        it.setQuantity(0)
                    }
                }
            }
        }
    }

    //找到当前库存有的第一个变体
    private fun getFirstVariants(): ProductVariants? {
        // Uses the same in-stock rule as inventoryHashMap: a null inventory counts as available.
        product.variants?.forEach {
            if (it.inventory == null || it.inventory != 0){
                return it
            }
        }
        return null
    }

    //初始化选中第一个有库存的规格
    private fun initOptionSelect() {
        val findVariants = getFirstVariants()
        var sku: MutableList<String>? = null
        findVariants?.let {
            // The sku parts are matched by position: part i selects the value in option group i,
            // so "5_9" selects id 5 in the first group and id 9 in the second.
            sku = it.builtin_sku?.split("_")?.toMutableList()
        }
        // With no in-stock variant or no sku, the existing selections are left untouched.
        if (sku.isNullOrEmpty()) return
        product.options?.forEachIndexed {indexOption, optionsBean ->
            val skuItem = sku?.get(indexOption)
            optionsBean.value?.forEach {
                it.setHaveSelect(it.id.toString() == skuItem)
            }
        }
    }

    fun upCartBagData(cartBagData: CartStoreBean?) {
        // A null store clears cartBagData and leaves the product's cart counts as they were.
        this.cartBagData = cartBagData?.bags
        cartBagData?.bags?.let {
            // The product's per-variant cart counts are cleared and then rebuilt from the bags, so
            // counts from an earlier call don't add up.
            product.clearProductVariants()
            ProductHelper.initProductByCart(it, product)
        }
    }

    /**
     * Builds an id-quantity-id-quantity key from the items with a positive quantity, in list
     * order. Items 4 × 2 and 9 × 1 give "4-2-9-1"; a null list, an empty list or all-zero
     * quantities give an empty string.
     */
    fun buildAppendagesId(appendage: ArrayList<ProductAppendages>?): String{
        if(appendage != null && appendage.isNotEmpty()){
            var ori = ""
            val sb = StringBuffer()
            val selectList = arrayListOf<ProductAppendages>()
            appendage.forEach {
                if (it.getQuantity() > 0){
                    selectList.add(it)
                }
            }
            if (selectList.isNotEmpty()){
                selectList.forEach {
                    sb.append(it.id.toString() + "-" + it.getQuantity() + "-")
                }
                // Drops the trailing dash left by the last item.
                ori = sb.deleteCharAt(sb.length - 1).toString()
            }
            return ori
        }else{
            return ""
        }
    }

    private fun showBottomPriceEn(num: Int, haveInit: Boolean? = false) {
        // Sets the product quantity first, because buildProductDiscountAdd reads the product to
        // decide how many of num units get the discount.
        product.setQuantity(num)
        val finalDiscount = CartDataManage.get()
            .buildProductDiscountAdd(storeId, bagId-1, product, currentVariantsData, haveInit ?: false)
            .final_discount
        LogUtils.d("实际折扣的数量" + finalDiscount + ",")
        // During a promotion, num units are priced split between discounted and regular units;
        // otherwise all num units use the converted regular price.
        if (product.havePromotion()) {
            //1.计算折扣的价格
            var calculatePrice = getCurrencyTotalFinalPrice(finalDiscount, num)
            calculatePrice.addCurrencySymbol()
        } else {
            //1.计算普通的价格
            var calculatePrice =
                OperationUtils.multiply(product.price.formatRateValue(product.currency_code), num.toDouble())
            calculatePrice.addCurrencySymbol()
        }
    }

    //含有折扣时计算总价：超出折扣数量的按原价，其余按折扣价，再加配料价格
    fun getCurrencyTotalFinalPrice(off: Int, quantity: Int): Double {
        // Only units beyond off are charged the regular price. For off 2, quantity 5, price 10,
        // final_price 8 and condiments 1, the total is 3×10 + 2×8 + 1 = 47. When quantity <= off,
        // or first_quantity is 0, all units use final_price, giving 5×8 + 1 = 41.
        if (quantity > off && product.first_quantity != 0) {
            val regularQuantity = quantity - off //剩余这么多商品是正常商品
            val originalPrice =
                OperationUtils.multiply(product.price.formatRateValue(product.currency_code), regularQuantity.toDouble())
            val discountPrice =
                OperationUtils.multiply(product.final_price.formatRateValue(product.currency_code), off.toDouble())
            LogUtils.d("超过原价" + "${regularQuantity},${originalPrice}，折扣${off},${discountPrice}")
            return OperationUtils.sum(originalPrice, discountPrice + product.getCondimentsTotalPrice())
        } else {
            LogUtils.d("全部折扣")
            //全部计算折扣
            val discountPrice =
                OperationUtils.multiply(product.final_price.formatRateValue(product.currency_code), quantity.toDouble())
            return OperationUtils.sum(discountPrice, product.getCondimentsTotalPrice())
        }
    }

    private fun initOnClick() {
        // num is the adder's new total across bags, so the amount sent for this bag is num minus
        // what other bags hold: num 5 with 2 elsewhere sends 3.
        bind.productAdderView?.setOnInsertListener { childView,num ->
            if (currentVariantsData == null){
                LogUtils.d(num.toString())
                val subQuantity = num - product.getQuantityByBagSerialIdOther(bagId - 1)
                // A difference of zero or less sends no request.
                if (subQuantity <= 0) return@setOnInsertListener
                product.setQuantity(subQuantity)
                // The quantity sent is capped at the current stock limit from getCurrentInventory.
                if (product.getQuantity() > getCurrentInventory()) product.setQuantity(getCurrentInventory())
                // The callback writes the quantity returned by the cart into local state and
                // refreshes observers, through notifyListData.
                cartPresenter?.insertProduct(
                    storeId,
                    bagId,
                    product,
                    false,
                    callBack = {
                        it?.let { cartProduct ->
                            notifyListData(cartProduct.getQuantity(), bagId - 1)
                        }
                    }
                )
            }else{
                currentVariantsData?.let {
                    // No request is sent once this product's cart count already exceeds the stock
                    // cap.
                    if (getCartProductNum() > getCurrentInventory()) return@setOnInsertListener
                    val subQuantity = num - (it.getQuantityByOtherBag(bagId - 1))
                    LogUtils.d(subQuantity.toString())
                    if (subQuantity <= 0) return@setOnInsertListener
                    product.setQuantity(subQuantity)
                    if (product.getQuantity() > getCurrentInventory()) product.setQuantity(getCurrentInventory())
                    cartPresenter?.insertProduct(
                        storeId,
                        bagId,
                        product,
                        false,
                        callBack = {
                            it?.let { cartProduct ->
                                notifyListData(cartProduct.getQuantity(), bagId - 1)
                            }
                        }
                    )
                }
            }
        }
        // These single-step listeners change only local cart data, for bag index bagId - 1, and
        // then recompute the limit state.
        bind.productAdderView?.setonOnceClickListener {
            CartDataManage.get().productAttrLocalAdd(storeId,bagId-1,product,currentVariantsData)
            setProductViewEnable()
        }
        bind.productAdderView?.setOnOnceReduceListener {
            CartDataManage.get().productAttrLocalReduce(storeId,bagId-1,product,currentVariantsData)
            setProductViewEnable()
        }
        // num is the new total, so the number of units to remove is the current total minus num; a
        // total of 6 reduced to 4 removes 2.
        bind.productAdderView?.setOnReduceListener { childView, num ->
            if (currentVariantsData == null) {
                //2.没有规格(配料)，使用通用接口
                if (product.haveProductInBagNum(product.createSerial(bagId))){
                    // The current bag holds the product, so removal starts here and moves on to
                    // other bags if this one runs out.
                    val sub = product.getQuantityByBagSerialId() - num
                    LogUtils.d("当前打包袋有该商品 次数$sub 商品的数量" + product.getProductAllNum() + " , 打包袋id" + bagId)
                    recursionSerial(sub,bagId,product)
                } else {
                    LogUtils.d("当前选择的打包袋没有改商品,开始递归的找")
                    // The current bag doesn't hold the product, so removal starts from the last
                    // bag that does.
                    recursionCartSerial(product.getQuantityByBagSerialId()-num,product)
                }
            } else {
                LogUtils.d(currentVariantsData)
                currentVariantsData?.let {
                    // The bag lookup uses the 0-based index, while recursionProduct takes the
                    // 1-based bagId.
                    if (it.haveBagIdInListByBagIndex(bagId-1,it.id!!, appendagesCurrentId)){
                        val sub = product.getProductAllNum() - num
                        LogUtils.d("当前打包袋有该商品 次数$sub 商品的数量" + product.getProductAllNum() + " , 打包袋id" + bagId)
                        recursionProduct(sub, bagId,product)
                    } else {
                        LogUtils.d("当前选择的打包袋没有改商品,开始递归的找")
                        it.variantsBagList?.let { bag ->
                            recursionCartBag(product.getProductAllNum()-num,product,bag)
                        }
                    }
                }
            }

        }
    }

    //递归寻找购物车中的打包袋，直到没有商品停止
    private fun recursionCartBag(
        number: Int,
        product: Product,
        currentVariantsBagList: MutableList<ProductBagNum>) {
        //第一次先获取打包袋的id是否在里面
        if (number <= 0 || currentVariantsBagList.isEmpty()){
            // Removal is done once nothing is left to remove or no bag entries remain; either way
            // the views and observers are refreshed.
            LogUtils.d("商品数量刚好清空，结束请求")
            notifyDataReduce()
        }else{
            var variantsData = arrayListOf<String>()
            // Only the last bag entry is inspected. Entries that don't match are left out of a copy
            // passed on, so the variant's own variantsBagList stays as it is.
            val bagNumItem = currentVariantsBagList.last()
            // Cart lines are compared by variant id and appendage key joined with a dash, so the
            // same variant with other appendages doesn't match.
            variantsData.add(bagNumItem.variants_id.toString() + "-" + bagNumItem.appendagesId)
            val currentProductId = product.variant_id.toString() + "-" + appendagesCurrentId
            LogUtils.d("购物车中,属性商品的id" + variantsData + ",当前属性商品id" + currentProductId)
            if (variantsData.contains(currentProductId)){
                currentVariantsBagList.last().let {
                    LogUtils.d("该打包带有商品，" + "$number" + ",${it}")
                    // bagIndex is 0-based, and recursionProduct expects a 1-based bag, hence the +
                    // 1.
                    recursionProduct(number,it.bagIndex+1,product)
                }
            }else{
                LogUtils.d("该打包带无商品,再上一个打包袋")
                // Retries with the last entry removed, so bags are visited from last to first.
                recursionCartBag(number,product,currentVariantsBagList.dropLast(1).toMutableList())
            }
        }
    }

    //递归的开始找(商品)
    private fun recursionProduct(number: Int, bag: Int,product: Product) {
        // The !! on currentVariantsData.id means this path runs only with a chosen variant that
        // has an id.
        LogUtils.d("偏移" + number + "商品数量" + currentVariantsData?.id!!.let {
            product.getQuantityByBagId(bag-1, it, appendagesCurrentId)
        })
        if (number <= 0) {
            LogUtils.d("商品数量刚好清空，结束请求")
            notifyDataReduce()
        } else {
            //1.偏移之后当前打包袋的商品数量够，发起请求
            currentVariantsData?.id!!.let {
                //当前该打包袋的商品数量
                val quantityByBagId = product.getQuantityByBagId(bag-1, it, appendagesCurrentId)
                // If the bag holds more than needs removing, the bag is set to the remainder in
                // one request: holding 5 and removing 2 sends 3. Equal amounts go to the clear
                // branch, so holding 2 and removing 2 clears the bag and the next call stops at 0.
                if (quantityByBagId > number) {
                    //所选商品的数量减去当前扣除数量,发起请求
                    LogUtils.d("当前打包袋商品数量够----开始请求")
                    //移除当前打包袋的该商品数量
                    product.setQuantity(product.getQuantityByBagId(bag-1, currentVariantsData?.id!!, appendagesCurrentId) - number)
                    cartPresenter?.insertProduct(
                        storeId,
                        bag,
                        product,
                        callBack = {
                            it?.let {
                                LogUtils.d("当前打包袋商品数量够----请求结果" + "${it.getQuantity()}")
                                //开始更新数据
                                currentVariantsData?.setVariantsNum(bag-1, currentVariantsData?.id!!,it.getQuantity(), appendagesCurrentId)
                                notifyDataReduce()
                            }
                        }
                    )
                } else {
                    //2.递归请求
                    //递归的条件:当前打包袋的商品数据<传递的扣除商品数量
                    LogUtils.d("当前打包袋商品数量少，开始递归请求,打包袋id$bag")
                    // The bag holds too few units, so this variant's line is cleared from the bag
                    // and the rest is removed from earlier bags.
                    cartPresenter?.clearCart(
                        null,
                        storeId,
                        bag,
                        product.id,
                        product.variant_id,
                        product.getAppendagesValueList()
                    ) {
                        // The cleared amount must be read before setVariantsNum zeroes it; holding
                        // 2 while removing 3 leaves 1 for the next bag.
                        val clearQuantity = product.getQuantityByBagId(bag - 1, currentVariantsData?.id!!, appendagesCurrentId)
                        currentVariantsData?.setVariantsNum(bag - 1, currentVariantsData?.id!!, 0, appendagesCurrentId)
                        currentVariantsData?.variantsBagList?.let { bagList ->
                            recursionCartBag(number - clearQuantity, product, bagList)
                        }
                    }
                }
            }
        }
    }

    //递归的开始找(单规格)
    private fun recursionSerial(number: Int, bag: Int,product: Product){
        // The same trim-or-clear walk as recursionProduct, but keyed by the product's bag serial
        // instead of a variant id.
        LogUtils.d("偏移" + number + "商品数量" + product.getQuantityByBagSerialId(bag-1))
        if (number <= 0) {
            LogUtils.d("商品数量刚好清空，结束请求")
            notifyDataReduce()
        } else {
            //1.偏移之后当前打包袋的商品数量够，发起请求
                //当前该打包袋的商品数量
                val quantityByBagSerialId = product.getQuantityByBagSerialId(bag-1)
                // Trims the bag in one request if it holds more than needs removing; otherwise it
                // clears the bag and carries the rest over.
                if (quantityByBagSerialId > number) {
                    //所选商品的数量减去当前扣除数量,发起请求
                    LogUtils.d("当前打包袋商品数量够----开始请求")
                    //移除当前打包袋的该商品数量
                    product.setQuantity(product.getQuantityByBagSerialId(bag-1) - number)
                    cartPresenter?.insertProduct(
                        storeId,
                        bag,
                        product,
                        callBack = {
                            it?.let { cartProduct ->
                                product.setProductNum(bag - 1, cartProduct.getQuantity())
                                notifyDataReduce()
                            }
                        }
                    )
                } else {
                    //2.递归请求
                    //递归的条件:当前打包袋的商品数据<传递的扣除商品数量
                    var quantityShell = product.getQuantityByBagSerialId(bag-1)
                    // quantityShell is read before the clear, because the callback then sets this
                    // bag's count to 0 and the carried amount is number - quantityShell.
                    LogUtils.d("当前打包袋商品数量少，开始递归请求,打包袋id$bag,清空商品的数量$quantityShell")
                    cartPresenter?.clearCart(
                        null,storeId,bag,product.id,product.variant_id,product.getAppendagesValueList()
                    ) {
                        product.setProductNum(bag - 1, 0)
                        recursionCartSerial(number - quantityShell, product)
                    }
                }

        }
    }

    //递归的方式查找购物车
    internal fun recursionCartSerial(number: Int,product: Product){
        LogUtils.d(product.bagNum)
        // A null bagNum doesn't stop the walk here; lastBagHoldingSerial then decides, and when it
        // finds no bag the walk ends with a refresh.
        if (number <= 0 || product.bagNum?.isEmpty() == true){
            LogUtils.d("商品数量刚好清空，结束请求")
            notifyDataReduce()
        }else{
            val last = product.lastBagHoldingSerial()
            // bagIndex is 0-based, and recursionSerial takes a 1-based bag.
            if (last != null) recursionSerial(number, last.bagIndex + 1, product) else notifyDataReduce()
        }
    }

    internal fun notifyDataReduce() {
        // Elvis binds tighter than <=, so this is (current count or 0) <= 0.
        setSelectVisible(bind.productAdderView?.getCurrentNum() ?: 0 <= 0)
        // Pushes the store's refreshed cart to CartDataObservable so other screens update, then
        // recomputes the stock limit.
        CartDataManage.get().getCartDataByStoreId(storeId)?.let {
            CartDataObservable.get().notifyLeft(it)
        }
        setProductViewEnable()
    }

    /**
     * Called after an insert succeeds; writes the returned quantity for the bag index, then
     * refreshes observers and the limit state.
     */
    internal fun notifyListData(quantity: Int,bagIndex: Int) {
        setProductCartData(bagIndex,quantity)
        CartDataManage.get().getCartDataByStoreId(storeId)?.let {
            CartDataObservable.get().notifyLeft(it)
        }
        setProductViewEnable()
    }

    /**
     * The same as notifyListData, but without recomputing the stock limit.
     */
    private fun notifyListDataEn(quantity: Int,bagIndex: Int) {
        setProductCartData(bagIndex,quantity)
        CartDataManage.get().getCartDataByStoreId(storeId)?.let {
            CartDataObservable.get().notifyLeft(it)
        }
    }

    private fun setProductCartData(bagIndex: Int, quantity: Int) {
        LogUtils.d("打包袋" + (bagIndex) + "，" + quantity)
        // Variant path: stores the count for this bag and this appendage key, then shows the
        // variant's loaded total; the return keeps the single-spec update below from running.
        currentVariantsData?.let {
            it.setVariantsNum(bagIndex, it.id!!, quantity, appendagesCurrentId)
            val currentVariantsNum =
                 product.getLoadVariantsAllNum(
                    bagId,
                    it
                )
            LogUtils.d(
                "商品的本地数量" + product.getLoadProductAllNum() + ","
                        + product.getProductAllNum() + ",单个商品数量" + currentVariantsNum + ",打包袋" + bagId
            )
            setSelectVisible(currentVariantsNum <= 0)
            bind.productAdderView?.setCurrentNum(currentVariantsNum)
            return
        }
        LogUtils.d("单规格配料" + product.bagNum)
        // Single-spec path: stores the count by bag index, and setViewBySerial then reads it back.
        product.setProductNum(bagIndex, quantity)
        setViewBySerial()
    }

    private fun getCurrentInventory(): Int{
        // With no chosen variant, the cap is the product's final inventory.
        val inventory = if (currentVariantsData == null){
            product.getFinalInventory()
        }else{
            if (product.havePromotion()){
                // During a promotion the cap is the lower of the variant stock and the discount
                // stock. A variant with null inventory, which the stock map treats as available,
                // takes the product's stock.
                min(currentVariantsData?.inventory ?: product.getFinalInventory(),product.discount_inventory)
            }else{
                // Outside a promotion, a null variant inventory falls back to the product's final
                // inventory.
                currentVariantsData?.inventory ?: product.getFinalInventory()
            }
        }
        return inventory
    }

    private fun getCartProductNum(): Int{
        // During a promotion the count is the whole product's, across variants, matching the
        // promotion cap in getCurrentInventory; otherwise it is this variant's count regardless of
        // appendages.
        val cartProductNum = if (currentVariantsData == null){
            product.getLoadProductAllNum()
        }else{
            if (product.havePromotion()){
                product.getLoadProductAllNum()
            }else{
                product.getLoadVariantsAllNumNotAppendages(currentVariantsData!!)
            }
        }
        return cartProductNum
    }

    private fun getShowCartProductNum(): Int{
        // Unlike getCartProductNum, the promotion isn't checked, so a chosen variant always shows
        // its own count.
        val cartProductNum = if (currentVariantsData == null){
            product.getLoadProductAllNum()
        }else{
            product.getLoadVariantsAllNumNotAppendages(currentVariantsData!!)
        }
        return cartProductNum
    }

    private fun setProductViewEnable() {
        // The adder becomes limited once the cart count reaches the cap, for example 3 in the cart
        // against a cap of 3; pressing it then shows the stock toast.
        bind.productAdderView?.setHaveLimit(getCartProductNum() >= getCurrentInventory())
        bind.productAdderView?.setLimitListener {
            showToast(context.getString(R.string.cart_product_inventory))
        }
    }

    private fun initRecycler() {
        bind.recycler.layoutManager = LinearLayoutManager(context)
        adapter = ProductAttrAdapter(true)
        bind.recycler.adapter = adapter
        // On each option click, the enabled flags are refreshed first, then the variant whose
        // builtin_sku equals the sorted, joined selected ids is chosen.
        adapter?.setAttrItemOnClick {
            //根据属性找到商品的变体id,
            //这里应该是需要刷新的库存，并更新已经选择了的购物车数量，只有点击事件才会去更新，价格也是
            updateOptionsInventory()
            product.options?.let {
                val optionSelectId = arrayListOf<Int>()
                it.forEach {
                    optionSelectId.add(it.selectId)
                }
                LogUtils.d("选择属性id" + it)
                product.variants?.forEach {
                    LogUtils.d(it.builtin_sku)
                    // Every variant reached here needs a non-null builtin_sku, because the !!
                    // throws otherwise.
                    if (optionsEquals(it.builtin_sku!!, optionSelectId)) {
                        product.variant_id = it.id ?: 0
                        currentVariantsData = it
                        changShowPrice(it)
                        LogUtils.d("找到对应的商品变体id=" + it.id)
                        setProductViewEnable()
                        //找当前变体下的商品addview的数量
                        val currentVariantsAllNum = getShowCartProductNum()
                        setSelectVisible(currentVariantsAllNum == 0)
                        LogUtils.d(currentVariantsAllNum)
                        bind.productAdderView?.setCurrentNum(currentVariantsAllNum)
                        // Stops at the first match; if no variant matches, currentVariantsData
                        // keeps the previous choice.
                        return@setAttrItemOnClick
                    }
                }
            }
        }
    }
    private fun initCondiments() {
        bind.condimentsRecycler.layoutManager = LinearLayoutManager(context)
        // Falls back to "USD" when the product has no currency code.
        condimentsAdapter = ProductAppendagesListAdapter(product.currency_code ?: "USD")
        bind.condimentsRecycler.adapter = condimentsAdapter
        bind.condimentsRecycler.visible(!product.appendages.isNullOrEmpty())
        condimentsAdapter?.setInsertListener { position, itemPosition, num ->
            //1.配料选择数量叠加
            LogUtils.d(num)
            product.appendages?.let {
                it[position]?.items?.let { items ->
                    val findItemsBean = items[itemPosition]
                    findItemsBean.setQuantity(findItemsBean.getQuantity() + num)
                    // Adds num, then clamps to limit_num with a toast: at a limit of 2, holding 2
                    // and adding 1 ends back at 2.
                    if (findItemsBean.limit_num < findItemsBean.getQuantity()) {
                        showToast(R.string.add_limit_tipes.toResString(findItemsBean.limit_num))
                        findItemsBean.setQuantity(findItemsBean.limit_num)
                    }
                }
                //单选时只有当前项可以加
                if (it[position].haveSingleSelect()) {
                    // In a single-select group, only the item just changed may be added to
                    // further.
                    it[position].items?.forEachIndexed { index, product ->
                        product.setHaveAdd(index == itemPosition)
                    }
                }
            }
            // The payload names the changed item, so only that child row is redrawn.
            condimentsAdapter?.notifyItemChanged(position, arrayOf(itemPosition))
            selectQuantityByAppendages()
            LogUtils.d("是否有配料" + "${product.appendages}")
        }
        condimentsAdapter?.setReduceListener { position, childViewPosition, num ->
            product.appendages?.let {
                it[position]?.items?.let { items ->
                    val findItemsBean = items[childViewPosition]
                    // Subtracts num and floors at 0.
                    findItemsBean.setQuantity(findItemsBean.getQuantity() - num)
                    if (findItemsBean.getQuantity() < 0) {
                        findItemsBean.setQuantity(0)
                    }
                    // When a single-select group's item drops to 0, every item in the group can be
                    // added again.
                    if (findItemsBean.getQuantity() == 0 && it[position].haveSingleSelect()) {
                        it[position].items?.forEach {
                            it.setHaveAdd(true)
                        }
                    }
                }
            }
            condimentsAdapter?.notifyItemChanged(position, arrayOf(childViewPosition))
            selectQuantityByAppendages()
        }
    }

    //选择了配料后，需要计算当前选择了之后的商品数量
    fun selectQuantityByAppendages() {
        //商品获取当前的变体数据，选择对应配料后的数量
        //配料组合id
        var selectAppendages = arrayListOf<String>()
        // Builds one key per appendage group and joins them with dashes: "4-2" and "9-1" give
        // "4-2-9-1", the same form buildAppendagesId produces.
        product?.appendages?.forEach {
            selectAppendages.add(buildAppendagesId(it.items))
        }
        val sb = StringBuffer()
        selectAppendages.forEach {
            sb.append("${it}" + "-")
        }
        val delete = sb.deleteCharAt(sb.length - 1).toString()
        LogUtils.d("配料id" + "${delete}")
        // With no chosen variant, only the price and the single-spec count are refreshed.
        if(currentVariantsData == null){
            changeShowPrice() //没有选择商品的时候
            setViewBySerial() //不需要选择商品，计算配料后的数量
        }else{
            currentVariantsData?.let{
                // The count for the variant under the new key drives the adder, and the key
                // becomes appendagesCurrentId before the price is recomputed.
                val variantNum = it.getVariantsAllNum(delete) //当前变体下的所有数量
                setSelectVisible(variantNum <= 0)
                appendagesCurrentId = delete
                LogUtils.d("当前页面显示的appendagesid =$delete" + " ,数量" + variantNum)
                bind.productAdderView?.setCurrentNum(variantNum)
                currentVariantsData?.let{
                    changShowPrice(currentVariantsData!!)
                }
            }
        }
    }

    fun optionsEquals(builtin_sku: String,selectIds: List<Int>): Boolean{
        // The ids are sorted numerically and joined with underscores, then compared against the
        // sku. For selected [3, 12], "3_12" equals "3_12" but not "31_2".
        val list = selectIds.sortedBy { it }
        LogUtils.d(selectIds)
        return createSKU(list) == builtin_sku
    }

    internal fun setSelectVisible(b: Boolean) {
    }

}
