/*
 * Fills one list item, built from a single inflated layout, from either a red packet or a coupon.
 * Both kinds of data share the same child views. Each constructor inflates the layout, binds it
 * and snapshots the content layout's constraints into defaultSet. setRedPackData reapplies that
 * snapshot before filling, while setCouponData re-pins and resizes ivBack, so a reused view can
 * switch between the two kinds of data. In both setters a status of 0 means usable: views stay
 * unselected, the stamp is hidden and the use button shows, while 2 picks the expired stamp.
 */
package com.dorlalio.takeaways.module.walletandwelfare.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ViewRedCouponItemBinding
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class RedCouponItemView : LinearLayout {

    lateinit var bind: ViewRedCouponItemBinding

    /**
     * Holds the constraints exactly as inflated; it must be cloned before any setter edits the
     * layout, or the restore in setRedPackData would bring back altered positions.
     */
    private val defaultSet = ConstraintSet()

    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), R.layout.view_red_coupon_item, this)
        bind = ViewRedCouponItemBinding.bind(rootView)
        defaultSet.clone(bind.contentLayout)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_red_coupon_item, this)
        bind = ViewRedCouponItemBinding.bind(rootView)
        defaultSet.clone(bind.contentLayout)
    }

    fun setRedPackData(data: RedPacketBean, status: Int) {
        // Undoes any ivBack re-pinning left by an earlier setCouponData call on this same view.
        defaultSet.applyTo(bind.contentLayout)
        bind.ivType.setBackgroundResource(R.drawable.select_red_item_red_icon)
        bind.tvTitle.text = data.title_2
        bind.tvMoney.text = data.amount.formatRateSymbolValue(data.currency_code)
        bind.tvItemType.text = data.typeValue
        bind.tvItemType.visible(true)
        bind.tvUseTime.visible(true)

        // Null fields count as "not equal", so the arrow shows unless relate_store_type is 0 or
        // usable_range is 2; e.g. relate_store_type 1 with usable_range null gives true.
        val isShowLimit = data.relate_store_type?.equals(0) != true && data.usable_range?.equals(2) != true
        bind.ivLimit.visible(isShowLimit)
        // The limit text starts expanded only when the arrow is visible and data.isDown is set.
        setLimitOpen(isShowLimit && data.isDown)
        bind.tvLastAmount.text = data.lastAmountDesc

        bind.tvUseTime.text = data.validDate + context.getString(R.string.red_packet_acailable)

        bind.tvTime.text =
            R.string.coupons_valid_time.toResString(data.getValidTime(DorlaLioDateUtils.defaultDateFormat4))
        val color = if (data.hasHighLight()) R.color.color_F23030 else R.color.black_typeface2
        bind.tvTime.setTextColor(ContextCompat.getColor(context, color))

        // A null status also counts as non-zero here, so rows without a status are drawn selected
        // like used or expired ones.
        children.forEach {
            it.isSelected = (data.status?.equals(0) != true)
        }

        // llUseData's children are nested one level down, so the loop over this layout's direct
        // children does not reach them.
        bind.llUseData.children.forEach {
            it.isSelected = (data.status?.equals(0) != true)
        }

        // Only status 2 gets the expired stamp; every other non-zero value, including null, gets
        // the used stamp.
        if (data.status?.equals(2) == true) {
            bind.ivUsed.setBackgroundResource(R.mipmap.icon_red_expired)
        } else {
            bind.ivUsed.setBackgroundResource(R.mipmap.icon_red_used)
        }
        bind.ivUsed.visible(data.status?.equals(0) != true)

        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // between states.
        bind.tvUse.visibility = if (data.status?.equals(0) == true) View.VISIBLE else View.INVISIBLE

        bind.tvTimeType.visible(data.hasTimeTips())
        bind.tvTimeType.text = data.timeTips
    }

    /**
     * Shows tvLimit and points the arrow up when open; hides tvLimit and points the arrow down
     * otherwise.
     */
    fun setLimitOpen(open: Boolean) {
        bind.tvLimit.visible(open)
        bind.ivLimit.setBackgroundResource(if (open) R.mipmap.icon_arrow_up_48 else R.mipmap.icon_arrow_down_48)
    }

    /**
     * Unlike setRedPackData, this does not reapply defaultSet; it always overrides ivBack's
     * constraints and size at the end instead.
     */
    fun setCouponData(data: Coupons, status: Int) {
        bind.ivType.setBackgroundResource(R.drawable.select_red_item_coupon_icon)
        bind.tvTitle.text = data.store_name
        bind.tvMoney.text = data.amount.formatRateSymbolValue(data.currency_code)
        bind.tvItemType.text = data.typeValue
        bind.tvItemType.visible(false)
        bind.tvLimit.visible(false)
        bind.tvUseTime.visible(false)

        bind.tvLastAmount.text = data.lastAmountDesc

        bind.tvTime.text =
            R.string.coupons_valid_time.toResString(data.getValidTime(DorlaLioDateUtils.defaultDateFormat4))

        val color = if (data.hasHighLight()) R.color.color_F23030 else R.color.black_typeface2
        bind.tvTime.setTextColor(ContextCompat.getColor(context, color))

        children.forEach {
            it.isSelected = (data.status != 0)
        }
        bind.llUseData.children.forEach {
            it.isSelected = (data.status != 0)
        }

        if (data.status == 2) {
            bind.ivUsed.setBackgroundResource(R.mipmap.icon_red_expired)
        } else {
            bind.ivUsed.setBackgroundResource(R.mipmap.icon_red_used)
        }

        bind.ivUsed.visible(data.status != 0)

        bind.tvUse.visibility = if (data.status == 0) View.VISIBLE else View.INVISIBLE

        bind.tvTimeType.visible(data.hasTimeTips())
        bind.tvTimeType.text = data.timeTips

        // Pin ivBack to the top-left corner of the content layout
        val set = ConstraintSet()
        set.clone(bind.contentLayout)
        // clear drops every existing constraint on ivBack, so after the two connects it is held
        // only by the top and left edges.
        set.clear(R.id.ivBack)
        set.connect(R.id.ivBack, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.ivBack, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.applyTo(bind.contentLayout)

        (bind.ivBack.layoutParams as ConstraintLayout.LayoutParams).apply {
            // These params are changed after applyTo, so they replace the size and margins the
            // cloned set just applied: 56 by 63 dp, with 12 dp at top and left.
            height = dp(63f)
            width = dp(56f)
            setMargins(dp(12f), dp(12f), 0, 0)
        }
    }
}
