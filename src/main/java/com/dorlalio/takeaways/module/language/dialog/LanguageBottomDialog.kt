/*
 * Shows the locale list as a bottom sheet. The caller first hands over the list and the current
 * locale through initData, then registers setCallBack. Tapping a row closes the sheet and reports
 * only a locale that differs from the current one.
 */
package com.dorlalio.takeaways.module.language.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.LanguageBean
import com.dorlalio.takeaways.databinding.DialogLanguageBottomBinding

/**
 * 底部语言选择弹窗：点选一项即回调并关闭，选中当前语言时只关闭
 */
class LanguageBottomDialog(context: Context) :
    DorlaLioBaseDialog2<DialogLanguageBottomBinding>(context, R.style.bottom_dialog) {

    /**
     * The check mark is drawn by this adapter, using the index that initData passes to
     * selectPosition.
     */
    private val listAdapter = LanguageListAdapter()
    private var currentLanguage: String? = null
    private var callBack: ((String) -> Unit)? = null

    override fun initViewBinding(): DialogLanguageBottomBinding =
        DialogLanguageBottomBinding.inflate(layoutInflater)

    override fun initWidthMargin(): Int = 0

    override fun isShowBottom(): Boolean = true

    override fun initLogic() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = listAdapter
        listAdapter.setOnItemClickListener { _, _, position ->
            val language = listAdapter.getItem(position).locale
            // The sheet closes before the callback runs, so a callback that restarts the screen
            // never finds the sheet still showing.
            dismiss()
            // A null or empty locale, or a tap on the current language, only closes the sheet.
            if (!language.isNullOrEmpty() && language != currentLanguage) {
                callBack?.invoke(language)
            }
        }
        viewBinding.tvCancel.setOnClickListener { dismiss() }
    }

    fun initData(list: List<LanguageBean>, currentLanguage: String?) {
        this.currentLanguage = currentLanguage
        listAdapter.setList(list)
        // indexOfFirst gives -1 when no row matches the current locale, so no row is checked.
        listAdapter.selectPosition(list.indexOfFirst { it.locale == currentLanguage })
    }

    fun setCallBack(callBack: (String) -> Unit) {
        this.callBack = callBack
    }
}
