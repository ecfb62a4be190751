/*
 * Turns AppBarLayout offset callbacks into three states. Offset 0 is expanded, an offset whose
 * magnitude reaches totalScrollRange is collapsed, and anything between is intermediate. Every
 * callback first forwards the raw offset to onVerticalOffset. onStateChang runs only when the
 * computed state differs from currentState, which is then overwritten.
 */
package com.dorlalio.takeaways.module.store.helper

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class LAppBarLayoutStateListener : AppBarLayout.OnOffsetChangedListener {
    companion object {
        val STATUS_EXPANED = 1
        val STATUS_COLLAPSED = 2
        val STATUS_INTERMEDIATE = 3
    }

    /**
     * Starting as intermediate means the first callback at offset 0 or at full range reports a
     * change, while a first intermediate offset reports nothing.
     */
    var currentState = STATUS_INTERMEDIATE

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let { mAppBarLayout->
            onVerticalOffset(mAppBarLayout, verticalOffset)
            val state = if (verticalOffset == 0) {
                if (currentState != STATUS_EXPANED) {
                    onStateChang(mAppBarLayout, STATUS_EXPANED, verticalOffset)
                }
                STATUS_EXPANED
            } else if (abs(verticalOffset) >= mAppBarLayout.totalScrollRange) {
                if (currentState != STATUS_COLLAPSED) {
                    onStateChang(mAppBarLayout, STATUS_COLLAPSED, verticalOffset)
                }
                STATUS_COLLAPSED
            } else {
                if (currentState != STATUS_INTERMEDIATE) {
                    onStateChang(mAppBarLayout, STATUS_INTERMEDIATE, verticalOffset)
                }
                STATUS_INTERMEDIATE
            }
            currentState = state
        }
    }

    abstract fun onVerticalOffset(appBarLayout:AppBarLayout?,verticalOffset:Int)
    abstract fun onStateChang(appBarLayout: AppBarLayout, state: Int, verticalOffset: Int)
}
