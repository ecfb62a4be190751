/*
 * Collects a group booking request. The name, country code, mobile and email are read from the
 * form, the name and mobile are checked, and saveGroupInfo posts them. On success it shows a toast
 * and closes. When a check fails it shows a toast and stays open.
 */
package com.dorlalio.takeaways.module.tickets.index

import android.app.Activity
import android.content.Intent
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityTicketsGroupBinding
import com.dorlalio.takeaways.module.tickets.TicketsContract
import com.dorlalio.takeaways.module.tickets.TicketsPresenter
import com.dorlalio.takeaways.utils.getRequestCodeByCode
import com.dorlalio.takeaways.utils.getShowAreaCode
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder

/**
 * 团体票：留下联系人姓名、电话、邮箱，由客服联系。
 */
class GroupTicketsActivity : DorlaLioActivity<TicketsContract.Presenter, ActivityTicketsGroupBinding>(), TicketsContract.View {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GroupTicketsActivity::class.java))
        }
    }

    override fun createPresenter(): TicketsContract.Presenter = TicketsPresenter(this)

    override fun createViewBinding() = ActivityTicketsGroupBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().apply {
            // The first shown area code is the default until another one is picked.
            tvCountryCode.text = getShowAreaCode()[0]
            countryCodeLayout.setOnClickListener { showCodePick() }
            // The mask closes the screen the same way Cancel does.
            viewMask.setOnClickListener { finish() }
            tvCancel.setOnClickListener { finish() }
            tvConfirm.setOnClickListener { submit() }
        }
    }

    private fun submit() {
        val name = get().etName.text.toString().trim()
        val mobile = get().etMobile.text.toString().trim()
        val mail = get().etMail.text.toString().trim()
        // The shown code is turned back into the code that the request and the mobile check use.
        val code = getRequestCodeByCode(get().tvCountryCode.text.toString())
        if (name.isEmpty()) {
            showToast(R.string.toast_tickets_name)
            return
        }
        // The mobile is checked against the chosen code. The email is not checked and is sent as
        // typed, even when empty.
        if (!CommonUtils.isMobileNo(code, mobile)) {
            showToast(R.string.tips_check_mobile)
            return
        }
        val params = hashMapOf<String, Any>("name" to name, "area_code" to code, "mobile" to mobile, "email" to mail)
        presenter.saveGroupInfo(params) {
            showToast(R.string.tickets_group_submit_success)
            finish()
        }
    }

    private fun showCodePick() {
        val codes = getShowAreaCode()
        // options1 indexes the same codes list that is given to setPicker, so the chosen text is
        // written back as it was shown.
        val pickerView = CustomOptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            get().tvCountryCode.text = codes[options1]
        })
            .setCancelText(toResString(R.string.cancel))
            .setSubmitText(toResString(R.string.confirm))
            .build<String>()
        pickerView.setPicker(codes.toMutableList())
        // The keyboard is hidden first so that it does not cover the picker.
        KeyboardUtils.hideSoftInput(this)
        pickerView.show()
    }
}
