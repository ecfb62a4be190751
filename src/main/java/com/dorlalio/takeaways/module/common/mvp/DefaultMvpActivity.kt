/*
 * Supplies a DefaultMvpPresenter built around this activity as its presenter, so subclasses need
 * not create one and just name their view binding type.
 */
package com.dorlalio.takeaways.module.common.mvp

import androidx.viewbinding.ViewBinding

import com.dorlalio.takeaways.app.DorlaLioActivity

abstract class DefaultMvpActivity<VB : ViewBinding> : DorlaLioActivity<DefaultMvpContract.DefaultBasePresenter, VB>(),
    DefaultMvpContract.DefaultBaseView {

    override fun createPresenter(): DefaultMvpPresenter {
        return DefaultMvpPresenter(this)
    }

}
