package com.dorlalio.takeaways.app

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.library.hw.DorlaLioHwCallBack
import com.dorlalio.library.hw.DorlaLioHwHelper
import com.dorlalio.library.hw.bean.DorlaLioHwBean
import com.dorlalio.library.thirdlogin.ThirdCallBack
import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.library.thirdlogin.bean.ThirdResult
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base for screens that sign in or share through third parties (Facebook, WeChat, Huawei): starts
 * the login or share and hands the results to thirdLoginResultCallBack / loginResultCallBackForHw.
 */
abstract class DorlaLioThirdActivity<P : BasePresenter<out BaseView, out BaseModel>, VB : ViewBinding> :
    DorlaLioActivity<P, VB>(), ThirdCallBack, DorlaLioHwCallBack {

    // Made on first use, so screens that never sign in or share set up no SDK.
    private var thirdHelperObj: ThirdHelper? = null
    /**
     * Made on first use too; it is created only by the Huawei login path.
     */
    private var hwHelperObj: DorlaLioHwHelper? = null

    /**
     * Reads the stored WeChat app id only when the helper is first made. A later change to the
     * stored id does not reach a helper that already exists. The literal is used when nothing is
     * stored.
     */
    private val thirdHelper: ThirdHelper
        get() = thirdHelperObj ?: ThirdHelper(
            this, this,
            EGetSSPUtils.getString(DorlaLioConstant.SP_KEY_WX_APP_ID) ?: "YOUR_WECHAT_APP_ID",
            "YOUR_QQ_APP_ID"
        ).also { thirdHelperObj = it }

    private val hwHelper: DorlaLioHwHelper
        get() = hwHelperObj ?: DorlaLioHwHelper(this, this).also { hwHelperObj = it }

    fun startFacebookLogin() {
        thirdHelper.login(this, 1)
    }

    fun startWeChatLogin() {
        thirdHelper.login(this, 2)
    }

    fun startHuaWeiLogin() {
        hwHelper.login(this)
    }

    /**
     * Shares through the channel the item names; false when it could not be started.
     */
    fun share(shareItem: ShareItem): Boolean {
        return thirdHelper.share(shareItem)
    }

    /**
     * Results that ThirdHelper reports directly end in the same override as WeChat results.
     */
    override fun callback(thirdResult: ThirdResult) {
        thirdLoginResultCallBack(thirdResult)
    }

    /**
     * WeChat answers through WXEntryActivity, which posts its result on the EventBus (screens that
     * sign in with WeChat register for events).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatResult(thirdResult: ThirdResult) {
        // The method must stay public for EventBus. MAIN delivery lets an override touch views.
        thirdLoginResultCallBack(thirdResult)
    }

    override fun callbackForHw(dorlaLioHwBean: DorlaLioHwBean?) {
        // A null Huawei result is dropped, so loginResultCallBackForHw never gets null.
        dorlaLioHwBean?.let { loginResultCallBackForHw(it) }
    }

    /**
     * Login and share results of Facebook, WeChat and QQ.
     */
    open fun thirdLoginResultCallBack(thirdResult: ThirdResult) {}

    /**
     * Huawei login result.
     */
    open fun loginResultCallBackForHw(dorlaLioHwBean: DorlaLioHwBean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Goes through the backing fields, not the getters, so an unrelated result never creates a
        // helper. Only helpers already in use receive it.
        thirdHelperObj?.onActivityResult(requestCode, resultCode, data)
        hwHelperObj?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy. If no helper was made, there is nothing to release.
        thirdHelperObj?.unRegister()
        super.onDestroy()
    }
}
