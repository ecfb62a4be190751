/*
 * A horizontal toolbar entry, inflated from a layout, that shows a title, an arrow image and a
 * count badge. Each constructor inflates that layout, puts the entry in the unselected look and
 * hides the badge. Callers then use setTitle, setIsSelect, setSelectNum and reset. Every one of
 * those calls looks its child views up by id again instead of holding references to them.
 */
package com.dorlalio.takeaways.home2.store.view

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString

class StoreConditionToolbarItem : LinearLayout {

    constructor(context: android.content.Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_store_condition_toolbar_item, this)
        // This has to come after inflate, because setIsSelect works on the inflated title, arrow
        // and badge views, and before inflation findViewById would not find them.
        setIsSelect(false)
        // The badge starts hidden, so a count appears only after setSelectNum is called with a
        // positive number.
        findViewById<View>(R.id.storeConditionToolbarItemNum).visibility = View.GONE
    }

    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_store_condition_toolbar_item, this)
        setIsSelect(false)
        findViewById<View>(R.id.storeConditionToolbarItemNum).visibility = View.GONE
        // Only the constructors that receive attrs pass them on here.
        initAttributeSet(attrs)
    }

    constructor(context: android.content.Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_store_condition_toolbar_item, this)
        setIsSelect(false)
        findViewById<View>(R.id.storeConditionToolbarItemNum).visibility = View.GONE
        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: android.util.AttributeSet?) {
    }

    fun setTitle(@StringRes strResId: Int) {
        // Turns the resource id into text with toResString and then uses the String overload, so
        // both overloads set the same title view.
        setTitle(strResId.toResString())
    }

    fun setTitle(str: String) {
        findViewById<TextView>(R.id.storeConditionToolbarItemTitle).text = str
    }

    fun setSelectNum(num: Int) {
        // The count badge is never shown for the Chinese locale
        if (isZh()) {
            findViewById<TextView>(R.id.storeConditionToolbarItemNum).visibility = View.GONE
        } else if (num <= 0){
            findViewById<TextView>(R.id.storeConditionToolbarItemNum).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.storeConditionToolbarItemNum).text = num.toString()
            findViewById<TextView>(R.id.storeConditionToolbarItemNum).visibility = View.VISIBLE
        }
    }

    /**
     * Selection swaps the arrow's image resource instead of changing the arrow's own selected
     * flag. The title and badge get the selected flag so that their state-based styling follows.
     */
    fun setIsSelect(select: Boolean) {
        findViewById<TextView>(R.id.storeConditionToolbarItemTitle).isSelected = select
        findViewById<ImageView>(R.id.storeConditionToolbarItemArrow).setImageResource(if (select) R.mipmap.store_list_arrow_down_theme else R.drawable.store_list_condition_arrow)
        findViewById<TextView>(R.id.storeConditionToolbarItemNum).isSelected = select
    }

    /**
     * Changes only the arrow's selected flag and leaves the title, the badge and the arrow's image
     * resource alone. setIsSelect, by contrast, replaces the image.
     */
    fun setArrowIsSelect(select: Boolean) {
        findViewById<ImageView>(R.id.storeConditionToolbarItemArrow).isSelected = select
    }

    fun reset(@StringRes strResId: Int) {
        setTitle(strResId)
        setIsSelect(false)
        // Clearing the count last hides the badge in every locale.
        setSelectNum(0)
    }
}
