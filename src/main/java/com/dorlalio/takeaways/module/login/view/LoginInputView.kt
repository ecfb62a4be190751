/*
 * Builds a login form on a ConstraintLayout with an area-code label, a phone field and a second
 * field that holds either a password or a verification code, and reports taps to an OnClick
 * listener. Both constructors wire the same handlers: text watchers on the two fields call
 * checkWord, which sets the login button's selected state, and a button click is ignored while it
 * is unselected. setCaptcha switches the form between code and password modes, and isZh() decides
 * whether captcha mode logs in on this page or calls next. The mobile, countryCode and
 * countryCodeValue properties are read from the bound views on every access.
 */
package com.dorlalio.takeaways.module.login.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewLoginInputBinding
import com.dorlalio.takeaways.utils.DorlaLioEditUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getRequestCodeByCode
import com.dorlalio.takeaways.utils.getShowAreaCode
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder

/**
 * 登录输入框
 */
class LoginInputView : ConstraintLayout {

    //是否有邀请码
    var haveInvitation: Boolean = false

    //是否有明文
    var havePlaintext: Boolean = false

    /**
     * Assigned in each constructor right after inflation; every view access below goes through
     * safe calls on it.
     */
    var bind: ViewLoginInputBinding? = null

    //倒计时
    var timeCount: TimeCountTextView? = null

    //是否是验证码登录
    var captcha = false

    /**
     * Receives getCaptcha, login and next; when it is null, taps still validate and may toast but
     * notify no one.
     */
    var onClick: OnClick? = null

