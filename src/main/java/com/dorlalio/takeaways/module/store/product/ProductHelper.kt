/*
 * Keeps a store's product list and its cart in step across numbered packing bags, where a bag id
 * is one more than the bag index that Product and ProductVariants take. recursionProduct and
 * recursionCartBag call each other to take a quantity away, trimming one bag through CartPresenter
 * or clearing it and moving on to the last remaining bag. Each path ends in notifyCartData, which
 * pushes the store's cart to CartDataObservable. The position helpers copy cart changes onto
 * matching MultiProduct items and return the indexes to redraw. initProductByCart rebuilds a
 * product's per-bag counts from cart bags, and buildSuperProductData groups products by
 * collection.
 */
package com.dorlalio.takeaways.module.store.product

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.MultiProduct
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductBagNum
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.bean.product.ProductVariants
import com.dorlalio.takeaways.bean.product.SuperProductBean
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp

object ProductHelper {
    //递归-》数量变更
    fun recursionProduct(
        cartPresenter: CartPresenter,
        cartHelp: CartDialogHelp?,
        storeId: Int,
        number: Int,
        bag: Int,
        position: Int,
        product: Product
    ) {
        // A null helper stops the chain at once, with no cart refresh.
        cartHelp ?: return
        LogUtils.d("偏移" + number + "商品数量" + product.getQuantityByBagId(bag - 1) + ",当前打包袋" + bag)
        // Zero or less means the whole reduction has been applied, so only the cart view is
        // refreshed.
        if (number <= 0) {
            LogUtils.d("商品数量刚好清空，结束请求")
            notifyCartData(storeId)
            return
        }
        // Trims within one bag when that bag holds strictly more than the amount to remove; for
        // example, 5 in the bag and 3 to remove sends a quantity of 2 for that bag.
        if (product.getQuantityByBagId(bag - 1) > number) {
            LogUtils.d("当前打包袋商品数量够----开始请求")
            product.quantity = product.getQuantityByBagId(bag - 1) - number
            // The refresh runs only when the callback delivers a non-null product.
            cartPresenter.insertProduct(
                storeId,
                bag,
                product
            ) { t: Product? ->
                t?.let {
                    LogUtils.d("当前打包袋商品数量够----请求结果" + it.quantity)
                    notifyCartData(storeId)
                }
            }
        } else {
            LogUtils.d("当前打包袋商品数量少，开始递归请求,打包袋id" + bag)
            // The bag holds no more than the amount still to remove, so the product's whole entry
            // in this bag is cleared before moving on to the next bag.
            cartPresenter.clearCart(
                null,
                storeId,
                bag,
                product.id,
                product.variant_id,
                product.appendagesValueList
            ) { data: List<CartStoreBean>? ->
                data?.let {
                    // Read before setProductNum zeroes this bag below, otherwise the remainder
                    // passed on would not shrink; for example, 2 in the bag and 5 to remove leaves
                    // 3 for the next bag.
                    val clearedQuantity = product.getQuantityByBagId(bag - 1)
                    LogUtils.d("清除打包袋" + bag + "," + product.bagNum + ",清空商品的数量" + clearedQuantity)
                    if (!cartHelp.cartStore?.bags.isNullOrEmpty()) {
                        cartHelp.cartStore?.bags?.let { cartBags ->
                            var shownBagId = bag - 1
                            // Picks the bag id announced after the clear: a single bag gives 1,
                            // fewer bags than the cleared id gives that id minus one, otherwise
                            // the bag count; for example, 3 bags with bag 2 cleared gives 3.
                            if (cartBags.size == 1) {
                                shownBagId = 1
                            } else if (cartBags.size < bag) {
                                shownBagId = bag - 1
                            } else {
                                shownBagId = cartBags.size
                            }
                            val numEvent: CartProductNumEvent =
                                CartProductNumEvent(
                                    CartProductNumEvent.bagId
                                )
                            numEvent.bagId = shownBagId
                            CartDataObservable.get().notifyNum(numEvent)
                        }
                    }
                    // Zeroes the local count for this bag so later reads of it agree with the
                    // cleared cart.
                    product.setProductNum(bag - 1, 0)
                    LogUtils.d(product.bagNum.toString())
                    // If the product has no bag list, the chain stops here without calling
                    // notifyCartData.
                    product.bagNum?.let { bagNum ->
                        recursionCartBag(
                            cartPresenter,
                            cartHelp,
                            storeId,
                            number - clearedQuantity,
                            position,
                            product,
                            bagNum
                        )
                    }
                }
            }
        }
    }

