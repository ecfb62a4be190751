/*
 * Builds the home title bar, showing the city, the address, the language icon and a red dot for
 * unread messages, on top of BaseToolbarView. init hands each bound view to the base class's init
 * helpers and then calls refreshUI to fill the texts. The base class drives the overrides.
 * updateUnreadMsgNum toggles the red dot, hasShowUnreadMsgNum reports it, and getToolBarMsgView
 * and popShowAsParentView return the anchors it asks for.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.databinding.ViewHomeToolbarBinding
import com.dorlalio.takeaways.module.home.base.BaseToolbarView
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 首页标题栏：城市、地址、语言和消息
 */
class HomeToolbarView : BaseToolbarView {

    /**
     * Declared before the init block, so the binding is already inflated when init runs, since
     * Kotlin runs initializers in declaration order.
     */
    val viewHomeToolbarBinding = ViewHomeToolbarBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initLocationIconView(viewHomeToolbarBinding.homeToolbarLocation)
        initAreaView(viewHomeToolbarBinding.homeToolbarArea)
        initAddressView(viewHomeToolbarBinding.homeToolbarLocationTxt)
        initLanguageImage(viewHomeToolbarBinding.homeToolbarLanguage, viewHomeToolbarBinding.homeToolbarLanguageImage)
        initMsgView()
        // Runs last so that the texts are filled after every view has been handed to the base
        // class.
        refreshUI()
    }

    override fun getType(): Int = 0

    override fun updateUnreadMsgNum(messageUnReadNum: MessageUnReadNum?) {
        // A null message object, or one without unread messages, hides the dot.
        viewHomeToolbarBinding.homeToolbarMsgRed.isVisible = messageUnReadNum?.hasUnReadMessage() == true
    }

    override fun hasShowUnreadMsgNum(): Boolean = viewHomeToolbarBinding.homeToolbarMsgRed.isVisible

    override fun getToolBarMsgView(): View? = viewHomeToolbarBinding.homeToolbarMsgLayout

    override fun refreshUI() {
        viewHomeToolbarBinding.homeToolbarArea.text = getCityName()
        viewHomeToolbarBinding.homeToolbarLocationTxt.text =
            DorlaLioUtils.getCityStationInfo()?.showAddress ?: DorlaLioUtils.getStationName()
        // Passing null refreshes only the language image and does not re-wire the language text
        // view.
        initLanguageImage(null, viewHomeToolbarBinding.homeToolbarLanguageImage)
    }

    override fun popShowAsParentView(): View? = viewHomeToolbarBinding.root
}
