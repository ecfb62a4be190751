/*
 * Lists cities by name and marks one row as chosen. selectPosition holds the chosen layout
 * position, and convert picks the selected or the default icon by comparing each row's position
 * with it. setSelect moves the mark and rebinds every row. Taps on the city name and on the icon
 * are reported as child clicks.
 */
package com.dorlalio.takeaways.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.model.Data_GetCity
import com.dorlalio.takeaways.R

class SelectCityEnAdapter : BaseQuickAdapter<Data_GetCity.ItemsEntity, BaseViewHolder>(R.layout.item_recycler_select_city_en) {

    /**
     * Starts at 0, so the first row shows as chosen before setSelect is ever called.
     */
    private var selectPosition = 0

    init {
        addChildClickViewIds(R.id.tvCityName, R.id.ivCity)
    }

    override fun convert(helper: BaseViewHolder, item: Data_GetCity.ItemsEntity) {
        helper.setText(R.id.tvCityName, item?.city_name)
        val ivCity = helper.getView<ImageView>(R.id.ivCity)
        if (selectPosition == helper.layoutPosition) {
            ivCity.background = ContextCompat.getDrawable(context, R.mipmap.icon_city_select)
        } else {
            ivCity.background = ContextCompat.getDrawable(context, R.mipmap.icon_city_default)
        }
    }

    fun setSelect(position: Int) {
        selectPosition = position
        // Rebinding all rows is needed because the old row must lose its selected icon as well as
        // the new row gaining it.
        notifyDataSetChanged()
    }
}
