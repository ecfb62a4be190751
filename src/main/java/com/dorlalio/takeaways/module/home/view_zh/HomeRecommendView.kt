/*
 * Shows a home-page recommendation strip made of a background image, a title and a horizontal
 * banner list fed by HomeRecommendAdapter. The init block sets up the list's layout manager, edge
 * spacing and an exposure tracker. initData then fills the view or hides it. Both initData and
 * buriedPoint start exposure recording on that tracker.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewHomeRecommendLayoutBinding
import com.dorlalio.takeaways.module.buried_point.common.DorlaLioRecyclerViewBuriedPoint
import com.dorlalio.takeaways.module.buried_point.impl.RecyclerViewBuriedPointCallBack
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen

class HomeRecommendView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    /**
     * Property initializers and init blocks run in declaration order, so the binding is inflated
     * here before init reads homeRecommendList.
     */
    private val viewBinding = ViewHomeRecommendLayoutBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var customAdapter: HomeRecommendAdapter

    private var recyclerViewBuriedPoint: DorlaLioRecyclerViewBuriedPoint? = null

    init {
        customAdapter = HomeRecommendAdapter()
        viewBinding?.homeRecommendList?.let {
            val linearLayoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.layoutManager = linearLayoutManager
            it.adapter = customAdapter
            // Spacing example with four items: position 0 gets 16dp left and 5dp right, positions
            // 1 and 2 get 0 left and 5dp right, and position 3 (itemCount - 1) gets no right gap.
            // A single item gets 16dp left and 0 right.
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    when (childAdapterPosition) {
                        0 -> {
                            outRect.left = dp(16f)
                        }
                        else -> {
                            outRect.left = dp(0f)
                        }
                    }
                    when (childAdapterPosition) {
                        // The last position is taken from the adapter's current item count, so
                        // spacing follows whatever list setList last supplied.
                        customAdapter.itemCount -1 -> {
                            outRect.right = dp(0f)
                        }
                        else -> {
                            outRect.right = dp(5f)
                        }
                    }
                }
            })

            // The tracker is attached to this RecyclerView, and its callback is handed a position
            // for an item view and reads that item from customAdapter.
            recyclerViewBuriedPoint = DorlaLioRecyclerViewBuriedPoint(it,
                object : RecyclerViewBuriedPointCallBack() {
                    override fun buriedPoint(
                        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                        position: Int,
                        view: View
                    ) {
                        customAdapter.getItem(position)
                    }
                })
        }
    }


    /**
     * A null module or an empty item list sets the view to GONE and returns without touching the
     * adapter or tracker. Otherwise the view is shown and the background is loaded as a CDN image
     * with the 702x305 suffix. With no background URL, bg_12_white is used instead. The title may
     * be null. The list is replaced before recording starts.
     */
    fun initData(moduleInfoBean: ModuleInfoBean?) {
        val itemList = moduleInfoBean?.items
        if (itemList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = View.VISIBLE

        var bgUrl = moduleInfoBean?.moduleBg
        if (bgUrl.isNullOrEmpty()) {
            viewBinding.homeRecommendBg.setImageResource(R.drawable.bg_12_white)
        } else {
            bgUrl = bgUrl.formatCDN("!702x305.jpg")
            viewBinding.homeRecommendBg.load(bgUrl)
        }


        //标题，依赖后台，可能为空
        viewBinding.homeRecommendArrow.text = moduleInfoBean?.moduleTitle
        customAdapter.setList(itemList)
        startBuriedPoint()

    }

    /**
     * 当前推荐区域已经进入屏幕，开始记录数据
     */
    fun buriedPoint() {
        // Recording starts only when showInScreen reports this view as visible on screen.
        // Otherwise the call does nothing.
        val showInScreen = showInScreen(this)
        if (showInScreen) {
            startBuriedPoint()
        }
    }


    /**
     * Does nothing when no tracker was created in init.
     */
    private fun startBuriedPoint() {
        recyclerViewBuriedPoint?.startRecordViewCount()
    }


    /**
     * Rebinds every item after a configuration change, so each cell reloads its image and click
     * handler.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        customAdapter.notifyDataSetChanged()
    }

}
