/*
 * Adapts a ModuleInfoBean to the list-based initData inherited from TakeawayMarketingView. Its
 * constructors and buriedPoint pass straight through to the parent.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh

import android.content.Context
import android.util.AttributeSet
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.module.takeaway.view.TakeawayMarketingView

class TakeawayAdView : TakeawayMarketingView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, defStyleAttr)


    /**
     * A null items field becomes an empty list, so the parent's initData always receives a
     * non-null list.
     */
    fun initData(moduleInfoBean: ModuleInfoBean) {
        val list: ArrayList<BannerBean> = arrayListOf()
        moduleInfoBean.items?.let {
            list.addAll(it)
        }
        this.initData(list)
    }

    override fun buriedPoint() {
        super.buriedPoint()
    }
}
