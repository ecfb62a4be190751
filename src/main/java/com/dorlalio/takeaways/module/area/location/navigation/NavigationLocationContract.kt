/*
 * Declares the screen's MVP pieces: empty View and Model interfaces and an abstract Presenter
 * joining both through BasePresenter.
 */
package com.dorlalio.takeaways.module.area.location.navigation

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

interface NavigationLocationContract {

    interface View: BaseView {

    }

    interface Model: BaseModel {

    }

    abstract class Presenter(v: View, m: Model):
        BasePresenter<View, Model>(v, m) {

    }
}
