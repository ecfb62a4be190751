/*
 * A vertical, centered tab button that inflates its own layout holding a small icon, a big icon
 * and a title. setTabData stores the item and fills the icon and title in a posted runnable.
 * setSelectStatus sets the selected state and, when big-image mode is on, swaps the small icon and
 * title for the big image. Clicks hand the stored item to the registered listener, and reset
 * restores the default look.
 */
package com.dorlalio.takeaways.module.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.main.MainTabItem

class MainTabItemView : LinearLayout {
    /**
     * Receives the MainTabItem bound to the clicked view.
     */
    interface MainTabItemViewOnClickListener {
        fun onClick(tabItem: MainTabItem)
    }

    private lateinit var tabItemImage: ImageView
    private lateinit var tabItemImageBig: ImageView
    private lateinit var tabItemTitle: TextView
    private lateinit var tabItem: MainTabItem
    /**
     * Read only by setSelectStatus; reset turns it off again.
     */
    private var showBigImageWhenSelected: Boolean = false

    private var mainTabItemViewOnClickListener: MainTabItemViewOnClickListener? = null

    fun setMainTabItemViewOnClickListener(mainTabItemViewOnClickListener: MainTabItemViewOnClickListener?) {
        this.mainTabItemViewOnClickListener = mainTabItemViewOnClickListener
    }

    constructor(context: Context) : super(context) {
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER

        inflate(context, R.layout.layout_main_tab_item, this)

        tabItemImage = findViewById(R.id.tabItemImage)
        tabItemImageBig = findViewById(R.id.tabItemImageBig)
        tabItemTitle = findViewById(R.id.tabItemTitle)
        // The listener and tabItem are read when the click happens, so both can be set after
        // construction.
        setOnClickListener { mainTabItemViewOnClickListener?.onClick(tabItem) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER

        inflate(context, R.layout.layout_main_tab_item, this)

        tabItemImage = findViewById(R.id.tabItemImage)
        tabItemImageBig = findViewById(R.id.tabItemImageBig)
        tabItemTitle = findViewById(R.id.tabItemTitle)
        setOnClickListener { mainTabItemViewOnClickListener?.onClick(tabItem) }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER

        inflate(context, R.layout.layout_main_tab_item, this)

        tabItemImage = findViewById(R.id.tabItemImage)
        tabItemImageBig = findViewById(R.id.tabItemImageBig)
        tabItemTitle = findViewById(R.id.tabItemTitle)
        setOnClickListener { mainTabItemViewOnClickListener?.onClick(tabItem) }
    }

    /**
     * Returns this so calls can be chained; the new mode takes effect on the next setSelectStatus
     * call.
     */
    fun showBigImageWhenSelect(showBigImageWhenSelect: Boolean): MainTabItemView {
        this.showBigImageWhenSelected = showBigImageWhenSelect
        return this
    }

    /**
     * Clears big-image mode and selection and shows the small icon and title, the same look as an
     * unselected item without big-image mode.
     */
    fun reset() {
        this.showBigImageWhenSelected = false
        tabItemImageBig.visibility = GONE
        tabItemTitle.visibility = VISIBLE
        tabItemImage.visibility = VISIBLE
        tabItemImage.isSelected = false
        tabItemTitle.isSelected = false
    }

    fun setTabData(tabItem: MainTabItem) {
        this.tabItem = tabItem
        refreshUI()
    }

    private fun refreshUI() {
        // Posting defers the resource updates to the view's message queue; tabItem is read when
        // the runnable runs, so two quick setTabData calls both show the later item.
        post {
            tabItemImage.setImageResource(tabItem.iconRes)
            tabItemTitle.setText(tabItem.titleRes)
        }
    }

    fun setSelectStatus(isSelect: Boolean) {
        tabItemImage.isSelected = isSelect
        tabItemTitle.isSelected = isSelect

        // Without big-image mode, selection changes only the selected state, and the big image
        // stays hidden.
        if (showBigImageWhenSelected) {
            if (isSelect) {
                tabItemImageBig.visibility = VISIBLE
                tabItemTitle.visibility = GONE
                tabItemImage.visibility = GONE
            } else {
                tabItemImageBig.visibility = GONE
                tabItemTitle.visibility = VISIBLE
                tabItemImage.visibility = VISIBLE
            }
        } else {
            tabItemImage.visibility = VISIBLE
            tabItemTitle.visibility = VISIBLE
            tabItemImageBig.visibility = GONE
        }
    }
}
