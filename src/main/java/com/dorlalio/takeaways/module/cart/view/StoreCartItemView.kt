/*
 * A ConstraintLayout cart row that inflates its own layout, fills it from a Product in setData,
 * and passes its counter's events on to callbacks set by the owner. setData reads the stored
 * quantity and the cart-wide count from CartDataManage, and shows the title, image, spec summary
 * and prices. It also binds the counter's listeners so each event carries the product plus the
 * bagId, parents and position given to setData. Those bindings read the callback fields only when
 * an event fires, so the setters work before or after setData. setProductNum and setProductPrice
 * later change the count or price text without rebinding.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewStoreCartItemBinding
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible

class StoreCartItemView : ConstraintLayout {

    /**
     * Assigned in each constructor right after inflate, so every later call can use it.
     */
    var bind: ViewStoreCartItemBinding
    /**
     * The owner gets the product, the view, then bagId, parents and position as itemId, groupId
     * and childId, plus the count n that the counter reports.
     */
    private var onInsertNumClick: ((Product, v: View, itemId: Int, groupId: Int, childId: Int, n: Int) -> Unit)? =
        null
    private var onReduceNumListener: ((Product, v: View, itemId: Int, groupId: Int, childId: Int, n: Int) -> Unit)? =
        null

    /**
     * Same ids as the counting callbacks but with no count.
     */
    private var onOnceInsertListener: ((Product, v: View, itemId: Int, groupId: Int, childId: Int) -> Unit)? =
        null
    private var onOnceReduceListener: ((Product, v: View, itemId: Int, groupId: Int, childId: Int) -> Unit)? =
        null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_store_cart_item, this)
        bind = ViewStoreCartItemBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_store_cart_item, this)
        bind = ViewStoreCartItemBinding.bind(rootView)
    }

    /**
     * 初始化商品信息
     */
    fun setData(
        bagId: Int,
        parents: Int,
        position: Int,
        product: Product,
        haveSuper: Boolean = false
    ) {

        bind.tvProductName?.text = product.title

        LogUtils.d("店铺id" + product.store_id + "," + product.img +
                ", 序号" + product.serial + "，" + product.final_discount)
        val photo = "!164x164.jpg"


        var url = if (isZh()) {
            product.img.formatCDN(photo)
        } else {
            product.img.formatCDN(photo)
        }

        bind.ivProduct?.load(url)
        bind.tvSkus?.text = getSku(product)

        // A null store_id is looked up as store 0.
        val cacheNum =
            CartDataManage.get().getProductQuantity(product.store_id ?: 0, product)

        LogUtils.d("本地商品数量" + cacheNum + "," + product.store_id)
        bind.productAdder?.setCurrentNum(cacheNum)


        LogUtils.d("这边刷新出问题了" + position + "," + product.title + "," + product.quantity + "," +
                "实际打折数量" + product.final_discount + ",商品库存" + product.finalInventory)


        // Always holds the undiscounted total; the branch below decides whether it is shown.
        bind.tvOldPrice?.text = product.currencyTotalPrice.addCurrencySymbol()

        bind.tvOldPrice?.paint?.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // With a promotion and a total of 20, a discounted total of 15 shows 15 with 20 struck
        // out. A discounted total of 20 hides the old price, so only one price shows.
        if (product.havePromotion()) {
            bind.tvOldPrice?.visible(product.getCurrencyTotalFinalPrice(product.final_discount) != product.currencyTotalPrice)
            bind.tvPrice?.text = product.getCurrencyTotalFinalPrice(product.final_discount).addCurrencySymbol()
        } else {
            bind.tvOldPrice?.visible(false)
            bind.tvPrice?.text = product.currencyTotalPrice.addCurrencySymbol()
        }

        // 商品限购数量
        val allNum = CartDataManage.get().getProductAllNumCart(product)

        // True once the cart-wide count reaches the inventory. With inventory 5, allNum 5 gives
        // true and allNum 4 gives false. allNum is read only once, during setData.
        bind.productAdder?.haveLimit = (
            !(allNum < product.finalInventory)
        )
        bind.productAdder?.limitQuantity = product.finalInventory

        // The allNum in the log is the value captured when setData ran, not a fresh count.
        bind.productAdder?.setLimitListener {
            LogUtils.d("提示的 $allNum, ${product?.finalInventory} ")
            showToast(context.getString(R.string.cart_product_inventory))
        }

        // The index arguments are fixed by this setData call, so a row reused for another position
        // needs setData again.
        bind.productAdder?.setOnInsertListener { v, n ->
            onInsertNumClick?.invoke(product, v!!, bagId, parents, position, n)
        }

        bind.productAdder?.setOnReduceListener { v, n ->
            onReduceNumListener?.invoke(product, v!!, bagId, parents, position, n)
        }



        bind.productAdder?.setonOnceClickListener { v ->
            onOnceInsertListener?.invoke(product, v!!, bagId, parents, position)
        }


        bind.productAdder?.setOnOnceReduceListener { v ->
            onOnceReduceListener?.invoke(product, v!!, bagId, parents, position)
        }

        // Only a true haveSuper changes the layout. setData has no branch that restores the
        // earlier params or elevation.
        if (haveSuper) {
            bind.productAdder?.setSuper(haveSuper)
            // Wrap-content params pin the counter to the parent's right edge with an 8dp right
            // margin, line its bottom up with tvPrice, and drop its elevation to 0.
            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, dp(8f), 0)
            layoutParams.rightToRight = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = R.id.tvPrice
            bind.productAdder?.elevation = 0f
            bind.productAdder?.layoutParams = layoutParams
        }
    }

    /**
     * Only the counter changes; the limit flag, inventory and prices keep the values from setData.
     */
    fun setProductNum(num: Int) {
        bind.productAdder.setCurrentNum(num)
    }

    /**
     * Sets only the text; the old price's visibility stays as setData left it.
     */
    fun setProductPrice(originalPrice: Double, salePrice: Double) {
        bind.tvPrice?.text = salePrice.addCurrencySymbol()
        bind.tvOldPrice?.text = originalPrice.addCurrencySymbol()
    }

    /**
     * 套餐 规格 拼接
     */
    private fun getSku(product: Product): String {
        // Sku titles are joined with "/", then condiments as title, "x", quantity. A "/" joins the
        // two groups only when skus added text. Skus Large and Hot with condiment Egg at quantity
        // 2 give "Large/Hot/Eggx2". Null or empty lists add nothing, so both empty give "".
        val strBuffer = StringBuffer()
        product.skus?.let { skus ->
            skus.forEachIndexed { index, skuItem ->
                if (index < skus.size - 1) {
                    strBuffer.append(skuItem.title)
                    strBuffer.append("/")
                } else {
                    strBuffer.append(skuItem.title)
                }
            }
        }
        product.condiments?.let { condiments ->
            if (condiments.isNotEmpty()) {
                if (strBuffer.toString().isNotEmpty()) {
                    strBuffer.append("/")
                }
                condiments.forEachIndexed { index, appendages ->
                    if (index < condiments.size - 1) {
                        strBuffer.append(appendages.item_title + "x" + appendages.quantity + "/")
                    } else {
                        strBuffer.append(appendages.item_title + "x" + appendages.quantity)
                    }
                }
            }
        }
        return strBuffer.toString()
    }

    fun setOnInsertNumListener(onInsertNumClick: (Product, v: View, itemId: Int, groupId: Int, childId: Int, n: Int) -> Unit) {
        this.onInsertNumClick = onInsertNumClick
    }

    fun setOnReduceNumListener(onReduceNumListener: (Product, v: View, itemId: Int, groupId: Int, childId: Int, n: Int) -> Unit) {
        this.onReduceNumListener = onReduceNumListener
    }

    /**
     * Accepts null, which clears the callback so the once-insert event is dropped.
     */
    fun setOnOnceInsertListener(onOnceInsertListener: ((Product, v: View, itemId: Int, groupId: Int, childId: Int) -> Unit)?) {
        this.onOnceInsertListener = onOnceInsertListener
    }

    fun setOnOnceReduceListener(onOnceReduceListener: ((Product, v: View, itemId: Int, groupId: Int, childId: Int) -> Unit)?) {
        this.onOnceReduceListener = onOnceReduceListener
    }
}
