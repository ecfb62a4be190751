/*
 * A vertical sort bar for the supermarket-style store page, with a row of category tabs above two
 * text toggles, default and price. setSortData fills the tabs from a ProductType list and attaches
 * a tab listener. Clicks on either toggle and tab switches report to the onClick callback with the
 * category id, its type (or "category" when null), sort type "1" or "2", a price value, the tab
 * position and a flag. hashSortMap keeps the last sort value for each tab, with an empty string
 * meaning default. A null sortList or onClick makes the toggles skip the callback.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.databinding.ViewSuperStoreSortBinding
import com.google.android.material.tabs.TabLayout

/**
 * b端店铺版式：超市版，排序栏
 */
class SuperStoreSortView : LinearLayout {
    /**
     * Holds sortDefault then sortPrice; setBottomView walks it to mark exactly one entry selected
     * and bold.
     */
    private val viewList= ArrayList<TextView>()
    /**
     * Inflated with this view as the parent, so the layout's children are attached here.
     */
    var bind: ViewSuperStoreSortBinding
    //当前正在选中的价格排序
    var currentSort: String
    //价格默认升序
    var currentPrice: String
    //默认排序
    var sort_type_default: String
    //价格排序
    var sort_type_price: String
    //每个tab当前的排序条件
    var hashSortMap: HashMap<Int,String>
    //当前选中的tab
    var tabPostion = 0
    /**
     * Set by setSortData; its indexes are read as tab positions everywhere.
     */
    var sortList: List<ProductType>? = null
    /**
     * Kept so the next setSortData call can remove this listener before adding a new one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    constructor(context: Context) : super(context) {
        bind= ViewSuperStoreSortBinding.inflate(LayoutInflater.from(context),this)
        currentSort= ""
        currentPrice= "asc"
        sort_type_default= "1"
        sort_type_price= "2"
        hashSortMap= HashMap()
        orientation= VERTICAL
        //初始化一级分类的tab
        initTab()
        // Order matters: index 0 is sortDefault, so the default toggle starts selected and bold.
        viewList.add(bind.sortDefault)
        viewList.add(bind.sortPrice)
        viewList.forEachIndexed { index, view ->
            view.isSelected=index==0
            view.paint.isFakeBoldText=index==0
        }
        bind.sortDefault.setOnClickListener {
            //已选中
            setBottomView(bind.sortDefault)
            //恢复初始价格
            setPriceDefault()
            // getOrNull gives null when tabPostion is past the end of sortList, for example after a
            // shorter list is set; that, like a null sortList, just skips the callback.
            val dataType= sortList?.getOrNull(tabPostion)
            dataType?.let {
               val onClick= onClick
                val getId=it.id
                val getType=it.type?: "category"
                if (onClick!=null){
                    // Toggle clicks always pass true as the last argument, unlike tab switches.
                    onClick(getId,getType, sort_type_default,null,tabPostion,true)
                }
                currentSort=""
            }
            // The empty entry is written even when sortList has no item at tabPostion, so that tab
            // later reports a false flag.
            hashSortMap.put(tabPostion,"")
        }
        bind.sortPrice.setOnClickListener {
            //已选中
            setBottomView(bind.sortPrice)
            //更改价格
            //列表正在选中的条件
            val setValue=if (this@SuperStoreSortView.haveAsc) "1" else "2"
            //价格sort
            setPriceView(this@SuperStoreSortView.haveAsc)
            // Trace: haveAsc starts true, so the first click sends "1" with the light up icon and
            // leaves haveAsc false. The second click sends "2" with the down icon and sets it back
            // to true.
            this@SuperStoreSortView.haveAsc=!this@SuperStoreSortView.haveAsc
            currentSort= setValue
            // Here currentPrice holds "1" or "2", while setPriceDefault sets it to "asc", so
            // readers must accept either form.
            currentPrice= setValue
            // Stored before the callback runs, so a later switch back to this tab sees a non-empty
            // entry.
            hashSortMap.put(tabPostion,currentPrice)
            val dataType= sortList?.getOrNull(tabPostion)
            dataType?.let {
                val onClick= onClick
                val getId=it.id
                val getType=it.type?: "category"
                if (onClick!=null){
                    onClick(getId,getType, sort_type_price,currentSort,tabPostion,true)
                }
            }
        }
    }
    /**
     * Same setup as the one-argument constructor; any change to the click handling has to be made
     * in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind= ViewSuperStoreSortBinding.inflate(LayoutInflater.from(context),this)
        currentSort= ""
        currentPrice= "asc"
        sort_type_default= "1"
        sort_type_price= "2"
        hashSortMap= HashMap()
        orientation=VERTICAL
        initTab()
        viewList.add(bind.sortDefault)
        viewList.add(bind.sortPrice)
        viewList.forEachIndexed { index, view ->
            view.isSelected=index==0
            view.paint.isFakeBoldText=index==0
        }


        bind.sortDefault.setOnClickListener {
            //已选中
            setBottomView(bind.sortDefault)
            //恢复初始价格
            setPriceDefault()
            val dataType= sortList?.getOrNull(tabPostion)
            dataType?.let {
                val onClick= onClick
                val getId=it.id
                val getType=it.type?: "category"
                if (onClick!=null){
                    onClick(getId,getType, sort_type_default,null,tabPostion,true)
                }
                currentSort=""
            }
            hashSortMap.put(tabPostion,"")
        }
        bind.sortPrice.setOnClickListener {
            //已选中
            setBottomView(bind.sortPrice)
            //更改价格
            //列表正在选中的条件
            val setValue= if (this@SuperStoreSortView.haveAsc) "1" else "2"
            //价格sort
            setPriceView(this@SuperStoreSortView.haveAsc)
            this@SuperStoreSortView.haveAsc=!this@SuperStoreSortView.haveAsc
            currentSort= setValue
            currentPrice= setValue
            hashSortMap.put(tabPostion,currentPrice)
            val dataType= sortList?.getOrNull(tabPostion)
            dataType?.let {
                val onClick= onClick
                val getId=it.id
                val getType=it.type?: "category"
                if (onClick!=null){
                    onClick(getId,getType, sort_type_price,currentSort,tabPostion,true)
                }
            }
        }
    }


    /**
     * Used for inflation with a style attribute; the setup matches the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        bind= ViewSuperStoreSortBinding.inflate(LayoutInflater.from(context),this)
        currentSort= ""
        currentPrice= "asc"
        sort_type_default= "1"
        sort_type_price= "2"
        hashSortMap= HashMap()
        orientation=VERTICAL
        initTab()
        viewList.add(bind.sortDefault)
        viewList.add(bind.sortPrice)
        viewList.forEachIndexed { index, view ->
            view.isSelected=index==0
            view.paint.isFakeBoldText=index==0
        }
        bind.sortDefault.setOnClickListener {
            //已选中
            setBottomView(bind.sortDefault)
            //恢复初始价格
            setPriceDefault()
            val dataType= sortList?.getOrNull(tabPostion)
            dataType?.let {
                val onClick= onClick
                val getId=it.id
                val getType=it.type?: "category"
                if (onClick!=null){
                    onClick(getId,getType, sort_type_default,null,tabPostion,true)
                }
                currentSort=""
            }
            hashSortMap.put(tabPostion,"")
        }
        bind.sortPrice.setOnClickListener {
            //已选中
            setBottomView(bind.sortPrice)
            //更改价格
            //列表正在选中的条件
            val setValue= if (this@SuperStoreSortView.haveAsc) "1" else "2"
            //价格sort
            setPriceView(this@SuperStoreSortView.haveAsc)
            this@SuperStoreSortView.haveAsc=!this@SuperStoreSortView.haveAsc
            currentSort= setValue
            currentPrice= setValue
            hashSortMap.put(tabPostion,currentPrice)
            val dataType= sortList?.getOrNull(tabPostion)
            dataType?.let {
                val onClick= onClick
                val getId=it.id
                val getType=it.type?: "category"
                if (onClick!=null){
                    onClick(getId,getType, sort_type_price,currentSort,tabPostion,true)
                }
            }
        }
    }
    //恢复初始价格
    private fun setPriceDefault(){
        //默认升序
        this@SuperStoreSortView.haveAsc=true
        //默认升序
        currentPrice= "asc"
        //价格排序图标
        val resDrawable = bind.sortPrice.resources.getDrawable(R.mipmap.super_price_up, null).apply {
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        bind.sortPrice.setCompoundDrawables(null, null, resDrawable, null)
    }

    //设置价格排序view
    private fun setPriceView(isAsc:Boolean){
        // The price click handler flips haveAsc right after this call, so the stored value does
        // not stay isAsc.
        this@SuperStoreSortView.haveAsc=isAsc
        val resId= if (isAsc) R.mipmap.super_price_up_light else R.mipmap.super_price_down
        val resDrawable = bind.sortPrice.resources.getDrawable(resId, null).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        bind.sortPrice.setCompoundDrawables(null, null, resDrawable, null)
    }

    private fun initTab(){
    }
    /**
     * Parameters are category id, category type, sort type ("1" default, "2" price), price value
     * or null, tab position, and a flag. The flag is always true from toggle clicks and tells tab
     * switches whether the tab had a stored sort.
     */
    var onClick:((Int?, String?,String, String?,Int?, Boolean) ->Unit)?=null

