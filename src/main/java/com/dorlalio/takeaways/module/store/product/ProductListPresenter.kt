/*
 * Presenter that loads a store's products through ProductListModel and turns each category bean
 * into a flat list of MultiProduct rows that the view renders beside a list of category tabs. Each
 * category gives a header row and then one row per product. There are three loading paths: a plain
 * store list, a supermarket path that fetches a promotion page before the first regular page and
 * then pages on with loadMorePromotion or getSuperMarket, and a staged super-store path. Results
 * pile up in the public lists pageDataMap, mustProduct, productCollection and rightTypeData, which
 * persist across calls and are handed out by the getter overrides; only the staged path clears
 * rightTypeData. Every product row gets the view's currency and, when the host is a StoreActivity,
 * the quantities held in the cart bags. When the view carries a non-zero productId, the first-load
 * paths end by fetching that one product.
 */
package com.dorlalio.takeaways.module.store.product

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.DorlaLioResult2
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.product.MultiProduct
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductBagNum
import com.dorlalio.takeaways.bean.product.ProductListBean
import com.dorlalio.takeaways.bean.product.ProductSuperMarket
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.bean.product.StageProduct
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toResString

class ProductListPresenter(v: ProductListContract.GoodsListView) :
    ProductListContract.Presenter(v, ProductListModel()) {
    /**
     * Keys of category headers already emitted, made of the id followed by the type (id 12 with
     * type "must" gives "12must"); createMultiProduct checks this list so each key gets one
     * header.
     */
    var rightTypeData: ArrayList<String> = ArrayList()
    /**
     * Every supermarket page received, in arrival order; in the getSuperMarketFirst path the
     * promotion page is added first, so index 0 is read back as that page.
     */
    var pageDataMap: ArrayList<ProductSuperMarket> = ArrayList()
    /**
     * Categories typed "must" taken from promotion pages; getMustProductList hands out this same
     * list.
     */
    var mustProduct: ArrayList<ProductListBean> = ArrayList()
    /**
     * Category tabs gathered from the first regular supermarket page.
     */
    var productCollection: ArrayList<ProductType> = ArrayList()

    /**
     * Requests the store's promotions and starts the product-list request only after they emit;
     * the promotion payload is not used in the chain, and onSuccess receives the product list.
     */
    override fun getProductList(storeId: Int) {
        val observable = mModel.getProductPromotion(storeId).flatMap {
            mModel.getProductList(storeId)
        }
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<ProductListBean>>(true, true, mView) {
                override fun onSuccess(t: MutableList<ProductListBean>?) {
                    if (t != null) {
                        var rightList: ArrayList<MultiProduct> = ArrayList()
                        val promotionList =
                            CartDataManage.get().getPromotionList(storeId)
                        val mLeftTabName: ArrayList<ProductType> = ArrayList()
                        promotionList?.let {
                            LogUtils.d(it.size)
                            // Cached promotion categories from CartDataManage go in front, so they
                            // lead both the tabs and the product rows in the same order.
                            t.addAll(0, it)
                        }
                        // Each bean yields one tab and, through createMultiProduct, a header when
                        // its id-plus-type key is new, followed by its product rows.
                        t.forEach { e ->
                            mLeftTabName.add(ProductType(e.id, e.name, e.type))
                            createMultiProduct(e, rightList)
                        }
                        mView.setCollectionList(mLeftTabName)
                        mView.setRightList(rightList)
                        // A non-zero productId on the view means one product should be shown on
                        // its own, so its details are fetched after the list is in place.
                        val productId = mView.productId?.toInt()
                        productId?.let {
                            if (it != 0) {
                                buildProductObservable(it)
                            }
                        }
                    }
                }
            })
    }

    /**
     * First supermarket load: fetch and record the promotion page, then fetch the first regular
     * page, and decide what to show by whether promotions have more pages.
     */
    override fun getSuperMarketFirst(params: HashMap<String, String>, showLoad: Boolean) {

        val observable = mModel.getMarketPromotion(params).flatMap {
            // The raw promotion response is unwrapped with HttpResultBuilder; on failure the
            // ServicesException, carrying the error code or -1 when there is none, ends the chain
            // so the observer's error path runs instead of onSuccess.
            val result: DorlaLioResult2<ProductSuperMarket> =
                object : HttpResultBuilder<ProductSuperMarket>(it) {}.build()
            if (!result.isSuccess) {
                throw ServicesException(result.errorCode ?: -1, result.getErrorMessage())
            }
            result?.let { data ->
                data.data?.let {
                    // Added here, the promotion page sits at index 0 when onSuccess reads
                    // pageDataMap[0], provided the list started empty.
                    pageDataMap.add(it)
                    // Promotion categories are cached under the store_id parameter; onSuccess
                    // later puts that cache in front of the tabs.
                    it.collection?.let { type ->
                        CartDataManage.get().setCollectionList(toIntValue(params["store_id"]), type)
                    }
                    // Only categories whose type is "must" are kept for getMustProductList.
                    it.product_list?.let { productList ->
                        productList.forEach { p ->
                            if (p.type == "must") {
                                mustProduct.add(p)
                            }
                        }
                    }
                }
            }

            // Second request with the same params; its result is the one that reaches onSuccess.
            mModel.getSuperMarket(params)
        }
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<ProductSuperMarket>(true, showLoad, mView) {
                override fun onSuccess(productSuperMarket: ProductSuperMarket?) {
                    productSuperMarket?.let { data ->
                        val rightList: ArrayList<MultiProduct> = ArrayList()
                        // An empty regular first page returns here, before any tab or row reaches
                        // the view.
                        if (data.product_list.isNullOrEmpty()) return

                        data.collection?.let {
                            productCollection.addAll(it)
                        }
                        // pageDataMap is empty here only when the promotion response carried no
                        // data, so the regular page is shown as it is and becomes entry 0.
                        if (pageDataMap.isEmpty()) {
                            pageDataMap.add(data)
                            data.product_list?.forEach { page ->
                                page?.apply {
                                    createMultiProduct(this, rightList)
                                }
                            }
                        } else {
                            val market = pageDataMap[0]
                            market?.let {
                                // Each iteration overwrites the flag, so it ends as the next_page
                                // of the last promotion category, and stays false when there are
                                // none.
                                var haveNextPage = false
                                it.product_list?.forEach { page ->
                                    haveNextPage = page.next_page
                                }
                                // While promotions still have pages, only the promotion rows are
                                // shown and the regular first page is held back.
                                if (haveNextPage) {
                                    //有下一页商品，直接添加进去，我们的所有商品分页，是从第一页开始找
                                    LogUtils.d("促销的商品有下一页")
                                    it.product_list?.forEach { page ->
                                        createMultiProduct(page, rightList)
                                    }
                                } else {
                                    //下一页没有，那么我们就把商品的第一页加入进去
                                    LogUtils.d("促销的商品加载完成，把商品的第一页加上去")
                                    // Once promotions are exhausted, the promotion categories are
                                    // put in front of the regular page so one list holds both,
                                    // promotions first.
                                    it.product_list?.let { productPromotionPage ->
                                        data.product_list?.addAll(
                                            0,
                                            productPromotionPage
                                        )
                                        productPromotionPage.addAll(data.product_list ?: ArrayList())
                                    }

                                    // Load more follows the last category's next_page, so paging
                                    // continues into the regular products.
                                    var isNext = false
                                    data.product_list?.forEach { page ->
                                        isNext = page.next_page
                                        page?.apply {
                                            createMultiProduct(this, rightList)
                                        }
                                    }
                                    mView.setEnableLoadMore(isNext)
                                }
                            }
                        }
                        mView.setRightList(rightList)
                        // The cached promotion categories are put in front of this page's tabs so
                        // the tab order matches the row order.
                        CartDataManage.get()
                            .getCollectionList(toIntValue(params["store_id"]))?.let {
                                data.collection?.addAll(0, it)

                            }

                        //将分类的数量对照起来
                        data.collection?.forEach {
                            it.createIndex()
                        }
                        mView.setCollectionList(data.collection)
                        // Same single-product check as in getProductList, run after the tabs and
                        // rows are set.
                        val productId = mView.productId
                        productId?.let {
                            val idValue = productId.toInt()
                            if (idValue != 0) {
                                buildProductObservable(idValue)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fetches the next promotion page and hands its rows to the view as load-more data; onRefresh
     * and clearDataWhenRefresh are passed through unchanged.
     */
    override fun loadMorePromotion(
        params: HashMap<String, String>,
        onRefresh: Boolean,
        clearDataWhenRefresh: Boolean
    ) {
        val observable = mModel.getMarketPromotion(params).bindEventAndSchedulersThread(mView)
        observable.subscribe(object : DorlaLioCommonObserver2<ProductSuperMarket>(true, false, mView) {
            override fun onSuccess(t: ProductSuperMarket?) {
                t?.let { data ->
                    pageDataMap.add(data)
                    val newList = ArrayList<MultiProduct>()
                    // Starts true, so a page with no categories still reports more to load;
                    // otherwise the last category's next_page decides.
                    var haveNextPage = true
                    data.product_list?.forEach {
                        if (it.type == "must") {
                            //必点商品赋值需要
                            mustProduct.add(it)
                        }
                        it?.run {
                            createMultiProduct(this, newList)
                        }
                        haveNextPage = it.next_page
                    }
                    mView.setLoadMoreData(newList, onRefresh, haveNextPage, clearDataWhenRefresh)
                }
            }
        })
    }

    /**
     * Fetches a regular supermarket page for a refresh or a load-more and decides whether another
     * page should be requested.
     */
    override fun getSuperMarket(
        params: java.util.HashMap<String, String>, onRefresh: Boolean, isHasLastCollection: Boolean,
        clearDataWhenRefresh: Boolean
    ) {
        val observable = mModel.getSuperMarket(params).bindEventAndSchedulersThread(mView)
        observable.subscribe(object : DorlaLioCommonObserver2<ProductSuperMarket>(true, false, mView) {
            override fun onSuccess(t: ProductSuperMarket?) {
                // A null page during load-more turns load-more off; on refresh a null result
                // leaves the switch as it was.
                if (!onRefresh && t == null) {
                    mView.setEnableLoadMore(false)
                }
                t?.let { data ->
                    pageDataMap.add(data)
                    val newList = ArrayList<MultiProduct>()
                    var haveNextPage = true
                    // Total products across this page's categories, used by the 20-product rule
                    // below.
                    var productCount = 0
                    data.product_list?.forEach {
                        it?.run {
                            createMultiProduct(this, newList)
                        }
                        haveNextPage = it.next_page
                        productCount += it?.product?.size ?: 0
                    }
                    // Counts the non-empty entries of the comma list in load_data. For example,
                    // "3,5,,7" splits into four parts, the empty part is dropped, and the count is
                    // 3. A missing key gives 0, which turns off both rules below.
                    val pageSize = params["load_data"]?.split(",")?.filter { e ->
                        e.isNotEmpty()
                    }?.count() ?: 0

                    //如果提供了 每页需要返回的分类数量时，不能仅仅靠后台返回的前一页数据是否是最后一页来判断，必须 分类的数量小于 每页需要返回的数量
                    if (pageSize > 0 && (data.product_list?.size ?: 0) < pageSize) {
                        // Example: with pageSize 3 and only 2 categories returned, more is
                        // requested even if the server sent next_page false.
                        haveNextPage = true
                    }
                    //如果提供了 每页需要返回的分类数量时，当前超市的商品总数量 小于等于20个时，
                    // 如果有下一页这种情况在前面已经处理，如果没有下一页而此时需要去判断是否需要加载分类的下一页条件为：
                    // 当前店铺分类的数量等于每页需要加载分类的数量
                    if (pageSize > 0 && pageSize == (data.product_list?.size ?: 0) && productCount <= 20 && !isHasLastCollection) {
                        // Example: with pageSize 3, three categories, 18 products and
                        // isHasLastCollection false, more is requested.
                        haveNextPage = true
                    }



                    // The view's load-more switch and the flag passed to setLoadMoreData always
                    // carry the same value.
                    if (!haveNextPage) {
                        mView.setEnableLoadMore(false)
                    } else {
                        mView.setEnableLoadMore(true)
                    }

                    mView.setLoadMoreData(newList, onRefresh, haveNextPage, clearDataWhenRefresh)
                }
            }
        })
    }


    /**
     * Loads the product with the given id, applies currency and cart state, and passes it to the
     * view as a standalone row. Its hoverData comes from StoreHelper.buildProductType with the
     * host's cateType, or 0 when the host is not a StoreActivity or has no cateType.
     */
    private fun buildProductObservable(shopId: Int) {
        val observable = mModel.getSearchProduct(shopId).bindEventAndSchedulersThread(mView)
        observable.subscribe(object : DorlaLioCommonObserver2<Product>(true, false, mView) {
            override fun onSuccess(t: Product?) {
                t?.let { it ->
                    it.currency_code = mView.storeCurrency
                    val searchProduct = MultiProduct()
                    searchProduct.item = it
                    val v = mView.activityOrContext
                    var cateType = 0
                    if (v is StoreActivity) {
                        v.cateType?.let {
                            cateType = it
                        }
                        val cartStore = v.cartDialogHelp.cartStore
                        // Without a StoreActivity host, setAttrDataByCart is not run, so neither
                        // cart quantities nor the first-option defaults are applied.
                        setAttrDataByCart(cartStore?.bags, it)
                    }
                    //配置商品进入独有的配置
                    searchProduct.hoverData = StoreHelper.buildProductType(cateType)
                    mView.setSearchProduct(searchProduct)
                }
            }
        })
    }


    override fun getRightCollection(): ArrayList<String> {
        return rightTypeData
    }

    /**
     * These getters return the field itself rather than a copy, so callers see later additions and
     * their own changes reach the presenter.
     */
    override fun getAllPageData(): ArrayList<ProductSuperMarket> {
        return pageDataMap
    }

    override fun getMustProductList(): ArrayList<ProductListBean> {
        return mustProduct
    }

    override fun getProductCollectionList(): ArrayList<ProductType> {
        return productCollection
    }

    /**
     * Loads a super store's category tabs and copies each tab's id into collectionId before
     * showing them.
     */
    override fun getSuperStoreCollection(storeId: Int) {
        val observable =
            mModel.getSuperStoreCollection(storeId).bindEventAndSchedulersThread(mView)
        observable.subscribe(object :
            DorlaLioCommonObserver2<List<ProductType>>(false, true, mView) {
            override fun onSuccess(t: List<ProductType>?) {
                t?.let {
                    it.forEach { type -> type.collectionId = type.id }
                }
                // The view receives the list even when it is null; the single-product check still
                // follows.
                mView.setCollectionList(t)
                val productId = mView.productId
                productId?.let {
                    val idValue = productId.toInt()
                    if (idValue != 0) {
                        buildProductObservable(idValue)
                    }
                }
            }
        })
    }

    /**
     * Fetches products, stamps each with the store currency, and returns the list with the
     * caller's haveLoad flag through the callback without touching presenter state.
     */
    override fun getSuperStoreProduct(
        params: HashMap<String, String>,
        haveLoad: Boolean,
        callback: (Boolean, List<Product>?) -> Unit
    ) {
        mModel.getSuperStoreProducts(params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<Product>>(false, false, mView) {
                override fun onSuccess(t: List<Product>?) {
                    t?.forEach { product ->
                        run {
                            product.currency_code = mView.storeCurrency
                        }
                    }
                    callback.invoke(haveLoad, t)
                }
            })
    }

    /**
     * Staged super-store load, in which the response groups products by stage. It builds the tabs,
     * one products-only list and one list with headers, and then refreshes the view or appends to
     * it.
     */
    override fun getSuperStoreProduct(
        params: java.util.HashMap<String, String>,
        productType: ProductType,
        onRefresh: Boolean, showLoading: Boolean
    ) {
        mModel.getSuperStoreProducts(params).bindEventAndSchedulersThread(mView)
            .subscribe(
                object : DorlaLioCommonObserver2<List<StageProduct>>(false, showLoading, mView) {
                    override fun onSuccess(t: List<StageProduct>?) {

                        t?.forEach {
                            it.product?.forEach { product ->
                                run {
                                    product.currency_code = mView.storeCurrency
                                }
                            }
                        }


                        t?.apply {
                            var collectionList = ArrayList<ProductType>()
                            // Cleared so that secondList, which is built with headers, gets a
                            // header for every category in this response even if an earlier load
                            // used the same key.
                            rightTypeData.clear()
                            val secondProducts: ArrayList<ProductListBean> = ArrayList()
                            val allProducts: ArrayList<ProductListBean> = ArrayList()
                            var productList = ArrayList<Product>()
                            forEach { stage ->
                                val listBean = ProductListBean().apply {
                                    // A null stage id throws here through the !! operator.
                                    id = stage.id!!
                                    name = stage.name
                                    type = productType.type
                                    product = stage.product
                                }
                                // Stages with id -1 get no tab, and their rows come first in
                                // rightList; every other stage becomes a tab and a category in
                                // both lists.
                                if (stage.id == -1) {
                                    secondProducts.add(listBean)
                                    //烧烤，鸡排 等类型名称
                                } else {
                                    allProducts.add(listBean)
                                }

                                if (stage.id != -1) {
                                    collectionList.add(ProductType(stage.id, stage.name))
                                }

                                stage.product?.let {
                                    productList.addAll(it)
                                }
                            }

                            //如果二级下拉有数据，那么增加一个全部
                            if (allProducts.isNotEmpty()) {
                                // An "All" tab with id -1 goes first whenever at least one regular
                                // stage exists.
                                collectionList.add(0, ProductType(-1, toResString(R.string.all)))
                            }

                            val rightList: ArrayList<MultiProduct> = ArrayList()
                            val secondList: ArrayList<MultiProduct> = ArrayList()
                            //先组装可变的种类类
                            secondProducts.forEach {
                                // haveSuper set to true skips header rows, so rightList holds
                                // products only: the id -1 stages first, then the others.
                                createMultiProduct(it, rightList, true)
                            }
                            //组装具体商品
                            allProducts.forEach {
                                createMultiProduct(it, rightList, true)
                                // secondList repeats the regular stages, this time with a header
                                // row for each.
                                createMultiProduct(it, secondList, false)
                            }

                            // Both assembled lists are also kept in CartDataManage.
                            CartDataManage.get().setSecondAllType(rightList)
                            CartDataManage.get().setSecondType(secondList)
                            if (onRefresh) {
                                // More pages are assumed only when exactly 20 products arrived
                                // across all stages; 19 or 21 both count as the last page.
                                mView.setSuperRefreshData(
                                    rightList,
                                    collectionList,
                                    productList.size == 20
                                )
                            } else {
                                mView.setSuperLoadMoreData(
                                    rightList,
                                    collectionList,
                                    productList.size == 20
                                )
                            }
                        }

                    }
                })
    }


    /**
     * Does the same loading and cart preparation as buildProductObservable, but delivers the
     * product to the callback instead of the view; when the response is null the callback is not
     * invoked.
     */
    override fun getProductDetails(productId: Int, callback: (Product?) -> Unit) {
        val observable = mModel.getSearchProduct(productId).bindEventAndSchedulersThread(mView)
        observable.subscribe(object : DorlaLioCommonObserver2<Product>(true, false, mView) {
            override fun onSuccess(t: Product?) {
                t?.let { it ->
                    it.currency_code = mView.storeCurrency
                    val searchProduct = MultiProduct()
                    searchProduct.item = it
                    val v = mView.activityOrContext
                    var cateType = 0
                    if (v is StoreActivity) {
                        v.cateType?.let {
                            cateType = it
                        }
                        val cartStore = v.cartDialogHelp.cartStore
                        setAttrDataByCart(cartStore?.bags, it)
                    }
                    //配置商品进入独有的配置
                    searchProduct.hoverData = StoreHelper.buildProductType(cateType)
                    callback.invoke(t)
                }
            }
        })
    }

    /**
     * Appends the rows for one category to productList. Unless haveSuper is set, a type-1 header
     * row comes first; then each product gets a row that carries the category as hoverData.
     */
    private fun createMultiProduct(
        item: ProductListBean,
        productList: MutableList<MultiProduct>,
        haveSuper: Boolean = false
    ) {
        if (!haveSuper) {
            //二级不要头部
            MultiProduct(1).apply {
                hoverData = ProductType(item.id, item.name, item.type)
                // The header is added only when its id-plus-type key has not been seen since
                // rightTypeData was last cleared, so a category spread across pages gets one
                // header while its products keep being appended.
                if (!rightTypeData.contains("" + item.id + item.type)) {
                    rightTypeData.add("" + item.id + item.type)
                    productList.add(this)
                }
            }
        }

        item.product?.forEach {
            // Each product gets the store currency and, when the host is a StoreActivity, is
            // synced with the cart before being added.
            it.currency_code = mView.storeCurrency
            val product = MultiProduct().apply { this.item = it }
            product.hoverData = ProductType(item.id, item.name, item.type)


            val v = mView.activityOrContext
            if (v is StoreActivity) {
                val cartStore = v.cartDialogHelp.cartStore
                setAttrDataByCart(cartStore?.bags, it)
            }
            productList.add(product)
        }
    }


    /**
     * Copies cart quantities onto a product. Variant lines attach to the matching variants, lines
     * without a variant become bagNum entries, and condiment quantities are copied onto freshly
     * built appendages. With a null or empty cart, the first value of every option is selected
     * instead; setDefaultVariants runs in both cases.
     */
    private fun setAttrDataByCart(cartData: MutableList<CartBagBean>?, product: Product) {
        if (!cartData.isNullOrEmpty()) {
            //--------有购物车---------------
            val bags = ArrayList<ProductBagNum>()
            // index is the bag's position in the cart and is stored on each entry as bagIndex.
            cartData.forEachIndexed { index, cartBagBean ->
                cartBagBean.products?.forEach { p ->
                    if (p.variant_id != 0) {
                        val numBag = ProductBagNum()
                        numBag.bagIndex = index
                        numBag.quantity = p.quantity
                        numBag.variants_id = p.variant_id
                        product.variants?.forEach { variant ->
                            if (variant.id == numBag.variants_id && numBag.quantity != 0) {
                                if (!p.condiments.isNullOrEmpty()) {
                                    p.condiments?.let {
                                        // The line's condiments are turned into appendagesId on
                                        // the entry before it is added to the variant.
                                        numBag.appendagesId = p.builtinAppendagesIdByList(it)
                                    }
                                }
                                variant.addBuiltin(numBag)
                                variant.skus = p.skus
                            }
                        }
                    } else if (p.id == product.id) {
                        val bag = ProductBagNum()
                        bag.bagIndex = index
                        bag.quantity = p.quantity
                        bag.variants_id = p.variant_id
                        bag.serial = p.serial
                        bags.add(bag)
                        product.bagNum = bags
                    }
                    // For a matching line with condiments, appendages are rebuilt from the
                    // product's definition and each item takes the quantity of the condiment with
                    // the same id; items without a match keep what createAppendages gave them.
                    if (!p.condiments.isNullOrEmpty() && p.id == product.id) {
                        val itemList = CartDataManage.get().createAppendages(product.appendages)
                        LogUtils.d("配料商品,Appendages初始化$itemList，放置购车中")
                        itemList?.forEach { ai ->
                            ai?.items?.forEach { it1 ->
                                run {
                                    p.condiments?.forEach { it2 ->
                                        run {
                                            if (it2.id == it1.id) {
                                                it1.quantity = it2.quantity
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        LogUtils.d(itemList, p.condiments)
                        // The rebuilt list is stored on the cart line, not on the product.
                        p.appendages = itemList
                    }
                }
            }
        } else {
            //无购物车 第一次重置赋值，否则规格不能默认选中
            product.options?.forEach { opt ->
                opt.value?.let { item ->
                    item.forEachIndexed { index, opt2 -> opt2.haveSelect = index == 0 }
                }
            }
        }
        // Called whether or not the cart had data, after the bag entries or first-option
        // selections are in place.
        product.setDefaultVariants()
    }
}
