/*
 * Shows a list of strings in a RecyclerView inside a dialog styled bottom_dialog, with a cancel
 * button that dismisses it. The items go into the adapter while the dialog is being constructed,
 * before any view exists. initLogic later wires the cancel button and attaches the adapter and
 * divider to the recycler. setPositionClick passes the tapped row's string and this dialog to the
 * caller's OnDialogClick.
 */
package com.dorlalio.takeaways.module.common.dialog

import android.app.Dialog
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseDialog
import com.dorlalio.takeaways.databinding.DialogBottomRecyclerBinding
import com.dorlalio.takeaways.module.common.divider.CustomDivider

/**
 * 简介：底部有取消按钮的对话框弹窗
 */
class BottomTopDialog(context: Context, items: Array<String>) :
    DorlaLioBaseDialog<DialogBottomRecyclerBinding>(context, R.style.bottom_dialog) {

    private val adapter: DialogAdapter by lazy {
        DialogAdapter()
    }

    init {
        // Reading adapter here triggers the lazy creation, so the adapter already holds the items
        // when initRecycler attaches it.
        adapter.setNewInstance(items.toMutableList())
    }

    override fun initViewBinding(): DialogBottomRecyclerBinding {
        return DialogBottomRecyclerBinding.inflate(layoutInflater)
    }

    override fun isShowBottom(): Boolean {
        return true
    }

    override fun initWidthMargin(): Int {
        // Zero replaces the 32 dp start margin that DorlaLioBaseDialog returns.
        return 0
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.tvDialogCancel.setOnClickListener {
            dismiss()
        }
        initRecycler()
    }

    private fun initRecycler() {
        viewBinding.dialogRecycler.layoutManager = LinearLayoutManager(viewBinding.dialogRecycler.context)
        viewBinding.dialogRecycler.adapter = adapter
        val divider = CustomDivider(viewBinding.dialogRecycler.context, LinearLayoutManager.VERTICAL, false)
        // setDrawable is skipped when getDrawable returns null.
        viewBinding.dialogRecycler.context.getDrawable(R.drawable.commom_item_space)?.let {
            divider.setDrawable(it)
        }
        viewBinding.dialogRecycler.addItemDecoration(divider)
    }

    fun interface OnDialogClick {       //定义接口
        fun onClick(item: String, dialog: Dialog)
    }

    fun setPositionClick(l: OnDialogClick) {
        // position indexes adapter.data, the list set in init, and the cast to String matches the
        // adapter's item type.
        adapter.setOnItemClickListener { adapter, view, position ->
            l.onClick(adapter.data[position] as String, this)
        }
    }

    inner class DialogAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.dialog_item_text_bottom
    ) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvDialogTitle, item)
        }
    }
}
