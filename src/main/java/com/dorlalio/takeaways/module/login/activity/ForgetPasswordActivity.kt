/*
 * Drives one screen that serves five flows, chosen by the "type" extra: resetting a forgotten
 * password, changing or setting a password, changing the bound mobile, and binding a mobile after
 * a third-party login. initData shows or hides the password rows and locks the account field for
 * each type, while initLogic wires the country-code picker, the captcha button and the submit
 * button. Every edit runs the shared text watcher, which strips bad password characters and marks
 * the submit button selected when checkInput passes. Submission and captcha requests go to
 * LoginPresenter, whose captcha callback starts a 60-second countdown that onDestroy cancels.
 */
package com.dorlalio.takeaways.module.login.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityForgetPasswordBinding
import com.dorlalio.takeaways.module.login.LoginContract
import com.dorlalio.takeaways.module.login.LoginPresenter
import com.dorlalio.takeaways.module.login.view.TimeCountTextView
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.utils.DorlaLioEditUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getRequestCodeByCode
import com.dorlalio.takeaways.utils.getShowAreaCode
import com.dorlalio.takeaways.utils.getShowCodeByConfig
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

class ForgetPasswordActivity : DorlaLioActivity<LoginContract.Presenter, ActivityForgetPasswordBinding>(), LoginContract.LoginView {
	/**
	 * Whether the first password field shows plain text; each tap on its eye icon flips this and
	 * swaps the icon and transformation together.
	 */
	private var havePlaintext: Boolean = false
	/**
	 * The same toggle state for the repeat-password field, kept separately so the two fields can
	 * differ.
	 */
	private var havePlaintextAgain: Boolean = false

	override fun createPresenter(): LoginContract.Presenter {
		return LoginPresenter(this)
	}
	
	override fun createViewBinding(): ActivityForgetPasswordBinding {
		return ActivityForgetPasswordBinding.inflate(layoutInflater)
	}
	/**
	 * Countdown on the captcha button, created only after a successful captcha request and
	 * cancelled in onDestroy.
	 */
	private var timeCount: TimeCountTextView? = null
	override fun initLogic() {
		super.initLogic()
		// A missing extra falls back to forget; this value only decides whether the captcha button
		// may request a code without a mobile.
		currentType = intent?.getStringExtra("type") ?: type_forget
		viewBinding?.tvCountryCode?.setOnClickListener{
			showCodePick()
		}
		viewBinding?.tvCaptcha?.setOnClickListener{
            // A logged-in user changing the bound mobile asks for a captcha with null, so no
            // number is read or checked; every other case first validates the typed number against
            // the chosen country code.
            if (DorlaLioUtils.getToken()?.isNotEmpty() == true && currentType == type_mobile) {
                presenter.postCaptcha(null)
            } else {
                val mobile = viewBinding?.edAccount?.text.toString()
                if (mobile.isEmpty()) {
                    showToast(toResString(R.string.toast_iphone_empty))
                } else {
                    if (CommonUtils.isMobileNo(getCountryCode(), mobile)) {
                        presenter.postCaptcha(checkMobile(mobile))
                    } else {
                        showToast(toResString(R.string.toast_iphone_err))
                    }
                }
            }
		}
		viewBinding?.btnLogin?.setOnClickListener { v: View? ->
            if (!checkInput()) return@setOnClickListener
            // Extra checks for the three password flows, run after checkInput: both entries must
            // match, must differ from the trimmed account text, and may hold at most 18
            // characters, so a 19-character password stops here with password_rule_tip2.
            when (intent?.getStringExtra("type")) {
                "forget", "change", "set_mobile" -> {
                    if (get().edPassWord.text.toString()!= get().edPassWordAgain.text.toString()) {
						showToast(getString(R.string.dialog_password_again))
                        return@setOnClickListener;
                    }
                    if (get().edPassWord.text.toString().trim()== viewBinding?.edAccount?.text.toString().trim()) {
						showToast(this, R.string.password_rule_tip3)
						return@setOnClickListener;
                    }
					if (get().edPassWord.text.toString().length > 18) {
						showToast(this, R.string.password_rule_tip2)
						return@setOnClickListener;
                    }
                }
            }
            val mobile = get().edAccount.text.toString()
            val code = get().edCaptcha.text.toString()
            // Dispatch: forget sends the flags true,false; bind and change_mobile send no
            // password; any other type, such as change or set_mobile, sends false,true.
            when (intent.getStringExtra("type")) {
                "forget" -> {
                    presenter.putPassword(checkMobile(mobile), code, get().edPassWord.text.toString(), true,false)
                }
                "bind" -> {
                    // start() always puts this extra, so weixin is used only when null was passed
                    // for bind; an empty bindId comes through as an empty id.
                    val data = intent?.getStringExtra("data") ?: "weixin"
                    val id = intent?.getStringExtra("id") ?: ""
                    presenter.thirdBind(data, id, checkMobile(mobile), code)
                    // Saves the displayed code and the raw number, not the combined value that was
                    // sent to the presenter.
                    DorlaLioUtils.saveLastMobile(get().tvCountryCode?.text.toString(), mobile)
                }
                "change_mobile" -> {
                    presenter.changeMobile(checkMobile(mobile), code)
                }
                else -> {
                    presenter.putPassword(checkMobile(mobile), code, get().edPassWord.text.toString(),false, true)
                }
            }
		}
		// Both password fields get the Chinese filter whatever the type, even when their rows are
		// hidden.
		DorlaLioEditUtils.filterChinese(get().edPassWord)
		DorlaLioEditUtils.filterChinese(get().edPassWordAgain)
	}

