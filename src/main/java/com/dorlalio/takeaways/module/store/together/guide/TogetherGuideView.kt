/*
 * Guide page view that inflates its layout into itself and fills two text lines and an icon from
 * resource ids.
 */
package com.dorlalio.takeaways.module.store.together.guide

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewTogetherGuideBinding

class TogetherGuideView(context: Context) : ConstraintLayout(context) {
    private val viewBinding: ViewTogetherGuideBinding = ViewTogetherGuideBinding.bind(inflate(context, R.layout.view_together_guide, this))

    /**
     * Returns this so a page can be built and filled in one expression, as the guide adapter's
     * list does.
     */
    fun setUp(@StringRes title1: Int, @StringRes title2: Int, @DrawableRes icon: Int): TogetherGuideView {
        viewBinding.apply {
            tvTitle1.setText(title1)
            tvTitle2.setText(title2)
            ivIcon.setImageResource(icon)
        }
        return this
    }
}
