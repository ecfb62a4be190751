/*
 * Shows a StoreConditionLayout as a full-width drop-down that slides in on opening and slides out
 * before closing. show() picks a side from the anchor's screen position and builds a matching pair
 * of show and hide translations: above the anchor when its top lies in the lower half of the
 * screen, below it otherwise. dismiss() plays the stored hide animation, and that animation's end
 * listener calls close() to remove the window; close() removes it at once, with no animation.
 */
package com.dorlalio.takeaways.home2.store.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow

import com.dorlalio.takeaways.home2.store.view.StoreConditionLayout
import com.dorlalio.takeaways.utils.getScreenHeight

class StoreConditionPop(private val context: Context) : PopupWindow() {

    /**
     * Lazy, but init() reads it first, so the layout is built during construction and the same
     * instance is the popup's content for its whole life.
     */
    val storeConditionLayout: StoreConditionLayout by lazy { StoreConditionLayout(context) }
    init {
        init()
    }

    private fun init() {
        contentView = storeConditionLayout
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A fully transparent background drawable, so only the content view's own drawing shows.
        setBackgroundDrawable(ColorDrawable(0x0))
    }

    // 更新是否显示类型数据
    fun needStoreCharacteristic(needStoreCharacteristic: Boolean = true) {
        // Passes the flag straight to the layout's filter; it defaults to true when called without
        // an argument.
        storeConditionLayout.getStoreConditionFilter().updateNeedStoreCharacteristic(needStoreCharacteristic)
    }

    override fun showAsDropDown(anchor: View?) {
        // Only a non-null anchor gets the positioned, animated show. A null anchor goes to the
        // platform call unchanged, and no new animations are built for it.
        if (anchor != null) show(anchor) else super.showAsDropDown(anchor)
    }

    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null
    private fun show(parent: View) {
        //获取需要在其上方显示的控件的位置信息
        val location = IntArray(2)
        parent.getLocationOnScreen(location)
        //获取自身的长宽高
        contentView.measure(0, 0)
        // measure(0, 0) passes UNSPECIFIED specs, so these are the content's natural size, not the
        // MATCH_PARENT width set in init().
        val popupHeight: Int = contentView.measuredHeight
        val popupWidth: Int = contentView.measuredWidth
        val popupParentWidth = parent.measuredWidth
        // Compares the anchor's top edge with half the screen height. On a 2000 px screen, an
        // anchor at y = 1200 gets the popup above it and one at y = 400 gets it below.
        if (location[1] > (getScreenHeight(this) / 2)) {
            // 显示在 anchor view 上方
            showAnim = createVerticalAnimation(1.0f, 0f)
            hideAnim = createVerticalAnimation(0f, 1f)
            initShowAnimListener()
            initHideAnimListener()
            // The offsets put the popup's right edge on the anchor's right edge and its bottom on
            // the anchor's top. An anchor at x = 600 that is 300 wide, with a 500-wide popup,
            // gives x = 400.
            contentView.startAnimation(showAnim)
            // 计算x坐标偏移量, 在后面动画不需要修改坐标
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - popupWidth + popupParentWidth, location[1] - popupHeight)
        } else {
            // 显示在 anchor view 下方
            showAnim = createVerticalAnimation(-1.0f, 0f)
            // Starts one own height higher and slides down; the hide animation slides back up.
            hideAnim = createVerticalAnimation(0f, -1f)
            initShowAnimListener()
            initHideAnimListener()
            // Uses the three-argument overload rather than the overridden one-argument form, with
            // the same right-edge alignment: a 300-wide anchor and a 500-wide popup give an x
            // offset of -200.
            contentView.startAnimation(showAnim)
            // 计算x坐标偏移量, 在后面动画不需要修改坐标
            showAsDropDown(parent, -popupWidth + popupParentWidth, 0)
        }

    }

    override fun dismiss() {
        // With a hide animation, closing waits for its end listener. With none, because the popup
        // was never shown through show(), the window closes at once.
        hideAnim?.let {
            contentView.startAnimation(it)
        } ?: close()
    }

    /**
     * Removes the window immediately, skipping the hide animation.
     */
    fun close() {
        super.dismiss()
    }

    /**
     * Slides vertically in multiples of the content's own height over 500 ms, decelerating; x
     * never moves.
     */
    private fun createVerticalAnimation(fromYDelta: Float, toYDelta: Float): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta
        ).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * Both listeners call emptyBg(false) when their animation starts and emptyBg(true) when it
     * ends.
     */
    private fun initShowAnimListener() = showAnim?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            storeConditionLayout.emptyBg(true)
        }

        override fun onAnimationStart(animation: Animation?) {
            storeConditionLayout.emptyBg(false)
        }
    })

    /**
     * Besides the emptyBg calls, the end of the hide animation is what actually removes the
     * window, through close().
     */
    private fun initHideAnimListener() = hideAnim?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            storeConditionLayout.emptyBg(true)
            close()
        }

        override fun onAnimationStart(animation: Animation?) {
            storeConditionLayout.emptyBg(false)
        }
    })

    fun isShowItem(type: Int): Boolean {
        // Reports false while the popup is hidden, whatever the layout's own view state is.
        return if (!isShowing) false else storeConditionLayout.currentViewIsVisible(type)
    }

    fun reset() {
        storeConditionLayout.reset()
    }
}
