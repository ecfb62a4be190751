/*
 * Builds a vertical store header that shows the logo, open or closed state, announcement text, a
 * coupon strip and a collapsible row of promotion tags, and sends taps to a shared notice dialog
 * or a coupon dialog. Callers push data in through setStoreInfo, setAnnouncement, setCouponsList
 * and setStorePromotion. Each of these updates the header's own views and also hands the same data
 * to the dialogs, so the dialogs show whatever the header last received. Promotion tags are
 * rebuilt from promotionList on every redraw, and haveExpand records whether all entries or only
 * the first two are on screen.
 */
package com.dorlalio.takeaways.module.store.e_commerce.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewHeadSuperStoreBinding
import com.dorlalio.takeaways.module.store.dialog.CouponDialog
import com.dorlalio.takeaways.module.store.dialog.NoticeDialog
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.view.StoreTogetherEnterView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.visible

class SuperStoreInfoHeaderView : LinearLayout {

    /**
     * Assigned first in both constructors, before any listener or setter reads it.
     */
    private lateinit var bind: ViewHeadSuperStoreBinding

    /**
     * Lazy, so the dialog is built on first use; setters such as setCouponsList also trigger that,
     * even if the dialog is never shown.
     */
    private val couponDialog by lazy { CouponDialog(context) }
    private val noticeDialog by lazy { NoticeDialog(context, true) }
    private var announcementBean: AnnouncementBean? = null
    private var couponsDataList: List<Coupons>? = null
    /**
     * False means collapsed, with at most two tags shown. setHaveExpand changes only the flag,
     * without redrawing, so the next tap flips from whatever value was set.
     */
    private var haveExpand = false
    private var promotionList: List<PromotionBase>? = null

    constructor(context: Context) : super(context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, and the binding wraps that result.
        bind = ViewHeadSuperStoreBinding.bind(View.inflate(context, R.layout.view_head_super_store, this))
        orientation = VERTICAL
        setBackgroundResource(R.color.white)

        bind.headerLayout.setOnClickListener { showNoticeDialog() }
        bind.couponStore.setOnClickListener {
            // When isZh reports true, a coupon-strip tap opens the notice dialog instead, which
            // also receives the coupon list through setCouponsList.
            if (isZh(this)) {
                showNoticeDialog()
            } else {
                couponDialog.show()
            }

        }
        bind.coupLayout?.setOnClickListener { couponDialog.show() }
        bind.ivExpand?.setOnClickListener { campaignsExpand() }
        bind.campaignsLayout?.setOnClickListener { if (bind.ivExpand.visibility == visibility) campaignsExpand() }
    }

    /**
     * Repeats the one-argument constructor's setup so that instances inflated from XML get the
     * same listeners; a change to either constructor has to be copied to the other.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bind = ViewHeadSuperStoreBinding.bind(View.inflate(context, R.layout.view_head_super_store, this))
        orientation = VERTICAL
        setBackgroundResource(R.color.white)

        bind.headerLayout.setOnClickListener { showNoticeDialog() }
        bind.couponStore.setOnClickListener {
            if (isZh(this)) {
                showNoticeDialog()
            } else {
                couponDialog.show()
            }

        }
        bind.coupLayout?.setOnClickListener { couponDialog.show() }

        bind.ivExpand?.setOnClickListener { campaignsExpand() }
        bind.campaignsLayout?.setOnClickListener { if (bind.ivExpand.visibility == visibility) campaignsExpand() }
    }

    fun getAnnouncementBean(): AnnouncementBean? {
        return announcementBean
    }

    fun setAnnouncementBean(announcementBean: AnnouncementBean?) {
        this.announcementBean = announcementBean
    }

    fun getCouponsDataList(): List<Coupons>? {
        return couponsDataList
    }

    fun setCouponsDataList(couponsDataList: List<Coupons>?) {
        this.couponsDataList = couponsDataList
    }

    fun getPromotionList(): List<PromotionBase>? {
        return promotionList
    }

    fun setPromotionList(promotionList: List<PromotionBase>?) {
        this.promotionList = promotionList
    }

    fun getHaveExpand(): Boolean {
        return haveExpand
    }

    fun setHaveExpand(haveExpand: Boolean) {
        this.haveExpand = haveExpand
    }

    /**
     * Flips the flag and then redraws. Both branches clear the container first so tags are not
     * appended twice. For example, with five promotions shown collapsed, one tap adds all five
     * tags and the up arrow; a second tap shows only the first two and the down arrow.
     */
    private fun campaignsExpand() {
        haveExpand = !haveExpand
        if (haveExpand) {
            bind.campaignsList?.removeAllViews()
            // Rebuilt from promotionList on each toggle rather than cached, so the list always
            // matches the last setStorePromotion call.
            val campaignsList = StoreHelper.buildStorePromotion(promotionList)
            campaignsList?.forEach {
                val promotionTitle = it.getPromotionTitle()
                // Null or empty titles are skipped, so fewer tags can appear than there are
                // entries.
                if (!promotionTitle.isNullOrEmpty()) {
                    bind.campaignsList?.addView(createPromotionView(promotionTitle))
                }
            }
            bind.ivExpand?.setImageResource(R.mipmap.icon_arrow_up_gray_36)
        } else {
            bind.campaignsList?.removeAllViews()
            val campaignsList1 = StoreHelper.buildStorePromotion(promotionList)
            if (campaignsList1 != null) {
                // collapsed state shows only the first two promotions
                for (index in 0 until 2) {
                    val item = campaignsList1[index]
                    val promotionTitle1 = item.getPromotionTitle()
                    if (!promotionTitle1.isNullOrEmpty()) {
                        bind.campaignsList?.addView(createPromotionView(promotionTitle1))
                    }
                }
            }
            bind.ivExpand?.setImageResource(R.mipmap.icon_arrow_down_gray_36)
        }
    }

