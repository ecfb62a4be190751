/*
 * Contract implemented by BaseActivity and BaseFragment: expose the host Activity and show or hide
 * a loading indicator.
 */
package com.dorlalio.takeaways.base

import android.app.Activity

interface BaseView {

    fun getActivityOrContext(): Activity

    fun showLoading()

    fun hideLoading()

}
