/*
 * Generic list adapter fixing BaseQuickAdapter's holder type to BaseViewHolder, forwarding layout
 * and data unchanged.
 */
package com.dorlalio.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseAdapter<T>(resLayoutId: Int,dataList: MutableList<T>?):BaseQuickAdapter<T, BaseViewHolder>(resLayoutId,dataList)
