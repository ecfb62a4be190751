/*
 * Base fragment for MVP screens with ViewBinding, built on BaseRxLifecycleFragment. By default
 * back() finishes the host activity.
 */
package com.dorlalio.takeaway.libs.app

import androidx.viewbinding.ViewBinding

import com.dorlalio.library.base.base.BaseRxLifecycleFragment
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

/**
 * MVP + RxLifecycle + ViewBinding
 * BaseFragment (MVP)
 * use : Kotlin Fragment
 */
abstract class DorlaLioBaseFragment<P : BasePresenter<out BaseView, out BaseModel>, VB : ViewBinding> :
    BaseRxLifecycleFragment<P, VB>() {

    /**
     * back function for override
     */
    open fun back() {
        getActivityOrContext().finish()
    }

    /**
     * Throws NullPointerException when the binding is null, for example before the view exists.
     */
    protected fun get(): VB {
        return getViewBinding()!!
    }
}
