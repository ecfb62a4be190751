/*
 * Shows a list of BannerBean entries as an auto-scrolling horizontal banner on the splash screen
 * and reports clicks and page exposures. Each constructor inflates the layout and builds an
 * adapter. The adapter loads each item's image and shows a clickable handler only when the item
 * has a link. Each constructor then styles and creates the pager and registers a page callback.
 * Data arrives later through init. A click both notifies the optional listener set with
 * setSplashBannerItemClickListener and records a click tracking point, while each page selection
 * records an exposure tracking point.
 */
package com.dorlalio.takeaways.module.splash.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.LayoutSplashBannerBinding
import com.dorlalio.takeaways.module.buried_point.SplashPointHelper
import com.dorlalio.takeaways.module.common.banner.base.DorlaLioBaseBannerAdapter
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseViewHolder

/**
 * Each of the three constructors repeats the same setup, so a change to the adapter, pager styling
 * or page callback has to be made in all of them to keep views built from code and from XML alike.
 */
class SplashBannerView : FrameLayout {

    /**
     * Null until setSplashBannerItemClickListener is called; the adapter reads it at click time,
     * so a listener set after pages are bound still receives clicks.
     */
    private var splashBannerItemClickListener: SplashBannerItemClickListener? = null
    /**
     * Assigned first in every constructor, before the pager field is read from it.
     */
    private val layoutSplashBannerBinding: LayoutSplashBannerBinding

    /**
     * Typed with BannerBean by an unchecked cast in each constructor; its data list is what
     * onPageSelected indexes into.
     */
    private var splashBannerViewContentLayout: BannerViewPager<BannerBean>?
    private var splashBannerAdapter: DorlaLioBaseBannerAdapter<BannerBean>?

