/*
 * Declares the bag screen's MVP contract: empty model and view interfaces, plus an abstract
 * presenter that ties them together through BasePresenter.
 */
package com.dorlalio.takeaways.module.bag

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface MultiBagContract {
    interface MultiBagModel : BaseModel
    interface MultiBagView : BaseView
    abstract class Presenter(v: MultiBagView, m: MultiBagModel) :
        BasePresenter<MultiBagView, MultiBagModel>(v, m)
}
