/*
 * MVP contract for the main process flow: the view takes generic what/obj callbacks and exposes
 * its current tab item, the model declares nothing, and the presenter declares the flow steps.
 */
package com.dorlalio.takeaways.module.main.process

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.main.MainTabItem

interface ProcessContract {
    interface ProcessView : BaseView {
        fun processCallBack(what: Int, obj: Any?, extraObj: Any?)

        fun getCurrentMainTabItem(): MainTabItem?
    }

    interface ProcessModel : BaseModel

    abstract class Presenter(v: ProcessView, m: ProcessModel) : BasePresenter<ProcessView, ProcessModel>(v, m) {
        abstract fun reset()

        abstract fun openLocationPermissionCallBack()

        abstract fun onPostSelected(mainTabItem: MainTabItem)
        abstract fun onStart(from: Int, isRecovery: Boolean)

        /**
         * Callers that omit arguments get fromType 1 here and a null callback for
         * requestActivityRedPacket.
         */
        abstract fun requestRedPacket(requestActivityRedPacket: Boolean, fromType: Int = 1)
        abstract fun requestActivityRedPacket(method: ((Int, Any?, Any?) -> Unit)? = null)
    }
}
