/*
 * Adapter for the airport picker that shows one of two row kinds per TicketsCountryBean, chosen by
 * its itemType. Default rows list a country's cities as clickable tags. A tag click either reports
 * the city's single airport through onItemSelectListener or sends the city text to
 * onSearchListener so the caller can search. Search rows hand off to CitySearchItemView with the
 * current keywords and the same select listener. The keywords are read at bind time, so they must
 * be set before search results are bound.
 */
package com.dorlalio.takeaways.module.tickets.pick

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaway.libs.widget.CommonTagsView2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseMultiItemAdapter
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.module.tickets.pick.view.CitySearchItemView

/**
 * The airports of the pick-place sheet. The default list shows each country with its cities as
 * tags: a city of one airport is picked at once, a city of several is searched so its airports
 * show. Search results show each matching city with its airports, keywords highlighted.
 */
class AirportListAdapter : DorlaLioBaseMultiItemAdapter<TicketsCountryBean>(null) {

    private var onItemSelectListener: ((TicketsCountryBean.AirportBean) -> Unit)? = null
    private var onSearchListener: ((String?) -> Unit)? = null
    private var searchKeywords: String? = null

    init {
        addItemType(TicketsCountryBean.TYPE_CITY_LIST, R.layout.item_recycler_city)
        addItemType(TicketsCountryBean.TYPE_CITY_SEARCH, R.layout.item_recycler_city_search)
    }

    fun setOnItemSelectListener(listener: (TicketsCountryBean.AirportBean) -> Unit) {
        onItemSelectListener = listener
    }

    fun setOnSearchListener(listener: (String?) -> Unit) {
        onSearchListener = listener
    }

    fun setSearchKeywords(keywords: String?) {
        searchKeywords = keywords
    }

    override fun convert(holder: BaseViewHolder, item: TicketsCountryBean) {
        when (item.itemType) {
            TicketsCountryBean.TYPE_CITY_SEARCH -> {
                holder.getView<CitySearchItemView>(R.id.cityItemView)
                    .setup(searchKeywords, item, holder.layoutPosition - headerLayoutCount, onItemSelectListener)
            }
            else -> {
                holder.getView<TextView>(R.id.tvTitle).text = item.toString()
                val tags = holder.getView<CommonTagsView2<TicketsCountryBean.CityBean>>(R.id.viewTag)
                tags.setTagClickable(true)
                tags.setOnTagSelectedListener { city ->
                    val airports = city.air
                    if (airports?.size == 1) {
                        val airport = airports[0]
                        // The airport is given the country and city names before it is passed on,
                        // so the listener receives display names with it.
                        airport.countryName = item.country
                        airport.cityName = city.city_name
                        onItemSelectListener?.invoke(airport)
                    } else {
                        // A city with a null list, no airports or several airports goes to search.
                        // For example, two airports trigger a search for the city's text.
                        onSearchListener?.invoke(city.toString())
                    }
                }
                tags.setTagList(item.city)
            }
        }
    }
}
