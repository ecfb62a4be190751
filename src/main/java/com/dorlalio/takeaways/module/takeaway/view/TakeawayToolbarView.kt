/*
 * Toolbar for the takeaway screen, built on BaseToolbarView. It wires the location, area, address
 * and message views into the base class and fills them with the city and station address.
 * showSearchLayout() switches between the address and a search box as the page scrolls. The
 * Chinese layout uses a hard switch. Other layouts fade the search box in by alpha.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.databinding.ViewTakeawayToolbarBinding
import com.dorlalio.takeaways.module.home.base.BaseToolbarView
import com.dorlalio.takeaways.module.home.view_zh.HomeSearchLayout
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.visible

class TakeawayToolbarView : BaseToolbarView {

    /**
     * Declared before the init block, so the binding exists when init passes its views to the base
     * class.
     */
    val viewTakeawayToolbarBinding = ViewTakeawayToolbarBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    init {
        initLocationIconView(viewTakeawayToolbarBinding.takeawayToolbarLocation)
        initAreaView(viewTakeawayToolbarBinding.takeawayToolbarArea)
        initAddressView(viewTakeawayToolbarBinding.takeawayToolbarLocationTxt)
        initMsgView()
        // Runs last, after the area and address views have been handed to the base class.
        refreshUI()
    }

    override fun getToolBarMsgView(): View? {
        return viewTakeawayToolbarBinding.takeawayToolbarMsg
    }

    override fun refreshUI() {
        viewTakeawayToolbarBinding.takeawayToolbarArea.text = getCityName()
        // Prefers the city station's display address. If there is none, it falls back to the
        // station name.
        viewTakeawayToolbarBinding.takeawayToolbarLocationTxt.text =
            DorlaLioUtils.getCityStationInfo()?.showAddress ?: DorlaLioUtils.getStationName()
    }


    fun showSearchLayout(show: Boolean, scrollAlpha: Float = 0f) {
        if (isZh()) {
            // Chinese layout: the search box replaces the address and divider only when fully
            // scrolled (alpha 1). Any smaller value shows the address again.
            if (scrollAlpha >= 1f) {
                viewTakeawayToolbarBinding.apply {
                    takeawayToolbarSearch.isVisible = true
                    takeawayToolbarLocationTxt.visible(false)
                    viewDivider?.visible(false)
                }
            } else {
                viewTakeawayToolbarBinding.apply {
                    takeawayToolbarSearch.isVisible = false
                    takeawayToolbarLocationTxt.visible(true)
                    viewDivider?.visible(true)
                }
            }
        } else {
            // Returns early when the alpha is unchanged, so repeated scroll callbacks with the
            // same value do no layout work.
            if (viewTakeawayToolbarBinding.takeawayToolbarSearch.alpha == scrollAlpha) {
                return
            }
            viewTakeawayToolbarBinding.takeawayToolbarSearch.apply {
                isVisible = true
                alpha = scrollAlpha
            }
            if (isZh()) {
                viewTakeawayToolbarBinding.apply {
                    takeawayToolbarLocationTxt.alpha = 1 - scrollAlpha
                    viewDivider?.alpha = 1 - scrollAlpha
                }
            } else {
                // Any visible search box narrows the address to 80dp to leave room for it. At
                // alpha 0 the address gets 250dp.
                viewTakeawayToolbarBinding.takeawayToolbarLocationTxt.maxWidth = dp(if (scrollAlpha > 0f) 80f else 250f)
            }
            viewTakeawayToolbarBinding.takeawayToolbarSearch.apply {
                // The search box only takes focus and clicks above 0.25 alpha. For example, at 0.2
                // it is drawn faintly but taps pass it by.
                isFocusable = scrollAlpha > 0.25f
                isClickable = scrollAlpha > 0.25f
            }

        }
    }


    override fun updateUnreadMsgNum(messageUnReadNum: MessageUnReadNum?) {
        // The red dot appears only for a non-null count that reports unread messages. Null clears
        // it.
        if (messageUnReadNum != null && messageUnReadNum.hasUnReadMessage()) {
            viewTakeawayToolbarBinding.takeawayToolbarMsgRed?.isVisible = true
        } else {
            viewTakeawayToolbarBinding.takeawayToolbarMsgRed?.isVisible = false
        }
    }

    override fun initSearchData(searchAdBean: SearchAdBean?) {
        super.initSearchData(searchAdBean)
        // The base class handles the data first. The search view only gets the recommendation data
        // when it is a HomeSearchLayout.
        when (val searchView = viewTakeawayToolbarBinding.takeawayToolbarSearch) {
            is HomeSearchLayout -> {
                searchView.setSearchRecommendData(searchAdBean)
            }
        }
    }

    override fun getType(): Int {
        return 1
    }

    override fun getFromType(): Int {
        return 2
    }


    override fun popShowAsParentView(): View? {
        // Popups anchor to the area label in the Chinese layout and to the whole toolbar
        // otherwise.
        return if (isZh())
            viewTakeawayToolbarBinding.takeawayToolbarArea
        else
            viewTakeawayToolbarBinding.root
    }

    override fun hasShowUnreadMsgNum(): Boolean {
        // Returns false when the layout has no red dot view, as well as when the dot is hidden.
        return viewTakeawayToolbarBinding.takeawayToolbarMsgRed?.isVisible == true
    }


}
