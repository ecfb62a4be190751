/*
 * Rotates a view through a swing of three legs as an Android Animation. initialize resolves the
 * pivot once the sizes of the view and its parent are known. applyTransformation then maps each
 * interpolated time to an angle and sets a rotation matrix around that pivot.
 */
package com.dorlalio.takeaways.module.home.base

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * 摇摆动画：从 fromDegrees 转到 peakDegrees，再摆到 endDegrees，最后回到 fromDegrees；
 * 旋转中心的取值方式与 RotateAnimation 相同
 */
class SwingAnimation(
    private val fromDegrees: Float,
    private val peakDegrees: Float,
    private val endDegrees: Float,
    private val pivotXType: Int,
    private val pivotXValue: Float,
    private val pivotYType: Int,
    private val pivotYValue: Float
) : Animation() {

    /**
     * The pivot is in pixels and is valid only after initialize has run.
     */
    private var pivotX = 0f
    private var pivotY = 0f

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        // resolveSize converts a type and value into pixels. For example, RELATIVE_TO_SELF with
        // 0.5 on a view 200 px wide gives 100.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth)
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = when {
            // Time is split 25/50/25. With from 0, peak 20 and end -20, time 0.125 gives 10, time
            // 0.5 gives 0, time 0.875 gives -10, and time 1 returns to 0.
            interpolatedTime <= 0.25f -> fromDegrees + (peakDegrees - fromDegrees) * (interpolatedTime / 0.25f)
            interpolatedTime <= 0.75f -> peakDegrees + (endDegrees - peakDegrees) * ((interpolatedTime - 0.25f) / 0.5f)
            else -> endDegrees + (fromDegrees - endDegrees) * ((interpolatedTime - 0.75f) / 0.25f)
        }
        // setRotate replaces the matrix instead of combining with it.
        t.matrix.setRotate(degrees, pivotX, pivotY)
    }
}
