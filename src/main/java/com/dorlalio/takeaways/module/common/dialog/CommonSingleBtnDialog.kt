/*
 * Turns the confirm dialog into a single-button one by hiding commonConfirmCancel and
 * commonConfirmLine after the parent's initLogic; outSide is returned from both cancel hooks.
 */
package com.dorlalio.takeaways.module.common.dialog

import android.content.Context
import android.view.View

open class CommonSingleBtnDialog @JvmOverloads constructor(context: Context, var outSide: Boolean = true) : CommonConfirmDialog(context) {

    override fun canceledOnTouchOutside(): Boolean = outSide

    override fun cancelable(): Boolean = outSide


    override fun initLogic() {
        super.initLogic()
        viewBinding.commonConfirmCancel.visibility = View.GONE
        viewBinding.commonConfirmLine.visibility = View.GONE
    }
}
