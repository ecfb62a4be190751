/*
 * Single-button form of CommonConfirmDialog2: after the parent wires both buttons, initLogic hides
 * the left one, and outSide drives both cancel hooks.
 */
package com.dorlalio.takeaways.module.common.dialog

import android.content.Context
import android.view.View

open class CommonSingleBtnDialog2 @JvmOverloads constructor(context: Context, var outSide: Boolean = true) : CommonConfirmDialog2(context) {

    override fun canceledOnTouchOutside(): Boolean = outSide


    override fun cancelable(): Boolean = outSide

    override fun initLogic() {
        super.initLogic()
        viewBinding.commonConfirmCancel.visibility = View.GONE
    }
}
