/*
 * Shows the user's addresses in a list with one entry highlighted, the first by default. Tapping a
 * row moves the highlight. OK closes the dialog and passes 1, the highlighted AddressInfo and its
 * index to the callback set by initMethod. initData resets the highlight to the first row each
 * time new data arrives.
 */
package com.dorlalio.takeaways.module.main.dialog

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.databinding.DialogSelectDefaultAddressBinding
import com.dorlalio.takeaways.utils.dp

/**
 * 当前区域内有多个收货地址时，选择一个作为默认地址；确认后回调 (1, 选中的地址, 位置)
 */
class SelectDefaultAddressDialog(context: Context) :
    DorlaLioBaseDialog2<DialogSelectDefaultAddressBinding>(context) {

    /**
     * The first argument is always 1, the second is the AddressInfo or null, and the third is the
     * index.
     */
    private var method: ((Int, Any?, Any?) -> Unit)? = null
    /**
     * Starts at 0, so the first address is highlighted until the user taps another.
     */
    private var selectPosition = 0

    private val listAdapter = object :
        DorlaLioBaseAdapter<AddressInfo>(R.layout.item_recycler_select_default_address, null) {
        override fun convert(holder: BaseViewHolder, item: AddressInfo) {
            holder.getView<TextView>(R.id.selectDefaultAddressItem).apply {
                text = item.fullAddress()
                // Only the row at selectPosition is selected, and it uses the theme color. Every
                // other row is black.
                isSelected = holder.bindingAdapterPosition == selectPosition
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isSelected) R.color.themeColor else R.color.black
                    )
                )
            }
        }
    }

    override fun initViewBinding(): DialogSelectDefaultAddressBinding =
        DialogSelectDefaultAddressBinding.inflate(layoutInflater)

    /**
     * Uses a 40dp margin, converted with the dp extension.
     */
    override fun initWidthMargin(): Int = 40f.dp

    override fun cancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    override fun initLogic() {
        super.initLogic()
        viewBinding.selectDefaultAddressList.layoutManager = LinearLayoutManager(context)
        viewBinding.selectDefaultAddressList.adapter = listAdapter
        listAdapter.setOnItemClickListener { _, _, position ->
            selectPosition = position
            listAdapter.notifyDataSetChanged()
        }
        viewBinding.selectDefaultAddressOk.setOnClickListener {
            // getOrNull gives null for an empty list. The callback still runs, with a null item
            // and index 0.
            val item = listAdapter.data.getOrNull(selectPosition)
            // The dialog closes before the callback runs.
            dismiss()
            method?.invoke(1, item, selectPosition)
        }
    }

    fun initData(dataList: List<AddressInfo>?) {
        // The highlight is reset so each new list starts at its first address.
        selectPosition = 0
        listAdapter.setList(dataList)
    }

    fun initMethod(method: (Int, Any?, Any?) -> Unit) {
        this.method = method
    }
}
