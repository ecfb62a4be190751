/*
 * A bottom-sheet dialog that shows one product in a given bag of a store's cart, lets the user
 * choose a quantity, and then adds the product, updates it or removes it. Each show runs initData,
 * which fills in the name, label, description, discount tag, limit, image and prices, and then
 * wires the click handlers. The quantity text view is the shared working state: the minus and plus
 * handlers edit it, showBottomPriceEn reprices from it, and the confirm button reads it to pick
 * between clearCart and insertProduct. Both paths update CartDataManage locally first, then call
 * the presenter, and dismiss only inside the presenter callback.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.event.CartProductNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.DialogProductComBinding
import com.dorlalio.takeaways.databinding.ViewProductLabelTextBinding
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDataObservable
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.utils.CenterAlignImageSpan
import com.dorlalio.takeaways.utils.DorlaLioBitmapUtils
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.getResources
import com.dorlalio.takeaways.utils.getScreenWidth
import com.dorlalio.takeaways.utils.isColorStringFormat
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * 编辑商品-弹框
 */

class ProductComDialog(
    context: Context,
    var position: Int,
    var storeId: Int,
    var bagId: Int,
    var product: Product,
    var store: Store?
) : Dialog(context, R.style.bottom_dialog) {
    /**
     * Inflates the binding and installs it as the content view on first access, so any member that
     * touches bind gets a laid-out view tree.
     */
    val bind by lazy { DialogProductComBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * The share dialog is built only the first time a share is requested.
     */
    private val shareDialog by lazy { ShareDialog(context) }

    var cartPresenter: CartPresenter? = null
    var shareContent: String? = null
    /**
     * The var already generates a JVM setter named setCartPresenter with this signature, so
     * JvmName renames this function to avoid a clash.
     */
    @JvmName("setCartPresenterFn") fun setCartPresenter(v: CartPresenter?) { cartPresenter = v }
    @JvmName("setShareContentFn") fun setShareContent(v: String?) { shareContent = v }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_product_com)
        // Stretches the window to the full screen width so the sheet spans edge to edge.
        window?.attributes?.apply {
            width = this@ProductComDialog.getScreenWidth()
        }
        //初始化界面参数
        window?.apply {
            setGravity(Gravity.BOTTOM)
            // Assigning the attributes back makes the window apply the width and gravity changes
            // made above.
            attributes = attributes
        }
    }

    override fun show() {
        super.show()
        // initData runs after super.show, which triggers onCreate on the first display. It runs
        // again on every later show, so the count and prices are rebuilt from product each time.
        initData()
    }

    private fun initData() {
        bind.ivDialogClose.setOnClickListener { this@ProductComDialog.dismiss() }

        //名称
        bind.tvName?.text = product.title
        //标签设置
        setLabel(product)

        //描述
        bind.tvDesc?.text = product.desc
        bind.tvDesc?.visible(!product.desc.isNullOrEmpty())

        //折扣
        val discountTag = when {
            // A product discount takes priority over a reduction price, and without a promotion no
            // tag is shown at all.
            product.havePromotion() -> {
                when {
                    product.haveDiscount() -> product.discountTag
                    product.haveReductionPrice() -> product.reductionPriceTag
                    else -> null
                }
            }
            else -> {
                null
            }
        }
        bind.discountLayout.visible(!discountTag.isNullOrEmpty())
        bind.tvDiscount?.text = discountTag
        // The tag text is hidden for allowance products even when the surrounding layout is
        // visible.
        bind.tvDiscount?.visible(!product.hasAllowance())
        //限购
        bind.tvLimit?.visible(product.haveLimitQuantity())
        bind.tvLimit?.text = product.getLimitTitle()
        // bagId is 1-based and product counts are indexed from 0, so bagId 2 reads index 1. A
        // product not yet in the bag starts at 1, not 0.
        var isAddNum = if (product.getProductAllNum(bagId - 1) == 0) 1 else product.getProductAllNum(bagId - 1)
        bind.tvNumEn?.text = isAddNum.toString()
        changePrice()
        //图片
        if (!product.main_img.isNullOrEmpty()) {
            // Uses only the first main image, with a CDN size suffix. Loading an empty string
            // clears the image when there is none.
            bind.ivProductLogo?.load(formatCDN(product.main_img!![0], "!840.jpg"))
        } else {
            bind.ivProductLogo?.load("")
        }
        initOnClick()
    }

    fun initOnClick() {
        bind.ivNumReduce?.setOnClickListener {
            val isReduceNum = bind.tvNumEn?.text.toString().toIntValue()
            //数量不为0才触发减少
            if (isReduceNum != 0) {
                bind.tvNumEn?.text = (isReduceNum - 1).toString()
                //价格实时变化
                showBottomPriceEn(isReduceNum - 1)
            }
        }
        bind.ivAdd?.setOnClickListener {
            val isAddNum = bind.tvNumEn?.text.toString().toIntValue()
            //判断是否超出库存
            val loadProductAllNum = product.loadProductAllNum
            val showNum = isAddNum + loadProductAllNum
            LogUtils.d("现在显示数量$showNum,已有打包袋数量$loadProductAllNum")
            // The limit counts the units already loaded in bags plus the displayed count. With
            // inventory 5, 3 loaded and 2 shown, showNum is 5 >= 5, so a toast appears and the
            // display stays at 2.
            if (showNum >= product.finalInventory) {
                showToast(context.getString(R.string.cart_product_inventory))
                bind.tvNumEn?.text = (showNum - loadProductAllNum).toString()
                //价格实时变化
                showBottomPriceEn(showNum - loadProductAllNum)
            } else {
                bind.tvNumEn?.text = (isAddNum + 1).toString()
                //价格实时变化
                showBottomPriceEn(isAddNum + 1)
            }
        }
        bind.tvProductSelectEn?.setOnClickListener {
            val isAddNum = bind.tvNumEn?.text.toString().toIntValue()
            //如果是0，就是删除
            if (isAddNum == 0) {
                val byLocalENReduce =
                    CartDataManage.get().productLocalENReduce("detail", storeId, bagId - 1, product)
                byLocalENReduce?.bags?.takeIf { it.isNotEmpty() }?.apply {
                    LogUtils.d(size, bagId)
                    // When the returned cart holds fewer bags than bagId, the selected bag
                    // position is beyond the remaining bags, so observers get the new bag count
                    // (or 1).
                    if (size < bagId) {
                        val cartProductNumEvent = CartProductNumEvent(CartProductNumEvent.bagId)
                        cartProductNumEvent.bagId = byLocalENReduce.bags?.size ?: 1
                        CartDataObservable.get().notifyNum(cartProductNumEvent)
                    }
                }
                cartPresenter?.clearCart(
                    storeId,
                    bagId,
                    product.id,
                    product.variant_id,
                    product.appendagesValueList
                ) {
                    // Inside the clear callback, the product's count for this bag is zeroed and
                    // listeners get the store's updated cart before the dialog closes.
                    product.setProductNum(bagId - 1, 0)
                    val cart = CartDataManage.get().getCartDataByStoreId(storeId)
                    cart?.let { CartDataObservable.get().notifyLeft(it) }
                    this@ProductComDialog.dismiss()
                }
            } else {
                // The chosen count is written into product before the local add, so the local cart
                // stores that quantity.
                product.quantity = isAddNum
                CartDataManage.get().productLocalENAdd(
                    "detail",
                    storeId, bagId - 1,
                    product
                )
                cartPresenter?.insertProduct(
                    storeId,
                    bagId,
                    product
                ) {
                    // A null result leaves the dialog open and restores the display to the stored
                    // bag count, or to 1 if that count is zero.
                    if (it == null) {
                        // 加入失败时恢复显示数量
                        val num = if (product.getProductAllNum(bagId - 1) == 0) 1 else product.getProductAllNum(bagId - 1)
                        bind.tvNumEn?.text = num.toString()
                    } else {
                        // On success the server-returned quantity becomes the product's count for
                        // this bag.
                        product.setProductNum(bagId - 1, it.quantity)
                        val cart = CartDataManage.get().getCartDataByStoreId(storeId)
                        cart?.let { it1 -> CartDataObservable.get().notifyLeft(it1) }

                        this@ProductComDialog.dismiss()
                    }
                }
            }
        }
        bind.ivShare?.setOnClickListener {
            showShareDialog()
        }
    }

    private fun setLabel(product: Product) {
        //标签
        if (product.label_name?.currentText.isNullOrEmpty()) return
        val text = product.label_name?.currentText
        // The label text is prepended to the title so that the image span below can replace
        // exactly those leading characters.
        val ssb = SpannableString(text + product.title)
        val labels = product.label_color?.split(",")
        var startColor = com.dorlalio.takeaways.R.color.themeColor.toResString()
        var endColor = com.dorlalio.takeaways.R.color.themeColor.toResString()
        // Colors are taken only from exactly two comma-separated parts, each checked on its own.
        // With "#FF0000,bad", the start becomes red and the end keeps the theme color.
        if (labels?.isNotEmpty() == true && labels.size == 2) {
            if (labels[0].isColorStringFormat()) {
                startColor = labels[0]
            }
            if (labels[1].isColorStringFormat()) {
                endColor = labels[1]
            }
        }

        val storeMarkerBitmap = createStoreMarker(text.orEmpty(), startColor, endColor)

        val drawable = BitmapDrawable(this.getResources(), storeMarkerBitmap)
        // An ImageSpan drawable needs bounds, which are set here from its intrinsic size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        ssb.setSpan(
            CenterAlignImageSpan(drawable),
            0, text?.length ?: 0,
            1
        )
        bind.tvName?.text = ssb
    }


    // 生成商品标签图片
    private fun createStoreMarker(text: String, startColor: String, endColor: String): Bitmap {
        // Inflated without a parent, because the view is only rendered to a bitmap and never
        // attached.
        val markerView =
            LayoutInflater.from(context).inflate(R.layout.view_product_label_text, null)

        // 设置背景颜色
        val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)) // 颜色
        // 创建一个新的GradientDrawable对象
        val mDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)

        // 设置圆角半径
        val radius = 4f
        // The 4 is in dp and converted to pixels for the rounded corners.
        mDrawable.cornerRadius = radius.dp().toFloat()

        with(ViewProductLabelTextBinding.bind(markerView)) {
            tvLabel.background = mDrawable
            tvLabel.text = text
        }
        return DorlaLioBitmapUtils.view2Bitmap(markerView)
    }


    private fun showShareDialog() {
        // The share content is fetched through the presenter before the share item is built. With
        // no presenter set, a tap does nothing.
        cartPresenter?.getShareContent {
            val shareItemData =
                StoreHelper.buildShareProduct(store, product, it, shareContent)
            shareDialog.setShareItemData(shareItemData)
            shareDialog.show()
        }
    }

    /**
     * 底部价格显示（英文板）
     */
    private fun showBottomPriceEn(num: Int, haveInit: Boolean = false) {
        // The quantity is written into product so that the discount calculation sees the count
        // being previewed.
        product.quantity = num
        // final_discount is used as the number of units that get the promotional price. haveInit
        // is true only when the call comes from changePrice.
        val final_discount =
            CartDataManage.get()
                .buildProductDiscountAdd(storeId, bagId - 1, product, null, haveInit).final_discount
        LogUtils.d("实际优惠数量$final_discount")
        val showPrice = if (product.havePromotion()) {
            getCurrencyTotalFinalPrice(
                final_discount,
                num
            ).addCurrencySymbol()
        } else {
            // Without a promotion, the price is simply the converted base price times the count.
            // For example, 3 at 4.5 gives 13.5.
            OperationUtils.multiply(product.price.formatRateValue(product.currency_code),
                num.toDouble()).addCurrencySymbol()
        }
        bind.tvProductSelectEn?.text = context.getString(R.string.en_add_cart) + showPrice
    }

    /**
     * 切换价格显示：无货、划线价
     */
    fun changePrice() {
        // The per-unit price shows the final price, with "/unit" appended when a unit is set.
        bind.tvShowPrice?.text = product.final_price.formatRateSymbolValue(product.currency_code)
        product.unit?.apply {
            if (!isNullOrEmpty()) {
                bind.tvShowPrice?.text = product.final_price.formatRateSymbolValue(product.currency_code)
                    .toString() + "/" + product.unit
            }
        }
        var showNum = bind.tvNumEn?.text.toString().toIntValue()
        // With zero inventory, the confirm button and quantity controls are swapped for the
        // unavailable button.
        if (product.finalInventory == 0) {
            bind.tvProductSelectEn?.visible(false)
            bind.tvProductSelectEnInvalid?.visible(true)
            bind.addLayout?.visible(false)
        } else {
            bind.addLayout?.visible(true)
            bind.tvProductSelectEn?.visible(true)
            bind.tvProductSelectEnInvalid?.visible(false)
        }
        //原价划线判断
        bind.tvShowOldPrice?.visible(product.final_price != product.price)
        bind.tvShowOldPrice?.text = product.price.formatRateSymbolValue(product.currency_code)
        bind.tvShowOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Reprices the confirm button from the count already displayed, which initData sets before
        // calling this method.
        showBottomPriceEn(showNum, true)
    }

    /**
     * 购物车底部结算总价（英文板）
     */
    fun getCurrencyTotalFinalPrice(off: Int, quantity: Int): Double {
        // Units beyond off are charged the base price and the rest the final price. With price 10,
        // final 8, off 2 and quantity 5, the total is 3×10 + 2×8 = 46 plus condiments, which are
        // added once rather than per unit.
        return if (quantity > off && product.first_quantity != 0) {
            //超过原价的部分计算原价
            val originNum = quantity - off
            val originValue = OperationUtils.multiply(product.price.formatRateValue(product.currency_code),
                originNum.toDouble())
            //小于等于原价部分计算折后价
            val discountValue = OperationUtils.multiply(product.final_price.formatRateValue(product.currency_code),
                off.toDouble())
            LogUtils.d("超过原价$originNum,$originValue，折扣$off,$discountValue")
            OperationUtils.sum(originValue, discountValue + product.condimentsTotalPrice)
        } else {
            //全部折扣
            LogUtils.d("全部折扣")
            val discountValue = OperationUtils.multiply(product.final_price.formatRateValue(product.currency_code),
                quantity.toDouble())
            OperationUtils.sum(discountValue, product.condimentsTotalPrice)
        }
    }
}
