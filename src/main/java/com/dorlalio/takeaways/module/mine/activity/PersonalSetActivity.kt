/*
 * Lets the user edit a nickname of at most 20 characters and save it through MinePresenter. An
 * InputFilter rejects any edit that would pass the cap, and textWatcher selects the submit button
 * while the trimmed text is non-empty. The click handler acts only on a selected button: it sends
 * the "nickname" field, then returns RESULT_OK, shows a toast and finishes.
 */
package com.dorlalio.takeaways.module.mine.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.databinding.ActivityPersonalSetBinding
import com.dorlalio.takeaways.module.mine.MineContract
import com.dorlalio.takeaways.module.mine.MinePresenter
import com.dorlalio.takeaways.utils.showToast

class PersonalSetActivity : DorlaLioActivity<MineContract.Presenter, ActivityPersonalSetBinding>(), MineContract.MineView {
    override fun createPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }

    override fun createViewBinding(): ActivityPersonalSetBinding {
        return ActivityPersonalSetBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setTitleValue(getString(R.string.title_nick_set))
        get().edNickName.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (getTextLength(dest.toString()) - (dend - dstart) + getTextLength(source.toString()) > 20) {
                // Returning "" drops the whole insertion when kept plus inserted text would
                // pass 20, so a paste of 5 into 18 characters adds nothing rather than 2.
                return@InputFilter ""
            }
            // Null keeps the insertion as typed. For example, one character typed into 19 gives 19
            // - 0 + 1 = 20, which is not over 20.
            null
        })
        get().edNickName.addTextChangedListener(textWatcher)
        // The field is filled after the filter and watcher are attached, so afterTextChanged
        // selects the button. The filter also applies to setText, so a stored name of 25
        // characters is dropped and the field stays empty.
        intent.getStringExtra("data")?.let {
            get().edNickName.setText(it)
        }
        get().btnSubmit.setOnClickListener {
            // The selected state stands in for enabled, so taps on a blank field do nothing.
            if (it.isSelected) {
                presenter.changeCustomerInfo("nickname", get().edNickName.text.toString().trim()) {
                    setResult(RESULT_OK)
                    showToast(R.string.update_success)
                    finish()
                }
            }
        }
    }

    override fun setCustomerInfo(customer: Customer) {
    }

    // Every character counts as one
    fun getTextLength(text: String): Double {
        var valueLength = 0.0
        // Adds one per UTF-16 char, so the total equals text.length, and an emoji made of a
        // surrogate pair counts as 2.
        for (i in text.indices) {
            valueLength += 1
        }
        return valueLength
    }

    var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            get().btnSubmit.isSelected = get().edNickName.text.toString().trim().isNotEmpty()
        }

    }
}
