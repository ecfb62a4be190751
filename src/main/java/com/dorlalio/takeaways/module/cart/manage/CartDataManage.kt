/*
 * Keeps an in-memory shopping cart for each store and keeps line quantities, serials, totals and
 * promotion discounts consistent as items are added and removed. All state sits in
 * companion-object fields, so every instance, including the singleton from get(), reads and writes
 * the same carts. Each add or reduce method finds or creates a CartStoreBean, changes lines in one
 * bag, drops empty lines and bags through emptyArray (which then rebuilds serials), and calls
 * getAllLocalPrice, which assigns limited-promotion discounts through buildProductDiscount before
 * summing the store. Most mutators end by posting a CartLeftNumEvent on the default EventBus, so
 * subscribers receive the new counts.
 */
package com.dorlalio.takeaways.module.cart.manage

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartLeftNumEvent
import com.dorlalio.takeaways.bean.product.MultiProduct
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.product.ProductAppendagesList
import com.dorlalio.takeaways.bean.product.ProductListBean
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.bean.product.ProductVariants
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

class CartDataManage {
    /**
     * Every field lives in the companion object rather than on an instance, so the state is
     * process-wide and outlives any one CartDataManage; only clearCartData and upCartData(null)
     * remove store data.
     */
    companion object {
        private var instance: CartDataManage? = null

        /**
         * Creates the instance lazily on first call. This method holds no lock of its own and is
         * only reached through get(), which is synchronized.
         */
        private fun getInstance(): CartDataManage? {
            if (instance == null) {
                instance = CartDataManage()
            }
            return instance
        }

        @Synchronized
        fun get(): CartDataManage = getInstance()!!

        /**
         * Written only by buildProductDiscountEn, from the first_quantity of the first collected
         * promotion line, and read by haveExceedLimit(bean). It stays 0 until
         * buildProductDiscountEn runs and keeps the last store's value afterwards.
         */
        var totalsLimit = 0 //最大限购数量

        /**
         * Store id to that store's cart. Add methods create entries, upCartData replaces or
         * removes them, and the query methods read them.
         */
        var map: HashMap<Int, CartStoreBean> = HashMap()

        /**
         * Filled only by setPromotionList, when the store's promotion list holds an item of type
         * "must".
         */
        var mustList: HashMap<Int, List<ProductListBean>> = HashMap() // {store_id:list}

        var promotionList: HashMap<Int, List<ProductListBean>> = HashMap() // {store_id:list}

        var collectionList: HashMap<Int, List<ProductType>> = HashMap() // {storeId:list}

        /**
         * Written by buildProductDiscount. The lists hold the same Product objects that sit in the
         * bags, so final_discount written through them lands on the cart lines. Entries from
         * earlier calls stay until clearCartData clears the map.
         */
        var discountLimitList: HashMap<Int, MutableList<Product>> =
            HashMap() // {promotion_id：list} 限购数量  List : 活动商品列表

        /**
         * Holds, for each promotion id, the first_quantity of the first product after sorting in
         * buildProductDiscount; haveExceedLimit(promotionId) uses it as the limit.
         */
        var promotionSizeList: HashMap<Int, Int> = HashMap() // 限购数量 {promotion_id：size}

        /**
         * Kept in MultiProductPriorityComparator order by setSecondAllType.
         */
        var secondTypeAllProductList: MutableList<MultiProduct> =
            mutableListOf() // 商品单次类型表

        /**
         * Stored in the order the caller passes, with no sorting.
         */
        var secondTypeProductList: MutableList<MultiProduct> =
            mutableListOf() // 商品单次类型表
    }

    /**
     * Sorts the caller's own list in place before copying it, so the caller sees the new order
     * too. A list of zero or one element skips the sort. The stored list is cleared first, so each
     * call replaces the previous content.
     */
    fun setSecondAllType(list: MutableList<MultiProduct>) {
        secondTypeAllProductList.clear()

        if (list.size > 1) {
            list.sortWith(MultiProductPriorityComparator())
        }

        secondTypeAllProductList.addAll(list)
    }

    fun getSconeAllProductList(): MutableList<MultiProduct> = secondTypeAllProductList

    /**
     * Replaces the content with the caller's elements; later adds or removes on the caller's list
     * do not change this list.
     */
    fun setSecondType(list: MutableList<MultiProduct>) {
        secondTypeProductList.clear()
        secondTypeProductList.addAll(list)
    }

    fun getSconedProductList(): MutableList<MultiProduct> = secondTypeProductList

    /**
     * When any item has type "must", the whole list is stored in mustList, once per such item;
     * repeated writes store the same list. The list is then stored in promotionList whatever its
     * items.
     */
    fun setPromotionList(storeId: Int, list: List<ProductListBean>) {
        list.forEach {
            if (it.type == "must") {
                upMustMap(storeId, list)
            }
        }

        promotionList[storeId] = list
    }

    fun getPromotionList(storeId: Int): List<ProductListBean>? = promotionList[storeId]

    fun setCollectionList(storeId: Int, list: List<ProductType>) {
        collectionList[storeId] = list
    }

    fun getCollectionList(storeId: Int): List<ProductType>? = collectionList[storeId]

    /**
     * Reads promotionList, not mustList, and returns false for a store that has no promotion list.
     */
    fun haveMustStatus(storeId: Int): Boolean {
        promotionList[storeId]?.forEach {
            if (it.type == "must") {
                return true
            }
        }

        return false
    }

    fun upMustMap(storeId: Int, list: List<ProductListBean>) {
        mustList[storeId] = list
    }

    /**
     * A null bean removes the store's cart, so later add calls on this store take the new-cart
     * branch.
     */
    fun upCartData(storeId: Int, bean: CartStoreBean?) {
        if (bean == null) {
            LogUtils.d("本地购物车中的服务器数据清空。。。。。。。。。")
            map.remove(storeId)
            return
        }
        LogUtils.d("本地购物车中的服务器数据更新。。。。。。。。。。")
        map[storeId] = bean
    }

    //删除本地购物车中的打包袋
    fun clearStoreCart(storeId: Int, bagIndex: Int, currency: String) {
        LogUtils.d("清空打包袋$bagIndex")

        val bean = map[storeId]
        val bags = bean?.bags

        // An index past the last bag removes the last bag instead; for example, with 3 bags and
        // bagIndex 7, bag 2 is removed. A missing or empty bag list leaves the cart unchanged.
        // Totals are recomputed only when the store has a cart.
        if (bags != null && bags.isNotEmpty()) {
            if (bagIndex < bags.size) {
                bags.removeAt(bagIndex)
            } else {
                bags.removeAt(bags.size - 1)
            }
        }

        bean?.let { getAllLocalPrice(it, currency) }
    }

    /**
     * storeId 0 clears every store's cart. The remove call that follows then has nothing to
     * remove.
     */
    fun clearCartData(storeId: Int) {
        if (storeId == 0) {
            map.clear()
        }

        map.remove(storeId)

        // The promotion maps are cleared for all stores, not only for storeId; they are rebuilt
        // the next time getAllLocalPrice runs.
        discountLimitList.clear()
        promotionSizeList.clear()
    }

    fun getCartDataByStoreId(storeId: Int): CartStoreBean? {
        return map[storeId]
    }

    //获取本地购物车中与当前商品序号相同的商品总数量
    fun getProductQuantity(storeId: Int, product: Product): Int {
        // Sums quantities across every bag for lines whose serial equals product.serial exactly.
        // Bags with a null product list are skipped, and a store without a cart yields 0.
        var num = 0
        val bean = map[storeId]

        bean?.bags?.forEach {
            if (it.products == null) {
                return@forEach
            }
            it.products!!.forEach { pt ->
                LogUtils.d("列表" + pt.serial + ",商品" + product.serial)
                if (product.serial == pt.serial) {
                    num += pt.quantity
                }
            }
        }

        return num
    }

