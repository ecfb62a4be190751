/*
 * Abstract adapter passing its layout and data straight through to BaseAdapter.
 */
package com.dorlalio.common.adapter

abstract class DorlaLioBaseAdapter<T>(resLayoutId: Int, dataList: MutableList<T>?):BaseAdapter<T>(resLayoutId,dataList)