    /**
     * 公告弹窗
     */
    private fun showNoticeDialog() {
        noticeDialog.show()
    }


    private fun createPromotionView(s: String): TextView {
        return createText(s)
    }

    fun getTogetherView(): StoreTogetherEnterView {
        return bind.togetherEnterView
    }


    fun getTogetherText(): TextView? {
        return bind.tvFriendTogether
    }

    /**
     * Builds a single promotion tag. The later dp(2f) setPadding replaces the 4-pixel padding set
     * above. The right and bottom margins of 4dp keep neighbouring tags apart.
     */
    private fun createText(s: String): TextView {
        val textView = TextView(context)
        textView.text = s
        textView.setPadding(4, 4, 4, 4)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView.setTextColor(toResColor(R.color.themeColor))
        textView.setBackgroundResource(R.drawable.bg_4_strok_theme_super)
        dp(2f).apply {
            textView.setPadding(this, this, this, this)
        }
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, dp(4f), dp(4f))
        textView.layoutParams = layoutParams
        return textView
    }

    private fun createTextEn(s: String): TextView {
        val textView = TextView(context)
        textView.text = s
        textView.setPadding(dp(16f), dp(4f), dp(16f), dp(4f))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView.setTextColor(toResColor(R.color.themeColor))
        textView.setBackgroundResource(R.drawable.bg_100_fff2ca)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, dp(4f), dp(4f))
        textView.layoutParams = layoutParams
        return textView
    }

    /**
     * Stores the list and passes this same list to both dialogs and the strip; upCouponsList later
     * edits its items in place.
     */
    fun setCouponsList(couponsList: List<Coupons>) {
        couponsDataList = couponsList
        noticeDialog.setCouponsList(couponsDataList)
        couponDialog.setCouponsList(couponsDataList)
        bind.couponStore.setCoupon(couponsList, true)
    }

    fun setAnnouncement(announcementBean: AnnouncementBean?) {
        this.announcementBean = announcementBean
        noticeDialog.setAnnouncementData(this.announcementBean)
        // A null bean or blank content shows the placeholder string, while the notice dialog still
        // receives the bean as given, including null.
        val content: String? = if (announcementBean?.content.isNullOrBlank()) {
            context.getString(R.string.store_no_annoucemment)
        } else {
            announcementBean?.content
        }
        bind.tvNoteBusinessHead?.text = content
    }

    /**
     * Draws the first, collapsed view of the tags. For example, with three promotions, indices 0
     * and 1 are drawn and the expand arrow appears because 3 > 2; with two promotions the arrow
     * stays hidden. The container is made visible only once a non-empty title is added. haveExpand
     * is not reset here.
     */
    fun setStorePromotion(promotionList: List<PromotionBase>) {
        this.promotionList = promotionList
        noticeDialog.setPromotionList_2(promotionList)
        bind.campaignsList?.removeAllViews()
        val campaignsList = StoreHelper.buildStorePromotion(promotionList)
        if (campaignsList != null) {
            campaignsList.forEachIndexed { index, item ->
                if (index < 2) {
                    val promotionTitle = item.getPromotionTitle()
                    if (!promotionTitle.isNullOrEmpty()) {
                        bind.campaignsList.visible(true)
                        bind.campaignsList?.addView(createPromotionView(promotionTitle))
                    }
                }
            }
            bind.ivExpand?.visible(campaignsList.size > 2)
            bind.ivExpand?.setImageResource(R.mipmap.icon_arrow_down_gray_36)
        }
    }

    /**
     * Returns 0 until the logo has been laid out.
     */
    fun getStoreImageHeight(): Int {
        return bind.ivStoreLogo.height
    }

    /**
     * Matches coupons by code and copies the receive flag and left_limit onto each matching stored
     * item. It then redraws the strip and resets the coupon dialog's list. A bean with no match
     * changes no item, but the redraw still happens.
     */
    fun upCouponsList(bean: Coupons) {
        couponsDataList?.forEach {
            if (it.code == bean.code) {
                it.set_allowed_receive(bean.is_allowed_receive())
                it.left_limit = bean.left_limit
            }
        }
        bind.couponStore.setCoupon(couponsDataList!!, true)
        couponDialog.setCouponsList(couponsDataList)
    }

    /**
     * Closes only the notice dialog; the coupon dialog is left as it is.
     */
    fun closeDialog() {
        if (noticeDialog.isShowing) {
            noticeDialog.dismiss()
        }
    }

    /**
     * The logo's tap listener is set here rather than in the constructors, so tapping the logo
     * opens the notice dialog only after the first call. The closed label shows when isBusiness is
     * false.
     */
    fun setStoreInfo(store: Store) {
        bind.ivStoreLogo?.setOnClickListener {
            showNoticeDialog()
        }
        bind.ivStoreLogo?.load(store.images_main.formatCDN("!768x360.jpg"))
        bind.tvClose?.visible(store.isBusiness.not())
        noticeDialog.setStoreStatus(store)
        bind.storeStatus?.setData(store, true)
    }
}
