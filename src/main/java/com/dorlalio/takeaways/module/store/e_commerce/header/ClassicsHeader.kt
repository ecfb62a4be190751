package com.dorlalio.takeaways.module.store.e_commerce.header

import android.content.Context
import android.util.AttributeSet
import com.dorlalio.takeaways.R
import com.scwang.smart.refresh.header.ClassicsHeader as SmartClassicsHeader

/**
 * Pull-down header of the store lists. In "last" mode (supermarket menu) pulling down opens the
 * previous category instead of refreshing, and the texts say so.
 */
class ClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartClassicsHeader(context, attrs) {

    fun setLastModel() {
        mTextPulling = context.getString(R.string.store_refresh_last_category_pulling)
        mTextRelease = context.getString(R.string.store_refresh_last_category_release)
        mTextRefreshing = context.getString(R.string.store_refresh_loading)
        // An empty finish text and no last-update time, since in this mode nothing is refreshed.
        mTextFinish = ""
        setEnableLastTime(false)
        // The title is set directly so the new pulling text shows at once.
        mTitleText.text = mTextPulling
    }
}
