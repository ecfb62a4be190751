/*
 * Shows one discount line in an order's goods summary: an icon chosen by the discount type, the
 * discount title, and the amount with a minus sign in front. Each constructor inflates the layout
 * and binds the child views. After that, update fills those views from a DiscountInfo.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.DiscountInfo

class OrderDetailContentCouponItemView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_order_detail_goods_info_coupon_item, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_order_detail_goods_info_coupon_item, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_order_detail_goods_info_coupon_item, this)
        initView()
    }

    lateinit var ivImg: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvPrice: TextView

    private fun initView() {
        ivImg = findViewById(R.id.order_detail_content_goods_info_item_iv_coupon_img)
        tvTitle = findViewById(R.id.order_detail_content_goods_info_item_iv_coupon_txt)
        tvPrice = findViewById(R.id.order_detail_content_goods_info_item_iv_coupon_value)
    }

    fun update(discountInfo: DiscountInfo) {
        tvTitle.text = discountInfo.title
        // Types "1" through "7" map in order to huodong_0 through huodong_6; for example, "3"
        // gives huodong_2. Any other value falls through to huodong_7.
        val imgRes = when (discountInfo.type) {
            "1" -> {
                R.mipmap.huodong_0
            }
            "2" -> {
                R.mipmap.huodong_1
            }
            "3" -> {
                R.mipmap.huodong_2
            }
            "4" -> {
                R.mipmap.huodong_3
            }
            "5" -> {
                R.mipmap.huodong_4
            }
            "6" -> {
                R.mipmap.huodong_5
            }
            "7" -> {
                R.mipmap.huodong_6
            }
            else -> {
                R.mipmap.huodong_7
            }
        }
        ivImg.setImageResource(imgRes)
        // The amount string is parsed to a double and formatted, and then "-" is put in front. An
        // amount of "5" therefore appears as a minus sign followed by the formatted 5.
        tvPrice.text = "-" + NumberFormatUtils.getInstance().format(discountInfo.amount.toDouble())
    }
}
