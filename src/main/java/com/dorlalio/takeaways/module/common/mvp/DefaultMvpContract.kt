/*
 * Declares the view, model and presenter types of a minimal MVP contract whose presenter hands its
 * view and model to BasePresenter.
 */
package com.dorlalio.takeaways.module.common.mvp

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface DefaultMvpContract {

    interface DefaultBaseView : BaseView
    interface DefaultBaseModel : BaseModel
    abstract class DefaultBasePresenter(v: DefaultBaseView, m: DefaultBaseModel) : BasePresenter<DefaultBaseView, DefaultBaseModel>(v, m)

}
