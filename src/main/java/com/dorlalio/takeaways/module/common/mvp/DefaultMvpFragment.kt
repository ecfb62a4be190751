/*
 * Fragment counterpart of DefaultMvpActivity: supplies a DefaultMvpPresenter built around this
 * fragment, so subclasses just name their view binding type.
 */
package com.dorlalio.takeaways.module.common.mvp

import androidx.viewbinding.ViewBinding

import com.dorlalio.takeaways.app.DorlaLioFragment

abstract class DefaultMvpFragment<VB : ViewBinding> : DorlaLioFragment<DefaultMvpContract.DefaultBasePresenter, VB>(),
    DefaultMvpContract.DefaultBaseView {

    override fun createPresenter(): DefaultMvpPresenter {
        return DefaultMvpPresenter(this)
    }

}