    //获取本地购物车中与当前商品序号相同的商品总数量
    fun getQuantityByBag(storeId: Int, bagIndex: Int, product: Product): Int {
        LogUtils.d(
            "打包袋数量" + map[storeId]?.bags?.size + "，当前打包袋" + bagIndex
        )

        // Also matches by exact serial and sums over every bag in the store.
        val bean = map[storeId]
        var num = 0
        bean?.bags?.forEachIndexed indexed@{ i, ib ->
            ib.products?.forEach {
                LogUtils.d("列表" + it.serial + " 数量" + it.quantity + ",商品" + product.serial)
                if (product.serial == it.serial) {
                    num += it.quantity
                }
            }
        }

        return num
    }

    //获取本地购物车中除当前打包袋外 与当前商品id相同的商品总数量
    fun getQuantityByOtherBag(storeId: Int, bagIndex: Int, product: Product): Int {
        LogUtils.d(
            "打包袋数量" + map[storeId]?.bags?.size + "，当前打包袋" + bagIndex
        )

        // Skips the bag at bagIndex and matches by id rather than serial, so lines of the same
        // product with other variants or appendages in other bags all count. For example, id 5
        // with quantity 2 in bag 0 and 3 in bag 2, with bagIndex 2, gives 2.
        val bean = map[storeId]
        var num = 0
        bean?.bags?.forEachIndexed { i, ib ->
            if (i != bagIndex) {
                ib.products?.forEach {
                    LogUtils.d("列表" + it.serial + ",商品" + product.serial)
                    if (product.id == it.id) {
                        num += it.quantity
                    }
                }
            }
        }

        return num
    }

