package com.dorlalio.takeaways.module.store.e_commerce.header

import android.content.Context
import android.util.AttributeSet
import com.dorlalio.takeaways.R
import com.scwang.smart.refresh.footer.ClassicsFooter as SmartClassicsFooter

/**
 * Pull-up footer of the store lists. In "next" mode (supermarket menu) pulling up opens the next
 * category; setDefault brings back the plain load-more texts.
 */
class ClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartClassicsFooter(context, attrs) {

    /**
     * These keep the library's own texts, read at construction before any mode change, so
     * setDefault can bring them back.
     */
    private val defaultPulling = mTextPulling
    private val defaultRelease = mTextRelease
    private val defaultLoading = mTextLoading

    fun setNextModel() {
        mTextPulling = context.getString(R.string.store_refresh_next_category_pulling)
        mTextRelease = context.getString(R.string.store_refresh_next_category_release)
        mTextLoading = context.getString(R.string.store_refresh_loading)
        // The title is set directly so the shown text follows the new mode without waiting for a
        // state change.
        mTitleText.text = mTextPulling
    }

    fun setDefault() {
        mTextPulling = defaultPulling
        mTextRelease = defaultRelease
        mTextLoading = defaultLoading
        // Same as in setNextModel: the shown title is switched back at once.
        mTitleText.text = mTextPulling
    }
}
