/*
 * Binds the larger home-page module card from a ModuleInfoBean: background, icon, title, tag and
 * up to four item views. initData is called with the module data after construction, and the
 * binding created with the view is reused on each call. The title area and the icon both route to
 * the module link through onItemClicked. Each shown item routes to its own itemLink through
 * BusinessHelper.dealRouteData.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewHomeGroupModule2Binding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible

/**
 * 首页运营模块, 最多显示4个条目
 */
class HomeModuleTwoView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewHomeGroupModule2Binding.inflate(LayoutInflater.from(context), this)

    fun initData(moduleInfoBean: ModuleInfoBean) {
        // Hidden only when all six checked fields are null or empty: items, background, title,
        // link, tag and icon.
        if (moduleInfoBean.items.isNullOrEmpty() && moduleInfoBean.moduleBg.isNullOrEmpty() &&
            moduleInfoBean.moduleTitle.isNullOrEmpty() && moduleInfoBean.moduleLink.isNullOrEmpty() &&
            moduleInfoBean.moduleTag.isNullOrEmpty() && moduleInfoBean.moduleIcon.isNullOrEmpty()
        ) {
            this.visible(false)
            return
        }

        if (!moduleInfoBean.moduleBg.isNullOrEmpty()) {
            // This size suffix passed to formatCDN is taller than the one HomeModuleOneView uses.
            // An empty background falls back to bg_12_white.
            viewBinding.ivBg.load(moduleInfoBean.moduleBg.formatCDN("!702x244.jpg"))
        } else {
            viewBinding.ivBg.setImageResource(R.drawable.bg_12_white)
        }

        // Title and icon are set even when null or empty, unlike the background and link, which
        // are checked first.
        viewBinding.tvTitle.text = moduleInfoBean.moduleTitle
        viewBinding.ivIcon.load(moduleInfoBean.moduleIcon.formatCDN("!180x180.jpg"))

        // Listeners are attached only when a link exists. Title and icon share onItemClicked, so
        // they route the same way.
        if (!moduleInfoBean.moduleLink.isNullOrEmpty()) {
            viewBinding.viewTitle.setOnClickListener {
                onItemClicked(moduleInfoBean.moduleLink)
            }
            viewBinding.ivIcon.setOnClickListener {
                onItemClicked(moduleInfoBean.moduleLink)
            }
        }

        viewBinding.tvTag.visible(!moduleInfoBean.moduleTag.isNullOrEmpty())
        viewBinding.tvTag.text = moduleInfoBean.moduleTag

        // All four slots are reset before the loop, and index 0 to 3 each fill one slot. So two
        // items show view01 and view02, and anything past index 3 is dropped.
        viewBinding.view01.visible(false)
        viewBinding.view02.visible(false)
        viewBinding.view03.visible(false)
        viewBinding.view04.visible(false)
        moduleInfoBean.items?.forEachIndexed { index, itemInfoBean ->
            if (index == 0) {
                viewBinding.view01.visible(true)
                viewBinding.view01.setData(itemInfoBean)
                viewBinding.view01.setOnClickListener {
                    BusinessHelper.dealRouteData(context, itemInfoBean.itemLink)

                }
            }
            if (index == 1) {
                viewBinding.view02.visible(true)
                viewBinding.view02.setData(itemInfoBean)
                viewBinding.view02.setOnClickListener {
                    BusinessHelper.dealRouteData(context, itemInfoBean.itemLink)
                }
            }
            if (index == 2) {
                viewBinding.view03.visible(true)
                viewBinding.view03.setData(itemInfoBean)
                viewBinding.view03.setOnClickListener {
                    BusinessHelper.dealRouteData(context, itemInfoBean.itemLink)
                }
            }
            if (index == 3) {
                viewBinding.view04.visible(true)
                viewBinding.view04.setData(itemInfoBean)
                viewBinding.view04.setOnClickListener {
                    BusinessHelper.dealRouteData(context, itemInfoBean.itemLink)
                }
            }
        }
    }


    /**
     * Sends a module-level link to BusinessHelper.dealRouteData with this view's context.
     */
    private fun onItemClicked(linkUrl: String?) {
        BusinessHelper.dealRouteData(context, linkUrl)
    }

    fun buriedPoint() {
        showInScreen()
    }

}
