/*
 * Shows a share banner on the order detail screen. Its image follows the stored language setting,
 * and its visibility follows the order's share_label.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.orhanobut.hawk.Hawk

class OrderDetailContentAdView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.layout_order_detail_content_ad, this)
        ivAdImg = findViewById(R.id.order_detail_iv_ad_img)
        initAdImageResource()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_order_detail_content_ad, this)
        ivAdImg = findViewById(R.id.order_detail_iv_ad_img)
        initAdImageResource()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.layout_order_detail_content_ad, this)
        ivAdImg = findViewById(R.id.order_detail_iv_ad_img)
        initAdImageResource()
    }

    lateinit var ivAdImg: ImageView

    /**
     * Reads the "language" key from Hawk storage with a default of 0: 1 picks the en banner, 2 the
     * ca banner, and 0 or any other value the cn banner.
     */
    private fun initAdImageResource() {
        // 按语言设置选择广告图，默认中文
        when (Hawk.get("language", 0)) {
            1 -> ivAdImg.setImageResource(R.mipmap.share_hongbao_banner_en)
            2 -> ivAdImg.setImageResource(R.mipmap.share_hongbao_banner_ca)
            else -> ivAdImg.setImageResource(R.mipmap.share_hongbao_banner_cn)
        }

    }

    /**
     * Hides the view when share_label is null or empty and shows it otherwise. It returns true
     * exactly when the view is now visible, so the caller can react.
     */
    fun update(orderInfo: OrderInfo):Boolean {
        return if (TextUtils.isEmpty(orderInfo.share_label)) {
            visibility = View.GONE
            false
        } else {
            visibility = View.VISIBLE
            true
        }
    }



}
