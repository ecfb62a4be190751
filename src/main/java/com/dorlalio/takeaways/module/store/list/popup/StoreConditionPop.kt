/*
 * Shows a StoreConditionLayout in a full-width popup that slides in beside an anchor view, upward
 * when the anchor sits in the lower half of the screen and downward otherwise. Each show builds a
 * fresh pair of translate animations and their listeners. dismiss plays the hide animation, and
 * the end listener of that animation calls close to actually remove the window. close removes the
 * window immediately with no animation.
 */
package com.dorlalio.takeaways.module.store.list.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.dorlalio.takeaways.module.store.list.view.StoreConditionLayout
import com.dorlalio.takeaways.utils.getScreenHeight

/**
 * 商家标签筛选弹框
 */
class StoreConditionPop(context: Context) : PopupWindow() {
    /**
     * Lazy, so the first access inside init creates it with the constructor's context.
     */
    val storeConditionLayout: StoreConditionLayout by lazy { StoreConditionLayout(context) }

    private var context: Context
    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null

    init {
        this.context = context
        init()
    }

    private fun init() {
        contentView = storeConditionLayout
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Forwards the flag to the filter part of the layout; the default is true.
     */
    fun needStoreCharacteristic(needStoreCharacteristic: Boolean = true) {
        storeConditionLayout.storeConditionFilter.updateNeedStoreCharacteristic(
            needStoreCharacteristic
        )
    }

    /**
     * Returns early while showing, so a second call does not restart the animation. A null anchor
     * falls back to the superclass.
     */
    override fun showAsDropDown(anchor: View?) {
        if (isShowing) return

        if (anchor != null) {
            showConditionView(anchor)
        } else {
            super.showAsDropDown(anchor)
        }
    }

    private fun showConditionView(parent: View) {
        val location = IntArray(2)
        parent.getLocationOnScreen(location)
        // The content is measured with UNSPECIFIED in both directions to get its natural size,
        // which the offsets below need before the window exists.
        contentView.measure(
            MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED
            ), MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED
            )
        )
        val measuredHeight = contentView.measuredHeight
        val measuredWidth = contentView.measuredWidth
        val width = parent.measuredWidth

        //判断是否需要向上弹出
        if (location[1] > getScreenHeight(this) / 2) {
            // The anchor top is below half the screen height, so the popup opens upward. Example:
            // screen 2000, anchor y 1500, popup height 600 gives y 900. x = anchorX - popupWidth +
            // anchorWidth lines up the right edges. The slide starts one popup height lower.
            showAnim = createVerticalAnimation(1f, 0f)
            hideAnim = createVerticalAnimation(0f, 1f)
            initShowAnimListener()
            initHideAnimListener()
            contentView.startAnimation(showAnim)
            super.showAtLocation(
                parent,
                Gravity.NO_GRAVITY,
                location[0] - measuredWidth + width,
                location[1] - measuredHeight
            )
        } else {
            // Drops down under the anchor, right-aligned by the same x offset, sliding in from one
            // popup height above.
            showAnim = createVerticalAnimation(-1f, 0f)
            hideAnim = createVerticalAnimation(0f, -1f)
            initShowAnimListener()
            initHideAnimListener()
            contentView.startAnimation(showAnim)
            super.showAsDropDown(parent, -measuredWidth + width, 0)
        }


    }

    /**
     * hideAnim is null until the first show, so in that case the window closes directly. Calling
     * this again during the hide animation restarts it.
     */
    override fun dismiss() {
        if (hideAnim == null) {
            close()
        } else {
            contentView.startAnimation(hideAnim)
        }
    }

    fun close() {
        super.dismiss()
    }

    /**
     * 创建位移动画
     */
    private fun createVerticalAnimation(start: Float, end: Float): Animation {
        // Only Y moves, as a fraction of the view's own height, over 500ms with deceleration.
        val mAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            start, Animation.RELATIVE_TO_SELF,
            end
        )
        mAnim.duration = 500
        mAnim.interpolator = DecelerateInterpolator()
        return mAnim
    }

    /**
     * 打开动画监听（显示半透明遮罩）
     */
    private fun initShowAnimListener() {
        // emptyBg(false) while sliding in, then true once the popup is in place.
        showAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                storeConditionLayout.emptyBg(false)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                //显示半透明遮罩
                storeConditionLayout.emptyBg(true)
            }
        })
    }

    /**
     * 关闭动画监听（取消半透明遮罩）
     */
    private fun initHideAnimListener() {
        // The end callback calls close, which is what removes the window after an animated
        // dismiss.
        hideAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                //取消半透明遮罩
                storeConditionLayout.emptyBg(false)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                storeConditionLayout.emptyBg(true)
                close()
            }
        })
    }

    /**
     * 是否显示该条目
     */
    fun isShowItem(type: Int): Boolean {
        // Returns false whenever the popup is not showing, whatever the layout's own state.
        if (!isShowing) return false
        return storeConditionLayout.currentViewIsVisible(type)
    }

    fun reset(){
        storeConditionLayout.reset()
    }

}
