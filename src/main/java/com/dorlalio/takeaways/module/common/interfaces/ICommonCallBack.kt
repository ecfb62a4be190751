package com.dorlalio.takeaways.module.common.interfaces

/**
 * A choice made on a dialog or view, told by its action code.
 */
interface ICommonCallBack {
    fun run(action: Int)
}
