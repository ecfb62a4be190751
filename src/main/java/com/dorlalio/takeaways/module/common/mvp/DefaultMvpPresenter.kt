/*
 * Concrete default presenter that pairs the given view with an empty model.
 */
package com.dorlalio.takeaways.module.common.mvp

class DefaultMvpPresenter(v: DefaultMvpContract.DefaultBaseView) :
    DefaultMvpContract.DefaultBasePresenter(v, object : DefaultMvpContract.DefaultBaseModel {})
