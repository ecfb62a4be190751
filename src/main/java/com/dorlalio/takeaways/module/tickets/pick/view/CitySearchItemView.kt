/*
 * Renders one country block of the city search results as a vertical RecyclerView of its cities.
 * Each city is expanded into CityAirportItemView rows. setup stores the keywords, the country
 * bean, the block's position in the outer list and the listener, then gives the city list to the
 * adapter. convert reads those fields when it binds, so they must be set before setList, as setup
 * does. A city with several airports gets a header with city and country plus one row per airport.
 * A city with one airport shows only that row. A city whose air is null or empty shows nothing.
 */
package com.dorlalio.takeaways.module.tickets.pick.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.databinding.ViewCitySearchItemBinding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

class CitySearchItemView : LinearLayout {
    private var viewBinding: ViewCitySearchItemBinding
    private var searchKeywords: String? = null
    private var countryInfoBean: TicketsCountryBean? = null
    /**
     * Index of this country block in the outer list; only a value of 0 matters, in convert.
     */
    private var position = 0
    /**
     * Created by the field initializer, which runs before either constructor body, so the adapter
     * exists when it is attached to recyclerView.
     */
    private var listAdapter = ListAdapter()
    private var itemSelectListener: ((TicketsCountryBean.AirportBean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        val view = View.inflate(context, R.layout.view_city_search_item, this)
        viewBinding = ViewCitySearchItemBinding.bind(view)
        viewBinding.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = listAdapter
        }
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val view = View.inflate(context, R.layout.view_city_search_item, this)
        viewBinding = ViewCitySearchItemBinding.bind(view)
        viewBinding.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = listAdapter
        }

    }

    fun setup(
        keywords: String?,
        item: TicketsCountryBean,
        position: Int,
        itemSelectListener: ((TicketsCountryBean.AirportBean) -> Unit)?
    ) {
        searchKeywords = keywords
        countryInfoBean = item
        this.position = position
        this.itemSelectListener = itemSelectListener
        // Replaces the city list. Rebinding runs convert again with the keywords, country and
        // listener stored just above.
        listAdapter.setList(item.city)
    }

    private inner class ListAdapter :
        DorlaLioBaseListAdapter<TicketsCountryBean.CityBean>(R.layout.item_city_search_item) {
        override fun convert(holder: BaseViewHolder, item: TicketsCountryBean.CityBean) {
            // The very first city in the whole list gets a smaller top gap
            val isFirst = this@CitySearchItemView.position == 0 && holder.layoutPosition == 0
            val llCity: View = holder.getView(R.id.llCity)
            val divider1: View = holder.getView(R.id.divider1)
            val tvTitle: TextView = holder.getView(R.id.tvTitle)
            val llAirContainer: LinearLayout = holder.getView(R.id.llAirContainer)
            // Holders are reused, so the rows from the previous city are removed first; otherwise
            // airport rows would pile up on each rebind.
            llAirContainer.removeAllViews()
            // A null air list counts as 0. For example, 3 airports take this branch, 1 takes the
            // next, and 0 takes neither.
            if (item.air?.size ?: 0 > 1) {
                llCity.visible(true)
                divider1.visible(true)
                // The first city of block 0 gets 4dp of top padding. Every other city gets 16dp.
                llCity.setPadding(0, if (isFirst) 4f.dp() else 16f.dp(), 0, 0)
                tvTitle.text = TicketsHelper.matchKeywords(
                    context,
                    "${item}  $countryInfoBean",
                    searchKeywords
                )
                // Full width (-1), wrap-content height (-2), and a 16dp gap above each airport row
                // under the header.
                val lp = ViewGroup.MarginLayoutParams(-1, -2).apply {
                    topMargin = 16f.dp()
                }
                item.air?.forEach {
                    CityAirportItemView(context).apply {
                        setup(
                            searchKeywords,
                            2,
                            countryInfoBean?.country,
                            item.city_name,
                            it,
                            itemSelectListener
                        )
                    }.also {
                        llAirContainer.addView(it, lp)
                    }
                }
            } else if (item.air?.size == 1) {
                llCity.visible(false)
                divider1.visible(false)
                val lp = ViewGroup.MarginLayoutParams(-1, -2).apply {
                    this.topMargin = if (isFirst) 4f.dp() else 16f.dp()
                }
                CityAirportItemView(context).apply {
                    setup(
                        searchKeywords,
                        1,
                        countryInfoBean?.country,
                        item.city_name,
                        item.air!![0],
                        itemSelectListener
                    )
                }.also {
                    llAirContainer.addView(it, lp)
                }
            }

        }
    }

}
