/*
 * Area event: change says whether the area changed, and from records the sender, which
 * isMainProcess passes to SelectDefaultAreaActivity.isFromMainProcess.
 */
package com.dorlalio.takeaways.bean.event

import com.dorlalio.takeaways.module.area.default_area.SelectDefaultAreaActivity

/**
 * 地区事件
 *
 */
class AreaEvent {
    var change: Boolean = false
    /**
     * Stays null unless set after construction, since neither constructor takes it.
     */
    var from: Int? = null

    constructor()

    constructor(change: Boolean) {
        this.change = change
    }

    fun hasChange(): Boolean {
        return change
    }

    /**
     * 是否是主进程触发
     */
    fun isMainProcess(): Boolean {
        return SelectDefaultAreaActivity.isFromMainProcess(from)
    }
}
