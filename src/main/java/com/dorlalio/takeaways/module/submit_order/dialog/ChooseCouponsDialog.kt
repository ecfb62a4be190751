/*
 * A bottom sheet with one list in two sections: coupons that can be claimed come first, then
 * coupons that can be used. initData replaces both sections, and updateCoupon moves a claimed
 * coupon across. A row shows as selected when its coupon equals selectCoupon. Tapping a usable row
 * only calls the callback, so the caller has to call updateSelectCoupon to move the highlight. The
 * dialog stays open after a tap.
 */
package com.dorlalio.takeaways.module.submit_order.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.DialogChooseCouponsBinding
import com.dorlalio.takeaways.databinding.ItemRecyclerSubmitOrderCoupons2Binding
import com.dorlalio.takeaways.module.coupons.view.CouponItemInStoreView

/**
 * 提交订单 - 选择优惠券
 * 先列出可领取的优惠券（可直接领取），再列出可使用的优惠券（点击选择）
 */
class ChooseCouponsDialog(context: Context) :
    DorlaLioBaseDialog2<DialogChooseCouponsBinding>(context, R.style.bottom_dialog) {

    private var callBack: ((Coupons?) -> Unit)? = null
    private var storeId: Int? = null
    /**
     * Both lists belong to the dialog and are filled by copying, so later changes to the caller's
     * lists do not show here.
     */
    private val receiveCoupons = ArrayList<Coupons>()
    private val useCoupons = ArrayList<Coupons>()
    /**
     * Compared with == against each usable coupon, so the equality of Coupons decides which row is
     * highlighted.
     */
    private var selectCoupon: Coupons? = null
    private val adapter = CouponsAdapter()

    override fun initViewBinding() = DialogChooseCouponsBinding.inflate(layoutInflater)

    override fun isShowBottom(): Boolean = true

    override fun initLogic() {
        super.initLogic()
        viewBinding.chooseCouponsClose.setOnClickListener { dismiss() }
        viewBinding.chooseCouponsRvContent.layoutManager = LinearLayoutManager(context)
        viewBinding.chooseCouponsRvContent.adapter = adapter
    }

    fun initCallBack(callBack: (Coupons?) -> Unit) {
        this.callBack = callBack
    }

    /**
     * A null list counts as empty. storeId is handed to every row when it is bound.
     */
    fun initData(storeId: Int?, receiveCoupons: List<Coupons>?, useCoupons: List<Coupons>?, selectCoupon: Coupons?) {
        this.storeId = storeId
        this.receiveCoupons.clear()
        receiveCoupons?.let { this.receiveCoupons.addAll(it) }
        this.useCoupons.clear()
        useCoupons?.let { this.useCoupons.addAll(it) }
        this.selectCoupon = selectCoupon
        adapter.notifyDataSetChanged()
    }

    fun updateSelectCoupon(selectCoupon: Coupons?) {
        this.selectCoupon = selectCoupon
        adapter.notifyDataSetChanged()
    }

    /**
     * 领取成功：从可领取中移除，已可用的加入可使用列表
     */
    fun updateCoupon(coupon: Coupons?) {
        coupon ?: return
        receiveCoupons.remove(coupon)
        // A claimed coupon that is not enabled drops out of both sections. The contains check
        // stops a second row from appearing if the coupon is already usable.
        if (coupon.isEnabled && !useCoupons.contains(coupon)) useCoupons.add(coupon)
        adapter.notifyDataSetChanged()
    }

    private inner class CouponsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Example: 2 claimable and 3 usable give types 1,1,2,2,2 for positions 0 to 4.
         */
        override fun getItemViewType(position: Int): Int = if (position < receiveCoupons.size) 1 else 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 1) {
                CouponItemInStoreView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            } else {
                ItemRecyclerSubmitOrderCoupons2Binding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            // The holder keeps no binding, so it is rebound from itemView on every bind.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = receiveCoupons.size + useCoupons.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Claim rows get no click listener here.
            if (position < receiveCoupons.size) {
                (holder.itemView as CouponItemInStoreView).updateUI(receiveCoupons[position], storeId)
                return
            }
            // Example: with 2 claimable coupons, position 3 maps to useCoupons[1].
            val coupon = useCoupons[position - receiveCoupons.size]
            // The root of this binding is the item view itself, which provides updateUI and
            // setIsSelect.
            val itemView = ItemRecyclerSubmitOrderCoupons2Binding.bind(holder.itemView).root
            itemView.updateUI(coupon, storeId)
            itemView.setIsSelect(coupon == selectCoupon)
            // The listener is set again on every bind, so a recycled row reports its current
            // coupon.
            itemView.setOnClickListener { callBack?.invoke(coupon) }
        }
    }
}