    /**
     * @param variants 规格
     * @param dataList 商品列表
     * @return 需要刷新的位置
     */
    fun getVariantsPosition(
        variants: ProductVariants,
        dataList: List<MultiProduct>
    ): ArrayList<Int> {
        val itemPosition = ArrayList<Int>()
        LogUtils.d("属性弹窗" + variants.variantsBagList)
        // An index is added once for each matching variant, so the result can hold the same index
        // more than once.
        dataList.forEachIndexed { index, multiProduct ->
            multiProduct.item?.let { product ->
                if (product.id == variants.product_id) {
                    product.variants?.forEach {
                        if (it.id == variants.id) {
                            // Only the per-bag counts are copied from the given variant; the
                            // item's other variant fields stay as they are.
                            it.variantsBagList = variants.variantsBagList
                            itemPosition.add(index)
                        }
                    }
                }
            }
        }
        return itemPosition
    }

    /**
     * @param product 商品
     * @param dataList 商品列表
     * @return 需要刷新的位置
     */
    fun getProductPosition(product: Product, dataList: List<MultiProduct>): ArrayList<Int> {
        val itemPosition = ArrayList<Int>()
        dataList.forEachIndexed { index, multiProduct ->
            multiProduct.item?.let {
                // Every item with the same product id gets the bag counts and variants of the
                // given product, and each one's index is returned.
                if (it.id == product.id) {
                    it.bagNum = product.bagNum
                    it.variants = product.variants
                    itemPosition.add(index)
                }
            }
        }
        return itemPosition
    }

    fun getProductPosition(
        bag: Int,
        eventData: CartProductNumEvent,
        dataList: List<MultiProduct>
    ): ArrayList<Int> {
        val itemPosition = ArrayList<Int>()
        // Throws if the event has no product.
        eventData.product!!.let { product ->
            dataList.forEachIndexed { index, multiProduct ->
                multiProduct.item?.let { it ->
                    if (it.id == product.id) {
                        // Items with a variant update the count of the matching variant for bag
                        // index bag - 1, keyed by the appendage string built from the event's
                        // condiments; plain items update the product's own count together with its
                        // serial.
                        if (it.variant_id != 0) {
                            LogUtils.d("购物车id" + bag + ",商品数量" + product.quantity)
                            val variants =
                                it.getVariantsById(product.variant_id)
                            variants?.let { variants ->
                                val appendages: String =
                                    it.builtinAppendagesIdByList(
                                        eventData.condiments
                                    )
                                variants.setVariantsNum(
                                    bag - 1,
                                    variants.id!!,
                                    product.quantity,
                                    appendages
                                )
                            }
                            // Added even when no variant with that id is found, so the row is
                            // still redrawn.
                            itemPosition.add(index)
                        } else {
                            LogUtils.d("购物车id" + bag + ",商品数量" + product.quantity + " 序列号" + product.serial)

                            it.setProductNum(
                                bag - 1,
                                product.quantity,
                                product.serial
                            )
                            itemPosition.add(index)
                        }
                    }
                }
            }
        }
        return itemPosition
    }

    fun getProductDeletePosition(
        bag: Int,
        eventData: CartProductNumEvent,
        dataList: List<MultiProduct>
    ): ArrayList<Int> {
        val itemPosition = ArrayList<Int>()
        // A null delete list leaves the result empty; duplicate ids in it add the same index
        // again.
        var deleteList = eventData.deleteList
        dataList.forEachIndexed { index, multiProduct ->
            multiProduct.item?.let {
                deleteList?.forEach { product ->
                    if (it.id == product.id) {
                        // The count for bag index bag - 1 is set to 0 rather than removed, by
                        // variant plus appendage key for products with options, or on the product
                        // itself for plain ones.
                        if (it.haveOptions()) {
                            val variants =
                                it.getVariantsById(product.variant_id)
                            variants?.let { variants ->
                                LogUtils.d("清空某打包带")
                                val appendages: String =
                                    it.builtinAppendagesIdByList(
                                        eventData.condiments
                                    )
                                variants.setVariantsNum(
                                    bag - 1,
                                    variants.id!!,
                                    0,
                                    appendages
                                )
                            }
                            itemPosition.add(index)
                        } else {
                            LogUtils.d("购物车id" + bag + ",商品数量" + product.quantity)
                            it.setProductNum(bag - 1, 0)
                            itemPosition.add(index)
                        }
                    }
                }
            }
        }
        return itemPosition
    }

