/*
 * Receives the result of a Huawei ID sign-in as a DorlaLioHwBean.
 */
package com.dorlalio.library.hw

import com.dorlalio.library.hw.bean.DorlaLioHwBean

/**
 * function：华为登录回调接口
 */
interface DorlaLioHwCallBack {
    fun callbackForHw(dorlaLioHwBean: DorlaLioHwBean?)
}
