package com.dorlalio.takeaways.bean.store

/** A sort order of the store list: its title and the value sent as "sort" (DorlaLioConstant.STORE_SORT). */
class StoreSort(var title: String?, var value: String?)
