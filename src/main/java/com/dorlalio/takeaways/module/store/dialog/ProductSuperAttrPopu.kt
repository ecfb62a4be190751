/*
 * Shows a top-anchored popup for a product with selectable attributes, where the user picks option
 * values and sets the quantity held in one cart bag. show runs initData, which takes the starting
 * variant from the cart bags given to upCartBagData, or else the first variant, then prices it and
 * wires the option list and the quantity adder. Increments go to CartPresenter.insertProduct as
 * the amount for bag bagId. Decrements walk back through the bags, trimming or clearing each one
 * until the requested amount is gone. The working state is currentVariantsData,
 * appendagesCurrentId and the mutable product, and a null currentVariantsData selects the
 * single-spec path everywhere.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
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
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * bagId is a 1-based bag number: every lookup into cartBagData or CartDataManage uses bagId - 1 as
 * the list index, and the presenter calls get bagId itself.
 */
class ProductSuperAttrPopu(
    var context: Context,
    var position: Int,
    var storeId: Int,
    var bagId: Int,
    var product: Product
) {
    /**
     * The content view is set once in init, so show can be called again on the same instance, and
     * each call runs initData afresh.
     */
    var popupWindow: PopupWindow = PopupWindow(context)
    var bind: DialogProductSuperAttrBinding
    /**
     * Set by the caller. While it is null, every insertProduct and clearCart call is skipped
     * through ?. and the cart is never changed on the server side.
     */
    var cartPresenter: CartPresenter? = null

    init {
        val dialog =
            LayoutInflater.from(context).inflate(R.layout.dialog_product_super_attr, null, false)
        bind = DialogProductSuperAttrBinding.bind(dialog)
        popupWindow.contentView = dialog
    }


    fun show(targetView: View) {
        initData()
        popupWindow.showAtLocation(targetView, Gravity.TOP, 0, 0)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Created in initRecycler, so it stays null until the first show, and the setList call in
     * initData depends on that order.
     */
    var adapter: ProductAttrAdapter? = null
    var condimentsAdapter: ProductAppendagesListAdapter? = null
    /**
     * Key of the chosen condiment combination in the "id-qty-id-qty" form made by
     * buildAppendagesId, or "" when none is chosen. It is matched against bag entries when
     * counting and reducing variant quantities.
     */
    var appendagesCurrentId = ""
    /**
     * Runs on every show and rebuilds the whole view from product. upCartBagData must come first
     * for the cart-based default to be found, and the option adapter gets its list only after
     * initRecycler has created it.
     */
    private fun initData() {
        bind.ivDialogClose.setOnClickListener {
            dismiss()
        }
        bind.tvName.text = product.title
        // The discount tag is shown only when a promotion exists, and a discount tag wins over a
        // reduction-price tag. With no promotion, or neither kind, the value is null and the
        // layout is hidden.
        var discountTag =
            if (product.havePromotion()) if (product.haveDiscount()) product.discountTag else if (product.haveReductionPrice()) product.reductionPriceTag else null else null
        bind.discountLayout.visible(discountTag.isNullOrEmpty().not())
        bind.tvDiscount.text = discountTag
        bind.tvLimit.visible(product.haveLimitQuantity())
        bind.tvLimit.text =
            R.string.product_limit.toResString() + (product.first_quantity)


        // A variant already in the cart takes priority. Otherwise initDefaultData selects the
        // first variant, or the single-spec counts when the product has an empty variant list.
        val default = getDefaultVarientsByCart()
        if (default == null) {
            initDefaultData()
        } else {
            initCartVariants(default)
        }
        // After the branch above, currentVariantsData is null only for products without variants,
        // which are priced from product.final_price.
        if (currentVariantsData == null) changeShowPrice() else changShowPrice(
            currentVariantsData!!,
            true
        )
        product.finalInventory
        val image = product.main_img
        if (image.isNullOrEmpty().not()) {
            // Only the first main image is used, with the CDN size suffix appended. An empty or
            // missing list loads an empty path.
            bind.ivProduct.load(
                image!![0].formatCDN("!144x144.jpg")
            )
        } else {
            bind.ivProduct.load("")
        }
        initRecycler()

        adapter?.let {
            it.setList(product.options)
        }
        LogUtils.d("有配料" + product.appendages + "," + product.bagNum)
        initOnClick()
        setProductViewEnable()
        bind.productAdderView.setSuper(true)
    }

    /**
     * Restores the selection from a cart variant: it marks that variant current, ticks the option
     * values named in its skus, and fills condiment quantities from the first bag entry's
     * appendage key.
     */
    private fun initCartVariants(variants: ProductVariants) {
    LogUtils.d(variants, variants.skus)
    product.variant_id = variants.id?:0
        currentVariantsData = variants
        if (variants.variantsBagList.isNullOrEmpty().not()) {
            // Only the first bag entry's appendage key is taken, even when the variant sits in
            // several bags with different condiments.
            appendagesCurrentId = variants.variantsBagList!![0].appendagesId
        }
        if (isZh()) {
            // The adder count is restored from the cart only when isZh() is true. Otherwise the
            // adder keeps its previous count.
            val variantsAllNum = variants.getVariantsAllNum(appendagesCurrentId)
            setSelectVisible(variantsAllNum == 0)
            bind.productAdderView.setCurrentNum(variantsAllNum)
        }
          val skus = variants.skus
        // Ticks are cleared first so that only values matching a sku id stay selected. With no
        // skus, the existing ticks are left as they are.
        if (skus.isNullOrEmpty().not()) {
            product.options?.forEach {
                it.value?.forEach {
                    it.haveSelect = false
                }
            }
           variants.skus?.forEach { sku ->
               product.options?.forEach {
                   it.value?.forEach forEach2@{ option ->
                       if (option.id == sku.id) {
                           option.haveSelect = true

                           // This only leaves the current option group's loop. Later groups are
                           // still searched for the same sku id.
                           return@forEach2
                       }
                   }
               }
           }

        }
        // Expects variantsBagList to be non-null. The !! throws for a variant with no bag list.
        val variantsBagList = variants.variantsBagList!!
        val appendagesId = variantsBagList[0].appendagesId
        if (appendagesId.isNullOrEmpty().not()) {
            // The key alternates id and quantity. For example, "12-2-15-1" splits into ids [12,
            // 15] and nums ["2", "1"], so condiment 12 gets quantity 2 and condiment 15 gets
            // quantity 1.
            val split = appendagesId.split("-")
            val list = product.appendagesAllList
            val ids=LinkedHashSet<String>()
            val nums= mutableListOf<String>()
            split.forEachIndexed { index, value ->
                if (index % 2 == 0) {
                    ids.add(value)
                } else {
                    nums.add(value)
                }
            }
            // All quantities are zeroed first, so condiments missing from the key end up at 0 and
            // are not left over from an earlier selection.
            list?.forEach {
                it.quantity=0
            }
            ids.forEachIndexed { index, id ->
                list?.forEach {
                    if (it.id == id.toIntValue()) {
                        it.quantity = nums[index].toIntValue()
                    }
                }
            }
            LogUtils.d("配料id集合"+ids+"  对应数量集合"+nums+", "+split)
        } else {
            product.appendagesAllList?.forEach {
                it.quantity=0
            }
        }
    }

    /**
     * Unit price of the chosen variant plus every condiment with a positive quantity, each
     * multiplied by its quantity after formatRateValue. For example, a variant at 10.0 plus one
     * condiment at 1.5 × 2 gives finalPrice 13.0, which is shown with the currency symbol.
     */
    private fun changShowPrice(variants: ProductVariants,haveInit:Boolean=false) {
        var condimentsTotalPrice =
            product.appendagesAllList?.fold(0.0) { total, next ->
                if (next.quantity > 0) OperationUtils.sum(
                    OperationUtils.multiply(
                        next.final_price.formatRateValue(product.currency_code),
                        next.quantity.toDouble()
                    ), total
                ) else total
            }
                ?: 0.0
        var varientsPrice = variants.final_price
        LogUtils.d("商品变体的单价" + varientsPrice + ",配料单价" + condimentsTotalPrice)
        finalPrice = OperationUtils.sum(varientsPrice.formatRateValue(product.currency_code),condimentsTotalPrice)
        bind.tvPrice.text = finalPrice.addCurrencySymbol()
        isZh()
        OperationUtils.sum(product.price.formatRateValue(product.currency_code), condimentsTotalPrice)
    }
     /**
      * Same sum as changShowPrice but based on product.final_price. It is used when no variant is
      * selected.
      */
     private fun changeShowPrice() {
         var condimentsTotalPrice = product.appendagesAllList?.fold(0.0) { total, next ->
              if (next.quantity > 0) OperationUtils.sum(OperationUtils.multiply(next.final_price.formatRateValue(product.currency_code),next.quantity.toDouble()), total) else total
          } ?: 0.0
         var varientsPrice = product.final_price
         LogUtils.d("商品变体的单价" + varientsPrice + ",配料单价" + condimentsTotalPrice)
         finalPrice = OperationUtils.sum(varientsPrice.formatRateValue(product.currency_code),condimentsTotalPrice)
         bind.tvPrice.text = finalPrice.addCurrencySymbol()
         isZh()
         OperationUtils.sum(product.price.formatRateValue(product.currency_code), condimentsTotalPrice)
     }
    /**
     * Single-spec counterpart of the variant count. The adder shows product.quantityByBagSerialId.
     */
    private fun setViewBySerial() {
        LogUtils.d()
        val quantityByBagSerialId = product.quantityByBagSerialId
        setSelectVisible(quantityByBagSerialId==0)
        bind.productAdderView.setCurrentNum(quantityByBagSerialId)
    }

    /**
     * Looks for a product variant whose id matches a variant_id already in the cart bags. Returns
     * null when there is no cart data or no match.
     */
    private fun getDefaultVarientsByCart(): ProductVariants? {
        if (cartBagData.isNullOrEmpty()) {
            return null
        }
        if (isZh()) {
            // When isZh() holds, the inner check is also true, so every bag is scanned and the
            // first match in any bag is returned.
            for ((bagIndex,bag) in cartBagData.orEmpty().withIndex()) {
                if (isZh()) {
                    for (product in bag.products.orEmpty()) {
                        for (bean in this.product.variants.orEmpty()) {
                            if (product.variant_id == bean.id) {
                             return bean
                            }
                        }
                    }
                } else if (bagIndex == bagId - 1) {
                    LogUtils.d(bagId)
                    for (product in bag.products.orEmpty()) {
                    }
                } else {
                    LogUtils.d("当前打包带无该商品数据,打包带${bagId}")
                    return null
                }
            }
        } else {
            // Otherwise only the bag at bagId - 1 is searched. A bag number beyond the list size
            // returns null.
            if (cartBagData!!.size <= bagId - 1) {
                return null
            }
            for (product in cartBagData!![bagId - 1].products.orEmpty()) {
                for (bean in this.product.variants.orEmpty()) {
                    if (product.variant_id == bean.id) {
                        return bean
                    }
                }
            }
        }
        return null
    }

    var currentVariantsData: ProductVariants? = null
    var finalPrice = 0.0
    var cartBagData: List<CartBagBean>? = null
    /**
     * Default selection: the first variant, the first value of each option group, and all
     * condiment quantities at 0. A null variant list leaves the view untouched.
     */
    private fun initDefaultData() {
        val condiments = product.appendages
        if (condiments.isNullOrEmpty().not()) {
            // The key is built from product.condiments, while the emptiness check is on
            // product.appendages.
            appendagesCurrentId = buildAppendagesId(product.condiments)
        }
        LogUtils.d("默认配料id=${appendagesCurrentId}")
        val variants = product.variants
        if (variants != null) {
            if (variants.isNotEmpty()) {
                val firstData = variants[0]
                LogUtils.d("默认的第一个选择商品" + firstData.product_id, "属性id=" + firstData.id, firstData.variantsBagList)

                product.variant_id = firstData.id?:0
                currentVariantsData = firstData
                val variantsAllNum = firstData.getVariantsAllNum(appendagesCurrentId)

                setSelectVisible(variantsAllNum==0)
                bind.productAdderView.setCurrentNum(variantsAllNum)
                product.options?.forEach {
                    it.value?.forEachIndexed { index, value ->
                        value.haveSelect=index==0
                    }
                }
                product.appendagesAllList?.forEach {
                    it.quantity = 0
                }

            } else {
                // An empty, non-null variant list means a single-spec product, so the adder shows
                // the serial count instead.
                setViewBySerial()
            }
        }
    }


    /**
     * Stores the store's bags for getDefaultVarientsByCart. When bags exist, it also wipes and
     * rebuilds the product's variant cart data from them. A null store only sets cartBagData to
     * null.
     */
    fun upCartBagData(cartBagData: CartStoreBean?) {
        this.cartBagData = cartBagData?.bags
        cartBagData?.bags?.run {
            product.clearProductVariants()
            ProductHelper.initProductByCart(this, product)
        }
    }

    /**
     * Joins each condiment with a positive quantity as "id-qty" pairs, separated by "-". For
     * example, (5, qty 2), (8, qty 0), (9, qty 1) gives "5-2-9-1". A null or empty list, or one
     * with no positive quantity, gives "".
     */
    fun buildAppendagesId(appendage: ArrayList<ProductAppendages>?): String {
        if (appendage.isNullOrEmpty()) {
            return ""
        }
        val appendagesId = StringBuffer()
        val selectAppendages =
            appendage.filter {
                it.quantity > 0
            } as ArrayList
        var appendagesIdsStr = ""
        if (selectAppendages.isNotEmpty()) {
            selectAppendages.forEach {
                appendagesId.append(it.id.toString() + "-" + it.quantity + "-")
            }
            // Each pair appends a trailing "-", and the last one is removed here. This only runs
            // when at least one pair was appended, so the buffer is never empty at this point.
            appendagesIdsStr = appendagesId.deleteCharAt(appendagesId.length - 1).toString()
        }
        return appendagesIdsStr
    }

    private fun setSelectVisible(selectVisible: Boolean) {
    }


    /**
     * Sets product.quantity to num and gets final_discount, the number of discounted units, from
     * CartDataManage for bag bagId - 1. Builds the total text through getCurrencyTotalFinalPrice
     * when a promotion exists, otherwise price × num.
     */
    private fun showBottomPriceEn(num: Int, haveInit: Boolean? = false) {
        product.quantity = num
        val buildProductDiscountEn = CartDataManage.get()
            .buildProductDiscountEn(storeId, bagId - 1, product, currentVariantsData, haveInit ?: false)
        LogUtils.d("实际折扣的数量${buildProductDiscountEn.final_discount},")
        val finalDiscount = buildProductDiscountEn.final_discount
        if (product.havePromotion()) {
            getCurrencyTotalFinalPrice(finalDiscount, num).addCurrencySymbol()
        } else {

            OperationUtils.multiply(product.price.formatRateValue(product.currency_code), num.toDouble())
                .addCurrencySymbol()
        }
    }

    /**
     * Mixes discounted and full-price units. With price 10, final_price 8, off 2 and quantity 5,
     * it is 3 × 10 + 2 × 8 = 46. condimentsTotalPrice is added once on top, not once per unit.
     */
    fun getCurrencyTotalFinalPrice(off: Int, quantity: Int): Double {
        // When quantity is at most off, or first_quantity is 0, every unit is priced at
        // final_price.
        return if (quantity > off && product.first_quantity != 0) {
            val allNum = quantity - off
            val varientsOverPrice =
                OperationUtils.multiply(product.price.formatRateValue(product.currency_code), allNum.toDouble())

            val discountPrice = OperationUtils.multiply(
                product.final_price.formatRateValue(product.currency_code),
                off.toDouble()
            )
            LogUtils.d("超过原价${allNum},${varientsOverPrice}，折扣${off},${discountPrice}")
            OperationUtils.sum(
                varientsOverPrice,
                discountPrice + product.condimentsTotalPrice
            )
        } else {
            LogUtils.d("全部折扣")
            val varientsOverPrice =
                OperationUtils.multiply(
                    product.final_price.formatRateValue(product.currency_code),
                    quantity.toDouble()
                )
            OperationUtils.sum(
                varientsOverPrice,
                product.condimentsTotalPrice
            )
        }

    }

    private fun initOnClick() {
        // number is the adder's new total for this product, and the amount sent for this bag is
        // that total minus what other bags hold. For example, a total of 5 with 2 in other bags
        // inserts 3 here.
        bind.productAdderView.setOnInsertListener { id, number ->
            if (currentVariantsData == null) {
                LogUtils.d("$number")
                // Single-spec path: the other-bag count comes from the serial lookup at index
                // bagId - 1.
                product.quantity = number - (product.getQuantityByBagSerialIdOther(bagId - 1))
                cartPresenter?.insertProduct(storeId, bagId, product, callBack = {
                    position
                })
            } else {
                currentVariantsData?.let {
                    // Nothing is sent once the product's cart total has reached finalInventory.
                    // Otherwise the amount for this bag is capped at finalInventory.
                    if (product.productAllNum >= product.finalInventory) {
                      return@let
                    }
                    product.quantity = number - (it.getQuantityByOtherBag(bagId-1))
                    if(product.quantity>product.finalInventory){
                        product.quantity=product.finalInventory
                    }
                    cartPresenter?.insertProduct(storeId, bagId, product, callBack = {
                           if(it!=null){
                           }
                    })
                }
            }
        }
        // Single-step changes are applied to the local cart first, then the limit state is
        // re-checked against the new local count.
        bind.productAdderView.setonOnceClickListener {
            CartDataManage.get()
                .productAttrLocalAdd(storeId, bagId - 1, product, currentVariantsData)
            setProductViewEnable()
        }
        bind.productAdderView.setOnOnceReduceListener {
            CartDataManage.get()
                .productAttrLocalReduce(storeId, bagId - 1, product, currentVariantsData)
            setProductViewEnable()
        }
        // number is the new total, so the amount to remove is the current count minus number. The
        // walk starts in bag bagId when it holds the product, otherwise in the last bag that does.
        bind.productAdderView.setOnReduceListener { id, number ->
            val bagIndex = bagId
               if(currentVariantsData==null){
                  // createSerial(bagId) identifies this bag's single-spec entry. When it exists,
                  // removal starts in this bag.
                  if(product.haveProductInBagNum(product.createSerial(bagId))){
                      val end = product.quantityByBagSerialId - number
                      LogUtils.d( "当前打包袋有该商品 次数$end 商品的数量${product.productAllNum} , 打包袋id$bagIndex")
                      recursionSerial(end, bagIndex,product)
                  }else{
                      LogUtils.d( "当前选择的打包袋没有改商品,开始递归的找")
                      recursionCartSerial(product.quantityByBagSerialId - number, product)
                  }
              }else{
                  LogUtils.d(currentVariantsData)
                  currentVariantsData?.let {
                      // The bag, variant and current condiment key must all match for removal to
                      // start in this bag.
                      if (it.haveBagIdInListByBagIndex(bagIndex-1, it.id!!, appendagesCurrentId)) {
                          val end = product.productAllNum - number
                          LogUtils.d( "当前打包袋有该商品 次数$end 商品的数量${product.productAllNum} , 打包袋id$bagIndex")
                          recursionProduct(end, bagIndex,product)
                      }else{
                          LogUtils.d( "当前选择的打包袋没有改商品,开始递归的找")
                          it.variantsBagList?.let { bagList ->
                              recursionCartBag(product.productAllNum - number,product,bagList)
                          }
                      }
                  }
              }
        }
    }

    /**
     * 商品属性递归
     */
    private fun recursionCartBag(
        number: Int,
        product: Product,
        varientsBagList: MutableList<ProductBagNum>
    ) {
        // Walks this variant's bag entries from the end until it finds one with the current
        // variant and condiment key, then removes from that bag. It stops and refreshes when
        // nothing is left to remove or no entries remain.
        if(number<=0||varientsBagList.isNullOrEmpty()){
            LogUtils.d("商品数量刚好清空，结束请求")
             notifyDataReduce()
            return
        }
        val productBagIds= arrayListOf<String>()
        val lastBag =
            varientsBagList.last()
                lastBag?.let {
                    productBagIds.add( it.variants_id + "-" + it.appendagesId)
                }
        // The key pairs variant_id with the current condiment key, so entries with other
        // condiments in the same bag are passed over.
        val currentId=product.variant_id.toString()+"-"+appendagesCurrentId
        LogUtils.d("购物车中,属性商品的id" + productBagIds + ",当前属性商品id" + currentId)
        if(productBagIds.contains(currentId)){
            val lastBag =
                varientsBagList.last()
            lastBag?.let {
                LogUtils.d("该打包带有商品，$number,$lastBag")
                // bagIndex is 0-based while recursionProduct takes a 1-based bag number, hence the
                // +1.
                recursionProduct(number, lastBag.bagIndex+1, product)
            }
        }else{
            LogUtils.d("该打包带无商品,再上一个打包袋")
           // The search goes on with a copy without the last entry, so the variant's own bag list
           // stays as it is.
            recursionCartBag(number, product,varientsBagList.dropLast(1).toMutableList())
        }
    }



    /**
     * 商品属性递归
     */
    private fun recursionProduct(
        number: Int,
        bag: Int,
        product: Product
    ) {
        // number is the amount still to remove from this variant, starting at the 1-based bag. It
        // stops and refreshes when number is 0 or less.
        LogUtils.d("偏移${ number}商品数量${currentVariantsData?.id!!.let { product.getQuantityByBagId(bag-1, it,appendagesCurrentId) }}")
        if(number<=0){
            LogUtils.d("商品数量刚好清空，结束请求")
               notifyDataReduce()
            return
        }
      // If the bag holds more than number, the bag is set to its count minus number. For example,
      // a bag holding 4 with 1 to remove is set to 3, and the walk ends.
      if(currentVariantsData?.id!!.let { product.getQuantityByBagId(bag-1, it,appendagesCurrentId) }>number){
          LogUtils.d("当前打包袋商品数量够----开始请求")
          product.quantity = currentVariantsData?.id!!.let { product.getQuantityByBagId(bag-1, it,appendagesCurrentId) }-number
          cartPresenter?.insertProduct(storeId, bag, product, callBack = {product->
              if(product!=null){
                  LogUtils.d( "当前打包袋商品数量够----请求结果${product.quantity}")
                  // Mirrors the server result into the variant's local count for this bag and
                  // current condiment key before refreshing.
                  currentVariantsData?.setVariantsNum(bag-1,currentVariantsData?.id!!,product.quantity,appendagesCurrentId)
                  notifyDataReduce()
              }
          })
      }else{
          LogUtils.d("当前打包袋商品数量少，开始递归请求,打包袋id"+bag)
          // Otherwise the whole bag entry is cleared. The callback's value is what was removed,
          // and the remainder carries on to the previous bag number.
          cartPresenter?.clearCart(
              null,
              storeId,
              bag,
              product.id,
              product.variant_id,
              product.appendagesValueList,
              onUnLockCallback = {
                  val finalLeftNum = number - it
                  LogUtils.d("递归,Num%d,递归num%d,已经锁${it}", number, finalLeftNum)
                  val indexOf = bag
                  if (finalLeftNum > 0 && indexOf > 1) {
                      // This moves to bag-1 with the amount still left to remove.
                      recursionProduct(finalLeftNum, indexOf-1, product)
                  } else {
                      // Reached when nothing is left to remove or bag 1 was cleared.
                      // product.quantity drops by the amount cleared, and the call with 0 only
                      // refreshes the view.
                      val end = product.quantity - it
                      LogUtils.d("递归清除,开始修改product%d", end)
                      product.quantity = end
                      recursionProduct(0, bag, product)
                  }
              })

      }
    }

    /**
     * 单规格递归
     */
    private fun recursionSerial(
        number: Int,
        bag: Int,
        product: Product
    ) {
        // Single-spec version of recursionProduct. Counts come from getQuantityByBagSerialId at
        // bag - 1, and the variant count is not touched on the trim branch.
        LogUtils.d( "偏移${ number}商品数量${product.getQuantityByBagSerialId(bag - 1)}")
        if(number<=0){
            LogUtils.d("商品数量刚好清空，结束请求")
              notifyDataReduce()
            return
        }
      // Trims the bag when it holds more than number. For example, 5 in the bag with 2 to remove
      // sets the bag to 3.
      if(product.getQuantityByBagSerialId(bag-1) >number){
          LogUtils.d("当前打包袋商品数量够----开始请求")
          product.quantity = product.getQuantityByBagSerialId(bag - 1) -number
          cartPresenter?.insertProduct(storeId, bag, product, callBack = {product->
              if(product!=null){
                  LogUtils.d( "当前打包袋商品数量够----请求结果${product.quantity}")
                  notifyDataReduce()
              }
          })

      }else{
          // Read before clearCart, so the logged value is the bag's count before it is cleared.
          var clearBagQuantity = product.getQuantityByBagSerialId(bag-1)
          LogUtils.d("当前打包袋商品数量少，开始递归请求,打包袋id${bag},清空商品的数量${clearBagQuantity}")
          cartPresenter?.clearCart(
              null,
              storeId,
              bag,
              product.id,
              product.variant_id,
              product.appendagesValueList,
              onUnLockCallback = {
                  val finalLeftNum = number - it
                  LogUtils.d("递归,Num%d,递归num%d,已经锁${it}", clearBagQuantity, finalLeftNum)
                  val bagCreateStr = ""
                  currentVariantsData?.setVariantsNum(bag - 1, currentVariantsData?.id!!, finalLeftNum, bagCreateStr)
                  val indexOf = bag
                  if (finalLeftNum > 0 && indexOf > 1) {
                      recursionSerial(finalLeftNum, indexOf - 1, product)
                  } else {
                      // The count is read again after clearCart, and the cleared amount is
                      // subtracted from it before the final refresh.
                      val end = product.getQuantityByBagSerialId(bag-1) - it
                      LogUtils.d("递归清除,开始修改product%d", end)
                      product.quantity = end
                      recursionSerial(0, bag, product)
                  }
              })

      }
    }

        /**
         * 修改单规格商品总数
         */
    private fun recursionCartSerial(
        number: Int,
        product: Product
    ) {
        // Single-spec counterpart of recursionCartBag. It jumps straight to the last bag holding
        // this serial and removes from there.
        val bagNum = product.bagNum
        LogUtils.d(product.bagNum)
         if(number<=0||bagNum.isNullOrEmpty()){
             LogUtils.d("商品数量刚好清空，结束请求")
             notifyDataReduce()
             return
        }
        // The 0-based bagIndex of the found entry is turned into a 1-based bag number for
        // recursionSerial.
        val lastBag = product.lastBagHoldingSerial()
        LogUtils.d("购物车中,属性商品的id" + lastBag?.serial + ",当前属性商品id" + product.createSerial(bagId))
        if (lastBag != null) {
            LogUtils.d( "该打包带有商品，$number}")
            recursionSerial(number, lastBag.bagIndex+1, product)
        } else {
            notifyDataReduce()
        }
    }

    /**
     * Final step of every removal walk: it broadcasts the store's updated cart through
     * CartDataObservable.notifyLeft, then re-checks the inventory limit.
     */
    private fun notifyDataReduce() {
        setSelectVisible(bind.productAdderView.currentNum<=0)
        CartDataManage.get().getCartDataByStoreId(storeId)?.let {
            CartDataObservable.get().notifyLeft(it)
        }
        setProductViewEnable()
    }

    /**
     * Writes num into the local bag data, broadcasts the store cart and re-checks the limit.
     * notifyListDataEn does the same but leaves the limit state as it is.
     */
    private fun notifyListData(num: Int, bagIndex: Int) {
                setProductCartData(bagIndex, num)
                CartDataManage.get().getCartDataByStoreId(storeId)?.let {
                    CartDataObservable.get().notifyLeft(it)
                }
                setProductViewEnable()
    }

    private fun notifyListDataEn(num: Int, bagIndex: Int) {
                    setProductCartData(bagIndex, num)
                    CartDataManage.get().getCartDataByStoreId(storeId)?.let {
                        CartDataObservable.get().notifyLeft(it)
                    }
    }

    /**
     * bagIndex is passed straight to setProductNum or setVariantsNum, while the count shown
     * afterwards is read with bagId.
     */
    private fun setProductCartData(bagIndex: Int, num: Int) {
        LogUtils.d("打包袋" + bagIndex + "，$num")
        if(currentVariantsData==null){
            LogUtils.d("单规格配料${ product.bagNum}")
            product.setProductNum(bagIndex,num)
            setViewBySerial()
            return
        }
        currentVariantsData?.run {
            setVariantsNum(bagIndex,id!!,num,appendagesCurrentId)
            // The adder shows this variant's locally loaded total, not just the count in bagIndex.
            val allNum=product.getLoadVariantsAllNum(bagId, this)
            LogUtils.d("商品的本地数量${product.loadProductAllNum}," +
                    "${product.productAllNum},单个商品数量$allNum,打包袋$bagId")
            setSelectVisible(if (allNum>0) false else true)
            bind.productAdderView.setCurrentNum(allNum)
        }
    }

    /**
     * Marks the adder as at its limit once the local count reaches the usable inventory, and shows
     * a toast when the limit is hit.
     */
    private fun setProductViewEnable() {
        val inventory=if(currentVariantsData==null)product.finalInventory  else{
            // Under a promotion, a variant is capped by the smaller of its own inventory and
            // discount_inventory. For example, inventory 10 and discount_inventory 3 give a limit
            // of 3. A null variant inventory falls back to finalInventory.
            if(product.havePromotion()) Math.min(currentVariantsData!!.inventory ?: product.finalInventory,product.discount_inventory) else product.finalInventory
        }
        if (currentVariantsData == null) {
            bind.productAdderView.setHaveLimit(product.loadProductAllNum>=inventory)
        } else {
            val loadVariantsAllNum = product.getLoadVariantsAllNum(bagId,currentVariantsData!!)
            bind.productAdderView.setHaveLimit(loadVariantsAllNum>=inventory)
            LogUtils.d("商品的本地数量${product.loadProductAllNum},${product.productAllNum}," +
                    "单个商品数量${product.getLoadVariantsAllNum(bagId, currentVariantsData!!)},商品库存$inventory,打包袋$bagId")
        }
        bind.productAdderView.setLimitListener {
            showToast(context.getString(R.string.cart_product_inventory))
        }

    }


    private fun initRecycler() {
        bind.recycler.layoutManager = LinearLayoutManager(context)
        adapter = ProductAttrAdapter(true)
        bind.recycler.adapter = adapter
        // Each option group contributes its selectId, and the variant whose builtin_sku matches
        // the set becomes current. When no variant matches, price, selection and count stay as
        // they were.
        adapter?.setAttrItemOnClick {
            product.options?.run {
                val selectIds = arrayListOf<Int>()
                this.forEach {
                    selectIds.add(it.selectId)
                }
                LogUtils.d("选择属性id$this")
                product.variants?.find {
                    LogUtils.d(it.builtin_sku)
                    // builtin_sku must be non-null for every variant checked, because the !!
                    // throws otherwise.
                    optionsEquals(it.builtin_sku!!, selectIds)
                }?.let {
                    product.variant_id =it.id?:0
                    currentVariantsData = it
                    changShowPrice(it,false)
                    LogUtils.d("找到对应的商品变体id=${it.id}")
                    setProductViewEnable()
                    // The count and selection use the current condiment key, so switching variants
                    // keeps the chosen condiments.
                    setSelectVisible(if(it.getVariantsAllNum(appendagesCurrentId)!=0) false else true)
                    bind.productAdderView.setCurrentNum(it.getVariantsAllNum(appendagesCurrentId))
                }
            }
        }
    }
    private fun initCondiments() {
        bind.condimentsRecycler.layoutManager = LinearLayoutManager(context)

        // Falls back to "USD" when the product has no currency code.
        condimentsAdapter = ProductAppendagesListAdapter(product.currency_code?:  "USD")
        bind.condimentsRecycler.adapter = condimentsAdapter
        bind.condimentsRecycler.visible(product.appendages.isNullOrEmpty().not())
        condimentsAdapter?.setInsertListener {
            selectPosition ,currentPosition , addNum->
            LogUtils.d(addNum)
            product.appendages?.get(selectPosition)?.items?.get(currentPosition)?.run {
                // Adds the tapped amount and clamps it at limit_num with a toast. For example, 2 +
                // 2 with a limit of 3 leaves 3.
                quantity += addNum
                if (limit_num < quantity) {
                    this@ProductSuperAttrPopu.showToast(R.string.add_limit_tipes.toResString(limit_num))
                    quantity = limit_num
                }
            }
            // In a single-select group only the tapped item stays addable, which blocks the
            // others.
            if (product.appendages?.get(selectPosition)?.haveSingleSelect() == true) {
                product.appendages?.get(selectPosition)?.items?.forEachIndexed { index, appendage ->
                     appendage.haveAdd=(index==currentPosition)
                }
            }
            condimentsAdapter?.notifyItemChanged(selectPosition, arrayOf(currentPosition))
            selectQuantityByAppendages()

            LogUtils.d("是否有配料" + product.appendages)
        }
        condimentsAdapter?.setReduceListener {
            selectPosition ,currentPosition , reduceNum->
            product.appendages?.get(selectPosition)?.items?.get(currentPosition)?.run {
                quantity -= reduceNum
                if (quantity < 0) {
                    quantity = 0
                }
                // Once a single-select item goes back to 0, every item in the group becomes
                // addable again.
                if (quantity == 0 && product.appendages?.get(selectPosition)?.haveSingleSelect() == true) {
                    product.appendages?.get(selectPosition)?.items?.forEach {
                        it.haveAdd=true
                    }
                }
            }
            condimentsAdapter?.notifyItemChanged(selectPosition, arrayOf(currentPosition))
            selectQuantityByAppendages()
        }
    }

    /**
     * Rebuilds the condiment key from every group and joins the groups with "-". For example,
     * groups "5-2" and "9-1" give "5-2-9-1". The count and price are then refreshed for that
     * combination.
     */
    fun selectQuantityByAppendages() {
        val appendageIds = arrayListOf<String>()

        product.appendages?.forEach {
            appendageIds.add(
                this@ProductSuperAttrPopu.buildAppendagesId(it.items)
            )
        }
        val appendagesIds=StringBuffer()
        appendageIds.forEach {
            appendagesIds.append(it + "-")
        }
        // Removes the trailing separator left by the join loop.
        val appendages = appendagesIds.deleteCharAt(appendagesIds.length - 1).toString()
        LogUtils.d("配料id$appendages")
        if(currentVariantsData==null){
            changeShowPrice()
            setViewBySerial()
        }else{
           // The adder shows how many of this variant with exactly this condiment combination are
           // in the cart.
           val loadVariantsAllNum = currentVariantsData!!.getVariantsAllNum(appendages)
            setSelectVisible( loadVariantsAllNum<=0)
            // Updated before the price refresh, so later increments and reductions use the new
            // combination.
            appendagesCurrentId=appendages
            LogUtils.d("当前页面显示的appendagesid =${this@ProductSuperAttrPopu.appendagesCurrentId} ,数量${loadVariantsAllNum}")
            bind.productAdderView.setCurrentNum(loadVariantsAllNum)
            currentVariantsData?.let {
                changShowPrice(it,false)
            }
        }
    }

    /**
     *  属性选项是否匹配
     */
    fun optionsEquals(builtin_sku: String, selectIds: List<Int>): Boolean {
        // Sorting makes the match independent of selection order. For example, [7, 3] also becomes
        // "3_7".
        val sortedIds = selectIds.sortedBy { it }
        val builtinSkuStr = StringBuffer()
        sortedIds.forEach {
            if (builtinSkuStr.isNotEmpty()) builtinSkuStr.append("_")
            builtinSkuStr.append(it)
        }
        LogUtils.d(selectIds)

        // A variant matches when the selected option ids, joined with underscores, equal
        // builtin_sku. For example, ids [3, 7] become "3_7", which matches "3_7".
        return builtinSkuStr.toString()==builtin_sku
    }
}
