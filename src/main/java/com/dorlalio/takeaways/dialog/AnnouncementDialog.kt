/*
 * Shows a shop's announcement and promotions in a bottom dialog that spans the full screen width
 * and 80% of its height. Callers set shopDetail and then call show(). show() fills the inflated
 * views from that shop: name, VAT, rating, delivery time, distance, fee, announcement, activity
 * rows and coupon tags. Tapping any coupon tag goes through startYouhui, which opens the coupon
 * page when a login token exists and the login screen otherwise.
 */
package com.dorlalio.takeaways.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.dorlalio.common.model.ShopDetail
import com.dorlalio.common.model.ShopDetail.HuodongEntity
import com.dorlalio.common.model.ShopDetail.ShopCouponEntity
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.community.activity.QuickLoginActivity
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.WebViewActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class AnnouncementDialog(context: Context) :
    Dialog(context, R.style.Dialog) {

    var shopDetail: ShopDetail? = null
    /**
     * Sizes the window to the full screen width and 8/10 of the screen height, so a 2000 px tall
     * screen gives 1600 px, and pins it to the bottom. window!! throws if the dialog has no
     * window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottomsheet_dialog_announcement)
        window!!.let {
            val attrs = it.attributes
            attrs.width = Utils.getScreenW(context)
            attrs.height = Utils.getScreenH(context) * 8 / 10
            it.setGravity(Gravity.BOTTOM)
            it.attributes = attrs
        }
    }

    /**
     * Reads shopDetail fresh on every call. Views guarded by a null, blank or "0" check keep
     * whatever they already showed when that check fails.
     */
    private fun initData() {
        findViewById<TextView>(R.id.tvShopName).text = shopDetail?.title
        if (!TextUtils.isEmpty(shopDetail?.vat)) {
            if (shopDetail?.vat != "0") {
                findViewById<TextView>(R.id.tvZengZhi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvZengZhi).text =
                    String.format(
                        context.resources.getString(R.string.增值税1),
                        NumberFormatUtils.getPercentNum(shopDetail!!.vat)
                    )
            }
        }
        findViewById<TextView>(R.id.tvPingJia).text = shopDetail?.formatAvgScore()
        findViewById<TextView>(R.id.tvPeiTime).text =
            shopDetail?.pei_time + context.resources.getString(R.string.分钟)
        findViewById<TextView>(R.id.tvDistance).text = shopDetail?.juli_label
        if (!shopDetail?.freight.isNullOrBlank()) {
            val freight = NumberFormatUtils.getPercentNum(shopDetail?.freight, 2)
            findViewById<TextView>(R.id.tvPeiFei).text = freight
        }
        if (shopDetail?.delcare.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvAnnouncment).setText(R.string.暂无公告)
        } else {
            findViewById<TextView>(R.id.tvAnnouncment).text = shopDetail?.delcare
        }
        // Clearing the container first keeps activity rows from piling up across repeated show()
        // calls.
        findViewById<LinearLayout>(R.id.shopActivity).removeAllViews()
        findViewById<TextView>(R.id.useless).visibility = View.GONE
        // The label appears as soon as any activity entry exists, even one with an empty title.
        // Each non-empty title gets its own wrapping LinearLayout row.
        if (null != shopDetail?.huodong) {
            for (huodong in shopDetail?.huodong!!) {
                findViewById<TextView>(R.id.useless).visibility = View.VISIBLE
                val layout = LinearLayout(context)
                if (huodong.title.isNotEmpty()) {
                    layout.addView(getHuodongView(huodong))
                    findViewById<LinearLayout>(R.id.shopActivity).addView(layout)
                }
            }
        }

        findViewById<ImageView>(R.id.ivDialogClose)
            .setOnClickListener {
                dismiss()
            }

        // A new adapter over coupons is set on each call. Each tag inflates one item showing
        // coupon_amount formatted by getPercentNum.
        findViewById<TagFlowLayout>(R.id.youhuiLayout).setAdapter(
            object : TagAdapter<ShopCouponEntity>(shopDetail?.coupons) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: ShopCouponEntity?
                ): View? {
                    val inflater: View = LayoutInflater.from(context)
                        .inflate(R.layout.item_layout_youhuijuan, null)
                    inflater.findViewById<TextView>(R.id.tvCouponAmount)
                        .text =
                        NumberFormatUtils.getPercentNum(t?.coupon_amount, 2)
                    return inflater
                }
            })

        // Every tag opens the same shop_coupon link, whichever coupon was tapped.
        findViewById<TagFlowLayout>(R.id.youhuiLayout)
            .setOnTagClickListener { _, _, _ ->
                startYouhui()
            }
    }

    /**
     * Ignores a tap that isFastDoubleClick flags. Otherwise it opens WebViewActivity at
     * shop_coupon.link when Api.TOKEN is non-empty, or QuickLoginActivity when it is null or
     * empty. It always returns false.
     */
    private fun startYouhui(): Boolean {
        if (!Utils.isFastDoubleClick()) {
            if (Api.TOKEN != null && !TextUtils.isEmpty(
                    Api.TOKEN
                )
            ) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(
                    WebViewActivity.URL,
                    shopDetail!!.shop_coupon.link
                )
                context.startActivity(intent)
            } else {
                val intent = Intent(context, QuickLoginActivity::class.java)
                context.startActivity(intent)
            }
        }
        return false
    }

    private fun getHuodongView(huodong: HuodongEntity): View {
        val inflater = LayoutInflater.from(context).inflate(R.layout.youhuiquan, null)
        val tv_youhui_word: SuperTextView = inflater.findViewById(R.id.tv_youhui_word)
        val tv_youhui_title = inflater.findViewById<TextView>(R.id.tv_youhui_title)
        val ivType = inflater.findViewById<ImageView>(R.id.ivType)
        // Types "1" to "7" pick huodong_0 to huodong_6, so "3" gives huodong_2. Any other value,
        // null included, falls to huodong_7.
        when (huodong.type) {
            "1" -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_0)
            "2" -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_1)
            "3" -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_2)
            "4" -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_3)
            "5" -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_4)
            "6" -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_5)
            "7" -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_6)
            else -> ivType.background = context.resources.getDrawable(R.mipmap.huodong_7)
        }
        // color is stored without the leading #, so "FF5722" becomes "#FF5722". Color.parseColor
        // throws IllegalArgumentException for a malformed value.
        tv_youhui_word.setSolid(Color.parseColor("#" + huodong.color))
        tv_youhui_title.text = huodong.title
        return inflater
    }

    /**
     * initData runs after super.show() because the first show() triggers onCreate, which inflates
     * the views that initData looks up.
     */
    override fun show() {
        super.show()
        initData()
    }

    private fun setData(shopDetail: ShopDetail) {
        this.shopDetail = shopDetail
    }
}