    //一级分类 本地商品操作 (普通,多规格)
    fun productLocalAdd(
        type: String,
        storeId: Int,
        bagIndex: Int,
        product: Product,
        haveReduce: Boolean = false,
        productType: ProductType?
    ): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + bagIndex
        )

        // A missing currency code falls back to "USD" for every amount computed in this call.
        val currency = product.currency_code ?: "USD"

        // store_id and serial are written onto the caller's product. The serial is built from the
        // bag number bagIndex + 1 and is used below by haveProduct and by the serial comparison
        // when incrementing a line.
        product.store_id = storeId
        product.serial = product.createSerial(bagIndex + 1)

        var bean: CartStoreBean? = map[storeId]

        LogUtils.d("商品序号" + product.serial)
        // In the new-store branch, totals are set by hand and then recomputed by getAllLocalPrice.
        if (bean == null) {
            bean = CartStoreBean()
            // A brand-new cart always starts this product at quantity 1, and that value is written
            // onto the caller's product as well.
            product.quantity = 1
            bean.currency_code = currency

            val newProduct = createCartProduct(product)

            bean.total_quantity = newProduct.quantity
            bean.total_final_amount = OperationUtils.multiply(
                newProduct.final_price.formatRateValue(currency),
                newProduct.quantity.toDouble()
            )
            bean.total_packing_fee = OperationUtils.multiply(
                newProduct.packing_fee.formatRateValue(currency),
                newProduct.quantity.toDouble()
            )

            val list = arrayListOf<CartBagBean>()
            val bag = CartBagBean()
            bag.currency_code = currency
            bag.quantity = newProduct.quantity
            // The bag's packing_fee comes from the product's totalPackFee; the store's
            // total_packing_fee is later recomputed by getAllLocalPrice from each line.
            bag.packing_fee = product.totalPackFee
            bag.products = arrayListOf()

            bag.products?.add(newProduct)
            list.add(bag)

            bean.bags = list

            getAllLocalPrice(bean, currency)

            map[storeId] = bean
            LogUtils.d(
                "最后的" +
                        bean.total_quantity + ",商品总价" + bean.total_final_amount + ",打包费" + bean.total_packing_fee + ',' +
                        bean.bags?.size
            )
        } else {
            //没有当前打包袋时新加一个打包袋
            if (bean.bags!!.size - 1 < bagIndex) {
                // Reached when bagIndex is past the last bag. With 2 bags, a bagIndex of 2 or of 5
                // both append a single bag, which lands at index 2. The bags!! throws
                // NullPointerException when a cart exists with a null bag list.
                LogUtils.d("无当前打包带")
                val bag = CartBagBean()

                bag.currency_code = currency
                bag.packing_fee = product.totalPackFee

                // createCartProduct's default quantity of 1 is used here, whatever quantity the
                // caller's product holds.
                val newProduct = createCartProduct(product)
                val products = arrayListOf<Product>()
                products.add(newProduct)

                bag.products = products

                bean.bags?.add(bag)
            } else {
                //有打包带
                val products = bean.bags!![bagIndex].products!!

                // The line is found by serial, and only the line with that serial is incremented.
                if (haveProduct(product, products)) {
                    LogUtils.d("有打包带,有该商品 " + product.serial)
                    bean.bags!![bagIndex].products?.forEach {
                        if (it.serial == product.serial) {
                            it.quantity += 1
                        }
                    }
                } else {
                    LogUtils.d("有打包带，无改商品")
                    val newProduct = createCartProduct(product)

                    bean.bags!![bagIndex].products?.add(newProduct)
                }
            }

            // The limit check runs before getAllLocalPrice, so haveExceedLimit reads
            // promotionSizeList as left by the previous total calculation. The new-cart branch
            // does no limit check.
            if (product.haveLimitQuantity() && haveExceedLimit(product.promotion_id, bean)) {
                LogUtils.d("你提示")
                showToast(R.string.toast_limit_quantity.toResString())
            }

            getAllLocalPrice(bean, currency)
            LogUtils.d(
                "最后的" +
                        bean.total_quantity + "," + bean.total_final_amount + "," + bean.total_packing_fee
            )
        }

        // Only the types "list" and "detail" post an event; any other type posts nothing. The
        // "list" event also carries productType, and haveReduce is passed through unchanged.
        when (type) {
            "list" -> {
                val event = CartLeftNumEvent(type, haveReduce)
                event.productType = productType
                event.product = product
                event.collectionId = product.collection_ids
                EventBus.getDefault().post(event)
            }
            "detail" -> {
                val event = CartLeftNumEvent(type, haveReduce)
                event.product = product
                event.collectionId = product.collection_ids
                EventBus.getDefault().post(event)
            }
        }

        return bean
    }

    //一级分类 本地商品操作 (普通,多规格)
    fun productLocalReduce(
        type: String,
        storeId: Int,
        bagIndex: Int,
        product: Product,
        productType: ProductType?
    ): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + bagIndex
        )

        val currency = product.currency_code ?: "USD"
        val bean = map[storeId]

        LogUtils.d("商品序号" + product.serial)

        //查出改 商品list
        val listProduct = mutableListOf<Product>()
        // start becomes the position in listProduct of the first line with this id found in the
        // bag at bagIndex. listProduct collects lines in bag order across all bags, so the lines
        // from earlier bags come before it.
        var start = -1
        bean?.bags?.forEachIndexed { i, it ->
            if (it.products == null) {
                return@forEachIndexed
            }
            it.products!!.forEach { pt ->
                if (pt.id == product.id) {
                    if (i == bagIndex && start < 0) start = listProduct.size
                    listProduct.add(pt)
                }
            }
        }
        LogUtils.d("共计多少个商品" + listProduct.size + ",")
        // Starts at the first line in the bag at bagIndex; when that bag lacks the product, the
        // position is bagIndex as before.
        recursionCartQuantity(if (start < 0) bagIndex else start, listProduct)

        // recursionCartQuantity removes zero-quantity items only from listProduct; cart lines that
        // reached 0 are removed from their bags here, and serials are rebuilt.
        emptyArray(bean)

        bean?.let { getAllLocalPrice(it, currency) }

        LogUtils.d("最后的" + bean?.total_quantity + ',' + bean?.total_final_amount + ',' + bean?.total_packing_fee)

        // The "detail" event carries neither the product nor collection ids, unlike the "list"
        // event and the add path.
        when (type) {
            "list" -> {
                val event = CartLeftNumEvent(type, true)
                event.productType = productType
                event.product = product
                event.collectionId = product.collection_ids
                EventBus.getDefault().post(event)
            }
            "detail" -> {
                val event = CartLeftNumEvent(type, true)
                EventBus.getDefault().post(event)
            }
        }

        return bean
    }

    //英文一级分类 加法
    fun productLocalENAdd(type: String, storeId: Int, bagIndex: Int, product: Product): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + bagIndex
        )

        // Unlike productLocalAdd, this variant treats product.quantity as the absolute count to
        // store, not as a step of one.
        val currency = product.currency_code ?: "USD"

        product.store_id = storeId
        product.serial = product.createSerial(bagIndex + 1)

        var bean: CartStoreBean? = map[storeId]

        LogUtils.d("商品序号" + product.serial)
        if (bean == null) {
            bean = CartStoreBean()
            bean.currency_code = currency

            // A new cart stores the caller's quantity as it is. For example, product.quantity 3
            // creates one bag with a line of 3.
            val newProduct = createCartProduct(product, product.quantity)

            bean.total_quantity = newProduct.quantity
            bean.total_final_amount = OperationUtils.multiply(
                newProduct.final_price.formatRateValue(currency),
                newProduct.quantity.toDouble()
            )
            bean.total_packing_fee = OperationUtils.multiply(
                newProduct.packing_fee.formatRateValue(currency),
                newProduct.quantity.toDouble()
            )

            val list = arrayListOf<CartBagBean>()
            val bag = CartBagBean()
            bag.currency_code = currency
            bag.quantity = newProduct.quantity
            bag.packing_fee = product.totalPackFee
            bag.products = arrayListOf()

            bag.products?.add(newProduct)
            list.add(bag)

            bean.bags = list

            getAllLocalPrice(bean, currency)

            map[storeId] = bean
            LogUtils.d(
                "最后的" +
                        bean.total_quantity + ",商品总价" + bean.total_final_amount + ",打包费" + bean.total_packing_fee + "," + bean.bags?.size
            )
        } else {
            //没有当前打包袋时新加一个打包袋
            if (bean.bags!!.size - 1 < bagIndex) {
                LogUtils.d("无当前打包带")
                val bag = CartBagBean()

                bag.currency_code = currency
                bag.packing_fee = product.totalPackFee

                val newProduct = createCartProduct(product, product.quantity)
                val products = arrayListOf<Product>()
                products.add(newProduct)

                bag.products = products

                bean.bags?.add(bag)
            } else {
                //有打包带
                val products = bean.bags!![bagIndex].products!!

                if (haveProduct(product, products)) {
                    LogUtils.d("有打包带,有该商品 " + product.serial)
                    bean.bags!![bagIndex].products?.forEach {
                        if (it.serial == product.serial) {
                            // The matching line is overwritten with product.quantity rather than
                            // incremented, so repeated calls with the same value leave the count
                            // unchanged.
                            it.quantity = product.quantity
                        }
                    }
                } else {
                    LogUtils.d("有打包带，无改商品")
                    val newProduct = createCartProduct(product, product.quantity)

                    bean.bags!![bagIndex].products?.add(newProduct)
                }
            }

            if (product.haveLimitQuantity() && haveExceedLimit(product.promotion_id, bean)) {
                showToast(R.string.toast_limit_quantity.toResString())
            }

            getAllLocalPrice(bean, currency)
            LogUtils.d(
                "最后的" +
                        bean.total_quantity + "," + bean.total_final_amount + "," + bean.total_packing_fee
            )
        }

        // The event is posted for every type value, always with haveReduce true.
        val event = CartLeftNumEvent(type, true)
        event.product = product
        event.collectionId = product.collection_ids
        EventBus.getDefault().post(event)

        return bean
    }

    //一级分类 本地商品操作 (普通,多规格)
    fun productLocalENReduce(type: String, storeId: Int, bagIndex: Int, product: Product): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + bagIndex
        )

        // The caller's product is zeroed first, so the event below also reports quantity 0.
        product.quantity = 0

        val currency = product.currency_code ?: "USD"
        val bean = map[storeId]

        LogUtils.d("商品序号" + product.serial)
        bean?.bags?.let {
            // Only a bagIndex equal to the bag count is skipped; other indexes go straight to
            // it[bagIndex].
            if (it.size != bagIndex) {
                // Every line with this id in that bag is set to 0, whatever its serial, so all of
                // its variants and appendage lines in the bag go; emptyArray then removes them.
                it[bagIndex].products?.forEach { pt ->
                    if (pt.id == product.id) {
                        pt.quantity = product.quantity
                    }
                }
            }
        }

        emptyArray(bean)

        bean?.let { getAllLocalPrice(it, currency) }

        LogUtils.d("最后的${bean?.total_quantity},${bean?.total_final_amount},${bean?.total_packing_fee}")

        when (type) {
            "list" -> {
                val event = CartLeftNumEvent(type, true)
                event.product = product
                event.collectionId = product.collection_ids
                EventBus.getDefault().post(event)
            }
            "detail" -> {
                val event = CartLeftNumEvent(type, true)
                EventBus.getDefault().post(event)
            }
        }

        return bean
    }

    //多规格商品加(英文)
    fun productAttrLocalENAdd(storeId: Int, bagIndex: Int, product: Product, variants: ProductVariants?): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + storeId + "," +
                    product.collection_ids
        )

        val currency = product.currency_code ?: "USD"

        product.store_id = storeId
        // With a variant, the serial also encodes variants.id, so each variant gets its own line;
        // the !! throws when the variant has a null id.
        product.serial = if (variants == null) {
            product.createSerial(bagIndex + 1)
        } else {
            product.createVariantsSerial(bagIndex + 1, variants.id!!)
        }

        LogUtils.d("商品的" + product.serial)

        var bean = map[storeId]

        if (bean == null) {
            bean = CartStoreBean()

            bean.currency_code = currency

            val newProduct = createCartProduct(product, product.quantity)
            if (variants != null) {
                // createVariant overwrites the copied price, final_price, inventory and variant_id
                // with the variant's values and sets skus.
                createVariant(newProduct, variants, product.quantity)
            }

            // Only the quantity total is preset here; the money totals come from getAllLocalPrice
            // below.
            bean.total_quantity = newProduct.quantity

            val list = arrayListOf<CartBagBean>()
            val bag = CartBagBean()
            bag.currency_code = currency

            val products = arrayListOf<Product>()
            products.add(newProduct)

            bag.products = products

            list.add(bag)

            bean.bags = list

            getAllLocalPrice(bean, currency)

            map[storeId] = bean
            LogUtils.d(
                "最后的${bean.total_quantity},商品总价${bean.total_final_amount},打包费${bean.total_packing_fee},${bean.bags?.size}" +
                        ",商品标识${newProduct.serial},${newProduct.skus},商品数量${newProduct.quantity}," +
                        "${map.size},${newProduct.id},${bag.currency_code}"
            )
        } else {
            //没有当前打包袋时新加一个打包袋
            if (bean.bags!!.size - 1 < bagIndex) {
                LogUtils.d("无当前打包带")
                val bag = CartBagBean()
                bag.currency_code = currency

                val newProduct = createCartProduct(product, product.quantity)
                if (variants != null) {
                    createVariant(newProduct, variants, product.quantity)
                }

                val products = arrayListOf<Product>()
                products.add(newProduct)

                bag.products = products

                bean.bags?.add(bag)
            } else {
                //有打包带
                val products = bean.bags!![bagIndex].products!!

                if (haveProduct(product, products)) {
                    LogUtils.d("有打包带,有该商品")
                    bean.bags!![bagIndex].products?.forEach {
                        LogUtils.d("打包袋内" + it.serial + ",条件" + product.serial)
                        if (it.serial == product.serial) {
                            // The line takes the caller's quantity as an absolute value, as in
                            // productLocalENAdd.
                            it.quantity = product.quantity
                            LogUtils.d("商品数量" + it.quantity + ",优惠")
                        }
                    }
                } else {
                    LogUtils.d("有打包带，无改商品")
                    val newProduct = createCartProduct(product, product.quantity)
                    if (variants != null) {
                        createVariant(newProduct, variants, product.quantity)
                    }

                    bean.bags!![bagIndex].products?.add(newProduct)
                }
            }

            if (product.haveLimitQuantity() && haveExceedLimit(product.promotion_id, bean)) {
                showToast(R.string.toast_limit_quantity.toResString())
            }

            getAllLocalPrice(bean, currency)
            LogUtils.d(
                "最后的${bean.total_quantity},商品总价${bean.total_final_amount},打包费${bean.total_packing_fee},${bean.bags?.size}" +
                        ",商品标识${product.serial},${product.skus},${product.quantity},${product.final_price}"
            )
        }

        // Posted as type "attr" with haveReduce false. It carries the quantity and collection ids
        // but no product.
        val event = CartLeftNumEvent("attr", false)
        event.quantity = product.quantity
        event.collectionId = product.collection_ids
        EventBus.getDefault().post(event)

        return bean
    }

    fun productAttrLocalENReduce(storeId: Int, bagIndex: Int, product: Product): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + bagIndex
        )

        val currency = product.currency_code ?: "USD"
        product.store_id = storeId

        val bean = map[storeId]

        // Writes the caller's quantity to every line with the same serial in any bag. A quantity
        // of 0 or less makes emptyArray remove those lines.
        bean?.bags?.forEach {
            if (it.products == null) {
                return@forEach
            }
            it.products!!.forEach { pt ->
                if (pt.serial == product.serial) {
                    pt.quantity = product.quantity
                }
            }
        }

        emptyArray(bean)

        bean?.let {
            getAllLocalPrice(it, currency)
            LogUtils.d(
                "最后的${it.total_quantity},商品总价${it.total_final_amount},打包费${it.total_packing_fee}," +
                        "${it.bags?.size},商品标识${product.serial},${product.skus},${product.quantity},${product.final_price}"
            )
        }

        val event = CartLeftNumEvent("attr", true)
        event.quantity = product.quantity
        event.collectionId = product.collection_ids
        EventBus.getDefault().post(event)

        return bean
    }

    //声明一个 移除空 数据函数
    public fun emptyArray(bean: CartStoreBean?, isCart: Boolean = false) {
        // First pass: removes lines whose quantity is 0 or negative. The iterator's remove is
        // used, since removing from the list inside forEach would fail.
        bean?.bags?.forEach { bg ->
            val itProduct = bg.products?.iterator()

            while (itProduct != null && itProduct.hasNext()) {
                val product = itProduct.next()
                if (product.quantity <= 0) {
                    itProduct.remove()
                }
            }
        }

        // Second pass: removes bags whose product list is empty. A bag whose product list is null
        // is kept.
        val itor = bean?.bags?.iterator()
        while (itor != null && itor.hasNext()) {
            val itBag = itor.next()
            if (itBag.products?.isEmpty() == true) {
                itor.remove()
            }
        }

        // Removing a bag shifts the later bags down, so every serial is rebuilt from the new bag
        // position. isCart selects the serial form that also includes condiments.
        setProductSerial(bean, isCart)
    }

    //声明一个 设置商品serial
    public fun setProductSerial(bean: CartStoreBean?, isCart: Boolean = false) {
        // Lines with variant_id 0 get the plain serial; others also encode the variant id. Bag
        // numbers passed in are one-based: j + 1.
        bean?.bags?.forEachIndexed { j, bag ->
            bag.products?.forEach {
                if (it.variant_id == 0) {
                    it.serial =
                        if (isCart) {
                            it.createSerialCart(j + 1, it.condiments)
                        } else {
                            it.createSerial(j + 1)
                        }
                } else {
                    it.serial =
                        if (isCart) {
                            it.createVariantsSerialCart(j + 1, it.variant_id, it.condiments)
                        } else {
                            it.createVariantsSerial(j + 1, it.variant_id)
                        }
                }
            }
        }
    }

    //创建 普通购物车的商品对象
    fun createCartProduct(product: Product, quantity: Int? = 1): Product {
        // Builds a new cart line from the catalogue product. Appendages and selected condiments
        // are rebuilt into new lists by createAppendages and createProductAppendages, and a null
        // quantity becomes 1.
        val newProduct = Product()

        newProduct.let {
            it.currency_code = product.currency_code
            it.id = product.id
            it.final_price = product.final_price
            it.title = product.title
            it.title_lang = product.title_lang
            it.price = product.price
            it.packing_fee = product.packing_fee
            it.is_percent = product.is_percent
            it.first_quantity = product.first_quantity
            it.discount_amount = product.discount_amount
            it.is_in_promotion = product.is_in_promotion

            it.quantity = quantity ?: 1

            // 单规格
            it.inventory = product.inventory
            it.discount_inventory = product.discount_inventory

            it.collection_ids = product.collection_ids

            it.must = product.must
            it.store_id = product.store_id
            it.serial = product.serial

            it.options = product.options
            it.appendages = createAppendages(product.appendages)

            it.promotion_id = product.promotion_id
            // Only the first image of main_img is kept; a null or empty list leaves img unset.
            if (!product.main_img.isNullOrEmpty()) {
                product.main_img?.let { productImg ->
                    it.img = productImg[0]
                }
            }

            it.condiments = createProductAppendages(product.appendagesValueListCart) // 勾选了的选项
            LogUtils.d(it.condiments)
        }

        return newProduct
    }

    /**
     * Builds a new group for each input group, with its items rebuilt through
     * createProductAppendages and its selection copied. A null input gives an empty list.
     */
    fun createAppendages(appendagesList: ArrayList<ProductAppendagesList>?): java.util.ArrayList<ProductAppendagesList> {
        val list = ArrayList<ProductAppendagesList>()

        appendagesList?.forEach {
            list.add(
                ProductAppendagesList().apply {
                    items = createProductAppendages(it.items) // 全部选项
                    selection = it.selection
                }
            )
        }

        return list
    }

    /**
     * Builds a new ProductAppendages for each item, carrying id, title, price, limit, quantity and
     * haveAdd. A null input gives an empty list.
     */
    fun createProductAppendages(list: MutableList<ProductAppendages>?): java.util.ArrayList<ProductAppendages> {
        val appendagesList = ArrayList<ProductAppendages>()

        list?.forEach {
            appendagesList.add(
                ProductAppendages().apply {
                    id = it.id
                    item_title = it.item_title
                    final_price = it.final_price
                    limit_num = it.limit_num
                    quantity = it.quantity

                    haveAdd = it.haveAdd
                }
            )
        }

        return appendagesList
    }

    //一级分类 获取该商品本地的所有数量 (区分多规格和普通)
    fun getProductAllNum(product: Product): Int {
        // Looks up the cart by product.store_id, so the caller's product must carry its store id.
        // It matches by id, so every variant and appendage line of the product counts.
        val bean = map[product.store_id]
        var total = 0

        bean?.bags?.forEach {
            if (it.products == null) {
                return@forEach
            }
            it.products?.forEach { pt ->
                if (product.id == pt.id) {
                    total += pt.quantity
                }
            }
        }
        return total
    }

    //二级分类 获取该商品本地的所有数量 (区分多规格和普通)
    fun getProductAllNumCart(product: Product): Int {
        //特价时 限购优化
        if (product.havePromotion() &&
            product.haveLimitQuantity()
        ) {
            return getProductAllNum(product)
        }

        // Without a limited promotion, lines are matched by serial with appendages stripped, both
        // sides built with the same bag number i + 1, so lines that differ only in appendages add
        // up.
        val bean = map[product.store_id]
        var total = 0

        bean?.bags?.forEachIndexed { i, it ->
            it.products?.forEach { pt ->
                val oldString = pt.getProductSerialNotAppendages(i + 1, pt.serial)
                val newString = product.getProductSerialNotAppendages(i + 1, product.serial)
                LogUtils.d("条件" + newString + ",数组" + oldString)
                if (oldString == newString) {
                    total += pt.quantity
                }
            }
        }
        return total
    }

    //多规格 某规格商品所有
    fun getVariantsNum(storeId: Int, serial: String): Int {
        // The incoming serial is compared with each line's full serial from getProductSerial, so
        // only lines with the same variant and appendages count.
        val bean = map[storeId]
        var num = 0

        bean?.bags?.forEachIndexed { i, ib ->
            ib.products?.forEach {
                //含加料Serial
                val oldStringAppendages = it.getProductSerial(i + 1, it.serial)
                if (serial == oldStringAppendages) {
                    num += it.quantity
                }

                LogUtils.d(
                    "条件" + serial + ",结果" + oldStringAppendages + ",数量" + num +
                            ",本地数量" + it.quantity
                )
            }
        }

        return num
    }

    //多规格 某规格商品所有 不含加料
    fun getVariantsNumNotAppendages(storeId: Int, serial: String): Int {
        // Same as getVariantsNum, except both sides ignore appendages, so all appendage choices of
        // one variant add up.
        val bean = map[storeId]
        var num = 0

        bean?.bags?.forEachIndexed { i, ib ->
            ib.products?.forEach {
                //不含加料Serial
                val oldStringAppendages = it.getProductSerialNotAppendages(i + 1, it.serial)
                if (serial == oldStringAppendages) {
                    num += it.quantity
                }

                LogUtils.d(
                    "条件" + serial + ",结果" + oldStringAppendages + ",数量" + num +
                            ",本地数量" + it.quantity
                )
            }
        }

        return num
    }

    // 获取其他打包袋的 多规格商品所有 不含加料
    fun getBagsOtherVariantsNumNotAppendages(storeId: Int, bagId: Int, serial: String): Int {
        // Same as getVariantsNumNotAppendages, except the bag at index bagId is left out.
        val bean = map[storeId]
        var num = 0

        bean?.bags?.forEachIndexed { i, ib ->
            if (bagId != i) {
                ib.products?.forEach {
                    //不含加料Serial
                    val oldStringAppendages =
                        it.getProductSerialNotAppendages(i + 1, it.serial)
                    if (serial == oldStringAppendages) {
                        num += it.quantity
                    }

                    LogUtils.d(
                        "序列" + it.serial + ",条件" + serial + ",结果" +
                                oldStringAppendages + ",数量" + num + ",本地数量" + it.quantity
                    )
                }
            }
        }

        return num
    }

    //二级分类 获取该所有同类数量
    fun getTypeNum(storeId: Int, collectionId: Int): Int {
        // A line is counted once for each entry in its collection_ids equal to collectionId; a
        // line without collection ids adds nothing.
        val bean = map[storeId]
        var num = 0

        bean?.bags?.forEach {
            if (it.products == null) {
                return@forEach
            }
            it.products?.forEach { pt ->
                pt.collection_ids?.forEach { typeId ->
                    if (collectionId == typeId) {
                        num += pt.quantity
                    }
                }
            }
        }

        return num
    }

    //二级分类 普通商品操作 (本地)
    fun productCartLocalAdd(storeId: Int, bagIndex: Int, product: Product, haveReduce: Boolean = false): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.id + "," + product.variant_id + "," +
                    product.serial + ",商品操作前数量" + product.quantity
        )

        val currency = product.currency_code ?: "USD"

        var bean: CartStoreBean? = map[storeId]

        // The caller's product is moved by one first, and that absolute value is then written to
        // the matching line. For example, quantity 3 with haveReduce gives 2 on both the product
        // and the line.
        if (haveReduce) {
            product.quantity -= 1
        } else {
            product.quantity += 1
        }

        val bags = bean?.bags
        // When bagIndex is out of range no line changes, but product.quantity has already moved
        // and the event still reports it.
        if (bags != null && bags.isNotEmpty() && bagIndex < (bean?.bags?.size ?: 0)) {
            bean?.bags?.get(bagIndex)?.products?.forEach {
                if (it.serial == product.serial) {
                    it.quantity = product.quantity
                    LogUtils.d("最后商品的数量" + it.quantity)
                }
            }
        }

        // isCart true rebuilds serials in the condiment-aware form, which is the form the serial
        // match above relies on.
        emptyArray(bean, true)

        // The limit check runs after empty lines are removed but before getAllLocalPrice, so it
        // reads the limits left by the previous calculation.
        if (product.haveLimitQuantity() && haveExceedLimit(product.promotion_id, bean)) {
            showToast(R.string.toast_limit_quantity.toResString())
        }

        bean?.let {
            getAllLocalPrice(it, currency)

            LogUtils.d(
                "最后的${it.total_quantity},商品的数量${product.quantity},${it.total_final_amount}," +
                        "${it.total_packing_fee},单个商品总价${product.total_final_price},${product.collection_ids?.size}"
            )
        }

        bean?.bags?.forEachIndexed { i, pd ->
            pd?.products?.forEach {
                LogUtils.d("第${i} 打包袋,商品${it.title},序号${product.serial},数量${it.quantity},实际优惠数量${it.final_discount},")
            }
        }

        // Posted as type "cart" with the product and its new quantity.
        val event = CartLeftNumEvent("cart", haveReduce)
        event.collectionId = product.collection_ids
        event.product = product
        event.quantity = product.quantity
        EventBus.getDefault().post(event)

        return bean
    }

    //二级分类 多规格商品操作 (本地)
    fun productAttrLocalAdd(storeId: Int, bagIndex: Int, product: Product, variants: ProductVariants?): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + storeId + "," +
                    product.collection_ids
        )

        val currency = product.currency_code ?: "USD"

        product.store_id = storeId
        product.serial = if (variants == null) {
            product.createSerial(bagIndex + 1)
        } else {
            product.createVariantsSerial(bagIndex + 1, variants.id!!)
        }

        var bean = map[storeId]

        if (bean == null) {
            bean = CartStoreBean()

            bean.currency_code = currency

            val newProduct = createCartProduct(product)
            if (variants != null) {
                createVariant(newProduct, variants)
            }

            // These presets use a single unit and do not multiply by quantity; getAllLocalPrice
            // below overwrites all three.
            bean.total_quantity = newProduct.quantity
            bean.total_final_amount = newProduct.final_price.formatRateValue(currency)
            bean.total_packing_fee = newProduct.packing_fee.formatRateValue(currency)

            val bag = CartBagBean()
            bag.currency_code = currency

            val products = arrayListOf<Product>()
            products.add(newProduct)

            bag.products = products

            val list = arrayListOf<CartBagBean>()
            list.add(bag)

            bean.bags = list

            // The cart is stored before its totals are computed; both refer to the same object, so
            // the totals are visible through the map.
            map[storeId] = bean

            getAllLocalPrice(bean, currency)

            LogUtils.d(
                "最后的${bean.total_quantity},商品总价${bean.total_final_amount},打包费${bean.total_packing_fee},${bean.bags?.size}" +
                        ",商品标识${newProduct.serial},${newProduct.skus},商品数量${newProduct.quantity}," +
                        "${map.size},${newProduct.id},${bag.currency_code}"
            )
        } else {
            //没有当前打包袋时新加一个打包袋
            if (bean.bags!!.size - 1 < bagIndex) {
                LogUtils.d("无当前打包带")
                val bag = CartBagBean()
                bag.currency_code = currency

                val newProduct = createCartProduct(product)
                if (variants != null) {
                    createVariant(newProduct, variants)
                }

                val products = arrayListOf<Product>()
                products.add(newProduct)

                bag.products = products

                bean.bags?.add(bag)
            } else {
                //有打包带
                val products = bean.bags!![bagIndex].products!!

                if (haveProduct(product, products)) {
                    LogUtils.d("有打包带,有该商品")
                    bean.bags!![bagIndex].products?.forEach {
                        LogUtils.d("打包袋内" + it.serial + ",条件" + product.serial)
                        if (it.serial == product.serial) {
                            // This path adds exactly one to the matching line, unlike
                            // productAttrLocalENAdd, which overwrites the count.
                            it.quantity = it.quantity + 1
                            LogUtils.d("商品数量" + it.quantity + ",优惠")
                        }
                    }
                } else {
                    LogUtils.d("有打包带，无改商品," + product.condiments.toString() + "," + bean.bags!![bagIndex].products!![0].condiments)
                    val newProduct = createCartProduct(product)
                    if (variants != null) {
                        createVariant(newProduct, variants)
                    }

                    bean.bags!![bagIndex].products?.add(newProduct)
                }
            }

            if (product.haveLimitQuantity() && haveExceedLimit(product.promotion_id, bean)) {
                showToast(R.string.toast_limit_quantity.toResString())
            }

            getAllLocalPrice(bean, currency)
            LogUtils.d(
                "最后的${bean.total_quantity},商品总价${bean.total_final_amount},打包费${bean.total_packing_fee},${bean.bags?.size}" +
                        ",商品标识${product.serial},${product.skus},${product.quantity},${product.final_price}"
            )
        }

        val event = CartLeftNumEvent("attr", false)
        event.quantity = product.quantity
        event.collectionId = product.collection_ids
        event.product = product
        EventBus.getDefault().post(event)

        return bean
    }

    //二级分类 多规格商品操作 (本地)
    fun productAttrLocalReduce(storeId: Int, bagIndex: Int, product: Product, variants: ProductVariants?): CartStoreBean? {
        LogUtils.d(
            "商品的货币" + product.currency_code + "," + product.quantity + "," + product.id + "," + bagIndex +
                    ",序号" + product.serial + ",规格id" + variants?.id
        )

        val currency = product.currency_code ?: "USD"
        product.store_id = storeId
        //多规格
        val serial = if (variants == null) {
            product.createSerial(bagIndex + 1)
        } else {
            product.createVariantsSerial(bagIndex + 1, variants.id!!)
        }

        // The serial is rebuilt locally for bag bagIndex + 1, and product.serial is left
        // unchanged.
        val bean = map[storeId]

        val list = mutableListOf<Product>()
        bean?.bags?.forEach {
            if (it.products == null) {
                return@forEach
            }
            it.products?.forEach { pt ->
                LogUtils.d(pt.serial, product.serial, serial)
                if (pt.serial == serial) {
                    list.add(pt)
                }
            }
        }
        LogUtils.d("共计多少个商品" + list.size + ",")
        if (list.isNotEmpty()) {
            // bagIndex is used as a position in the list of matching lines gathered from all bags.
            // For example, with matches in bags 0 and 2 and bagIndex 2, position 2 is past the
            // two-element list, so the recursion steps down to position 1, the bag 2 line.
            recursionCartQuantity(bagIndex, list)
        }

        //去除空
        emptyArray(bean, false)

        bean?.bags?.forEachIndexed { i, pd ->
            pd?.products?.forEach {
                LogUtils.d("第${i} 打包袋,商品${it.title},数量${it.quantity}")
            }
        }

        // This reduce path also checks the promotion limit, after empty lines are removed and
        // before totals are refreshed.
        if (product.haveLimitQuantity() && haveExceedLimit(product.promotion_id, bean)) {
            showToast(R.string.toast_limit_quantity.toResString())
        }

        if (bean != null) {
            getAllLocalPrice(bean, currency)

            LogUtils.d(
                "最后的${bean.total_quantity},商品总价${bean.total_final_amount},打包费${bean.total_packing_fee},${bean.bags?.size}" +
                        ",商品标识${product.serial},${product.skus},${product.quantity},${product.final_price}"
            )
        }

        val event = CartLeftNumEvent("attr", true)
        event.quantity = product.quantity
        event.collectionId = product.collection_ids
        event.product = product
        EventBus.getDefault().post(event)

        return bean
    }

    //获取本地 该商店内 商品总价
    fun getAllLocalPrice(bean: CartStoreBean, currency: String): CartStoreBean {
        // Discounts are assigned first, since the promoted branch below reads final_discount on
        // each line.
        buildProductDiscount(bean) // 计算活动商品的实际打折数量
        var quantityTotal = 0
        var amountTotal = 0.0
        var packingTotal = 0.0

        bean.bags?.forEachIndexed { i, bag ->
            bag.products?.forEachIndexed { j, product ->
                if (product.havePromotion()) {
                    // A first_quantity of 0 means no cap on discounted units, so every unit is
                    // priced at final_price.
                    if (product.first_quantity == 0) {
                        // 无限制数量
                        // 全部按照特价计算
                        val finalAmount = OperationUtils.multiply(
                            product.final_price.formatRateValue(currency),
                            product.quantity.toDouble()
                        )
                        LogUtils.d(OperationUtils.sum(finalAmount, product.condimentsTotalPrice))
                        product.total_final_amount = OperationUtils.sum(
                            finalAmount,
                            product.condimentsTotalPrice
                        )
                    } else {
                        // 有限制数量
                        // 买多少优惠多少
                        // 超过限购数量按原价算
                        val finalDiscount = product.final_discount

                        LogUtils.d("实际打折的数量$finalDiscount")

                        // Worked case: price 10, final_price 6, quantity 5 and final_discount 3
                        // give 3 × 6 = 18 plus 2 × 10 = 20, so the line total is 38 plus
                        // condimentsTotalPrice.
                        if (product.quantity <= finalDiscount) {
                            val finalAmount = OperationUtils.multiply(
                                product.final_price.formatRateValue(currency),
                                product.quantity.toDouble()
                            )
                            LogUtils.d(OperationUtils.sum(finalAmount, product.condimentsTotalPrice))
                            product.total_final_amount = OperationUtils.sum(
                                finalAmount,
                                product.condimentsTotalPrice
                            )
                        } else {
                            // 超出的部分
                            val restProduct = OperationUtils.multiply(
                                product.price.formatRateValue(currency),
                                (product.quantity - finalDiscount).toDouble()
                            )
                            // 折扣部分
                            val discountProduct = OperationUtils.multiply(
                                product.final_price.formatRateValue(currency),
                                finalDiscount.toDouble()
                            )
                            LogUtils.d("超出的部分$restProduct,折扣部分$discountProduct,折扣数量$finalDiscount")
                            product.total_final_amount =
                                OperationUtils.sum(
                                    restProduct,
                                    discountProduct + product.condimentsTotalPrice
                                )
                        }
                    }
                } else {
                    // 未参加活动
                    // 全部按照原价计算
                    product.total_final_amount = OperationUtils.sum(
                        OperationUtils.multiply(
                            product.price.formatRateValue(currency),
                            product.quantity.toDouble()
                        ),
                        product.condimentsTotalPrice
                    )
                }

                //  总原价
                product.total_price = OperationUtils.sum(
                    OperationUtils.multiply(
                        product.price.formatRateValue(currency),
                        product.quantity.toDouble()
                    ),
                    product.condimentsTotalPrice
                )

                // The store sums every line's quantity and total, and adds packing_fee × quantity
                // for each line. For example, a packing fee of 0.5 on 4 units adds 2.
                quantityTotal += product.quantity
                amountTotal += product.total_final_amount
                packingTotal += OperationUtils.multiply(
                    product.packing_fee.formatRateValue(currency),
                    product.quantity.toDouble()
                )
            }
        }

        bean.total_quantity = quantityTotal
        // Only the amount total is passed through formatDigits with 2; the packing total is stored
        // as summed.
        bean.total_final_amount = OperationUtils.formatDigits(amountTotal, 2)
        bean.total_packing_fee = packingTotal

        return bean
    }

    /**
     * 按活动分组计算限购活动商品的实际打折数量
     */
    fun buildProductDiscount(bean: CartStoreBean): CartStoreBean {
        bean.bags?.let {
            buildProductDiscount(it)
        }

        return bean
    }

    fun buildProductDiscount(list: MutableList<CartBagBean>): MutableList<CartBagBean> {
        // Collects only the lines for which havePromotion() is true. They are the cart's own
        // objects, so the final_discount values set below change the cart lines.
        val productList = mutableListOf<Product>()

        // 遍历出所有的商品列表
        // 计算出哪些是活动商品
        // 只取活动商品
        list.forEach { bag ->
            val products = bag.products?.filter { product ->
                product.havePromotion()
            }

            products?.let {
                productList.addAll(it)
            }
        }

        // 接下来筛选出有多少活动在购物车内
        // 筛选出有多少promotion_id
        val promotionIds = mutableListOf<Int>()

        productList.forEach { product ->
            if (!promotionIds.contains(product.promotion_id)) {
                promotionIds.add(product.promotion_id)
            }
        }

        // Groups the promoted lines by promotion_id, keeping bag order inside each group; each
        // group replaces any earlier entry under the same id.
        promotionIds.forEach { promotionId ->
            val products = mutableListOf<Product>()
            productList.forEach { product ->
                if (product.promotion_id == promotionId) {
                    products.add(product)
                }
            }

            // 筛选完后的products即为活动商品列表
            discountLimitList[promotionId] = products
        }

        // 根据promotion_id进行数量累计算法
        discountLimitList.forEach { (key, value) ->
            if (value.size > 1) {
                // Every entry of the map is processed, including entries left from earlier calls.
                // The comparator's order decides which product's first_quantity becomes the shared
                // limit for the promotion.
                value.sortWith(ProductDiscountComparator())
            }

            var discountNum = value[0].first_quantity

            promotionSizeList[key] = value[0].first_quantity

            // 得出限制数量
            value.forEachIndexed { _, product ->
                LogUtils.d("限购数量$discountNum,商品" + product.title + "," + product.quantity)

                when {
                    discountNum <= 0 -> {
                        product.final_discount = 0
                    }
                    discountNum < product.quantity -> {
                        // 有不需要优惠的商品存在
                        product.final_discount = discountNum
                        discountNum = 0
                    }
                    else -> {
                        // 优惠数量小于限购最大数量
                        product.final_discount = product.quantity
                        discountNum -= product.quantity
                    }
                }
            }
        }

        return list
    }

    /**
     * 购物车加减数量 计算活动商品实际打折数量（上限为商品限购最大数量）
     *  @param storeId 店铺id
     *  @param bagIndex 打包袋下标
     *  @param haveInit 是否初始化（初始化时不弹Toast）
     *  @param product 商品对象
     *  @return product 商品对象
     */
    fun buildProductDiscountEn(
        storeId: Int,
        bagIndex: Int,
        product: Product,
        variants: ProductVariants? = null,
        haveInit: Boolean = false
    ): Product {
        // The serial is rebuilt for this bag, with the variant id when one is given, before the
        // cart is searched by serial.
        product.serial = if (variants == null) {
            product.createSerial(bagIndex + 1)
        } else {
            product.createVariantsSerial(bagIndex + 1, variants.id!!)
        }
        LogUtils.d(product.serial)

        val productList = mutableListOf<Product>()
        val cartStoreBean = getCartDataByStoreId(storeId)
        var haveSavedProduct = false
        // This pass also collects the promoted products of this product's promotion and writes
        // product.quantity into the matching cart entry. As a result, the cart entries themselves
        // are changed by a call meant to compute a discount.
        cartStoreBean?.bags?.forEach { bag ->
            val products = bag.products

            products?.filter { productDiscount ->
                productDiscount.havePromotion() && productDiscount.promotion_id == product.promotion_id
            }?.let {
                productList.addAll(it)
            }

            // 说明该店铺下有商品(如果本地不存在该商品则为增加时，如果有则为加减操作)
            // 这里不管怎么样，要重新刷新下所有的数量

            val haveProducts = bag.products ?: return@forEach

            val hasProduct = haveProduct(product, haveProducts)
            if (hasProduct) {
                LogUtils.d("有该商品")
                haveSavedProduct = true

                haveProducts.forEach {
                    if (it.serial == product.serial) {
                        it.quantity = product.quantity
                    }
                }
            } else {
                LogUtils.d("无该商品")
            }
        }

        var discountNumSize = 0

        // When no bag holds this product yet, the unsaved product is added to productList once.
        if (!haveSavedProduct && product.havePromotion()) {
            productList.add(product)
        }

        // 得出限制数量
        if (productList.isNotEmpty()) {
            // The limit is read before sorting, so it is the first_quantity of the first promoted
            // line in bag order, or of the caller's product when it was the only one added.
            totalsLimit = productList[0].first_quantity
            discountNumSize = productList[0].first_quantity
            LogUtils.d("店铺限购数量$totalsLimit")
        }

        // 商品列表内所有购物车内的商品都有限制数量
        // 按降序排序
        if (productList.size > 1) {
            productList.sortWith(ProductDiscountEnComparator())
        }

        var contrastNumberSize = 0
        // Worked case: limit 4 over quantities 3 and 2 gives 3 (1 left) and then 1 (0 left).
        // contrastNumberSize ends at 5, which is above 4, so the toast condition holds.
        productList.forEachIndexed { index, product1 ->
            contrastNumberSize += product1.quantity

            // 当前商品限购数量相对于总限购数量不变时，，每下一个限购数量减去去掉前一个商品所缩减的限购数量，得需商品实际打折扣量
            LogUtils.d("限购数量$discountNumSize,商品" + product1.title + "," + product1.quantity)

            if (discountNumSize > product1.quantity) {
                // 限购数量大于实际购买数量
                // 优惠数量减去该商品的购买数量
                product1.final_discount = product1.quantity
                discountNumSize -= product1.quantity
            } else {
                // 限购数量等于或小于实际购买数量
                // 商品实际打折扣量为剩余限购数量，所以剩余限购数量赋值为0
                product1.final_discount = discountNumSize
                discountNumSize = 0
            }
        }

        // 遍历完，将处理完的数量赋值到传入的商品对象
        // 商品属于该店铺已有的商品
        productList.forEach {
            // Copies the computed discount back to the caller's object. The cart lines already
            // hold their own values, since productList shares them.
            if (it.serial == product.serial) {
                product.final_discount = it.final_discount
            }
        }

        // The toast compares the summed quantity of the promotion's products in the store against
        // its limit. The haveInit flag suppresses it during initial loading.
        if (product.haveLimitQuantity() &&
            totalsLimit < contrastNumberSize &&
            !haveInit
        ) {
            LogUtils.d("你提示 buildProductDiscountEn")
            showToast(R.string.toast_limit_quantity.toResString())
        }

        return product
    }

    /**
     * 对应我的购物车处计算实际打折扣量
     * 单个活动商品没点一次加减计算一次
     */
    fun buildProductDiscountAdd(
        storeId: Int,
        bagIndex: Int,
        product: Product,
        variants: ProductVariants? = null,
        haveInit: Boolean = false
    ): Product {
        product.serial = if (variants == null) {
            product.createSerial(bagIndex + 1)
        } else {
            product.createVariantsSerial(bagIndex + 1, variants.id!!)
        }

        LogUtils.d("商品的序列" + product.serial + " ")

        // 两个东西，一个是所有能优惠的商品，另一个是当前新增换购的商品编号serial
        val discountListByPromotionIds = HashMap<Int, MutableList<Product>>() // {promotion_id:{}}
        // The starting budget is the caller's own first_quantity, not the value stored on other
        // lines.
        val discountNumSize = product.first_quantity // 当前新增换购的优惠数量
        val productList = mutableListOf<Product>()
        val cartStoreBean = getCartDataByStoreId(storeId)

        cartStoreBean?.bags?.forEach { bag ->
            val products = bag.products

            products?.filter { productDiscount ->
                productDiscount.havePromotion()
            }?.let {
                productList.addAll(it)
            }
        }

        // 接下来筛选出有多少活动在购物车内
        // 筛选出有多少promotion_id
        val promotionIds = mutableListOf<Int>()

        productList.forEach { productNew ->
            if (!promotionIds.contains(productNew.promotion_id)) {
                promotionIds.add(productNew.promotion_id)
            }
        }

        promotionIds.forEach { promotionId ->
            val products = mutableListOf<Product>()
            productList.forEach { productNew ->
                if (productNew.promotion_id == promotionId) {
                    products.add(productNew)
                }
            }

            // 筛选完后的products即为活动商品列表
            discountListByPromotionIds[promotionId] = products
        }

        LogUtils.d("活动商品$discountListByPromotionIds")

        val discountNumList = discountListByPromotionIds[product.promotion_id]

        var discountNumSizeProduct = 0
        // Lines carrying the caller's own serial are left out, so only the other lines of the same
        // promotion use up the budget.
        discountNumList?.forEach {
            if (it.serial != product.serial) {
                discountNumSizeProduct += it.quantity
            }
        }

        // discountNumSize 为当前需要换购价的数量 1
        // 这里的discountNumSizeProduct是购物车内该活动商品的总数量
        // 如果大于等于当前需要换购价的数量 1，证明数量已经超过了所有优惠数
        // 否则的话则相反
        product.final_discount = discountNumSize - discountNumSizeProduct

        LogUtils.d("已在购物车中，该活动商品数量$discountNumSizeProduct , " +
                " 商品实际打折数量${product.final_discount}")

        // The result can go below zero. For example, first_quantity 3 with 4 units on other lines
        // gives -1, and with 2 units gives 1, so the toast shows when product.quantity exceeds 1.
        val limitNum = product.final_discount

        if (product.haveLimitQuantity() &&
            product.quantity > limitNum &&
            !haveInit
        ) {
            LogUtils.d("你提示")
            showToast(R.string.toast_limit_quantity.toResString())
        }

        return product
    }

    /**
     * 是否超过购物车内所有限购数量最大限购数量
     * @param bean StoreDataBean
     * @return true 超过限购数量，false 没有超过限购数量
     */
    fun haveExceedLimit(bean: CartStoreBean?): Boolean {
        // Sums every promoted line in the store, of any promotion, and compares the sum with the
        // shared totalsLimit set by buildProductDiscountEn.
        val productList = mutableListOf<Product>()
        bean?.bags?.forEach {
            val products = it.products?.filter { product ->
                product.havePromotion()
            }

            products?.let {
                productList.addAll(it)
            }
        }

        val limit = totalsLimit
        var quantity = 0

        productList.forEachIndexed { _, product1 ->
            quantity += product1.quantity
        }

        return limit < quantity
    }

    /**
     * 是否超过购物车内 同一个活动限购数量
     * @param bean StoreDataBean
     * @return true 超过限购数量，false 没有超过限购数量
     */
    fun haveExceedLimit(promotionId: Int, bean: CartStoreBean?): Boolean {
        val productList = mutableListOf<Product>()
        bean?.bags?.forEach {
            val products = it.products?.filter { product ->
                product.havePromotion() &&
                        product.promotion_id == promotionId
            }

            products?.let {
                productList.addAll(it)
            }
        }

        var quantity = 0

        productList.forEach {
            quantity += it.quantity
        }

        // The check is skipped while discountLimitList is empty. A promotion with no stored limit
        // uses Int.MAX_VALUE, so it never counts as exceeded.
        if (discountLimitList.isNotEmpty()) {
            val limit = promotionSizeList[promotionId] ?: Int.MAX_VALUE // 当前活动限购数量
            if (limit < quantity) {
                return true
            }
        }

        return false
    }

    /**
     * The !! on the variant's id, final_price and price throws when any of them is null. A null
     * quantity becomes 1.
     */
    private fun createVariant(product: Product, variants: ProductVariants, quantity: Int? = 1) {
        product.quantity = quantity ?: 1

        product.variant_id = variants.id!!
        product.final_price = variants.final_price!!
        product.price = variants.price!!

        product.inventory = variants.inventory ?: product.inventory

        // The discount inventory is capped at the variant's inventory. For example, variant
        // inventory 5 and discount_inventory 8 give 5.
        product.discount_inventory = min(variants.inventory ?: product.inventory, product.discount_inventory)

        product.skus = product.currentSKU
    }

    /*****************************购物车结算 获取优惠***************************************/
    /**
     * 获取勾选商品内 活动商品优惠
     * params bagIndex 打包袋id
     * params position 当前打包袋内选中时的第几个商品position
     * params product 商品对象(含加料)
     */
    fun haveDiscountProductNumOff(bagIndex: Int, position: Int, product: Product): Int {
        LogUtils.d("店铺" + product.store_id + ",打包袋" + bagIndex + ",商品位置" + position)

        // Looks up the cart by product.store_id, so the caller must have set it.
        val bean = map[product.store_id]

        var selectProductNum = 0 // 此商品选中数量

        val bags = bean?.bags

        if (bean != null && bags != null) {
            if (bags.isNotEmpty() && bagIndex >= 0) {
                // Bags before bagIndex count all their lines with this id. In bag bagIndex only
                // positions 0..position count, and an out-of-range position adds nothing from that
                // bag.
                for (index in 0..bagIndex) {
                    if (bagIndex <= bags.size - 1) {
                        val products = bags[index].products

                        if (products != null) {
                            if (index == bagIndex) {
                                if (position <= products.size - 1 && position >= 0) {
                                    for (j in 0..position) {
                                        if (products[j].id == product.id) {
                                            selectProductNum += products[j].quantity
                                        }
                                    }
                                }
                            } else {
                                products.forEach {
                                    if (it.id == product.id) {
                                        selectProductNum += it.quantity
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Subtracts the product's own quantity, leaving the units of this id that come before
            // it. When bagIndex is past the last bag nothing is summed, but the subtraction still
            // runs.
            selectProductNum -= product.quantity
        }

        LogUtils.d("传入打包袋" + bagIndex + ",商品位置" + position + ",," + selectProductNum + "商品享受优惠")

        // Worked case: bag 0 holds 2 units of the id; in bag 1, position 0 holds 1 and position 1
        // (the product) holds 3. The sum is 6, minus 3 gives 3, capped by first_quantity.
        return min(selectProductNum, product.first_quantity)
    }

    /**
     * 计算 0..bagIndex 打包袋内与该商品id相同的商品总数量
     * params product 商品对象(含加料)
     */
    fun getProductNumBag(bagIndex: Int, product: Product): Int {
        val bean = map[product.store_id]
        var num = 0

        if (bean != null && bean.bags != null &&
            bean.bags!!.isNotEmpty()
            && bagIndex >= 0
        ) {
            // Bags 0 through bagIndex inclusive are summed by id. Indexes past the last bag are
            // skipped, so a large bagIndex counts the whole cart.
            for (index in 0..bagIndex) {
                LogUtils.d(index, bagIndex, bean.bags!!.size)
                if (index < bean.bags!!.size) {
                    bean.bags!![index].products?.let {
                        LogUtils.d(it.size)
                        it.forEach { product1 ->
                            if (product1.id == product.id) {
                                num += product1.quantity
                            }
                        }
                    }
                }
            }
        }

        return num
    }

    //判断购物车内有没有相同商品
    private fun haveProduct(product: Product, listProduct: MutableList<Product>): Boolean {
        // Matches by serial only, so the same product in another bag, variant or appendage choice
        // is a different line.
        var isEqual = false //不相同
        listProduct.forEachIndexed { position, item ->
            if (item.serial == product.serial) {
                isEqual = true
            }
        }
        return isEqual
    }

    //递减商品数量，数量为0的商品从列表中移除
    private fun recursionCartQuantity(index: Int, listProduct: MutableList<Product>) {
        LogUtils.d("迭代删除商品数" + index);

        // Steps down until the index falls inside the list; an empty list ends at index -1 without
        // touching anything.
        if (index < listProduct.size) {
            if (listProduct.isNotEmpty()
            ) {
                val cartData = listProduct[index]
                // A line already at 0 is dropped from this local list only; the cart line stays
                // until emptyArray removes it.
                if (cartData.quantity == 0) {
                    listProduct.removeAt(index)
                    LogUtils.d("迭代删除商品数" + listProduct.size + "," + cartData.quantity)
                    // After a removal the search restarts from the last element, so the next
                    // decrement lands on the last remaining line.
                    recursionCartQuantity(listProduct.size - 1, listProduct)
                } else {
                    // The decrement changes the shared cart line, since the list holds the bag's
                    // own Product objects.
                    --cartData.quantity
                }
            }
        } else {
            // An index past the end moves one step lower and retries. For example, with 2 items,
            // index 3 steps down to 2 and then to 1.
            recursionCartQuantity(index - 1, listProduct)
        }
    }
}
