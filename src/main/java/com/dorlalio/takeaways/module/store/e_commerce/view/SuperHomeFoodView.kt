/*
 * Inflates view_super_home_food into itself from either constructor; it keeps no binding and adds
 * no methods.
 */
package com.dorlalio.takeaways.module.store.e_commerce.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorlalio.takeaways.R

class SuperHomeFoodView : LinearLayout {

    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.view_super_home_food, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_super_home_food, this)
    }


}
