/*
 * Shared login screen whose subclasses pick, through four abstract hooks, the SMS-code or password
 * mode, whether to open the main screen afterwards, whether a third-party account is being bound,
 * and the third-party data to pass along. initLogic and initToolbar wire the input view, policy
 * checkbox, invitation field and social buttons. Every login path first checks
 * policyCheckView.haveSelect; if it is unticked, PolicyDialog opens, and confirming it ticks the
 * box and resumes the same action through a type code. Credentials and tokens go to
 * LoginPresenter, and its captcha result starts the input view's countdown or resets the captcha
 * button text.
 */
package com.dorlalio.takeaways.module.login.activity

import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.dorlalio.library.hw.bean.DorlaLioHwBean
import com.dorlalio.library.thirdlogin.bean.ThirdResult
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioThirdActivity
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.login.LoginThirdData
import com.dorlalio.takeaways.databinding.ActivityLoginBinding
import com.dorlalio.takeaways.module.login.LoginContract
import com.dorlalio.takeaways.module.login.LoginPresenter
import com.dorlalio.takeaways.module.login.dialog.PasswordDialog
import com.dorlalio.takeaways.module.login.dialog.PolicyDialog
import com.dorlalio.takeaways.module.login.dialog.SlideVerificationDialog
import com.dorlalio.takeaways.module.login.view.LoginInputView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getShowCodeByConfig
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc : 登录
 */
