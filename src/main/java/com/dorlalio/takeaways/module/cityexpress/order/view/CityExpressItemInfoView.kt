/*
 * Uses the same layout and the same getter-to-view mapping as CityExpressItemInfoImView. Unlike
 * that class, it is open, so it can be subclassed. Its update override only calls the base, so it
 * behaves the same, while subclasses can override update again.
 */
package com.dorlalio.takeaways.module.cityexpress.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewCityExpressItemInfoBinding
import com.dorlalio.takeaways.widget.picture.PictureLayout

open class CityExpressItemInfoView : CityExpressItemInfoBaseView {

    /**
     * This must stay above viewBinding. Initializers run in declaration order, and bind(this)
     * looks up the children this inflate adds.
     */
    init {
        View.inflate(context, R.layout.view_city_express_item_info, this)
    }

    private val viewBinding: ViewCityExpressItemInfoBinding =
        ViewCityExpressItemInfoBinding.bind(this)

    override fun getTitleView(): TextView? {
        return viewBinding.tvTitle
    }

    override fun getWeightView(): TextView? {
        return viewBinding.tvWeight
    }

    override fun getStatusView(): TextView? {
        return viewBinding.tvStatus
    }

    override fun getCategoryIcon(): ImageView? {
        return viewBinding.ivIcon
    }

    override fun getCategoryName(): TextView? {
        return viewBinding.tvType
    }

    override fun getSendAddressView(): TextView? {
        return viewBinding.tvSendAddress
    }

    override fun getReceiveAddressView(): TextView? {
        return viewBinding.tvReceiveAddress
    }

    override fun getPictureLayout(): PictureLayout? {
        return viewBinding.pictureLayout
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * This only delegates, so list and detail handling come entirely from the base class.
     */
    override fun update(type: Int, orderInfo: OrderInfoBean) {
        super.update(type, orderInfo)
    }

}
