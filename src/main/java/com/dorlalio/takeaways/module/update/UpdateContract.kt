/*
 * Declares the update check's view, model and presenter. The model supplies the raw version
 * request. The presenter turns it into an UpdateBean for a callback and can then show a dialog
 * from that bean. Defaults on the abstract methods let callers pass only what differs.
 */
package com.dorlalio.takeaways.module.update

import android.app.Dialog
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.update.UpdateBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * App update check: asks the server for the latest version and shows the update dialog.
 */
interface UpdateContract {
    interface UpdateView : BaseView

    interface UpdateModel : BaseModel {
        /**
         * Returns the unparsed response body; reading it is left to whoever subscribes.
         */
        fun requestVersionInfo(): Observable<ResponseBody>
    }

    abstract class Presenter(v: UpdateView, m: UpdateModel) : BasePresenter<UpdateView, UpdateModel>(v, m) {
        abstract fun requestVersionInfo(
            showLoading: Boolean = false,
            cleanVersion: Boolean = false,
            isHome: Boolean = true,
            isShowToast: Boolean = true,
            isCheckVersion: Boolean = true,
            showNotHasNewVersionMessage: Boolean = false,
            callback: (UpdateBean?) -> Unit
        )

        /**
         * Returns null when no dialog is shown, so callers can tell whether one is open.
         */
        abstract fun showUpdateVersionDialog(updateBean: UpdateBean?, showNotHasNewVersionMessage: Boolean = false): Dialog?
    }
}
