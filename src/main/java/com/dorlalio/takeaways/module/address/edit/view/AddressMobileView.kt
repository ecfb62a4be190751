/*
 * A phone-number row for an address form, with a country-code label, a number field with a clear
 * button and an optional verification-code section. Both constructors run the same setup: a
 * vertical layout with middle dividers, inflating the layout, wiring the listeners and picking the
 * first area code as the default. The host gets callbacks through OnHandleListener.
 * verifyCodeSuccess starts a countdown on the get-code button, and onDestroy cancels it.
 * setCommonlyConsignee fills in the number and hides the consignee label once the user changes it.
 */
package com.dorlalio.takeaways.module.address.edit.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.CommonlyConsignee
import com.dorlalio.takeaways.databinding.ViewAddressMobileBinding
import com.dorlalio.takeaways.module.login.view.TimeCountTextView
import com.dorlalio.takeaways.utils.getRequestCodeByCode
import com.dorlalio.takeaways.utils.getShowAreaCode
import com.dorlalio.takeaways.utils.getShowCodeByConfig
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder

class AddressMobileView : LinearLayout {

    lateinit var viewBinding: ViewAddressMobileBinding
    private var handleListener: OnHandleListener? = null

    /**
     * Display strings from getShowAreaCode. The constructors read index 0, so an empty list throws
     * during construction.
     */
    private var countryCodeList: List<String>
    private var timeCount: TimeCountTextView? = null