    /**
     * Constructor for creation in code; its body matches the XML constructor below, so a change to
     * the wiring must be made in both.
     */
    constructor(context: Context) : super(context) {

        inflate(context, R.layout.view_login_input, this)
        bind = ViewLoginInputBinding.bind(rootView)

        bind?.tvCaptcha?.let {
            // Built on tvCaptcha with the arguments 60000 and 1000 and kept in a public field so
            // callers can reach it; nothing in this class calls it afterwards.
            timeCount = TimeCountTextView(60000, 1000, it, context, "login")
        }

        //获取验证码
        bind?.tvCaptcha?.setOnClickListener {
            // The check uses the request form of the area code (countryCodeValue), while the
            // listener gets the number passed through checkMobile with the displayed code text.
            if (CommonUtils.isMobileNo(countryCodeValue, mobile))
                onClick?.getCaptcha(checkMobile(mobile))
            else
                showToast(context.getString(R.string.tips_check_mobile))
        }
        //下一步或登录
        bind?.btnLogin?.setOnClickListener {
            // The selected flag serves as the enabled state, kept current by checkWord; an
            // unselected button swallows the tap.
            if (bind?.btnLogin?.isSelected != true)
                return@setOnClickListener

            // Outside Chinese in captcha mode only the phone is checked and next is called;
            // otherwise login gets the second field's text, whether code or password, and the
            // shown code and number are saved right after the call.
            if (!isZh() && captcha) {
                if (CommonUtils.isMobileNo(countryCodeValue, mobile))
                    onClick?.next(checkMobile(mobile))
                else
                    showToast(context.getString(R.string.tips_check_mobile))
            } else {
                onClick?.login(checkMobile(mobile), bind?.edPassWord?.text.toString())
                DorlaLioUtils.saveLastMobile(bind?.tvCode?.text.toString(), mobile)
            }
        }

        //选择手机区号
        bind?.tvCode?.text = getShowAreaCode()[0]
        // Opens the area-code picker; the chosen entry replaces tvCode's text, which countryCode,
        // countryCodeValue and checkMobile then read.
        bind?.tvCode?.setOnClickListener { showCodePick() }

        //消除手机号码
        bind?.ivClose?.setOnClickListener { bind?.edAccount?.setText("") }
        //消除密码
        bind?.ivCampaignsClear?.setOnClickListener { bind?.edPassWord?.setText("") }
        //明文变化
        bind?.ivPlaintextChange?.setOnClickListener {
            // Flips between showing and masking the password, swapping the eye icon to match.
            havePlaintext = !havePlaintext
            if (havePlaintext) {
                bind?.ivPlaintextChange?.setBackgroundResource(R.mipmap.icon_plaintext)
                bind?.edPassWord?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Puts the cursor back at the end, since changing the transformation method moves
                // it.
                bind?.edPassWord?.setSelection(bind?.edPassWord?.length() ?: 0)
            } else {
                bind?.edPassWord?.transformationMethod = PasswordTransformationMethod.getInstance()
                bind?.ivPlaintextChange?.setBackgroundResource(R.mipmap.icon_un_plaintext)
                bind?.edPassWord?.setSelection(bind?.edPassWord?.length() ?: 0)
            }
        }

        //账号
        bind?.edAccount?.addTextChangedListener(object : TextWatcher {
            // Runs in this order: show the clear icon only for a non-empty trimmed number,
            // re-check the login button, then select the code button; typing only spaces leaves
            // both icons off.
            override fun afterTextChanged(s: Editable?) {
                bind?.let {
                    it.ivClose?.visible(!mobile.isNullOrEmpty())
                }
                checkWord()
                bind?.tvCaptcha?.isSelected = bind?.edAccount?.text?.trim()?.isNotEmpty() == true
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        //密码
        bind?.edPassWord?.addTextChangedListener(object : TextWatcher {
            // Only the login button depends on this field, so checkWord is all that is needed.
            override fun afterTextChanged(s: Editable?) {
                checkWord()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Hands the password field to DorlaLioEditUtils.filterChinese once, at setup.
        bind?.edPassWord?.let {
            DorlaLioEditUtils.filterChinese(it)
        }

        // Set last, so a new view starts with the captcha flag on even though setCaptcha has not
        // run.
        captcha = true
    }


    /**
     * Constructor used for XML inflation; same wiring as the constructor above.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        inflate(context, R.layout.view_login_input, this)
        bind = ViewLoginInputBinding.bind(rootView)

        bind?.tvCaptcha?.let {
            timeCount = TimeCountTextView(60000, 1000, it, context, "login")
        }

        //获取验证码
        bind?.tvCaptcha?.setOnClickListener {
            if (CommonUtils.isMobileNo(countryCodeValue, mobile))
                onClick?.getCaptcha(checkMobile(mobile))
            else
                showToast(context.getString(R.string.tips_check_mobile))
        }
        //下一步或登录
        bind?.btnLogin?.setOnClickListener {
            if (bind?.btnLogin?.isSelected != true)
                return@setOnClickListener

            if (!isZh() && captcha) {
                if (CommonUtils.isMobileNo(countryCodeValue, mobile))
                    onClick?.next(checkMobile(mobile))
                else
                    showToast(context.getString(R.string.tips_check_mobile))
            } else {
                onClick?.login(checkMobile(mobile), bind?.edPassWord?.text.toString())
                DorlaLioUtils.saveLastMobile(bind?.tvCode?.text.toString(), mobile)
            }
        }

        //选择手机区号
        bind?.tvCode?.text = getShowAreaCode()[0]
        bind?.tvCode?.setOnClickListener { showCodePick() }

        //消除手机号码
        bind?.ivClose?.setOnClickListener { bind?.edAccount?.setText("") }
        //消除密码
        bind?.ivCampaignsClear?.setOnClickListener { bind?.edPassWord?.setText("") }
        //明文变化
        bind?.ivPlaintextChange?.setOnClickListener {
            havePlaintext = !havePlaintext
            if (havePlaintext) {
                bind?.ivPlaintextChange?.setBackgroundResource(R.mipmap.icon_plaintext)
                bind?.edPassWord?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                bind?.edPassWord?.setSelection(bind?.edPassWord?.length() ?: 0)
            } else {
                bind?.edPassWord?.transformationMethod = PasswordTransformationMethod.getInstance()
                bind?.ivPlaintextChange?.setBackgroundResource(R.mipmap.icon_un_plaintext)
                bind?.edPassWord?.setSelection(bind?.edPassWord?.length() ?: 0)
            }
        }

        //账号
        bind?.edAccount?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                bind?.let {
                    it.ivClose?.visible(!mobile.isNullOrEmpty())
                }
                checkWord()
                bind?.tvCaptcha?.isSelected = bind?.edAccount?.text?.trim()?.isNotEmpty() == true
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        //密码
        bind?.edPassWord?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkWord()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        bind?.edPassWord?.let {
            DorlaLioEditUtils.filterChinese(it)
        }

        captcha = true
    }

    /**
     * 校验手机号及验证码或密码，更新登录按钮的选中状态
     */
    private fun checkWord() {
        // Reads the getter once so both checks below use the same trimmed text.
        val mobile = mobile
        // Example: outside Chinese in captcha mode a valid number alone enables the button, even
        // with an empty code field; otherwise both regularMobile and regularPassword on the
        // trimmed second field must pass.
        if (!isZh() && captcha) {
            bind?.btnLogin?.let { btn ->
                btn.isSelected = DorlaLioUtils.regularMobile(mobile)
            }
        } else {
            bind?.btnLogin?.isSelected =
                if (DorlaLioUtils.regularMobile(mobile) && DorlaLioUtils.regularPassword(
                        bind?.edPassWord?.text.toString().trim()
                    )
                )
                    true
                else false
        }
    }

    /**
     * 切换成验证码登录还是默认密码
     */
    fun setCaptcha(captcha: Boolean, haveLogin: Boolean = true) {
        // The code button and the eye toggle are shown in opposite modes.
        bind?.tvCaptcha?.visible(captcha)
        bind?.ivPlaintextChange?.visible(!captcha)
        this.captcha = captcha
        // Leaving captcha mode always masks the field again, whatever havePlaintext holds.
        if (!captcha) bind?.edPassWord?.transformationMethod =
            PasswordTransformationMethod.getInstance()
        if (isZh()) {
            // in Chinese the code (or password) is typed on this page: its row shows
            bind?.passwordLayout?.visible(true)
            bind?.btnLogin?.text = R.string.login.toResString()
            // The OR of the class constants 1 and 2 gives the input type 3 for code entry.
            if (captcha) bind?.edPassWord?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_CLASS_NUMBER
            else bind?.edPassWord?.inputType = 176
        } else {
            // Outside Chinese, captcha mode turns the button into a next step and leaves the
            // password layout hidden, as the layout has it (the code is typed on the next page).
            if (captcha) {
                bind?.btnLogin?.text = R.string.login_next.toResString()
            } else {
                bind?.btnLogin?.text = R.string.login.toResString()
                bind?.let {
                    it.passwordLayout?.visible(true)
                }
            }
        }

        // The hint follows the mode so one field serves for both code and password.
        bind?.edPassWord?.hint =
            if (captcha) context.getString(R.string.hint_enter_code) else context.getString(R.string.hint_enter_password)

        // These two labels are literals rather than string resources, so they do not follow the
        // app language.
        bind?.tvType?.text = if (captcha) "验证码" else "密码"
    }

    /**
     * 选择区号
     */
    private fun showCodePick() {
        // Kept in a local so the picker's selected index maps back to the same list it was given.
        val codeList = getShowAreaCode()
        val pickerView =
            CustomOptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
                bind?.tvCode?.text = codeList[options1]
            })
                .setCancelText(R.string.cancel.toResString())
                .setSubmitText(R.string.confirm.toResString())
                .build<String>()


        // Given a mutable copy of the list; the selection callback still reads from codeList.
        pickerView.setPicker(codeList.toMutableList())//添加数据
        // Hides the keyboard first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this)//隐藏键盘
        // The picker only writes tvCode; checkWord is not re-run, as the area code plays no part
        // in it.
        pickerView.show()//弹出选择器
    }

    // 验证码或登录点击
    interface OnClick {

        //获取验证码
        fun getCaptcha(mobile: String)

        //点击了登录按钮
        fun login(mobile: String, captcha: String)

        //下一步操作
        fun next(mobile: String)
    }

    /**
     * 电话号码校验
     */
    private fun checkMobile(mobile: String) =
        DorlaLioUtils.checkSubmitMobile(bind?.tvCode?.text.toString(), mobile)

    /**
     * Trimmed on each read; if bind were null, toString on the null text would give the string
     * "null".
     */
    val mobile: String
        get() = bind?.edAccount?.text.toString().trim()

    /**
     * The area code as displayed, unconverted.
     */
    val countryCode: String
        get() = bind?.tvCode?.text.toString()

    /**
     * Converts the displayed code with getRequestCodeByCode; this is the value the mobile checks
     * use.
     */
    val countryCodeValue: String
        get() = getRequestCodeByCode(bind?.tvCode?.text.toString())

}
