/*
 * Declares the MVP view, model and presenter types for location selection; view and model add
 * nothing to their bases.
 */
package com.dorlalio.takeaways.module.area.location

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface SelectLocationContract {

    interface View : BaseView

    interface Model : BaseModel

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m)

}
