/*
 * Generic base for banner view holders that adds nothing to BaseViewHolder.
 */
package com.dorlalio.takeaways.module.common.banner.base

import android.view.View
import com.zhpan.bannerview.BaseViewHolder

abstract class DorlaLioBaseBannerViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView)
