/*
 * Ties the city express view, model and presenter into the shared MVP base types, adding no
 * members of their own.
 */
package com.dorlalio.takeaways.module.cityexpress

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface CityExpressContract {
    interface View : BaseView
    interface Model : BaseModel
    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m)
}
