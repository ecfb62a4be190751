/*
 * Checks SwingAnimation frame by frame. The run is linear over 500 ms, going from 0 to 10 to -10
 * to 0 degrees around the top centre, and is sampled at every quarter. Each sample maps the bottom
 * centre of a 100x100 view through the animation's matrix. It compares the result with where a
 * rotation by the expected angle would put that point.
 */
package com.dorlalio.takeaways.module.home.base

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.sin

/**
 * The message icon's swing (BaseToolbarView): 0 -> 10 -> -10 -> 0 degrees around the top centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwingAnimationTest {

    /** Where the icon's bottom centre (50, 100) of a 100x100 view goes at this time of the swing. */
    private fun bottomCentreAt(millis: Long): FloatArray {
        val swing = SwingAnimation(
            0f, 10f, -10f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        swing.duration = 500
        swing.interpolator = LinearInterpolator()
        // The view is 100x100, so a pivot at 0.5 and 0 relative to itself is the point (50, 0).
        swing.initialize(100, 100, 400, 400)
        // startTime 0 makes the millis passed to getTransformation the elapsed time.
        swing.startTime = 0
        val t = Transformation()
        swing.getTransformation(millis, t)
        val point = floatArrayOf(50f, 100f)
        t.matrix.mapPoints(point)
        return point
    }

    private fun assertAngle(expectedDegrees: Double, point: FloatArray) {
        val rad = Math.toRadians(expectedDegrees)
        // Rotating (50, 100) about (50, 0) by an angle gives x = 50 - 100 sin and y = 100 cos. At
        // 10 degrees that is about (32.64, 98.48), checked to within 0.01.
        assertEquals(50 - 100 * sin(rad), point[0].toDouble(), 0.01)
        assertEquals(100 * cos(rad), point[1].toDouble(), 0.01)
    }

    @Test
    fun swingsToThePeakThenTheOtherSideAndBack() {
        assertAngle(0.0, bottomCentreAt(0))
        // 125 ms is a quarter of 500, so with the linear interpolator it is the first peak of 10
        // degrees.
        assertAngle(10.0, bottomCentreAt(125))
        assertAngle(0.0, bottomCentreAt(250))
        assertAngle(-10.0, bottomCentreAt(375))
        assertAngle(0.0, bottomCentreAt(500))
    }
}
