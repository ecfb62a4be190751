/*
 * Shows a single address title centred in a vertical layout, with the title's width capped
 * relative to the screen; setAddress replaces its text.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dorlalio.takeaways.databinding.ViewMapOptionsAddressBinding
import com.dorlalio.takeaways.utils.getScreenWidth

class MapOptionsView : LinearLayout {
    constructor(context: Context?) : super(context)

    /**
     * Initialised before the init block runs, which needs it to set the title's max width.
     */
    var bind: ViewMapOptionsAddressBinding = ViewMapOptionsAddressBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        bind.title.maxWidth = getScreenWidth(this) - 100
    }

    constructor(context: Context?, attrs: AttributeSet?)
            : super(context, attrs) {
    }

    fun setAddress(title: String) {
        bind.title.text = title
    }

}