    constructor(context: Context) : super(context) {
        // Passing this as parent places the layout's views directly inside this FrameLayout.
        layoutSplashBannerBinding =
            LayoutSplashBannerBinding.inflate(LayoutInflater.from(context), this)
        splashBannerViewContentLayout = layoutSplashBannerBinding.splashBannerViewContent as BannerViewPager<BannerBean>

        splashBannerAdapter =
            object : DorlaLioBaseBannerAdapter<BannerBean>(R.layout.adapter_splash_banner) {
                // Runs for every page the pager binds, including reused holders, so each view it
                // touches is set again on every call.
                override fun bindData(
                    holder: BaseViewHolder<BannerBean?>?,
                    data: BannerBean?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.findViewById<ImageView>(R.id.itemSplashBannerImage)?.let {
                        it.load(data?.image.formatCDN("!840.jpg"), -1, -1, -1)
                    }

                    // Hidden and detached first because holders are reused: without this, a page
                    // with no link could keep the handler and click listener of the page
                    // previously bound to the same holder.
                    holder?.findViewById<View>(R.id.llHandler)?.let { view ->
                        view.visible(false)
                        view.setOnClickListener(null)
                    }
                    // Only a non-empty link turns the handler on; a null item, null link or empty
                    // link leaves it hidden with no listener.
                    if (data?.link?.isNotEmpty() == true) {
                        holder?.findViewById<View>(R.id.llHandler)?.let { view ->
                            view.visible(true)
                            // The lambda captures this bind's data, so the click reports the item
                            // shown at bind time; the click tracking point is recorded even when
                            // no listener is set.
                            view.setOnClickListener {
                                splashBannerItemClickListener?.itemClick(data)

                                SplashPointHelper.splashBannerClick(data?.link)
                            }
                        }
                    }
                }
            }
        // let returns the configured pager, so create() runs on it once here without a data list,
        // and the list itself comes later through init. The interval is 3000 ms between automatic
        // page turns.
        splashBannerViewContentLayout?.let { splashBannerViewPager ->
            splashBannerViewPager.setAdapter(splashBannerAdapter)
                .setInterval(3000)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(
                    Color.parseColor("#8E8E93"),
                    ContextCompat.getColor(splashBannerViewPager.context, R.color.themeColor)
                )
                .setIndicatorSliderWidth(16f.dp(), 16f.dp())
                .setIndicatorHeight(4f.dp())
                .setIndicatorGravity(0)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }?.create()

        // Registered after create(), this fires for each selected page and records an exposure
        // tracking point for that page's link.
        splashBannerViewContentLayout?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            /**
             * 页面被选中时回调
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.dTag("Splash_Banner", "position = $position")
                // A pager with no data list counts as size 0, so the check below returns for every
                // position; with three items, positions 0 to 2 pass and 3 returns.
                val size = splashBannerViewContentLayout?.data?.size ?: 0
                if (position < 0 || position >= size) {
                    return
                }
                // The range check above keeps this index within the data list.
                val bannerBean = splashBannerViewContentLayout!!.data[position]

                //埋点, banner曝光
                SplashPointHelper.splashBannerView(bannerBean?.link)
            }
        })

    }

    /**
     * Used when the view is inflated from XML; the attributes go to FrameLayout only, and the
     * setup matches the one-argument constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        layoutSplashBannerBinding =
            LayoutSplashBannerBinding.inflate(LayoutInflater.from(context), this)
        splashBannerViewContentLayout = layoutSplashBannerBinding.splashBannerViewContent as BannerViewPager<BannerBean>

        splashBannerAdapter =
            object : DorlaLioBaseBannerAdapter<BannerBean>(R.layout.adapter_splash_banner) {
                override fun bindData(
                    holder: BaseViewHolder<BannerBean?>?,
                    data: BannerBean?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.findViewById<ImageView>(R.id.itemSplashBannerImage)?.let {
                        it.load(data?.image.formatCDN("!840.jpg"), -1, -1, -1)
                    }

                    holder?.findViewById<View>(R.id.llHandler)?.let { view ->
                        view.visible(false)
                        view.setOnClickListener(null)
                    }
                    if (data?.link?.isNotEmpty() == true) {
                        holder?.findViewById<View>(R.id.llHandler)?.let { view ->
                            view.visible(true)
                            view.setOnClickListener {
                                splashBannerItemClickListener?.itemClick(data)

                                SplashPointHelper.splashBannerClick(data?.link)
                            }
                        }
                    }
                }
            }
        splashBannerViewContentLayout?.let { splashBannerViewPager ->
            splashBannerViewPager.setAdapter(splashBannerAdapter)
                .setInterval(3000)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(
                    Color.parseColor("#8E8E93"),
                    ContextCompat.getColor(splashBannerViewPager.context, R.color.themeColor)
                )
                .setIndicatorSliderWidth(16f.dp(), 16f.dp())
                .setIndicatorHeight(4f.dp())
                .setIndicatorGravity(0)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }?.create()

        splashBannerViewContentLayout?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            /**
             * 页面被选中时回调
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.dTag("Splash_Banner", "position = $position")
                val size = splashBannerViewContentLayout?.data?.size ?: 0
                if (position < 0 || position >= size) {
                    return
                }
                val bannerBean = splashBannerViewContentLayout!!.data[position]

                //埋点, banner曝光
                SplashPointHelper.splashBannerView(bannerBean?.link)
            }
        })
    }

    /**
     * Same setup again, with the default style attribute also forwarded to FrameLayout.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        layoutSplashBannerBinding =
            LayoutSplashBannerBinding.inflate(LayoutInflater.from(context), this)
        splashBannerViewContentLayout = layoutSplashBannerBinding.splashBannerViewContent as BannerViewPager<BannerBean>

        splashBannerAdapter =
            object : DorlaLioBaseBannerAdapter<BannerBean>(R.layout.adapter_splash_banner) {
                override fun bindData(
                    holder: BaseViewHolder<BannerBean?>?,
                    data: BannerBean?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.findViewById<ImageView>(R.id.itemSplashBannerImage)?.let {
                        it.load(data?.image.formatCDN("!840.jpg"), -1, -1, -1)
                    }

                    holder?.findViewById<View>(R.id.llHandler)?.let { view ->
                        view.visible(false)
                        view.setOnClickListener(null)
                    }
                    if (data?.link?.isNotEmpty() == true) {
                        holder?.findViewById<View>(R.id.llHandler)?.let { view ->
                            view.visible(true)
                            view.setOnClickListener {
                                splashBannerItemClickListener?.itemClick(data)

                                SplashPointHelper.splashBannerClick(data?.link)
                            }
                        }
                    }
                }
            }
        splashBannerViewContentLayout?.let { splashBannerViewPager ->
            splashBannerViewPager.setAdapter(splashBannerAdapter)
                .setInterval(3000)
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(
                    Color.parseColor("#8E8E93"),
                    ContextCompat.getColor(splashBannerViewPager.context, R.color.themeColor)
                )
                .setIndicatorSliderWidth(16f.dp(), 16f.dp())
                .setIndicatorHeight(4f.dp())
                .setIndicatorGravity(0)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }?.create()

        splashBannerViewContentLayout?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            /**
             * 页面被选中时回调
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.dTag("Splash_Banner", "position = $position")
                val size = splashBannerViewContentLayout?.data?.size ?: 0
                if (position < 0 || position >= size) {
                    return
                }
                val bannerBean = splashBannerViewContentLayout!!.data[position]

                //埋点, banner曝光
                SplashPointHelper.splashBannerView(bannerBean?.link)
            }
        })
    }


    /**
     * 初始化
     */
    fun init(dataList: List<BannerBean>) {
        // Hands the list to the pager's create, whose items reach the adapter's bindData; call it
        // after construction, since the pager was first created without data.
        splashBannerViewContentLayout?.create(dataList)
    }

    /**
     * Replaces any earlier listener; passing null stops item callbacks while click tracking points
     * are still recorded.
     */
    fun setSplashBannerItemClickListener(splashBannerItemClickListener: SplashBannerItemClickListener?) {
        this.splashBannerItemClickListener = splashBannerItemClickListener
    }

    /**
     * item点击事件的回调接口
     */
    interface SplashBannerItemClickListener {
        /**
         * Receives the item whose handler was tapped; only items with a non-empty link can reach
         * it.
         */
        fun itemClick(item: BannerBean?)
    }
}
