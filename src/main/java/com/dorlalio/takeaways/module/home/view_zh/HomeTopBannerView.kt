/*
 * Builds a home-page header with four parts: an auto-looping image banner, up to four tiles filled
 * from the same item list, an optional module button, and two "go" icons that blink in turn.
 * initData is the entry point. It hides the whole view when there is no module or no items.
 * Otherwise it feeds the list to the pager, the tiles and the button. Each constructor maps the
 * tiles, wires the pager and its click route, and starts the blink timer, which runs until the
 * view is detached. Taps on the banner, the tiles and the button all go through
 * BusinessHelper.dealRouteData with the item's or the module's link.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewHomeTopBannerBinding
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.zhpan.bannerview.BannerViewPager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomeTopBannerView : ConstraintLayout {

    /**
     * Passing this as the parent attaches the inflated views to this layout, and property
     * initialisers run before any constructor body, so bind is ready there.
     */
    private val bind = ViewHomeTopBannerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The bound view is treated as a pager of BannerBean so that create() and the adapter take
     * BannerBean lists.
     */
    private val bannerViewPager: BannerViewPager<BannerBean> = bind.homeTopBannerView as BannerViewPager<BannerBean>

    /**
     * Key is the tile index 0 to 3. Each list holds, in order, the clickable container, the icon
     * ImageView, the title TextView and the view whose background marks the selected tile.
     * initImageData and changeBg read them by these positions.
     */
    private var arrayLayout = HashMap<Int, List<View>>()

    /**
     * Built on first use, which is the setAdapter call in initViewpager.
     */
    private val bannerAdapter: DefaultBannerAdapter by lazy {
        object : DefaultBannerAdapter(R.layout.adapter_home_top_banner, null, false) {
            override fun getImageUrl(data: BannerBean?): String? {
                // Null when data or itemBg is null; otherwise the banner background with the
                // "!750x528.jpg" suffix applied by formatCDN.
                return data?.itemBg?.formatCDN("!750x528.jpg")
            }
        }
    }

    /**
     * All three constructors run the same setup, so a change to one must be made to all of them.
     */
    constructor(context: Context) : super(context) {

        arrayLayout[0] = listOf(
            bind.homeTypeLayout1,
            bind.homeTypeImage1,
            bind.homeTypeTitle1,
            bind.ivHomeType1
        )
        arrayLayout[1] = listOf(
            bind.homeTypeLayout2,
            bind.homeTypeImage2,
            bind.homeTypeTitle2,
            bind.ivHomeType2
        )
        arrayLayout[2] = listOf(
            bind.homeTypeLayout3,
            bind.homeTypeImage3,
            bind.homeTypeTitle3,
            bind.ivHomeType3
        )
        arrayLayout[3] = listOf(
            bind.homeTypeLayout4,
            bind.homeTypeImage4,
            bind.homeTypeTitle4,
            bind.ivHomeType4
        )

        // The adapter has to be attached before initData hands the list to create().
        initViewpager()

        bannerAdapter?.registerListener { action, data, position ->
            when (action) {
                DefaultBannerAdapter.ACTION_CLICK -> {
                    // A banner tap routes to the item's itemBgLink; the position argument is not
                    // used.
                    BusinessHelper.dealRouteData(data?.itemBgLink)
                }
            }
        }

        // Starts the alternating "go" icons as soon as the view is built.
        initGo()
    }

    /**
     * Same setup as the single-argument constructor, for inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {


        arrayLayout[0] = listOf(
            bind.homeTypeLayout1,
            bind.homeTypeImage1,
            bind.homeTypeTitle1,
            bind.ivHomeType1
        )
        arrayLayout[1] = listOf(
            bind.homeTypeLayout2,
            bind.homeTypeImage2,
            bind.homeTypeTitle2,
            bind.ivHomeType2
        )
        arrayLayout[2] = listOf(
            bind.homeTypeLayout3,
            bind.homeTypeImage3,
            bind.homeTypeTitle3,
            bind.ivHomeType3
        )
        arrayLayout[3] = listOf(
            bind.homeTypeLayout4,
            bind.homeTypeImage4,
            bind.homeTypeTitle4,
            bind.ivHomeType4
        )

        initViewpager()

        bannerAdapter?.registerListener { action, data, position ->
            when (action) {
                DefaultBannerAdapter.ACTION_CLICK -> {
                    BusinessHelper.dealRouteData(data?.itemBgLink)
                }
            }
        }

        initGo()
    }

    /**
     * Same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        arrayLayout[0] = listOf(
            bind.homeTypeLayout1,
            bind.homeTypeImage1,
            bind.homeTypeTitle1,
            bind.ivHomeType1
        )
        arrayLayout[1] = listOf(
            bind.homeTypeLayout2,
            bind.homeTypeImage2,
            bind.homeTypeTitle2,
            bind.ivHomeType2
        )
        arrayLayout[2] = listOf(
            bind.homeTypeLayout3,
            bind.homeTypeImage3,
            bind.homeTypeTitle3,
            bind.ivHomeType3
        )
        arrayLayout[3] = listOf(
            bind.homeTypeLayout4,
            bind.homeTypeImage4,
            bind.homeTypeTitle4,
            bind.ivHomeType4
        )

        initViewpager()

        bannerAdapter?.registerListener { action, data, position ->
            when (action) {
                DefaultBannerAdapter.ACTION_CLICK -> {
                    BusinessHelper.dealRouteData(data?.itemBgLink)
                }
            }
        }

        initGo()
    }

    /**
     * Tick counter whose parity picks which "go" icon is shown.
     */
    private var count = 0
    private var goDisposable: Disposable? = null

    // Alternates the two "go" icons every 300 ms
    private fun initGo() {
        // Drops any earlier timer so that two subscriptions never toggle the icons at once.
        goDisposable?.dispose()
        // Ticks start at once and come every 300 ms on a computation thread. They are handled on
        // the main thread because they change views, and onBackpressureLatest drops ticks the main
        // thread cannot keep up with.
        goDisposable = Flowable.interval(0, 300, TimeUnit.MILLISECONDS)
            .onBackpressureLatest()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Wraps to 0 instead of overflowing. The first tick makes count 1, which is odd,
                // so ivGo2 shows; the second makes it 2, so ivGo shows.
                if(count< Int.MAX_VALUE){
                    count++
                }else{
                    count=0
                }
                val showGo = count%2==0
                changeGo(showGo)
            }
            .subscribe({
            }, {
            })
    }

    private fun changeGo(showGo: Boolean) {
        // Exactly one of the two icons is visible after each call.
        bind.ivGo.visible(showGo)
        bind.ivGo2.visible(!showGo)
    }

    private fun initViewpager() {
        bannerViewPager.setAdapter(bannerAdapter)
        bannerViewPager.setInterval(DorlaLioUtils.bannerLoopChangeTime)
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorVisibility(View.GONE)
    }

    /**
     * Gives tile position the selected background and every other tile the default one, then jumps
     * the pager to that page.
     */
    private fun changeBg(position: Int) {
        arrayLayout.forEach {
            val key = it.key
            val views = it.value
            // Index 3 is the background view in each tile list.
            views.getOrNull(3)?.run {
                setBackgroundResource(
                    if (key == position) {
                        R.mipmap.home_top_banner_type_bg
                    } else {
                        R.mipmap.home_top_banner_type_default
                    }
                )
            }
        }

        // Stopping and restarting the loop makes the auto-advance interval count again from the
        // jump.
        bannerViewPager.stopLoop()
        bannerViewPager.currentItem = position
        bannerViewPager.startLoop()
    }

    private fun initBannerData(dataList: MutableList<BannerBean>) {
        bannerViewPager.create(dataList)
    }

    private fun initImageData(dataList: MutableList<BannerBean>) {
        // With 6 items, all 4 tiles are filled. With 2 items, only tiles 0 and 1 are filled, and
        // tiles 2 and 3 are left as they were.
        val minSize = minOf(arrayLayout.size, dataList.size)
        for (p in 0 until minSize) {
            val list = arrayLayout[p]
            val bannerBean = dataList[p]
            list?.run {
                getOrNull(0)?.run {
                    this.setOnClickListener {
                        BusinessHelper.dealRouteData(bannerBean.itemLink)
                    }
                    // Shows the tile container; nothing in this method hides tiles that have no
                    // item.
                    visible(true)
                }
                getOrNull(1)?.run {
                    // The type checks leave a tile unchanged if a view at that index is not the
                    // expected kind.
                    if (this is ImageView) {
                        load(bannerBean.itemIcon?.formatCDN("!128x128.jpg"))
                    }
                }
                getOrNull(2)?.run {
                    if (this is TextView) {
                        text = bannerBean.itemTitle
                    }
                }
            }
        }
    }

    private fun initBtnData(moduleInfoBean: ModuleInfoBean) {
        val moduleTitle = moduleInfoBean.moduleTitle
        // A null or empty title hides the button and sets no click listener.
        if (moduleTitle.isNullOrEmpty()) {
            bind.homeTopBannerBtnLayout.visible(false)
            return
        }
        bind.homeTopBannerBtnLayout.visible(true)
        bind.homeTopBannerBtnTitle.text = moduleTitle
        bind.homeTopBannerBtnLayout.setOnClickListener {
            BusinessHelper.dealRouteData(moduleInfoBean.moduleLink)
        }
    }

    /**
     * Kept so that onConfigurationChanged can rebuild everything from the same data.
     */
    private var moduleInfoBean: ModuleInfoBean? = null
    fun initData(moduleInfoBean: ModuleInfoBean?) {
        this.moduleInfoBean = moduleInfoBean
        // A null module, or null or empty items, hides the whole view and leaves the parts as they
        // were.
        if (moduleInfoBean == null || moduleInfoBean.items.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // items is non-null here because of the check above.
        val dataList = moduleInfoBean.items!!.toMutableList()
        initBannerData(dataList)
        initImageData(dataList)
        initBtnData(moduleInfoBean)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The page is read before the rebuild because create() inside initData can move the pager,
        // and it is put back afterwards.
        val crtPosition = bannerViewPager.currentItem
        initData(moduleInfoBean)
        bannerViewPager.currentItem = crtPosition
    }

    fun buriedPoint() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the blink timer so that it no longer touches the views after detach.
        goDisposable?.dispose()
    }

}
