/*
 * A header bar with a location icon, an area name and a search text that forwards taps to an
 * OnHandleListener. Tapping the icon or the area name calls onAreaClick, and tapping the search
 * text calls onMapSearch. setArea updates the displayed name.
 */
package com.dorlalio.takeaways.module.area.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewAddressSelectHeaderBinding

class AddressSelectHeaderView : LinearLayout {

    /**
     * Read at click time, so the listener may be attached after construction; while it is null,
     * clicks are ignored.
     */
    private var handleListener: OnHandleListener? = null
    private lateinit var viewBinding: ViewAddressSelectHeaderBinding

    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.view_address_select_header, this)
        // Binding needs the inflated children, so it must follow the inflate call; it throws if a
        // required view is absent.
        viewBinding = ViewAddressSelectHeaderBinding.bind(this)

        // The binding types these views as nullable, so the safe calls skip wiring when a layout
        // variant lacks them.
        viewBinding.ivLocation?.setOnClickListener {
            handleListener?.onAreaClick()
        }
        viewBinding.tvAreaName?.setOnClickListener {
            handleListener?.onAreaClick()
        }

        viewBinding.tvSearch.setOnClickListener {
            handleListener?.onMapSearch()
        }
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.view_address_select_header, this)
        viewBinding = ViewAddressSelectHeaderBinding.bind(this)

        viewBinding.ivLocation?.setOnClickListener {
            handleListener?.onAreaClick()
        }
        viewBinding.tvAreaName?.setOnClickListener {
            handleListener?.onAreaClick()
        }

        viewBinding.tvSearch.setOnClickListener {
            handleListener?.onMapSearch()
        }
    }

    fun setArea(areaName: String?) {
        viewBinding.tvAreaName?.text = areaName
    }

    fun setOnHandleListener(listener: OnHandleListener?) {
        handleListener = listener
    }

    private fun cancelSearch() {

    }

    interface OnHandleListener {
        fun onAreaClick()
        fun onSearchChanged(key: String)
        fun onSearchFocused()
        fun onCancelSearch()
        fun onMapSearch()
    }
}
