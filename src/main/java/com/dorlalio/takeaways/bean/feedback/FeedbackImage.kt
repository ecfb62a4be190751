/*
 * Pairs an ImageBean with an integer type; type starts at 0, and the companion names one value,
 * type_increase, equal to 1.
 */
package com.dorlalio.takeaways.bean.feedback

import com.dorlalio.takeaways.bean.common.ImageBean
import java.util.Comparator

/**
 * 反馈图片 Bean
 *
 */
class FeedbackImage : Comparator<FeedbackImage> {

    var image: ImageBean? = null

    companion object {
        const val type_increase = 0x0000001
    }

    /**
     * 单个图片类型
     */
    var type: Int = 0

    override fun compare(o1: FeedbackImage?, o2: FeedbackImage?): Int {
        return o1?.type!!
    }


}
