/*
 * Shows a list of red packets and their summed amount in a dialog with a transparent background.
 * Callers set the data and an optional listener with chainable setters, then call show, which
 * displays the dialog and only then fills the total text and adapter. The all button runs the
 * listener and dismisses only for a logged-in user; otherwise it opens the login page. Tapping the
 * again row toggles hasAgain and mirrors it in ivSelect's selected state.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.red_packet.SkyFallRedPacket
import com.dorlalio.takeaways.databinding.DialogSkyfallRedpacketBinding
import com.dorlalio.takeaways.module.store.adapter.SkyFallRedPacketAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString

/**
 * 天女散花
 */
class SkyfallRedPacketDialog(context: Context) : DorlaLioBaseDialog2<DialogSkyfallRedpacketBinding>(context) {

    var skyFallRedPacket: SkyFallRedPacket? = null
    var hasAgain: Boolean = false
    private var onRightClickListener: View.OnClickListener? = null
    /**
     * Created on first access, which initRecycler triggers.
     */
    val redAdapter: SkyFallRedPacketAdapter by lazy {
        SkyFallRedPacketAdapter()
    }

    override fun initViewBinding(): DialogSkyfallRedpacketBinding {
        return DialogSkyfallRedpacketBinding.inflate(layoutInflater)
    }

    override fun initWidth(): Int {
        return super.initWidth()
    }

    override fun initLogic() {
        super.initLogic()
        initRecycler()
        viewBinding?.apply {
            againLayout.setOnClickListener {
                hasAgain = !hasAgain
                (viewBinding as DialogSkyfallRedpacketBinding).ivSelect.isSelected = hasAgain
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            tvAll.setOnClickListener {
                if (DorlaLioUtils.isHasLogin()){
                    onRightClickListener?.onClick(it)
                    dismiss()
                }else{
                    DorlaLioUtils.openLoginPage(context)
                }
            }
        }
    }

    fun initRecycler() {
        viewBinding?.apply {
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = redAdapter
        }
    }

    fun setData(data: SkyFallRedPacket?): SkyfallRedPacketDialog {
        skyFallRedPacket = data
        return this
    }

    fun setAllButton(listener: View.OnClickListener? = null):SkyfallRedPacketDialog{
        onRightClickListener = listener
        return this
    }

    override fun show() {
        super.show()
        // The total and list are rebuilt from the stored data on every show.
        refushUI()
    }

    private fun refushUI() {
        skyFallRedPacket?.let { data ->
            var currencyCode: String? = "USD"
            // Amounts are summed as plain doubles and formatted with the last entry's currency
            // code, or USD when the list is null or empty; e.g. 1.5 and 2 give 3.5.
            var allAmount = 0.00
            data.list?.forEach {
                allAmount += it.amount
                currencyCode = it.currency_code
            }
            val amountStr: String = allAmount.formatRateSymbolValue(currencyCode)

            (viewBinding as DialogSkyfallRedpacketBinding).tvAllAmount.text = toResString(
                R.string.dialog_skyfall_packets,
                amountStr
            )
            redAdapter.setList(data.list)
        }
    }

    /**
     * @param data 更新data
     */
    fun upSkyFallData(data: SkyFallRedPacket?){
        // Only stores the data; the views change on the next show.
        skyFallRedPacket = data
    }

    override fun needTransparentBackground(): Boolean = true
}
