/*
 * Base activity for MVP screens with ViewBinding, built on BaseRxLifecycleActivity. It fixes the
 * font scale at 1.0 and sends back presses either to the system or to the overridable back(). It
 * also exposes the binding through get().
 */
package com.dorlalio.takeaway.libs.app

import android.content.Context

import androidx.viewbinding.ViewBinding

import com.dorlalio.library.base.base.BaseRxLifecycleActivity
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

/**
 * BaseActivity
 * Activity + ViewBinding (MVP)
 * use : Kotlin BaseActivity
 */
abstract class DorlaLioBaseActivity<P : BasePresenter<out BaseView, out BaseModel>, VB : ViewBinding> :
    BaseRxLifecycleActivity<P, VB>() {

    /**
     * for override system back icon
     */
    open fun needBackPressed(): Boolean = false

    /**
     * back function for override
     */
    open fun back() {
        finish()
    }

    /**
     * Returns the same fixed value for every context, overriding whatever the base class supplies.
     */
    override fun getFontScale(context: Context?): Float? {
        return 1.0f
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // With the default false, back presses call back(), which finishes the activity;
        // subclasses can override either method to change this.
        if (needBackPressed())
            super.onBackPressed()
        else
            back()
    }

    /**
     * Throws NullPointerException if the binding has not been created yet.
     */
    fun get(): VB {
        return getViewBinding()!!
    }
}
