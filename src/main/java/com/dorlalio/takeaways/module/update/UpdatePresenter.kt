package com.dorlalio.takeaways.module.update

import android.app.Dialog
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.update.UpdateBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.update.helper.UpdateHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.showToast
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class UpdateModel : UpdateContract.UpdateModel {
    override fun requestVersionInfo(): Observable<ResponseBody> {
        // The server compares this version name with its latest.
        return DorlaLioHttpManager.createService(UpdateApiService::class.java)
            .requestVersionInfo("android", AppUtils.getAppVersionName())
    }
}

/**
 * The update check of the home screen (once a launch) and of the About screen (on request).
 */
class UpdatePresenter(view: UpdateContract.UpdateView) : UpdateContract.Presenter(view, UpdateModel()) {

    /**
     * Null unless the view is itself a Context; then the download, the toasts and the dialog are
     * all skipped.
     */
    private val context: Context?
        get() = mView as? Context

    /**
     * @param showLoading show the loading dialog while asking
     * @param cleanVersion forget that the version was checked in this launch before asking
     * @param isHome the check of the home screen: once it answers it is not made again in this
     * launch
     * @param isShowToast show messages (a failed check, no newer version)
     * @param isCheckVersion honour the server's switch: with check_upgrade 0 the answer is null
     * @param showNotHasNewVersionMessage say so when there is no newer version
     * @param callback the version info, null when the check failed or is switched off
     */
    override fun requestVersionInfo(
        showLoading: Boolean,
        cleanVersion: Boolean,
        isHome: Boolean,
        isShowToast: Boolean,
        isCheckVersion: Boolean,
        showNotHasNewVersionMessage: Boolean,
        callback: (UpdateBean?) -> Unit
    ) {
        // Cleared before asking, so this request is not treated as a repeat within the launch.
        if (cleanVersion) {
            DorlaLioUtils.clearUpdate()
        }
        mModel.requestVersionInfo()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<UpdateBean>(isShowToast, showLoading, mView) {
                override fun onSuccess(t: UpdateBean?) {
                    if (isHome) {
                        // Recorded before the null and switch checks, so a null or switched-off
                        // answer still counts as this launch's home check. onFail records nothing.
                        DorlaLioUtils.saveUpdate()
                    }
                    // With isCheckVersion false, check_upgrade 0 is ignored and the answer goes
                    // on.
                    if (t == null || (isCheckVersion && t.check_upgrade == 0)) {
                        callback(null)
                        return
                    }
                    // Runs for every answer that gets past the checks above, whether or not a
                    // newer version exists.
                    context?.let { UpdateHelper.startDownloadPreVersionApk(it, t) }
                    if (!t.isHasNewVersion() && isShowToast && showNotHasNewVersionMessage) {
                        showNoNewVersion()
                    }
                    callback(t)
                }

                override fun onFail(code: Int, message: String?) {
                    // The callback gets null here, the same as for a switched-off answer, so
                    // callers cannot tell the two apart.
                    callback(null)
                }
            })
    }

    /**
     * Shows the update dialog when the server has a newer version and returns it; otherwise null
     * (and, with showNotHasNewVersionMessage, says the app is up to date).
     */
    override fun showUpdateVersionDialog(updateBean: UpdateBean?, showNotHasNewVersionMessage: Boolean): Dialog? {
        val context = context ?: return null
        if (updateBean == null || !updateBean.isShowDialogWhenHasNewVersion()) {
            if (showNotHasNewVersionMessage) {
                showNoNewVersion()
            }
            return null
        }
        return UpdateVersionDialog(context, updateBean).apply { show() }
    }

    private fun showNoNewVersion() {
        val ctx = context ?: return
        // The version name is shown with a "v" in front of it.
        showToast(ctx, ctx.getString(R.string.current_version, "v" + AppUtils.getAppVersionName()))
    }
}
