/*
 * Typed base for single-layout list adapters that adds nothing to BaseAdapter.
 */
package com.dorlalio.takeaways.app

import com.dorlalio.library.base.base.BaseAdapter

abstract class DorlaLioBaseAdapter<T>(resLayoutId: Int, dataList: List<T>?) : BaseAdapter<T>(resLayoutId, dataList)
