/*
 * Inflates the shared goods-info layout into itself and answers each getter of the base class with
 * a view from its binding. The base update then fills those views with order data.
 */
package com.dorlalio.takeaways.module.cityexpress.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewCityExpressItemInfoBinding
import com.dorlalio.takeaways.widget.picture.PictureLayout

class CityExpressItemInfoImView(context: Context, attrs: AttributeSet?) :
    CityExpressItemInfoBaseView(context, attrs) {

    /**
     * This must stay above viewBinding, because init blocks and property initializers run in
     * declaration order. bind(this) needs the inflated children to already exist.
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

}
