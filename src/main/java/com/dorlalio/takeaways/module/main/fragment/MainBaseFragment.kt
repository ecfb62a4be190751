/*
 * Base for main-screen tab fragments: it splits resume handling into a first-time hook and a
 * later-resume hook, and requires each subclass to give a tab item id and the selection and
 * back-press hooks.
 */
package com.dorlalio.takeaways.module.main.fragment

import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.module.main.interfaces.IMainItemInterface

abstract class MainBaseFragment<T : BasePresenter<out BaseView, out BaseModel>, VB : ViewBinding> : DorlaLioFragment<T, VB>(), IMainItemInterface {

    /**
     * Cleared before onFirstResume runs, so every later resume of the same instance goes to
     * onNotFirstResume.
     */
    protected var firstOnResume: Boolean = true

    abstract fun getTabItemId(): Int

    open fun onFirstResume() {}
    open fun onNotFirstResume() {}

    override fun onResume() {
        super.onResume()
        if (firstOnResume) {
            firstOnResume = false
            onFirstResume()
        } else
            onNotFirstResume()
    }
}
