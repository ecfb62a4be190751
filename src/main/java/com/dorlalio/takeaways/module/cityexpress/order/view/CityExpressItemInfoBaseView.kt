/*
 * Fills an order's goods card from an OrderInfoBean, showing only the first product of the first
 * bag. Subclasses supply each child view through the abstract getters, and update reads them,
 * shows or hides them according to type, and sets their text, icon and pictures. List mode shows
 * the order status, while detail mode shows the title, the weight and a tappable picture strip.
 * Tapping a picture opens a preview on the current top activity, starting at the tapped index.
 */
package com.dorlalio.takeaways.module.cityexpress.order.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.cityexpress.helper.CityExpressHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.picture.PictureLayout

/**
 * 同城配送-物品信息视图
 *
 */
abstract class CityExpressItemInfoBaseView :
    ConstraintLayout {

    /**
     * update compares its type argument against these two values. With any other value, the title,
     * weight and status are all hidden and the pictures are skipped.
     */
    companion object {
        /**
         * 类型-列表
         */
        const val TYPE_LIST = 1

        /**
         * 类型-详情
         */
        const val TYPE_DETAIL = 2
    }

    /**
     * Each getter may return null. update reaches views only through safe calls, so a subclass can
     * leave out any part of the card.
     */
    abstract fun getTitleView(): TextView?

    abstract fun getWeightView(): TextView?

    abstract fun getStatusView(): TextView?

    abstract fun getCategoryIcon(): ImageView?

    abstract fun getCategoryName(): TextView?

    abstract fun getSendAddressView(): TextView?

    abstract fun getReceiveAddressView(): TextView?

    abstract fun getPictureLayout(): PictureLayout?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    open fun update(type: Int, orderInfo: OrderInfoBean) {
        // With no bag or no product, update returns before touching any view, so the card keeps
        // whatever an earlier call set.
        if (orderInfo.bags.isNullOrEmpty()){
            return
        }
        if (orderInfo.bags!![0].products.isNullOrEmpty()) {
            return
        }
        // Any further bags or products are ignored.
        val cityExpressGoods = orderInfo.bags!![0].products!![0]

        // The title shows only in detail mode.
        getTitleView()?.visible(type == TYPE_DETAIL)

        getWeightView()?.run {

            visible(type == TYPE_DETAIL)
            // The second argument is true only when is_first_weight equals exactly 1.
            text = CityExpressHelper.getCityExpressWeightCompany(
                cityExpressGoods.weight,
                cityExpressGoods.is_first_weight == 1
            )
        }

        getStatusView()?.run {
            // The status shows only in list mode.
            visible(type == TYPE_LIST)
            text = orderInfo.statusMsg
        }
        getCategoryIcon()?.load(
            cityExpressGoods.category_icon?.getCurrentText().formatCDN("!80x80.jpg")
        )
        getCategoryName()?.text = cityExpressGoods.category_name?.getCurrentText()
        getSendAddressView()?.text = orderInfo.product_address?.fullAddress()
        getReceiveAddressView()?.text = orderInfo.user_address?.fullAddress()
        // List mode stops here, so the picture layout keeps its visibility from the layout file or
        // from an earlier call.
        if (type != TYPE_DETAIL) {
            return
        }
        getPictureLayout()?.run {

            // This is always true here, because list and other types returned above.
            visible(type == TYPE_DETAIL)
            setPictureUrlList(cityExpressGoods.images)

            // The URL list is set before this check, so an empty list still replaces the shown
            // pictures. In that case the listener is not replaced.
            if (cityExpressGoods.images.isNullOrEmpty()) {
                return@run
            }

            // 设置图片监听
            setOnPictureListener(object : PictureLayout.OnPictureListener() {
                // The preview gets the layout's current picture list and the tapped index.
                override fun onSelect(index: Int, pictureUri: Uri?) {
                    super.onSelect(index, pictureUri)

                    // 预览图片
                    BusinessHelper.openPreviewPicture(
                        ActivityUtils.getTopActivity(),
                        getPictureList(),
                        index
                    )
                }
            })
        }
    }
}
