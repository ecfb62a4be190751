package com.dorlalio.takeaways.module.store.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.DialogCouponBinding
import com.dorlalio.takeaways.module.store.adapter.CouponDialogAdapter
import com.dorlalio.takeaways.utils.visible

/**
 * 店铺优惠券: the store's coupons in a list from the bottom of the screen.
 */
class CouponDialog(context: Context) : DorlaLioBaseDialog2<DialogCouponBinding>(context, R.style.bottom_dialog) {

    private val adapter = CouponDialogAdapter()
    private var couponsList: List<Coupons>? = null

    override fun initViewBinding(): DialogCouponBinding = DialogCouponBinding.inflate(layoutInflater)

    override fun isShowBottom(): Boolean = true

    override fun initWidthMargin(): Int = 0

    override fun initLogic() {
        viewBinding?.apply {
            ivClose.setOnClickListener { dismiss() }
            // This dialog shows coupons only, so the campaigns block stays hidden.
            campaignsLayout.visible(false)
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.adapter = adapter
        }
        // Shows a list that was given before the dialog was built.
        adapter.setList(couponsList)
    }

    /**
     * May come before the dialog is first shown; the list is kept and shown then.
     */
    fun setCouponsList(list: List<Coupons>?) {
        couponsList = list
        // The adapter exists from construction, so this also updates an open dialog at once.
        adapter.setList(list)
    }
}
