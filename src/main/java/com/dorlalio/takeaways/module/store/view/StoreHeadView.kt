/*
 * Builds the header of a store detail screen: it inflates view_head_store into this vertical
 * LinearLayout and fills it through separate setters for store info, coupons, announcement and
 * promotions. Each setter updates the visible widgets and also forwards the same data to the
 * lazily created NoticeDialog and CouponDialog, which the header's click listeners open. Behavior
 * branches on isZh: in the Chinese locale most taps open the notice dialog and all coupons render
 * inline. Otherwise the coupon dialog or StoreInfoActivity opens, and only the first coupon shows
 * beside a count label. Promotions show at most two titles until campaignsExpand toggles
 * haveExpand and rebuilds the list from promotionList.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewHeadStoreBinding
import com.dorlalio.takeaways.module.store.dialog.CouponDialog
import com.dorlalio.takeaways.module.store.dialog.NoticeDialog
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.info.StoreInfoActivity
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

import java.text.NumberFormat

/**
 * 门店detail topbar
 */
class StoreHeadView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**门店优惠券*/
    var couponsDataList: List<Coupons>? = null

    /**门店活动*/
    var promotionList: List<PromotionBase>? = null

    /**
     * Last value passed to setAnnouncement; the same object is handed to noticeDialog.
     */
    var announcementBean: AnnouncementBean? = null

    /**
     * Starts false, matching the collapsed two-chip list and down arrow that setStorePromotion
     * draws; only campaignsExpand flips it.
     */
    var haveExpand: Boolean = false //活动布局是否展开

    private lateinit var bind: ViewHeadStoreBinding

    /**
     * Both dialogs are created on first use, which is usually the first setter call rather than
     * the first tap, because every setter forwards data to them.
     */
    private val couponDialog: CouponDialog by lazy { CouponDialog(context) }
    private val noticeDialog: NoticeDialog by lazy { NoticeDialog(context) }

    init {
        // With this view as root, inflate attaches the layout's children here and returns this
        // view, so the binding resolves its ids among those children.
        bind = ViewHeadStoreBinding.bind(inflate(context, R.layout.view_head_store, this))
        orientation = VERTICAL

        // Outside the Chinese locale a header tap does nothing.
        bind.headerLayout.setOnClickListener {
            if (isZh) {
                showNoticeDialog()
            }
        }

        bind.couponStore.setOnClickListener {
            if (isZh) {
                showNoticeDialog()
            } else {
                couponDialog.show()
            }
        }

        // Unlike couponStore, this area opens the coupon dialog in either locale.
        bind.coupLayout?.setOnClickListener { couponDialog.show() }

        bind.ivExpand?.setOnClickListener {
            campaignsExpand()
        }

        bind.campaignsLayout?.setOnClickListener {
            // Toggling happens only when the arrow's visibility equals this header's own
            // visibility, so a visible header with the arrow hidden ignores the tap.
            if (bind.ivExpand.visibility == visibility) {
                campaignsExpand()
            }
        }

    }

    /**
     * Flips haveExpand and then clears and rebuilds campaignsList from
     * StoreHelper.buildStorePromotion(promotionList), so it always reflects the latest
     * promotionList. Expanded adds a chip for every entry; collapsed adds the entries at indices 0
     * and 1. Entries with a null or empty title are skipped, so the chip count can be lower than
     * the entry count.
     */
    private fun campaignsExpand() {
        haveExpand = !haveExpand
        if (haveExpand) {
            bind.campaignsList?.run {
                removeAllViews()
                val storePromotion = StoreHelper.buildStorePromotion(promotionList)
                if (!storePromotion.isNullOrEmpty()) {
                    storePromotion.forEach {
                        val promotionTitle = it.getPromotionTitle()
                        if (!promotionTitle.isNullOrEmpty()) {
                            addView(createPromotionView(promotionTitle))
                        }
                    }
                }
            }
            bind.ivExpand?.setImageResource(R.mipmap.icon_arrow_up_gray_36)
        } else {
            bind.campaignsList?.run {
                removeAllViews()
                val storePromotion = StoreHelper.buildStorePromotion(promotionList)
                if (storePromotion != null) {
                    // Reads the first two entries by index, mirroring the two-item cap in
                    // setStorePromotion.
                    for (i in 0 until 2) {
                        val promotionTitle =
                            storePromotion[i].getPromotionTitle()
                        if (!promotionTitle.isNullOrEmpty()) {
                            addView(createPromotionView(promotionTitle))
                        }
                    }
                }
            }
            bind.ivExpand?.setImageResource(R.mipmap.icon_arrow_down_gray_36)
        }
    }

    /**
     * 显示公告Dialog
     */
    private fun showNoticeDialog() {
        noticeDialog.show()
    }

    /**
     * 创建活动view
     */
    private fun createPromotionView(str: String): TextView {
        // Chinese-locale chips use the outlined border drawable; other locales use a filled pill
        // background with wider padding.
        return if (isZh) {
            createText(str)
        } else {
            createTextEn(str)
        }
    }


    private fun createText(str: String): TextView {
        val textView = TextView(context)
        textView.text = str
        textView.setPadding(4, 4, 4, 4)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
        textView.setTextColor(toResColor(R.color.themeColor))
        textView.setBackgroundResource(R.drawable.bg_4_strok_theme)
        val padding = dp(2f)
        // This replaces the 4 px padding set above, leaving 2 dp on every side.
        textView.setPadding(padding, padding, padding, padding)
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Right and bottom margins of 4 dp space chips apart as they wrap; left and top stay 0.
        layoutParams.setMargins(0, 0, dp(4f), dp(4f))
        textView.layoutParams = layoutParams
        return textView
    }

    private fun createTextEn(str: String): TextView {
        val textView = TextView(context)
        textView.text = str
        textView.setPadding(dp(16f), dp(4f), dp(16f), dp(4f))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
        textView.setTextColor(toResColor(R.color.themeColor))
        textView.setBackgroundResource(R.drawable.bg_100_fff2ca)
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(0, 0, dp(4f), dp(4f))
        textView.layoutParams = layoutParams
        return textView
    }


    /**
     * Stores the list and hands it to both dialogs before drawing it inline. Example outside the
     * Chinese locale: 3 coupons set coupNum to "3 " plus the coupons string and show it, and
     * couponStore receives only the first coupon. With fewer than two coupons the label is not
     * touched, so earlier text and visibility remain.
     */
    fun setCouponsList(list: List<Coupons>) {
        couponsDataList = list
        noticeDialog.setCouponsList(couponsDataList)
        couponDialog.setCouponsList(couponsDataList)
        if (isZh) {
            bind.couponStore.setCoupon(list)
        } else {
            if (list.size >= 2) {
                val text = "${list.size} ${context.getString(R.string.coupons)}"
                bind.coupNum?.text = text
                bind.coupNum?.visible(true)
            }
            val coupons = mutableListOf<Coupons>()
            // Outside the Chinese locale only the first coupon goes to couponStore, and an empty
            // list passes none; the count label appears only for two or more coupons.
            list.firstOrNull()?.let { coupons.add(it) }
            bind.couponStore.setCoupon(coupons)
        }
    }

    fun setAnnouncement(announcement: AnnouncementBean?) {
        announcementBean = announcement
        noticeDialog.setAnnouncementData(announcementBean)
        // Null or blank content falls back to the no-announcement string, so the line is never
        // empty.
        val msg = if (announcement?.content.isNullOrBlank()) {
            context.getString(R.string.store_no_annoucemment)
        } else {
            announcement?.content
        }
        bind.tvNoteBusinessHead?.text = msg

        // Posting waits until the TextView has been laid out, so its layout and lineCount exist. A
        // positive ellipsis count on the last line means the text was truncated, which reveals
        // ivMoreDown. A null layout yields 0, so the arrow hides. A null lineCount becomes 1,
        // which checks line index 0.
        bind.tvNoteBusinessHead?.post {
            val ellipsisCount = bind.tvNoteBusinessHead?.layout?.getEllipsisCount(
                ((bind.tvNoteBusinessHead?.lineCount) ?: 1) - 1
            ) ?: 0

            bind.ivMoreDown?.visible(ellipsisCount > 0)
        }
    }

    /**
     * Adds chips to campaignsList without removing existing children; only campaignsExpand clears
     * before it rebuilds.
     */
    fun setStorePromotion(list: List<PromotionBase>) {
        promotionList = list
        noticeDialog.setPromotionList_2(promotionList)
        val storePromotion = StoreHelper.buildStorePromotion(list)
        if (storePromotion != null) {
            // Only indices 0 and 1 yield chips, and the list is made visible only once a non-empty
            // title is found. Example: 5 promotions give two chips and a visible down arrow; 2
            // promotions give two chips and a hidden arrow.
            storePromotion.forEachIndexed { index, promotionBase ->
                if (index < 2) {
                    val promotionTitle = promotionBase.getPromotionTitle()
                    if (!promotionTitle.isNullOrEmpty()) {
                        bind.campaignsList?.visible(true)
                        bind.campaignsList?.addView(createPromotionView(promotionTitle))
                    }
                }
            }
            bind.ivExpand?.visible(storePromotion.size > 2)
            bind.ivExpand?.setImageResource(R.mipmap.icon_arrow_down_gray_36)
        }
    }

    //门店一起的view
    val togetherView: StoreTogetherEnterView?
        get() = bind.togetherEnterView

    //门店一起的textView
    val togetherTextView: TextView?
        get() = bind.tvTogether

    //取门店logo的高度
    fun getStoreImageHeight(): Int = bind.ivStoreLogo.height

    /**
     * Every stored coupon whose code matches gets is_allowed_receive and left_limit copied onto it
     * in place. Outside the Chinese locale the inline coupon view is not redrawn here; only the
     * coupon dialog gets the list again.
     */
    fun upCouponsList(coupons: Coupons) {
        couponsDataList?.forEach {
            if (it.code == coupons.code) {
                it.is_allowed_receive = coupons.is_allowed_receive
                it.left_limit = coupons.left_limit
            }
        }
        if (isZh) {
            bind.couponStore.setCoupon(couponsDataList!!)
        }
        couponDialog.setCouponsList(couponsDataList)
    }

    fun setCollectionOrder(promotion: PromotionBase?) {
        // A null promotion leaves collectionView unchanged. The view source is set before the
        // data.
        promotion?.run {
            bind.collectionView.setViewFrom(StoreCollectionOrderView.store_detatil)
            bind.collectionView.setData(this)
        }
    }


    /**
     * Only the notice dialog is dismissed; the coupon dialog is left as it is.
     */
    fun closeDialog() {
        if (noticeDialog.isShowing) {
            noticeDialog.dismiss()
        }
    }

    /**
     * 设置门店基本信息的详情
     */
    fun setStoreInfo(store: Store) {
        bind.tvNameBusinessHead?.text = store.name
        // Tapping the name or the logo opens StoreInfoActivity outside the Chinese locale and the
        // notice dialog inside it. Each call captures this store and replaces the previous
        // listeners.
        bind.tvNameBusinessHead?.setOnClickListener {
            if (!isZh) {
                StoreInfoActivity.start(context, store)
            } else {
                noticeDialog.show()
            }
        }

        //门店logo
        bind.ivStoreLogo?.setOnClickListener {
            if (!isZh) {
                StoreInfoActivity.start(context, store)
            } else {
                showNoticeDialog()
            }
        }

        // The tag is hidden first, then shown for the first match among new, brand and selective
        // in that order. A store that is both new and brand shows the new tag.
        bind.shopItemTag?.visibility = GONE
        if (store.isNew()) {
            bind.shopItemTag?.visibility = VISIBLE
            bind.shopItemTag?.setBackgroundResource(R.drawable.shop_item_new_bg)
            bind.shopItemTag?.setText(R.string.store_new)
        } else if (store.isBrand()) {
            bind.shopItemTag?.visibility = VISIBLE
            bind.shopItemTag?.setBackgroundResource(R.drawable.shop_item_brand_bg)
            bind.shopItemTag?.setText(R.string.store_brand)
        } else if (store.isSelective()) {
            bind.shopItemTag?.visibility = VISIBLE
            bind.shopItemTag?.setBackgroundResource(R.drawable.shop_item_selective_bg)
            bind.shopItemTag?.setText(R.string.store_selective)
        } else {
            bind.tagLayout?.visible(false)
            if (!isZh) {
                bind.tagLayout?.visible(false)
                // When there is no tag outside the Chinese locale, the name block gets fresh
                // constraint params: full width (-1) and wrap height (-2), spanning from the
                // parent's left to tvScore's left, 12 dp below the logo. These replace whatever
                // constraints the layout file gave it.
                val layoutParams = ConstraintLayout.LayoutParams(-1, -2)
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.rightToLeft = R.id.tvScore
                layoutParams.topToBottom = R.id.ivStoreLogo
                layoutParams.topMargin = dp(12f)
                bind.nameBusinessLayout?.layoutParams = layoutParams
            }
        }

        // 中文版展示头像 英文版展示离线图
        if (isZh) bind.ivStoreLogo?.load(formatCDN(store.logo, "!164x164.jpg")) else bind.ivStoreLogo?.load(
            formatCDN(
                store.images_main,
                "!768x360.jpg"
            )
        )

        // The closed label shows whenever the store is not in business.
        bind.tvClose?.visible(!store.isBusiness())
        bind.closeStatusView?.seStoreData(store)
        noticeDialog.setStoreStatus(store)
        bind.storeStatus?.setData(store, true)

        if (isZh) {
            // The VAT line appears only when the delivery fee differs from the final fee and vat
            // is nonzero. The percent format multiplies by 100 and keeps up to two fraction digits
            // in the default locale, so 0.125 shows as 12.5%. A null vat passes the check, but let
            // then skips it, leaving tvVatCN as it was.
            if ((store.delivery_fee != store.delivery_final_fee) && (store.vat != 0.0)) {
                store.vat?.let {
                    val nf = NumberFormat.getPercentInstance()
                    nf.maximumFractionDigits = 2
                    val vatNew = nf.format(it)

                    bind.tvVatCN?.text = toResString(R.string.store_status_vat, vatNew)
                    bind.tvVatCN?.visible(true)
                }
            } else {
                bind.tvVatCN?.visible(false)
            }
        }
        bind.tvScore?.text = store.formatAvgScore()

        // collectionView receives the store last, after the header fields are filled.
        bind.collectionView.store = store
    }

}
