/*
 * Base for the app's fragments. onCreate can register a JPush id and subscribe to EventBus.
 * onCreateView builds the view through initView and binds ButterKnife to it, onActivityCreated
 * runs initLogic and then initData, and onDestroyView unsubscribes, clears pending handler work
 * and unbinds. setUserVisibleHint keeps isOnVisible in step and calls onVisible, which triggers
 * lazyLoad, or onInvisible.
 */
package com.dorlalio.takeaways.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.RegisterIdUtils
import com.dorlalio.common.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), BaseView {

    var unbinder: Unbinder? = null
    var isOnVisible = false
    /**
     * Created on first use; destroy removes all of its pending callbacks and messages when the
     * view is destroyed.
     */
    val mHandler by lazy { Handler() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate and again in onCreateView, while cleanup happens in
        // onDestroyView, so a fragment whose view is recreated registers with EventBus again.
        if (needRegisterIdForJPush()) {
            // Uses the host activity, which is already attached by the time onCreate runs.
            RegisterIdUtils.registerId(activity)
        }
        if (needRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    open fun needRegisterEventBus(): Boolean {
        return false
    }

    /**
     * 是否需要更新JPushId
     */
    open fun needRegisterIdForJPush(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = initView()
        // The isRegistered check avoids registering twice in one lifecycle, which EventBus rejects
        // with an exception.
        if (needRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A null view from initView is returned as it is, nothing is bound, and unbinder stays
        // null.
        if (null != view) {
            unbinder = ButterKnife.bind(this, view)
        }
        return view
    }

    /**
     * 初始化View
     */
    abstract fun initView(): View?

    override fun onDestroyView() {
        super.onDestroyView()
        destroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLogic()
        initData()
    }

    /**
     * initLogic
     */
    open fun initLogic() {

    }

    /**
     * initData
     */
    open fun initData() {

    }

    /**
     * toast
     */
    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        activity?.apply {
            runOnUiThread {
                ToastUtil.show(message)
            }
        }
    }

    /**
     * 取消注册
     */
    private fun destroy() {
        // Checked first because unregistering a subscriber that was never registered is not a
        // no-op in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // A null token removes every pending callback and message, not only those with a given
        // token.
        mHandler.removeCallbacksAndMessages(null)
        unbinder?.apply {
            this.unbind()
        }
    }

    /**
     * dismiss dialog
     */
    fun dismissDialog(dialog: Dialog?) {
        dialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    /**
     * 可见状态变化
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // lazyLoad runs on every switch to visible, not only the first one, so a page swiped away
        // and back loads again.
        if (this.userVisibleHint) {
            isOnVisible = true
            onVisible()
        } else {
            isOnVisible = false;
            onInvisible()
        }
    }

    protected open fun onVisible() {
        lazyLoad()
    }

    protected open fun onInvisible() {

    }

    protected open fun lazyLoad() {

    }

    override fun getActivityOrContext(): Activity {
        // Needs the fragment to be attached, because the !! throws a NullPointerException while
        // activity is null.
        return activity!!
    }

    override fun showLoading() {
        ProgressDialogUtil.showProgressDialog(activity)
    }

    override fun hideLoading() {
        ProgressDialogUtil.dismiss()
    }

}
