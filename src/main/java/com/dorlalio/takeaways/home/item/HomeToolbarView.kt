package com.dorlalio.takeaways.home.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.common.EConstant
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.Utils
import com.dorlalio.community.activity.SearchGoodsV3Activity
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.MsgCategoryActivity
import com.dorlalio.takeaways.activity.SelectAddressGMSActivity
import com.dorlalio.takeaways.activity.SelectCityActivity
import com.dorlalio.takeaways.model.AddressMode

import kotlin.math.abs

/**
 * Home-screen top bar with city name, detail address, search entry and message button. All three
 * constructors repeat the same setup, so a change to one must be copied to the other two.
 */
class HomeToolbarView : ConstraintLayout {

    lateinit var ivMsg: ImageView // 消息按钮
    lateinit var vRedRot: View // 消息小红点
    lateinit var ivPos: ImageView // 定位按钮

    lateinit var tvRegion: TextView // 城市名称
    lateinit var tvLocationDetail: TextView // 详细地址
    lateinit var homeSearchLayout: HomeSearchLayout //搜索入口

    var locationWidth: Int = 0
    var regionWidth: Int = 0

    var addressMode: AddressMode? = null

    var searchLayoutMaxMarginleft: Int = 0
    var searchLayoutMaxMarginRight: Int = 0
    var toolbarPosHeight: Int = 0

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_home_toolbar, this)

        val margin_left =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_left)
        val margin_right =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_right)
        // Top padding is also reused as bottom padding, so any top padding the bar already has is
        // mirrored below it.
        setPadding(margin_left, paddingTop, margin_right, paddingTop)

        ivPos = findViewById(R.id.home_toolbar_iv_location)

        homeSearchLayout = findViewById(R.id.home_toolbar_ll_search)

        ivMsg = findViewById(R.id.home_toolbar_iv_msg)
        vRedRot = findViewById(R.id.home_toolbar_v_msg)

        tvLocationDetail = findViewById(R.id.home_toolbar_tv_location)
        tvRegion = findViewById(R.id.home_toolbar_tv_region)

        // Scroll distance at which the bar swaps the detail address for the search entry; see
        // updatePosByVerticalOffset.
        toolbarPosHeight =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_toolbar_height)

        // Right margin for the search entry: outer right margin plus the message icon width plus
        // 3dp.
        searchLayoutMaxMarginRight = margin_right + context.resources.getDimensionPixelOffset(
            R.dimen.home_layout_toolbar_msg_icon_width
        ) + Utils.dip2px(context, 3f)

        ivMsg.setOnClickListener {
            // Taps inside the fast-double-click window are dropped, so one quick double tap opens
            // the message screen only once.
            if (!Utils.isFastDoubleClick()) {
                // With no login token the user is sent to login instead of the message screen.
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(context)
                } else {
                    val ctx = context
                    // Screens are started only when the view's context is an Activity; in any
                    // other context the tap does nothing.
                    if (ctx is Activity) {
                        val intent = Intent()
                        intent.setClass(context, MsgCategoryActivity::class.java)
                        ctx.startActivity(intent)
                    }
                }
            }
        }

        ivPos.setOnClickListener {
            startSelectPos()
        }
        tvRegion.setOnClickListener {
            startSelectCity()
        }
        tvLocationDetail.setOnClickListener {
            startSelectPos()
        }

        homeSearchLayout.setOnClickListener {
            val ctx = context
            if (ctx is Activity) {
                val i = Intent(ctx, SearchGoodsV3Activity::class.java)
                ctx.startActivity(i)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_home_toolbar, this)
        val margin_left =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_left)
        val margin_right =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_right)
        setPadding(margin_left, paddingTop, margin_right, paddingTop)

        ivPos = findViewById(R.id.home_toolbar_iv_location)

        homeSearchLayout = findViewById(R.id.home_toolbar_ll_search)

        ivMsg = findViewById(R.id.home_toolbar_iv_msg)
        vRedRot = findViewById(R.id.home_toolbar_v_msg)

        tvLocationDetail = findViewById(R.id.home_toolbar_tv_location)
        tvRegion = findViewById(R.id.home_toolbar_tv_region)

        toolbarPosHeight =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_toolbar_height)

        searchLayoutMaxMarginRight = margin_right + context.resources.getDimensionPixelOffset(
            R.dimen.home_layout_toolbar_msg_icon_width
        ) + Utils.dip2px(context, 3f)

        ivMsg.setOnClickListener {
            if (!Utils.isFastDoubleClick()) {
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(context)
                } else {
                    val ctx = context
                    if (ctx is Activity) {
                        val intent = Intent()
                        intent.setClass(context, MsgCategoryActivity::class.java)
                        ctx.startActivity(intent)
                    }
                }
            }
        }

        ivPos.setOnClickListener {
            startSelectPos()
        }
        tvRegion.setOnClickListener {
            startSelectCity()
        }
        tvLocationDetail.setOnClickListener {
            startSelectPos()
        }

        homeSearchLayout.setOnClickListener {
            val ctx = context
            if (ctx is Activity) {
                val i = Intent(ctx, SearchGoodsV3Activity::class.java)
                ctx.startActivity(i)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_home_toolbar, this)
        val margin_left =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_left)
        val margin_right =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_right)
        setPadding(margin_left, paddingTop, margin_right, paddingTop)

        ivPos = findViewById(R.id.home_toolbar_iv_location)

        homeSearchLayout = findViewById(R.id.home_toolbar_ll_search)

        ivMsg = findViewById(R.id.home_toolbar_iv_msg)
        vRedRot = findViewById(R.id.home_toolbar_v_msg)

        tvLocationDetail = findViewById(R.id.home_toolbar_tv_location)
        tvRegion = findViewById(R.id.home_toolbar_tv_region)

        toolbarPosHeight =
                context.resources.getDimensionPixelOffset(R.dimen.home_layout_toolbar_height)

        searchLayoutMaxMarginRight = margin_right + context.resources.getDimensionPixelOffset(
            R.dimen.home_layout_toolbar_msg_icon_width
        ) + Utils.dip2px(context, 3f)

        ivMsg.setOnClickListener {
            if (!Utils.isFastDoubleClick()) {
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(context)
                } else {
                    val ctx = context
                    if (ctx is Activity) {
                        val intent = Intent()
                        intent.setClass(context, MsgCategoryActivity::class.java)
                        ctx.startActivity(intent)
                    }
                }
            }
        }

        ivPos.setOnClickListener {
            startSelectPos()
        }
        tvRegion.setOnClickListener {
            startSelectCity()
        }
        tvLocationDetail.setOnClickListener {
            startSelectPos()
        }

        homeSearchLayout.setOnClickListener {
            val ctx = context
            if (ctx is Activity) {
                val i = Intent(ctx, SearchGoodsV3Activity::class.java)
                ctx.startActivity(i)
            }
        }
    }


    /**
     * verticalOffset may be negative, so its absolute value is compared. At or beyond
     * toolbarPosHeight the search entry shows and the detail address hides; below it the reverse.
     * Exactly one of the two is visible after either call.
     */
    fun updatePosByVerticalOffset(verticalOffset: Int) {
        if (abs(verticalOffset) >= toolbarPosHeight) {
            homeSearchLayout.visibility = View.VISIBLE
            tvLocationDetail.visibility = View.GONE
        } else {
            homeSearchLayout.visibility = View.GONE
            tvLocationDetail.visibility = View.VISIBLE
        }

    }

    /**
     * Same visibility swap as updatePosByVerticalOffset, driven by a flag instead of scroll
     * distance.
     */
    fun showSearchLayout(show: Boolean) {
        if (show) {
            homeSearchLayout.visibility = View.VISIBLE
            tvLocationDetail.visibility = View.GONE
        } else {
            homeSearchLayout.visibility = View.GONE
            tvLocationDetail.visibility = View.VISIBLE
        }
    }

    /**
     * A null argument, or a null default_data, clears the city and address text. A missing message
     * count leaves the red dot as it was.
     */
    fun updateData(dataWaiMaiHome: Data_WaiMai_Home?) {
        val city = dataWaiMaiHome?.default_data?.city
        setCityValue(city)
        val address = dataWaiMaiHome?.default_data?.address
        setDetailPositionValue(address)
        val chatCount = dataWaiMaiHome?.msg_count
        setMsgCount(chatCount)
    }

    private fun setDetailPositionValue(value: String?) {
        // The address is shown after a " | " separator. Null or empty clears the text so no lone
        // separator is shown.
        tvLocationDetail.text = if (value.isNullOrEmpty()) null else {
            " | $value"
        }

        // Resets the cached width after the text changes.
        locationWidth = 0

    }

    private fun setCityValue(value: String?) {
        tvRegion.text = value
        // Resets the cached width after the city text changes.
        regionWidth = 0

    }

    private fun setMsgCount(msgCount: String?) {
        // Null or empty leaves the red dot unchanged rather than hiding it.
        if (msgCount.isNullOrEmpty())
            return

        val parseInt = Utils.parseInt(msgCount)
        // The red dot shows only for a positive count; zero or negative values hide it.
        vRedRot.visibility = if (parseInt > 0) View.VISIBLE else View.GONE
    }

    /**
     * Opens address selection for a result under request code 294. The host Activity must handle
     * that code in onActivityResult. Extras pass the current address, the shown city name and the
     * current city id.
     */
    internal fun startSelectPos() {


        val c = context
        if (c is Activity) {
            val i = Intent()
            i.setClass(c, SelectAddressGMSActivity::class.java)
            // addressMode may be null; the cast picks the Parcelable overload of putExtra.
            i.putExtra("selectedAddress", addressMode as Parcelable?)
            i.putExtra(EConstant.CITY_NAME, tvRegion.text.toString())
            i.putExtra("LAST_CITY_ID", Api.getCityId())
            i.putExtra("from_activity", "START_INTENT")

            c.startActivityForResult(i, 294);

        }

    }

    /**
     * Unlike startSelectPos, this starts the city picker without asking for a result.
     */
    fun startSelectCity() {
        val c = context
        if (c is Activity) {
            val i = Intent()
            i.setClass(c, SelectCityActivity::class.java)
            i.putExtra(EConstant.CITY_NAME, tvRegion.text.toString())
            i.putExtra("LAST_CITY_ID", Api.getCityId())
            i.putExtra("from_activity", "START_INTENT")
            c.startActivity(i)
        }
    }


}