	/**
	 * Builds the number sent to the presenter from the displayed country code plus the typed
	 * mobile.
	 */
	private fun checkMobile(mobile: String): String {
		return DorlaLioUtils.checkSubmitMobile(get().tvCountryCode?.text.toString(), mobile)
	}

	/**
	 * Translates the displayed code into the form that the captcha click handler uses for
	 * mobile-number validation.
	 */
	private fun getCountryCode(): String {
		return getRequestCodeByCode(
            this,
			get().tvCountryCode?.text.toString()
		)
	}

	/**
	 * The picker writes the chosen entry straight into tvCountryCode; the keyboard is hidden first
	 * so it does not cover the picker.
	 */
	private fun showCodePick() {
		val codeList = getShowAreaCode(this@ForgetPasswordActivity)
		val pvOption = CustomOptionsPickerBuilder(
				this
		) { options1: Int, _: Int, _: Int, _: View? ->
				viewBinding?.tvCountryCode?.setText(codeList[options1])
		}
				.setCancelText(toResString(R.string.cancel))
				.setSubmitText(toResString(R.string.confirm))
				.build<String>()
		pvOption.setPicker(codeList.toMutableList())
		KeyboardUtils.hideSoftInput(this@ForgetPasswordActivity)
		pvOption.show()
	}

	/**
	 * Decides both submission and the button's selected state. Example for forget: a valid mobile,
	 * captcha "12345" and two valid passwords still fail, because the last step needs more than
	 * five captcha characters; "123456" passes. For bind or change_mobile, a one-character captcha
	 * is enough.
	 */
	private fun checkInput(): Boolean {
		val type = intent?.getStringExtra("type")
		// Only forget, change and set_mobile need the password fields. Every other type checks just
		// the mobile number and a non-empty captcha.
		var result = type == "forget" || type == "change" || type == "set_mobile"
		if (result) {
			result = DorlaLioUtils.regularMobile(viewBinding?.edAccount?.text.toString()) && viewBinding?.edCaptcha?.text.toString().isNotEmpty()
			if (result) {
				result = get().edPassWord.text.toString().isNotEmpty()
				if (result) {
					result = get().edPassWordAgain.text.toString().isNotEmpty()
					if (result) {
						result = DorlaLioUtils.regularPassword(get().edPassWord.text.toString().trim()) && DorlaLioUtils.regularPassword(get().edPassWordAgain.text.toString().trim())
						if (result) {
							// Six or more characters; only the password flows apply this length.
							result = viewBinding?.edCaptcha?.text.toString().length > 5
						}
					}
				}
			}
		} else {
			result = DorlaLioUtils.regularMobile(viewBinding?.edAccount?.text.toString()) && viewBinding?.edCaptcha?.text.toString().isNotEmpty()
		}
		return result
	}

