/*
 * Binds one home module entry from a BannerBean. setData loads the icon's 180x180 CDN variant,
 * sets the title, and shows the tag label only when itemTag is non-empty. The binding is inflated
 * at construction, so setData can be called repeatedly to rebind the same view.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewHomeModuleItemBinding
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible

/**
 * 首页模块 item view
 */
class HomeModuleItemView : ConstraintLayout {

    private val viewBinding = ViewHomeModuleItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setData(itemBean: BannerBean) {
        viewBinding.run {
            // 图标
            ivIcon.load(itemBean.itemIcon.formatCDN("!180x180.jpg"))

            // 标题
            tvTitle.text = itemBean.itemTitle

            // 标签
            tvTag.visible(itemBean.itemTag.isNullOrEmpty().not())
            // The text is assigned even while the label is hidden, so a null or empty tag leaves
            // it blank.
            tvTag.text = itemBean.itemTag
        }
    }
}