    private var needVerifyMobile = false
    private var existMobileList: ArrayList<String>? = null

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.divider_vertical_p_16, null)
        setShowDividers(SHOW_DIVIDER_MIDDLE)

        countryCodeList = getShowAreaCode(this)

        val binding = ViewAddressMobileBinding.bind(View.inflate(context, R.layout.view_address_mobile, this))
        viewBinding = binding

        // Reports the number only when the field loses focus, so the listener gets one call per
        // editing session, not one per keystroke.
        binding.etPhoneNum.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                onMobileChanged(binding.etPhoneNum.text.toString())
            }
        }
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
                // The clear icon is shown only while the field holds text.
                binding.ivEditClose.visible(!binding.etPhoneNum.text?.toString().isNullOrEmpty())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.ivEditClose.setOnClickListener {
            binding.etPhoneNum.setText("")
        }
        binding.tvCode.text = countryCodeList[0]
        binding.tvCode.setOnClickListener { showCodePick() }
        binding.tvGetVerifyCode.setOnClickListener {
            // Checks the request-form code, converted from the shown label, together with the raw
            // number. An invalid number gets a toast and no callback.
            if (!CommonUtils.isMobileNo(currentCountryCode, mobile)) {
                binding.showToast(R.string.tips_check_mobile)
                return@setOnClickListener
            }
            // Joins the code and number with no separator. For example, code "86" and number
            // "13800000000" give "8613800000000".
            handleListener?.onGetVerifyCode("$currentCountryCode${binding.etPhoneNum.text}")
        }
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        orientation = VERTICAL
        dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.divider_vertical_p_16, null)
        setShowDividers(SHOW_DIVIDER_MIDDLE)

        countryCodeList = getShowAreaCode(this)

        val binding = ViewAddressMobileBinding.bind(View.inflate(context, R.layout.view_address_mobile, this))
        viewBinding = binding

        binding.etPhoneNum.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                onMobileChanged(binding.etPhoneNum.text.toString())
            }
        }
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
                binding.ivEditClose.visible(!binding.etPhoneNum.text?.toString().isNullOrEmpty())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.ivEditClose.setOnClickListener {
            binding.etPhoneNum.setText("")
        }
        binding.tvCode.text = countryCodeList[0]
        binding.tvCode.setOnClickListener { showCodePick() }
        binding.tvGetVerifyCode.setOnClickListener {
            if (!CommonUtils.isMobileNo(currentCountryCode, mobile)) {
                binding.showToast(R.string.tips_check_mobile)
                return@setOnClickListener
            }
            handleListener?.onGetVerifyCode("$currentCountryCode${binding.etPhoneNum.text}")
        }
    }

    /**
     * The flag and the section's visibility are set together, so needVerifyMobile() reflects what
     * is on screen.
     */
    fun showOrHideVerify(show: Boolean) {
        needVerifyMobile = show
        viewBinding.llVerify.visible(show)
    }

    fun setOnHandleListener(listener: OnHandleListener?) {
        handleListener = listener
    }

    private fun onMobileChanged(mobile: String) {
        handleListener?.onMobileChanged(mobile)
    }

    /**
     * The code is converted to its display form. Calling setText fires every text watcher added to
     * the field. The listener is not notified when notify is false or the number is null or empty.
     */
    fun setupMobile(code: String?, mobile: String?, notify: Boolean = true) {
        viewBinding.tvCode.text = getShowCodeByConfig(this, code)
        viewBinding.etPhoneNum.setText(mobile)
        if (notify && !mobile.isNullOrEmpty()) {
            onMobileChanged(mobile)
        }
    }

    fun setExistMobileList(list: ArrayList<String>?) {
        existMobileList = list
    }

    /**
     * Converted back from the shown label on every read, so it always matches what the picker or
     * setupMobile last set.
     */
    val currentCountryCode: String
        get() = getRequestCodeByCode(this, viewBinding.tvCode.text.toString())

    val mobile: String
        get() = viewBinding.etPhoneNum.text.toString()

    fun getVerifyCode(): String {
        return viewBinding.etVerifyCode.text.toString()
    }

    fun verifyCodeSuccess() {
        // Counts down 60000 ms in 1000 ms ticks on the get-code button. onDestroy cancels only the
        // instance stored here.
        timeCount = TimeCountTextView(60000, 1000, viewBinding.tvGetVerifyCode, context)
        timeCount?.start()
    }

    private fun showCodePick() {
        // The list is reloaded on each open, and the picker's selected index points into this
        // fresh list rather than countryCodeList.
        val context = getShowAreaCode(this)

        var builder = CustomOptionsPickerBuilder(this.context, OnOptionsSelectListener { options1, _, _, _ ->
            viewBinding.tvCode.text = context[options1]
            // A code change is reported with the current number, then the consignee label is
            // hidden.
            onMobileChanged(mobile)
            setCommonlyConsigneeModified()
        })
        val pickerView = builder
            .setCancelText(toResString(R.string.cancel))
            .setSubmitText(toResString(R.string.confirm))
            .build<String>()

        pickerView.setPicker(context.toMutableList())
        // Hides the keyboard so the picker is not covered.
        KeyboardUtils.hideSoftInput(this)
        pickerView.show()
    }

    fun setCommonlyConsignee(commonlyConsignee: CommonlyConsignee?) {
        // The label shows only when a consignee is given and hasCommonlyConsignee() is true.
        viewBinding.tvCommonlyConsignee.visible((commonlyConsignee != null) && commonlyConsignee.hasCommonlyConsignee())
        if (commonlyConsignee == null) {
            return
        }
        // notify is false so that prefilling does not fire onMobileChanged. The watcher is added
        // after this call, so the prefill itself does not hide the label, but any later text
        // change does. Each call adds another watcher.
        setupMobile(commonlyConsignee.area_code, commonlyConsignee.mobile, false)
        viewBinding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                setCommonlyConsigneeModified()
            }
        })
    }

    fun setCommonlyConsigneeModified() {
        viewBinding.tvCommonlyConsignee.visible(false)
    }

    fun needVerifyMobile(): Boolean {
        return needVerifyMobile
    }

    fun onDestroy() {
        timeCount?.cancel()
    }

    /**
     * Implemented by the host. onGetVerifyCode receives the code joined with the number, while
     * onMobileChanged receives the number alone.
     */
    interface OnHandleListener {

        fun onGetVerifyCode(mobile: String)

        fun onMobileChanged(mobile: String)
    }
}
