/*
 * Bottom time picker with two wheels, dates and the times for each date, built on
 * OptionsPickerView in dialog mode. The constructor builds and styles the picker. initData then
 * sets the title, the lists and the starting positions, and show() displays it. Moving a wheel
 * updates selectPos and selectPos2. The complete button dismisses the picker and passes both
 * positions to the callback, which must be set before then or nothing is reported.
 */
package com.dorlalio.takeaways.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.view.WheelView
import com.dorlalio.takeaways.R

/**
 * 时间选择器
 */
class SelectTimeDialog(context: Context){

    private var context: Context ? = null
    /**
     * Built once in init during construction, so it is ready before initData or show can be
     * called.
     */
    private lateinit var optionsPickerView: OptionsPickerView<String>
    private var selectPos: Int = 0
    private var selectPos2: Int = 0
    private var onSelectCallBack: OnSelectCallBack? = null
    init {
        this.context = context
        init()
    }

    internal var tvTitle: TextView? = null

    private fun init() {
        // The third wheel position is ignored because only two levels of data are set.
        optionsPickerView = OptionsPickerBuilder(context, null)
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                selectPos = options1
                // The selected positions are saved on every wheel change, and complete() reports
                // them. initData also sets them to the positions passed to setSelectOptions.
                selectPos2 = option2

            }
            .setLayoutRes(R.layout.dialog_confirm_order_select_time) { v ->
                tvTitle = v.findViewById(R.id.confirmOrderSelectTime)
                // tvTitle is captured in this layout callback, so setTitle changes nothing if the
                // title view was not found.
                v.findViewById<TextView>(R.id.confirmOrderSelectTimeComplete).setOnClickListener {
                    complete() }
            }
            .setLineSpacingMultiplier(2.5f)
            .setContentTextSize(16)
            .setOutSideCancelable(true)
            .setDividerType(WheelView.DividerType.FILL)
            .isDialog(true)
            .build()
        val dialog = optionsPickerView.getDialog()
        // The container and window changes apply only when the picker returns a dialog.
        if (null!=dialog) {
            // Pins the content to the bottom at full width with no side margins.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            val dialogContainerLayout = optionsPickerView.getDialogContainerLayout()
            dialogContainerLayout.layoutParams = params

            val dialogWindow = dialog.window
            if (null!=dialogWindow) {
                val wl = dialogWindow.attributes
                // A transparent window background leaves only the layout's own background visible.
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = wl
                //设置进入退出动画效果,需要自己定义style
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }

    }

    /**
     * times is indexed by date: dates ["Mon","Tue"], times [["10:00","11:00"],["12:00"]], datePos
     * 1 and timePos 0 select Tue 12:00.
     */
    fun initData(title: String, dates: List<String>?, times: MutableList<List<String>>, datePos: Int, timePos: Int) {
        setTitle(title)
        optionsPickerView.setPicker(dates, times)
        optionsPickerView.setSelectOptions(datePos, timePos)
        // If the user taps complete without moving a wheel, these starting positions are the ones
        // reported.
        selectPos = datePos
        selectPos2 = timePos
    }

    private fun setTitle(title: String) {
            tvTitle?.text=title
    }

    internal fun complete() {
        // The picker closes before the callback runs, so a callback that opens another dialog does
        // not stack on top of this one.
        optionsPickerView.dismiss()
        onSelectCallBack?.selected(selectPos, selectPos2)
    }

    fun show() {
        optionsPickerView.show(true)
    }

    fun setOnSelectCallBack(mListener: OnSelectCallBack) {
        this.onSelectCallBack = mListener
    }

    interface OnSelectCallBack {
        fun selected(pos: Int, timePos: Int)
    }
}
