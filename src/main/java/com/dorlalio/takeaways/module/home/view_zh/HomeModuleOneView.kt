/*
 * Binds a home-page module card from a ModuleInfoBean, showing a background, title, tag and up to
 * two item views. Callers construct the view and then call initData. The binding created with the
 * view is reused on every call. Clicks on the title area and on each shown item go to
 * BusinessHelper.dealRouteData with the matching link.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewHomeGroupModuleBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible

/**
 * 首页运营模块, 最多显示2个条目
 */
class HomeModuleOneView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflated with this view as the parent when the object is built, so every constructor ends up
     * with the same child views.
     */
    private val viewBinding = ViewHomeGroupModuleBinding.inflate(LayoutInflater.from(context), this)

    fun initData(moduleInfoBean: ModuleInfoBean) {
        // The module is hidden only when items, background, title, link and tag are all null or
        // empty, so any one of them keeps it on screen.
        if (moduleInfoBean.items.isNullOrEmpty() && moduleInfoBean.moduleBg.isNullOrEmpty() &&
            moduleInfoBean.moduleTitle.isNullOrEmpty() && moduleInfoBean.moduleLink.isNullOrEmpty() &&
            moduleInfoBean.moduleTag.isNullOrEmpty()
        ) {
            this.visible(false)
            return
        }
        this.visible(true)

        // An empty background falls back to a local drawable, so a reused card does not keep the
        // previous module's image.
        if (!moduleInfoBean.moduleBg.isNullOrEmpty()) {
            viewBinding.ivBg.load(moduleInfoBean.moduleBg.formatCDN("!702x134.jpg"))
        } else {
            viewBinding.ivBg.setImageResource(R.drawable.bg_12_white)
        }

        // When the title is empty, tvTitle is left as it is and not cleared.
        if (!moduleInfoBean.moduleTitle.isNullOrEmpty()) {
            viewBinding.tvTitle.text = moduleInfoBean.moduleTitle
        }

        if (!moduleInfoBean.moduleLink.isNullOrEmpty()) {
            viewBinding.viewTitle.setOnClickListener {
                BusinessHelper.dealRouteData(context, moduleInfoBean.moduleLink)
            }
        }

        viewBinding.tvTag.visible(!moduleInfoBean.moduleTag.isNullOrEmpty())
        viewBinding.tvTag.text = moduleInfoBean.moduleTag

        // Both slots are hidden first and shown again only for indexes present. For example, three
        // items fill view01 and view02 and the third is ignored, while a null list leaves both
        // hidden.
        viewBinding.view01.visible(false)
        viewBinding.view02.visible(false)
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
        }
    }

    fun buriedPoint() {
        showInScreen()
    }


}
