/*
 * Shows one supermarket product's details and lets the user add it to the shop's cart, with a
 * bottom bar and a pop-up cart sheet. initData first requests the shop detail, and only when that
 * succeeds does it request the product. The product response, handled by this activity's own
 * onSuccess, fills the page and then calls updateCommodity. That method rebuilds cart totals, the
 * submit state and the cart list from SaveCommodityUtils. Cart edits post "REFRESH_COMMODITY" on
 * EventBus, and onMessageEvent catches it here to run updateCommodity again, so every view stays
 * in step with the stored cart.
 */
package com.dorlalio.takeaways.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.common.model.Data_WaiMai_ShopDetail
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Page
import com.dorlalio.common.model.Response_WaiMai_ShopDetail
import com.dorlalio.common.model.ShopDetail
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.JsonUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ParseUtil
import com.dorlalio.common.utils.ProductAnimationUtils
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.adapter.ShoppingCartBottomSection
import com.dorlalio.takeaways.adapter.SuperStoreCartBottomAdapter
import com.dorlalio.takeaways.db.Commodity
import com.dorlalio.takeaways.dialog.CallDialog
import com.dorlalio.takeaways.dialog.GuiGeSuperDialog
import com.dorlalio.takeaways.fragment.WaiMai_HomeFragment
import com.dorlalio.takeaways.model.Goods
import com.dorlalio.takeaways.model.MessageEvent
import com.dorlalio.takeaways.super_.SuperStoreBottomView
import com.dorlalio.takeaways.utils.AnalyticsUtils
import com.dorlalio.takeaways.utils.visible
import com.flipboard.bottomsheet.BottomSheetLayout
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.meiqia.meiqiasdk.util.Yr
import java.text.NumberFormat
import kotlinx.android.synthetic.main.activity_super_product_details.*
import kotlinx.android.synthetic.main.layout_shopcart_sheet.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class SuperProductDetailsActivity : SwipeBaseActivity(), OnRequestSuccessCallback {
    private val nf: NumberFormat by lazy { NumberFormatUtils.getInstance() }
    /**
     * Registers on EventBus here so that cart refresh messages posted later, including those this
     * activity posts itself, reach onMessageEvent.
     */
    override fun initView() {
        setContentView(R.layout.activity_super_product_details)
        setTooBarStyle(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        EventBus.getDefault().register(this)

    }
    /**
     * Set only when the shop request succeeds with status 1, before the product request starts;
     * updateCommodity reads it, so it must not run before then.
     */
    lateinit var shopDetail: ShopDetail
    private var product_id:String? = null
    private var item:Goods? = null
    /**
     * Falls back to "1390" when the intent carries no "shopId"; it scopes every cart lookup and
     * the clear action.
     */
    var shopId = "1390"
    /**
     * Starts the chained loading (shop first, then product) and wires the click handlers, several
     * of which read the lateinit detail and shopDetail once they are loaded.
     */
    override fun initData() {
        shopId = intent.getStringExtra("shopId")?: "1390"
        item = intent.getSerializableExtra("data") as Goods?
        product_id = item?.product_id
        Yr.d(product_id)
        multiplestatusview.showLoading()
        requestShopDetail("shop/detail/", shopId)
        productAdd.setOnClickListener {
            // Blocks the add when one more unit would pass the stock: with sale_sku 3 and 3
            // already stored under the key product_id + ":0", 3 < 4 is true, so a toast shows and
            // nothing is added.
            if (detail.sale_sku < SaveCommodityUtils.getGoodsNum(detail.shop_id,detail.product_id+ ":0") + 1){
                if (!TextUtils.isEmpty(detail.title)){
                    ToastUtil.show("${detail.title}${getString(R.string.库存不足)}")
                } else {
                    ToastUtil.show(getString(R.string.库存不足))
                }
                return@setOnClickListener
            }
            // The cart views are refreshed only when the add reports success, but the fly-to-cart
            // animation below plays either way.
            val add = SaveCommodityUtils.addCommodity2(item, SuperStoreActivity.searl, detail.title, 1)
            if (add) {
                updateCommodity()
            }
            val startLocation = IntArray(2)
            productAdd.getLocationInWindow(startLocation) //获取在当前窗口内的绝对坐标，即包含了状态栏的高度
            playAnimation(startLocation)
        }
        superStoreBottom.setOnClickListener { showShopCart() }
        superStoreBottom.setSubmit {
            // An empty token means the user is not logged in, so the login screen opens instead of
            // order confirmation.
            if (!TextUtils.isEmpty(Api.TOKEN)) {
                AnalyticsUtils.getInstance().onEventAnalysis("Qujiesuan")
                ConfirmOrderActivity.start(this,
                    shopId,
                    shopDetail.pei_type, 0, true
                )
            }else{
                Utils.GoLogin(this)
            }
        }
        tv_guige.setOnClickListener {
            val guiGeDialog  = GuiGeSuperDialog(this)
            guiGeDialog.setData(item)
            guiGeDialog.show()
        }
    }

    /**
     * Uses its own anonymous callback, so this response never reaches the activity's onSuccess. A
     * null parse or a status other than 1 shows an error view whose click closes the screen.
     */
    private fun requestShopDetail(api: String, shop_id: String) {
        val httpParams = HttpParams()
        httpParams.put("shop_id", shop_id)
        HttpUtils.postV2Url(
            this, api, httpParams, false,
            object : OnRequestSuccessCallback {
                override fun onSuccess(url: String, s: String) {
                    try {
                        val response = Gson().fromJson<Data_WaiMai_ShopDetail_Page>(
                            s,
                            Data_WaiMai_ShopDetail_Page::class.java
                        )
                        if (response == null) {
                            multiplestatusview.showError(mBackListener)
                            return
                        }
                        if (response.status == 1) {
                            // Chaining the product request here guarantees shopDetail is set
                            // before the product response calls updateCommodity.
                            shopDetail = response.data.shop_info!!
                            tv_title.text = shopDetail.title
                            requestProduct("client/v5/waimai/shop/product", product_id)
                        } else {
                            multiplestatusview.showError(mBackListener)
                        }

                    } catch (e: Exception) {
                        Utils.saveCrashInfo2File(e)
                        e.printStackTrace()
                    }
                }

                override fun onBeforeAnimate() {}

                override fun onErrorAnimate() {}
            })
    }

    /**
     * Sends product_id as a JSON body and passes this activity as the callback, so the result
     * lands in onSuccess, onBeforeAnimate and onErrorAnimate below.
     */
    private fun requestProduct( api: String, product_id: String?) {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("product_id", product_id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpUtils.postUrl(
            this, api, jsonObject.toString(), false, this
        )
    }

    /**
     * Both the ProductDetailActivity constant and the literal "REFRESH_COMMODITY" rebuild the cart
     * state; the literal is what the cart sheet's buttons post.
     */
    @Subscribe
    fun onMessageEvent(messageEvent: MessageEvent) {
        //刷新购物车
        if (messageEvent.message == ProductDetailActivity.REFRESH_COMMODITY) {
            updateCommodity()
        }
        if (messageEvent.message == "REFRESH_COMMODITY") {
            updateCommodity()
        }
    }

    /**
     * Builds the sheet view once and reuses it. A tap while it is showing hides it, and an empty
     * or not yet loaded cart never opens it.
     */
    private fun showShopCart() {
        if (shopCartSheet == null) {
            shopCartSheet = createCartView()
        }
        if (bottomShopCartSheetLayout.isSheetShowing) {
            bottomShopCartSheetLayout.dismissSheet()
        } else {
            if (allCommodity == null || allCommodity!!.isEmpty()) {
                return
            }
            Yr.d("弹出购物车")
            bottomShopCartSheetLayout.showWithSheetView(shopCartSheet!!)
            bottomShopCartSheetLayout.addOnSheetStateChangeListener { current ->
                if (current === BottomSheetLayout.State.HIDDEN) {
                }
            }
        }
    }

    /**
     * Set by the product response; productAdd clicks and updateCommodity read it, so they rely on
     * that response having arrived.
     */
    private lateinit var detail: Data_WaiMai_ShopDetail.DetailEntity

    private fun createCartView(): View {
        val shopContext = this
        val inflater = LayoutInflater.from(shopContext)
        // The decor view is passed only so the inflated root gets layout params; attachToRoot is
        // false, so the sheet attaches it later.
        val contentView = inflater.inflate(R.layout.layout_shopcart_sheet, window.decorView as ViewGroup, false)
        contentView.rl_header.visibility = View.GONE
        contentView.ll_packing_fee.visibility = View.GONE
        val rvSelected = contentView.selectRecyclerView as RecyclerView
        rvSelected.layoutManager = LinearLayoutManager(shopContext)
        multiBagsShopCart(rvSelected)

        return contentView
    }

    /**
     * The adapter starts with whatever shopCartData holds at creation time; updateCommodity later
     * swaps in new sections through setNewData.
     */
    private fun multiBagsShopCart(rvSelected: RecyclerView) {
        selectAdapter = SuperStoreCartBottomAdapter(shopCartData)
        rvSelected.adapter = selectAdapter
        selectAdapter?.setOnItemChildClickListener { _, view, position ->
            if (shopCartData == null || shopCartData!!.isEmpty()) {
                return@setOnItemChildClickListener
            }
            // Items are looked up by adapter position in shopCartData, so that list must match
            // what the adapter shows, which updateCommodity keeps true.
            val section = shopCartData!![position]
            Yr.d(shopCartData, position, section)
            val commodity = section.t
            when (view.id) {
                // Only opens a confirmation; the cart is cleared only when the right button is
                // pressed.
                R.id.superClear -> {
                    CallDialog(this)
                        .setMessage(getString(R.string.是否清空已选商品))
                        .setLeftButton(getString(R.string.取消), null)
                        .setRightButton(getString(R.string.清空)) {
                           clearCart()
                        }.show()
                }
                R.id.tvMinus -> {
                    ProgressDialogUtil.showProgressDialog(this)
                    try {
                        SaveCommodityUtils.removeExistedCommodity2(commodity)
                    } catch (e: Exception) { }
                    ProgressDialogUtil.dismiss(this)
                }
                R.id.tvAdd -> {                 //如果超出最大库存就不再加1
                    // Same stock rule as productAdd, but counted under the plain product_id key.
                    if (commodity.sale_sku < SaveCommodityUtils.getGoodsNum(commodity.shop_id, commodity.product_id) + 1){
                        if (!TextUtils.isEmpty(commodity.shopcart_name)){
                            ToastUtil.show("${commodity.shopcart_name}${getString(R.string.库存不足)}")
                        } else {
                            ToastUtil.show(getString(R.string.库存不足))
                        }
                        return@setOnItemChildClickListener
                    }
                    SaveCommodityUtils.addExistedCommodity2(commodity, commodity.bag_id)
                }
            }
            // Runs after every child click, even a cancelled clear dialog, so onMessageEvent
            // always re-reads the stored cart.
            EventBus.getDefault().post(MessageEvent("REFRESH_COMMODITY"))
        }
    }

    fun clearCart() {
        // Clears only this shop's entries, then rebuilds the views so the badge, bar and sheet
        // show the empty cart.
        SaveCommodityUtils.clearBagProducts(shopId, 1)
        updateCommodity()
    }
    /**
     * totalAmount and packagePrice are written only by updateCommodity and read by isStartingPrice
     * and the submit text.
     */
    private var totalAmount = 0.0
    private var selectAdapter: SuperStoreCartBottomAdapter? = null
    private var shopCartSheet: View? = null
    private var shopCartData: List<ShoppingCartBottomSection>? = null
    private var allCommodity: List<Commodity>? = null
    private var packagePrice = 0.0
    /**
     * Recomputes everything from stored cart data, not from the UI. It needs both detail and
     * shopDetail to be set.
     */
    private fun updateCommodity() {
        // Counts this product across all of its stored entries for the badge, which is hidden at
        // zero.
        val totalGoodNum = SaveCommodityUtils.getTotalGoodNum(detail.shop_id, detail.product_id)
        if (totalGoodNum < 1) {
            tv_guige_num.visible(false)
        } else {
            tv_guige_num.visible(true)
            tv_guige_num.text = totalGoodNum.toString()
        }
        allCommodity = SaveCommodityUtils.getSortedCommodityList(shopId)
        // Totals come from the sorted list before caculateDiscountedPrice runs; the recalculated
        // list feeds only the sheet sections below.
        totalAmount = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(allCommodity)
        packagePrice = 0.0
        var goodNum = 0
        // Packaging fees and item counts are summed per stored entry, so an entry with count 2
        // adds 2 to goodNum.
        if (allCommodity != null && allCommodity!!.isNotEmpty()) {
            for (commodity in allCommodity!!) {
                packagePrice += commodity.totalPackagePrice
                goodNum += commodity.count
            }
        }

        Yr.d("商品总价" + (totalAmount + packagePrice) + ",打包费" + packagePrice)
        superStoreBottom.setData(
            goodNum,
            packagePrice + totalAmount,
            shopDetail.freight_title
        )
        //整个购物车列表里有些商品参加了满减活动（按比例实现），修改了实际价格，因此修改了购物车列表里原本的商品价格
        //预先计算活动，它修改了购物车列表里的商品价格
        val list =
            SaveCommodityUtils.caculateDiscountedPrice(allCommodity, false)
        allCommodity = list
        shopCartData = JsonUtils.remakeShopCartData(this,allCommodity, shopId, 1)
        //设置底部下单状态
        if ("1" != shopDetail.yysj_status) {
            superStoreBottom.setSubmitEnable(false)
            superStoreBottom.submitView().text =getString(R.string.已打烊)
        } else if ("1" != shopDetail.yy_status) {
            superStoreBottom.setSubmitEnable(false)
            superStoreBottom.submitView().text =getString(R.string.已打烊)
        } else if ("1" == shopDetail.is_must && !SaveCommodityUtils.getMustHaveProduct(shopId)) {
            // With the required product missing, submit stays disabled. The text asks for that
            // product only when the minimum is met; otherwise it shows the minimum or the
            // shortfall.
            if (totalAmount > 0 && isStartingPrice) {
                superStoreBottom.submitView().text =getString(R.string.请添加必点商品)
            } else {
                if (totalAmount + packagePrice == 0.0) {
                    superStoreBottom.submitView().text =getString(
                        R.string.起送价,
                        nf.format(ParseUtil.strToDouble(shopDetail.min_amount))
                    )
                } else {
                    superStoreBottom.submitView().text =String.format(
                        getString(R.string.差多少起送),
                        nf.format(
                            ParseUtil.strToDouble(shopDetail.min_amount) - totalAmount - packagePrice
                        )
                    )
                }
            }
            superStoreBottom.setSubmitEnable(false)
        } else {
            // For example, with min_amount "20", totalAmount 12.5 and packagePrice 1.5,
            // isStartingPrice is false (14 < 20), so the button is disabled and shows a shortfall
            // of 6.
            if (totalAmount > 0 && isStartingPrice) {
                superStoreBottom.setSubmitEnable(true)
            } else {
                superStoreBottom.setSubmitEnable(false)
                if (totalAmount != 0.0 &&
                    ParseUtil.strToDouble(shopDetail.min_amount) > totalAmount + packagePrice) {
                    superStoreBottom.submitView().text =String.format(
                        getString(R.string.差多少起送),
                        nf.format(
                            ParseUtil.strToDouble(shopDetail.min_amount) - totalAmount - packagePrice
                        )
                    )
                } else {
                    superStoreBottom.submitView().text =getString(
                        R.string.起送价,
                        nf.format(ParseUtil.strToDouble(shopDetail.min_amount))
                    )
                }
            }
        }
        if (selectAdapter != null) {
            selectAdapter?.setNewData(shopCartData)
            selectAdapter?.notifyDataSetChanged()
        }
        // Hides an open sheet once the cart becomes empty, so an empty list is not left on screen.
        if (bottomShopCartSheetLayout.isSheetShowing && (allCommodity == null || allCommodity!!.isEmpty())
        ) {
            bottomShopCartSheetLayout.dismissSheet()
        }
        // Tells other screens that the cart changed. The second message carries the companion's
        // type value.
        EventBus.getDefault().post(MessageEvent(WaiMai_HomeFragment.REFRESH_SHOPITEM))
        EventBus.getDefault().post(MessageEvent(type))
    }

    /**
     * True when items plus packaging reach the shop minimum; an equal sum counts as reached, so
     * 20.0 against "20" is true.
     */
    private val isStartingPrice: Boolean
        get() = if (totalAmount + packagePrice < ParseUtil.strToDouble(shopDetail.min_amount)) {
            false
        } else true

    /**
     * Animates from the add button's window position to the bottom bar's cart icon, over the
     * status view.
     */
    private fun playAnimation(start_location: IntArray?) {
        if (start_location != null) {
            ProductAnimationUtils.playInsertAnimation(this,multiplestatusview, superStoreBottom.cartView, start_location, R.mipmap.icon_super_add)
        }
    }

    companion object{
        /**
         * A mutable message string that updateCommodity posts on each refresh.
         */
        var type = "detailsAdd"
        @JvmStatic
        fun start(context: Context, shopId: String, goods: Goods) {
            val intent = Intent(context, SuperProductDetailsActivity::class.java)
            intent.putExtra("data", goods)
            intent.putExtra("shopId", shopId)
            context.startActivity(intent)
        }
    }

    /**
     * Handles only the product request. Error code "0" fills the page; any other code toasts the
     * server message and shows an error without the close-on-tap listener.
     */
    override fun onSuccess(url: String?, s: String?) {
        try {
            val response = Gson().fromJson<Response_WaiMai_ShopDetail>(
                s,
                Response_WaiMai_ShopDetail::class.java
            )
            if (response?.error == "0") {
                multiplestatusview.showContent()
                detail = response.data.detail!!
                //设置折扣商品样式
                var format  = NumberFormatUtils.getInstance()
                // All four discount views share the one is_discount flag, so they appear or hide
                // together.
                tvDiscount.visible(detail.is_discount == "1")
                tvLimit.visible(detail.is_discount == "1")
                productOldPrice.visible(detail.is_discount == "1")
                discountLayout.visible(detail.is_discount == "1")
                if (detail.is_discount == "1") {
                    tvDiscount.text = detail.disclabel
                    tvLimit.text = detail.quotalabel

                    // Setting flags replaces all existing paint flags with strike-through alone.
                    productOldPrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
                    productOldPrice.text = format.format(
                        Utils.parseDouble(
                            detail.oldprice
                        )
                    )
                }
                productTitle.text = detail.title
                val imgUrl = ImageLoaderUtils.imageUriTransform(detail.photo, 750, 750)
                Yr.d(imgUrl)
                Utils.LoadStrPicture(this,imgUrl, productPic)
                productPrice.text = format.format(
                    Utils.parseDouble(
                        detail.price
                    )
                )
                // The placeholder text appears only when both intro and info_photo are empty; if
                // only intro is empty, the HTML below is the content.
                productIntro .text =
                    if (detail.intro.isNullOrEmpty() && detail.info_photo.isNullOrEmpty())
                        getString(R.string.暂无商品信息) else detail.intro
                tvProductUnit.visible(!detail.unit.isNullOrEmpty())
                tvProductUnit.text = "/" + detail.unit
                // && binds tighter than ||, so either a non-empty specs list or a non-empty
                // specification list is enough to route adding through the spec dialog.
                if (detail.specs != null
                    && detail.specs.size > 0 || detail.specification != null
                    && detail.specification
                        .size > 0
                ) {
                    tv_guige.visible(true)
                    productAdd.visible(false)
                } else {
                    // Products without specs still use the spec dialog when is_ingredient is 1;
                    // only other products get the direct add button.
                    if (item!!.is_ingredient != 1) {
                        tv_guige.visible(false)
                        productAdd.visible(true)
                    } else {
                        tv_guige.visible(true)
                        productAdd.visible(false)
                    }
                }
                showInfo(detail.info_photo)
                // Called last, so the badge and bottom bar use the freshly assigned detail.
                updateCommodity()
            } else {
                ToastUtil.show(response!!.message)
                multiplestatusview.showError()
            }
        } catch (e: Exception) {
            Utils.saveCrashInfo2File(e)
            e.printStackTrace()
        }
    }

    private val mBackListener = View.OnClickListener { finish() }
    /**
     * Part of the callback passed by requestProduct, so it controls the status view only for the
     * product request.
     */
    override fun onBeforeAnimate() {
        multiplestatusview.showLoading()
    }

    override fun onErrorAnimate() {
        multiplestatusview.showError(mBackListener)
    }
    /**
     * A null value leaves the web view untouched, an empty one hides it, and anything else loads
     * as HTML with JavaScript on.
     */
    private fun showInfo(info: String?) {
        if (info == null) return
        if (info.isEmpty()) {
            webViewInfo.visibility = View.GONE
        } else {
            webViewInfo.visibility = View.VISIBLE
            val webSettings = webViewInfo.settings
            webSettings.javaScriptEnabled = true
            webViewInfo.webViewClient = ArticleWebViewClient()
            webViewInfo.loadDataWithBaseURL(null, info, "text/html", "UTF-8", null)
        }
    }

    /**
     * Injects script that caps every image at the page width with auto height, so wide images do
     * not overflow the view.
     */
    private fun imgReset() {
        webViewInfo.loadUrl(
            "javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++) "
                + "{"
                + "var img = objs[i]; "
                + " img.style.maxWidth = '100%'; img.style.height = 'auto'; " + "}" + "})()"
        )
    }

    inner class ArticleWebViewClient : WebViewClient() {
        /**
         * Loads every clicked link inside this web view and returns true so no other app handles
         * it.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(
            view: WebView,
            url: String
        ) {
            // Image sizing runs after each page finishes, because the img elements exist only once
            // the page is loaded.
            super.onPageFinished(view, url)
            imgReset()
        }
    }
}
