/*
 * Redeems a voucher from a number and code the user types. Edits to either field recheck whether
 * confirm is enabled. A confirm click sends both values with the region code to
 * MinePresenter.voucherRedeem. Its callback shows a dialog with the redeemed amount, and
 * dismissing that dialog clears the form.
 */
package com.dorlalio.takeaways.module.mine.voucher

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.databinding.ActivityVoucherRedeemBinding
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog2
import com.dorlalio.takeaways.module.mine.MineContract
import com.dorlalio.takeaways.module.mine.MinePresenter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString

class VoucherRedeemActivity : DorlaLioActivity<MinePresenter, ActivityVoucherRedeemBinding>(), MineContract.MineView {

    override fun createPresenter(): MinePresenter = MinePresenter(this)

    override fun createViewBinding(): ActivityVoucherRedeemBinding {
        return ActivityVoucherRedeemBinding.inflate(layoutInflater)
    }

    /**
     * Required by MineView; this screen does not use customer data, so the body is empty.
     */
    override fun setCustomerInfo(customer: Customer) {

    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.voucher_redeem)

        // Only afterTextChanged does anything: both watchers call enableRedeem, so the button
        // reflects the latest content of both fields.
        viewBinding?.etAccountNo?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, before: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(char: CharSequence?, before: Int, start: Int, count: Int) {

            }

            override fun afterTextChanged(char: Editable?) {
                enableRedeem()
            }
        })
        viewBinding?.etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, before: Int, after: Int, count: Int) {

            }

            override fun onTextChanged(char: CharSequence?, before: Int, start: Int, count: Int) {

            }

            override fun afterTextChanged(char: Editable?) {
                enableRedeem()
            }
        })
        viewBinding?.tvConfirm?.setOnClickListener { redeem() }
    }

    /**
     * Enables confirm only when both fields hold at least one character; for example, an account
     * number with an empty password keeps it disabled.
     */
    private fun enableRedeem() {
        viewBinding?.let {
            it.tvConfirm.isEnabled =
                it.etAccountNo.text.isNotEmpty() && it.etPassword.text.isNotEmpty()
        }
    }

    /**
     * 兑换
     */
    private fun redeem() {
        // The keys are region_code, voucher_no and redeem_code; field text is sent exactly as
        // typed, without trimming.
        val map: HashMap<String, Any> = hashMapOf(
            "region_code" to DorlaLioUtils.getRegionCode(),
            "voucher_no" to viewBinding?.etAccountNo?.text.toString(),
            "redeem_code" to viewBinding?.etPassword?.text.toString()
        )

        // The lambda receives the presenter's result as it, which may be null; in that case null
        // amount and currency go to formatRateSymbolValue.
        presenter.voucherRedeem(map) {
            CommonSingleBtnDialog2(this)
                .setTitleTips(R.string.redeemed_success)
                .setMsg(
                    toResString(
                        R.string.tip_voucher_redeem_success,
                        it?.amount.formatRateSymbolValue(it?.currency_code)
                    )
                )
                .onDismiss {
                    // Clearing the fields fires both watchers, so enableRedeem disables the
                    // confirm button again before the next entry.
                    viewBinding?.etAccountNo?.setText(null)
                    viewBinding?.etPassword?.setText(null)
                    viewBinding?.etAccountNo?.requestFocus()
                }
                .show()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VoucherRedeemActivity::class.java))
        }
    }
}
