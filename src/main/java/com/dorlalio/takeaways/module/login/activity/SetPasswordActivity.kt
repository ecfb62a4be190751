/*
 * Lets a user set a password, typed twice, for the account and country code prefilled from the
 * last stored mobile number. One shared text watcher cleans both password fields on every edit. It
 * also sets the clear icon's visibility and marks the submit button selected while checkInput
 * passes. Eye icons switch each field between masked and plain text. Submit rechecks the input,
 * refuses a password equal to the account or longer than 18 characters, then passes the trimmed
 * second entry to the presenter's postPassword. If an invitation code is stored, it is posted with
 * the current customer's uuid when the screen initialises.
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
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivitySetPasswordBinding
import com.dorlalio.takeaways.module.login.LoginContract
import com.dorlalio.takeaways.module.login.LoginPresenter
import com.dorlalio.takeaways.utils.DorlaLioEditUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getShowAreaCode
import com.dorlalio.takeaways.utils.getShowCodeByConfig
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible
import java.util.regex.Matcher
import java.util.regex.Pattern

class SetPasswordActivity : DorlaLioActivity<LoginContract.Presenter, ActivitySetPasswordBinding>(),
    LoginContract.LoginView {
    /**
     * Visibility state for the first field, where false means masked; each eye tap flips it, and
     * the second flag does the same for the repeat field.
     */
    private var havePlaintext = false
    private var havePlaintextAgain = false

    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter(this)
    }

    override fun createViewBinding(): ActivitySetPasswordBinding {
        return ActivitySetPasswordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setTitleValue(getString(R.string.title_set_password))
        // With the account field disabled, the watcher takes its first branch and hides the
        // account clear icon.
        viewBinding?.edAccount?.isEnabled = false
        viewBinding?.tvCountryCode?.isEnabled = false
        viewBinding?.edPassWord?.addTextChangedListener(textWatcher)
        viewBinding?.edPassWordAgain?.addTextChangedListener(textWatcher)

        initMobile()

        get().ivPlaintextChange.setOnClickListener {
            havePlaintext = !havePlaintext
            if (havePlaintext) {
                get().ivPlaintextChange.setBackgroundResource(R.mipmap.icon_plaintext)
                get().edPassWord.transformationMethod = HideReturnsTransformationMethod.getInstance()
                get().edPassWord.setSelection(get().edPassWord.length())
            } else {
                get().edPassWord.transformationMethod = PasswordTransformationMethod.getInstance()
                get().ivPlaintextChange.setBackgroundResource(R.mipmap.icon_un_plaintext)
                get().edPassWord.setSelection(get().edPassWord.length())
            }
        }
        get().ivPlaintextChangeAgain.setOnClickListener {
            havePlaintextAgain = !havePlaintextAgain
            if (havePlaintextAgain) {
                get().ivPlaintextChangeAgain.setBackgroundResource(R.mipmap.icon_plaintext)
                get().edPassWordAgain.transformationMethod = HideReturnsTransformationMethod.getInstance()
                get().edPassWordAgain.setSelection(get().edPassWordAgain.length())
            } else {
                get().edPassWordAgain.transformationMethod = PasswordTransformationMethod.getInstance()
                get().ivPlaintextChangeAgain.setBackgroundResource(R.mipmap.icon_un_plaintext)
                get().edPassWordAgain.setSelection(get().edPassWordAgain.length())
            }
        }
        get().btnLogin.setOnClickListener {
            if (checkInput()) {
                // Both sides are trimmed, so a password equal to the account number is refused
                // with tip3 even after the button was shown selected.
                if (get().edPassWord.text.toString().trim() == viewBinding?.edAccount?.text.toString().trim()) {
                    showToast(this, R.string.password_rule_tip3)
                    return@setOnClickListener
                }
                // Checks the untrimmed length, so a 19-character password is refused here whatever
                // regularPassword accepts.
                if (get().edPassWord.text.toString().length > 18) {
                    showToast(this, R.string.password_rule_tip2)
                    return@setOnClickListener
                }
                // checkInput has already required both fields to hold identical text, so sending
                // the second one gives the same value as the first.
                presenter.postPassword(get().edPassWordAgain.text.toString().trim())
            }
        }

        DorlaLioEditUtils.filterChinese(get().edPassWord)
        DorlaLioEditUtils.filterChinese(get().edPassWordAgain)

        // With no stored invitation code, nothing is posted.
        val invitationCodeStr = DorlaLioUtils.getInvitationCode()
        if (invitationCodeStr != null) {
            presenter.postInvite(DorlaLioUtils.getCustomer()?.uuid, invitationCodeStr)
        }

        // Only warns when focus leaves the field and does not clear it, so the submit handler
        // repeats the same account comparison.
        viewBinding?.edPassWord?.onFocusChangeListener = View.OnFocusChangeListener { pwView, hasFocus ->
            if (!hasFocus) {
                if (viewBinding?.edPassWord?.text.toString().trim() == viewBinding?.edAccount?.text.toString().trim()) {
                    showToast(this, R.string.password_rule_tip3)
                    return@OnFocusChangeListener
                }
            }
        }
        viewBinding?.edPassWordAgain?.onFocusChangeListener = View.OnFocusChangeListener { pwView, hasFocus ->
            if (!hasFocus) {
                if (viewBinding?.edPassWordAgain?.text.toString().trim() == viewBinding?.edAccount?.text.toString().trim()) {
                    showToast(this, R.string.password_rule_tip3)
                    return@OnFocusChangeListener
                }
            }
        }
    }

    /**
     * Element 0 of the stored value is the area code, and element 1, when exactly two are present,
     * is the account. With nothing stored, the first area code from getShowAreaCode is shown and
     * the account stays blank.
     */
    private fun initMobile() {
        val lastMobile = DorlaLioUtils.getLastMobile()
        if (lastMobile.isNullOrEmpty()) {
            val chineseStr = getShowAreaCode(this)
            viewBinding?.tvCountryCode?.text = chineseStr[0]
        } else {
            lastMobile?.let {
                viewBinding?.tvCountryCode?.text = getShowCodeByConfig(this, it[0])
                if (it.size == 2) {
                    viewBinding?.edAccount?.setText(it[1])
                }
            }
        }
    }

    override fun captcha(isSuccess: Boolean) {}

    /**
     * Returns false if either field is empty. Otherwise it is true only when the trimmed first
     * entry passes regularPassword and both raw texts match, so "abc123" with "abc124" gives
     * false.
     */
    private fun checkInput(): Boolean {
        val password = viewBinding?.edPassWord?.text.toString()
        if (password.isEmpty()) {
            return false
        }
        val passwordAgain = viewBinding?.edPassWordAgain?.text.toString()
        if (passwordAgain.isEmpty()) {
            return false
        }
        return (DorlaLioUtils.regularPassword(password.trim()) && get().edPassWord.text.toString() == get().edPassWordAgain.text.toString())
    }

    // Strips every character that is not a letter or digit and warns the user when something was removed
    private fun passwordRule(editView: EditText) {
        val s = editView.text.toString()
        val p: Pattern = Pattern.compile("[^a-zA-Z0-9]")
        val m: Matcher = p.matcher(s)
        val inputContent = m.replaceAll("").trim()
        // Writes back only when something was removed, because setText fires the watcher again and
        // that second pass finds nothing left to strip. For example "ab#1" becomes "ab1", the
        // toast shows and the caret moves to 3.
        if (s != inputContent) {
            showToast(this, R.string.password_rule_tip1)
            editView.setText(inputContent)
            editView.setSelection(inputContent.length)
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Both fields are cleaned on each edit of either one; the non-null assertions require
            // the binding to exist whenever text changes.
            passwordRule(viewBinding?.edPassWord!!)
            passwordRule(viewBinding?.edPassWordAgain!!)
            if (viewBinding?.edAccount?.isEnabled == false) {
                viewBinding?.ivAccountClear?.visible(false)
            } else {
                viewBinding?.ivAccountClear?.visible(get().edAccount.text.toString().isNotEmpty())
            }

            // Selection only drives the button's look; clicks are still handled while it is
            // unselected, and the click handler runs checkInput itself.
            viewBinding?.btnLogin?.isSelected = checkInput()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed, since the screen reads the account and invitation code from
            // stored values.
            val starter = Intent(context, SetPasswordActivity::class.java)
            context.startActivity(starter)
        }
    }
}
