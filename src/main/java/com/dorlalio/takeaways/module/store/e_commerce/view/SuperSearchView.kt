/*
 * Wraps the supermarket search layout and switches its background between two drawables through
 * setStatue.
 */
package com.dorlalio.takeaways.module.store.e_commerce.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewSuperHomeSearchBinding

class SuperSearchView : LinearLayout {
    lateinit var bind: ViewSuperHomeSearchBinding

    constructor(context: Context?) : super(context) {
        bind = ViewSuperHomeSearchBinding.bind(inflate(context,
            R.layout.view_super_home_search,
            this@SuperSearchView))

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewSuperHomeSearchBinding.bind(inflate(context,
            R.layout.view_super_home_search,
            this@SuperSearchView))

    }

    /**
     * True picks the stroked drawable and false the filled default, so repeated calls can switch
     * back and forth.
     */
    fun setStatue(haveWhite: Boolean) {
        var backGround: Int = R.drawable.bg_100_f5f6fa
        if (haveWhite) {
            backGround = com.dorlalio.takeaways.R.drawable.bg_100_stroke
        }

        bind.layout.setBackgroundResource(backGround)

    }
}
