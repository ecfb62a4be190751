/*
 * Shows the takeaway home screen: a paged list of shops under a header view, with pull-to-refresh,
 * load-more, a back-to-top button and a floating shop-cart button. initView inflates the layout
 * and binds the lateinit views, so it has to run before initLogic and initData touch them.
 * requestHomeData posts the location and page number to the home endpoint; on success it records
 * the page in pageNum and passes the result to fillData. fillData replaces the toolbar, header,
 * notice and list on page 1 and appends shops on any later page. Scroll callbacks toggle the
 * toolbar search layout and slide the cart button in or out by animating its end padding and
 * alpha.
 */
package com.dorlalio.takeaways.home.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.common.MultipleStatusView
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.network.OnRequestSuccessCallbackImpl
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.StatusBarUtil
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.UIUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopActivity
import com.dorlalio.takeaways.activity.ShopCartActivity
import com.dorlalio.takeaways.home.HomeHelper
import com.dorlalio.takeaways.home.adapter.HomeShopListAdapter
import com.dorlalio.takeaways.home.item.HomeHeaderView
import com.dorlalio.takeaways.home.item.HomeNoticeView
import com.dorlalio.takeaways.home.item.HomeToolbarView
import com.dorlalio.takeaways.model.AddressMode
import com.dorlalio.takeaways.utils.CacheUtils
import com.meiqia.meiqiasdk.util.Yr
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : BaseHomeFragment() {
    private var hideAnimator: ValueAnimator? = null
    /**
     * Animator that widens the cart layout's end padding; it is started by showRunnable after a
     * delay, and both are cleared in cancelShowViewAnimator.
     */
    private var showAnimator: ValueAnimator? = null
    /**
     * Kept so that cancelShowViewAnimator can remove the delayed start from the handler before it
     * runs.
     */
    private var showRunnable: Runnable? = null
    lateinit var multipleStatusView: MultipleStatusView
    lateinit var homeToolbarView: HomeToolbarView
    lateinit var smartRefreshLayout: SmartRefreshLayout
    lateinit var homeRvShopList: RecyclerView
    lateinit var homeHeaderView: HomeHeaderView
    lateinit var backTopBtn: ImageView
    lateinit var shopListAdapter: HomeShopListAdapter
    /**
     * Page of the last successful response; it starts at 0 and is set only in the success
     * callback, and load-more asks for pageNum + 1.
     */
    var pageNum: Int = 0
    lateinit var homeNoticeView: HomeNoticeView

    override fun initView(): View {
        val view = View.inflate(activity, R.layout.fragment_home, null)
        multipleStatusView = view.findViewById(R.id.home_sv_status)
        homeToolbarView = view.findViewById(R.id.home_toolbar_view)
        smartRefreshLayout = view.findViewById(R.id.home_srl_refresh)
        homeRvShopList = view.findViewById(R.id.home_rv_content)
        homeNoticeView = view.findViewById(R.id.home_layout_notice_view)
        // When the notice bar hides, the cart button's bottom margin is recomputed so it drops
        // back down.
        homeNoticeView.setCallBack(object : HomeNoticeView.CallBack {
            override
            fun hide() {
                locationForShopCartIcon()
            }
        })
        backTopBtn = view.findViewById(R.id.home_iv_back_top)
        // Stays hidden until the list scrolls past its first position, where the scroll listener
        // shows it.
        backTopBtn.setVisibility(View.INVISIBLE)
        // Built in code rather than inflated; initLogic attaches it to the adapter as the list
        // header.
        homeHeaderView = HomeHeaderView(context!!)
        val DEFAULT_BACKGROUND_COLOR: Int = ContextCompat.getColor(context!!, R.color.home_bg_color)
        val classicsHeader = ClassicsHeader(context)
        classicsHeader.setBackgroundColor(DEFAULT_BACKGROUND_COLOR)
        val DEFAULT_ACCENT_COLOR: Int = ContextCompat.getColor(context!!, R.color.title_color)
        classicsHeader.setAccentColor(DEFAULT_ACCENT_COLOR)
        classicsHeader.setTextSizeTitle(TypedValue.COMPLEX_UNIT_DIP, 15f)
        classicsHeader.setTextSizeTime(TypedValue.COMPLEX_UNIT_DIP, 12f)
        smartRefreshLayout.setRefreshHeader(classicsHeader)
        return view
    }

    override fun initLogic() {
        super.initLogic()
        StatusBarUtil.setPaddingSmart(activity, homeToolbarView)
        val layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        homeRvShopList.setLayoutManager(layoutManager)
        // Adds a 10 dp gap below every row, the header row included.
        homeRvShopList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val bottom: Int = Utils.dip2px(this@HomeFragment.context, 10f)

            public fun getBottom(): Int {
                return bottom
            }

            public override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = bottom
            }
        })
        // Starts with no data; fillData supplies the shops later.
        shopListAdapter = HomeShopListAdapter(null)
        shopListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                Yr.d()
                val shopItems = adapter.getItem(i) as ShopItems?
                val intent = Intent(this@HomeFragment.activity, ShopActivity::class.java)
                // The shop id is passed under the "TYPE" extra; the !! operators throw if the item
                // or its waimai field is null.
                intent.putExtra("TYPE", shopItems!!.waimai!!.shop_id)
                this@HomeFragment.startActivity(intent)
            }
        })
        shopListAdapter.addHeaderView(homeHeaderView)
        homeRvShopList.setAdapter(shopListAdapter)
        homeRvShopList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Last scroll state reported to this listener; it starts at 0, which equals
            // SCROLL_STATE_IDLE, so layout-driven onScrolled calls made before any drag do not
            // hide the cart.
            var state = 0
            var searchLayoutHeight: Int = this@HomeFragment.getResources().getDimensionPixelOffset(R.dimen.home_layout_toolbar_search_layout_height)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position: Int = layoutManager.findFirstVisibleItemPosition()
                backTopBtn.setVisibility(if (position != 0) View.VISIBLE else View.INVISIBLE)
                if (position != 0) {
                    homeToolbarView.showSearchLayout(true)
                } else {
                    // With the header at position 0 on screen, the search layout appears once the
                    // header has moved up by more than two thirds of the search layout height;
                    // with a height of 60 px the threshold is 40 px, so a top of -45 shows it. A
                    // missing view yields Int.MAX_VALUE, which also shows it.
                    val item : View? = layoutManager.findViewByPosition(0)
                    val top: Int =
                        item?.top?:Int.MAX_VALUE
                    homeToolbarView.showSearchLayout(Math.abs(top) > searchLayoutHeight * 2 / 3)
                }
                LogUtils.d("onScrolled dy = $dy")
                // Hides the cart only during a drag or fling; smoothScrollToPosition also puts the
                // list into a settling state, so it hides the cart too.
                if (state != RecyclerView.SCROLL_STATE_IDLE) {
                    hideView()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                LogUtils.d("onScrolled newState = $newState")
                state = newState
                // When scrolling stops, showView queues the cart to slide back in after 700 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showView()
                }
            }
        })
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh reloads from page 1 and also asks for the recommended red
                // packet.
                this@HomeFragment.refresh(true)
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Load-more fetches the next page at the current location and skips the red packet
                // request.
                this@HomeFragment.requestHomeData(
                    this@HomeFragment.pageNum + 1,
                    false,
                    Api.getLAT(),
                    Api.getLNG()
                )
            }
        })
        backTopBtn.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                this@HomeFragment.homeRvShopList.smoothScrollToPosition(0)
            }
        })
        multipleStatusView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retry from the error state repeats a full first-page refresh.
                this@HomeFragment.refresh()
            }
        })
        requireView().findViewById<ImageView>(R.id.homeShopCartImg).setOnClickListener {
            // Without a token, the user is sent to login, with the cart activity's class name
            // passed to Utils.GoLogin.
            if (!TextUtils.isEmpty(com.dorlalio.common.utils.Api.TOKEN)) {
                ShopCartActivity.start(activity!!)
            } else {
                com.dorlalio.common.utils.Utils.GoLogin(ShopCartActivity::class.java.name, activity)
            }
        }
    }

    override fun initData() {
        // The cached data is filled in first with fromCache set, which keeps the new-user red
        // packet dialog from showing; the network refresh then follows.
        fillData(CacheUtils.getHomeData(), true)
        refresh()
    }

    /**
     * One callback serves both pull-to-refresh and load-more, so both indicators are closed.
     */
    private fun finishRefreshOrLoadMore() {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun onDestroyView() {
        // The animators and the pending show runnable are cancelled before the view goes away,
        // because their callbacks call requireView.
        cancelShowViewAnimator()
        cancelHideViewAnimator()
        super.onDestroyView()
    }

    override fun smoothScrollToTopAndRefresh() {
        scrollToTop()
        refresh()
    }

    private fun scrollToTop() {
        val layoutManager = homeRvShopList.getLayoutManager() as LinearLayoutManager
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        // With a row past the header at the top, the list scrolls all the way back; with the
        // header still first, it scrolls up by the search layout height so the header is fully
        // revealed.
        if (firstVisibleItemPosition > 0) {
            homeRvShopList.smoothScrollToPosition(0)
        } else {
            val searchLayoutHeight: Int =
                getResources().getDimensionPixelOffset(R.dimen.home_layout_toolbar_search_layout_height)
            homeRvShopList.smoothScrollBy(0, -searchLayoutHeight)
        }
    }

    /**
     * Slides the cart back out from its current end padding to the maximum over 200 ms, starting
     * 700 ms after the call; it returns early if a show animation is running or the padding is
     * already at the maximum.
     */
    private fun showView() {
        if (showAnimator?.isRunning() == true) {
            return
        }
        val maxPaddingEnd: Int =
            getResources().getDimensionPixelOffset(R.dimen.home_shop_cart_max_padding_end)
        val layout = requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout)
        val paddingEnd: Int = layout.paddingEnd
        if (paddingEnd >= maxPaddingEnd) {
            return
        }
        showAnimator = ValueAnimator.ofInt(paddingEnd, maxPaddingEnd)
        showAnimator!!.duration = 200L
        showAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            if(!isAdded){
                return@AnimatorUpdateListener
            }
            val value = animation.animatedValue as Int
            LogUtils.d("HomeFragment showAnimator value = $value")
            requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout)?.setPadding(requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout).paddingLeft,requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout).paddingTop,value, requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout).paddingBottom)
            requireView().findViewById<ImageView>(R.id.homeShopCartImg)?.setAlpha(countAlpha(value))
            backTopBtn.setAlpha(countAlpha(value))
            // The reference is dropped at the end so that the next showView call builds a new
            // animator.
            if (value >= maxPaddingEnd) {
                showAnimator = null
            }
        })
        // The delayed start first cancels any hide animation so the two do not fight over the
        // padding.
        showRunnable = Runnable {
            cancelHideViewAnimator()
            showAnimator?.start()
        }.also { showRunnable = it }
        getMHandler().postDelayed(showRunnable!!, 700)
    }

    /**
     * Shrinks the cart's end padding toward the minimum over 200 ms, starting at once; it skips
     * when a hide animation is running or the padding is already at the minimum.
     */
    private fun hideView() {
        if (hideAnimator?.isRunning() == true) {
            return
        }
        getResources().getDimensionPixelOffset(R.dimen.home_shop_cart_max_padding_end)
        val minPaddingEnd: Int =
            getResources().getDimensionPixelOffset(R.dimen.home_shop_cart_min_padding_end)
        val layout = requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout)
        val paddingEnd: Int = layout.paddingEnd
        if (paddingEnd <= minPaddingEnd) {
            return
        }
        hideAnimator = ValueAnimator.ofInt(paddingEnd, minPaddingEnd)
        hideAnimator!!.duration = 200L
        hideAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Int
            LogUtils.d("HomeFragment hideAnimator value = $value")
            requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout).setPadding(requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout).paddingLeft,requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout).paddingTop,value, requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout).paddingBottom)
            requireView().findViewById<ImageView>(R.id.homeShopCartImg)?.setAlpha(countAlpha(value))
            backTopBtn.setAlpha(countAlpha(value))
            if (value <= minPaddingEnd) {
                hideAnimator = null
            }
        })
        // Cancels both a running show animation and a queued show runnable, so a pending slide-out
        // cannot undo the hide.
        cancelShowViewAnimator()
        hideAnimator?.start()
    }

    /**
     * Maps the end padding to an alpha: 1 at or above max, 0.5 at or below min, and otherwise 0.5
     * * (1 + (value + (max - min) / 2) / ((max - min) * 2)). With min 10, max 50 and value 30: (30
     * + 20) / 80 = 0.625, so the alpha is 0.8125. (max - min) / 2 uses integer division.
     */
    private fun countAlpha(value: Int): Float {
        val max: Int =
            getResources().getDimensionPixelOffset(R.dimen.home_shop_cart_max_padding_end)
        val min: Int =
            getResources().getDimensionPixelOffset(R.dimen.home_shop_cart_min_padding_end)
        if (value >= max) {
            return 1f
        }
        val minAlpha = 0.5f
        return if (value <= min) {
            minAlpha
        } else 0.5f * (1 + 1f * (value + (max - min) / 2) / ((max - min) * 2))
    }

    /**
     * Clears the running animator and also the handler post that would start it.
     */
    private fun cancelShowViewAnimator() {
        showAnimator?.cancel()
        showRunnable?.let { getMHandler()?.removeCallbacks(it) }
        showAnimator = null
    }

    private fun cancelHideViewAnimator() {
        hideAnimator?.cancel()
        hideAnimator = null
    }

    override fun startSelectCity() {
        homeToolbarView.startSelectCity()
    }

    /**
     * The default refresh uses the location currently stored in Api.
     */
    public fun refresh(refreshRedPacket: Boolean = true) {
        refresh(refreshRedPacket, Api.getLAT(), Api.getLNG())
    }

    fun refresh(refreshRedPacket: Boolean, latitude: Double, longitude: Double) {
        // Reads the value stored in Hawk under "is_default_data", or null when none is stored; a
        // non-empty value is then sent with the request.
        Api.IS_DEFAULT_DATA = Hawk.get("is_default_data", null) //重置状态
        requestHomeData(1, refreshRedPacket, latitude, longitude)
    }

    /**
     * 获取首页数据
     */
    override fun requestHomeData(
        pageNum: Int,
        refreshRedPacket: Boolean,
        latitude: Double,
        longitude: Double
    ) {
        // A latitude or longitude of exactly 0 is treated as unset and left out of the request.
        val json = JSONObject()
        try {
            if (!TextUtils.isEmpty(Api.IS_DEFAULT_DATA)) {
                json.put("is_default_data", Api.IS_DEFAULT_DATA)
            }
            if (latitude != 0.toDouble()) {
                json.put("lat", latitude.toString())
            }
            if (longitude != 0.toDouble()) {
                json.put("lng", longitude.toString())
            }
            json.put("page", pageNum)
            json.put("is_first_load", isFirstLoad())
            json.put("is_position_selected", Api.IS_POSITION_SELECTED)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The fourth argument is true only when page 1 is requested.
        HttpUtils.postUrl(
            activity, "client/v5/waimai/index", json.toString(), pageNum == 1,
            object : OnRequestSuccessCallbackImpl<Data_WaiMai_Home?>() {
                override fun success(result: DorlaLioResult<Data_WaiMai_Home?>) {
                    try {
                        // pageNum is set before fillData because fillData uses it to choose
                        // between replacing the list and appending to it.
                        this@HomeFragment.pageNum = pageNum
                        finishRefreshOrLoadMore()
                        fillData(result.data)
                        afterRequestData(result.data, pageNum)
                        multipleStatusView.showContent()
                        finishRefreshOrLoadMore()
                    } catch (e: Exception) {
                    }
                }

                // On failure pageNum is left unchanged, so the next load-more asks for the same
                // page again.
                override fun fail(result: DorlaLioResult<Data_WaiMai_Home?>) {
                    try {
                        finishRefreshOrLoadMore()
                        ToastUtil.show(getString(R.string.网络异常))
                        multipleStatusView.showError()
                    } catch (e: Exception) {
                    }
                }
            })
        // The red packet request is made at the same time, without waiting for the home data
        // response.
        if (refreshRedPacket) {
            val cityId = Api.getCityId()
            getTJhongbao(cityId)
        }
    }

    /**
     * Ignores null data. The first-page branch refreshes every home section and repositions the
     * cart; any other page only appends shops.
     */
    private fun fillData(dataWaiMaiHome: Data_WaiMai_Home?, fromCache: Boolean = false) {
        if (dataWaiMaiHome != null) {
            if (pageNum == 1) {
                homeToolbarView.updateData(dataWaiMaiHome)
                homeHeaderView!!.updateData(dataWaiMaiHome)
                shopListAdapter.setNewData(dataWaiMaiHome.shop_items)
                if (!fromCache) {
                    // The new-user red packet is offered only for network data, never for cached
                    // data.
                    HomeHelper.showNewUserRedPacket(
                        activity,
                        dataWaiMaiHome.new_user_gifts
                    )
                }

                homeNoticeView.update(dataWaiMaiHome)

                // The notice may have just appeared or vanished, so the cart's bottom margin is
                // recomputed.
                locationForShopCartIcon()
            } else {
                val shop_items: List<ShopItems> = dataWaiMaiHome.shop_items
                shopListAdapter.addAll(shop_items)
            }
        }
    }

    /**
     * Sets the cart layout's bottom margin to 60 dp while the notice bar shows and to 10 dp
     * otherwise, keeping the button clear of the notice.
     */
    private fun locationForShopCartIcon(){
        val layout = requireView().findViewById<LinearLayout>(R.id.homeShopCartLayout)
        if (layout != null) {
            val params = layout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = UIUtils.dip2px(context, if(homeNoticeView.isShow()) 60f else 10f )
            layout.layoutParams = params
        }
    }


    override fun afterRequestData(dataWaiMaiHome: Data_WaiMai_Home?, pageNum: Int) {
        super.afterRequestData(dataWaiMaiHome, pageNum)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setAddressMode(addressMode: AddressMode?) {
        homeToolbarView.setAddressMode(addressMode)
    }


    /**
     * The list is redrawn only when the caller asks for it; otherwise nothing changes.
     */
    override fun refreshShopChanged(isRefreshList: Boolean) {
        if (isRefreshList) {
            shopListAdapter.notifyDataSetChanged()
        }
    }
}