    /**
     * Replaces any earlier callback; only one listener is held.
     */
    fun setSortViewOnListener(l:(Int?, String?, String, String?,Int?,Boolean) ->Unit){
        onClick=l
    }

    fun setSortData(list: List<ProductType>){
        //重置tab
        bind.sortTab.removeAllTabs()
        sortList=list
        list.forEachIndexed { index, type ->
            hashSortMap.put(index,"")
            val tab= bind.sortTab.newTab()
            bind.sortTab.addTab(tab)
            // The tab text comes from name, while id and type are read from the same list index
            // when the tab is selected.
            bind.sortTab.getTabAt(index)?.text=type.name
        }
        // The listener from an earlier call is removed before this one is added, so one tab change
        // runs the callback once, with the latest list.
        tabSelectedListener?.let { bind.sortTab.removeOnTabSelectedListener(it) }
        // The new listener is attached after the loop, so tab selections made while the tabs are
        // being added do not reach it.
        tabSelectedListener= object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Later toggle clicks read tabPostion, so it must be updated before anything
                    // else here.
                    tabPostion= it.position
                    //当前分类id
                    val tabId=list[it.position].id
                    val tabType= list[it.position].type ?: "category"
                    //切换时恢复通用的排序条件
                    //已选中
                    setBottomView(bind.sortDefault)
                    //恢复初始价格
                    setPriceDefault()
                    //tab切换，筛选之后停留在原来的状态（有筛选的高亮展示，未筛选则展示默认）
                    val currentSort=hashSortMap[tabPostion]
                    val onClick= onClick
                    if (onClick!=null){
                        // The request always asks for the default sort with a null price, even
                        // after the toggles reset. Example: if tab 1 last sent "2", its entry is
                        // "2" and the flag is true. A position with no entry gives null, which is
                        // not "", so its flag is also true.
                        onClick(tabId,tabType, sort_type_default,null,tabPostion,!"".equals(currentSort))
                    }

                }
            }
            // Unselect and reselect do nothing, so tapping the current tab sends no new request.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }.also { bind.sortTab.addOnTabSelectedListener(it) }

    }
    fun getTabLayout(): TabLayout {
        return bind.sortTab
    }
    fun setSelectPosition(position: Int){
        // Selection runs 500 ms later through the TabLayout's handler. An out-of-range position
        // gives null and nothing happens. Selecting a different tab fires onTabSelected and the
        // callback.
        bind.sortTab.postDelayed({
            bind.sortTab.getTabAt(position)?.select()
        },500)
    }
    private fun setBottomView(value: TextView) {
        viewList.forEach {
           // Compared by reference, so only the passed view ends up selected and bold.
           it.isSelected= it==value
           it.paint.isFakeBoldText= it==value
        }
    }
    /**
     * True means the next price click sends "1" with the up icon; setPriceDefault restores it to
     * true.
     */
    var haveAsc=true
        get() {
            return field
        }
        set(value) {
            field=value
        }
}
