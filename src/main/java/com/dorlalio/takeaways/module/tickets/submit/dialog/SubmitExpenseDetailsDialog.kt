/*
 * Shows a list of PaxExpenseInfo entries in a full-screen, transparent dialog whose content panel
 * sits at the bottom and slides up on show. The constructor builds the view, wires three close
 * actions, draws the window under the status bar and sizes the panel to 60% of the app screen
 * height. Data given to setExpenseData reaches the views only when show is called, which also
 * enables the submit button. A before-dismiss hook plays a slide-down animation and then hands off
 * to the dialog's myDismiss.
 */
package com.dorlalio.takeaways.module.tickets.submit.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.blankj.utilcode.util.ScreenUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.databinding.DialogSubmitExpenseBinding
import com.dorlalio.takeaways.module.cart.manage.BaseCartDialog

class SubmitExpenseDetailsDialog(var context: Context) {

    var bind: DialogSubmitExpenseBinding
    private var dialog: BaseCartDialog
    private val DURATION_TIME = 100L
    var expenseList: ArrayList<PaxExpenseInfo>? = null

    init {
        dialog = BaseCartDialog(context, R.style.shoppingCartDialog)
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.dialog_submit_expense, null)
        bind = DialogSubmitExpenseBinding.bind(view)
        dialog.setContentView(view)
        bind.bottomView.setImageDown()
        bind?.ivClose?.setOnClickListener{
            dialog.dismiss()
        }

        bind?.bottomView?.setOnClickListener {
            dialog.dismiss()
        }
        bind?.bottomView?.setPriceLayoutVisible(true)
        bind?.dismissLayout?.setOnClickListener {
            dialog.dismiss()
        }
        // Registers dismissAnim to run before the dialog dismisses; the end of that animation
        // calls myDismiss to finish closing.
        dialog.setBeforeDismiss(object : BaseCartDialog.IBeforeDismiss{
            override fun onBeforeDismiss() {
                dismissAnim()
            }
        })
        //设置window背景，默认取一个系统的背景。
        val dialogWindow = dialog.window
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        //设置状态栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialogWindow?.setDecorFitsSystemWindows(false)
            }
            dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialogWindow?.statusBarColor = Color.TRANSPARENT
        } else {
            dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        //设置尺寸
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp;
        dialogWindow?.setGravity(Gravity.BOTTOM)
        initContentHeight()

    }

    private fun initContentHeight() {
        // For example, an app screen height of 2000 px gives a 1200 px panel, with any fraction
        // cut off by toInt.
        val h = ScreenUtils.getAppScreenHeight() * 0.6
        val params: ViewGroup.LayoutParams = bind.contentLayout.layoutParams
        params.height = h.toInt()
        bind.contentLayout.layoutParams = params
    }

    fun setExpenseData(data: ArrayList<PaxExpenseInfo>?){
        // A null list is ignored, so the previously set list stays and show displays it again.
        if (data == null) return
        expenseList = data
    }

    fun setSubmitOnClick(l: View.OnClickListener) {
        bind?.bottomView?.setSubmitOnClick(l)
    }

    fun show() {
        bind?.expenseView?.setData(expenseList)
        bind?.bottomView?.setAllDataPrice(expenseList)
        bind?.bottomView?.setSubmitEnable(true)
        // A second show on a visible dialog still refreshes the data and the submit state, but it
        // neither reopens the dialog nor replays the slide-in.
        if (!dialog.isShowing) {
            dialog.show()
            showAnim()
        }
    }

    fun dismssDialg() {
        dialog.dismiss()
    }

    private fun showAnim() {
        // Slides the panel up from a fixed offset of 1000 px to its laid-out position over
        // DURATION_TIME, which is 100 ms.
        val animation = TranslateAnimation(0f, 0f, 1000f,0f)
        animation.setDuration(DURATION_TIME)
        bind?.contentLayout?.startAnimation(animation)
    }

    private fun dismissAnim() {
        // Moving by the panel's own height takes it fully out of view. If no height is available,
        // the fallback of 0 gives no movement, but the end callback still calls myDismiss.
        val height = bind?.contentLayout?.height?:0
        val animation = TranslateAnimation(0f, 0f, 0f,height.toFloat())
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                    dialog.myDismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animation.setDuration(DURATION_TIME)
        bind?.contentLayout?.startAnimation(animation)
    }

}
