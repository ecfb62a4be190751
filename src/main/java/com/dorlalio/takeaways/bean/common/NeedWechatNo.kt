package com.dorlalio.takeaways.bean.common

/**
 * Only a value of 1 requires a WeChat ID; 0 or any other value does not.
 */
class NeedWechatNo {
    var is_need_wechat: Int = 0 // 是否需要填写微信号 1 填 0 不需要
    fun needWechat(): Boolean { //需要填写微信号
        return is_need_wechat == 1
    }
}