	override fun initData() {
		// The number passed to start() as mobile; the cursor is then moved to its end.
		viewBinding?.edAccount?.setText(intent?.getStringExtra("title"))
		viewBinding?.edAccount?.let { it.setSelection(it.text?.length ?: 0) }
		// With no "name" extra, the first code in the area list is the default. start() leaves the
		// extra out when no country code is given.
		viewBinding?.tvCountryCode?.let { it.setText(intent?.getStringExtra("name") ?: getShowAreaCode(this@ForgetPasswordActivity)[0]) }

		// True for set_mobile, forget, change_mobile and bind; change, null and any unknown type
		// get false, and the branch below sets up the edit-password screen for them.
		var isForget = when (intent?.getStringExtra("type")) {
			"set_mobile" -> {
                // Locks the account and the country code; initMobile then replaces the raw "name"
                // extra with its display form.
                editAble(false)
                initMobile()
				setTitleValue(getString(R.string.title_set_password))
                changeLayout(true)
				get().btnLogin.text = getString(R.string.forget_save)
                true
            }
            type_forget -> {
				setTitleValue(R.string.login_forgot_password)
                editAble(true)
                get().tvTitleSecond?.text = getString(R.string.forget_second_title)
				get().btnLogin.text = getString(R.string.forget_save)
                changeLayout(true)
				viewBinding?.tvPasswordRuelTitle?.let { it.visible(true) }
                true
            }
            type_mobile -> {
                editAble(true)
				setTitleValue(getString(R.string.title_change_bind_mobile))
				get().btnLogin.text = getString(R.string.forget_save)
                // The current-mobile row is shown only in a Chinese locale, but its text is filled
                // in either way.
                if (isZh(this)) {
                    get().currentMobileLayout.visible(true)
                }
                get().tvCurrentMobile.text = intent.getStringExtra("data")
                // No password rows for mobile changes, so checkInput's non-password branch governs
                // this type.
                changeLayout(false)
                true
            }
            type_bind -> {
                editAble(true)
				setTitleValue(getString(R.string.title_band_mobile))
                changeLayout(false)
                get().inviteLayout?.visible(true)
				get().btnLogin.text = getString(R.string.forget_save)
                true
            }
            else -> {
                false
            }
        }
		if (!isForget) {
			// The rule title is shown only for change; an unknown type reaches here too but keeps
			// it hidden.
			viewBinding?.tvPasswordRuelTitle?.let { it.visible(type_change == intent?.getStringExtra("type")) }
			get().edPassWord.setHint(R.string.hint_enter_password_1)
			get().edPassWordAgain.setHint(R.string.hint_enter_password_again_1)
            get().tvTitleSecond?.text = getString(R.string.forget_second_title)
            editAble(false)
            initMobile()
			setTitleValue(getString(R.string.title_edit_password))
            changeLayout(true)
			get().btnLogin.text = getString(R.string.forget_save)
		}
		// The clear icon is hidden on a locked account and otherwise shown only while there is
		// text; the watcher repeats this on each edit.
		if (viewBinding?.edAccount?.isEnabled == false) {
			viewBinding?.ivAccountClear?.visible(false)
		} else {
			viewBinding?.ivAccountClear?.visible(get().edAccount.text.toString().isNotEmpty())
		}
		// The same watcher sits on all four inputs, so any edit re-evaluates checkInput and the
		// clear icons.
		viewBinding?.edAccount?.addTextChangedListener(textWatcher)
		viewBinding?.edCaptcha?.addTextChangedListener(textWatcher)
		viewBinding?.edPassWord?.addTextChangedListener(textWatcher)
		viewBinding?.edPassWordAgain?.addTextChangedListener(textWatcher)
		get().ivCaptchaClear?.setOnClickListener{
			get().edCaptcha.setText("")
		}

		get().ivAccountClear?.setOnClickListener{
			get().edAccount.setText("")
		}

        get().ivPlaintextChange?.setOnClickListener {
            // Switches between plain and masked text, then puts the cursor back at the end of the
            // password.
            havePlaintext = !havePlaintext
            if (havePlaintext){
                get().ivPlaintextChange?.setBackgroundResource(R.mipmap.icon_plaintext)
                get().edPassWord?.transformationMethod = HideReturnsTransformationMethod.getInstance();
                get().edPassWord?.setSelection(get().edPassWord.length())
            }else{
                get().edPassWord?.transformationMethod = PasswordTransformationMethod.getInstance();
                get().ivPlaintextChange?.setBackgroundResource(R.mipmap.icon_un_plaintext)
                get().edPassWord?.setSelection(get().edPassWord.length())
            }
        }

        get().ivPlaintextChangeAgain?.setOnClickListener {
            havePlaintextAgain = !havePlaintextAgain
            if (havePlaintextAgain){
                get().ivPlaintextChangeAgain?.setBackgroundResource(R.mipmap.icon_plaintext)
                get().edPassWordAgain?.transformationMethod = HideReturnsTransformationMethod.getInstance();
                get().edPassWordAgain?.setSelection(get().edPassWordAgain.length())
            }else{
                get().edPassWordAgain?.transformationMethod = PasswordTransformationMethod.getInstance();
                get().ivPlaintextChangeAgain?.setBackgroundResource(R.mipmap.icon_un_plaintext)
                get().edPassWordAgain?.setSelection(get().edPassWordAgain.length())
            }
        }
		get().edInvitation?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            // Stores the trimmed invitation code on every change, so the saved value follows the
            // field as typed.
            override fun afterTextChanged(p0: Editable?) {
                DorlaLioUtils.saveInvitationCode(get().edInvitation?.text.toString().trim())
            }

        })

		// Only warns when focus leaves the field; the blocking check is in the submit handler.
		viewBinding?.edPassWord?.setOnFocusChangeListener { view, isFocus ->
			if (!isFocus) {
				if (viewBinding?.edPassWord?.text.toString().trim()== viewBinding?.edAccount?.text.toString().trim()) {
					showToast(this, R.string.password_rule_tip3)
				}
			}
		}

		viewBinding?.edPassWordAgain?.setOnFocusChangeListener { view, isFocus ->
			if (!isFocus) {
				if (viewBinding?.edPassWordAgain?.text.toString().trim()== viewBinding?.edAccount?.text.toString().trim()) {
					showToast(this, R.string.password_rule_tip3)
				}
			}
		}
	}

	/**
	 * Locks or unlocks the account field and the country-code picker together.
	 */
	private fun editAble(b: Boolean) {
		viewBinding?.edAccount?.isEnabled = b
		viewBinding?.tvCountryCode?.isEnabled = b
	}

	/**
	 * Does nothing without a "name" extra, which leaves the default that initData set from the
	 * area list.
	 */
	private fun initMobile() {
		intent?.getStringExtra("name")?.let {
			LogUtils.d(it)
			viewBinding?.tvCountryCode?.let { tv ->
				tv.setText(getShowCodeByConfig(this,it))
			}
		}
	}


	/**
	 * As a property initialiser, it is built during construction, before initData attaches it to
	 * the inputs.
	 */
	private var textWatcher: TextWatcher = object : TextWatcher {
		override fun afterTextChanged(s: Editable?) {
			// Character cleanup runs only for forget and change; set_mobile passwords are not
			// stripped here.
			when (intent?.getStringExtra("type")) {
				"forget", "change" -> {
					passwordRule(viewBinding?.edPassWord!!)
					passwordRule(viewBinding?.edPassWordAgain!!)
				}
			}
			viewBinding?.edAccount?.let {
				if (!it.isEnabled) {
					viewBinding?.ivAccountClear?.visible(false)
				} else {
					viewBinding?.ivAccountClear?.visible(get().edAccount.text.toString().isNotEmpty())
				}
			}

			viewBinding?.ivCaptchaClear?.visible(get().edCaptcha.text.toString().isNotEmpty())
			// The selected state marks the button as ready; a click still runs checkInput again
			// before submitting.
			viewBinding?.btnLogin?.isSelected = checkInput()

		}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		}
	}

	/**
	 * Removes every character outside ASCII letters and digits, so "ab c!1" becomes "abc1", then
	 * shows password_rule_tip1 and rewrites the field.
	 */
	private fun passwordRule(editView:EditText) {
		val editable = editView.text.toString()

		// 默认的非法字符
		val regEx = "[^a-zA-Z0-9]"
		val p = Pattern.compile(regEx)
		val m = p.matcher(editable)
		var neweditable = m.replaceAll("") // 删除非法字符
		// 去掉首尾的空格
		neweditable = neweditable.trim()
		if (editable != neweditable) {
			showToast(this@ForgetPasswordActivity, R.string.password_rule_tip1)
            // setText fires the watcher again, but that pass finds nothing to remove, so the
            // rewrite does not repeat.
            editView.setText(neweditable)
            editView.setSelection(neweditable.length) // 重新设置光标位置
		}
	}

	/**
	 * Shows or hides both password rows and their divider lines together.
	 */
	private fun changeLayout(haveForget:Boolean){
		viewBinding?.passwordLayout?.visible(haveForget)
		viewBinding?.passwordLayoutAgain?.visible(haveForget)
		viewBinding?.linePassword?.visible(haveForget)
		viewBinding?.linePasswordSure?.visible(haveForget)
	}
	override fun onDestroy() {
		super.onDestroy()
		timeCount?.cancel()
	}
	/**
	 * The initial value is replaced in initLogic by the type extra.
	 */
	private var currentType: String? = type_forget

	/**
	 * For set_mobile, back opens the main screen instead of just returning to the caller.
	 */
	override fun onBackPressed() {
		if(intent?.getStringExtra("type") == type_set){
            MainActivity.start(this)
            finish()
        }
		super.onBackPressed()
	}
	/**
	 * Toolbar back uses the same main-screen routing for set_mobile, then the base handling.
	 */
	override fun back() {
		if (intent?.getStringExtra("type") == type_set){
            MainActivity.start(this)
        }
		super.back()
	}
	companion object{

		/**
		 * Values of the "type" extra; initData and the click handlers compare the extra against
		 * these or the same literal strings.
		 */
		const val type_forget: String = "forget"
		const val type_set: String ="set_mobile"
		const val type_change: String ="change"
		const val type_bind: String ="bind"
		const val type_mobile: String ="change_mobile"
		/**
		 * Puts type under "type" and mobile under "title"; the country code goes under "name" only
		 * when non-empty, while data and id are always put, possibly as empty or null.
		 */
		@JvmStatic
		fun start(context: Context, type: String=type_forget, mobile: String? ="",bind:String?="",bindId:String?="",countryCode:String?="") {
			val intent = Intent(context, ForgetPasswordActivity::class.java)
			intent.putExtra("type", type)
			intent.putExtra("title", mobile)
			if (!countryCode.isNullOrEmpty()) intent.putExtra("name", countryCode)
			//bind 代表第三方登录哪个应用
			intent.putExtra("data", bind)
			//id代表第三方登录之后平台返回的id,用来绑定手机号用的
			intent.putExtra("id", bindId)
			context.startActivity(intent)
		}
	}

	override fun captcha(isSuccess: Boolean) {
		if (isSuccess){
			// 60000 ms with 1000 ms ticks gives sixty one-second steps on the captcha button.
			timeCount = TimeCountTextView(60000,1000, viewBinding?.tvCaptcha!!,this,"forget")
			timeCount?.start()
		}
	}
}
