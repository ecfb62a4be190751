/*
 * Gives the app's ViewBinding dialogs a shared size through BaseDialog's sizing hooks: initWidth
 * returns MATCH_PARENT and initWidthMargin returns 32 dp, and subclasses may override either hook
 * again. The constructors, onCreate and show only pass through to BaseDialog.
 */
package com.dorlalio.takeaways.app

import android.content.Context
import android.os.Bundle
import android.view.WindowManager

import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding

import com.dorlalio.library.base.dialog.BaseDialog
import com.dorlalio.takeaways.utils.dp

abstract class DorlaLioBaseDialog<VB : ViewBinding> : BaseDialog<VB> {

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, @StyleRes themeRes: Int) : super(context, themeRes) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //距离起始边缘距离
    override fun initWidthMargin(): Int {
        // The pixel value comes from the project's dp() extension on 32f. BottomTopDialog
        // overrides this to 0.
        return 32f.dp()
    }

    override fun show() {
        super.show()
    }

    override fun initWidth(): Int {
        // MATCH_PARENT is the layout constant -1, so the return value is a flag rather than a
        // pixel width.
        return WindowManager.LayoutParams.MATCH_PARENT
    }

}
