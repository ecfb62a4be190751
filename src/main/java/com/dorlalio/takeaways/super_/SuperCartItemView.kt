/*
 * Fills a shopping-cart row from the item held in a ShoppingCartBottomSection: picture, name,
 * total price, quantity, an optional struck-through original price and an optional spec line.
 * Every view is looked up by id on each setData call. The quantity comes from SaveCommodityUtils,
 * keyed by product, cart name, bag and ingredient, and not from the section itself.
 */
package com.dorlalio.takeaways.super_

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.adapter.ShoppingCartBottomSection
import com.dorlalio.takeaways.utils.BusinessUtils
import com.dorlalio.takeaways.utils.visible
import com.makeramen.roundedimageview.RoundedImageView

/**
 *
 * desc : 商品
 */
class SuperCartItemView: ConstraintLayout {
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.view_super_cart_item, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_super_cart_item, this)
    }

    @SuppressLint("SetTextI18n")
    fun setData(item: ShoppingCartBottomSection) {
        val format = NumberFormatUtils.getInstance()
        val section: ShoppingCartBottomSection? = item

        // If the section carries no item, setData returns before touching any view, so the row
        // keeps its earlier content.
        val sec = section?.t ?: return

        // Asks for a 120×120 version of the spec photo before loading it into the rounded image.
        val photo = ImageLoaderUtils.imageUriTransform(sec.spec_photo, 120, 120)
        Utils.LoadStrPicture(context, photo, findViewById<RoundedImageView>(R.id.ivPic))

        // A null spec_name leaves whatever text tvName already shows.
        sec.spec_name?.let {
            findViewById<TextView>(R.id.tvName).text = sec.spec_name
        }
        findViewById<TextView>(R.id.tvCost).text = format.format(sec.totalPrice)
        findViewById<TextView>(R.id.tvProductCount).text = SaveCommodityUtils.getCommodityCount(
                sec.product_id, sec.shopcart_name,
                sec.bag_id, sec.ingredientId).toString()

        // 打折
        if ("1" == sec.is_discount) {
            // When the discounted total equals the old total, there is nothing to cross out, so
            // the original price is hidden.
            if (sec.oldTotalPrice == sec.totalPrice) {
                findViewById<TextView>(R.id.tv_original_price).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_original_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_original_price).text = format.format(sec.oldTotalPrice)
                // Assigning the flags replaces all of the paint's flags with strike-through alone,
                // so the old price is drawn crossed out.
                findViewById<TextView>(R.id.tv_original_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            findViewById<TextView>(R.id.tv_original_price).visibility = View.GONE
        }

        // Example: is_spec "0" with an empty ingredient list hides the spec line; is_spec "0" with
        // one ingredient, or is_spec "1", shows it with the text from BusinessUtils.
        if (sec.is_spec != "1" && Utils.isEmptyForCollection(sec.ingredientList)) {
            findViewById<TextView>(R.id.tvGuige).visible(false)
        } else {
            findViewById<TextView>(R.id.tvGuige).visible(true)
            findViewById<TextView>(R.id.tvGuige).text = BusinessUtils.getSpeAttrInd(sec)
        }
    }
}
