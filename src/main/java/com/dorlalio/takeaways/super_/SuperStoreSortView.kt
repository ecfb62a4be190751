/*
 * Shows a row of category tabs above two sort buttons, default and price, and reports every tab or
 * sort change through one callback. That callback carries the tab's cate_id, the order string, the
 * tab index and a flag. Each tab index keeps its last chosen order in hashSortMap, while haveAsc
 * drives the price button's asc/desc toggle and its arrow icon. setSortData must run before sort
 * taps can report anything, since the click handlers look up cate_id in sortList. onClick must
 * also be set, directly or via setSortViewOnListener, for any event to leave the view.
 */
package com.dorlalio.takeaways.super_

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.common.model.ShopDetail
import com.dorlalio.takeaways.R
import com.google.android.material.tabs.TabLayout

class SuperStoreSortView : LinearLayout {

    /**
     * Holds the default and price buttons, in that order. setBottomView walks this list to keep
     * exactly one of them selected and bold.
     */
    private val viewList = arrayListOf<TextView>()
    /**
     * The arguments are cate_id, the order ("" for default, "asc" or "desc" for price), the tab
     * index and a flag. Sort taps always pass true for the flag; tab changes compute it from
     * hashSortMap.
     */
    var onClick: ((position: String, orderBy: String, tabPostion: Int, isPriceDefault: Boolean) -> Unit)? = null
    var sortList : List<ShopDetail.ItemsEntity>? = null
    var currentSort = ""
    /**
     * The last price order picked; setPriceDefault resets it to asc.
     */
    var currentPrice = "asc"
    /**
     * Index of the tab last reported by onTabSelected. It starts at 0, so sort taps made before
     * any tab change use the first entry of sortList.
     */
    var tabPostion = 0
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_super_store_sort, this)

        orientation = VERTICAL
        initTab()
        viewList.add(findViewById(R.id.sortDefault))
        viewList.add(findViewById(R.id.sortPrice))
        // The default button starts selected and bold, and the price button starts plain.
        viewList.forEachIndexed { i, it ->
            it.isSelected = i == 0
            it.paint.isFakeBoldText = i == 0
        }

        findViewById<TextView>(R.id.sortDefault).setOnClickListener {
            setBottomView(findViewById(R.id.sortDefault))
            // Resets the price toggle so that the next price tap starts again at asc.
            setPriceDefault()
            val cate_id = sortList?.get(tabPostion)?.cate_id
            this.currentSort = ""
            hashSortMap[tabPostion] = ""
            // Nothing is reported when sortList is unset or the entry has no cate_id, but the
            // local state above is still updated.
            if (!cate_id.isNullOrEmpty()){
                onClick?.invoke(cate_id,"",tabPostion,true)
            }
        }
        findViewById<TextView>(R.id.sortPrice).setOnClickListener {
            setBottomView(findViewById(R.id.sortPrice))
            // The order is taken from the toggle before it flips. Starting from haveAsc true, the
            // first tap sends asc with the lit up arrow, the second sends desc with the down
            // arrow, and the third sends asc again.
            val orderby = if (haveAsc) "asc" else "desc"
            setPriceView(haveAsc)
            haveAsc = !haveAsc
            this.currentSort = orderby
            this.currentPrice = orderby
            hashSortMap[tabPostion] = currentPrice
            val cate_id = sortList?.get(tabPostion)?.cate_id
            if (!cate_id.isNullOrEmpty()){
                onClick?.invoke(cate_id,orderby,tabPostion,true)
            }
        }
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_super_store_sort, this)

        orientation = VERTICAL
        initTab()
        viewList.add(findViewById(R.id.sortDefault))
        viewList.add(findViewById(R.id.sortPrice))
        viewList.forEachIndexed { i, it ->
            it.isSelected = i == 0
            it.paint.isFakeBoldText = i == 0
        }

        findViewById<TextView>(R.id.sortDefault).setOnClickListener {
            setBottomView(findViewById(R.id.sortDefault))
            setPriceDefault()
            val cate_id = sortList?.get(tabPostion)?.cate_id
            this.currentSort = ""
            hashSortMap[tabPostion] = ""
            if (!cate_id.isNullOrEmpty()){
                onClick?.invoke(cate_id,"",tabPostion,true)
            }
        }
        findViewById<TextView>(R.id.sortPrice).setOnClickListener {
            setBottomView(findViewById(R.id.sortPrice))
            val orderby = if (haveAsc) "asc" else "desc"
            setPriceView(haveAsc)
            haveAsc = !haveAsc
            this.currentSort = orderby
            this.currentPrice = orderby
            hashSortMap[tabPostion] = currentPrice
            val cate_id = sortList?.get(tabPostion)?.cate_id
            if (!cate_id.isNullOrEmpty()){
                onClick?.invoke(cate_id,orderby,tabPostion,true)
            }
        }
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_super_store_sort, this)

        orientation = VERTICAL
        initTab()
        viewList.add(findViewById(R.id.sortDefault))
        viewList.add(findViewById(R.id.sortPrice))
        viewList.forEachIndexed { i, it ->
            it.isSelected = i == 0
            it.paint.isFakeBoldText = i == 0
        }

        findViewById<TextView>(R.id.sortDefault).setOnClickListener {
            setBottomView(findViewById(R.id.sortDefault))
            setPriceDefault()
            val cate_id = sortList?.get(tabPostion)?.cate_id
            this.currentSort = ""
            hashSortMap[tabPostion] = ""
            if (!cate_id.isNullOrEmpty()){
                onClick?.invoke(cate_id,"",tabPostion,true)
            }
        }
        findViewById<TextView>(R.id.sortPrice).setOnClickListener {
            setBottomView(findViewById(R.id.sortPrice))
            val orderby = if (haveAsc) "asc" else "desc"
            setPriceView(haveAsc)
            haveAsc = !haveAsc
            this.currentSort = orderby
            this.currentPrice = orderby
            hashSortMap[tabPostion] = currentPrice
            val cate_id = sortList?.get(tabPostion)?.cate_id
            if (!cate_id.isNullOrEmpty()){
                onClick?.invoke(cate_id,orderby,tabPostion,true)
            }
        }
    }
    /**
     * Kotlin runs property initializers before any secondary constructor body, so these fields
     * exist by the time the click listeners are created and fired.
     */
    var haveAsc = true
    /**
     * Maps a tab index to its stored order, where "" means default. setSortData fills in an entry
     * for each index.
     */
    var hashSortMap = HashMap<Int,String>()

    /**
     * Puts the price button back to its neutral up arrow and makes asc the next order. setBounds
     * is required because setCompoundDrawables draws with the drawable's current bounds.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setPriceDefault() {
        haveAsc = true
        currentPrice = "asc"
        var drawable = findViewById<TextView>(R.id.sortPrice).resources.getDrawable(R.mipmap.super_price_up, null)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.sortPrice).setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Stores the given direction and shows the lit up arrow for true or the down arrow for false.
     * The price click handler flips haveAsc again right after calling this.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setPriceView(haveAsc: Boolean) {
        this.haveAsc = haveAsc
        var drawable = findViewById<TextView>(R.id.sortPrice).resources.getDrawable(if (haveAsc) R.mipmap.super_price_up_light else R.mipmap.super_price_down, null)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.sortPrice).setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Selects and bolds only the view passed in, and clears the other. The comparison is by
     * reference, since View does not override equals.
     */
    fun setBottomView(it: TextView) {
        viewList.forEach{ item ->
            item.isSelected = item == it
            item.paint.isFakeBoldText = item == it
        }
    }

    fun setSortViewOnListener(l : (position: String, orderBy: String, tabPostion: Int,isPriceDefault: Boolean) -> Unit){
        this.onClick = l
    }

    private fun initTab(){
    }

    /**
     * Looks the tab row up on each call rather than caching it.
     */
    fun getTabLayout(): TabLayout = findViewById(R.id.sortTab)

    /**
     * Appends one tab per entry, titled from that entry's title, and marks every index as default
     * in hashSortMap. The listener captures list, so tab selections read cate_id from this list
     * rather than from sortList.
     */
    fun setSortData(list : List<ShopDetail.ItemsEntity>){
        sortList = list
        list.forEachIndexed { i, it ->
            hashSortMap[i] = ""
            findViewById<TabLayout>(R.id.sortTab).addTab(findViewById<TabLayout>(R.id.sortTab).newTab())
            findViewById<TabLayout>(R.id.sortTab).getTabAt(i)?.text = it.title
        }
        findViewById<TabLayout>(R.id.sortTab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    tabPostion = tab.position
                    val cate_id = list[tab.position].cate_id
                    setBottomView(findViewById(R.id.sortDefault))
                    setPriceDefault()
                    // The flag is true when this tab has a non-empty order stored, even though the
                    // request itself goes out with an empty order and the buttons are reset to
                    // default.
                    val sort = hashSortMap[tabPostion]
                    onClick?.invoke(cate_id,"",tabPostion,sort!="")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }
    /**
     * Posts the selection on the tab row with a 500 ms delay. An index with no tab is ignored
     * because getTabAt returns null. Selecting a different tab fires onTabSelected and, through
     * it, onClick.
     */
    fun setSelectPosition(position: Int){
        findViewById<TabLayout>(R.id.sortTab).postDelayed({getTabLayout().getTabAt(position)?.select()},500)
    }
}
