/*
 * Shows and edits the signed-in customer's profile and account settings. initData first paints the
 * customer cached in DorlaLioUtils, then asks MinePresenter for fresh data and wires every row;
 * edits go through presenter.changeCustomerInfo or open other screens. An avatar change takes
 * three steps: pictureResult receives the chosen image, UploadPresenter uploads it, and
 * uploadImageResult saves the returned URL. Third-party authorisations arrive in the two login
 * callbacks and are bound with presenter.thirdBind. setCustomerInfo and the CustomerUpdateEvent
 * handler both repaint the rows.
 */
package com.dorlalio.takeaways.module.mine.activity

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.dorlalio.library.hw.bean.DorlaLioHwBean
import com.dorlalio.library.thirdlogin.bean.ThirdResult
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioThirdActivity
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.event.CustomerUpdateEvent
import com.dorlalio.takeaways.databinding.ActivityPersonal2Binding
import com.dorlalio.takeaways.module.common.upload.UploadContract
import com.dorlalio.takeaways.module.common.upload.UploadPresenter
import com.dorlalio.takeaways.module.login.activity.ChangeMobileActivity
import com.dorlalio.takeaways.module.login.activity.ForgetPasswordActivity
import com.dorlalio.takeaways.module.mine.MineContract
import com.dorlalio.takeaways.module.mine.MinePresenter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人资料与设置：头像、昵称、性别、邮箱、手机号、密码、三方账号绑定、通知与权限、注销账号、退出登录
 */
