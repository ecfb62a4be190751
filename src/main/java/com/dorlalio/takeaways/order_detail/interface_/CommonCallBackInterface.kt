package com.dorlalio.takeaways.order_detail.interface_

/**
 * Callback contract with a numeric event tag, an origin code and an optional payload.
 */
interface CommonCallBackInterface {
    /**
     * 回调
     * @param what 标识
     * @param objects 参数
     */
    fun callBack(what: Int, org: Int, objects: Any?)

}
