/*
 * Builds the vertical home-screen header by inflating one layout into itself and keeping
 * references to six child views from it. The init block runs after whichever constructor is used,
 * so every child reference is set before updateData can be called. updateData passes a single home
 * data object to the banner and four section views. The search bar only reacts to taps by opening
 * the goods search screen.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.home2.item.HomeBannerView2
import android.app.Activity
import android.content.Intent
import com.dorlalio.community.activity.SearchGoodsV3Activity

class HomeHeaderView : LinearLayout {

    lateinit var homeSearchLayout: HomeSearchLayout
    lateinit var homeBannerView: HomeBannerView2
    lateinit var homeClassView: HomeClassView
    lateinit var homeMenuView: HomeMenuView
    lateinit var homeAdView: HomeAdView
    lateinit var homeSpecialAreaView: HomeSpecialAreaView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    init {
        orientation = VERTICAL
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_home_header, this)
        homeSearchLayout = findViewById(R.id.home_header_layout_search)
        homeBannerView = findViewById(R.id.home_header_layout_banner)
        homeClassView = findViewById(R.id.home_header_layout_class)
        homeMenuView = findViewById(R.id.home_header_layout_menu)
        homeAdView = findViewById(R.id.home_header_layout_ad)
        homeSpecialAreaView = findViewById(R.id.home_header_layout_sa)
        // The search screen starts only when this view's context is an Activity; with any other
        // context the tap does nothing.
        homeSearchLayout.setOnClickListener {
            val mContext = context
            if (mContext is Activity) {
                mContext.startActivity(Intent(mContext, SearchGoodsV3Activity::class.java))
            }
        }
    }

    fun updateData(dataWaiMaiHome: Data_WaiMai_Home?) {
        // A null argument is ignored, and every child keeps what it last showed. The banner
        // receives only the banner list, while the other four views take the whole object.
        dataWaiMaiHome?.let { dataHome ->
            homeBannerView.initData(dataHome.banner)
            homeClassView.updateData(dataHome)
            homeMenuView.updateData(dataHome)
            homeAdView.updateData(dataHome)
            homeSpecialAreaView.updateData(dataHome)
        }
    }

}
