/*
 * Shows a short toast from a string resource id.
 */
package com.dorlalio.takeaway.libs.utils

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/**
 * 短时间提示。
 */
fun showToast(@StringRes resId: Int) {
    ToastUtils.showShort(resId)
}