class PersonalActivity : DorlaLioThirdActivity<MineContract.Presenter, ActivityPersonal2Binding>(),
    MineContract.MineView, UploadContract.BaseUploadView {

    /**
     * Created lazily, so it is only built once a picture has been chosen.
     */
    private val uploadPresenter by lazy { UploadPresenter(this) }

    override fun createPresenter(): MineContract.Presenter = MinePresenter(this)

    override fun createViewBinding(): ActivityPersonal2Binding = ActivityPersonal2Binding.inflate(layoutInflater)

    /**
     * Must stay true, or the onCustomerUpdate subscriber never receives CustomerUpdateEvent.
     */
    override fun needEventBus(): Boolean = true

    override fun initData() {
        setTitleValue(R.string.personal_info)
        // The cached customer is painted first, so the rows hold values while getUserInfo(false)
        // is still running; with no cache the rows stay as inflated.
        DorlaLioUtils.getCustomer()?.let { setCustomerInfo(it) }
        presenter.getUserInfo(false)

        get().personalItemHead.setOnClickListener {
            toStartPictureChoose(DefaultPictureChooseParams(1, true))
        }
        get().itemNick.setOnClickListener {
            // The current nickname, which may be null, goes in the "data" extra, and the screen is
            // started with request code 1.
            val intent = Intent(this, PersonalSetActivity::class.java)
            intent.putExtra("data", DorlaLioUtils.getCustomer()?.nickname)
            startActivityForResult(intent, 1)
        }
        get().itemGender.setOnClickListener { showGenderPick() }
        get().itemEmail.setOnClickListener {
            PersonalSetEmailActivity.start(this, DorlaLioUtils.getCustomer()?.email)
        }
        get().itemMobile.setOnClickListener {
            // Passes the text shown in the row, which setCustomerInfo filled with the mobile or an
            // empty string.
            ChangeMobileActivity.start(this, get().itemMobile.getRightValue())
        }
        get().itemPassWord.setOnClickListener {
            // 修改密码：手机号和区号取上次登录保存的
            val lastMobile = DorlaLioUtils.getLastMobile()
            // Index 1 of the saved pair becomes the third argument, falling back to "". Index 0
            // becomes the last argument and is null when nothing was saved.
            ForgetPasswordActivity.start(
                this, ForgetPasswordActivity.type_change,
                lastMobile?.getOrNull(1) ?: "", "", "", lastMobile?.getOrNull(0)
            )
        }
        get().itemWeChart.setOnClickListener { startWeChatLogin() }
        get().itemFacebook.setOnClickListener { startFacebookLogin() }
        get().itemHuawei.setOnClickListener { startHuaWeiLogin() }
        get().llNotificationSetting.setOnClickListener {
            // Opens the system notification settings for this app's own package.
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            })
        }
        get().llPermissionSetting.setOnClickListener { AppUtils.launchAppDetailsSettings() }
        get().itemDestory.setOnClickListener {
            // The mobile is null when no customer is cached.
            DestroyAccountActivity.start(this, DestroyAccountActivity.type_sub, DorlaLioUtils.getCustomer()?.mobile)
        }
        get().loginOut.setOnClickListener {
            // The page closes only from the callback, after the presenter's logout has run.
            presenter.logout { finish() }
        }
    }

    /**
     * A null text field becomes an empty string, so a missing value clears the row instead of
     * leaving old text.
     */
    override fun setCustomerInfo(customer: Customer) {
        get().personalItemHead.setImage(customer.avatar)
        get().itemNick.setRight(customer.nickname ?: "")
        get().itemGender.setRight(genderText(customer.gender))
        get().itemEmail.setRight(customer.email ?: "")
        get().itemMobile.setRight(customer.mobile ?: "")
    }

    /**
     * Maps server codes to the localized array: "M" gives index 0, "F" gives index 1, and any
     * other value, including null, gives an empty string.
     */
    private fun genderText(gender: String?): String {
        val genders = resources.getStringArray(R.array.gender_selection)
        return when (gender) {
            "M" -> genders[0]
            "F" -> genders[1]
            else -> ""
        }
    }

    private fun showGenderPick() {
        val genders = resources.getStringArray(R.array.gender_selection).toMutableList()
        // Turns the first column's index back into a code: 0 sends "M" and any other index sends
        // "F". This matches the order that genderText reads.
        val picker = CustomOptionsPickerBuilder(this) { options1: Int, _: Int, _: Int, _: View? ->
            presenter.changeCustomerInfo("gender", if (options1 == 0) "M" else "F") {}
        }
            .setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.confirm))
            .build<String>()
        picker.setPicker(genders)
        // opens on the account's gender (female second), so Confirm keeps it unless changed
        picker.setSelectOptions(if (DorlaLioUtils.getCustomer()?.gender == "F") 1 else 0)
        picker.show()
    }

    /**
     * 选好头像后上传，上传成功再保存到个人资料
     */
    override fun pictureResult(type: Int, data: MutableList<ImageBean>) {
        // Only the first chosen image is uploaded. The chooser's type is passed through, and
        // nothing happens if that image has no URI.
        data.firstOrNull()?.imageUri?.let { uploadPresenter.uploadSingleImage(it, null, type) }
    }

    override fun uploadImageResult(isSuccess: Boolean, uploadResultList: List<UploadResult>?, uri: Any?) {
        // Only the first upload result is used, even if several come back.
        val url = uploadResultList?.firstOrNull()?.url
        // Both checks must pass: a reported success with a null or empty URL leaves the avatar
        // unchanged.
        if (isSuccess && !url.isNullOrEmpty()) {
            presenter.changeCustomerInfo("avatar", url) {}
        }
    }

    /**
     * 三方账号授权成功后绑定到当前账号（渠道 1 Facebook，2 微信）
     */
    override fun thirdLoginResultCallBack(thirdResult: ThirdResult) {
        // The base handling runs before the bind.
        super.thirdLoginResultCallBack(thirdResult)
        val token = thirdResult.token
        // Failed authorisations and empty tokens are dropped, and channel numbers other than 1 and
        // 2 do nothing.
        if (!thirdResult.isSuccess || token.isNullOrEmpty()) return
        when (thirdResult.channel) {
            // Facebook sends the value under the key "token", while WeChat sends it under "code".
            1 -> presenter.thirdBind("facebook", "token", token) {}
            2 -> presenter.thirdBind("weixin", "code", token) {}
        }
    }

    override fun loginResultCallBackForHw(dorlaLioHwBean: DorlaLioHwBean) {
        // Huawei results come through this separate callback. A null token skips the bind.
        dorlaLioHwBean.token?.let { presenter.thirdBind("huawei", "token", it) {} }
    }

    /**
     * 个人资料重新取回后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomerUpdate(event: CustomerUpdateEvent) {
        // Re-reads the cached customer rather than anything in the event, so nothing is repainted
        // if no customer is stored.
        DorlaLioUtils.getCustomer()?.let { setCustomerInfo(it) }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are needed, because the page reads the customer itself.
            context.startActivity(Intent(context, PersonalActivity::class.java))
        }
    }
}