    /**
     * @param cartBagBeans 购物车的袋
     * @param product 商品
     */
    fun initProductByCart(cartBagBeans: List<CartBagBean>, product: Product) {
        // Collects plain cart entries for this product across all bags, so the result lists them
        // in bag order.
        var bagList = ArrayList<ProductBagNum>()
        cartBagBeans.forEachIndexed { index, bags ->
            bags.products?.forEach { CartProduct ->
                LogUtils.d(CartProduct.variant_id)
                // Variant entries are matched by variant id against the product's variants, with
                // no check of the cart entry's product id.
                if (CartProduct.variant_id != 0) {
                    val bagNum = ProductBagNum()
                    bagNum.bagIndex = index
                    bagNum.quantity = CartProduct.quantity
                    bagNum.variants_id = CartProduct.variant_id
                    product.variants?.forEach {
                        // Entries whose quantity is zero are skipped, so a variant's builtin list
                        // holds only bags where it is in the cart.
                        if (it.id != null && it.id == bagNum.variants_id && bagNum.quantity != 0) {
                            CartProduct.condiments?.let {
                                if (it.isNotEmpty()) {
                                    bagNum.appendagesId =
                                        CartProduct.builtinAppendagesIdByList(
                                            it
                                        )
                                }
                            }
                            // Takes the cart entry's condiment list and sets each condiment's
                            // quantity from the appendage item that has the same id.
                            CartProduct.appendages?.let {
                                if (it.isNotEmpty()) {
                                    product.condiments = CartProduct.condiments
                                    product.condiments?.forEach { bean ->
                                        CartProduct.appendages?.forEach {

                                            it.items?.forEach {
                                                if (bean.id == it.id) {
                                                    bean.quantity = it.quantity
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            // Attaches the bag entry to the variant and takes the cart entry's
                            // skus, so the last match wins for skus.
                            it.addBuiltin(bagNum)
                            it.skus = CartProduct.skus
                        }
                    }
                } else {
                    // Entries with variant_id 0 belong to this product only when the ids match.
                    if (CartProduct.id == product.id) {
                        LogUtils.d("配料商品or普通商品 " + CartProduct.serial + " ${product.serial}")
                        var bagNum = ProductBagNum()
                        bagNum.bagIndex = index
                        bagNum.quantity = CartProduct.quantity
                        bagNum.variants_id = CartProduct.variant_id
                        bagNum.serial = CartProduct.serial
                        LogUtils.d(
                            bagList.size,
                            CartProduct.id,
                            CartProduct.quantity,
                            CartProduct.serial
                        )
                        bagList.add(bagNum)
                        // Condiment state is applied only when the selected flags agree; an empty
                        // condiment list resets every appendage quantity to 0.
                        if (CartProduct.selected == product.selected) {
                            if (!CartProduct.condiments.isNullOrEmpty()) {
                                //配料已选择
                                product.condiments = CartProduct.condiments
                            } else {
                                product.appendagesAllList?.forEach {
                                    it.quantity = 0
                                }
                            }
                        }
                        // Replaced after each match with the growing list; if no plain entry
                        // matches, the product's earlier bag list is left unchanged.
                        product.bagNum = bagList
                    }
                }

            }
        }
    }

    /**
     * @param position  商品在列表中的位置
     * @param bagNum 商品购物车信息
     */
    fun recursionCartBag(
        cartPresenter: CartPresenter,
        cartHelp: CartDialogHelp?,
        storeId: Int,
        number: Int,
        position: Int,
        product: Product,
        bagNum: ArrayList<ProductBagNum>
    ) {
        LogUtils.d("商品购车" + bagNum + "," + "偏移量" + number)
        cartHelp ?: return
        // Goes on with the last bag in the list, turning its 0-based index into a bag id by adding
        // 1; an empty list or a remainder of 0 ends the chain with a refresh.
        if (!bagNum.isNullOrEmpty() && number != 0) {
            val lastBag = bagNum.last()
            LogUtils.d(lastBag)
            recursionProduct(
                cartPresenter,
                cartHelp,
                storeId,
                number,
                lastBag.bagIndex + 1,
                position,
                product
            )
        } else {
            LogUtils.d("商品数量刚好清空，结束请求")
            notifyCartData(storeId)
        }
    }

    /**
     * Reads the store's current cart from CartDataManage and sends it to the left-side cart
     * observers; every path through recursionProduct that gets past the null-helper check and
     * reaches an end calls it, except when the product's bag list is null.
     */
    private fun notifyCartData(storeId: Int) {
        //更新左边购物车数据
        val cartStore = CartDataManage.get().getCartDataByStoreId(storeId)
        CartDataObservable.get().notifyLeft(cartStore)
    }

    //构造超级菜单数据
    fun buildSuperProductData(
        dataList: List<MultiProduct>,
        typeList: List<ProductType>
    ): ArrayList<SuperProductBean> {
        LogUtils.d("商品的数量" + dataList.size + ",分类的数量" + typeList.size)
        var superData = ArrayList<SuperProductBean>()
        // Builds one entry per type, in type order, even when no product matches and its list is
        // empty.
        typeList.forEach { type ->
            var superProductBean = SuperProductBean()
            var productList = ArrayList<Product>()
            superProductBean.collectionIndex = type.collectionIndex
            // Items with no hover data or no product are left out, as are products whose
            // collection index matches no type; list order is kept within each group.
            dataList.filter {
                it.hoverData?.collectionIndex == type.collectionIndex
            }.forEach { kt ->
                kt.item?.let {
                    productList.add(it)
                }
            }
            superProductBean.productList = productList
            superData.add(superProductBean)
        }
        return superData
    }
}
