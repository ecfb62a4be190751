/*
 * Subclass of TakeawayRecommendView whose three constructors and buriedPoint pass straight to the
 * parent, adding an initData entry point that takes a ModuleInfoBean.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh

import android.content.Context
import android.util.AttributeSet
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.module.takeaway.view.TakeawayRecommendView

class TakeawayFoodRecommendView : TakeawayRecommendView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, defStyleAttr)


    fun initData(moduleInfoBean: ModuleInfoBean) {
    }


    override fun buriedPoint() {
        super.buriedPoint()
    }
}
