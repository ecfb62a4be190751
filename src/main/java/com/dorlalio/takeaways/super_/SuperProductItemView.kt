/*
 * Fills one product card from a Goods object and handles its add button. setData works out whether
 * the product has specs, which decides whether the spec button (tv_guige) or the add button is
 * shown. It then shows how many of the product are already saved, loads a 300x300 photo, formats
 * the price and unit, and switches the discount labels on or off. Tapping add checks stock against
 * the saved count through SaveCommodityUtils. On a successful add it posts a MessageEvent through
 * EventBus, carrying the button's position in the window. The host wires the spec button itself
 * through setOnSelectListener.
 */
package com.dorlalio.takeaways.super_

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.SuperStoreActivity
import com.dorlalio.takeaways.model.Goods
import com.dorlalio.takeaways.model.MessageEvent
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import java.text.NumberFormat
import kotlinx.android.synthetic.main.view_super_product_item.view.*
import org.greenrobot.eventbus.EventBus

class SuperProductItemView : LinearLayout {
    /**
     * Every constructor inflates the layout into this view, so the synthetic view references exist
     * before setData runs.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_super_product_item, this)

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_super_product_item, this)

    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_super_product_item, this)
    }

    fun setData(goods: Goods) {
        // True when the product has specs, a specification list or ingredients. Such products are
        // picked through tv_guige rather than added directly.
        val isSetData = getItemViewType(goods)
        tv_guige.visible(isSetData)
        tvAdd.visible(!isSetData)

        // This is the count already saved for this shop and product. For example, 0 hides the
        // badge and 3 shows "3".
        val totalGoodNum: Int = SaveCommodityUtils.getTotalGoodNum(goods.shop_id, goods.productId)
        if (totalGoodNum == 0) tv_guige_num.visibility = GONE else {
            tv_guige_num.visibility = VISIBLE
            tv_guige_num.text =
                totalGoodNum.toString()
        }


        var img = goods.productsEntity!!.photo
        img = ImageLoaderUtils.imageUriTransform(img, 300, 300)
        Utils.LoadStrPicture(
            context,
            img,
            iv_goods_pic
        )


        // Stock of zero or less shows the closed label, and the next two lines then hide both
        // buttons, overriding the visibility set above.
        tvClose.visible(goods.productsEntity!!.sale_sku <= 0)

        tvAdd.visible(goods.productsEntity!!.sale_sku > 0 && !isSetData)
        tv_guige.visible(goods.productsEntity!!.sale_sku > 0 && isSetData)
        tvProductTitle.text = goods.productsEntity!!.title

        val numberFormatInstance: NumberFormat = NumberFormatUtils.getInstance()

        tvProductPrice.text = numberFormatInstance.format(
            Utils.parseDouble(goods.productsEntity!!.price)
        )

        tvProductUnit.visible(!goods.productsEntity!!.unit.isNullOrEmpty())

        // The text is set even when the unit is empty, because the view is hidden then. A unit of
        // "kg" shows as "/kg".
        tvProductUnit.text = "/" + goods.productsEntity!!.unit

        if (isDiscountProduct(goods)) {
            tvLimit.visible(true)
            tvLimit.text = goods.productsEntity!!.quotalabel
            tvDiscount.visible(true)
            tvDiscount.text = goods.productsEntity!!.disclabel
            tvProductOldPrice.visibility = VISIBLE
            // This draws the old price struck through, next to the discounted price.
            tvProductOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvProductOldPrice.text = numberFormatInstance
                .format(Utils.parseDouble(goods.productsEntity!!.oldprice))
        }else {
            tvLimit.visible(false)
            tvDiscount.visible(false)
            tvProductOldPrice.visible(false)
        }

        // The listener captures this goods object, so each setData call replaces it. The check is
        // goods.sale_sku < saved + 1. With stock 5 and 5 saved, 5 < 6 shows the toast; with 4
        // saved, the product is added.
        tvAdd.setOnClickListener { v ->
            if (goods.sale_sku < SaveCommodityUtils.getGoodsNum(
                    goods.shop_id,
                    goods.product_id
                ) + 1
            ) {
                if (!TextUtils.isEmpty(goods.name))
                    // The toast starts with the goods name when it has one; otherwise it uses only
                    // the string resource.
                    ToastUtil.show(goods.name + toResString(R.string.库存不足))
                else ToastUtil.show(context.getString(R.string.库存不足))
            } else {
                // The event is posted only when addCommodity2 reports success. It carries the tap
                // position in window coordinates for the receiver.
                if (SaveCommodityUtils.addCommodity2(goods, SuperStoreActivity.searl, goods.name, 1)) {
                    val event = MessageEvent(SuperStoreActivity.EVENT_ADD)
                    val loc = IntArray(2)
                    v.getLocationInWindow(loc)
                    event.loc = loc
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    /**
     * The listener is set on the spec button only, which is visible just for products with specs
     * that are in stock.
     */
    fun setOnSelectListener(l: OnClickListener) {
        tv_guige.setOnClickListener(l)
    }

    /**
     * 是否有更多规格
     */
    private fun getItemViewType(goods: Goods): Boolean {
        // The checks run in order: is_spec "1", then a non-empty specification list, then
        // is_ingredient == 1.
        return if (goods.productsEntity!!.is_spec == "1")
            true
        else if (goods.productsEntity!!.specification != null && goods.productsEntity!!.specification.size > 0)
            true
        else goods.productsEntity!!.is_ingredient == 1
    }

    /**
     * 判读是否是活动商品
     */
    private fun isDiscountProduct(goods: Goods): Boolean {
        // If productsEntity is null, the !! throws inside the try, so the product is treated as
        // not discounted.
        try {
            if ("1" == goods.productsEntity!!.is_discount) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
