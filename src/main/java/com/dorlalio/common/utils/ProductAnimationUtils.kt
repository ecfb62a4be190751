/*
 * Plays a short fly-to-target animation. playInsertAnimation builds a small icon view,
 * addViewToAnimLayout places it in the given ViewGroup at the start location, and createAnim moves
 * it toward the end view while fading it. The icon is removed from the ViewGroup when the set ends
 * or is cancelled, so each call adds one view and later removes it.
 */
package com.dorlalio.common.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.isZh

object ProductAnimationUtils {

    private fun createAnim(moveView: View, v: View): AnimatorSet {
        val befloc = IntArray(2)
        v.getLocationOnScreen(befloc)//被加入动画的view

        // The horizontal target is the end view's screen x plus half its height, and the vertical
        // target is its screen top. Both are passed as end values only, so each animator starts
        // from the ball's translation at the moment it starts.
        val x = befloc[0] + v.height / 2
        val y = befloc[1]

        val set = AnimatorSet()
        val translationX = ObjectAnimator.ofFloat(moveView, "translationX", x.toFloat())
        translationX.interpolator = LinearInterpolator()
        val translationY = ObjectAnimator.ofFloat(moveView, "translationY", y.toFloat())
        translationY.interpolator = AccelerateInterpolator()
        // Translation X is linear while Y accelerates, which bends the path into a curve, and
        // alpha drops from 1 to 0.5 over the 500 ms.
        val alpha = ObjectAnimator.ofFloat(moveView, "alpha", 1f, 0.5f)

        set.play(translationX).with(alpha).with(translationY)
        set.duration = 500
        return set
    }

    private fun addViewToAnimLayout(vg: ViewGroup, view: View, location: IntArray) {
        val x = location[0]
        val y = location[1]
        val loc = IntArray(2)
        vg.getLocationOnScreen(loc)
        view.x = x.toFloat()
        // x is used as given, while y is shifted by the ViewGroup's screen top, turning a screen
        // coordinate into one inside the group.
        view.y = (y - loc[1]).toFloat()
        vg.addView(view)
    }

    fun playInsertAnimation(
        content: Context,
        viewGroup: ViewGroup,
        endView: View,
        start_location: IntArray,
        srcId: Int? = null
    ) {
        val ball = ImageView(content)
        // The default icon depends on isZh, and a non-null srcId replaces it.
        if (isZh(this)) {
            ball.setImageResource(R.mipmap.btn_num_add)//设置ball的图片
        } else {
            ball.setImageResource(R.drawable.spot_add_animation)
        }
        if (srcId != null) {
            ball.setImageResource(srcId)
        }
        val params = WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        ball.layoutParams = params

        addViewToAnimLayout(viewGroup, ball, start_location)
        val animatorSet = createAnim(ball, endView)
        animatorSet?.let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // Removing the ball on both end and cancel keeps finished balls from piling up in
                // the ViewGroup.
                override fun onAnimationEnd(animation: Animator) {
                    viewGroup.removeView(ball)
                }

                override fun onAnimationCancel(animation: Animator) {
                    viewGroup.removeView(ball)
                }

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        animatorSet?.start()
    }

}
