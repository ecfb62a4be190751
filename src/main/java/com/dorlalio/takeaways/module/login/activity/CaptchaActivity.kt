/*
 * Runs the verification-code step of login for a phone number passed in the intent, and requests a
 * code as soon as it opens. When the input box is complete, it either binds a third-party account
 * using the parcelable extra, or saves the formatted number and registers. The presenter reports
 * the send result through captcha, which on success starts a countdown whose listeners toggle the
 * retry hint. onDestroy cancels that countdown and hides the keyboard.
 */
package com.dorlalio.takeaways.module.login.activity

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.login.LoginThirdData
import com.dorlalio.takeaways.databinding.ActivityCaptchaBinding
import com.dorlalio.takeaways.module.login.LoginContract
import com.dorlalio.takeaways.module.login.LoginPresenter
import com.dorlalio.takeaways.module.login.view.TimeCountTextView
import com.dorlalio.takeaways.utils.getDefaultCodeRequest
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CaptchaActivity : DorlaLioActivity<LoginContract.Presenter, ActivityCaptchaBinding>(),
    LoginContract.LoginView {

    var mobile = ""

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            mobile: String,
            isStartMain: Boolean = true,
            isThirdBand: Boolean = false,
            thirdData: LoginThirdData? = null
        ) {
            // These extra keys must match the ones read in initData and isStartMain; a mismatch
            // silently falls back to each reader's default.
            val intent = Intent(context, CaptchaActivity::class.java)
            intent.putExtra("data", mobile)
            intent.putExtra("type", isStartMain)
            intent.putExtra("value", isThirdBand)
            intent.putExtra("name", thirdData)
            context.startActivity(intent)
        }
    }

    var timeCount: TimeCountTextView? = null
    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter(this)
    }

    override fun createViewBinding(): ActivityCaptchaBinding {
        return ActivityCaptchaBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // If the extra is absent, mobile stays an empty string and the code request below is still
        // sent with it.
        intent.getStringExtra("data")?.let {
            mobile = it
        }
        get().tvMobile?.text = buildMobile(mobile)
        get().inputBox?.setCompleteInPut { code ->
            KeyboardUtils.hideSoftInput(this)
            // Defaults to false when the extra is missing, so the register branch runs.
            val isThirdBand = intent?.getBooleanExtra("value", false) ?: false
            if (isThirdBand) {
                val thirdData =
                    intent?.getParcelableExtra<LoginThirdData>("name")
                LogUtils.d(thirdData)
                // With no third-party data, the bind type and id are sent as empty strings.
                presenter.thirdBind(
                    thirdData?.bing_type ?: "",
                    thirdData?.bing_id ?: "",
                    mobile,
                    code
                )
            } else {
                // The number is stored in its hyphenated form before registering, whatever the
                // register result.
                EGetSSPUtils.put("last_mobile", saveMobile(mobile))
                presenter.register(mobile, code)
            }
        }
        // Requests a code once on open; the tvCountText click below requests it again.
        presenter.postCaptcha(mobile)
        get().tvCountText?.setOnClickListener { presenter.postCaptcha(mobile) }
        get().inputBox?.editView?.let {
           KeyboardUtils.showSoftInput(it)
        }
    }

    fun isStartMain(): Boolean {
        // Defaults to true when the extra is absent, matching the default of start.
        return intent?.getBooleanExtra("type", true) ?: true
    }

    /**
     * The first matching prefix wins, so list order matters. For example, with prefix "86",
     * "8613800000000" becomes "86-13800000000". With no match, the number is returned unchanged.
     */
    fun saveMobile(mobile: String): String {
        getDefaultCodeRequest(this).forEach {
            if (mobile.startsWith(it)) {
                return "$it-${mobile.substring(it.length, mobile.length)}"
            }
        }
        return mobile

    }

    /**
     * Uses the same prefix search as saveMobile but drops the prefix. For example, with prefix
     * "86", "8613800000000" becomes "13800000000".
     */
    fun buildMobile(mobile: String): String {
        getDefaultCodeRequest(this).forEach {
            if (mobile.startsWith(it)) {
                return mobile.substring(it.length, mobile.length)
            }
        }
        return mobile

    }

    override fun captcha(isSuccess: Boolean) {
        // On failure, no countdown starts; tvCountText shows both hints together and stays
        // clickable for a resend.
        if (isSuccess) {
            get().tvCountText?.let {
                // 60000 ms total with 1000 ms ticks gives 60 ticks. Each successful send replaces
                // the previous instance, and only the newest one is cancelled in onDestroy.
                timeCount = TimeCountTextView(
                    60000L,
                    1000L, it, this, "login"
                )
                // When the countdown ends, it reveals the "not received" hint and changes
                // tvCountText to the retry text.
                timeCount?.setFinishListener {
                viewBinding?.tvCountText0?.setTextColor(
                    ContextCompat.getColor(
                        this@CaptchaActivity,
                        R.color.themeColor
                    )
                )
                viewBinding?.tvCountText0?.visible(true)
                viewBinding?.tvCountText0?.text = toResString(R.string.not_receive_code)
                viewBinding?.tvCountText?.text = toResString(R.string.login_try_again_s)
            }
            timeCount?.setStartListener {
                viewBinding?.tvCountText0?.visible(false)
            }
            timeCount?.start()
            }
        } else {
            get().tvCountText?.setTextColor(
                ContextCompat.getColor(
                    this@CaptchaActivity,
                    R.color.themeColor
                )
            )
            get().tvCountText?.text = toResString(R.string.not_receive_code) + toResString(R.string.login_try_again_s)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the timer stops updating views of the finished screen.
        timeCount?.cancel()
        viewBinding?.inputBox?.editView?.let {
            KeyboardUtils.hideSoftInput(it)
        }
    }
}