abstract class BaseLoginActivity : DorlaLioThirdActivity<LoginContract.Presenter, ActivityLoginBinding>(),
    LoginContract.LoginView {

    /**
     * Left empty; all setup for this screen happens in initLogic.
     */
    override fun initData() {

    }

    override fun initLogic() {
        super.initLogic()
        initToolbar()
        viewBinding?.tvForget?.setOnClickListener { startForgetPassword() }
        //输入文本回调
        viewBinding?.inputView?.onClick = onInputClick()
        //登录协议选中检测提示
        viewBinding?.policyCheckView?.setTips(haveQuickLogin())

        // 邀请码展开按钮
        viewBinding?.invitaitonTitleLayout?.setOnClickListener {
            // Expanding only reveals the field and its divider and hides the arrow; nothing here
            // collapses them again.
            viewBinding?.ivInvitationRight?.visible(false)
            viewBinding?.edInvitation?.visible(true)
            viewBinding?.invitaitionLine?.visible(true)
        }

        viewBinding?.edInvitation?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Saves on every edit, so the stored invitation code always equals the field's current
            // text with surrounding spaces trimmed.
            override fun afterTextChanged(s: Editable?) {
                DorlaLioUtils.saveInvitationCode(viewBinding?.edInvitation?.text.toString().trim())
            }

        })
    }

    /**
     * Builds the callbacks LoginInputView fires for requesting a captcha, submitting mobile plus
     * code, and moving on to the next step.
     */
    private fun onInputClick(): LoginInputView.OnClick {
        return object : LoginInputView.OnClick {

            override fun getCaptcha(mobile: String) {
                presenter.postCaptcha(mobile)
            }

            override fun login(mobile: String, captcha: String) {
                // The mobile and captcha are handed to the dialog, so confirming the policy
                // replays this exact submit through showPolicyDialog's default type 0.
                if (!get().policyCheckView.haveSelect) {
                    showPolicyDialog(mobile = mobile, captcha = captcha)
                } else {
                    // In quick-login mode the mobile and code go to presenter.register instead of
                    // presenter.login.
                    if (haveQuickLogin()) {
                        presenter.register(mobile, captcha)
                    } else {
                        presenter.login(mobile, captcha)
                    }
                }
            }

            override fun next(mobile: String) {
                LogUtils.d(isBind(), thirdData())
                if (!get().policyCheckView.haveSelect) {
                    // Type 4 makes the policy dialog continue to CaptchaActivity with the same
                    // arguments as the else branch.
                    showPolicyDialog(type = 4, mobile = mobile)
                } else {
                    CaptchaActivity.start(this@BaseLoginActivity, mobile, isStartMain(), isBind(), thirdData())
                }
            }
        }
    }

    /**
     * The title names the current mode and the right button names the other mode, so the two
     * labels are always swapped between the modes.
     */
    private fun initToolbar() {
        val rightView = rightView
        //动态操作
        if (haveQuickLogin()) {
            setTitleValue(getString(R.string.login_smscode_login))
            rightView.text = getString(R.string.login_password_login)
        } else {
            setTitleValue(getString(R.string.login_password_login))
            rightView.text = getString(R.string.login_smscode_login)
        }
        // The title is shown only when isZh() is true, while the right button stays visible unless
        // binding.
        setTitleVisible(isZh())
        rightView.visible(true)
        //是否需要隐藏第三方登录按钮
        if (isBind()) {
            rightView.visible(false)
            get().thirdLayout?.visible(false)
        }
        //手机验证码界面
        changeTipsView(haveQuickLogin())

        // In quick-login mode this opens LoginActivity; otherwise it just finishes this screen.
        rightView.setOnClickListener {
            if (haveQuickLogin()) {
                LoginActivity.start(this, isStartMain())
            } else {
                finish()
            }
        }

        // 是否为华为手机
        viewBinding?.ivHuaWei?.visible(RomUtils.isHuawei())

        //点击Facebook
        viewBinding?.ivFacebook?.setOnClickListener {
            if (!get().policyCheckView.haveSelect) {
                showPolicyDialog(type = 2)
            } else {
                startFacebookLogin()
            }
        }
        //点击WeChat
        viewBinding?.ivWeChart?.setOnClickListener {
            if (!get().policyCheckView.haveSelect) {
                showPolicyDialog(type = 1)
            } else {
                startWeChatLogin()
            }
        }
        // 点击华为登录
        viewBinding?.ivHuaWei?.setOnClickListener {
            if (!get().policyCheckView.haveSelect) {
                showPolicyDialog(type = 3)
            } else {
                startHuaWeiLogin()
            }
        }
    }

    /**
     * Runs on every resume, so the last saved mobile refills the input each time the screen
     * returns, except while binding.
     */
    override fun onResume() {
        super.onResume()
        //是否是第三方登录绑定
        if (!isBind()) {
            //获取本地保存的手机号
            val lastMobile = DorlaLioUtils.getLastMobile()
            if (!lastMobile.isNullOrEmpty()) {
                // Element 0 is turned into the displayed country code; the number is filled only
                // when the list has exactly two entries, so a one-element list sets just the code.
                viewBinding?.inputView?.bind?.tvCode?.text = getShowCodeByConfig(this, lastMobile[0])
                if (lastMobile.size == 2) {
                    viewBinding?.inputView?.bind?.edAccount?.setText(lastMobile[1])
                }
            }
        }
    }

    abstract fun haveQuickLogin(): Boolean

    abstract fun isStartMain(): Boolean

    abstract fun isBind(): Boolean

    abstract fun thirdData(): LoginThirdData?

    override fun thirdLoginResultCallBack(thirdResult: ThirdResult) {
        // Only successful results are handled: channel 1 sends its token under the type "token"
        // for facebook, channel 2 under "code" for weixin, and any other channel is ignored.
        super.thirdLoginResultCallBack(thirdResult)
        if (thirdResult.isSuccess) {
            LogUtils.d(thirdResult.channel)
            when (thirdResult.channel) {
                // Facebook
                1 -> {
                    LogUtils.d("FaceBook授权")
                    presenter.thirdLogin("facebook", "token", thirdResult.token)
                }
                // WeChat
                2 -> {
                    LogUtils.d("微信授权")
                    presenter.thirdLogin("weixin", "code", thirdResult.token)
                }
            }
        }
    }

    /**
     * The Huawei token goes to the same presenter.thirdLogin call as the other providers, with
     * type "token".
     */
    override fun loginResultCallBackForHw(dorlaLioHwBean: DorlaLioHwBean) {
        LogUtils.d("华为授权")
        presenter.thirdLogin("huawei", "token", dorlaLioHwBean.token)
    }

    /**
     * In captcha mode the forgot-password link is hidden and the invitation layout shown; password
     * mode does the reverse.
     */
    private fun changeTipsView(captcha: Boolean) {
        viewBinding?.tvForget?.visible(!captcha)
        viewBinding?.invitateLayout?.visible(captcha)
        viewBinding?.inputView?.setCaptcha(captcha)
    }

    /**
     * Opens the reset flow in "forget" mode, prefilled with the mobile and country code currently
     * in the input view, and passes empty strings for the two other arguments.
     */
    private fun startForgetPassword() {
        ForgetPasswordActivity.start(
            this, "forget",
            get().inputView.mobile,
            "", "",
            get().inputView.countryCode
        )
    }

    /**
     * Type codes: 1 WeChat, 2 Facebook, 3 Huawei, 4 CaptchaActivity; any other value registers or
     * logs in with mobile and captcha, depending on the mode.
     */
    fun showPolicyDialog(type: Int = 0, mobile: String = "", captcha: String = "") {
        PolicyDialog(this)
            .setRightClickListener {
                get().policyCheckView.updateSelect(true)
                when (type) {
                    1 -> startWeChatLogin()
                    2 -> startFacebookLogin()
                    3 -> startHuaWeiLogin()
                    4 -> CaptchaActivity.start(this@BaseLoginActivity, mobile, isStartMain(), isBind(), thirdData())
                    else -> {
                        if (haveQuickLogin()) {
                            presenter.register(mobile, captcha)
                        } else {
                            presenter.login(mobile, captcha)
                        }
                    }
                }
            }
            .show()
    }

    //密码输入框
    fun showPasswordDialog() {
        // Choosing the captcha option finishes this screen; choosing forget opens the same reset
        // flow as the forgot-password link.
        PasswordDialog(this)
            .setCaptchaClickListener { finish() }
            .setForgetClickListener { startForgetPassword() }
            .show()
    }

    /**
     * Opts this screen into EventBus delivery, which onEventOperation depends on.
     */
    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread because both branches show dialogs; each branch acts only when
     * this context is a LoginActivity, so other subclasses ignore these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOperation(event: OperationEvent) {
        when (event.operation) {
            "loginFrequent" -> {
                //密码框
                if (ActivityUtils.getActivityByContext(this) is LoginActivity) showPasswordDialog()
            }
            "loginSlide" -> {
                //滑动框
                if (ActivityUtils.getActivityByContext(this) is LoginActivity) showSlideDialog()
            }
            else -> {

            }
        }
    }


    fun showSlideDialog() {
        SlideVerificationDialog(this).show()
    }

    override fun onDestroy() {
        // Cancels the countdown before teardown so the timer stops updating the input view of a
        // destroyed activity.
        viewBinding?.inputView?.timeCount?.cancel()
        super.onDestroy()
    }

    /**
     * A successful request starts the resend countdown; a failure only puts the try-again text on
     * the captcha button.
     */
    override fun captcha(isSuccess: Boolean) {
        if (isSuccess) {
            viewBinding?.inputView?.timeCount?.start()
        } else {
            viewBinding?.inputView?.bind?.tvCaptcha?.text = toResString(R.string.login_try_again)
        }
    }


    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter(this)
    }

    override fun createViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }
}
