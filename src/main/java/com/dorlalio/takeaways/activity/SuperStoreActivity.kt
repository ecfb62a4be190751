/*
 * Shows one store's catalogue as category pages in a ViewPager2, and keeps a bottom cart bar and a
 * pop-up cart sheet in step with the locally saved cart. Loading starts in initView with the shop
 * detail request. Its onSuccess branch sets shopDetail and builds one page per category. It then
 * either checks the saved cart against the server or rebuilds the cart from a previous order, and
 * can prepend a page for a searched product. Cart changes made from the sheet, from EventBus
 * messages and from those responses lead to updateCommodity, which recomputes the totals, the
 * submit button state and the sheet sections in allCommodity and shopCartData.
 */
package com.dorlalio.takeaways.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.dorlalio.common.model.Data_Super_banner
import com.dorlalio.common.model.Data_WaiMai_ShopDetail
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Cou
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Page
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.model.OrderAgainBean
import com.dorlalio.common.model.Response_WaiMai_ShopDetail
import com.dorlalio.common.model.ShopDetail
import com.dorlalio.common.network.OnRequestSuccessCallbackImpl
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.JsonUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.OrderUtils
import com.dorlalio.common.utils.ParseUtil
import com.dorlalio.common.utils.ProductAnimationUtils
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.StatusBarUtil
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.common.utils.Utils.isEmptyForCollection
import com.dorlalio.common.utils.Utils.saveCrashInfo2File
import com.dorlalio.takeaways.MyApplication
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.adapter.ShoppingCartBottomSection
import com.dorlalio.takeaways.adapter.SuperStoreCartBottomAdapter
import com.dorlalio.takeaways.adapter.SuperViewPagerAdapter
import com.dorlalio.takeaways.bean.SuperProductBean
import com.dorlalio.takeaways.db.Commodity
import com.dorlalio.takeaways.db.SpecificationDB
import com.dorlalio.takeaways.dialog.CallDialog
import com.dorlalio.takeaways.dialog.DaYangDialog
import com.dorlalio.takeaways.dialog.GuiGeSuperDialog
import com.dorlalio.takeaways.fragment.WaiMai_HomeFragment
import com.dorlalio.takeaways.model.Goods
import com.dorlalio.takeaways.model.MessageEvent
import com.dorlalio.takeaways.utils.AnalyticsUtils
import com.dorlalio.takeaways.utils.BusinessUtils
import com.flipboard.bottomsheet.BottomSheetLayout
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.meiqia.meiqiasdk.util.Yr.d

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_super_store.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own OnRequestSuccessCallback, so the shop detail, cart and product-search
 * requests all end in one onSuccess, which branches on the same url literals the requests use.
 */
class SuperStoreActivity : SwipeBaseActivity(), OnRequestSuccessCallback {

    /**
     * Default shop id; initView applies the same fallback when the intent has no "shopId" extra.
     */
    var shopId = "1390"
    var pageIndex = 1
    /**
     * Replaced by the shop detail response's page_size once that response arrives.
     */
    var pageSize = 50
    /**
     * Category to select first; when empty, the "shop/detail/" branch selects the first category
     * of the response.
     */
    var cateId = ""
    var sort = ""
    /**
     * Assigned only in the "shop/detail/" branch; updateCommodity, dealWithAgain, requestSuperData
     * and the submit handler read it, so they must not run before that response is handled.
     */
    lateinit var shopDetail: ShopDetail
    /**
     * Created on the first showShopCart call and reused afterwards.
     */
    private var shopCartSheet: View? = null
    /**
     * Passed as the attribute label to SaveCommodityUtils.addCommodityIngredients; dealWithAgain
     * sets it when a reordered product carries attributes.
     */
    private var attrName = ""
    private var shopCartAttrName: String? = null
    /**
     * Formats the money amounts shown on the submit button.
     */
    private val nf by lazy {
        NumberFormatUtils.getInstance()
    }
    var cateList: List<ShopDetail.ItemsEntity>? = null
    /**
     * Sum of each cart commodity's totalPackagePrice, recomputed from zero in each updateCommodity
     * and added to totalAmount for every minimum-amount check.
     */
    private var packagePrice: Double = 0.0
    /**
     * Passed to dealWithShopCart as isShowCart, so the cart sheet opens after the saved cart has
     * been checked.
     */
    private var isSHopCartJump = false//是否从购物车跳转进入
    /**
     * Makes the re-order flow open the cart sheet on the first updateCommodity only.
     */
    var showAgainOnce: Boolean = true//只提交自动弹出一次购物车

