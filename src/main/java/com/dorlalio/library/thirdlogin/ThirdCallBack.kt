/*
 * Listener that ThirdHelper hands its login and share outcomes to as a ThirdResult.
 */
package com.dorlalio.library.thirdlogin

import com.dorlalio.library.thirdlogin.bean.ThirdResult

/**
 *  第三方回调接口
 */
interface ThirdCallBack {

    fun callback(thirdResult: ThirdResult)
}
