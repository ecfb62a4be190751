/*
 * Sets the default size of app dialogs on top of BaseDialog: full screen width, minus a side
 * margin.
 */
package com.dorlalio.takeaway.libs.dialog

import android.content.Context
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.dialog.BaseDialog
import com.dorlalio.takeaway.libs.utils.dp

/**
 * 应用弹窗基类：宽度铺满屏幕，左右各留 32dp；贴底弹窗等由子类重写 initWidthMargin。
 */
abstract class DorlaLioBaseDialog2<VB : ViewBinding> : BaseDialog<VB> {

    constructor(context: Context) : super(context)

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)

    override fun initWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * This resolves to the Int property, so the margin is rounded pixels; at density 3 it is 96
     * px.
     */
    override fun initWidthMargin(): Int = 32f.dp
}
