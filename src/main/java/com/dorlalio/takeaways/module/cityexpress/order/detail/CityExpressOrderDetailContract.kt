/*
 * Declares an MVP contract whose View, Model and Presenter add nothing to the base types.
 */
package com.dorlalio.takeaways.module.cityexpress.order.detail

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface CityExpressOrderDetailContract {
    interface View : BaseView

    interface Model : BaseModel

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m)
}