    /**
     * Cart rows of this shop from SaveCommodityUtils; updateCommodity replaces it with the
     * discounted list, and showShopCart opens the sheet only when it is non-empty.
     */
    private var allCommodity: MutableList<Commodity>? = null
    /**
     * Discounted goods total, without package fees.
     */
    private var totalAmount = 0.0
    /**
     * Set by dealWithAgain whenever the rebuilt cart differs from the old order; requestAgain
     * shows a toast when it is true.
     */
    private var isChangeStatus = false//再来一单是否发生变化


    /**
     * Sections built by JsonUtils.remakeShopCartData; the sheet adapter shows them and its click
     * handler indexes into this list by adapter position.
     */
    private var shopCartData: List<ShoppingCartBottomSection>? = null
    /**
     * One lazy instance, shared by initRecycler, requestSuperData, the sort listener and the
     * search branch.
     */
    private val superViewPagerAdapter: SuperViewPagerAdapter by lazy {
        SuperViewPagerAdapter()
    }
    var haveLoadMore = false
    /**
     * Null until the cart sheet is first built, so the safe calls in updateCommodity skip it until
     * then.
     */
    private var selectAdapter: SuperStoreCartBottomAdapter? = null

    /**
     * setContentView must come before any synthetic view access. The pager adapter is attached
     * before requestShopDetail so the response can fill pages, and the intent extras are read
     * first because onSuccess uses shopId, orderId and productId.
     */
    override fun initView() {
        setContentView(R.layout.activity_super_store)
        setTooBarStyle(toolbarLayout)
        EventBus.getDefault().register(this)
        StatusBarUtil.setPaddingSmart(this, headLayout)
        initRecycler()
        // buildIntent stores null for omitted arguments, so getStringExtra can return null here
        // and the elvis fallbacks apply.
        shopId = intent.getStringExtra("shopId") ?: "1390"
        cateId = intent.getStringExtra("cateId") ?: ""
        // A non-empty orderId makes onSuccess rebuild the cart from that order instead of checking
        // the saved cart; a non-null productId adds a search page.
        orderId = intent.getStringExtra("orderId")
        productId = intent.getStringExtra("productId")
        isSHopCartJump = intent.getBooleanExtra(SHOP_CAR, false)
        d("shopId=${shopId},cateId =${cateId},orderId = $orderId,productId = $productId")
        requestShopDetail(shopId)
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initData() {
        // Picking a category or sort resets paging to page 1 and moves the pager to that tab's
        // page. When isTop is set, the page's bean gets the new category and sort and is rebound.
        storeSortView.setSortViewOnListener { _cateId, _sort, position, isTop ->
            d("排序$_sort")
            cateId = _cateId
            sort = _sort
            pageIndex = 1
            haveLoadMore = false
            viewPager2.currentItem = position
            if (isTop) {
                // The cast holds because requestSuperData and the search branch add only
                // SuperProductBean items, one per tab in tab order.
                val item = superViewPagerAdapter.data[position] as SuperProductBean
                item.cate_id = _cateId
                item.sort = _sort
                item.page = 1
                item.haveMore = false
                superViewPagerAdapter.notifyItemChanged(position)
            }
        }

        storeBottomView.setOnClickListener {
            showShopCart()
        }

        // Without a token the user is sent to login; otherwise the order is confirmed with the
        // shop's pei_type.
        storeBottomView.setSubmit {
            if (!TextUtils.isEmpty(Api.TOKEN)) {
                AnalyticsUtils.getInstance().onEventAnalysis("Qujiesuan")
                ConfirmOrderActivity.start(this@SuperStoreActivity, shopId, shopDetail.pei_type, 0, true)
            } else {
                Utils.GoLogin(this@SuperStoreActivity)
            }
        }
        // Requested separately from the shop detail, so the banner does not wait for it.
        requestBanner(shopId)
    }

    /**
     * Flies the add icon from the tapped location to the cart view; does nothing when the event
     * carried no location.
     */
    private fun playAnimation(start_location: IntArray?) {
        start_location?.run {
            ProductAnimationUtils.playInsertAnimation(
                this@SuperStoreActivity,
                main_multiplestatusview,
                storeBottomView.getCartView(),
                start_location,
                R.mipmap.icon_super_add
            )
        }
    }

    /**
     * Asks the server for the current state of the products in a previous order. When data
     * arrives, dealWithAgain rebuilds the cart and the change toast follows if anything differed.
     */
    private fun requestAgain(shop_id: String, orderId: String) {
        val params = HttpParams()
        params.put("shop_id", shop_id)
        params.put("order_id", orderId)
        HttpUtils.postV2Url(
            this,
            "shop/onemoreorder",
            params,
            false,
            object : OnRequestSuccessCallbackImpl<OrderAgainBean.OrderAgainBeanData>(true) {
                override fun success(dorlaLioResult: DorlaLioResult<OrderAgainBean.OrderAgainBeanData>) {
                    try {
                        // With null data the cart is left as it was and the content view is not
                        // shown.
                        if (dorlaLioResult.data != null) {
                            main_multiplestatusview.showContent()
                            dealWithAgain(dorlaLioResult.data!!)
                        }
                        if (isChangeStatus) {
                            ToastUtil.show(getString(R.string.购物车中的商品发生变化))
                        }
                    } catch (e: Exception) {
                        // Processing errors are written to the crash file and not rethrown, so the
                        // screen stays in its current state.
                        saveCrashInfo2File(e)
                    }
                }
            }
        )
    }

    /**
     * Clears this shop's cart, then pairs old item j with new item j by index rather than by
     * searching. Example: old [A, B], new [A] gives j=0 A matched and re-added, j=1 skipped
     * because 1 is not below num 1, and since num 1 differs from len 2 the change is flagged. An
     * index pair whose product ids differ is skipped silently.
     */
    private fun dealWithAgain(data: OrderAgainBean.OrderAgainBeanData) {
        SaveCommodityUtils.clearShopCart(shopId)
        val item: MutableList<Data_WaiMai_ShopDetail.DetailEntity>? = data.item
        val olditem = data.olditem
        val num = item?.size ?: 0
        // Requires olditem to be non-null; the !! throws otherwise, and requestAgain's catch
        // records it.
        val len = olditem!!.size
        for (j in olditem.indices) {
            val product: OrderAgainBean.OldProduct = olditem[j]
            // An empty new list flags a change and ends the loop on its first pass, leaving the
            // cart empty because it was cleared above.
            if (isEmptyForCollection(item)) {//最新商品为空，则不加入购物车
                isChangeStatus = true
                break
            }
            if (j < num) {
                val entity: Data_WaiMai_ShopDetail.DetailEntity = item!![j]
                d("最新" + entity)
                d("旧的数据" + olditem)
                if (product.product_id == entity.product_id) {//匹配商品
                    // A sold-out product gets a toast and is not re-added.
                    if (entity.sale_sku == 0) {
                        ToastUtil.show(entity.title + getString(R.string.已售罄))
                    } else {
                        val goods = Goods(entity, shopDetail.title)
                        var spec_name = ""
                        d(entity.is_spec, goods.spec_id, product.spec_id)
                        // For a multi-spec product the old spec_id must still exist in
                        // entity.specs, or the product is skipped and a change is flagged. When it
                        // exists, the matching spec's price fields and name are copied onto goods.
                        if (goods.is_spec == "1") {//多规格
                            if (!spcComparison(product.spec_id, entity)) {
                                d("没有此规格")
                                isChangeStatus = true
                                continue
                            }
                            //匹配多规格
                            for (productInfo in entity.specs) {
                                if (product.spec_id == productInfo.spec_id) {
                                    d("有次规格")
                                    goods.spec_id = productInfo.spec_id
                                    goods.price = productInfo.price
                                    goods.oldprice = productInfo.oldprice
                                    goods.diffprice = productInfo.diffprice
                                    goods.is_discount = productInfo.is_discount
                                    spec_name = productInfo.spec_name
                                }
                            }
                        }
                        val specs: MutableList<SpecificationDB> = mutableListOf()
                        val p_specification = product.specification
                        if (p_specification != null && p_specification.size > 0) {
                            // A different attribute count only flags a change; the old attribute
                            // key/value pairs are still saved.
                            if (p_specification.size != entity.specification.size) {//判断属性是否发生变化
                                isChangeStatus = true
                            }
                            attrName = "有属性"
                            for (k in product.specification!!.indices) {
                                val specification = product.specification!![k]
                                val `val` = specification.getVal()
                                val key = specification.getKey()
                                specs.add(SpecificationDB(`val`, key))
                            }
                        }
                        //配料信息加工
                        if (entity.price != product.product_price) {
                            isChangeStatus = true
                        }
                        // When the product now has no ingredients, the old selection is dropped.
                        // Otherwise old ingredients whose id still exists take the new price, and
                        // the rest keep their old price.
                        if (entity.is_ingredient == 0) {//如果最新配料状态是整体后台未设置配料,则清空原配料
                            product.IngredientItem.clear()
                        } else {
                            for (ingredient in product.IngredientItem) {//旧的数据原始配料
                                for (source in entity.IngredientItem) {//新的数据的配料
                                    if (ingredient.ingredient_id == source.ingredient_id) {
                                        d("配料价格变化")
                                        ingredient.price = source.price
                                    }
                                }
                            }
                        }
                        shopCartAttrName = product.product_name
                        d("最后要保存数据" + goods.spec_id, goods)
                        // A package_id of 0 is stored as 1, the same bag number clearCart and
                        // updateCommodity pass to SaveCommodityUtils and JsonUtils.
                        SaveCommodityUtils.addCommodityIngredients(
                            goods,
                            attrName,
                            shopCartAttrName,
                            product.product_number,
                            if (product.package_id == 0) 1 else product.package_id,
                            product.IngredientItem,
                            specs,
                            spec_name
                        )
                    }
                }
            }
        }
        // A length difference between old and new lists also counts as a change, even when every
        // paired item matched.
        if (num != len) {
            //原数据长度和现在不一致则证明 有新添加的不确定的商品
            isChangeStatus = true
        }
        updateCommodity()
    }

    /**
     * Collects the product's spec ids and checks membership; a product with no specs always
     * returns false.
     */
    private fun spcComparison(spcId: String, sourceSpecs: Data_WaiMai_ShopDetail.DetailEntity): Boolean {
        val spcIds: MutableList<String?> = ArrayList()
        for (i in sourceSpecs.specs.indices) {
            val spec_id: String? = sourceSpecs.specs[i].spec_id
            spcIds.add(spec_id)
        }
        d(spcId, spcIds)
        return spcIds.contains(spcId)
    }

    /**
     * Reads the cart from storage, computes totals, sets the bottom bar and submit button, and
     * rebuilds the sheet sections. totalAmount is taken from the list before
     * caculateDiscountedPrice replaces allCommodity, so the totals and the sheet come from two
     * steps of the same data.
     */
    private fun updateCommodity() {
        // Rebinds every page first, so product rows are redrawn against the saved cart.
        superViewPagerAdapter.notifyDataSetChanged()
        allCommodity = SaveCommodityUtils.getSortedCommodityList(shopId)
        totalAmount = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(allCommodity)
        var totalNum = 0
        packagePrice = 0.0
        if (!allCommodity.isNullOrEmpty()) {
            for (commodity in allCommodity!!) {
                packagePrice += commodity.totalPackagePrice
                totalNum += commodity.count
            }
        }
        d("商品总价${totalAmount + packagePrice},打包费$packagePrice")
        storeBottomView.setData(totalNum, totalAmount + packagePrice, shopDetail.freight_title)
        allCommodity = SaveCommodityUtils.caculateDiscountedPrice(allCommodity, false)
        shopCartData = JsonUtils.remakeShopCartData(this, allCommodity, shopId, 1)//有包裹商品的数据
        //满足 营业状态和打烊状态
        if ("1" == shopDetail.yysj_status && "1" == shopDetail.yy_status) {
            // When a must-have product is required and missing, submit stays disabled. The text
            // then asks for the required item if the minimum is met, shows the minimum if the cart
            // is empty, or shows the shortfall. Example: min_amount "20", totalAmount 12,
            // packagePrice 1 gives 7.
            if ("1" == shopDetail.is_must && !SaveCommodityUtils.getMustHaveProduct(shopId)) {
                if (totalAmount > 0 && isStartingPrice()) {
                    storeBottomView.submitView().text = getString(R.string.请添加必点商品)
                } else if (totalAmount + packagePrice == 0.0)
                    storeBottomView.submitView().text =
                        getString(R.string.起送价, nf.format(ParseUtil.strToDouble(shopDetail.min_amount)))
                else
                    storeBottomView.submitView().text =
                        String.format(
                            getString(R.string.差多少起送),
                            nf.format(ParseUtil.strToDouble(shopDetail.min_amount) - totalAmount - packagePrice)
                        )
                storeBottomView.setSubmitEnable(false)
            } else {
                // Submit is enabled only for a non-empty cart that reaches the minimum. Otherwise
                // a non-empty cart shows the shortfall, e.g. min 20 with 15 goods plus 2 package
                // fee shows 3, and an empty cart shows the minimum.
                if (totalAmount > 0 && isStartingPrice()) {
                    storeBottomView.setSubmitEnable(true)
                } else {
                    storeBottomView.setSubmitEnable(false)
                    if (totalAmount != 0.0 && ParseUtil.strToDouble(shopDetail.min_amount) > totalAmount + packagePrice)
                        storeBottomView.submitView().text = String.format(
                            getString(R.string.差多少起送),
                            nf.format(ParseUtil.strToDouble(shopDetail.min_amount) - totalAmount - packagePrice)
                        )
                    else
                        storeBottomView.submitView().text =
                            getString(R.string.起送价, nf.format(ParseUtil.strToDouble(shopDetail.min_amount)))

                }
            }
        } else {
            storeBottomView.setSubmitEnable(false)
            storeBottomView.submitView().text = getString(R.string.已打烊)
            val dialog = DaYangDialog(this@SuperStoreActivity)
            dialog.show()
        }
        // Hands the rebuilt sections to the sheet's adapter when the sheet has been created.
        selectAdapter?.setNewData(shopCartData)
        selectAdapter?.notifyDataSetChanged()
        // Closes the open sheet once the last item has been removed.
        if (bottomShopCartSheetLayout.isSheetShowing) {//点击进去后减为0弹框消失
            if (allCommodity.isNullOrEmpty()) {
                bottomShopCartSheetLayout.dismissSheet()
            }
        }
        // In the re-order flow the sheet opens on the first refresh only.
        if (!orderId.isNullOrEmpty() && showAgainOnce) {//再来一单时自动弹出一次购物车
            showShopCart()
            showAgainOnce = false
        }
        // Tells the home fragment and the shop list to refresh their item state.
        EventBus.getDefault().post(MessageEvent(WaiMai_HomeFragment.REFRESH_SHOPITEM))
        EventBus.getDefault().post(MessageEvent(ShopListActivity.REFRESH_SHOPITEM))
    }

    /**
     * Package fees count toward the minimum: goods 18 plus fees 2 against min_amount "20" returns
     * true.
     */
    private fun isStartingPrice(): Boolean {
        val price = totalAmount + packagePrice
        return price >= ParseUtil.strToDouble(shopDetail.min_amount)
    }

    /**
     * Toggles the sheet: closes it when open, opens it only when the cart has items. The view is
     * built first, so selectAdapter exists before updateCommodity refreshes it.
     */
    private fun showShopCart() {
        if (null == shopCartSheet) {
            shopCartSheet = createCartView()
        }
        if (bottomShopCartSheetLayout.isSheetShowing) {
            bottomShopCartSheetLayout.dismissSheet()
        } else {
            if (allCommodity != null && allCommodity!!.isNotEmpty()) {//为空时不弹出购物车
                d("弹出购物车")
                bottomShopCartSheetLayout.showWithSheetView(shopCartSheet)
                bottomShopCartSheetLayout.addOnSheetStateChangeListener { state ->
                    if (state === BottomSheetLayout.State.HIDDEN) {

                    }
                }
            }
        }
    }

    /**
     * Inflates with decorView only to supply layout params, without attaching. It hides the header
     * and packing-fee rows and wires up the item list.
     */
    private fun createCartView(): View {
        val inflater = LayoutInflater.from(this)
        val container: ViewGroup = window.decorView as ViewGroup
        val cartView = inflater.inflate(R.layout.layout_shopcart_sheet, container, false)
        val llHeader = cartView.findViewById<View>(R.id.rl_header)
        llHeader.visibility = View.GONE
        val llPackageFee = cartView.findViewById<View>(R.id.ll_packing_fee)
        llPackageFee.visibility = View.GONE
        val selectedView: RecyclerView = cartView.findViewById(R.id.selectRecyclerView)
        selectedView.layoutManager = LinearLayoutManager(this)
        multiBagsShopCart(selectedView)
        return cartView
    }


    /**
     * 多包裹购物车
     */
    private fun multiBagsShopCart(rvSelected: RecyclerView) {
        // Starts from the current shopCartData; updateCommodity later swaps the data in with
        // setNewData.
        selectAdapter = SuperStoreCartBottomAdapter(shopCartData)
        rvSelected.adapter = selectAdapter
        selectAdapter?.setOnItemChildClickListener { adapter, view1, position ->
            if (shopCartData.isNullOrEmpty()) {
                return@setOnItemChildClickListener
            }
            // Position indexes into shopCartData, which updateCommodity keeps the same as the
            // adapter's data.
            val section = shopCartData!![position]
            d(shopCartData, position, section)
            val commodity = section.t
            when (view1.id) {
                // Clears only after confirmation; the refresh events below are still posted right
                // away on the tap.
                R.id.superClear -> {
                    CallDialog(this@SuperStoreActivity)
                        .setMessage(getString(R.string.是否清空已选商品))
                        .setLeftButton(getString(R.string.取消), null)
                        .setRightButton(getString(R.string.清空)) { clearCart() }
                        .show()
                }
                R.id.superAdd -> {
                    // Rejects the add when the stored count plus one exceeds sale_sku. Example:
                    // sale_sku 3 with 3 already in the cart gives 3 < 4, so a toast is shown and
                    // nothing is added.
                    if (commodity.sale_sku < SaveCommodityUtils.getGoodsNum(
                            commodity.shop_id,
                            commodity.product_id
                        ) + 1
                    ) {
                        if (!TextUtils.isEmpty(commodity.shopcart_name)) {
                            ToastUtil.show(commodity.shopcart_name + getString(R.string.库存不足))
                        } else {
                            ToastUtil.show(getString(R.string.库存不足))
                        }
                        // Returns before the refresh events, so nothing is redrawn.
                        return@setOnItemChildClickListener
                    }
                    SaveCommodityUtils.addExistedCommodity2(commodity, commodity.bag_id)
                }
                R.id.tvMinus -> {
                    // Exceptions from the removal are swallowed, so the progress dialog is always
                    // dismissed.
                    ProgressDialogUtil.showProgressDialog(this@SuperStoreActivity)
                    try {
                        SaveCommodityUtils.removeExistedCommodity2(commodity)
                    } catch (e: Exception) {
                    }
                    ProgressDialogUtil.dismiss(this@SuperStoreActivity)
                }
                else -> {
                }
            }
            // This activity's onMessageEvent handles "REFRESH_COMMODITY" and calls
            // updateCommodity, which redraws the cart after an add or remove.
            EventBus.getDefault().post(MessageEvent("REFRESH_COMMODITY"))
            EventBus.getDefault().post(MessageEvent(ProductDetailActivity.REFRESH_COMMODITY))
        }
    }

    /**
     * 清空购物车
     */
    fun clearCart() {
        SaveCommodityUtils.clearBagProducts(shopId, 1)
        updateCommodity()
    }

    /**
     * Sends the shop id with the current latitude and longitude; the activity is the callback, so
     * the response goes to onSuccess under "shop/detail/".
     */
    private fun requestShopDetail(shop_id: String?) {
        val params = HttpParams()
        params.put("shop_id", shop_id)
        params.put("lat", Api.getLAT())
        params.put("lng", Api.getLNG())
        HttpUtils.postV2Url(this, "shop/detail/", params, false, this)

    }


    /**
     * Sends a JSON body through postUrl with its own callback. An error of "0" sets the banner,
     * and any other value toasts the server message.
     */
    private fun requestBanner(shop_id: String?) {
        val json = JSONObject()
        try {
            json.put("shop_id", shop_id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val s = json.toString()
        HttpUtils.postUrl(
            this,
            "client/v5/home/shopbanner",
            s,
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {}
                override fun onSuccess(url: String, s: String) {
                    try {
                        val super_banner = Gson().fromJson(
                            s, Data_Super_banner::class.java
                        )
                        if (super_banner.error == "0") {
                            superHeaderView.setBannerData(super_banner.data.toMutableList())
                        } else {
                            ToastUtil.show(super_banner.message)
                        }
                    } catch (e: Exception) {
                        saveCrashInfo2File(e)
                        e.printStackTrace()
                    }
                }

                override fun onErrorAnimate() {}
            }
        )
    }

    /**
     * 初始化ViewPager2
     */
    private fun initRecycler() {
        // Keeps tabs following the pager; the sort listener covers the other direction by setting
        // currentItem.
        viewPager2.adapter = superViewPagerAdapter
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabAt = storeSortView.getTabLayout().getTabAt(position)
                tabAt?.select()
            }
        })
        // Tapping a product's spec button opens the spec picker dialog for that goods.
        superViewPagerAdapter.setGuiGeOnClick { goods ->
            val dialog = GuiGeSuperDialog(this@SuperStoreActivity)
            dialog.setData(goods)
            dialog.show()
        }
    }

    /**
     * EVENT_ADD refreshes the cart and then plays the add animation from event.loc.
     * "REFRESH_COMMODITY" or SuperProductDetailsActivity.type only refreshes. The two checks are
     * independent.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        if (event.message == EVENT_ADD) {
            updateCommodity()
            playAnimation(event.loc)
        }
        if (event.message == "REFRESH_COMMODITY" || event.message == SuperProductDetailsActivity.type) {
            updateCommodity()
        }
    }


    /**
     * 判断购物车中的商品和服务端查询的商品是否一致  如果不一致直接移除 提示用户商品发生变化
     */
    private fun dealWithShopCart(
        items: List<Data_WaiMai_ShopDetail.DetailEntity>,
        isShowCart: Boolean
    ) {
        // Runs on the worker thread started by the "shop/cart" branch. Each saved commodity is
        // matched by id against the server items: a missing or changed one is deleted with a
        // message, and an unchanged one is written back through the DAO.
        val commodityList = SaveCommodityUtils.getCommodityList(shopId)
        if (!Utils.isEmptyForCollection(commodityList)) {
            for (commodity in commodityList) {
                if (null == commodity) {
                    continue
                }
                var isExist = false
                // Stays false when no id matches, and then !isExist alone removes the row, so an
                // empty server list removes every saved commodity.
                var isHasChange = false

                if (!Utils.isEmptyForCollection(items)) {
                    for (productInfo in items) {
                        if (null == productInfo) {
                            continue
                        }
                        if (TextUtils.equals(commodity.commodity_id, productInfo.product_id)) {
                            isExist = true
                            //判断商品本身是否有变化
                            isHasChange = BusinessUtils.isHasChange(commodity, productInfo)
                            break
                        }
                    }
                }

                if (isHasChange || !isExist) {  //商品不存在 或 商品发生变化  则移除购物车 且清空已经选择的
                    showMessage(getString(R.string.购物车中的商品发生变化))
                    SaveCommodityUtils.deleteCommodity2(commodity)
                } else { //商品没有变化，则更新购物车中dataList
                    MyApplication.mCommodityDao.update(commodity)
                }
            }
        }

        refreshShopCartItems(isShowCart)
    }

    /**
     * 刷新
     */
    private fun refreshShopCartItems(isShowCart: Boolean) {
        // dealWithShopCart calls this from a worker thread, and updateCommodity and showShopCart
        // touch views, so they are posted to the UI thread.
        runOnUiThread {
            updateCommodity()
            if (isShowCart) {
                showShopCart()
            }
        }
    }


    /**
     * An empty cart skips the network and only refreshes; otherwise the server checks the product
     * string built by OrderUtils.
     */
    private fun RequestCart(shopId: String, allCommodity: MutableList<Commodity>?) {
        if (isEmptyForCollection(allCommodity)) {
            refreshShopCartItems(false)
            return
        }

        val params = HttpParams()
        params.put("shop_id", shopId)
        params.put("products", OrderUtils.buildProductsStr(allCommodity, shopId))
        HttpUtils.postV2Url(this, "shop/cart", params, false, this)
    }


    /**
     * Replaces all pages with one SuperProductBean per category, in the same order as the tabs, so
     * a tab index is also a page index.
     */
    fun requestSuperData(list: MutableList<ShopDetail.ItemsEntity>) {
        val pages = mutableListOf<SuperProductBean>()
        list.forEach {
            pages.add(SuperProductBean().apply {
                shopId = this@SuperStoreActivity.shopId
                cate_id = it.cate_id
                shopDetail = this@SuperStoreActivity.shopDetail
            })
        }
        superViewPagerAdapter.setNewData(pages)
    }

    /**
     * Both are set from the intent in initView and read when the shop detail response arrives.
     */
    var productId: String? = null
    var orderId: String? = null

    /**
     * The "client/v5/waimai/shop/product" branch of onSuccess handles the answer by adding a
     * search page.
     */
    fun requestSearchProduct(productId: String) {
        val json = JSONObject()
        try {
            json.put("product_id", productId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val s = json.toString()
        HttpUtils.postUrl(
            this,
            "client/v5/waimai/shop/product",
            s,
            false,
            this
        )
    }

    /**
     * Passed to the error view so its action closes the screen.
     */
    private val mBackListener = View.OnClickListener { finish() }
    override fun onSuccess(url: String?, s: String?) {
        when (url) {
            "shop/detail/" -> {
                try {
                    val page = Gson().fromJson(s, Data_WaiMai_ShopDetail_Page::class.java)
                    // A status of 1 means success; any other status shows the server message and
                    // the error view.
                    if (null != page && page.status == 1) {
                        main_multiplestatusview.showContent()
                        shopDetail = page.data.shop_info
                        d("店铺名称" + page.data.shop_info.title)
                        tv_title.text = page.data.shop_info.title
                        pageSize = page.data.page_size.toInt()
                        cateList = page.data.cate_list
                        storeSortView.setSortData(page.data.cate_list)
                        // The local cateId shadows the field and falls back to the first category.
                        // Example: no extra and a first cate_id of "12" selects tab 0.
                        val cateId = if (this.cateId.isEmpty()) page.data.cate_list[0].cate_id else this.cateId
                        requestSuperData(page.data.cate_list)
                        //选中默认的分类
                        page.data.cate_list.forEachIndexed { index, itemsEntity ->
                            if (cateId == itemsEntity.cate_id) {
                                storeSortView.setSelectPosition(index)
                            }
                        }
                        // Exactly one cart flow runs: check the saved cart, or rebuild it from the
                        // order.
                        if (orderId.isNullOrEmpty()) {
                            val sortedCommodityList =
                                SaveCommodityUtils.getSortedCommodityList(shopId)
                            RequestCart(shopId, sortedCommodityList)
                        } else {
                            requestAgain(shopId, orderId!!)
                        }
                        productId?.run {
                            requestSearchProduct(this)
                        }
                    } else {
                        ToastUtil.show(page!!.msg)
                        multiplestatusview.showError()
                    }
                } catch (e: Exception) {
                    saveCrashInfo2File(e)
                    e.printStackTrace()
                }
            }
            "shop/cart" -> {
                try {
                    main_multiplestatusview.showContent()
                    val sourceData =
                        Gson().fromJson(s, Data_WaiMai_ShopDetail_Cou::class.java)
                    if (sourceData.status == 1) {
                        // The check runs on a new thread; refreshShopCartItems moves the UI work
                        // back.
                        Thread {
                            dealWithShopCart(sourceData.data.item, isSHopCartJump)
                        }.start()
                    } else {
                        ToastUtil.show(sourceData.msg)
                    }
                } catch (e: Exception) {
                    saveCrashInfo2File(e)
                    e.printStackTrace()
                }
            }
            "client/v5/waimai/shop/product" -> {
                try {
                    main_multiplestatusview.showContent()
                    val response =
                        Gson().fromJson(s, Response_WaiMai_ShopDetail::class.java)
                    // On error "0", a category with the searcher title is put first in the tab
                    // list and a page for the found product goes in at index 0, keeping tab and
                    // page indexes aligned while moving every existing index up by one.
                    if (response?.error == "0") {
                        val detail = response.data.detail
                        detail.searchCateId = detail.cate_id
                        d("搜索商品的cate_id" + detail.cate_id)
                        val entity = ShopDetail.ItemsEntity().apply {
                            cate_id = detail.cate_id
                            is_must = "1"
                            title = getString(R.string.store_cate_searcher)
                            shop_id = shopId
                        }
                        val sortList = storeSortView.getSortList()
                        sortList?.add(0, entity)
                        sortList?.run {
                            storeSortView.setSortData(this)
                        }
                        superViewPagerAdapter.addData(0, SuperProductBean().apply {
                            shopId = this@SuperStoreActivity.shopId
                            cate_id = detail.cate_id
                            shopDetail = this@SuperStoreActivity.shopDetail
                            searchProductDetail = detail
                        })

                    } else {
                        ToastUtil.show(response.message)
                    }
                } catch (e: Exception) {
                    saveCrashInfo2File(e)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the loading state while one of this activity's requests is in flight.
     */
    override fun onBeforeAnimate() {
        main_multiplestatusview.showLoading()
    }

    override fun onErrorAnimate() {
        // Shows the error view, whose action finishes the activity.
        main_multiplestatusview.showError(mBackListener)
    }

    companion object {
        /**
         * EVENT_ADD is the message onMessageEvent matches to refresh and animate; SHOP_CAR is the
         * intent extra key read into isSHopCartJump.
         */
        var EVENT_ADD = "product_add"
        var SHOP_CAR = "shop_car"
        var searl = "DorlaLio-super"

        /**
         * Starts the screen with the intent from buildIntent.
         */
        @JvmStatic
        fun start(
            context: Context, shopId: String, cateId: String? = null, orderId: String? = null, productId: String? = null
        ) {
            context.startActivity(buildIntent(context, shopId, cateId, orderId, productId))
        }

        /**
         * Puts all four extras, nulls included; initView supplies defaults for shopId and cateId
         * when they are missing.
         */
        fun buildIntent(
            context: Context, shopId: String, cateId: String? = null, orderId: String? = null, productId: String? = null
        ): Intent {
            val intent = Intent(context, SuperStoreActivity::class.java)
            intent.putExtra("shopId", shopId)
            intent.putExtra("cateId", cateId)
            intent.putExtra("orderId", orderId)
            intent.putExtra("productId", productId)
            return intent
        }
    }

}
