/*
 * Shows the about screen: the version label, rows that open the user agreement, privacy and about
 * pages in WebViewActivity, a manual update check through UpdatePresenter, and hidden test
 * actions. MinePresenter is created for the base activity, but the view callbacks it could call do
 * nothing here. Long-pressing the version label copies session and device identifiers to the
 * clipboard. Long-pressing the logo flips haveLogo to swap which version string is shown.
 */
package com.dorlalio.takeaways.module.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.DevVersion
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.databinding.ActivityAboutUsBinding
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.dev.DevConfigActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.mine.MineContract
import com.dorlalio.takeaways.module.mine.MinePresenter
import com.dorlalio.takeaways.module.update.UpdateContract
import com.dorlalio.takeaways.module.update.UpdatePresenter
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioAppUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toResString

class AboutUsActivity : DorlaLioActivity<MineContract.Presenter, ActivityAboutUsBinding>(),
    MineContract.MineView, UpdateContract.UpdateView,
    CommonContract.CommonBaseView {

    /**
     * Lazy, so the update presenter is built only when the update row is first clicked.
     */
    private val updatePresenter by lazy { UpdatePresenter(this) }

    /**
     * False shows the fixed "4.2.6" label and true shows the installed app version; it flips on
     * each logo long press.
     */
    var haveLogo = false

    override fun createPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }

    override fun createViewBinding(): ActivityAboutUsBinding? {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        setTitleValue(R.string.mine_title_about_us.toResString())
        get().tvVersionName.text = getString(R.string.current_version, "v4.2.6")
        get().userAgreement?.setOnClickListener {
            WebViewActivity.start(
                this,
                BusinessHelper.getUserAgreement(),
                R.string.about_agreement.toResString()
            )
        }
        get().privacy?.setOnClickListener {
            WebViewActivity.start(
                this,
                BusinessHelper.getPrivacyAgreement(),
                R.string.about_privacy.toResString()
            )
        }
        get().aboutUs?.setOnClickListener {
            WebViewActivity.start(
                this,
                BusinessHelper.getAboutUsUrl(),
                R.string.about_us.toResString()
            )
        }
        get().update?.setOnClickListener {
            // The row is disabled at once to block repeated checks and is re-enabled 3000 ms after
            // the version callback runs. If that callback never fires, the row stays unclickable.
            it.isClickable = false
            updatePresenter.requestVersionInfo(
                showLoading = true,
                cleanVersion = true,
                isHome = false
            ) { bean ->
                it.postDelayed({
                    it.isClickable = true
                }, 3000)
                updatePresenter.showUpdateVersionDialog(bean, true)
            }
        }
        // 测试入口：测试版配置页；长按版本号复制调试信息
        get().testConfig.setOnClickListener(::openDevConfig)
        get().tvVersionName.setOnLongClickListener(::copyDebugInfo)
        // Long press toggles between the real and the displayed version name
        viewBinding?.ivLogo?.setOnLongClickListener {
            // Example: the first long press sets haveLogo to true and shows the AppUtils version;
            // the second shows v4.2.6 again.
            haveLogo = !haveLogo
            val versionName = if (haveLogo) AppUtils.getAppVersionName() else "4.2.6"
            get().tvVersionName.text = getString(R.string.current_version, "v$versionName")
            // Returning false leaves the long press unconsumed, so the same touch can still end as
            // a normal click.
            return@setOnLongClickListener false
        }
    }

    /**
     * Builds one comma-separated line holding the token, uid, device id and the push id from
     * getPushId(1), then copies it. Returning true consumes the long press so no click follows on
     * release.
     */
    private fun copyDebugInfo(view: View): Boolean {
        val debugInfo = StringBuilder().apply {
            append("token = ${DorlaLioUtils.getToken()}")
            append(", uuid = ${DorlaLioUtils.getUid()}")
            append(", deviceId = ${DorlaLioUtils.getDeviceUUID()}")
            append(", RegisterId = ${DorlaLioUtils.getPushId(1)}")
        }
        DorlaLioUtils.copy(this, debugInfo.toString(), true)
        return true
    }

    private fun openDevConfig(view: View) {
        DevConfigActivity.start(this)
    }

    override fun setCustomerInfo(customer: Customer) {

    }

    override fun commonResult(what: Int, arg1: Any?, arg2: Any?) {

    }

    /**
     * Builds the text with DorlaLioAppUtils.buildDevInfo and shows tvVersionDesc, which is skipped
     * if the binding has no such view.
     */
    private fun setDevVersion(devVersion: DevVersion) {
        val text = DorlaLioAppUtils.buildDevInfo(devVersion)
        get().tvVersionDesc?.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, AboutUsActivity::class.java)
            context.startActivity(starter)
        }
    }
}
