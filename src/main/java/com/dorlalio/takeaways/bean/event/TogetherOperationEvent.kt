/*
 * Together-mode operation event whose operation holds one of the four companion codes, 1 to 4.
 */
package com.dorlalio.takeaways.bean.event

/**
 * 一起模式操作事件
 */
class TogetherOperationEvent {
    companion object {
        val operation_add = 0x0000001
        val operation_pay = 0x0000002
        val operation_kick = 0x0000003
        val operation_cancel = 0x0000004
    }

    /**
     * The default 0 matches none of the four operation codes.
     */
    var operation = 0
}
