/*
 * Lets the user replace their bound mobile number. The current number arrives through the "data"
 * extra set by start and is shown read-only. The user picks a country code, requests a captcha and
 * submits the new number plus captcha through the presenter. The country code label in
 * tvCountryCode is shared state: checkMobile and getCountryCode turn it into a request code, which
 * is prefixed to the typed number. A shared TextWatcher keeps the clear icons and the submit
 * button's selected state in sync with both fields, and a successful captcha callback starts a
 * 60-second countdown.
 */
package com.dorlalio.takeaways.module.login.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityChangeMobileBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.login.LoginContract
import com.dorlalio.takeaways.module.login.LoginPresenter
import com.dorlalio.takeaways.module.login.view.TimeCountTextView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getRequestCodeByCode
import com.dorlalio.takeaways.utils.getShowAreaCode
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder

/**
 * 更换手机号
 */
class ChangeMobileActivity : DorlaLioActivity<LoginContract.Presenter, ActivityChangeMobileBinding>() ,
    LoginContract.LoginView {

    /**
     * Stays null until a captcha request succeeds; each success replaces it with a new countdown.
     */
    private var timeCount: TimeCountTextView? = null

    companion object {

        @JvmStatic
        fun start(
            context: Context, mobile: String
        ) {
            // initMobile reads this extra back to display the current number.
            context.startActivity(Intent(context, ChangeMobileActivity::class.java).apply {
                putExtra("data", mobile)
            })
        }
    }

    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter(this)
    }

    override fun createViewBinding(): ActivityChangeMobileBinding {
        return ActivityChangeMobileBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setTitleValue(getString(R.string.title_change_bind_mobile))
        initMobile()

        viewBinding?.tvCaptcha?.setOnClickListener {
            val mobile = viewBinding?.edAccount?.text.toString()
            // Validation uses the selected country code, and the number sent is that request code
            // directly followed by the typed digits.
            if (CommonUtils.isMobileNo(getCountryCode(), mobile)) {
                presenter.postCaptcha(checkMobile(mobile))
            } else showToast(R.string.toast_iphone_err.toResString())


        }

        // The label defaults to the first entry of the same list the picker offers, so checkMobile
        // works before the user picks anything.
        viewBinding?.tvCountryCode?.text = getShowAreaCode(this)[0]

        viewBinding?.tvCountryCode?.setOnClickListener {
            showCodePick()
        }
        get().btnLogin?.setOnClickListener {
            // The button only looks enabled through isSelected and still receives clicks, so this
            // guard is what actually blocks invalid input.
            if (!checkInput()) return@setOnClickListener
            val account = get().edAccount.text.toString()
            val captcha = get().edCaptcha.text.toString()

            // The new number is built the same way as for the captcha request, so both requests
            // carry the same prefixed value.
            presenter.changeMobile(checkMobile(account), captcha)
        }

        get().tvTips?.text = R.string.change_mobile_tips.toResString(DorlaLioUtils.getServiceMobile())
        get().tvTips?.setOnClickListener {
            BusinessHelper.contactServicePhone(this)
        }
    }

    private fun showCodePick() {
        val areaList = getShowAreaCode(this)
        // Only the first picker column is used; the chosen entry is written back to the label that
        // checkMobile and getCountryCode read.
        val pickerView = CustomOptionsPickerBuilder(
            this) { options1: Int, _: Int, _: Int, _: View? ->
            viewBinding?.tvCountryCode?.text = areaList[options1]
        }.setCancelText(R.string.cancel.toResString()).setSubmitText(R.string.confirm.toResString()).build<String>()
        pickerView.setPicker(areaList.toMutableList())
        // Hides the keyboard first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this)
        pickerView.show()
    }


    /**
     * The result depends entirely on the label text, so a label that getRequestCodeByCode does not
     * recognise changes the prefix.
     */
    private fun checkMobile(mobile: String) =
        getRequestCodeByCode(this, get().tvCountryCode?.text.toString()) + mobile

    private fun getCountryCode() =
        getRequestCodeByCode(this, get().tvCountryCode?.text.toString())


    private fun initMobile() {
        get().tvCurrentMobile.text = intent.getStringExtra("data")


        // Both fields share one watcher, so an edit in either field re-evaluates both clear icons
        // and the button state.
        viewBinding?.edCaptcha?.addTextChangedListener(textWatcher)
        viewBinding?.edAccount?.addTextChangedListener(textWatcher)

        get().ivCaptchaClear?.setOnClickListener { get().edCaptcha.setText("") }
        get().ivAccountClear?.setOnClickListener { get().edAccount.setText("") }
    }

    /**
     * 验证输入内容
     */
    private fun checkInput(): Boolean {
        // The mobile check here uses regularMobile, not the country-aware isMobileNo used by the
        // captcha button, and the captcha needs at least 6 characters (length > 5).
        return DorlaLioUtils.regularMobile(viewBinding?.edAccount?.text.toString()) && viewBinding?.edCaptcha?.text.toString().length > 5
    }

    /**
     * 文字输入回调
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}


        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {

            // A disabled account field never shows its clear icon, whatever it contains.
            if (viewBinding?.edAccount?.isEnabled == false) {
                viewBinding?.ivAccountClear?.visible(false)
            } else viewBinding?.ivAccountClear?.visible(get().edAccount.text.toString().isNotEmpty())

            viewBinding?.ivCaptchaClear?.visible(get().edCaptcha.text.toString().isNotEmpty())
            // isSelected serves as the visual "ready" state that mirrors checkInput.
            viewBinding?.btnLogin?.isSelected = checkInput()
        }
    }


    override fun captcha(isSuccess: Boolean) {
        if (isSuccess) {
            // 60000 ms in total with a 1000 ms interval gives 60 one-second ticks shown on
            // tvCaptcha; a failed request starts nothing.
            timeCount = TimeCountTextView(60000, 1000, viewBinding?.tvCaptcha!!, this, "forget")
            timeCount?.start()
        }
    }
}
